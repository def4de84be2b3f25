package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in of the emulator's habbo manager: the habbos logged in. A login stores the user's SSO
 * ticket in users.auth_ticket, as the hotel does when it lets a user in.
 */
public class HabboManager {
    private final Map<Integer, Habbo> onlineHabbos = new ConcurrentHashMap<>();

    public Habbo getHabbo(int id) { return this.onlineHabbos.get(id); }

    public Habbo login(int id, int rank, String ticket) throws SQLException {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("INSERT INTO users (id, auth_ticket) VALUES (?, ?) ON DUPLICATE KEY UPDATE auth_ticket = VALUES(auth_ticket)")) {
            statement.setInt(1, id);
            statement.setString(2, ticket);
            statement.execute();
        }
        Habbo habbo = new Habbo(id, rank);
        this.onlineHabbos.put(id, habbo);
        return habbo;
    }

    public void logout(int id) { this.onlineHabbos.remove(id); }
}
