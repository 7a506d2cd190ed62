/*
 * Tests three spawn listeners by handing each a newly built CreatureSpawnEvent and reading back
 * its cancel flag. Bat and BrutalPiglin must cancel natural spawns of their own type only.
 * EvokerRaid must let some raid evokers through and never cancel a natural one.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.DisableSpawn;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;

import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.junit.jupiter.api.Test;

class DisableSpawnTest {

    /**
     * Takes the handler as a method reference such as bat::onSpawn and builds a new event on each
     * call, so no cancel carries over between checks.
     */
    private static boolean cancelled(Consumer<CreatureSpawnEvent> handler, EntityType type, SpawnReason reason) {
        CreatureSpawnEvent event = new CreatureSpawnEvent(type, reason);
        handler.accept(event);
        return event.isCancelled();
    }

    @Test
    void batsSpawnOnlyForOtherReasonsThanNature() {
        Bat bat = new Bat(null);
        assertTrue(cancelled(bat::onSpawn, EntityType.BAT, SpawnReason.NATURAL));
        assertFalse(cancelled(bat::onSpawn, EntityType.BAT, SpawnReason.RAID));
        // A natural spawn of another type must stay uncancelled, which shows the listener checks
        // the entity type as well as the reason.
        assertFalse(cancelled(bat::onSpawn, EntityType.PIGLIN_BRUTE, SpawnReason.NATURAL));
    }

    @Test
    void piglinBrutesSpawnOnlyForOtherReasonsThanNature() {
        BrutalPiglin piglin = new BrutalPiglin(null);
        assertTrue(cancelled(piglin::onSpawn, EntityType.PIGLIN_BRUTE, SpawnReason.NATURAL));
        assertFalse(cancelled(piglin::onSpawn, EntityType.PIGLIN_BRUTE, SpawnReason.RAID));
        assertFalse(cancelled(piglin::onSpawn, EntityType.BAT, SpawnReason.NATURAL));
    }

    @Test
    void aRaidLetsAboutOneEvokerInFiveThrough() {
        EvokerRaid raid = new EvokerRaid(null);
        // The outcome is random, so 1000 raid spawns are counted against a wide band instead of
        // one exact number.
        int through = 0;
        for (int i = 0; i < 1000; i++) {
            if (!cancelled(raid::onSpawn, EntityType.EVOKER, SpawnReason.RAID)) {
                through++;
            }
        }
        // 21 in 102 let through: about 206 of 1000, far inside these bounds
        assertTrue(through > 130 && through < 290, through + " of 1000 let through");
        for (int i = 0; i < 100; i++) {
            assertFalse(cancelled(raid::onSpawn, EntityType.EVOKER, SpawnReason.NATURAL));
        }
    }
}
