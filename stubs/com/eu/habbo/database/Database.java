package com.eu.habbo.database;

import org.mariadb.jdbc.MariaDbDataSource;

import javax.sql.DataSource;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Statement;

/**
 * Stand-in of the emulator's database: a MariaDB data source at the URL of the system property
 * battlepass.db.url. On start it makes the emulator's users table and imports the plugin's schema
 * (system property battlepass.db.schema), as a hotel does when it installs the plugin.
 */
public class Database {
    private final MariaDbDataSource dataSource;

    public Database() {
        try {
            this.dataSource = new MariaDbDataSource(System.getProperty("battlepass.db.url",
                    "jdbc:mariadb://localhost:3306/battlepass?user=battlepass&password=battlepass"));
            String schema = new String(Files.readAllBytes(Paths.get(System.getProperty("battlepass.db.schema", "sql/battlepass.sql"))), StandardCharsets.UTF_8);
            try (Connection connection = this.dataSource.getConnection(); Statement statement = connection.createStatement()) {
                statement.execute("CREATE TABLE IF NOT EXISTS users (id INT NOT NULL PRIMARY KEY, auth_ticket VARCHAR(128) NOT NULL DEFAULT '')");
                for (String sql : schema.split(";")) {
                    if (!sql.trim().isEmpty()) statement.execute(sql);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Database setup failed", e);
        }
    }

    public DataSource getDataSource() { return this.dataSource; }
}
