/*
 * Holds key–value settings for the battle pass, read from every row of the battle_pass_config
 * table into a Properties object on construction or reload. The typed getters read a key as text
 * and convert it. They fall back to the caller's default when the config is not loaded, the key is
 * missing or the text does not parse, and a missing key is also logged as an error.
 */
package dev.quanetix.data.battlepass;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BattlePassConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("BattlePass Config");
    private final Properties properties;
    /**
     * Set true after every load attempt, even when the query failed and no keys were read.
     */
    public boolean isLoaded = false;

    public BattlePassConfig() {
        this.properties = new Properties();
        this.reload();
    }

    public void reload() {
        // Clearing first means keys deleted from the table disappear after a reload instead of
        // keeping their old values.
        this.properties.clear();
        this.loadBattlePassConfig();
        this.isLoaded = true;
    }

    public void loadBattlePassConfig() {
        long millis = System.currentTimeMillis();
        try(Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (Statement statement = connection.createStatement()) {
                if (statement.execute("SELECT * FROM battle_pass_config")) {
                    try (ResultSet set = statement.getResultSet()) {

                        while (set.next()) {
                            // Each row's key column becomes the property name and its value column
                            // the text; when a key repeats, the last row read wins.
                            this.properties.put(set.getString("key"), set.getString("value"));
                        }
                    }
                }
            }
        }
        catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
        }

        LOGGER.info("BattlePass Config loaded! (" + (System.currentTimeMillis() - millis) + " MS)");
    }

    public String getValue(String key) {
        return this.getValue(key, "");
    }

    public String getValue(String key, String defaultValue) {
        if(!this.isLoaded) return defaultValue;
        // This only logs; the caller's default is still returned below.
        if(!this.properties.containsKey(key)) LOGGER.error("Config key not found {}", key);
        return this.properties.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return this.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if(!this.isLoaded) return defaultValue;
        try {
            // Once loaded, a stored value is true only for the exact text "1" or "true"; a missing
            // key gives defaultValue.
            return this.getValue(key, defaultValue ? "1" : "0").equals("1") || this.getValue(key, "false").equals("true");
        }
        catch (Exception e) {
            LOGGER.error("Failed to parse key {} with value '{}' to type boolean.", key, this.getValue(key));
        }

        return defaultValue;
    }

    public int getInt(String key) {
        return this.getInt(key, 0);
    }

    public int getInt(String key, Integer defaultValue) {
        if(!this.isLoaded) return defaultValue;
        try {
            // Example: a stored "25" gives 25. A stored "abc" throws, is logged, and the default
            // is returned. A missing key parses the default's own text.
            return Integer.parseInt(this.getValue(key, defaultValue.toString()));
        }
        catch (Exception e) {
            LOGGER.error("Failed to parse key {} with value '{}' to type integer.", key, this.getValue(key));
        }

        return defaultValue;
    }

    public double getDouble(String key) {
        return this.getDouble(key, 0.0);
    }

    public double getDouble(String key, Double defaultValue) {
        if(!this.isLoaded) return defaultValue;
        try {
            // Uses the same fallbacks as getInt, but parses with Double.parseDouble.
            return Double.parseDouble(this.getValue(key, defaultValue.toString()));
        }
        catch (Exception e) {
            LOGGER.error("Failed to parse key {} with value '{}' to type double.", key, this.getValue(key));
        }

        return defaultValue;
    }

}
