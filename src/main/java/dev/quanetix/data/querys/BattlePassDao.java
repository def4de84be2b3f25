/*
 * Loads the battle pass rewards and missions from their tables into maps keyed by the id column.
 * Both public loaders go through one generic load. It runs a full-table select, turns each row
 * into an object with a constructor that reads the current row, and fills a map the caller
 * supplies, so each loader picks its own map type.
 */
package dev.quanetix.data.querys;

import com.eu.habbo.Emulator;

import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.Reward;

import gnu.trove.map.hash.THashMap;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the reward and mission tables, keyed by id. An SQL error is logged and gives an empty map.
 */
public class BattlePassDao {
    private static final Logger LOGGER = LoggerFactory.getLogger("BattlePass Dao");

    /**
     * Reads the current row. It may throw SQLException, which load's catch handles like a failed
     * query.
     */
    private interface RowReader<T> {
        T read(ResultSet set) throws SQLException;
    }

    public static THashMap<Integer, Reward> loadRewards() {
        return load("battle_pass_rewards", new THashMap<>(), Reward::new);
    }

    /**
     * New Mission objects on every call, so each user's progress is kept apart.
     */
    public static ConcurrentMap<Integer, Mission> loadMissions() {
        return load("battle_pass_missions", new ConcurrentHashMap<>(), Mission::new);
    }

    /**
     * The table name is joined into the SQL as is; only the two literal names above are passed in.
     */
    private static <T, M extends Map<Integer, T>> M load(String table, M rows, RowReader<T> reader) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement();
             ResultSet set = statement.executeQuery("SELECT * FROM " + table)) {
            while (set.next()) {
                rows.put(set.getInt("id"), reader.read(set));
            }
        } catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
            rows.clear();
        }
        return rows;
    }
}
