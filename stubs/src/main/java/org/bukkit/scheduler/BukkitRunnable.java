/*
 * Stands in for the Bukkit API: a task that the scheduler runs.
 */
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {
}
