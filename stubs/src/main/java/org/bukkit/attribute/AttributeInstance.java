// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.attribute;

public interface AttributeInstance {
    double getBaseValue();

    void setBaseValue(double value);
}
