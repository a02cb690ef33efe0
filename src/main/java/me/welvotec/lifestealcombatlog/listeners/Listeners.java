/*
 * Opens or refreshes a combat log when one player directly hits another, and closes the player's
 * logs on death or quit. Closing each log moves 2 points of max-health base value from the player
 * to the other fighter, if that fighter is online. Quitting while tagged also drops the leaver's
 * whole inventory where they stood. Logs live in the plugin's shared list, which removeRelatedLogs
 * swaps for a filtered copy.
 */
package me.welvotec.lifestealcombatlog.listeners;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.welvotec.lifestealcombatlog.LifestealCombatLog;
import me.welvotec.lifestealcombatlog.classes.CombatLog;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class Listeners implements Listener {

    LifestealCombatLog plugin;

    public Listeners(LifestealCombatLog plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerDamagePlayer(EntityDamageByEntityEvent e) {
        // A hit whose damager is a projectile or any other non-player entity is ignored.
        if (e.getDamager() instanceof Player && e.getEntity() instanceof Player) {
            Player damager = (Player) e.getDamager();
            Player damagee = (Player) e.getEntity();
            boolean alreadyLogged = false;

            for (CombatLog combatLog : plugin.combatLogs) {
                UUID damagerUUID = damager.getUniqueId();
                UUID damageeUUID = damagee.getUniqueId();

                // The match ignores order, so a hit by B on A refreshes the log made as (A, B);
                // the timer resets and no message is sent again.
                if ((damagerUUID.equals(combatLog.p1) || damagerUUID.equals(combatLog.p2)) && (damageeUUID.equals(combatLog.p1) || damageeUUID.equals(combatLog.p2))) {
                    alreadyLogged = true;
                    combatLog.timeLeft = LifestealCombatLog.maxTime;
                }
            }
            // Start messages go out only when a new pair is logged.
            if (!alreadyLogged) {
                CombatLog newLog = new CombatLog(damager.getUniqueId(), damagee.getUniqueId());
                plugin.combatLogs.add(newLog);
                damager.sendMessage(LifestealCombatLog.combatStartMsg + damagee.getDisplayName() + "!");
                damagee.sendMessage(LifestealCombatLog.combatStartMsg + damager.getDisplayName() + "!");
            }
        }
    }


    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        // Death goes through the same removal, so dying while tagged also hands health to the
        // opponent.
        removeRelatedLogs(e.getEntity());
    }

    @EventHandler
    public void onDisconnect(PlayerQuitEvent e) {
        Player leaver = e.getPlayer();
        // Logs are removed and health moved before any items drop.
        boolean wasInCombat = removeRelatedLogs(leaver);

        //DROP ITEMS IF IN COMBAT
        if (wasInCombat) {
            // Each non-null stack is dropped naturally and then removed; the clear afterwards
            // empties anything still left.
            for (ItemStack item : leaver.getInventory().getContents()) {
                if (item != null) {
                    leaver.getWorld().dropItemNaturally(leaver.getLocation(), item);
                    leaver.getInventory().remove(item);
                }
            }
            leaver.getInventory().clear();
        }
    }

    //RETURNS IF PLAYER WAS INVOLVED IN A COMBAT LOG
    private boolean removeRelatedLogs(Player plr) {

        UUID plrUUID = plr.getUniqueId();
        Player giftReceiver = null;
        boolean wasInCombat = false;
        // Removals go to this copy so the list being looped over is not changed mid-loop.
        List<CombatLog> tempLogs = new ArrayList<>();
        tempLogs.addAll(plugin.combatLogs);

        for (CombatLog combatLog : plugin.combatLogs) {

            // Bukkit.getPlayer gives null for an offline opponent, who then gets no health and no
            // message.
            if (plrUUID.equals(combatLog.p1)) {
                giftReceiver = Bukkit.getPlayer(combatLog.p2);
            }
            if (plrUUID.equals(combatLog.p2)) {
                giftReceiver = Bukkit.getPlayer(combatLog.p1);
            }

            if (plrUUID.equals(combatLog.p1) || plrUUID.equals(combatLog.p2)) {

                wasInCombat = true;
                tempLogs.remove(combatLog);

                // The new base is built from getValue, the current value, and the cost applies
                // once per matching log, so being in two logs costs 4.
                plr.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(plr.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() - 2);
                if (giftReceiver != null) {
                    giftReceiver.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(giftReceiver.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() + 2);
                }

                // An odd result is rounded up: a value of 19 becomes 17, then 18.
                if (plr.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() % 2 == 1) {
                    plr.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(plr.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() + 1);
                }
                // The receiver gets the same rounding and is told the fight is over.
                if (giftReceiver != null) {
                    if (giftReceiver.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() % 2 == 1) {
                        giftReceiver.getAttribute(Attribute.GENERIC_MAX_HEALTH).setBaseValue(giftReceiver.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue() + 1);
                    }
                    giftReceiver.sendMessage(LifestealCombatLog.combatEndMsg + plr.getDisplayName() + ".");
                }
            }
        }
        // Publishes the filtered copy as the plugin's list.
        plugin.combatLogs = tempLogs;//Transfer list
        return wasInCombat;
    }

}
