// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;

public class VehicleEnterEvent {
    private final Entity vehicle;

    public VehicleEnterEvent(Entity vehicle) {
        this.vehicle = vehicle;
    }

    public Entity getVehicle() {
        return vehicle;
    }
}
