// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.block.data;

public interface Openable extends BlockData {
    boolean isOpen();

    void setOpen(boolean open);
}
