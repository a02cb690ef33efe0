/*
 * Holds one pair of fighting players' UUIDs and the seconds left before their combat tag ends.
 */
package me.welvotec.lifestealcombatlog.classes;

import java.util.UUID;

import me.welvotec.lifestealcombatlog.LifestealCombatLog;

public class CombatLog {

    public CombatLog(UUID p1, UUID p2) {
        this.p1=p1;
        this.p2=p2;
    }

    public UUID p1;
    public UUID p2;

    public Integer timeLeft = LifestealCombatLog.maxTime;

}
