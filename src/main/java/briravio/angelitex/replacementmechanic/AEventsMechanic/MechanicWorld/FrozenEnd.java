/*
 * Bukkit listener for bucket emptying: a water bucket used on a block in a world whose environment
 * is the End is cancelled, and ice and an empty main-hand bucket are set instead.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.inventory.ItemStack;

public class FrozenEnd implements Listener {

    public ReplacementMechanic plugin;

    public FrozenEnd(ReplacementMechanic plugin) {
        this.plugin = plugin;
    }

    // water emptied in the End freezes where it would go, and the bucket comes back empty
    @EventHandler
    public void onBucketEmpty(PlayerBucketEmptyEvent event) {
        Block block = event.getBlock();
        if (event.getBucket() == Material.WATER_BUCKET && block.getWorld().getEnvironment() == World.Environment.THE_END) {
            // Cancelling stops the water and leaves the full bucket in hand, which is why the hand
            // is swapped below.
            event.setCancelled(true);
            block.setType(Material.ICE);
            event.getPlayer().getInventory().setItemInMainHand(new ItemStack(Material.BUCKET));
        }
    }
}
