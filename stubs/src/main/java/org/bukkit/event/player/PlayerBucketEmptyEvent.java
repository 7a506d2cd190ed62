// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.event.player;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class PlayerBucketEmptyEvent {
    private final Player player;
    private final Block block;
    private final Material bucket;
    private boolean cancelled;

    public PlayerBucketEmptyEvent(Player player, Block block, Material bucket) {
        this.player = player;
        this.block = block;
        this.bucket = bucket;
    }

    public Player getPlayer() {
        return player;
    }

    // The block that the bucket's contents would fill.
    public Block getBlock() {
        return block;
    }

    public Material getBucket() {
        return bucket;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
