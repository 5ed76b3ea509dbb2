// Stand-in for the Paper API.
package org.bukkit.entity;

import org.bukkit.persistence.PersistentDataContainer;

public class Entity {

    private final PersistentDataContainer persistentDataContainer = new PersistentDataContainer();
    private boolean dead;

    public PersistentDataContainer getPersistentDataContainer() { return persistentDataContainer; }
    public void remove() { dead = true; }
    public boolean isDead() { return dead; }
    /**
     * Only remove() affects this here, whereas Bukkit also reports unloaded entities as invalid.
     */
    public boolean isValid() { return !dead; }
}
