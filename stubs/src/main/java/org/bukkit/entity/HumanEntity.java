// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity {
    PlayerInventory getInventory();

    void setItemOnCursor(ItemStack item);

    void openInventory(Inventory inventory);
}
