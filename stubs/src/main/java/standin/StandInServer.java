// Stand-in for the Bukkit server, not the real one: loads one plugin jar as a server does and
// reports what became of it.
package standin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {
    private StandInServer() {
    }

    // Reads the jar's plugin.yml, constructs its main class and enables it. A plugin that fails
    // is reported and the server goes on, so this exits normally either way.
    public static void main(String[] args) throws Exception {
        File jar = new File(args[0]);
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        String plugin = description.getName() + " v" + description.getVersion();
        System.out.println("[Server] Loading " + plugin + " (" + description.getMain() + ")");
        try {
            JavaPlugin instance = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
            System.out.println("[Server] Enabling " + plugin);
            instance.onEnable();
            System.out.println("[Server] Enabled " + plugin);
        } catch (Throwable e) {
            System.out.println("[Server] Could not load " + plugin + ":");
            e.printStackTrace(System.out);
        }
    }
}
