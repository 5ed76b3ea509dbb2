// Stand-in for the Paper API.
package org.bukkit.inventory.meta;

import org.bukkit.NamespacedKey;

public class ItemMeta {

    private NamespacedKey itemModel;

    public boolean hasItemModel() { return itemModel != null; }
    public NamespacedKey getItemModel() { return itemModel; }
    public void setItemModel(NamespacedKey itemModel) { this.itemModel = itemModel; }
}
