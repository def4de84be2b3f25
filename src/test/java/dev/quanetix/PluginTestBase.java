/*
 * Test base that empties the plugin's tables before each test. It offers helpers to enable the
 * plugin, log users in, seed missions and run SQL. After each test it disposes the plugins and
 * logs out every user logged in through login.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.users.UserLoginEvent;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Runs the plugin as the stand-in emulator does, on a database emptied of the plugin's rows. */
public abstract class PluginTestBase {
    /**
     * Ids passed to login, logged out after each test; an id logged in twice is logged out twice.
     */
    private final List<Integer> loggedIn = new ArrayList<>();
    protected HabboPlugin plugin;

    @BeforeEach
    void clearTables() throws SQLException {
        // battle_pass_config is not in this list, so config rows persist across tests.
        for (String table : new String[]{"battle_pass_missions", "battle_pass_rewards", "battle_pass_users", "battle_pass_users_missions", "users"}) {
            update("DELETE FROM " + table);
        }
    }

    /** Enables the plugin from plugin.json, as the emulator does. */
    protected void enable() throws Exception {
        plugin = Emulator.getPluginManager().loadPlugin();
    }

    protected Habbo login(int id, int rank) throws SQLException {
        // The auth ticket is ticket- followed by the id, which the websocket test sends to bind
        // its connection to this user.
        Habbo habbo = Emulator.getGameEnvironment().getHabboManager().login(id, rank, "ticket-" + id);
        loggedIn.add(id);
        // Fires the login event so the plugin's listeners see the login.
        Emulator.getPluginManager().fireEvent(new UserLoginEvent(habbo));
        return habbo;
    }

    @AfterEach
    void disable() throws Exception {
        // JUnit runs this after every test, whether it failed or not.
        Emulator.getPluginManager().disposePlugins();
        loggedIn.forEach(Emulator.getGameEnvironment().getHabboManager()::logout);
    }

    protected static void update(String sql, Object... values) throws SQLException {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = prepare(connection, sql, values)) {
            statement.execute();
        }
    }

    protected static int queryInt(String sql, Object... values) throws SQLException {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = prepare(connection, sql, values);
             ResultSet set = statement.executeQuery()) {
            // Returns -1 when the query finds no row, so storedTask can tell a missing row from a
            // stored 0.
            return set.next() ? set.getInt(1) : -1;
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // JDBC parameters count from 1.
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    protected static void mission(int id, int category, String type, int xp, int task) throws SQLException {
        // Each mission gets the name mission <id>; its category, type, XP and task total come from
        // the arguments.
        update("INSERT INTO battle_pass_missions (id, category, type, name, reward_xp, task) VALUES (?, ?, ?, ?, ?, ?)",
                id, category, type, "mission " + id, xp, task);
    }

    protected static int storedTask(int userId, int missionId) throws SQLException {
        return queryInt("SELECT task FROM battle_pass_users_missions WHERE user_id = ? AND mission_id = ?", userId, missionId);
    }
}
