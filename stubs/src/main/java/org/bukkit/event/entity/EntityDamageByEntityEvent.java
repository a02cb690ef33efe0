// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public record EntityDamageByEntityEvent(Player getDamager, Player getEntity) {
}
