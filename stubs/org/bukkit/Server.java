// Stand-in for the Paper API.
package org.bukkit;

import java.io.File;
import java.util.List;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import fr.lorbetro.throwablearrows.ThrowableArrowsPlugin;

public class Server {

    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();

    public List<World> getWorlds() { return List.of(world); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public int getCurrentTick() { return scheduler.getCurrentTick(); }

    /**
     * Not in Paper: a main that enables the plugin against plugins/ThrowableArrows without a real
     * server.
     */
    public static void main(String[] args) {
        ThrowableArrowsPlugin plugin = new ThrowableArrowsPlugin();
        plugin.init(new Server(), "ThrowableArrows", new File("plugins/ThrowableArrows"));
        plugin.onEnable();
    }
}
