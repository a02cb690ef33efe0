/*
 * Runs once a second, counting down each log and dropping any that reach zero. Both players are
 * told when both are online. Removal works on a copy that then replaces the shared list.
 */
package me.welvotec.lifestealcombatlog.tasks;

import java.util.ArrayList;
import java.util.List;

import me.welvotec.lifestealcombatlog.LifestealCombatLog;
import me.welvotec.lifestealcombatlog.classes.CombatLog;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class TimerTicker extends BukkitRunnable {


    LifestealCombatLog plugin;


    public TimerTicker(LifestealCombatLog plugin) {
        this.plugin=plugin;
    }

    @Override
    public void run() {

        // Removing from the copy keeps the loop over the real list unchanged.
        List<CombatLog> temp = new ArrayList<>();
        temp.addAll(plugin.combatLogs);

        for (CombatLog combatLog : plugin.combatLogs) {

            // With maxTime 30, a log with no new hits ends on the 30th run.
            combatLog.timeLeft--;

            if (combatLog.timeLeft <= 0) {
                Player p1 = Bukkit.getPlayer(combatLog.p1);
                Player p2 = Bukkit.getPlayer(combatLog.p2);
                // If either player is offline, neither gets the end message, but the log is still
                // removed.
                if (p1 != null && p2 != null) {
                    p1.sendMessage(LifestealCombatLog.combatEndMsg+p2.getDisplayName()+".");
                    p2.sendMessage(LifestealCombatLog.combatEndMsg+p1.getDisplayName()+".");
                }
                temp.remove(combatLog);
            }
        }
        plugin.combatLogs = temp;
    }
}
