// Stand-in for the Bukkit server API, not the real one: only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// A YAML configuration: values read from a file, over defaults read from a resource.
public class FileConfiguration {
    private final Object values;
    private final Object defaults;

    public FileConfiguration(Path file, URL defaults) {
        try {
            this.values = Files.exists(file) ? read(Files.newInputStream(file)) : null;
            this.defaults = defaults == null ? null : read(defaults.openStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object read(InputStream in) throws IOException {
        try (in) {
            return new Yaml().load(in);
        }
    }

    // Follows a dotted path through nested sections; null where a part of it is missing.
    private static Object find(Object section, String path) {
        for (String key : path.split("\\.")) {
            section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
        }
        return section;
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean getBoolean(String path) {
        return get(path) instanceof Boolean value && value;
    }

    public int getInt(String path) {
        return get(path) instanceof Number value ? value.intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<?> getList(String path) {
        return get(path) instanceof List<?> value ? value : null;
    }
}
