/*
 * Stands in for the Bukkit server's scheduler: repeating tasks counted in ticks, run by the server's tick().
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Integer, Task> tasks = new TreeMap<>();
    private int lastId;
    private long now;

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        // A period below one repeats every tick here, whereas Bukkit runs a task with a negative
        // period only once.
        tasks.put(++lastId, new Task(runnable, now + Math.max(delay, 1), Math.max(period, 1)));
        return lastId;
    }

    public void cancelTask(int id) {
        tasks.remove(id);
    }

    public void tick() {
        now++;
        for (Integer id : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(id);
            if (task != null && task.next <= now) {
                task.next += task.period;
                task.runnable.run();
            }
        }
    }

    private static class Task {
        final Runnable runnable;
        long next;
        final long period;

        Task(Runnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
