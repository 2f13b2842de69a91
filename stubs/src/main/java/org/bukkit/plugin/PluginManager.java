// Stand-in for the Bukkit server API, written for GameModeChanger's build, tests and console; not the real server.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads, enables and disables plug-ins, and hands events to their listeners. */
public class PluginManager {
    private final Server server;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Registered> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    public List<JavaPlugin> getPlugins() {
        return plugins;
    }

    /** Loads each jar in the folder, in name order; one that fails is logged and left out. */
    public void loadPlugins(File folder) {
        File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (jars == null) {
            return;
        }
        Arrays.sort(jars);
        for (File jar : jars) {
            try {
                loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()));
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not load " + jar, e);
            }
        }
    }

    /**
     * Reads plugin.yml from the loader, creates its main class and hands it its description,
     * its data folder plugins/NAME/ and its commands.
     */
    public JavaPlugin loadPlugin(ClassLoader loader) throws Exception {
        PluginDescriptionFile description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException("no plugin.yml");
            }
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(server.getPluginFolder(), description.getName()), loader);
        plugins.add(plugin);
        return plugin;
    }

    public void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            enablePlugin(plugin);
        }
    }

    public void enablePlugin(JavaPlugin plugin) {
        try {
            plugin.setEnabled(true);
        } catch (Throwable e) {
            Bukkit.getLogger().log(Level.SEVERE, "Error enabling " + plugin.getDescription().getName(), e);
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            disablePlugin(plugin);
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.setEnabled(false);
    }

    /** Registers each public @EventHandler method of the listener that takes one event. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new Registered(plugin, listener, method, handler));
            }
        }
        handlers.sort(Comparator.comparing(registered -> registered.handler.priority()));
    }

    /** Hands the event to the handlers of enabled plug-ins that take it, in priority order. */
    public void callEvent(Event event) {
        for (Registered registered : new ArrayList<>(handlers)) {
            if (!registered.plugin.isEnabled() || !registered.method.getParameterTypes()[0].isInstance(event)
                    || (registered.handler.ignoreCancelled() && event.isCancelled())) {
                continue;
            }
            try {
                registered.method.invoke(registered.listener, event);
            } catch (InvocationTargetException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + registered.plugin.getDescription().getName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static class Registered {
        final JavaPlugin plugin;
        final Listener listener;
        final Method method;
        final EventHandler handler;

        Registered(JavaPlugin plugin, Listener listener, Method method, EventHandler handler) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.handler = handler;
        }
    }
}
