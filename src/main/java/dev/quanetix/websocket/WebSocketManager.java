/*
 * Owns one websocket server per enable. start reads the host and port from the battle pass config,
 * falling back to localhost and 2096, and wires the server's callbacks to a client manager that
 * lives as long as this instance. Incoming text goes to that manager for binding, and a closed
 * connection is removed from it. Opening a connection does nothing, since a client is only known
 * after its first message. stop shuts the server down, and Dispose forgets the instance.
 */
package dev.quanetix.websocket;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.BattlePassConfig;
import dev.quanetix.websocket.client.WebSocketClientManager;

import java.net.InetSocketAddress;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The websocket server that pushes the battle pass view to the users' clients. It listens on the
 * host and port set in battle_pass_config.
 */
public class WebSocketManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("BattlePass WebSocket");
    private static WebSocketManager instance;

    private final WebSocketClientManager clientManager = new WebSocketClientManager();
    private WebSocketServer server;

    /**
     * Synchronized so two threads calling at once cannot create two instances.
     */
    public static synchronized WebSocketManager getInstance() {
        if (instance == null) {
            instance = new WebSocketManager();
        }
        return instance;
    }

    public WebSocketClientManager getClientManager() { return clientManager; }

    public void start() {
        BattlePassConfig config = BattlePass.battlePassManager.getBattlePassConfig();
        InetSocketAddress address = new InetSocketAddress(config.getValue("battlePass.websocket.host", "localhost"), config.getInt("battlePass.websocket.port", 2096));
        this.server = new WebSocketServer(address) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                clientManager.removeClient(conn);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                clientManager.onMessage(conn, message);
            }

            @Override
            public void onError(WebSocket conn, Exception e) {
                LOGGER.error("WebSocket error", e);
            }

            @Override
            public void onStart() {
                LOGGER.info("WebSocket listening on {}", address);
            }
        };
        // Lets a restarted server bind the port again while the old socket is still closing.
        this.server.setReuseAddr(true);
        // Returns at once; the server runs on its own thread, and onStart logs once it is
        // listening.
        this.server.start();
    }

    public void stop() throws InterruptedException {
        if (this.server != null) {
            // Waits up to 1000 ms for connections to close; clearing the field makes a second stop
            // do nothing.
            this.server.stop(1000);
            this.server = null;
        }
    }

    /**
     * Drops the clients and the instance, so that the next enable starts afresh.
     */
    public void Dispose() {
        this.clientManager.dispose();
        instance = null;
    }
}
