/*
 * Tests FrozenEnd by building, on each call of empty, a new simple world of the given environment
 * and a player at its origin holding the given bucket, then emptying that bucket into the block at
 * (0, 0, 1). The player and block are kept in fields so the tests can read the block type and
 * main-hand item afterwards.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.SimplePlayer;
import standin.SimpleWorld;

class FrozenEndTest {

    private SimplePlayer player;
    private Block block;

    private boolean empty(Material bucket, World.Environment environment) {
        SimpleWorld world = new SimpleWorld(environment);
        player = new SimplePlayer(new Location(world, 0, 0, 0));
        player.getInventory().setItemInMainHand(new ItemStack(bucket));
        block = world.getBlockAt(0, 0, 1);
        PlayerBucketEmptyEvent event = new PlayerBucketEmptyEvent(player, block, bucket);
        new FrozenEnd(null).onBucketEmpty(event);
        return event.isCancelled();
    }

    @Test
    void waterEmptiedInTheEndTurnsToIceAndLeavesAnEmptyBucket() {
        assertTrue(empty(Material.WATER_BUCKET, World.Environment.THE_END));
        assertEquals(Material.ICE, block.getType());
        assertEquals(Material.BUCKET, player.getInventory().getItemInMainHand().getType());
    }

    @Test
    void waterElsewhereAndOtherBucketsInTheEndAreLeftAlone() {
        assertFalse(empty(Material.WATER_BUCKET, World.Environment.NORMAL));
        // Air shows the listener set no ice, and the water bucket still in hand shows no swap
        // happened.
        assertEquals(Material.AIR, block.getType());
        assertEquals(Material.WATER_BUCKET, player.getInventory().getItemInMainHand().getType());
        // A lava bucket in the End tests the bucket check apart from the world check.
        assertFalse(empty(Material.LAVA_BUCKET, World.Environment.THE_END));
        assertEquals(Material.AIR, block.getType());
    }
}
