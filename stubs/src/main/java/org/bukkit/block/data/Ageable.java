// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.block.data;

public interface Ageable extends BlockData {
    int getAge();

    int getMaximumAge();
}
