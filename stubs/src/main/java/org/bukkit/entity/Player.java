// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {

    private final String name;
    private final UUID uniqueId = UUID.randomUUID();
    private final AttributeInstance maxHealth = new AttributeInstance();
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name) {
        this.name=name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public String getDisplayName() {
        return name;
    }

    /**
     * Ignores the argument; unlike Bukkit, every attribute gives the max-health instance.
     */
    public AttributeInstance getAttribute(Attribute attribute) {
        return maxHealth;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return new World();
    }

    /**
     * A fixed point, whatever the player does.
     */
    public Location getLocation() {
        return new Location(0, 64, 0);
    }

    @Override
    public void sendMessage(String message) {
        super.sendMessage("["+name+"] "+message);
    }
}
