// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.entity;

public interface Projectile extends Entity {
}
