/*
 * Listens for right-clicks and repairs a damaged anvil one step at a time when the player holds an
 * allowed item: damaged becomes chipped, and chipped becomes a full anvil. ClickAnvil checks
 * permission, action, target block and held item, calls setAnvil to swap the block while keeping
 * its facing, charges the item, then shows dust particles and calls catchException to play the
 * configured sound. The permission names, config keys and error messages all come from the texts
 * array built in the static block. The fixed, NPE and invalidArg flags live on the listener
 * instance, so every player and event shares them.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld.RepairAnvil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class RepairAnvilEvents implements Listener {
    /**
     * Reset to false at the start of each event and set to true by setAnvil once a block has been
     * swapped.
     */
    public Boolean fixed = false;
    /**
     * When true, catchException stops reporting a missing sound name. invalidArg does the same for
     * an unknown one.
     */
    Boolean NPE;
    Boolean invalidArg;
    public Boolean hasAnvil = false;
      private ReplacementMechanic plugin;
    // Encoded permission names, config keys and messages, decoded once when the class loads
    private static String[] texts;

    static {
        texts = new String[15];
        texts[0] = decodeCipher("", "");
        texts[1] = decodeXor("", "");
        texts[2] = decodeDes("", "");
        texts[3] = decodeDes("", "");
        texts[4] = decodeCipher("", "");
        texts[5] = decodeDes("", "");
        texts[6] = decodeXor("", "");
        texts[7] = decodeDes("", "");
        texts[8] = decodeXor("", "");
        texts[9] = decodeDes("", "");
        texts[10] = decodeDes("", "");
        texts[11] = decodeXor("", "");
        texts[12] = decodeXor("", "");
        texts[13] = decodeXor("", "");
        texts[14] = decodeXor("", "");
    }

    public RepairAnvilEvents(ReplacementMechanic plugin) {
        this.invalidArg = false;
        this.NPE = false;
        this.plugin = plugin;
    }

    /**
     * Each right-click on a damaged or chipped anvil moves it up only one stage, so a damaged
     * anvil needs two clicks to become whole.
     */
    @EventHandler
    public void ClickAnvil(final PlayerInteractEvent event) {

        fixed = false;
        final Player player = event.getPlayer();
        // The held item is read before any block checks and compared by its Material name against
        // the plugin's itemsList.
        Material type = player.getInventory().getItemInMainHand().getType();
        if (player.hasPermission(texts[5])) {
            if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
                // Uses the block in the player's line of sight within 5 blocks, with only air
                // treated as see-through, and not the event's clicked block.
                final Block block = player.getTargetBlock(null, 5);
                final Location location = block.getLocation();
                if (block.getType() == Material.DAMAGED_ANVIL) {
                    if (this.plugin.itemsList.contains(type.name())) {
                        final BlockData bd = block.getBlockData();
                        // A sneaking player is ignored and the event is not cancelled, so the
                        // normal right-click handling still runs.
                        if (!player.isSneaking()) {
                            if (!this.fixed) {
                                setAnvil(player,bd,location,block,Material.CHIPPED_ANVIL);
                            }
                            if (!player.hasPermission(texts[6])) {
                                // Lowers the stack by the configured cost: with 5 items in hand
                                // and a cost of 1, the stack drops to 4. Players with the bypass
                                // permission keep their items.
                                player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - this.plugin.getConfig().getInt(texts[7]));
                            }
                            // Offsets from the block's corner to the centre of its top face: a
                            // block at (10, 64, -3) gives (10.5, 65, -2.5).
                            final Location particleloc = location.clone().add(0.5, 1, 0.5);
                            // Light grey dust whose size comes from config. The next line takes
                            // the particle count from config too, and only the clicking player
                            // sees the particles.
                            final Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(184, 184, 184), this.plugin.getConfig().getInt(texts[8]));
                            player.spawnParticle(Particle.REDSTONE, particleloc, this.plugin.getConfig().getInt(texts[9]), dustOptions);
                            this.catchException(player, location);
                            // Cancelling stops the default right-click handling of the anvil once
                            // it has been repaired.
                            event.setCancelled(true);
                        }
                    }
                }
                //  Second repair anvil
                else if (block.getType() == Material.CHIPPED_ANVIL) {
                   if(this.plugin.itemsList.contains(type.name())) {
                          final BlockData bd = block.getBlockData();
                          if (!player.isSneaking()) {
                              if(!this.fixed) {
                                  setAnvil(player,bd,location,block,Material.ANVIL);
                              }
                              if (!player.hasPermission(texts[10])) {
                                  player.getInventory().getItemInMainHand().setAmount(player.getInventory().getItemInMainHand().getAmount() - this.plugin.getConfig().getInt(texts[11]));
                              }
                              // Unlike the first stage, the particles and the sound at this stage
                              // only happen when a config flag is on.
                              if(this.plugin.getConfig().getBoolean(texts[12])) {
                                  final Location particleloc = location.clone().add(0.5, 1, 0.5);
                                  final Particle.DustOptions dustOptions = new Particle.DustOptions(Color.fromRGB(184, 184, 184), this.plugin.getConfig().getInt(texts[13]));
                                  player.spawnParticle(Particle.REDSTONE, particleloc, this.plugin.getConfig().getInt(texts[14]), dustOptions);
                                  this.catchException(player, location);
                              }
                              event.setCancelled(true);
                          }
                      }

                }
            }
        }

    }
    /**
     * Replaces the target block with the given material and keeps the direction it faced. Nothing
     * changes if the old block data is not Directional.
     */
    public void setAnvil(Player player, BlockData bd, Location location, Block block,Material material) {
        if (bd instanceof Directional) {
            final BlockFace blockFace = ((Directional) bd).getFacing();
            // Setting the type resets the block data to the material's default, so the facing read
            // just before would be lost without the next steps.
            location.getBlock().setType(material);
            // Fetches the target block again to get the new block's data, then writes the saved
            // facing back into it.
            block = player.getTargetBlock(null, 5);
            bd = block.getBlockData();
            ((Directional) bd).setFacing(blockFace);
            block.setBlockData(bd);
            this.fixed = true;
        }
    }
    /**
     * Plays the repair sound named in config at the block, using the plugin's volume and pitch,
     * and reports failures instead of throwing them.
     */
    public void catchException(final Player player, final Location location) {

        try {
            // Sound.valueOf throws IllegalArgumentException when the name is not a Sound constant,
            // and NullPointerException when the config value is missing.
            player.getWorld().playSound(location, Sound.valueOf(plugin.getConfig().getString(texts[0])), this.plugin.volumerepair, this.plugin.pitchrepair);

        } catch (IllegalArgumentException e) {
            // Reports only to a player with the error permission: a stack trace if console errors
            // are on, and a chat message if operator errors are on.
            if (!this.invalidArg && player.hasPermission(texts[1])) {
                if (this.plugin.showErrorsConsole) {
                    e.printStackTrace();
                }
                if (this.plugin.showErrorsOp) {
                    player.sendMessage(this.plugin.prefixplugin + ChatColor.RED + texts[2]);
                }

            }
        }
        catch (NullPointerException e) {
            if (!this.NPE && player.hasPermission(texts[3])) {
                if (this.plugin.showErrorsConsole) {
                    e.printStackTrace();
                }
                if (this.plugin.showErrorsOp) {
                    player.sendMessage(this.plugin.prefixplugin + ChatColor.RED + texts[4]);
                }
            }
        }
    }

    /**
     * Hashes the key, keeps the first 8 bytes of the digest as the DES key, then Base64-decodes
     * the text, decrypts it and reads it as UTF-8.
     */
    private static String decodeDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure returns null, so that texts entry is null for every caller.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decodeDes, but uses the whole digest as the key and returns null on any failure.
     */
    private static String decodeCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the text, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // The key repeats: with a 3-character key, the 4th character is XORed with
            // keyChars[0]. The XOR is applied to UTF-8-decoded chars, not raw bytes.
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
