// Stand-in for Bukkit's World.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {

    /**
     * Only prints; Bukkit's World would spawn an item entity.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("Dropped "+item+" at "+location);
    }
}
