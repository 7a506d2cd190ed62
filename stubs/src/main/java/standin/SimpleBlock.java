// Part of the stand-in for the Bukkit server, not the real one: a block with a type, block data
// and a state.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;

public class SimpleBlock implements Block {
    private final Location location;
    private Material type = Material.AIR;
    private BlockData blockData;
    public BlockState state = new SimpleBlockState(this);

    public SimpleBlock(Location location) {
        this.location = location;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    /**
     * Each call gives the same live state, not a fresh snapshot as in Bukkit.
     */
    @Override
    public BlockState getState() {
        return state;
    }

    @Override
    public BlockData getBlockData() {
        return blockData;
    }

    @Override
    public void setBlockData(BlockData data) {
        blockData = data;
    }

    /**
     * Nothing is dropped here, unlike Bukkit, which also drops the block's items.
     */
    @Override
    public boolean breakNaturally() {
        boolean broken = type != Material.AIR;
        type = Material.AIR;
        return broken;
    }
}
