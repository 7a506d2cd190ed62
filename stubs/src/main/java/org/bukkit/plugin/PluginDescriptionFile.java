// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// What a plugin.yml says of its plugin.
public final class PluginDescriptionFile {
    private final Map<?, ?> values;

    public PluginDescriptionFile(InputStream in) {
        values = new Yaml().load(in);
    }

    public String getName() {
        return String.valueOf(values.get("name"));
    }

    public String getVersion() {
        return String.valueOf(values.get("version"));
    }

    public String getMain() {
        return String.valueOf(values.get("main"));
    }

    public Map<?, ?> getCommands() {
        Object commands = values.get("commands");
        return commands instanceof Map<?, ?> map ? map : Collections.emptyMap();
    }
}
