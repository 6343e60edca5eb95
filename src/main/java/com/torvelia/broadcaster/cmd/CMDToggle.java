package com.torvelia.broadcaster.cmd;

import com.torvelia.broadcaster.Broadcast;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CMDToggle implements CommandExecutor {
    /**
     * Engine state holder passed in by the plugin; every state read and switch in this class goes
     * through it.
     */
    public Broadcast broadcast;

    public CMDToggle(Broadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("bctoggle")) {
            if (sender.hasPermission("broadcaster.toggle")) {
                // With no arguments there is no mode to read, so the usage line is shown and
                // args[0] is never touched.
                if (args.length < 1) {
                    sender.sendMessage(ChatColor.GRAY + "/bctoggle [on/off/disable] <engine>");
                    return false;
                }
                // Mode words are compared ignoring case, so "ON" and "On" also select this branch.
                if (args[0].equalsIgnoreCase("on")) {
                    if (args.length >= 2) {
                        // Each engine has a pair of branches, the first for the state that needs a
                        // change and the second for the state that doesn't; because the name test
                        // is repeated in both, a name such as "2" skips the engine-1 pair and
                        // lands in the engine-2 pair.
                        if (equalsIgnoreCase(args[1], "one", "1") && !broadcast.isEngineMode1()) { //If broadcaster 1 is not on.
                            sender.sendMessage(ChatColor.GREEN + "Turning on broadcaster 1...");
                            broadcast.enableEngine1();
                            sender.sendMessage(ChatColor.GREEN + "Broadcaster 1 is now enabled.");
                        } else if (equalsIgnoreCase(args[1], "one", "1") && broadcast.isEngineMode1()) { //If broadcaster 1 is already on.
                            // args[1] is echoed as typed, so "/bctoggle on One" reports
                            // "Broadcaster One is already on!".
                            sender.sendMessage(ChatColor.GRAY + "Broadcaster " + args[1] + " is already on!");
                        } else if (equalsIgnoreCase(args[1], "two", "2") && !broadcast.isEngineMode2()) { //If broadcaster 2 is not on.
                            sender.sendMessage(ChatColor.GREEN + "Turning on broadcaster 2...");
                            broadcast.enableEngine2();
                            sender.sendMessage(ChatColor.GREEN + "Broadcaster 2 is now enabled.");
                        } else if (equalsIgnoreCase(args[1], "two", "2") && broadcast.isEngineMode2()) { //If broadcaster 2 is already on.
                            sender.sendMessage(ChatColor.GRAY + "Broadcaster " + args[1] + " is already on!");
                        } else if (equalsIgnoreCase(args[1], "three", "3") && !broadcast.isEngineMode3()) { //If broadcaster 3 is not on.
                            sender.sendMessage(ChatColor.GREEN + "Turning on broadcaster 3...");
                            broadcast.enableEngine3();
                            sender.sendMessage(ChatColor.GREEN + "Broadcaster 3 is now enabled.");
                        } else if (equalsIgnoreCase(args[1], "three", "3") && broadcast.isEngineMode3()) { //If broadcaster 3 is already on.
                            sender.sendMessage(ChatColor.GRAY + "Broadcaster " + args[1] + " is already on!");
                        } else if (equalsIgnoreCase(args[1], "four", "4") && !broadcast.isEngineMode4()) { //If broadcaster 4 is not on.
                            sender.sendMessage(ChatColor.GREEN + "Turning on broadcaster 4...");
                            broadcast.enableEngine4();
                            sender.sendMessage(ChatColor.GREEN + "Broadcaster 4 is now enabled.");
                        } else if (equalsIgnoreCase(args[1], "four", "4") && broadcast.isEngineMode4()) { //If broadcaster 4 is already on.
                            sender.sendMessage(ChatColor.GRAY + "Broadcaster " + args[1] + " is already on!");
                        } else {
                            // Reached when args[1] matches none of the eight accepted names, e.g.
                            // "5" or "five".
                            sender.sendMessage(ChatColor.RED + "Broadcaster \"" + args[1] + "\" does not exsist!");
                            return false;
                        }
                        // Any recognised engine name in on mode, whether it was switched on or
                        // was already on, ends here with true.
                        return true;
                    } else {
                        // Without a second argument there is no engine to act on, so both on and
                        // off modes fall back to the usage line.
                        sender.sendMessage(ChatColor.GRAY + "/bctoggle [on/off/disable] <engine>");
                        return false;
                    }
                } else if (args[0].equalsIgnoreCase("off")) {
                    if (args.length >= 2) {
                        if (equalsIgnoreCase(args[1], "one", "1") && broadcast.isEngineMode1()) { //If broadcaster 1 is on.
                            sender.sendMessage(ChatColor.RED + "Turning off broadcaster 1...");
                            broadcast.disableEngine1();
                            sender.sendMessage(ChatColor.RED + "Broadcaster 1 is now disabled.");
                        } else if (equalsIgnoreCase(args[1], "one", "1") && !broadcast.isEngineMode1()) { //If broadcaster 1 is already off.
                            sender.sendMessage(ChatColor.GRAY + "Broadcaster " + args[1] + " is already off!");
                        } else if (equalsIgnoreCase(args[1], "two", "2") && broadcast.isEngineMode2()) { //If broadcaster 2 is on.
                            sender.sendMessage(ChatColor.RED + "Turning off broadcaster 2...");
                            broadcast.disableEngine2();
                            sender.sendMessage(ChatColor.RED + "Broadcaster 2 is now disabled.");
                        } else if (equalsIgnoreCase(args[1], "two", "2") && !broadcast.isEngineMode2()) { //If broadcaster 2 is already off.
                            sender.sendMessage(ChatColor.GRAY + "Broadcaster " + args[1] + " is already off!");
                        } else if (equalsIgnoreCase(args[1], "three", "3") && broadcast.isEngineMode3()) { //If broadcaster 3 is on.
                            sender.sendMessage(ChatColor.RED + "Turning off broadcaster 3...");
                            broadcast.disableEngine3();
                            sender.sendMessage(ChatColor.RED + "Broadcaster 3 is now disabled.");
                        } else if (equalsIgnoreCase(args[1], "three", "3") && !broadcast.isEngineMode3()) { //If broadcaster 3 is already off.
                            sender.sendMessage(ChatColor.GRAY + "Broadcaster " + args[1] + " is already off!");
                        } else if (equalsIgnoreCase(args[1], "four", "4") && broadcast.isEngineMode4()) { //If broadcaster 4 is on.
                            sender.sendMessage(ChatColor.RED + "Turning off broadcaster 4...");
                            broadcast.disableEngine4();
                            sender.sendMessage(ChatColor.RED + "Broadcaster 4 is now disabled.");
                        } else if (equalsIgnoreCase(args[1], "four", "4") && !broadcast.isEngineMode4()) { //If broadcaster 4 is already off.
                            sender.sendMessage(ChatColor.GRAY + "Broadcaster " + args[1] + " is already off!");
                        } else {
                            sender.sendMessage(ChatColor.RED + "Broadcaster \"" + args[1] + "\" does not exsist!");
                            return false;
                        }
                        // Any recognised engine name in off mode, whether it was switched off or
                        // was already off, ends here with true.
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.GRAY + "/bctoggle [on/off/disable] <engine>");
                        return false;
                    }
                } else if (equalsIgnoreCase(args[0], "disable", "d")) {
                    sender.sendMessage(ChatColor.RED + "Turning off all broadcasters...");
                    broadcast.noEngine();
                    sender.sendMessage(ChatColor.RED + "All broadcasters are now off.");
                    return true;
                } else {
                    // Any first argument other than on, off, disable or d, e.g. "toggle", ends
                    // here.
                    sender.sendMessage(ChatColor.RED + "Broadcaster toggle mode \"" + args[0] + "\" does not exsist!");
                    return false;
                }
            } else {
                sender.sendMessage(ChatColor.DARK_RED + "You do not have permission to use this command!");
            }
        }
        // Reached when permissions are missing, and when the command name isn't bctoggle.
        return false;
    }

    /**
     * Returns true when args equals either spelling ignoring case, e.g. ("TWO", "two", "2") gives
     * true.
     */
    private boolean equalsIgnoreCase(String args, String input1, String input2) {
        if (args.equalsIgnoreCase(input1) || args.equalsIgnoreCase(input2)) {
            return true;
        }
        return false;
    }
}
