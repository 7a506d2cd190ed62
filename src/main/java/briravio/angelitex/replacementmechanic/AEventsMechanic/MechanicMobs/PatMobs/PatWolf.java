/*
 * Lets a player pet a wolf, with the same checks and reaction as the cat listener. The differences
 * are a whine sound pitched higher and a permission string that comes from decryptXor. A static
 * block builds the one-entry string table after the int table's static block, so the index and
 * array size are already set.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.PatMobs;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;

public class PatWolf implements Listener {
	@EventHandler
	public void onPat(PlayerInteractEntityEvent e) {
		// Only the main-hand event passes, so the off-hand event from the same click is ignored.
		if (isNonZero((e.getRightClicked() instanceof Wolf) ? 1 : 0) && !notEqual(e.getHand(), EquipmentSlot.HAND)) {
			Player pt = e.getPlayer();
			if (equal(pt.getInventory().getItemInMainHand().getType(), Material.AIR) && isNonZero(pt.isSneaking() ? 1 : 0) && isNonZero(pt.hasPermission(stringConstants[intConstants[0]]) ? 1 : 0)) {
				Wolf c = (Wolf) e.getRightClicked();
				Location l = c.getLocation();
				pt.getWorld().spawnParticle(Particle.HEART, l.add(0.0D, 0.5D, 0.0D), intConstants[1], 0.0D, 0.0D, 0.0D, 0.1D);
				// The pitch is 0.8 plus up to 0.5, so it falls in [0.8, 1.3). For example,
				// Math.random() of 0.2 gives 0.9.
				pt.getWorld().playSound(c.getLocation(), Sound.ENTITY_WOLF_WHINE, 1.0F, 0.8F + (float) Math.random() * 0.5F);
				pt.swingMainHand();
				// This is always true, so the wolf's normal interaction is cancelled once the pet
				// succeeds.
				e.setCancelled((intConstants[1] != 0));
			}
		}
	}

	// Base64-decodes the data, then XORs it with the repeated key
	private static String decryptXor(String encryptedData, String key) {
		// The decoded bytes become a UTF-8 string first, so the XOR below works on chars, not on
		// raw bytes.
		encryptedData = new String(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int i = 0;
		// i walks through the key modulo its length. For example, with a three-char key, the fifth
		// char (i = 4) is XORed with keyChars[1].
		for (char ch : encryptedData.toCharArray()) result.append((char)(ch ^ keyChars[i++ % keyChars.length]));
		return String.valueOf(result);
	}

	private static int[] intConstants;

	static {
		initIntConstants();
	}

	private static boolean isNonZero(int integer) {
		return (integer != 0);
	}

	private static void initIntConstants() {
		intConstants = new int[2];
		intConstants[0] = (0x39 ^ 0xe) & ~(0x46 ^ 0x71);
		intConstants[1] = " ".length();
	}

	private static boolean equal(Object object1, Object object2) {
		return (object1 == object2);
	}

	private static boolean notEqual(Object object1, Object object2) {
		return (object1 != object2);
	}

	private ReplacementMechanic plugin;

	public PatWolf(ReplacementMechanic plugin) {
		this.plugin = plugin;
	}

	private static String[] stringConstants;

	static {
		initStringConstants();
	}

	private static void initStringConstants() {
		stringConstants = new String[intConstants[1]];
		// The result is stored once and used as the permission node in onPat.
		stringConstants[intConstants[0]] = decryptXor("", "");
	}
}
