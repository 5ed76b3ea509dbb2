// Stand-in for the Paper API.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {

    /**
     * Accepts any key, whereas Bukkit throws on an invalid one.
     */
    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey("minecraft", key);
    }

    public static NamespacedKey fromString(String text) {
        if (!text.matches("([a-z0-9._-]+:)?[a-z0-9/._-]+")) {
            return null;
        }
        String[] parts = text.split(":");
        return parts.length == 1 ? minecraft(text) : new NamespacedKey(parts[0], parts[1]);
    }
}
