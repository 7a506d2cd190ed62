// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public interface World {
    Block getBlockAt(int x, int y, int z);

    Environment getEnvironment();

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);

    <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra, T data);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void dropItem(Location location, ItemStack item);

    enum Environment {
        NORMAL, NETHER, THE_END
    }
}
