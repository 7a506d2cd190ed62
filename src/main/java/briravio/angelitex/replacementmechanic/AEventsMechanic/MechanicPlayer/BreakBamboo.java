/*
 * Listens for projectiles landing on bamboo and turns the hit into block breaks and item drops,
 * each switched by a boolean read from the plugin config on every hit. The static block fills the
 * constant table first, then decodes three config keys into s, shared by all instances. The
 * handler reads the toggles, keeps only bamboo hits, then hands the world changes to plugin.sync
 * as lambdas capturing the hit block, its world and location. Arrows either break the block
 * outright or, with the chance toggle on, roll two numbers deciding the bamboo drop and the
 * arrow's loss.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicPlayer;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;
import briravio.angelitex.replacementmechanic.Tools.UTools;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Trident;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.inventory.ItemStack;

public class BreakBamboo implements Listener {
    private ReplacementMechanic plugin;
    private static String[] s;
    private static int[] i;

    // 帮手 start
    static{
        // Order matters: initStringArray sizes and indexes s through i, so i must be filled first.
        initIntArray();
        initStringArray();

    }
    private static boolean greaterOrEqual(int first,int second){
        return first>=second;
    }
    private static boolean lessOrEqual(int m,int n){
        return m<=n;
    }
    /**
     * Hashes the key with a MessageDigest, keeps the first 8 bytes (i[9]) as the DES key and
     * decrypts the Base64 text; i[2] is 2, the value of Cipher.DECRYPT_MODE. Any failure prints
     * the trace and returns null.
     */
    private static String decryptDes(String encrypted,String key){
        try{
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), i[9]), "DES");
            Cipher cipher=Cipher.getInstance("DES");
            cipher.init(i[2],keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like decryptDes but uses the full digest as the key, with no truncation; failures also
     * yield null.
     */
    private static String decryptWithDigestKey(String encrypted,String key){
        try{

            SecretKeySpec keySpec =
                    new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher=Cipher.getInstance("");
            cipher.init(i[2],keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),StandardCharsets.UTF_8);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }


    private static boolean isNonZero(int value){
        return value !=0;
    }
    // config keys, decoded at class load
    private static void initStringArray(){
        // Three slots (i[8]), one per toggle read in hit: indexes 0, 1 and 2 feed the arrow,
        // trident and arrow-chance switches.
        s = new String[i[8]];
        s[i[0]] = decryptWithDigestKey("","");
        s[i[1]] = decryptDes("","");
        s[i[2]] = xorDecode("",String.valueOf(""));
    }
    private static boolean isNotNull(Object object){
        return object!=null;
    }
    /**
     * Base64-decodes the text, then XORs each char with the key char at the same position modulo
     * the key length, so a 3-char key repeats every 3 chars. The local i shadows the static table.
     */
    private static String xorDecode(String encoded,String key){
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder=new StringBuilder();
        char[] keyChars=key.toCharArray();
        int i=0;
        for (char ch : encoded.toCharArray()) {
            builder.append((char) (ch^keyChars[i%keyChars.length]));
            i++;
        }
        return String.valueOf(builder);
    }
    private static boolean isZero(int value){
        return value==0;
    }

    private static void initIntArray(){
        i=new int[10];
        i[0]=0;
        i[1]=1;
        i[2]=2;
        i[3]=100;
        i[4]=10;
        i[5]=11;
        i[6]=45;
        i[7]=46;
        i[8]=3;
        i[9]=8;
    }
    // 帮手 end

    public BreakBamboo(ReplacementMechanic plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void hit(ProjectileHitEvent e) {
        // Read on each event rather than cached in a field.
        boolean arrow = plugin.getConfig().getBoolean(s[i[0]]);
        boolean trident = plugin.getConfig().getBoolean(s[i[1]]);
        boolean arrowChance = plugin.getConfig().getBoolean(s[i[2]]);
        Projectile projectile = e.getEntity();
        // no block hit, or not bamboo
        if(isZero(isNotNull(e.getHitBlock()) ? 1 : 0) || isZero(e.getHitBlock().getType().equals(Material.BAMBOO) ? 1 : 0))return;
        // hit bamboo
        Block block = e.getHitBlock();
        Location location = block.getLocation();
        World world = location.getWorld();
        // arrow
        if (isNonZero(projectile instanceof Arrow ? 1 : 0)) {
            if (isZero(arrow ? 1 : 0))return;
            Block hitBlock = e.getHitBlock();
            World w = e.getHitBlock().getWorld();
            Location location1 = e.getHitBlock().getLocation();
            // The task captures e, so e.getEntity() inside it refers to the same projectile
            // whenever the task runs.
            plugin.sync(() -> {
                if (isNonZero(arrowChance ? 1 : 0)) {
                    // rand1 picks the arrow's material drop, rand2 decides bamboo drop versus
                    // arrow loss; both come from UTools.getRandom(1, 100).
                    int rand1 = UTools.getRandom(i[1], i[3]);
                    int rand2 = UTools.getRandom(i[1], i[3]);
                    // 10% bamboo dropped
                    if (lessOrEqual(rand2,i[4])) {
                        hitBlock.setType(Material.AIR);
                        w.dropItem(hitBlock.getLocation(), new ItemStack(Material.BAMBOO));
                    }
                    // otherwise the arrow breaks and may drop its materials
                    if (greaterOrEqual(rand2,i[5])) {
                        e.getEntity().remove();
                        // 10% all materials
                        if (lessOrEqual(rand1,i[4])) {
                            w.dropItem(hitBlock.getLocation(), new ItemStack(Material.FLINT, i[1]));
                            w.dropItem(hitBlock.getLocation(), new ItemStack(Material.STICK, i[1]));
                            w.dropItem(hitBlock.getLocation(), new ItemStack(Material.FEATHER, i[1]));
                        }
                        // flint
                        if (lessOrEqual(rand1,i[6]) && greaterOrEqual(rand1,i[5])) {
                            w.dropItem(hitBlock.getLocation(), new ItemStack(Material.FLINT, i[1]));
                        }
                        if (greaterOrEqual(rand1,i[7])) {
                        }

                    }
                } else {
                    // Without the chance toggle every arrow hit breaks the bamboo, drops one stalk
                    // and sprays 100 (i[3]) item-crack particles centred on the block's x and z,
                    // spread 0.3 per axis at speed 0.1.
                    hitBlock.setType(Material.AIR);
                    w.dropItem(hitBlock.getLocation(), new ItemStack(Material.BAMBOO));
                    w.spawnParticle(Particle.ITEM_CRACK, location1.getX() + 0.5, location1.getY(), location1.getZ() + 0.5, i[3], 0.3, 0.3, 0.3, 0.1, new ItemStack(Material.BAMBOO));
                }
            });
        }
        // Checked independently of the arrow branch with its own toggle; a trident always breaks
        // the bamboo with the same drop and particles as the plain arrow case.
        if(isNonZero(projectile instanceof Trident ? 1 : 0)) {
            if(isZero(trident ? 1 : 0))return;
            Block hitBlock = e.getHitBlock();
            World w = e.getHitBlock().getWorld();
            Location location1 = e.getHitBlock().getLocation();
            plugin.sync(()->{
                hitBlock.setType(Material.AIR);
                w.dropItem(hitBlock.getLocation(), new ItemStack(Material.BAMBOO));
                w.spawnParticle(Particle.ITEM_CRACK, location1.getX() + 0.5, location1.getY(), location1.getZ() + 0.5, i[3], 0.3, 0.3, 0.3, 0.1, new ItemStack(Material.BAMBOO));
            });
        }
    }
}
