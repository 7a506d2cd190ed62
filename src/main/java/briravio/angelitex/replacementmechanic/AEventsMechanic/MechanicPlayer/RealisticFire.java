package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicPlayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class RealisticFire implements Listener {
    private ReplacementMechanic plugin;
    static {
    fpolanSlot(); staticXjson00getxbins();
    }
    private static String str(String value, String key) {
        try{
            SecretKeySpec keyCur = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                        key.getBytes(StandardCharsets.UTF_8)), b1[4]), "DES")
            ;Cipher cTh = Cipher.getInstance("DES");
            cTh.init(b1[5],keyCur);return new String(cTh.doFinal(Base64.getDecoder()
                    .decode(value.getBytes(StandardCharsets.UTF_8))
                    ),StandardCharsets.UTF_8)
            ;
        }catch (Exception enGtx){ enGtx.printStackTrace();
        } return null;
    }
    private static int [] b1;
    private static String[] ss;

    private static boolean greater(int first, int second){
        return first > second;
    }

    private static boolean compare(int first, int second){
        return first <= second;
    }

    private static boolean compareInstance(Object first, Object second){
        return first==second;
    }

    private static void fpolanSlot() {
        b1 = new int[6];
        b1[0] = 10;
        b1[1] = 100;
        b1[2] = 1;
        b1[3] = 0;
        b1[4] = 8;
        b1[5] = 2;
    }

    public RealisticFire(ReplacementMechanic plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        int fireTick = e.getPlayer().getFireTicks();
        // only while the player burns for more than b1[0] ticks

        if(greater(fireTick, b1[0])){
            int value = new Random().nextInt(b1[1]) + b1[2];
            Player p = e.getPlayer();
            int chance = plugin.getConfig().getInt(ss[b1[3]]);
            if(compare(value, chance)){
                Block b = p.getLocation().getBlock();
                if(compareInstance(b.getType(),Material.AIR)){
                    b.setType(Material.FIRE);
                }
            }
        }
    }

    // config key, decoded at class load
    private static void staticXjson00getxbins() {
        ss = new String[b1[2]];
        ss[b1[3]] = str("", "");
    }
}
