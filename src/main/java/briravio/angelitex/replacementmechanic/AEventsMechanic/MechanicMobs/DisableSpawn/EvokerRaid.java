/*
 * Cancels some of the evokers that a raid spawns. Every evoker spawn draws a random number through
 * UTools.getRandom. A raid evoker is kept when the draw is at or below constants[2] and cancelled
 * otherwise. Evokers spawned for any other reason are never touched.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.DisableSpawn;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;
import briravio.angelitex.replacementmechanic.Tools.UTools;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class EvokerRaid implements Listener {
	@EventHandler
	public void onSpawn(CreatureSpawnEvent e) {
		if (notEqual(e.getEntityType(), EntityType.EVOKER))
			return;
		// The number is drawn for every evoker spawn, whatever its reason. The bounds are
		// constants[0] and constants[1], and UTools.getRandom decides whether they are inclusive.
		int n = UTools.getRandom(constants[0], constants[1]);
		if (equal(e.getSpawnReason(), CreatureSpawnEvent.SpawnReason.RAID)) {
			// A draw at or below constants[2] lets the spawn go ahead. Any higher draw falls
			// through to the cancel, so constants[2] sets what share of raid evokers survives.
			if (lessOrEqual(n, constants[2]))
				return;
			e.setCancelled((constants[3] != 0));
		}
	}

	private ReplacementMechanic plugin;

	public EvokerRaid(ReplacementMechanic plugin) {
		this.plugin = plugin;
	}

	private static boolean notEqual(Object paramObject1, Object paramObject2) {
		return paramObject1 != paramObject2;
	}

	private static boolean equal(Object paramObject1, Object paramObject2) {
		return paramObject1 == paramObject2;
	}

	private static boolean lessOrEqual(int paramInt1, int paramInt2) {
		return paramInt1 <= paramInt2;
	}

	private static int[] constants;

	static {
		initConstants();
	}

	private static void initConstants() {
		constants = new int[4];
		constants[0] = (0xe5 ^ 0x9d ^ (0xc8 ^ 0x8c)) & (90 + 147 - 207 + 149 ^ 96 + 35 - 81 + 93
				^ -" ".length());
		constants[1] = 0xd2 ^ 0xb7;
		constants[2] = 133 + 124 - 171 + 73 ^ 125 + 132 - 200 + 82;
		// This is 1, so a cancelled raid evoker always gets setCancelled(true).
		constants[3] = " ".length();
	}
}
