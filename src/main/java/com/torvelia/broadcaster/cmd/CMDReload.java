package com.torvelia.broadcaster.cmd;

import com.torvelia.broadcaster.Broadcast;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDReload implements CommandExecutor {
    public Broadcast broadcast;

    public CMDReload(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("bcreload")) {
            if (sender.hasPermission("broadcaster.reload")) {
                sender.sendMessage(ChatColor.GREEN + "Broadcaster reloading...");
                broadcast.reload();
                sender.sendMessage(ChatColor.GREEN + "Broadcaster reloaded!");
                return true;
            }
        }
        // Senders without the permission get no reply at all.
        return false;
    }
}
