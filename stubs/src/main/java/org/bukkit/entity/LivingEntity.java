// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;

public interface LivingEntity extends Entity {
    Location getEyeLocation();

    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    AttributeInstance getAttribute(Attribute attribute);

    void swingMainHand();
}
