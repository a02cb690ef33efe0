// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private final FileConfiguration config = new FileConfiguration();
    private Server server;
    private Path configFile;

    public void init(Server server, Path configFile) throws IOException {
        this.server=server;
        this.configFile=configFile;
        // Unlike Bukkit, no default config.yml from the jar is merged; a missing file leaves the
        // config empty.
        if(Files.exists(configFile)) {
            config.putAll(new Yaml().load(Files.readString(configFile)));
        }
    }

    public abstract void onEnable();

    public abstract void onDisable();

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, new Yaml().dumpAsMap(config));
        }catch(IOException e) {
            e.printStackTrace();
        }
    }
}
