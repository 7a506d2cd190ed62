// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.block.Block;
import org.bukkit.entity.Projectile;

public class ProjectileHitEvent {
    private final Projectile entity;
    private final Block hitBlock;

    public ProjectileHitEvent(Projectile entity, Block hitBlock) {
        this.entity = entity;
        this.hitBlock = hitBlock;
    }

    public Projectile getEntity() {
        return entity;
    }

    public Block getHitBlock() {
        return hitBlock;
    }
}
