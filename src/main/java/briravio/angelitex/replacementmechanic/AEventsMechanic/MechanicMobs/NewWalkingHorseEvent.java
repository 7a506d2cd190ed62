/*
 * Connects horse riding to the walk mode kept by NewWalkingHorseManager. On mount, the horse's
 * original speed is stored once, and mount or dismount applies the walk speed when the matching
 * config flag is true. A left-click in the air while riding toggles walk mode, but only if the
 * configured material exists and the rider holds it in the main hand. In the other cases the
 * player sees an action-bar message built from config values. Config keys and message parts come
 * from a 13-entry static string table, which is filled after the index table.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;
import briravio.angelitex.replacementmechanic.Tools.Colors;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.vehicle.VehicleEnterEvent;
import org.bukkit.event.vehicle.VehicleExitEvent;

public class NewWalkingHorseEvent implements Listener {
    /**
     * Shared manager; every handler reads and sets horse speeds through it.
     */
    private NewWalkingHorseManager walk;
    /**
     * Slots 0 to 10 feed ClickProdItem's config lookups and messages. Slots 11 and 12 are the
     * flags checked on mount and dismount.
     */
    private static String[] strings;
    private ReplacementMechanic plugin;

    private static int[] intConstants;
    static {
        initIntConstants();
        initStrings();
    }

    @EventHandler
    public void ExitVechileHorse(VehicleExitEvent event) {
        // Acts only for horses, and only when the config boolean at key strings[12] is true. The
        // horse is then given the speed walk.getWalkSpeed reports as the rider leaves.
        if (isNonZero(event.getVehicle() instanceof Horse ? 1 : 0) && isNonZero(
                plugin.getConfig().getBoolean(strings[intConstants[12]]) ? 1 : 0)) {
            Horse horse = (Horse) event.getVehicle();
            walk.setSpeed(horse, walk.getWalkSpeed(horse));
        }
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String encoded, String key) {
        byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(bytes, StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at 0 and wraps by modulo, so the key repeats across longer input.
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = intConstants[0];
        while (isLessThan(index, length)) {
            char c = chars[index];
            stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++index;
            "".length();
            if (" ".length() > 0) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initStrings() {
        // Length intConstants[13] = 0x67 ^ 0x6a = 13, one slot for each assignment below, 0 to 12.
        strings = new String[intConstants[13]];
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[0]] = NewWalkingHorseEvent.decryptWithDigestKey("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[1]] = NewWalkingHorseEvent.desDecrypt("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[2]] = NewWalkingHorseEvent.xorDecode("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[3]] = NewWalkingHorseEvent.desDecrypt("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[4]] = NewWalkingHorseEvent.decryptWithDigestKey("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[5]] = NewWalkingHorseEvent.desDecrypt("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[6]] = NewWalkingHorseEvent.xorDecode("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[7]] = NewWalkingHorseEvent.desDecrypt("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[8]] = NewWalkingHorseEvent.xorDecode("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[9]] = NewWalkingHorseEvent.desDecrypt("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[10]] = NewWalkingHorseEvent.decryptWithDigestKey("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[11]] = NewWalkingHorseEvent.decryptWithDigestKey("", "");
        NewWalkingHorseEvent.strings[NewWalkingHorseEvent.intConstants[12]] = NewWalkingHorseEvent.xorDecode("", "");
    }

    // Decrypts a Base64 ciphertext with the full digest of the given key string as key
    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            // Unlike desDecrypt, the whole digest becomes the key, without cutting it to 8 bytes.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            // Failures are printed and yield null, which is stored in the table slot.
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static void initIntConstants() {
        intConstants = new int[14];
        // Entries 0 to 12 equal their own index, written in several forms; for example, 0xb1 ^
        // 0xb4 = 5.
        intConstants[0] = 0;
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 4;
        intConstants[5] = 0xb1 ^ 0xb4;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
        intConstants[9] = 9;
        intConstants[10] = 10;
        intConstants[11] = 11;
        intConstants[12] = 12;
        intConstants[13] = 0x67 ^ 0x6a;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @EventHandler
    public void VechileHorse(VehicleEnterEvent event) {
        if (isNonZero(event.getVehicle() instanceof Horse ? 1 : 0)) {
            Horse horse = (Horse) event.getVehicle();
            // A null from the manager means no speed is stored yet. The speed is therefore saved
            // only on the first mount, and later mounts keep that value.
            if (isNull(walk.getOriginalSpeed(horse))) {
                walk.saveSpeed(horse);
            }
            // The config boolean at key strings[11] decides whether mounting applies the walk
            // speed at once.
            if (isNonZero(plugin.getConfig().getBoolean(strings[intConstants[11]]) ? 1 : 0)) {
                walk.setSpeed(horse, walk.getWalkSpeed(horse));
            }
        }
    }

    @EventHandler
    public void ClickProdItem(PlayerInteractEvent event) {
        // Only left-clicks into air go on; clicks on blocks and right-clicks end here.
        if (isZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0)) {
            return;
        }
        String materialName = plugin.getConfig().getString(strings[intConstants[0]]);
        // getMaterial returns null for a name that matches no material, which leads to the first
        // message.
        Material material = Material.getMaterial(materialName);
        if (isNull(material)) {
            Player player = event.getPlayer();
            BaseComponent[] baseComponentArray = new BaseComponent[intConstants[1]];
            // The message text is the config value at key strings[3], then strings[4], then the
            // config value at key strings[5]. This is passed as hexchat's third argument.
            baseComponentArray[intConstants[0]] = new TextComponent(Colors.normalchat(Colors.hexchat(strings[intConstants[1]], strings[intConstants[2]], String.valueOf(new StringBuilder().append(plugin.getConfig().getString(strings[intConstants[3]])).append(strings[intConstants[4]]).append(plugin.getConfig().getString(strings[intConstants[5]]))))));
            player.sendMessage(ChatMessageType.ACTION_BAR, baseComponentArray);
            return;
        }
        // Riding a horse without the configured material in the main hand shows the second message
        // and skips the toggle. Players not on a horse fall through, and nothing below acts for
        // them.
        if (isNonZero(event.getPlayer().getVehicle() instanceof Horse ? 1 : 0) && isZero(event.getPlayer().getInventory().getItemInMainHand().getType().equals(material) ? 1 : 0)) {
            Player player = event.getPlayer();
            BaseComponent[] baseComponentArray = new BaseComponent[intConstants[1]];
            baseComponentArray[intConstants[0]] = new TextComponent(Colors.normalchat(Colors.hexchat(strings[intConstants[6]], strings[intConstants[7]], String.valueOf(new StringBuilder().append(plugin.getConfig().getString(strings[intConstants[8]])).append(strings[intConstants[9]]).append(plugin.getConfig().getString(strings[intConstants[10]]))))));
            player.sendMessage(ChatMessageType.ACTION_BAR, baseComponentArray);
            return;
        }
        // A rider on a horse who reaches this point holds the material, so the toggle happens only
        // then.
        if (isNotNull(event.getPlayer().getVehicle()) && isNonZero(event.getPlayer().getVehicle() instanceof Horse ? 1 : 0)) {
            Horse horse = (Horse) event.getPlayer().getVehicle();
            walk.toggleWalk(horse);
        }
        // Same conditions as the toggle, so the leash sound (volume 1.0, pitch 0.7) plays exactly
        // when walk mode flips.
        if (isNonZero(event.getPlayer().getVehicle() instanceof Horse ? 1 : 0) && isNonZero(event.getPlayer().getInventory().getItemInMainHand().getType().equals(material) ? 1 : 0)) {
            event.getPlayer().playSound(event.getPlayer().getLocation(), Sound.ENTITY_LEASH_KNOT_PLACE, 1.0f, 0.7f);
        }
    }

    public NewWalkingHorseEvent(ReplacementMechanic plugin, NewWalkingHorseManager walk) {
        this.plugin = plugin;
        this.walk = walk;
    }

    // Decrypts a Base64 DES ciphertext with a key derived from the digest of the given key string
    private static String desDecrypt(String encrypted, String key) {
        try {
            // The digest is cut or zero-padded to intConstants[8] = 8 bytes, the DES key size.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], secretKeySpec);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
