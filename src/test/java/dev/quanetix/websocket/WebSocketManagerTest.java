/*
 * Runs the websocket server end to end with the library's own client. Firing EmulatorLoadedEvent
 * starts the server. A client that sends a logged-in user's ticket gets the battle pass view
 * pushed after a mission step, and a client with a wrong ticket has its connection closed by the
 * server. Messages and server-side closes land in one queue that the tests poll.
 */
package dev.quanetix.websocket;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserTalkEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.quanetix.PluginTestBase;

import java.net.ServerSocket;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class WebSocketManagerTest extends PluginTestBase {
    /**
     * Every text message received, plus the word closed when the server ends a connection.
     */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();

    @Test
    void aClientWithItsTicketGetsTheViewAfterEachStep() throws Exception {
        mission(1, 3, "habbo_talk", 10, 5);
        enable();
        Emulator.getPluginManager().fireEvent(new EmulatorLoadedEvent());
        Habbo habbo = login(1, 1);
        // ticket-1 is the auth ticket that login gave user 1.
        connect().send("ticket-1");
        // Binding happens on the server's thread, so this polls for up to about five seconds
        // before firing the talk.
        for (int i = 0; i < 50 && WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(1) == null; i++) {
            Thread.sleep(100);
        }
        Emulator.getPluginManager().fireEvent(new UserTalkEvent(habbo, RoomChatType.TALK));

        String view = received.poll(5, TimeUnit.SECONDS);
        assertNotNull(view);
        JsonObject json = JsonParser.parseString(view).getAsJsonObject();
        assertEquals(0, json.get("level").getAsInt());
        // One talk counts 1 of 5, so the level stays 0.
        assertEquals(1, json.getAsJsonArray("missions").get(0).getAsJsonObject().get("task").getAsInt());

        Emulator.getPluginManager().disposePlugins();
        // Binding port 2096 again only works if disposal stopped the server.
        new ServerSocket(2096).close();
    }

    @Test
    void anUnknownTicketIsClosed() throws Exception {
        enable();
        Emulator.getPluginManager().fireEvent(new EmulatorLoadedEvent());
        connect().send("wrong-ticket");

        assertEquals("closed", received.poll(5, TimeUnit.SECONDS));
    }

    /** The library's own client; the server starts on its own thread, so the first tries may fail. */
    private WebSocketClient connect() throws Exception {
        for (int i = 0; i < 50; i++) {
            WebSocketClient client = new WebSocketClient(new URI("ws://localhost:2096")) {
                public void onOpen(ServerHandshake handshake) { }
                public void onMessage(String message) { received.add(message); }
                // Only a close started by the server counts.
                public void onClose(int code, String reason, boolean remote) { if (remote) received.add("closed"); }
                public void onError(Exception e) { }
            };
            if (client.connectBlocking(1, TimeUnit.SECONDS)) {
                return client;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("no websocket server");
    }
}
