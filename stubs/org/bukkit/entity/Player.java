// Stand-in for the Paper API.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {

    private final UUID uniqueId = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private final List<String> messages = new ArrayList<>();
    private final World world;
    private final String name;
    private final boolean op;

    public Player(World world, String name, boolean op) {
        this.world = world;
        this.name = name;
        this.op = op;
    }

    public UUID getUniqueId() { return uniqueId; }
    public PlayerInventory getInventory() { return inventory; }
    /**
     * Always faces +z, whichever way the player looks.
     */
    public Location getEyeLocation() { return new Location(); }
    public void sendMessage(String message) { messages.add(message); }
    public List<String> getMessages() { return messages; }
    public boolean hasPermission(String permission) { return op; }
    public String getName() { return name; }

    /**
     * Always makes an Arrow, whatever type is asked for, whereas Bukkit spawns that type.
     */
    public <T extends Arrow> T launchProjectile(Class<T> type, Vector velocity) {
        Arrow arrow = new Arrow();
        arrow.setVelocity(velocity);
        return type.cast(world.addEntity(arrow));
    }
}
