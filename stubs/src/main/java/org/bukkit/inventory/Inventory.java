// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    InventoryType getType();
}
