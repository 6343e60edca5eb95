/*
 * Stands in for a Bukkit server: a plain console server. It loads each plug-in jar in plugins/ by its
 * plugin.yml, ticks the scheduler 20 times a second, hands console lines to the plug-ins' commands and
 * prints what is sent to the console and every broadcast. Typing stop disables the plug-ins and exits.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final File directory;
    private final Consumer<String> out;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public Server(File directory, Consumer<String> out) {
        this.directory = directory;
        this.out = out;
        // Each new server replaces the static one, whereas Bukkit's setServer throws once a server
        // has been set.
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out::println);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(server::tick, 50, 50, TimeUnit.MILLISECONDS);
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
                server.print(message);
            }

            public boolean hasPermission(String name) {
                return true;
            }
        };
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.dispatch(console, line);
        }
        server.stop();
        System.exit(0);
    }

    @SuppressWarnings("unchecked")
    public synchronized JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        declared.forEach((command, keys) -> commands.put(command.toLowerCase(), new PluginCommand(command, (String) keys.get("usage"))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(this, name, new File(directory, "plugins/" + name));
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public synchronized void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public synchronized void tick() {
        scheduler.tick();
    }

    public synchronized void stop() {
        // Only calls onDisable and leaves the plug-ins' scheduled tasks running, whereas Bukkit
        // also cancels a disabled plug-in's tasks.
        plugins.forEach(JavaPlugin::onDisable);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public void broadcastMessage(String message) {
        // Only prints the line and returns nothing, unlike Bukkit, which sends it to every
        // permitted player and returns how many received it.
        print(message);
    }

    public void print(String line) {
        out.accept(line);
    }
}
