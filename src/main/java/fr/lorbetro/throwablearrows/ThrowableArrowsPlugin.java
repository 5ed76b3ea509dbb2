/*
 * Lets players right-click configured arrow items to throw them as real arrows whose hit damage is
 * fixed per item type. loadSettings builds a map from item-model key to damage. The interact
 * handler resolves the held item to a type, blocks the normal use, applies a per-player tick
 * cooldown, consumes one item and launches a tagged arrow. The damage handler reads that tag back
 * to override the hit's damage. A delayed task and a startup sweep remove tagged arrows, and the
 * reload command rebuilds the settings in place.
 */
package fr.lorbetro.throwablearrows;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.AbstractArrow;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public final class ThrowableArrowsPlugin extends JavaPlugin implements Listener {

    /**
     * Cleared and refilled by loadSettings, so after a reload only the types still in the config
     * remain.
     */
    private final Map<NamespacedKey, ThrowableArrowType> throwableTypes = new HashMap<>();
    /**
     * Holds the server tick of each player's last throw, keyed by UUID.
     */
    private final Map<UUID, Integer> cooldowns = new HashMap<>();

    private NamespacedKey damageKey;
    private NamespacedKey throwableArrowKey;

    private double arrowSpeed;
    private int despawnTicks;
    private int cooldownTicks;
    private boolean vanillaArrowEnabled;

    @Override
    public void onEnable() {
        // Both keys must be set before cleanOldThrowableArrows and the handlers read arrow data
        // with them.
        damageKey = new NamespacedKey(this, "fixed_damage");
        throwableArrowKey = new NamespacedKey(this, "throwable_arrow");

        saveDefaultConfig();
        loadSettings();

        // Sweeps tagged arrows left over in already loaded worlds before the listeners are
        // registered.
        int cleanedArrows = cleanOldThrowableArrows();

        getServer().getPluginManager().registerEvents(this, this);

        getLogger().info("ThrowableArrows actif : " + throwableTypes.size() + " objets lançables chargés.");
        getLogger().info("Anciennes flèches ThrowableArrows supprimées : " + cleanedArrows + ".");
    }

    private void loadSettings() {
        throwableTypes.clear();

        arrowSpeed = getConfig().getDouble("arrow-speed", 2.8);

        // Converts seconds to ticks at 20 per second, so the default 30 gives 600. Zero or less
        // turns off scheduleDespawn.
        despawnTicks = getConfig().getInt("despawn-seconds", 30) * 20;
        // Zero or less turns the cooldown off in both isOnCooldown and setCooldown.
        cooldownTicks = getConfig().getInt("cooldown-ticks", 4);
        vanillaArrowEnabled = getConfig().getBoolean("vanilla-arrow", false);

        if (!getConfig().isConfigurationSection("throwables")) {
            getLogger().warning("Aucune section 'throwables' trouvée dans config.yml.");
            return;
        }

        for (String keyAsString : getConfig().getConfigurationSection("throwables").getKeys(false)) {
            // Returns null for malformed keys; a key without a namespace falls back to the
            // minecraft namespace.
            NamespacedKey modelKey = NamespacedKey.fromString(keyAsString);

            if (modelKey == null) {
                getLogger().warning("Modèle invalide dans config.yml : " + keyAsString);
                continue;
            }

            // An entry without a damage value gets 1.0.
            double damage = getConfig().getDouble("throwables." + keyAsString + ".damage", 1.0);

            throwableTypes.put(modelKey, new ThrowableArrowType(modelKey, damage));
        }
    }

    private int cleanOldThrowableArrows() {
        int removed = 0;

        for (World world : getServer().getWorlds()) {
            for (Entity entity : world.getEntities()) {
                if (!(entity instanceof Arrow arrow)) {
                    continue;
                }

                Byte isThrowableArrow = arrow.getPersistentDataContainer()
                        .get(throwableArrowKey, PersistentDataType.BYTE);

                // Only arrows marked with byte 1 by launchThrowableArrow count; untagged arrows
                // are left alone.
                if (isThrowableArrow != null && isThrowableArrow == 1) {
                    arrow.remove();
                    removed++;
                }
            }
        }

        return removed;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onRightClick(PlayerInteractEvent event) {
        // Ignores the off-hand copy of the click, so one click throws at most once, and
        // consumeOneItem can assume the main hand.
        if (event.getHand() != EquipmentSlot.HAND) {
            return;
        }

        Action action = event.getAction();

        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) {
            return;
        }

        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // Only plain arrow items qualify, even when they carry a custom item model.
        if (item == null || item.getType() != Material.ARROW || item.getAmount() <= 0) {
            return;
        }

        ThrowableArrowType type = findThrowableType(item);

        if (type == null) {
            return;
        }

        // Vanilla use is cancelled before the cooldown check, so a click during cooldown does
        // nothing at all.
        event.setCancelled(true);
        event.setUseItemInHand(Event.Result.DENY);
        event.setUseInteractedBlock(Event.Result.DENY);

        if (isOnCooldown(player)) {
            return;
        }

        // The cooldown is stamped before the item is taken and the arrow is spawned.
        setCooldown(player);
        consumeOneItem(player, item);
        launchThrowableArrow(player, type);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onThrowableArrowDamage(EntityDamageByEntityEvent event) {
        if (!(event.getDamager() instanceof Arrow arrow)) {
            return;
        }

        Double fixedDamage = arrow.getPersistentDataContainer()
                .get(damageKey, PersistentDataType.DOUBLE);

        if (fixedDamage == null) {
            return;
        }

        // Replaces the damage vanilla computed from the arrow's speed. Arrows without the key keep
        // normal damage.
        event.setDamage(fixedDamage);
    }

    private ThrowableArrowType findThrowableType(ItemStack item) {
        ItemMeta meta = item.getItemMeta();

        // An item model takes precedence: an arrow with an unlisted model returns null even when
        // vanilla arrows are enabled.
        if (meta != null && meta.hasItemModel()) {
            return throwableTypes.get(meta.getItemModel());
        }

        // A plain arrow is thrown only if the config also has an entry that parses to
        // minecraft:arrow.
        if (vanillaArrowEnabled && item.getType() == Material.ARROW) {
            return throwableTypes.get(NamespacedKey.minecraft("arrow"));
        }

        return null;
    }

    private boolean isOnCooldown(Player player) {
        if (cooldownTicks <= 0) {
            return false;
        }

        Integer lastUseTick = cooldowns.get(player.getUniqueId());
        int currentTick = getServer().getCurrentTick();

        // With a cooldown of 4 and a last use at tick 100, ticks 100 to 103 are blocked and tick
        // 104 is allowed.
        return lastUseTick != null && currentTick - lastUseTick < cooldownTicks;
    }

    private void setCooldown(Player player) {
        if (cooldownTicks > 0) {
            cooldowns.put(player.getUniqueId(), getServer().getCurrentTick());
        }
    }

    private void consumeOneItem(Player player, ItemStack item) {
        if (item.getAmount() <= 1) {
            // The last item is removed by clearing the main-hand slot rather than setting its
            // amount to zero.
            player.getInventory().setItemInMainHand(null);
        } else {
            item.setAmount(item.getAmount() - 1);
        }
    }

    private void launchThrowableArrow(Player player, ThrowableArrowType type) {
        // Normalising first makes arrowSpeed the exact launch speed, 2.8 blocks per tick by
        // default.
        Vector direction = player.getEyeLocation()
                .getDirection()
                .normalize();

        Arrow arrow = player.launchProjectile(
                Arrow.class,
                direction.multiply(arrowSpeed)
        );

        arrow.setShooter(player);
        // A base of 1 and no critical hit; onThrowableArrowDamage replaces the actual hit damage
        // with the stored value.
        arrow.setDamage(1.0);
        arrow.setCritical(false);
        // Thrown arrows cannot be picked up, so each throw uses up one item.
        arrow.setPickupStatus(AbstractArrow.PickupStatus.DISALLOWED);

        arrow.getPersistentDataContainer().set(
                damageKey,
                PersistentDataType.DOUBLE,
                type.damage()
        );

        // Marker that lets cleanOldThrowableArrows find these arrows after a restart.
        arrow.getPersistentDataContainer().set(
                throwableArrowKey,
                PersistentDataType.BYTE,
                (byte) 1
        );

        scheduleDespawn(arrow);
    }

    private void scheduleDespawn(Arrow arrow) {
        if (despawnTicks <= 0) {
            return;
        }

        getServer().getScheduler().runTaskLater(this, () -> {
            // The arrow may already have been removed by other means before the delay ends.
            if (!arrow.isDead() && arrow.isValid()) {
                arrow.remove();
            }
        }, despawnTicks);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning false lets the server show the command's registered usage.
        if (!command.getName().equalsIgnoreCase("throwablearrow")) {
            return false;
        }

        if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) {
            sender.sendMessage("§cUsage: /throwablearrow reload");
            return true;
        }

        if (!sender.hasPermission("throwablearrow.reload")) {
            sender.sendMessage("§cTu n'as pas la permission d'utiliser cette commande.");
            return true;
        }

        // Re-reads config.yml before rebuilding the map. Arrows already in flight keep the damage
        // stored on them.
        reloadConfig();
        loadSettings();

        sender.sendMessage("§aThrowableArrow reloaded with success.");
        sender.sendMessage("§7Throwable arrows : §f" + throwableTypes.size());

        getLogger().info("Reloaded by " + sender.getName() + ". Throwable arrows : " + throwableTypes.size() + ".");

        return true;
    }

    /**
     * modelKey is stored with each type, but only damage is read.
     */
    private record ThrowableArrowType(NamespacedKey modelKey, double damage) {
    }
}
