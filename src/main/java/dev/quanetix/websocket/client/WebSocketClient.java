/*
 * Pairs a websocket connection with the user id it was bound to, and sends that user's battle pass
 * view as JSON text.
 */
package dev.quanetix.websocket.client;

import dev.quanetix.websocket.outgoing.common.battlepass.BattlePassComposer;

import org.java_websocket.WebSocket;

/**
 * One user's websocket connection.
 */
public class WebSocketClient {
    private final WebSocket connection;
    private final int userId;

    public WebSocketClient(WebSocket connection, int userId) {
        this.connection = connection;
        this.userId = userId;
    }

    public int getUserId() { return userId; }

    public void sendMessage(BattlePassComposer message) {
        // A view sent to a closed connection is dropped without an error.
        if (connection.isOpen()) {
            connection.send(message.compose());
        }
    }
}
