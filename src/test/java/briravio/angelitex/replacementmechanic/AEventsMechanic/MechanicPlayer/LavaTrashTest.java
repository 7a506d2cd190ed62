/*
 * Tests LavaTrash's click handler with one simple player standing in an overworld. Each click puts
 * a fresh stack of the item on the cursor and in the clicked slot, runs the handler and hands back
 * the event. Only a shift left click on a lava bucket may be cancelled and clear the cursor to
 * air.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import standin.SimpleInventory;
import standin.SimplePlayer;
import standin.SimpleWorld;

class LavaTrashTest {

    private final SimplePlayer player = new SimplePlayer(new Location(new SimpleWorld(World.Environment.NORMAL), 0, 0, 0));

    private InventoryClickEvent click(Material item, boolean shift) {
        player.itemOnCursor = new ItemStack(item);
        // The clicked inventory is the player's own under a crafting top inventory, and the
        // left-click flag is always true, so only the item and shift vary.
        InventoryClickEvent event = new InventoryClickEvent(player, new SimpleInventory(InventoryType.CRAFTING),
                player.getInventory(), new ItemStack(item), true, shift);
        new LavaTrash(null).inventoryClick(event);
        return event;
    }

    @Test
    void shiftLeftClickOnALavaBucketThrowsItAway() {
        assertTrue(click(Material.LAVA_BUCKET, true).isCancelled());
        assertEquals(Material.AIR, player.itemOnCursor.getType());
    }

    @Test
    void otherClicksAndOtherItemsAreLeftAlone() {
        assertFalse(click(Material.LAVA_BUCKET, false).isCancelled());
        assertEquals(Material.LAVA_BUCKET, player.itemOnCursor.getType());
        assertFalse(click(Material.WATER_BUCKET, true).isCancelled());
        assertEquals(Material.WATER_BUCKET, player.itemOnCursor.getType());
    }
}
