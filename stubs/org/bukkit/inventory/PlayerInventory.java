// Stand-in for the Paper API.
package org.bukkit.inventory;

public class PlayerInventory {

    private ItemStack itemInMainHand;

    /**
     * Null until set, unlike Bukkit.
     */
    public ItemStack getItemInMainHand() { return itemInMainHand; }
    public void setItemInMainHand(ItemStack item) { itemInMainHand = item; }
}
