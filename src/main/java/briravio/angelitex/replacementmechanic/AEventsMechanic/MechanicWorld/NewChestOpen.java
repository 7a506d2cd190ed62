/*
 * Listener that makes the swap-hands action open containers: when the targeted block's state holds
 * an inventory, the swap is cancelled and that inventory is opened.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.InventoryHolder;

public class NewChestOpen implements Listener {

    public ReplacementMechanic plugin;

    public NewChestOpen(ReplacementMechanic plugin) {
        this.plugin = plugin;
    }

    // swapping hands while looking at a container within 2 blocks opens it
    @EventHandler
    public void onSwap(PlayerSwapHandItemsEvent event) {
        // A null set lets only air be seen through; with nothing in reach the block found is air,
        // whose state holds no inventory.
        BlockState state = event.getPlayer().getTargetBlock(null, 2).getState();
        if (state instanceof InventoryHolder) {
            event.setCancelled(true);
            event.getPlayer().openInventory(((InventoryHolder) state).getInventory());
        }
    }
}
