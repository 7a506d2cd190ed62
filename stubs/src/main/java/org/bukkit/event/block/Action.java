// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.event.block;

public enum Action {
    LEFT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
