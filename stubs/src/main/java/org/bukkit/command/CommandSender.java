// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

public class CommandSender {

    private boolean op;

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean op) {
        this.op=op;
    }

    /**
     * Prints to standard output, where the tests capture it.
     */
    public void sendMessage(String message) {
        System.out.println(message);
    }
}
