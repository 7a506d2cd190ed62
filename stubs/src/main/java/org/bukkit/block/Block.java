// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;

public interface Block {
    Material getType();

    void setType(Material type);

    World getWorld();

    Location getLocation();

    BlockState getState();

    BlockData getBlockData();

    void setBlockData(BlockData data);

    boolean breakNaturally();
}
