// Stand-in for the Paper API.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private int currentTick;

    public int getCurrentTick() { return currentTick; }

    /**
     * Returns no task handle, unlike Bukkit's BukkitTask.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(task, currentTick + delay);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Runnable task : List.copyOf(tasks.keySet())) {
                if (tasks.get(task) <= currentTick) {
                    tasks.remove(task);
                    task.run();
                }
            }
        }
    }
}
