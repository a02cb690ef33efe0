// Stand-in for a Minecraft server: loads a plug-in jar, runs console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender();
    final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final JavaPlugin plugin;
    private long ticks;

    public Server(File jar) throws Exception {
        Bukkit.server=this;
        console.setOp(true);
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        ((Map<String, Map<String, String>>) description.get("commands")).forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
        plugin=(JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, Path.of("plugins", (String) description.get("name"), "config.yml"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while((line=in.readLine()) != null && !line.equals("stop")) {
            server.console(line.trim().split(" +"));
        }
        server.plugin.onDisable();
    }

    private void console(String[] words) throws Exception {
        Player player = players.get(words.length > 1 ? words[1] : "");
        switch(words[0]) {
            case "join" -> players.put(words[1], new Player(words[1]));
            case "op" -> player.setOp(true);
            case "give" -> player.getInventory().add(new ItemStack(words[2], Integer.parseInt(words[3])));
            case "hit" -> pluginManager.callEvent(new EntityDamageByEntityEvent(player, players.get(words[2])));
            case "kill" -> pluginManager.callEvent(new PlayerDeathEvent(player));
            case "quit" -> {
                pluginManager.callEvent(new PlayerQuitEvent(player));
                players.remove(words[1]);
            }
            case "wait" -> {
                // Ticks advance only inside wait, twenty per second, each polling every task once;
                // unlike a Bukkit server, no time passes between other console lines.
                for(int i = 0; i < 20*Integer.parseInt(words[1]); i++, ticks++) {
                    tasks.forEach(Runnable::run);
                }
            }
            case "health" -> System.out.println(words[1]+" max health: "+player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
            default -> {
                CommandSender sender = words[0].endsWith(":") ? players.get(words[0].replace(":", "")) : console;
                int at = sender == console ? 0 : 1;
                Command command = commands.get(words[at]);
                if(command == null) {
                    sender.sendMessage("Unknown command.");
                }else {
                    command.execute(sender, words[at], Arrays.copyOfRange(words, at+1, words.length));
                }
            }
        }
    }

    /**
     * Unlike Bukkit's scheduler, no task handle is returned, so a task here can never be
     * cancelled.
     */
    public void runTaskTimer(Runnable task, long delay, long period) {
        long start = ticks+delay;
        tasks.add(() -> {
            if(ticks >= start && (ticks-start)%period == 0) {
                task.run();
            }
        });
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }
}
