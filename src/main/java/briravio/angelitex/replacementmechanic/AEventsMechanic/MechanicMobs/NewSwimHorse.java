/*
 * Keeps ridden horses afloat. checkTimer runs swimChecker every 5 ticks. For each online player
 * who holds the permission in strings[0] and rides a horse whose head-level block is water, kelp
 * or seagrass, it pushes the horse upward. If the block one step ahead of the horse's eyes is not
 * water, the horse gets the stronger push from jumpOut; otherwise the small push from
 * startSwimming keeps it at the surface. Only vertical velocity is replaced, so horizontal motion
 * is kept.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class NewSwimHorse {
    private static String[] strings;
    private ReplacementMechanic plugin;

    private static int[] intConstants;
    static {
        initIntConstants();
        initStrings();
    }

    public  Boolean isInWater(Horse horse) {
        // Looks at the block one above the horse's position. The horse counts as in water if that
        // block is water, kelp or seagrass.
        Location location = horse.getLocation().add(0.0, 1.0, 0.0);
        if (isZero(location.getBlock().getType().equals(Material.WATER) ? 1 : 0) && isZero(location.getBlock().getType().equals(Material.KELP_PLANT) ? 1 : 0) && !isNonZero(
                location.getBlock().getType().equals(Material.SEAGRASS) ? 1 : 0)) {
            // intConstants[0] is 0, so this returns false; it is reached only when the block is
            // none of the three.
            return intConstants[0] != 0;
        }
        return intConstants[1] != 0;
    }

    public NewSwimHorse(ReplacementMechanic plugin) {
        this.plugin = plugin;
    }

    private static void initIntConstants() {
        intConstants = new int[2];
        // Evaluates to 0: 127 ^ 48 = 79 and 228 ^ 171 ^ -1 = ~79, so 79 & ~79 = 0. It is the index
        // of the only string slot and serves as the false flag.
        intConstants[0] = (18 + 109 - 17 + 17 ^ (0x70 ^ 0x40)) & (85 + 36 - 17 + 124 ^ 48 + 85 - 18 + 56 ^ -" ".length());
        // Evaluates to 1. It is the table length and the true flag.
        intConstants[1] = " ".length();
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public void startSwimming(Horse horse) {
        Vector vector = horse.getVelocity();
        // Only Y is set, to 0.1, a gentle rise that holds the horse at the surface. X and Z are
        // unchanged.
        vector = vector.setY(0.1);
        horse.setVelocity(vector);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    public void swimChecker() {
        for (Player player : plugin.getServer().getOnlinePlayers()) {
            // Players without the permission in strings[0] are skipped.
            if (isZero(player.hasPermission(strings[intConstants[0]]) ? 1 : 0)) continue;
            if (isNotNull(player.getVehicle())) {
                if (isZero(player.getVehicle() instanceof Horse ? 1 : 0)) continue;
                Horse horse = (Horse) player.getVehicle();
                if (isZero(isInWater(horse).booleanValue() ? 1 : 0)) continue;
                // Land ahead takes priority: jumpOut replaces the swim push for this tick, and
                // continue keeps startSwimming from also running.
                if (isNonZero(hasLand(horse).booleanValue() ? 1 : 0)) {
                    jumpOut(horse);
                    continue;
                }
                startSwimming(horse);
            }
        }
    }

    public  Boolean hasLand(Horse horse) {
        Location location = horse.getEyeLocation();
        // The direction is a unit vector, so the probe point lies one block ahead of the eyes.
        // Location.add changes location itself and returns it.
        Vector vector = horse.getLocation().getDirection();
        Location location2 = location.add(vector);
        // Anything there other than water, air included, counts as land and returns true.
        if (isZero(location2.getBlock().getType().equals(Material.WATER) ? 1 : 0)) {
            return intConstants[1] != 0;
        }
        return intConstants[0] != 0;
    }

    public  void checkTimer() {
        new BukkitRunnable() {

            public void run() {
                NewSwimHorse.this.swimChecker();
            }
        }.runTaskTimer(plugin, 0L, 5L);
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecode(String encoded, String key) {
        byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        encoded = new String(bytes, StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Starts at 0 and wraps by modulo, so a key shorter than the input repeats over it.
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
            if ("   ".length() > "  ".length()) continue;
            return null;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initStrings() {
        // One slot, holding the permission checked in swimChecker.
        strings = new String[intConstants[1]];
        strings[intConstants[0]] = xorDecode("", "");
    }

    public  void jumpOut(Horse horse) {
        Vector vector = horse.getVelocity();
        // Y of 0.2, twice the swim push, lifts the horse toward the bank it is facing.
        vector = vector.setY(0.2);
        horse.setVelocity(vector);
    }

}
