/*
 * Cancels the natural spawning of piglin brutes. It follows the same path as the bat listener: any
 * other entity type returns at once, and only a PIGLIN_BRUTE whose spawn reason is NATURAL has its
 * CreatureSpawnEvent cancelled.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.DisableSpawn;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class BrutalPiglin implements Listener {
	@EventHandler
	public void onSpawn(CreatureSpawnEvent e) {
		if (notEqual(e.getEntityType(), EntityType.PIGLIN_BRUTE))
			return;
		// Spawn reasons other than NATURAL fall through, and the event is left as it was.
		if (equal(e.getSpawnReason(), CreatureSpawnEvent.SpawnReason.NATURAL)) {
			e.setCancelled((constants[0] != 0));
		}
	}

	private static boolean notEqual(Object paramObject1, Object paramObject2) {
		return paramObject1 != paramObject2;
	}

	private ReplacementMechanic plugin;

	public BrutalPiglin(ReplacementMechanic plugin) {
		this.plugin = plugin;
	}

	private static boolean equal(Object paramObject1, Object paramObject2) {
		return paramObject1 == paramObject2;
	}

	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[1];
		// This sets the value to 1, which makes the cancel flag in onSpawn always true.
		constants[0] = " ".length();
	}
}
