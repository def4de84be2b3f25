/*
 * Persists one user's battle pass state. getStats reads or creates the user's row in
 * battle_pass_users, updateStats overwrites its XP and level, and updateMissionsTask upserts one
 * row per mission into battle_pass_users_missions. Each call takes its own connection from the
 * emulator's pool and closes it. SQL errors are logged and swallowed, and the two update methods
 * return nothing, so a caller cannot tell a failed save from a good one.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.habbo.HabboLevel;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and writes a user's level, XP and mission progress.
 */
public class HabboLevelDao {
    private static final Logger LOGGER = LoggerFactory.getLogger("BattlePass HabboLevelDao");

    /**
     * The user's stats; a user without a row gets one at level 0 with 0 XP. Null only when the
     * database fails.
     */
    public static HabboLevel getStats(int userId) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT level, xp FROM battle_pass_users WHERE user_id = ?")) {
                statement.setInt(1, userId);
                try (ResultSet set = statement.executeQuery()) {
                    // Only the first matching row is used; finding one returns at once and skips
                    // the insert below.
                    if (set.next()) {
                        return new HabboLevel(userId, set.getInt("level"), set.getInt("xp"));
                    }
                }
            }
            // Uses the same connection as the select, so a new user costs a single connection for
            // both statements.
            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO battle_pass_users (user_id, level, xp) VALUES (?, 0, 0)")) {
                statement.setInt(1, userId);
                statement.execute();
            }
            return new HabboLevel(userId, 0, 0);
        } catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
            return null;
        }
    }

    /**
     * Updates nothing if the user has no row yet; getStats is what creates that row.
     */
    public static void updateStats(int xp, int level, int userId) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("UPDATE battle_pass_users SET xp = ?, level = ? WHERE user_id = ?")) {
            statement.setInt(1, xp);
            statement.setInt(2, level);
            statement.setInt(3, userId);
            statement.execute();
        } catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
        }
    }

    /**
     * Inserts or updates the user's row for each mission.
     */
    public static void updateMissionsTask(HabboLevel habbo) {
        // ON DUPLICATE KEY UPDATE is MySQL syntax. It needs a unique key covering user_id and
        // mission_id to turn a repeated pair into an update of task alone.
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("INSERT INTO battle_pass_users_missions (user_id, mission_id, task) VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE task = VALUES(task)")) {
            for (Mission mission : habbo.getMissions().values()) {
                statement.setInt(1, habbo.getUserId());
                statement.setInt(2, mission.getId());
                statement.setInt(3, mission.getTaskUser());
                statement.addBatch();
            }
            // All missions go to the database in one batch rather than one round trip each.
            statement.executeBatch();
        } catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
        }
    }
}
