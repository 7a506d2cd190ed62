// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public interface Entity {
    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    Vector getVelocity();

    void setVelocity(Vector velocity);

    Entity getVehicle();

    int getFireTicks();

    Set<String> getScoreboardTags();

    boolean addScoreboardTag(String tag);

    void remove();
}
