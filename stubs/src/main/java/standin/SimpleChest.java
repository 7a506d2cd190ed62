// Part of the stand-in for the Bukkit server, not the real one: the state of a chest, which holds
// its inventory.
package standin;

import org.bukkit.block.Block;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class SimpleChest extends SimpleBlockState implements InventoryHolder {
    private final Inventory inventory = new SimpleInventory(InventoryType.CHEST);

    public SimpleChest(Block block) {
        super(block);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }
}
