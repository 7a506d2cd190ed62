// Part of the stand-in for the Bukkit server, not the real one: a player standing in a world,
// with a look direction, a main hand, a cursor, the inventory it has open and the permissions
// granted to it by name. Messages, sounds, particles and the swing of an arm are not shown.
package standin;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class SimplePlayer implements Player {
    private static final double EYE_HEIGHT = 1.62;
    private static final double STEP = 0.05;
    private final UUID uniqueId = UUID.randomUUID();
    private final Set<String> scoreboardTags = new HashSet<>();
    private final PlayerInventory inventory = new SimpleInventory(InventoryType.PLAYER);
    public final Set<String> permissions = new HashSet<>();
    public Location location;
    private Vector velocity = new Vector(0, 0, 0);
    private boolean removed;
    public ItemStack itemOnCursor = new ItemStack(Material.AIR);
    public Inventory openInventory;

    public SimplePlayer(Location location) {
        this.location = location;
    }

    @Override
    public UUID getUniqueId() {
        return uniqueId;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Vector getVelocity() {
        return velocity;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    // It rides nothing, never burns and never sneaks.
    @Override
    public Entity getVehicle() {
        return null;
    }

    @Override
    public int getFireTicks() {
        return 0;
    }

    @Override
    public Set<String> getScoreboardTags() {
        return scoreboardTags;
    }

    @Override
    public boolean addScoreboardTag(String tag) {
        return scoreboardTags.add(tag);
    }

    @Override
    public void remove() {
        removed = true;
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, EYE_HEIGHT, 0);
    }

    // Walks the line of sight from the eyes, up to maxDistance blocks, to the first block that
    // isn't air; the last block reached where there is none.
    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        Location eye = getEyeLocation();
        Vector direction = eye.getDirection();
        Block block = eye.getBlock();
        for (double distance = 0; distance <= maxDistance && block.getType() == Material.AIR; distance += STEP) {
            block = eye.clone().add(direction.getX() * distance, direction.getY() * distance, direction.getZ() * distance).getBlock();
        }
        return block;
    }

    // A player has none of the attributes here.
    @Override
    public AttributeInstance getAttribute(Attribute attribute) {
        return null;
    }

    @Override
    public void swingMainHand() {
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        itemOnCursor = item;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    @Override
    public boolean isSneaking() {
        return false;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
    }

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public void sendMessage(ChatMessageType position, BaseComponent... components) {
    }

    @Override
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
