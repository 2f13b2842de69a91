// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file read by dotted paths, with defaults for the keys it lacks. */
public class FileConfiguration {
    private final Object values;
    private final Object defaults;

    public FileConfiguration(File file, InputStream defaults) {
        try {
            this.values = file.exists() ? read(new FileInputStream(file)) : null;
            this.defaults = defaults == null ? null : read(defaults);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new Yaml().load(stream);
        }
    }

    private static Object find(Object yaml, String path) {
        for (String key : path.split("\\.")) {
            if (!(yaml instanceof Map)) {
                return null;
            }
            yaml = ((Map<?, ?>) yaml).get(key);
        }
        return yaml;
    }

    private Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /** The list's items as text; an empty list when the path holds no list. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }
}
