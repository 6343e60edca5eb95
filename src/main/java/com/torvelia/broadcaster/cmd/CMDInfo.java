/*
 * Answers the bcinfo command by asking the shared Broadcast object which of its four engines are
 * running, and sends one chat line per running engine to whoever issued it. The Broadcast instance
 * is passed in at construction and only read here.
 */
package com.torvelia.broadcaster.cmd;

import com.torvelia.broadcaster.Broadcast;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDInfo implements CommandExecutor {
    public Broadcast broadcast;

    public CMDInfo(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("bcinfo")) {
            if (sender.hasPermission("broadcaster.info")) {
                if (broadcast.isEngineMode0()) {
                    sender.sendMessage(ChatColor.RED + "There are no Broadcasters currently running");
                }
                if (broadcast.isEngineMode1()) {
                    sender.sendMessage(ChatColor.GREEN + "Broadcaster 1 is currently running");
                }
                if (broadcast.isEngineMode2()) {
                    sender.sendMessage(ChatColor.GREEN + "Broadcaster 2 is currently running");
                }
                if (broadcast.isEngineMode3()) {
                    sender.sendMessage(ChatColor.GREEN + "Broadcaster 3 is currently running");
                }
                if (broadcast.isEngineMode4()) {
                    sender.sendMessage(ChatColor.GREEN + "Broadcaster 4 is currently running");
                }
                return true;
            }
        }
        // Without the permission it ends with false, which Bukkit treats as an unsuccessful command
        // and answers with the command's usage text.
        return false;
    }
}
