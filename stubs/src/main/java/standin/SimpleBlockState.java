// Part of the stand-in for the Bukkit server, not the real one: a block's state, which reads and
// writes the block's own data, so there is nothing left for update to write.
package standin;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.data.BlockData;

public class SimpleBlockState implements BlockState {
    private final Block block;

    public SimpleBlockState(Block block) {
        this.block = block;
    }

    @Override
    public Block getBlock() {
        return block;
    }

    @Override
    public BlockData getBlockData() {
        return block.getBlockData();
    }

    @Override
    public void setBlockData(BlockData data) {
        block.setBlockData(data);
    }

    @Override
    public boolean update() {
        return true;
    }
}
