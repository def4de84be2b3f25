package dev.quanetix.events;

import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;

import dev.quanetix.websocket.WebSocketManager;

/**
 * Starts the websocket server once the emulator has loaded.
 */
public class EmulatorEvents implements EventListener {
    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) {
        WebSocketManager.getInstance().start();
    }
}
