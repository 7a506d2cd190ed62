/*
 * A random integer helper; an instance only holds the plugin it was given.
 */
package briravio.angelitex.replacementmechanic.Tools;

import java.util.Random;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

public final class UTools {
	
	public UTools(ReplacementMechanic plugin) {
		this.plugin = plugin;
	}
	
	public static int getRandom(int min, int max) {	
		Random random = new Random();
		// rangeOffset[0] is 1, so max is included: min 3 and max 5 give nextInt(3), which is 0..2,
		// so the result is 3..5. If max is below min, nextInt throws IllegalArgumentException.
		return random.nextInt(max - min + rangeOffset[0]) + min;
	}
	
	private static int[] rangeOffset;
	private ReplacementMechanic plugin;
	static {
		initRangeOffset();
	}
	
	private static void initRangeOffset() {
		rangeOffset = new int[1];
		rangeOffset[0] = " ".length();
	}
}
