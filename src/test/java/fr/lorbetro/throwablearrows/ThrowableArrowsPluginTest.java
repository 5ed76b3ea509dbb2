/*
 * Drives the plugin by calling its handler and command methods directly with stub events, since
 * the stub plugin manager dispatches nothing. JUnit makes a new instance for each test, so every
 * test gets a fresh server, world, player and plugin from the field initializers. enable writes
 * config.yml into the temporary folder before init and onEnable read it. rightClick equips a
 * two-arrow stack with the given item model and sends a right-click in air.
 */
package fr.lorbetro.throwablearrows;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThrowableArrowsPluginTest {

    /**
     * One throwable, keyed by the item model test:spear, with 6.5 damage.
     */
    private static final String SPEAR = "throwables:\n  test:spear: {damage: 6.5}\n";

    @TempDir
    Path dataFolder;
    private final Server server = new Server();
    private final World world = server.getWorlds().get(0);
    private final Player player = new Player(world, "Steve", true);
    private final ThrowableArrowsPlugin plugin = new ThrowableArrowsPlugin();

    private void enable(String config) throws Exception {
        // With no config written, saveDefaultConfig copies the bundled /config.yml into the empty
        // folder.
        if (config != null) {
            Files.writeString(dataFolder.resolve("config.yml"), config);
        }
        plugin.init(server, "ThrowableArrows", dataFolder.toFile());
        plugin.onEnable();
    }

    private PlayerInteractEvent rightClick(String model) {
        ItemStack item = new ItemStack(Material.ARROW, 2);
        item.getItemMeta().setItemModel(NamespacedKey.fromString(model));
        player.getInventory().setItemInMainHand(item);
        PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND);
        plugin.onRightClick(event);
        return event;
    }

    @Test
    void enableWritesDefaultConfigAndRemovesLeftoverThrownArrows() throws Exception {
        enable(null);
        rightClick("minecraft:arrow");
        Arrow thrown = (Arrow) world.getEntities().get(0);
        // Enabling the same plugin and world again means onEnable must remove the arrow still in
        // flight.
        enable(null);
        assertFalse(thrown.isValid());
    }

    @Test
    void rightClickThrowsArrowThatCannotBePickedUpAndDespawns() throws Exception {
        // Bad Key is not a valid namespaced key, but test:spear must still load beside it.
        enable("arrow-speed: 3\ndespawn-seconds: 2\nthrowables:\n  Bad Key: {}\n  test:spear: {}\n");
        assertTrue(rightClick("test:spear").isCancelled());
        assertEquals(1, player.getInventory().getItemInMainHand().getAmount());
        Arrow arrow = (Arrow) world.getEntities().get(0);
        // The stub eye direction is (0, 0, 1), so the speed equals arrow-speed 3.
        assertEquals(3.0, arrow.getVelocity().length());
        assertEquals(AbstractArrow.PickupStatus.DISALLOWED, arrow.getPickupStatus());
        // A second throw straight after the first must add no entity.
        rightClick("test:spear");
        assertEquals(1, world.getEntities().size());
        // despawn-seconds 2 is 40 ticks, so the arrow is still alive at tick 39 and gone at tick
        // 40.
        server.getScheduler().tick(39);
        assertTrue(arrow.isValid());
        server.getScheduler().tick(1);
        assertFalse(arrow.isValid());
    }

    @Test
    void thrownArrowDealsConfiguredDamage() throws Exception {
        enable(SPEAR);
        rightClick("test:spear");
        // The thrown arrow is the damager, and its starting damage of 2 must become the configured
        // 6.5.
        EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(world.getEntities().get(0), 2);
        plugin.onThrowableArrowDamage(event);
        assertEquals(6.5, event.getDamage());
    }

    @Test
    void reloadCommandRereadsEditedFile() throws Exception {
        enable(SPEAR);
        // Adds test:axe under throwables, so the reload should count two entries.
        Files.writeString(dataFolder.resolve("config.yml"), SPEAR + "  test:axe: {}\n");
        plugin.onCommand(player, new Command("throwablearrow"), "throwablearrow", new String[] {"reload"});
        assertEquals("§7Throwable arrows : §f2", player.getMessages().get(1));
    }
}
