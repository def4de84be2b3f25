/*
 * Only the one plugin named by plugin.json on the classpath is loaded and enabled, where the
 * emulator loads each plugin jar found in its plugins folder.
 */
package com.eu.habbo.plugin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in of the emulator's plugin manager: it enables the plugin that plugin.json names, keeps
 * the listeners registered and calls their @EventHandler methods for each fired event.
 */
public class PluginManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("PluginManager");
    private final List<HabboPlugin> plugins = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();

    public HabboPlugin loadPlugin() throws Exception {
        JsonObject info;
        try (Reader reader = new InputStreamReader(PluginManager.class.getClassLoader().getResourceAsStream("plugin.json"), StandardCharsets.UTF_8)) {
            info = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HabboPlugin plugin = (HabboPlugin) Class.forName(info.get("main").getAsString()).getDeclaredConstructor().newInstance();
        LOGGER.info("Loading plugin {} by {}", info.get("name").getAsString(), info.get("author").getAsString());
        this.plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    public void disposePlugins() throws Exception {
        for (HabboPlugin plugin : this.plugins) {
            plugin.onDisable();
        }
        this.plugins.clear();
        this.listeners.clear();
    }

    /**
     * The plugin argument is ignored, and listeners go into one shared list instead of being kept
     * per plugin.
     */
    public void registerEvents(HabboPlugin plugin, EventListener listener) {
        this.listeners.add(listener);
    }

    public void fireEvent(Event event) {
        for (EventListener listener : new ArrayList<>(this.listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        LOGGER.error("Event handler {} failed", method, e);
                    }
                }
            }
        }
    }
}
