/*
 * Tracks pairs of players who are fighting, so that quitting or dying during a fight costs the
 * player max health. On enable it registers the event listener, the settimeout command and a
 * countdown task that runs every 20 ticks. It then loads the timeout from config and saves it
 * back. The listener and the task share combatLogs, and CombatLog reads maxTime when it is
 * created.
 */
package me.welvotec.lifestealcombatlog;

import java.util.ArrayList;
import java.util.List;

import me.welvotec.lifestealcombatlog.classes.CombatLog;
import me.welvotec.lifestealcombatlog.commands.SetCombatTimeout;
import me.welvotec.lifestealcombatlog.listeners.Listeners;
import me.welvotec.lifestealcombatlog.tasks.TimerTicker;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public final class LifestealCombatLog extends JavaPlugin {

    /**
     * Listeners and TimerTicker replace this field with a new list rather than editing it, so
     * other code must re-read the field instead of holding on to the old list.
     */
    public List<CombatLog> combatLogs = new ArrayList<>();
    /**
     * Static so CombatLog can read it when built; counted in ticker runs, one per second, and
     * stays 30 when config has no "timeout".
     */
    public static Integer maxTime = 30;
    String consolePrefix = ChatColor.AQUA+"[Lifesteal Combat Log] ";
    public static String combatStartMsg = ChatColor.RED+"You are now in combat with ";
    public static String combatEndMsg = ChatColor.GREEN+"You are no longer in combat with ";

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(new Listeners(this),this);
        getCommand("settimeout").setExecutor(new SetCombatTimeout(this));
        // Delay 0 makes the first run immediate; a period of 20 ticks makes it run once a second.
        new TimerTicker(this).runTaskTimer(this, 0, 20);
        if(getConfig().contains("timeout")) {
            maxTime = getTimeout();
        }
        // Writes maxTime back even when it was just loaded, so a config without "timeout" gets the
        // default 30 saved.
        setTimeout(maxTime);
        getServer().getConsoleSender().sendMessage(consolePrefix+ChatColor.GREEN+"Loaded successfully! ");
    }

    @Override
    public void onDisable() {
        getServer().getConsoleSender().sendMessage(consolePrefix+ChatColor.RED+"Shutdown successfully. ");
    }

    public Integer getTimeout() {
        // The cast expects the stored value to be an Integer; onEnable only calls this after
        // checking that the key exists.
        return (Integer) getConfig().get("timeout");
    }

    public void setTimeout(Integer timeout) {
        maxTime=timeout;
        getConfig().set("timeout", timeout);
        saveConfig();
    }
}
