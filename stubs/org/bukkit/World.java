// Stand-in for the Paper API.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {

    private final List<Entity> entities = new ArrayList<>();

    public <T extends Entity> T addEntity(T entity) {
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        return entities.stream().filter(Entity::isValid).toList();
    }
}
