/*
 * Runs one plugin and turns each typed line into the plugin event that a client's action would
 * cause, whereas the emulator's own main starts the whole hotel and its network server.
 */
package com.eu.habbo;

import com.eu.habbo.core.TextsManager;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.GameEnvironment;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.networking.GameServer;
import com.eu.habbo.plugin.PluginManager;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;
import com.eu.habbo.plugin.events.users.UserLoginEvent;
import com.eu.habbo.plugin.events.users.UserTalkEvent;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.threading.ThreadPooling;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.UUID;

/**
 * Stand-in of the hotel emulator, not the emulator itself: it holds the parts a plugin reaches
 * through this class, and its main does the emulator's part of running one plugin from typed lines.
 */
public final class Emulator {
    /**
     * These fields are built as soon as the class loads, so the first use of Emulator already
     * connects to the database and runs the schema.
     */
    private static final Database database = new Database();
    private static final PluginManager pluginManager = new PluginManager();
    private static final GameServer gameServer = new GameServer();
    private static final GameEnvironment gameEnvironment = new GameEnvironment();
    private static final TextsManager texts = new TextsManager();
    private static final ThreadPooling threading = new ThreadPooling();

    public static Database getDatabase() { return database; }
    public static PluginManager getPluginManager() { return pluginManager; }
    public static GameServer getGameServer() { return gameServer; }
    public static GameEnvironment getGameEnvironment() { return gameEnvironment; }
    public static TextsManager getTexts() { return texts; }
    public static ThreadPooling getThreading() { return threading; }

    /** Lines: login ID RANK, talk ID, logout ID, quit. */
    public static void main(String[] args) throws Exception {
        pluginManager.loadPlugin();
        pluginManager.fireEvent(new EmulatorLoadedEvent());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+");
            Habbo habbo = words.length > 1 ? gameEnvironment.getHabboManager().getHabbo(Integer.parseInt(words[1])) : null;
            if (!words[0].equals("login") && habbo == null) {
                System.out.println("not online: " + line);
                continue;
            }
            switch (words[0]) {
                case "login":
                    String ticket = UUID.randomUUID().toString();
                    habbo = gameEnvironment.getHabboManager().login(Integer.parseInt(words[1]), Integer.parseInt(words[2]), ticket);
                    System.out.println("SSO ticket of " + words[1] + ": " + ticket);
                    pluginManager.fireEvent(new UserLoginEvent(habbo));
                    break;
                case "talk":
                    pluginManager.fireEvent(new UserTalkEvent(habbo, RoomChatType.TALK));
                    break;
                case "logout":
                    pluginManager.fireEvent(new UserDisconnectEvent(habbo));
                    gameEnvironment.getHabboManager().logout(habbo.getHabboInfo().getId());
                    break;
                default:
                    System.out.println("unknown: " + line);
            }
        }
        pluginManager.disposePlugins();
        System.exit(0);
    }
}
