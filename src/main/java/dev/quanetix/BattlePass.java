/*
 * Runs a battle pass plugin. onEnable builds the shared BattlePassManager and CooldownManager,
 * registers three event listener objects, and starts a background thread. Once a minute that
 * thread checks whether the local time is 06:00; if so it resets daily missions, and on Mondays
 * weekly missions as well. A reset clears progress on each online player's in-memory HabboLevel
 * and deletes stored progress rows by mission category through deleteMissionsUsers. onDisable
 * stops the thread, empties the manager, binds the emulator's standard handlers to five packet ids
 * and shuts the websocket manager down.
 */
package dev.quanetix;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.PacketManager;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.messages.incoming.floorplaneditor.FloorPlanEditorSaveEvent;
import com.eu.habbo.messages.incoming.friends.ChangeRelationEvent;
import com.eu.habbo.messages.incoming.rooms.RoomSettingsSaveEvent;
import com.eu.habbo.messages.incoming.users.RequestUserProfileEvent;
import com.eu.habbo.messages.incoming.users.UserWearBadgeEvent;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;

import dev.quanetix.data.battlepass.BattlePassManager;
import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.cooldown.CooldownManager;
import dev.quanetix.events.BotEvents;
import dev.quanetix.events.EmulatorEvents;
import dev.quanetix.events.UserEvents;
import dev.quanetix.websocket.WebSocketManager;

import gnu.trove.map.hash.THashMap;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.slf4j.LoggerFactory;

public class BattlePass extends HabboPlugin implements EventListener {

    /**
     * Static handle to the running plugin, assigned at the start of onEnable.
     */
    public static BattlePass PLUGIN = null;
    /**
     * Read by the reset thread and by deleteMissionsUsers, so it must exist before the thread
     * starts, which onEnable ensures by building it first.
     */
    public static BattlePassManager battlePassManager;
    public CooldownManager cooldownManager;
    /**
     * The reset loop, started in onEnable and interrupted in onDisable.
     */
    private Thread thread;

    @Override
    public void onEnable() throws Exception {
        PLUGIN = this;
        battlePassManager = new BattlePassManager();
        PLUGIN.cooldownManager = new CooldownManager();
        Emulator.getPluginManager().registerEvents(this, new EmulatorEvents());
        Emulator.getPluginManager().registerEvents(this, new UserEvents());
        Emulator.getPluginManager().registerEvents(this, new BotEvents());

        Logger("Plugin loaded!");

        // Background loop that runs the daily and weekly mission resets. It checks the clock until
        // onDisable interrupts it.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // Set during the Monday 06:00 pass so the daily block below also runs in that
                    // same pass.
                    boolean force = false;

                    // Matching is done on formatted text, so a reset happens only in a loop pass
                    // whose check falls within the 06:00 minute of local time.
                    DateFormat df = new SimpleDateFormat("HH:mm");
                    // The day name is always English, whatever the default locale; the Spanish
                    // spelling of Monday is accepted as well.
                    String day = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
                    if (df.format(new Date()).equals("06:00") && (day.equalsIgnoreCase("lunes") || day.equalsIgnoreCase("monday"))) {
                        // Online players are reset in memory; the stored rows are deleted once,
                        // whether or not anyone is online.
                        if (battlePassManager.getBattlePassConfig().getBoolean("battlePass.reset.week", true)) {
                            for (HabboLevel hLevel : battlePassManager.getOnlinePlayers().values()) {
                                hLevel.resetWeekMission();
                            }
                            // Deletes stored progress for missions of category 5, the category
                            // this loop resets weekly.
                            deleteMissionsUsers(5);
                        }
                        force = true;
                    }
                    // Example: on Monday at 06:00 the weekly block runs and sets force, and then
                    // this daily block runs too. On Tuesday at 06:00 the weekly block is skipped
                    // and this block runs on the time test alone. The daily block runs even when
                    // the weekly reset is turned off in config.
                    if (df.format(new Date()).equals("06:00") || force) {
                        if (battlePassManager.getBattlePassConfig().getBoolean("battlePass.reset.day", true)) {
                            for (HabboLevel hLevel : battlePassManager.getOnlinePlayers().values()) {
                                hLevel.resetDailyMission();
                            }
                            // Category 3 is the category this loop resets daily.
                            deleteMissionsUsers(3);
                        }
                    }
                    try {
                        Thread.sleep(60000); // Sleep for 1 minute
                    } catch (InterruptedException e) {
                        // sleep clears the interrupt flag when it throws, so the flag is set again
                        // here. The while test then sees it and the loop ends; without this the
                        // thread would keep running after onDisable.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }, "Thread");
        thread.start();

    }


    @Override
    public void onDisable() throws Exception {
        // Ends the reset loop, because an interrupt during sleep or between passes makes the while
        // test fail.
        thread.interrupt();
        battlePassManager.dispose();

        // The packet manager's incoming map is private, so it is read through reflection in order
        // to drop the handlers currently bound to these five header ids.
        Field f = PacketManager.class.getDeclaredField("incoming");
        f.setAccessible(true);
        THashMap<Integer, Class<? extends MessageHandler>> incoming = (THashMap<Integer, Class<? extends MessageHandler>>) f.get(Emulator.getGameServer().getPacketManager());
        incoming.remove(875);
        incoming.remove(3265);
        incoming.remove(1969);
        incoming.remove(644);
        incoming.remove(3768);

        // Binds the emulator's own handler class to each header id freed above.
        Emulator.getGameServer().getPacketManager().registerHandler(875, FloorPlanEditorSaveEvent.class);
        Emulator.getGameServer().getPacketManager().registerHandler(3265, RequestUserProfileEvent.class);
        Emulator.getGameServer().getPacketManager().registerHandler(1969, RoomSettingsSaveEvent.class);
        Emulator.getGameServer().getPacketManager().registerHandler(644, UserWearBadgeEvent.class);
        Emulator.getGameServer().getPacketManager().registerHandler(3768, ChangeRelationEvent.class);

        WebSocketManager.getInstance().stop();
        WebSocketManager.getInstance().Dispose();
        Logger("Plugin disable!");
    }

    @Override
    public boolean hasPermission(Habbo habbo, String s) {
        // Grants no permission to anyone.
        return false;
    }

    /**
     * Deletes every user's stored progress for each loaded mission in the given category, using
     * one connection and one DELETE per mission. A category with no loaded missions does nothing.
     * An SQL error is logged and the loop moves on to the next mission.
     */
    public static void deleteMissionsUsers(int categoryId) {
        for(Mission m : battlePassManager.getMissions().values()) {
            if(m.getCategoryId() == categoryId) {
                try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
                    try (PreparedStatement statement = connection.prepareStatement("DELETE FROM battle_pass_users_missions WHERE mission_id = ?")) {
                        statement.setInt(1, m.getId());
                        statement.execute();
                    }
                } catch (SQLException e) {
                    Logger(e.getMessage());
                }
            }
        }
    }

    /**
     * Writes msg at info level to the logger named BattlePass; the rest of the plugin logs through
     * this method.
     */
    public static void Logger(String msg) {
        LoggerFactory.getLogger("BattlePass").info(msg);
    }
}
