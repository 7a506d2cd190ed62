/*
 * Stops shift-left-clicks on a lava bucket while the player's own inventory view (type CRAFTING)
 * is open, cancelling the click and clearing the cursor.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicPlayer;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class LavaTrash implements Listener {
    private ReplacementMechanic plugin;
    private static int[] intConstants;
    static {
        initIntConstants();
    }
    private static void initIntConstants() {
        intConstants = new int[1];
        intConstants[0] = 1;
    }

    private static boolean isNotNull(Object v){
        return v!=null;
    }

    /**
     * Reference comparison; it works here because both arguments are enum constants.
     */
    private static boolean same(Object obj1, Object obj2) {
        return obj1 == obj2;
    }

    private static boolean nonZero(int y){
        return y!=0;
    }

    public LavaTrash(ReplacementMechanic plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent event){
        // Every condition must hold; the null checks precede getType, so a click outside any
        // inventory or on an empty slot is ignored instead of dereferenced.
        if(
                same(event.getInventory().getType(),InventoryType.CRAFTING)
                &&
                        (
                                isNotNull(event.getClickedInventory())
                        ) && isNotNull(event.getCurrentItem()) && same(
                event.getCurrentItem().getType(),
                Material.LAVA_BUCKET
        ) &&
                (
                        nonZero(event.isLeftClick()?1:0)
                ) && (
                nonZero(
                        event.isShiftClick()?1:0
                )
        )){
            // intConstants[0] is 1, so this always cancels.
            event.setCancelled(intConstants[0]!=0);
            // Replaces whatever the cursor held with air after the cancel.
            event.getWhoClicked().setItemOnCursor(new ItemStack(Material.AIR));
        }
    }



}
