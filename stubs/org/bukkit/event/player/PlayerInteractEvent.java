// Stand-in for the Paper API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {

    private final Player player;
    private final Action action;
    private final EquipmentSlot hand;

    public PlayerInteractEvent(Player player, Action action, EquipmentSlot hand) {
        this.player = player;
        this.action = action;
        this.hand = hand;
    }

    public Player getPlayer() { return player; }
    public Action getAction() { return action; }
    public EquipmentSlot getHand() { return hand; }
    /**
     * Always the main-hand item, even for an OFF_HAND event, unlike Bukkit.
     */
    public ItemStack getItem() { return player.getInventory().getItemInMainHand(); }
    /**
     * This setter and the next store nothing here.
     */
    public void setUseItemInHand(Result useItemInHand) { }
    public void setUseInteractedBlock(Result useInteractedBlock) { }
}
