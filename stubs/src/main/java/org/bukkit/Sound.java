// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

public enum Sound {
    ENTITY_LEASH_KNOT_PLACE, ENTITY_CAT_PURREOW, ENTITY_WOLF_WHINE, BLOCK_IRON_DOOR_OPEN, BLOCK_IRON_DOOR_CLOSE
}
