// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.EntityType;

public class CreatureSpawnEvent {
    private final EntityType entityType;
    private final SpawnReason spawnReason;
    private boolean cancelled;

    public CreatureSpawnEvent(EntityType entityType, SpawnReason spawnReason) {
        this.entityType = entityType;
        this.spawnReason = spawnReason;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public SpawnReason getSpawnReason() {
        return spawnReason;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public enum SpawnReason {
        NATURAL, RAID
    }
}
