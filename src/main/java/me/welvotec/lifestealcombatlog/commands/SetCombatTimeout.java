/*
 * Handles settimeout: an operator with no argument sees the current timeout, and with an argument
 * sets it through the plugin so it is saved to config.
 */
package me.welvotec.lifestealcombatlog.commands;

import me.welvotec.lifestealcombatlog.LifestealCombatLog;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class SetCombatTimeout implements CommandExecutor {

    LifestealCombatLog plugin;

    public SetCombatTimeout(LifestealCombatLog plugin) {
        this.plugin=plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender.isOp()) {
            if(args.length==0) {
                sender.sendMessage(ChatColor.YELLOW+"Current timeout is "+ChatColor.BOLD+LifestealCombatLog.maxTime+".");
            }else {
                try {
                    // Any int parses, zero and negatives included; logs then started get that
                    // value and end on the first ticker run.
                    plugin.setTimeout(Integer.parseInt(args[0]));
                    sender.sendMessage(ChatColor.GREEN+"Changed timeout to "+ChatColor.BOLD+LifestealCombatLog.maxTime+".");
                }catch(NumberFormatException e) {
                    // Returning false makes Bukkit show the command's usage text for input that is
                    // not a number.
                    return false;
                }
            }
        }else {
            sender.sendMessage(ChatColor.RED+"You must do not have permission to use this command.");
        }
        return true;
    }
}
