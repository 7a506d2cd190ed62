// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.block;

import org.bukkit.block.data.BlockData;

public interface BlockState {
    Block getBlock();

    BlockData getBlockData();

    void setBlockData(BlockData data);

    boolean update();
}
