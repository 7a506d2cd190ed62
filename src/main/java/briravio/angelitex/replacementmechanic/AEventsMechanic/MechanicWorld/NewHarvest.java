/*
 * Listens for player right-clicks on blocks and harvests fully grown crops in place. It acts only
 * when the player holds either of two permissions and the clicked block's type name is in a
 * six-entry crop list. It breaks the crop naturally, so it drops its items, then sets the same
 * block type back, which replants it. Cocoa's facing is saved before the break and put back
 * afterwards. A static initializer fills an integer table and then a string table, and the
 * constructor copies the first six strings into the crop list, so both tables must be ready before
 * any instance exists.
 */
package briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ReplacementMechanic;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Ageable;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class NewHarvest implements Listener{

    public ReplacementMechanic plugin;
    /**
     * These are set on each harvested click and read within that same call; afterwards they still
     * hold the values from the last harvest.
     */
    private Player player;
    private Block block;
    private Material itemMat;
    private List<String> cropList;

    
    public NewHarvest(ReplacementMechanic plugin){
        this.plugin = plugin;
        // Slots 0 to 5 of the string table become the crop names, which are compared with
        // Material.toString(), the enum constant name.
        this.cropList = Arrays.asList(
            stringTable[0],
            stringTable[1],
            stringTable[2],
            stringTable[3],
            stringTable[4],
            stringTable[5]
        );
    }

    /**
     * The nine values filled by initIntConstants. Slot 8 is both the string table's length and the
     * DES key length, and slot 3 is the cipher mode.
     */
    private static int[] intConstants;
    private static String[] stringTable;
    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event){
        Player player = event.getPlayer();
        // Either permission is enough; their nodes are in string table slots 6 and 7.
        boolean permissionConf = player.hasPermission(stringTable[6]);
        boolean permissionAddi = player.hasPermission(stringTable[7]);

        if(permissionConf || permissionAddi){
            if(event.getAction().equals(Action.RIGHT_CLICK_BLOCK)){
                // The action is checked first because getClickedBlock is only guaranteed non-null
                // for RIGHT_CLICK_BLOCK.
                if(cropList.contains(event.getClickedBlock().getType().toString())){
                    this.player = event.getPlayer();
                    this.block = event.getClickedBlock();
                    BlockData blockData = this.block.getBlockData();
                    BlockFace facing = null;

                    // The facing must be read before the break, because setType gives the new
                    // block default data and the direction is lost.
                    if(this.block.getType() == Material.COCOA){
                        Directional directional = (Directional) this.block.getBlockData();
                        facing = directional.getFacing();
                    }
                    
                    if(blockData instanceof Ageable){
                        Ageable ageable = (Ageable) blockData;
                        // Only a crop at its maximum age is harvested; a younger crop is left as
                        // it is.
                        if(ageable.getAge() == ageable.getMaximumAge()){
                            itemMat = this.block.getType();
                            // breakNaturally drops the crop's items and leaves air, and setType
                            // then replants the same type with default data.
                            this.block.breakNaturally();
                            this.block.setType(itemMat);
                            if(facing != null){
                                // Vuelve a obtener el BlockData después de cambiar el bloque
                                blockData = this.block.getBlockData();
                                Directional newDirectional = (Directional) blockData;
                                newDirectional.setFacing(facing);
                                this.block.setBlockData(newDirectional);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Base64-decodes the text, then XORs each character with the key, repeating the key
     * cyclically. With a 3-character key, positions 0 to 4 use key characters 0, 1, 2, 0, 1.
     */
    private static String xorDecode(String encoded, String key) {
        byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        String decoded = new String(bytes, StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : decoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return sb.toString();
    }
    private static String decryptDes(String ciphertext, String key) {
        try {
            // The key is the digest of the key text cut to 8 bytes, which is the DES key size. Any
            // exception prints its trace and returns null, so that table slot holds null.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    private static String decryptWithDigestKey(String ciphertext, String key) {
        try {
            // Unlike decryptDes, the full digest is used as the key bytes, without truncation.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(decodedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    static {
        // This runs first because initStrings and all three decoders index intConstants.
        initIntConstants();
        initStrings();
    }
    private static void initStrings() {
        // The table has eight slots, and the assignments below fill indexes 0 to 7 once each,
        // though not in order.
        NewHarvest.stringTable = new String[NewHarvest.intConstants[8]];
        NewHarvest.stringTable[NewHarvest.intConstants[1]] = decryptDes("", "");
        NewHarvest.stringTable[NewHarvest.intConstants[2]] = decryptWithDigestKey("", "");
        NewHarvest.stringTable[NewHarvest.intConstants[3]] = decryptWithDigestKey("", "");
        NewHarvest.stringTable[NewHarvest.intConstants[4]] = decryptWithDigestKey("", "");
        NewHarvest.stringTable[NewHarvest.intConstants[5]] = decryptWithDigestKey("", "");
        NewHarvest.stringTable[NewHarvest.intConstants[6]] = decryptWithDigestKey("", "");
        NewHarvest.stringTable[NewHarvest.intConstants[0]] = xorDecode("", "");
        NewHarvest.stringTable[NewHarvest.intConstants[7]] = decryptDes("", "");
    }
    private static void initIntConstants() {
        (NewHarvest.intConstants = new int[9])[0] = 6;
        // Most slots hold their own index minus one. The exceptions are slot 0, which holds 6, and
        // slots 7 and 8, which hold their own index.
        NewHarvest.intConstants[1] = 0;
        NewHarvest.intConstants[2] = 1;
        // también se usa como modo de descifrado del Cipher
        NewHarvest.intConstants[3] = 2;
        NewHarvest.intConstants[4] = 3;
        NewHarvest.intConstants[5] = 4;
        NewHarvest.intConstants[6] = 5;
        NewHarvest.intConstants[7] = 7;
        NewHarvest.intConstants[8] = 8;
    }
}
