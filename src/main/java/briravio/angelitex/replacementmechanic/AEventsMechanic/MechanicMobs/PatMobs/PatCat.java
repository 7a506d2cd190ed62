/*
 * Lets a player pet a cat. The player must right-click the cat with the main hand while sneaking,
 * with an empty main hand and the required permission. The listener then spawns a heart above the
 * cat, plays a purr sound with a varied pitch, swings the player's arm and cancels the
 * interaction. The permission node comes from a one-entry string table that a static block fills
 * through decryptBlowfish, after the int table's static block has run.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.PatMobs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Cat;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class PatCat implements Listener {
	@EventHandler
	public void onPat(PlayerInteractEntityEvent e) {
		// Bukkit fires this event once for each hand. Only the main-hand event goes on, so a
		// single click pets only once.
		if (isNonZero((e.getRightClicked() instanceof Cat) ? 1 : 0) && !notEqual(e.getHand(), EquipmentSlot.HAND)) {
			Player pt = e.getPlayer();
			// All three checks must pass: AIR in the main hand, sneaking, and the permission held
			// in stringConstants[intConstants[0]].
			if (equal(pt.getInventory().getItemInMainHand().getType(), Material.AIR) && isNonZero(pt.isSneaking() ? 1 : 0) && isNonZero(pt.hasPermission(stringConstants[intConstants[0]]) ? 1 : 0)) {
				Cat c = (Cat) e.getRightClicked();
				Location l = c.getLocation();
				// l.add moves the location 0.5 blocks up. One heart spawns there, with zero
				// offsets and an extra value of 0.1.
				pt.getWorld().spawnParticle(Particle.HEART, l.add(0.0D, 0.5D, 0.0D), intConstants[1], 0.0D, 0.0D, 0.0D, 0.1D);
				// The pitch is 0.6 plus up to 0.5, so it falls in [0.6, 1.1). For example,
				// Math.random() of 0.4 gives 0.8. The sound uses a fresh getLocation call, not the
				// raised l.
				pt.getWorld().playSound(c.getLocation(), Sound.ENTITY_CAT_PURREOW, 1.0F, 0.6F + (float) Math.random() * 0.5F);
				pt.swingMainHand();
				// intConstants[1] is 1, so this is always true and the cat's normal interaction
				// does not go ahead.
				e.setCancelled((intConstants[1] != 0));
			}
		}
	}

	private ReplacementMechanic plugin;

	public PatCat(ReplacementMechanic plugin) {
		this.plugin = plugin;
	}

	private static boolean notEqual(Object object1, Object object2) {
		return (object1 != object2);
	}

	/**
	 * secretKey's UTF-8 bytes are hashed into a Blowfish key, the data is Base64-decoded and run
	 * through the cipher in mode intConstants[2], and the output is returned as UTF-8 text. On any
	 * exception, the stack trace is printed and null is returned.
	 */
	private static String decryptBlowfish(String encryptedData, String secretKey) {
		try {
			SecretKeySpec blowfishKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher blowfishCipher = Cipher.getInstance("Blowfish");
			blowfishCipher.init(intConstants[2], blowfishKey);
			byte[] decryptedBytes = Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8));
			return new String(blowfishCipher.doFinal(decryptedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static int[] intConstants;

	static {
		initIntConstants();
	}

	private static void initIntConstants() {
		intConstants = new int[3];
		intConstants[0] = "   ".length() & ("   ".length() ^ -" ".length());
		intConstants[1] = " ".length();
		intConstants[2] = "  ".length();
	}

	private static boolean isNonZero(int integer) {
		return (integer != 0);
	}

	private static boolean equal(Object object1, Object object2) {
		return (object1 == object2);
	}

	private static String[] stringConstants;

	static {
		initStringConstants();
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[1]];
		stringConstants[intConstants[0]] = decryptBlowfish("", "");
	}
}
