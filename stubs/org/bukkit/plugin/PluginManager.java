// Stand-in for the Paper API.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // No event loop: the tests hand each event to the @EventHandler method.
    }
}
