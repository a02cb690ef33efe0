// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor {
    /**
     * Bukkit's ChatColor has many more constants than these five.
     */
    GREEN('a'), AQUA('b'), RED('c'), YELLOW('e'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code=code;
    }

    @Override
    public String toString() {
        return "\u00A7"+code;
    }
}
