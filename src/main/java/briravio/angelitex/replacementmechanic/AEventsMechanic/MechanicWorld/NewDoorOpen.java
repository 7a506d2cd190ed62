/*
 * Enforces a per-player cooldown on doors and gives hand-swapping a use: opening a container's
 * inventory or toggling the door in sight. A static text table is filled once at class load by
 * three decoding helpers. Permission names, config keys and chat texts are all read from that
 * table by index. The cooldown map stores, per player UUID, the millisecond at which the cooldown
 * ends. The interact handler and the swap handler both read and write that map, and the quit
 * handler removes entries from it. Interacting with a door leaves it closed, while swapping hands
 * can open it and optionally schedule it to close again.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.Openable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.scheduler.BukkitRunnable;

public class NewDoorOpen implements Listener {

    /**
     * Indexes are fixed by use: 0–6 serve onSwap, 7–13 serve InvClick, and 14–15 serve
     * onPlayerQuit. Its length and order must stay in step with initStrings, because handlers
     * index it directly.
     */
    private static String[] strings;

    static {
        // Runs once at class load, so the table is filled before any handler can read it.
        initStrings();
    }

    //DOOR COOLDOWN
    public ReplacementMechanic plugin;
    /**
     * The value is an absolute epoch time, not a duration. It equals System.currentTimeMillis()
     * plus the configured seconds times 1000. Both handlers share the map, so a door swap and a
     * door click check and restart the same cooldown.
     */
    public HashMap<UUID, Long> cooldown = new HashMap<>();
    /**
     * The plugin reference supplies the config values and is the owner of the scheduled auto-close
     * task.
     */
    public NewDoorOpen(ReplacementMechanic plugin) {
        this.plugin = plugin;
    }


    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event){
        Player player = event.getPlayer();
        // Entries are removed only for players holding one of the two permissions; other players'
        // entries stay in the map.
        if(player.hasPermission(strings[14]) || player.hasPermission(strings[15])){
            cooldown.remove(player.getUniqueId());
        }
    }

    @EventHandler
    // interacting with a door keeps it closed and starts the cooldown
    public boolean InvClick(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Read on every event, so a config reload takes effect without re-registering the
        // listener.
        int cooldownSeconds = plugin.getConfig().getInt(strings[7]);
        if (player.hasPermission(strings[8]) || player.hasPermission(strings[9])) {
            // дверь
            if (player.getTargetBlock(null, 5).getType() == Material.IRON_DOOR
                || player.getTargetBlock(null, 5).getType() == Material.OAK_DOOR
                || player.getTargetBlock(null, 5).getType() == Material.DARK_OAK_DOOR
                || player.getTargetBlock(null, 5).getType() == Material.SPRUCE_DOOR
                || player.getTargetBlock(null, 5).getType() == Material.BIRCH_DOOR
                || player.getTargetBlock(null, 5).getType() == Material.JUNGLE_DOOR
                || player.getTargetBlock(null, 5).getType() == Material.ACACIA_DOOR
                || player.getTargetBlock(null, 5).getType() == Material.CRIMSON_DOOR
                || player.getTargetBlock(null, 5).getType() == Material.WARPED_DOOR) {
                // Only the nine listed door materials reach this point. The target block is looked
                // up again within 5 blocks, and the null set means only air is seen through.
                BlockState blockState = player.getTargetBlock(null, 5).getState();
                // Each listed door type has Openable block data, so this cast matches the type
                // check above.
                Openable openable = (Openable) blockState.getBlockData();
                if(!openable.isOpen()){
                    // Both outcomes leave the door closed; they differ only in the message and in
                    // whether the cooldown restarts. Example: cooldown 5 s set at 1,000,000 ms
                    // stores 1,005,000, so a click at 1,003,000 is still on cooldown.
                    if(cooldown.containsKey(player.getUniqueId()) && cooldown.get(player.getUniqueId()) > System.currentTimeMillis()){
                        event.setCancelled(true);
                        openable.setOpen(false);
                        blockState.setBlockData(openable);
                        blockState.update();
                        player.sendMessage(
                                ChatMessageType.ACTION_BAR,
                                new TextComponent(ChatColor.translateAlternateColorCodes('&', strings[10]))
                        );
                    } else {
                        // Multiplying by 1000L widens to long, so large second counts do not
                        // overflow int.
                        cooldown.put(player.getUniqueId(), System.currentTimeMillis() + (cooldownSeconds * 1000L));
                        event.setCancelled(true);
                        openable.setOpen(false);
                        blockState.setBlockData(openable);
                        blockState.update();
                        player.sendMessage(
                                ChatMessageType.ACTION_BAR,
                                new TextComponent(ChatColor.translateAlternateColorCodes('&', strings[11]))
                        );
                        // Returning here skips the open-door block. The on-cooldown branch does
                        // not return, but it has just set the door closed, so the check below sees
                        // it closed and is skipped as well.
                        return true;
                    }
                }
                // Reached for a door that was already open. It is closed as well, and the cooldown
                // is checked or restarted the same way.
                if(openable.isOpen()){
                    if(cooldown.containsKey(player.getUniqueId()) && cooldown.get(player.getUniqueId()) > System.currentTimeMillis()){
                        event.setCancelled(true);
                        openable.setOpen(false);
                        blockState.setBlockData(openable);
                        blockState.update();
                        player.sendMessage(
                                ChatMessageType.ACTION_BAR,
                                new TextComponent(ChatColor.translateAlternateColorCodes('&', strings[12]))
                        );
                    } else {
                        // Starting a new cooldown here means that closing an open door also counts
                        // as a use.
                        cooldown.put(player.getUniqueId(), System.currentTimeMillis() + (cooldownSeconds * 1000L));
                        event.setCancelled(true);
                        openable.setOpen(false);
                        blockState.setBlockData(openable);
                        blockState.update();
                        player.sendMessage(
                                ChatMessageType.ACTION_BAR,
                                new TextComponent(ChatColor.translateAlternateColorCodes('&', strings[13]))
                        );
                        return true;
                    }
                }
            }
        }
        // Reached when the player lacks both permissions, or when the target is not one of the
        // listed doors.
        return false;
    }

    // swapping hands opens containers or toggles the targeted door
    @EventHandler
    public boolean onSwap(PlayerSwapHandItemsEvent event) {
        // Containers are searched within 2 blocks, while doors below are searched within 5.
        Block clickedBlock = event.getPlayer().getTargetBlock(null, 2);
        Player player = event.getPlayer();
        // Delay in seconds before an opened door is closed again; converted to ticks at 20 per
        // second.
        int seconds = plugin.getConfig().getInt(strings[0]); //auto-close settings
        int cooldownSeconds = plugin.getConfig().getInt(strings[1]); //cooldown settings
        if(player.hasPermission(strings[2]) || player.hasPermission(strings[3])) {
            // Any block whose state holds an inventory has it opened directly, with no cooldown.
            // Cancelling the event stops the hand items from swapping.
            if (clickedBlock.getState() instanceof InventoryHolder) {
                event.setCancelled(true);
                InventoryHolder inventoryHolder = (InventoryHolder) clickedBlock.getState();
                Inventory inventory = inventoryHolder.getInventory();
                event.getPlayer().openInventory(inventory);
                return true;
            } else {
                // дверь
                if (player.getTargetBlock(null, 5).getType() == Material.IRON_DOOR
                    || player.getTargetBlock(null, 5).getType() == Material.OAK_DOOR
                    || player.getTargetBlock(null, 5).getType() == Material.DARK_OAK_DOOR
                    || player.getTargetBlock(null, 5).getType() == Material.SPRUCE_DOOR
                    || player.getTargetBlock(null, 5).getType() == Material.BIRCH_DOOR
                    || player.getTargetBlock(null, 5).getType() == Material.JUNGLE_DOOR
                    || player.getTargetBlock(null, 5).getType() == Material.ACACIA_DOOR
                    || player.getTargetBlock(null, 5).getType() == Material.CRIMSON_DOOR
                    || player.getTargetBlock(null, 5).getType() == Material.WARPED_DOOR) {
                    if(cooldown.containsKey(player.getUniqueId()) && cooldown.get(player.getUniqueId()) > System.currentTimeMillis()) {
                        event.setCancelled(true);
                        // Remaining time is shown in whole seconds, truncated. For example, 4,300
                        // ms left displays 4.
                        long millisLeft = ((cooldown.get(player.getUniqueId())) - System.currentTimeMillis());
                        player.sendMessage(ChatColor.RED
                                + strings[4]
                                + millisLeft / 1000 + strings[5]);
                    } else {
                        // The cooldown is restarted before the door state is read, so both opening
                        // and closing consume it.
                        cooldown.put(player.getUniqueId(), System.currentTimeMillis() + (cooldownSeconds * 1000L));
                        BlockState blockState = player.getTargetBlock(null, 5).getState();
                        Openable openable = (Openable) blockState.getBlockData();
                        // Opening path: the block state is written back and the open sound plays
                        // at the door.
                        if(!openable.isOpen()){
                            event.setCancelled(true);
                            openable.setOpen(true);
                            blockState.setBlockData(openable);
                            blockState.update();
                            event.getPlayer().playSound(blockState.getBlock().getLocation(), Sound.BLOCK_IRON_DOOR_OPEN, 1f, 1f);
                            // Auto-close is controlled by a boolean config entry, looked up
                            // through the plugin class rather than the stored field.
                            boolean autoclose = ReplacementMechanic.getPlugin(ReplacementMechanic.class).getConfig().getBoolean(strings[6]);
                            if(autoclose){
                                // The first run comes after seconds*20 ticks; for example, 3
                                // seconds gives 60 ticks. Since timeLeft starts at 1, the task
                                // closes the door once and cancels itself on that run, so the
                                // 20-tick period never repeats. It writes back the captured state,
                                // overwriting that block's data at the moment it runs.
                                new BukkitRunnable() {
                                    int timeLeft = 1;
                                    @Override
                                    public void run() {
                                        openable.setOpen(false);
                                        blockState.setBlockData(openable);
                                        blockState.update();
                                        event.getPlayer().playSound(blockState.getBlock().getLocation(), Sound.BLOCK_IRON_DOOR_CLOSE, 1f, 1f);
                                        timeLeft -= 1;
                                        if(timeLeft <= 0){
                                            this.cancel();
                                        }
                                    }
                                }.runTaskTimer(plugin, (seconds * 20L), 20L);
                            }
                            return true;
                        } else if(openable.isOpen()){
                            // Closing path: closes immediately with the close sound; no task is
                            // scheduled.
                            event.setCancelled(true);
                            openable.setOpen(false);
                            blockState.setBlockData(openable);
                            blockState.update();
                            event.getPlayer().playSound(blockState.getBlock().getLocation(), Sound.BLOCK_IRON_DOOR_CLOSE, 1f, 1f);
                            return true;
                        }
                    }
                }
            }
        }
        // Also reached while on cooldown or for a non-door target; the cooldown branch has already
        // cancelled the event.
        return false;
    }

    /**
     * The key is hashed with MessageDigest, and the digest bytes become the secret key. The Base64
     * text is then decrypted and read as UTF-8. Any exception is printed and null is returned,
     * which leaves a null entry in the table.
     */
    private static String decryptRaw(String encryptedText, String key) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKey secretKey = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as decryptRaw, except the digest is cut to its first 8 bytes to fit a DES key. A
     * failure likewise prints and yields null.
     */
    private static String decryptDes(String encryptedText, String key) {
        try {
            byte[] keyBytes = Arrays.copyOf(
                    MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    8
            );
            SecretKey secretKey = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input, then XORs each char with the key's chars in a repeating cycle. For
     * example, with a 3-char key, input index 4 uses keyChars[1]. No exception is caught here.
     */
    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char inputChar : input.toCharArray()) {
            builder.append((char) (inputChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    /**
     * All 16 slots are filled in a local array, which is assigned to the field only at the end. If
     * xorDecode throws, the exception propagates out of the static initializer and the field is
     * never set.
     */
    private static void initStrings() {
        String[] localStrings = new String[16];
        localStrings[0] = xorDecode("", "");
        localStrings[1] = decryptRaw("", "");
        localStrings[2] = xorDecode("", "");
        localStrings[3] = decryptDes("", "");
        localStrings[4] = xorDecode("", "");
        localStrings[5] = decryptDes("", "");
        localStrings[6] = decryptRaw("", "");
        localStrings[7] = decryptDes("", "");
        localStrings[8] = decryptDes("", "");
        localStrings[9] = decryptDes("", "");
        localStrings[10] = decryptRaw("", "");
        localStrings[11] = xorDecode("", "");
        localStrings[12] = xorDecode("", "");
        localStrings[13] = decryptDes("", "");
        localStrings[14] = decryptDes("", "");
        localStrings[15] = xorDecode("", "");
        strings = localStrings;
    }

}
