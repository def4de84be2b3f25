/*
 * Keeps the bound clients in a concurrent map, since websocket callbacks arrive on the server's
 * threads, and marks each bound connection by setting its client as the attachment.
 */
package dev.quanetix.websocket.client;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.java_websocket.WebSocket;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The websocket clients by user id. A connection binds itself to its user by sending the user's SSO
 * ticket (users.auth_ticket) as its first message; an unknown ticket closes it.
 */
public class WebSocketClientManager {
    private static final Logger LOGGER = LoggerFactory.getLogger("BattlePass WebSocket");
    private final ConcurrentMap<Integer, WebSocketClient> clients = new ConcurrentHashMap<>();

    public WebSocketClient getWebSocketClientForHabbo(int userId) { return clients.get(userId); }

    public void onMessage(WebSocket conn, String ticket) {
        // A connection with an attachment is already bound, so any later message from it is
        // ignored.
        if (conn.getAttachment() != null) {
            return;
        }
        // Stays 0 when no user matches or the query fails, and both cases close the connection
        // below.
        int userId = 0;
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT id FROM users WHERE auth_ticket = ? AND auth_ticket <> '' LIMIT 1")) {
            statement.setString(1, ticket);
            try (ResultSet set = statement.executeQuery()) {
                if (set.next()) {
                    userId = set.getInt("id");
                }
            }
        } catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
        }
        if (userId == 0) {
            conn.close();
            return;
        }
        WebSocketClient client = new WebSocketClient(conn, userId);
        conn.setAttachment(client);
        // A second connection for the same user replaces the first one in the map.
        clients.put(userId, client);
    }

    public void removeClient(WebSocket conn) {
        WebSocketClient client = conn.getAttachment();
        if (client != null) {
            // The two-argument remove only drops the entry while it still points at this client,
            // so closing a replaced connection keeps the newer one.
            clients.remove(client.getUserId(), client);
        }
    }

    public void dispose() {
        clients.clear();
    }
}
