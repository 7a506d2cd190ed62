// Part of the stand-in for the Bukkit server, not the real one: an inventory of a given type
// that holds the item in its owner's main hand.
package standin;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class SimpleInventory implements PlayerInventory {
    private final InventoryType type;
    private ItemStack itemInMainHand = new ItemStack(Material.AIR);

    public SimpleInventory(InventoryType type) {
        this.type = type;
    }

    @Override
    public InventoryType getType() {
        return type;
    }

    @Override
    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        itemInMainHand = item;
    }
}
