// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.attribute;

public enum Attribute {
    GENERIC_MOVEMENT_SPEED
}
