/*
 * Serves as the plugin's main class. At load it reads a set of on/off switches and a few display
 * and sound values from the plugin config. On enable it starts the swimming-horse timer, registers
 * one listener per switch that is on, binds the main command and prints a startup message to the
 * console. Config keys and message texts come from a static string table, which three decoding
 * helpers fill before any instance exists, so every field initializer and the constructor can
 * index it.
 */
package briravio.angelitex.replacementmechanic;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import briravio.angelitex.replacementmechanic.ACommands.maincommand;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.DisableSpawn.Bat;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.DisableSpawn.BrutalPiglin;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.DisableSpawn.EvokerRaid;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.NewSwimHorse;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.NewWalkingHorseEvent;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.NewWalkingHorseManager;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.PatMobs.PatCat;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicMobs.PatMobs.PatWolf;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicPlayer.BreakBamboo;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicPlayer.LavaTrash;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicPlayer.RealisticFire;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld.FrozenEnd;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld.NewChestOpen;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld.NewDoorOpen;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld.NewHarvest;
import briravio.angelitex.replacementmechanic.AEventsMechanic.MechanicWorld.RepairAnvil.RepairAnvilEvents;
import briravio.angelitex.replacementmechanic.Tools.Colors;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitTask;

@SuppressWarnings("all")
public final class ReplacementMechanic extends JavaPlugin {
     private ReplacementMechanic plugin;
     /**
      * Built during field initialization with this plugin as its argument; onEnable calls its
      * checkTimer before doing anything else.
      */
     final NewSwimHorse swim= new NewSwimHorse(this);
     /**
      * The only manager instance, handed to NewWalkingHorseEvent, so any state it keeps is shared
      * with that listener.
      */
     final NewWalkingHorseManager walk=new NewWalkingHorseManager();
     final String MESSAGE_ENABLE_PLUGIN;
     /**
      * Public and boxed, so other classes can read or change them; both start as true.
      */
     public Boolean showErrorsOp = true;
     public Boolean showErrorsConsole = true;
     /**
      * Each switch is read from the config during field initialization, which runs before the
      * constructor body and well before onEnable, so later config changes do not affect which
      * listeners get registered. The index here is 0x39^0x38, which is 1; the other XOR indices
      * work the same way, for example 0x5E^0x50 gives 14 and 0x9F^0x94 gives 11.
      */
     boolean horsewalk = getConfig().getBoolean(strings[0x39^0x38]);;
     boolean bbambooenable = getConfig().getBoolean(strings[0x38^0x3A]);
     boolean PatWolf = getConfig().getBoolean(strings[3]);
     boolean PatCat= getConfig().getBoolean(strings[0x11^0x15]);
     public float volumerepair;
     public float pitchrepair;
     public String prefixplugin;
     boolean lavatrash= getConfig().getBoolean(strings[0x60^0x65]);
     boolean EvokerRaid= getConfig().getBoolean(strings[0xB7^0xB1]);
     boolean RealisticFire= getConfig().getBoolean(strings[0xD8^0xDF]);
     boolean BrutalPiglin= getConfig().getBoolean(strings[0x2F^0x27]);
     boolean Bat = getConfig().getBoolean(strings[0xA1^0xA8]);
     /**
      * The element type is left open, so code that reads entries must check each one's type
      * itself.
      */
     public List<?> itemsList;

     boolean NewChestOpen = getConfig().getBoolean(strings[0x5E^0x50]);

     boolean NewHarvest=getConfig().getBoolean(strings[0x20^0x2C]);

     boolean RepairAnvilEvents = getConfig().getBoolean(strings[10]);

     boolean FrozenEnd =getConfig().getBoolean(strings[0x9F^0x94]);
     boolean NewDoorOpen = getConfig().getBoolean(strings[13]);
    public ReplacementMechanic(){
        // The field is final, so it must be assigned here; the plugin version from the description
        // is placed between two color-converted table texts.
        MESSAGE_ENABLE_PLUGIN = String.valueOf(new StringBuilder().append(Colors.normalchat(strings[15])).append(this.getDescription().getVersion()).append(Colors.normalchat(strings[16])));

        // hexchat combines two table strings with a config value, and normalchat is then applied
        // to that whole result.
        prefixplugin = Colors.normalchat(Colors.hexchat(strings[17],strings[18], getConfig().getString(strings[19])));

        // Float.parseFloat throws if the config value is missing or not numeric, and that failure
        // aborts construction of the plugin.
        volumerepair = Float.parseFloat(this.getConfig().getString(strings[20]));

        itemsList= getConfig().getList(strings[21]);
    }
    @Override
    public void onEnable() {
        // The horse timer starts before the default config is saved and before listeners and the
        // command are set up.
        swim.checkTimer();
        saveDefaultConfig();
        Listeners();
        Commands();
        Bukkit.getConsoleSender().sendMessage(MESSAGE_ENABLE_PLUGIN);
    }
    @Override
    public void onDisable() {
        //Base exit plugin
    }

    //Register Listeners
    private void Listeners(){
        // Each block registers its listener only when its switch was true at construction; a
        // switch that is false leaves that mechanic inactive for the whole session.
        if(NewChestOpen) {
            Bukkit.getPluginManager().registerEvents(new NewChestOpen(this), this);
        }
        if(NewDoorOpen){
            Bukkit.getPluginManager().registerEvents(new NewDoorOpen(this),this);
        }
        if(NewHarvest){
            Bukkit.getPluginManager().registerEvents(new NewHarvest(this),this);
        }
        if(FrozenEnd){
            Bukkit.getPluginManager().registerEvents(new FrozenEnd(this),this);
        }
        if (RepairAnvilEvents){
            Bukkit.getPluginManager().registerEvents(new RepairAnvilEvents(this),this);
        }
        if(Bat){
            Bukkit.getPluginManager().registerEvents(new Bat(this),this);
        }
        if(BrutalPiglin){
            Bukkit.getPluginManager().registerEvents(new BrutalPiglin(this),this);
        }
        if(RealisticFire){
            Bukkit.getPluginManager().registerEvents(new RealisticFire(this),this);
        }
        if(lavatrash){
            Bukkit.getPluginManager().registerEvents(new LavaTrash(this),this);
        }
        if (horsewalk){
            // Unlike the other listeners, this one also receives the shared walk manager.
            Bukkit.getPluginManager().registerEvents(new NewWalkingHorseEvent(this,walk),this);
        }
        if(bbambooenable){
            Bukkit.getPluginManager().registerEvents(new BreakBamboo(this),this);
        }
        if(PatWolf){
            Bukkit.getPluginManager().registerEvents(new PatWolf(this),this);
        }
        if(PatCat){
            Bukkit.getPluginManager().registerEvents(new PatCat(this),this);
        }
        if (EvokerRaid){
            Bukkit.getPluginManager().registerEvents(new EvokerRaid(this),this);
        }

    }
    private void Commands(){
        // Bukkit's getCommand returns null for a name not declared in the plugin description, in
        // which case setExecutor throws during enable.
        this.getCommand(strings[0]).setExecutor(new maincommand(this));
    }

    public BukkitTask sync(Runnable task){
        // Schedules the task on the server's main thread for the next tick and returns its handle,
        // so callers can cancel it.
        return Bukkit.getScheduler().runTask(this,task);
    }
    /**
     * Hashes the secret with MessageDigest, keeps the first 0x29^0x21 = 8 bytes because a DES key
     * is 8 bytes long, then Base64-decodes the input, decrypts it and reads the plaintext as
     * UTF-8. Any exception is printed and turned into a null return, so a table entry filled by
     * this helper can be null.
     */
    private static String decryptDesString(String encrypted, String secretKey) {
        try {
            // Generate key from secret key
            MessageDigest md = MessageDigest.getInstance("");
            byte[] keyBytes = md.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(keyBytes, (0x29^0x21)), "DES");

            // Initialize Cipher for decryption
            Cipher cipher = Cipher.getInstance("DES");
            // 0x2A^0x28 is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(0x2A^0x28, key);

            // Decode the encrypted string from base64
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));

            // Decrypt the bytes and return the result as a string
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Works like decryptDesString except that the full digest becomes the key, with no truncation,
     * and the same null-on-failure rule applies.
     */
    private static String decryptCipherString(String encrypted, String secretKey) {
        try {
            // Generate key from secret key
            MessageDigest md = MessageDigest.getInstance("");
            byte[] keyBytes = md.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(keyBytes, "");

            // Initialize Cipher for decryption
            Cipher cipher = Cipher.getInstance("");
            // 0x27^0x25 is also 2, which is decrypt mode.
            cipher.init(0x27^0x25, key);

            // Decode the encrypted string from base64
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));

            // Decrypt the bytes and return the result as a string
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key's characters
     * taken in turn, wrapping around the key. There is no exception handling here, so invalid
     * Base64 throws to the caller.
     */
    private static String decodeXorString(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder res = new StringBuilder();
        char[] charArray = key.toCharArray();
        int charArrayLength = charArray.length;
        int charArrayIndex = 0;

        for (char c : str.toCharArray()) {
            // With a 3-character key, text positions 0, 1, 2 and 3 use key positions 0, 1, 2 and
            // 0, because the running counter is reduced modulo the key length.
            char decodedChar = (char) (c ^ charArray[charArrayIndex++ % charArrayLength]);
            res.append(decodedChar);
        }
        return String.valueOf(res);
    }
    private static String[] strings;
    static {
        initStrings();
    }
    private static void initStrings() {
        // Sized 22 to cover indices 0 through 21, the highest index used by the fields and the
        // constructor.
        strings = new String[22];
        strings[0] = decryptCipherString("", "");
        strings[1] = decodeXorString("", "");
        strings[2] = decodeXorString("", "");
        strings[3] = decryptDesString("", "");
        strings[4] = decryptCipherString("", "");
        strings[5] = decryptCipherString("", "");
        strings[6] = decryptDesString("", "");
        strings[7] = decryptDesString("", "");
        strings[8] = decryptDesString("", "");
        strings[9] = decryptCipherString("", "");
        strings[10] = decryptCipherString("", "");
        strings[11] = decryptCipherString("", "");
        strings[12] = decryptDesString("", "");
        strings[13] = decryptDesString("", "");
        strings[14] = decryptDesString("", "");
        strings[15] = decodeXorString("",
                "");
        strings[16] = decodeXorString("",
                "");
        strings[17] = decryptDesString("", "");
        strings[18] = decryptCipherString("", "");
        strings[19] = decodeXorString("", "");
        strings[20] = decryptCipherString("", "");
        strings[21] = decryptDesString("", "");
    }
}
