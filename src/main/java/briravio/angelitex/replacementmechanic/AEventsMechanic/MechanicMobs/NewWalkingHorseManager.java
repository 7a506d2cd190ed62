/*
 * Stores a horse's base movement speed in one of its scoreboard tags and toggles the base speed
 * attribute against that stored value. saveSpeed writes the tag, getOriginalSpeed finds it and
 * parses it, and getWalkSpeed creates it on first use. toggleWalk compares the stored and current
 * base speeds and writes one of them back through setSpeed. The tag prefix and the text removed
 * before parsing come from the string table. A static block fills that table through the two
 * decryption helpers, and it runs after the int table's static block, which those helpers and
 * indexes need.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Horse;

public class NewWalkingHorseManager {
	/**
	 * The key is made by hashing the UTF-8 bytes of secretKey and keeping the first array[5] bytes
	 * of the digest. The data is Base64-decoded, run through the cipher in mode array[2], and read
	 * back as UTF-8. Any exception is printed and returns null, so a string table entry can end up
	 * null.
	 */
	private static String decryptDes(String encryptedData, String secretKey) {
		int[] array = intConstants;
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)),
							array[5]),
					"DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(array[2], secretKeySpec);
			byte[] decodedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Follows the same path as decryptDes, except that the whole digest is used as the key without
	 * truncation.
	 */
	private static String decryptRaw(String encryptedData, String secretKey) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], secretKeySpec);
			byte[] decodedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void toggleWalk(Horse horse) {
		// getWalkSpeed is called first because it runs saveSpeed when no matching tag exists. That
		// ordering is what lets originalSpeed on the next line be read and compared with equals.
		Double walkSpeed = getWalkSpeed(horse);
		Double originalSpeed = getOriginalSpeed(horse);
		Double currentSpeed = getCurrentSpeed(horse);
		// Double.equals compares exact values. Any difference from the stored speed, however
		// small, sends control to the else branch, which writes the stored speed back.
		if (isNonZero(originalSpeed.equals(currentSpeed) ? 1 : 0)) {
			setSpeed(horse, walkSpeed);
		} else {
			setSpeed(horse, originalSpeed);
		}
	}

	// Remembers the horse's base speed in a scoreboard tag
	public void saveSpeed(Horse horse) {
		// This reads the base value, which excludes attribute modifiers. For example, a base of
		// 0.3 adds a tag made of the prefix followed by "0.3".
		Double baseValue = (horse.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED)).getBaseValue();
		horse.addScoreboardTag(String.valueOf((new StringBuilder()).append(stringConstants[intConstants[0]]).append(baseValue.toString())));
	}

	public Double getOriginalSpeed(Horse horse) {
		// Scoreboard tags form a set, so if several tags contain the marker, iteration order
		// decides which one is parsed. After the replace, the remaining text must be a plain
		// number, or parseDouble throws NumberFormatException.
		for (Iterator<String> iterator = horse.getScoreboardTags().iterator(); isNonZero(iterator.hasNext() ? 1
				: 0);) {
			String tag = iterator.next();
			if (isNonZero(tag.contains(stringConstants[intConstants[1]]) ? 1 : 0))
				return Double.parseDouble(tag.replace(stringConstants[intConstants[2]], stringConstants[intConstants[3]]));
		}
		return null;
	}

	public Double getWalkSpeed(Horse horse) {
		// Only the first call on a horse with no matching tag writes one; later calls just read it
		// back.
		if (isNull(getOriginalSpeed(horse)))
			saveSpeed(horse);
		return getOriginalSpeed(horse);
	}

	public Double getCurrentSpeed(Horse horse) {
		// This is the base value, the same quantity saveSpeed stores, so toggleWalk compares like
		// with like.
		return horse.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).getBaseValue();
	}

	public void setSpeed(Horse horse, Double speed) {
		horse.getAttribute(Attribute.GENERIC_MOVEMENT_SPEED).setBaseValue(speed);
	}

	private static boolean isNull(Object object) {
		return (object == null);
	}

	private static boolean isNonZero(int number) {
		return (number != 0);
	}

	private static int[] intConstants;

	static {
		initIntConstants();
	}

	private static void initIntConstants() {
		intConstants = new int[6];
		int[] constants = intConstants;
		constants[0] = (8 + 41 - -127 + 14 ^ 143 + 149 - 145 + 25) & (155 + 102 - 137 + 45 ^ 139 + 171 - 251 + 124
				^ -" ".length());
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 0x78 ^ 0x7c;
		constants[5] = 0x8e ^ 0x86;
	}

	private static String[] stringConstants;

	static {
		initStringConstants();
	}

	private static void initStringConstants() {
		// The array is sized by intConstants[4]. Filling it relies on intConstants being set
		// already, which the earlier static block ensures.
		stringConstants = new String[intConstants[4]];
		stringConstants[intConstants[0]] = decryptDes("", "");
		stringConstants[intConstants[1]] = decryptRaw("", "");
		stringConstants[intConstants[2]] = decryptDes("", "");
		stringConstants[intConstants[3]] = decryptDes("", "");
	}
}
