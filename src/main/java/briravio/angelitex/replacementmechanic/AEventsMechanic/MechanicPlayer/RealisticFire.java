/*
 * Lets a burning player spread fire: on each move event, a player with more than 10 fire ticks
 * gets a roll from 1 to 100 against a percentage read from the config, and a success sets the
 * block at their position to fire if it is air. The static block fills intConstants before
 * decoding the single config key into strings, since initStrings indexes that table.
 */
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
    initIntConstants(); initStrings();
    }
    /**
     * Hashes the key, keeps 8 bytes (intConstants[4]) as the DES key and decrypts the Base64 text
     * in mode 2, Cipher.DECRYPT_MODE; on any error it prints the trace and returns null.
     */
    private static String decryptDes(String value, String key) {
        try{
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                        key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES")
            ;Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[5],keySpec);return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(value.getBytes(StandardCharsets.UTF_8))
                    ),StandardCharsets.UTF_8)
            ;
        }catch (Exception e){ e.printStackTrace();
        } return null;
    }
    /**
     * Declared without initializers, so they keep the arrays filled by the static block above; an
     * initializer here would run after that block and overwrite them.
     */
    private static int [] intConstants;
    private static String[] strings;

    private static boolean greater(int first, int second){
        return first > second;
    }

    private static boolean lessOrEqual(int first, int second){
        return first <= second;
    }

    private static boolean equal(Object first, Object second){
        return first==second;
    }

    private static void initIntConstants() {
        intConstants = new int[6];
        intConstants[0] = 10;
        intConstants[1] = 100;
        intConstants[2] = 1;
        intConstants[3] = 0;
        intConstants[4] = 8;
        intConstants[5] = 2;
    }

    public RealisticFire(ReplacementMechanic plugin){
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e){
        int fireTick = e.getPlayer().getFireTicks();
        // only while the player burns for more than intConstants[0] ticks

        if(greater(fireTick, intConstants[0])){
            // Uniform over 1 to 100, so a configured chance of 25 succeeds for values 1 to 25, a
            // 25% chance per move event; a chance of 0 or below never fires.
            int value = new Random().nextInt(intConstants[1]) + intConstants[2];
            Player p = e.getPlayer();
            int chance = plugin.getConfig().getInt(strings[intConstants[3]]);
            if(lessOrEqual(value, chance)){
                Block b = p.getLocation().getBlock();
                // Only air is replaced, so fire never overwrites an existing block at the player's
                // position.
                if(equal(b.getType(),Material.AIR)){
                    b.setType(Material.FIRE);
                }
            }
        }
    }

    // config key, decoded at class load
    private static void initStrings() {
        strings = new String[intConstants[2]];
        strings[intConstants[3]] = decryptDes("", "");
    }
}
