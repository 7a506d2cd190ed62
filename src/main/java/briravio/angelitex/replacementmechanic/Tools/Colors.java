/*
 * Converts hex color tags into chat color sequences and translates '&' color codes. Both public
 * methods read two static tables filled by the static block: integer constants first, then two
 * strings from decryptDes, which itself reads those constants, so that order must hold.
 */
package briravio.angelitex.replacementmechanic.Tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.ChatColor;

public class Colors {

    /**
     * The regex is start, a fixed decrypted middle and end, so start and end are regex syntax.
     * Each match becomes the second decrypted string plus the first six characters of group 1,
     * each preceded by (char) 167. A group shorter than six characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String hexchat(String start, String end, String message) {

        String pattern = start + decryptedStrings[intConstants[0]] + end;
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(message);

        // Capacity is the message length plus 32, to make room for the longer replacements.
        StringBuffer buffer = new StringBuffer(message.length() + intConstants[1]);

        while (m.find()) {
            String group = m.group(intConstants[2]);
            m.appendReplacement(buffer, decryptedStrings[intConstants[2]]
                    + group.charAt(intConstants[0])
                    + ((char) intConstants[3]) + group.charAt(intConstants[2])
                    + ((char) intConstants[3]) + group.charAt(intConstants[4])
                    + ((char) intConstants[3]) + group.charAt(intConstants[5])
                    + ((char) intConstants[3]) + group.charAt(intConstants[6])
                    + ((char) intConstants[3]) + group.charAt(intConstants[7]));
        }
        return m.appendTail(buffer).toString();
    }

    public static String normalchat(String message) {
        // Replaces '&' (char 38) followed by a valid color code character with the chat color
        // character.
        return ChatColor.translateAlternateColorCodes((char) intConstants[8], message);
    }

    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = 0;
        intConstants[1] = 32;
        intConstants[2] = 1;
        intConstants[3] = 167;
        intConstants[4] = 2;
        intConstants[5] = 3;
        intConstants[6] = 4;
        intConstants[7] = 5;
        intConstants[8] = 38;
        intConstants[9] = 8;
    }

    private static void initDecryptedStrings() {
        decryptedStrings = new String[intConstants[4]];
        decryptedStrings[intConstants[0]] =
        		decryptDes("LwmmmcQ3lyd7VF21kKG5/ARGbxlSMCUU", "vbcTx");
        decryptedStrings[intConstants[2]] =
        		decryptDes("T6wTwWedF8o=", "wDryj");
    }

    // Decrypts a Base64 DES ciphertext with a key taken from the MD5 digest of the given key string
    private static final String decryptDes(String crypted, String crypt) {
        try {
            // The key is the first 8 bytes of the MD5 digest of crypt, which is the length a DES
            // key needs.
            SecretKeySpec key = new SecretKeySpec(
            		Arrays.copyOf(MessageDigest.getInstance("MD5")
                            .digest(crypt.getBytes(StandardCharsets.UTF_8)),
                            intConstants[9]),
                    "DES");

            Cipher cipher = Cipher.getInstance("DES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[4], key);

            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(crypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure the stack trace is printed and null is returned instead of an exception.
        return null;
    }

    private static String[] decryptedStrings;
    private static int[] intConstants;

    static {
        initIntConstants();
        initDecryptedStrings();
    }
}
