/*
 * Checks the plugin's enable and disable against the emulator. It covers what enable loads from
 * the database and registers, and that disposing the plugin puts the emulator's own packet
 * handlers back and lets the thread named Thread end. It also covers the permission check, the
 * build cache cleanup on leaving a room, and the config getters' fallbacks.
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
import com.eu.habbo.plugin.events.users.UserExitRoomEvent;

import dev.quanetix.data.battlepass.BattlePassConfig;

import gnu.trove.map.hash.THashMap;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BattlePassTest extends PluginTestBase {

    @Test
    void enableReadsTheDatabaseAndRegistersTheListeners() throws Exception {
        // Rows go in before enable, because enable reads the mission and reward tables.
        mission(1, 3, "habbo_talk", 10, 5);
        update("INSERT INTO battle_pass_rewards (id, level_required, type, badge) VALUES (1, 1, 'badge', 'BP1')");
        enable();

        assertEquals(1, BattlePass.battlePassManager.getMissions().size());
        assertEquals(1, BattlePass.battlePassManager.getRewards().size());
        // The port comes from the config table, which the base class does not empty.
        assertEquals(2096, BattlePass.battlePassManager.getBattlePassConfig().getInt("battlePass.websocket.port"));
        login(1, 1);
        // A login after enable makes the user an online player.
        assertNotNull(BattlePass.battlePassManager.getPlayerOnline(1));
    }

    @Test
    @SuppressWarnings("unchecked")
    void disablePutsBackTheEmulatorHandlers() throws Exception {
        enable();
        login(1, 1);
        Field f = PacketManager.class.getDeclaredField("incoming");
        f.setAccessible(true);
        // Reads the emulator's private handler map by reflection and overwrites five ids with the
        // bare MessageHandler class. The asserts below then only pass if disposal writes the
        // emulator's own handlers back.
        THashMap<Integer, Class<? extends MessageHandler>> incoming = (THashMap<Integer, Class<? extends MessageHandler>>) f.get(Emulator.getGameServer().getPacketManager());
        for (int id : new int[]{875, 3265, 1969, 644, 3768}) {
            incoming.put(id, MessageHandler.class);
        }

        // Taken before disposal; get throws if no thread with that name is running.
        Thread reset = Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Thread")).findFirst().get();

        Emulator.getPluginManager().disposePlugins();

        // Disposal must let that thread finish within five seconds and must drop every online
        // player.
        reset.join(5000);
        assertFalse(reset.isAlive());
        assertTrue(BattlePass.battlePassManager.getOnlinePlayers().isEmpty());
        assertEquals(FloorPlanEditorSaveEvent.class, incoming.get(875));
        assertEquals(RequestUserProfileEvent.class, incoming.get(3265));
        assertEquals(RoomSettingsSaveEvent.class, incoming.get(1969));
        assertEquals(UserWearBadgeEvent.class, incoming.get(644));
        assertEquals(ChangeRelationEvent.class, incoming.get(3768));
    }

    @Test
    void hasPermissionDeniesEveryPermission() throws Exception {
        enable();
        // A rank 7 user is still denied.
        assertFalse(plugin.hasPermission(login(1, 7), "acc_anything"));
    }

    @Test
    void leavingARoomClearsTheBuildCache() throws Exception {
        enable();
        Habbo habbo = login(1, 1);
        // Two build keys and one unrelated key; leaving the room must remove just the two build
        // keys.
        habbo.getHabboStats().cache.put("bawtool.build_height", 2);
        habbo.getHabboStats().cache.put("bawtool.build_state", 1);
        habbo.getHabboStats().cache.put("other", 3);

        Emulator.getPluginManager().fireEvent(new UserExitRoomEvent(habbo));

        assertEquals(1, habbo.getHabboStats().cache.size());
        assertTrue(habbo.getHabboStats().cache.containsKey("other"));
    }

    @Test
    void configGettersFallBackToTheirDefaults() throws Exception {
        // Config rows survive between tests, so this clears test keys left by an earlier run, and
        // the finally block clears this test's own rows.
        update("DELETE FROM battle_pass_config WHERE `key` LIKE 'test.%'");
        update("INSERT INTO battle_pass_config (`key`, `value`) VALUES ('test.word', 'abc'), ('test.double', '1.5'), ('test.true', 'true'), ('test.yes', 'yes')");
        try {
            BattlePassConfig config = new BattlePassConfig();
            // A value that is not a number gives the default, and so does a missing key.
            assertEquals(7, config.getInt("test.word", 7));
            assertEquals(7, config.getInt("test.missing", 7));
            assertEquals(1.5, config.getDouble("test.double", 0.0));
            assertEquals(2.0, config.getDouble("test.word", 2.0));
            assertTrue(config.getBoolean("test.true", false));
            // This is not a test key, so it comes from whatever the config table already holds,
            // which the test expects to read as true.
            assertTrue(config.getBoolean("battle.pass.rank.vip", false));
            // yes gives false even against a true default, so a stored value that is not read as
            // true wins over the default.
            assertFalse(config.getBoolean("test.yes", true));
            assertTrue(config.getBoolean("test.missing", true));
        } finally {
            update("DELETE FROM battle_pass_config WHERE `key` LIKE 'test.%'");
        }
    }
}
