// Stand-in for Bukkit's AttributeInstance.
package org.bukkit.attribute;

public class AttributeInstance {

    private double baseValue = 20;

    /**
     * Modifiers are ignored; Bukkit's getValue applies them to the base value.
     */
    public double getValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue=baseValue;
    }
}
