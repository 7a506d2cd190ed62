/*
 * Handles the plugin's main command. When the sender holds either of two permissions named in the
 * static strings table, it sends a colour-formatted message built from three more entries of that
 * table. The static block must fill intConstants before strings, because both decoders and every
 * table index read intConstants. Each string is produced by one of two routines: a Base64-then-XOR
 * decoder, or a DES decryption keyed by a digest.
 */
package briravio.angelitex.replacementmechanic.ACommands;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;
import briravio.angelitex.replacementmechanic.Tools.Colors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

/**
 * Registered as a CommandExecutor. It keeps the plugin instance, but the command path reads only
 * the static tables.
 */
public class maincommand implements CommandExecutor {
    private ReplacementMechanic plugin;

    public maincommand(ReplacementMechanic plugin) {
        this.plugin = plugin;
    }

    /**
     * Five-entry table filled once during class loading. Slots 0 and 1 are the permissions tested
     * by onCommand, and slots 2 to 4 are the three arguments passed to Colors.hexchat.
     */
    private static String[] strings;
    /**
     * Entries 0 to 5 hold their own index. Entry 6 holds 8, the DES key length in bytes.
     */
    private static int[] intConstants;
    static {
        // Must run first: initStrings sizes its array and picks its slots through intConstants.
        initIntConstants();
        initStrings();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String s, String k) {
        byte[] decodedBytes = Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8));
        s = new String(decodedBytes, StandardCharsets.UTF_8);

        StringBuilder sb = new StringBuilder();
        char[] ch = k.toCharArray();
        // Starts at 0 and grows with every input char, so the key repeats. With a 3-char key, the
        // fourth char is XORed with key char 0 again.
        int j = intConstants[0];

        for (char c : s.toCharArray()) {
            sb.append((char) (c ^ ch[j % ch.length]));
            j++;
        }

        return String.valueOf(sb);
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Passes if the sender has the permission in slot 0 or the one in slot 1. A sender with
        // neither gets no reply.
        if (!isZero(sender.hasPermission(strings[intConstants[0]]) ? 1 : 0) || isNonZero(
                sender.hasPermission(strings[intConstants[1]]) ? 1 : 0)) {
            sender.sendMessage(Colors.normalchat(Colors.hexchat(strings[intConstants[2]], strings[intConstants[3]],
                    strings[intConstants[4]])));
        }
        // intConstants[1] is 1, so this always returns true, and Bukkit never shows the command's
        // usage text.
        return intConstants[1] != 0;
    }

    private static void initStrings() {
        // Length intConstants[5] = 5, matching slots 0 to 4 below.
        strings = new String[intConstants[5]];
        strings[intConstants[0]] = desDecrypt("", "");
        strings[intConstants[1]] = desDecrypt("", "");
        strings[intConstants[2]] = xorDecode("", "");
        strings[intConstants[3]] = xorDecode("", "");
        strings[intConstants[4]] = xorDecode("", "");
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    // Decrypts a Base64 DES ciphertext with a key derived from the digest of the given key string
    private static String desDecrypt(String s, String k) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(k.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], key);
            byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure is printed and the method returns null, so the table slot holds null
            // instead of stopping class loading.
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 8;
    }


}
