// Part of the stand-in for the Bukkit server, not the real one: a world of blocks by position,
// air wherever nothing was set. Particles and sounds are not rendered.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class SimpleWorld implements World {
    private final Environment environment;
    private final Map<List<Integer>, SimpleBlock> blocks = new HashMap<>();
    public final List<ItemStack> drops = new ArrayList<>();

    public SimpleWorld(Environment environment) {
        this.environment = environment;
    }

    /**
     * One block object is kept per position for later calls, while Bukkit builds a new one on each
     * call.
     */
    @Override
    public SimpleBlock getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), position -> new SimpleBlock(new Location(this, x, y, z)));
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
    }

    @Override
    public <T> void spawnParticle(Particle particle, double x, double y, double z, int count, double offsetX, double offsetY, double offsetZ, double extra, T data) {
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /**
     * This only records the stack, while Bukkit spawns an item entity.
     */
    @Override
    public void dropItem(Location location, ItemStack item) {
        drops.add(item);
    }
}
