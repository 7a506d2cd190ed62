// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

public enum Material {
    AIR, WATER, KELP_PLANT, SEAGRASS, BAMBOO, FLINT, STICK, FEATHER, FIRE, ICE, COCOA, CHEST, STONE,
    LAVA_BUCKET, WATER_BUCKET, BUCKET, ANVIL, CHIPPED_ANVIL, DAMAGED_ANVIL,
    IRON_DOOR, OAK_DOOR, DARK_OAK_DOOR, SPRUCE_DOOR, BIRCH_DOOR, JUNGLE_DOOR, ACACIA_DOOR, CRIMSON_DOOR, WARPED_DOOR;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
