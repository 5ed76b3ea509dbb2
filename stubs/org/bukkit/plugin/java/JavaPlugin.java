// Stand-in for the Paper API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private String name;
    private File configFile;
    private ConfigurationSection config;

    public void init(Server server, String name, File dataFolder) {
        this.server = server;
        this.name = name;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public abstract void onEnable();

    public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

    public Server getServer() { return server; }
    public String getName() { return name; }
    public Logger getLogger() { return Logger.getLogger(name); }
    /**
     * Null until saveDefaultConfig or reloadConfig runs, whereas Bukkit loads the file on first
     * call.
     */
    public ConfigurationSection getConfig() { return config; }

    public void saveDefaultConfig() {
        try {
            if (!configFile.exists()) {
                configFile.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), configFile.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Reloads even when the file already existed, whereas Bukkit's saveDefaultConfig only
        // writes the file.
        reloadConfig();
    }

    public void reloadConfig() {
        try {
            // No defaults from the bundled config.yml are merged in, unlike Bukkit.
            Map<String, Object> values = new Yaml().load(Files.readString(configFile.toPath()));
            config = new ConfigurationSection(values == null ? Map.of() : values);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
