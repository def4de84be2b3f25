/*
 * Drives a user's mission progress through talk events and checks the results. It looks at the
 * online HabboLevel, the stored rows, the rewards given on level up and the alerts sent to the
 * client. Missions are seeded before enable so that enable loads them.
 */
package dev.quanetix.data.battlepass.habbo;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;
import com.eu.habbo.plugin.events.users.UserTalkEvent;

import dev.quanetix.BattlePass;
import dev.quanetix.PluginTestBase;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HabboLevelTest extends PluginTestBase {

    @Test
    void aCompleteMissionDoesNotStopAnotherOfTheSameType() throws Exception {
        // Mission 1 completes after one talk and mission 2 needs three; both are of type
        // habbo_talk.
        mission(1, 3, "habbo_talk", 10, 1);
        mission(2, 5, "habbo_talk", 10, 3);
        enable();
        Habbo habbo = login(1, 1);
        talk(habbo);
        talk(habbo);

        // Mission 1 stays at its total of 1, and the second talk still reaches mission 2.
        assertEquals(1, level(1).getMissions().get(1).getTaskUser());
        assertEquals(2, level(1).getMissions().get(2).getTaskUser());
    }

    @Test
    void completingAMissionAddsItsXpAndSendsTheAlert() throws Exception {
        mission(1, 3, "habbo_talk", 30, 1);
        enable();
        Habbo habbo = login(1, 1);
        talk(habbo);

        // One talk completes the mission and adds its 30 XP.
        assertEquals(30, level(1).getXp());
        assertTrue(alerted(habbo, "XP: 30"));
    }

    @Test
    void levelUpGrantsTheLevelsRewardsAndVipFromRankTwo() throws Exception {
        mission(1, 3, "habbo_talk", 100, 1);
        // A level 1 reward: a badge for everyone and, in the vip columns, item 500, which is
        // registered with the item manager before enable.
        update("INSERT INTO battle_pass_rewards (level_required, type, badge, type_vip, item_id_vip) VALUES (1, 'badge', 'BP1', 'item', 500)");
        Emulator.getGameEnvironment().getItemManager().addItem(new Item(500));
        enable();
        Habbo user = login(1, 1);
        Habbo vip = login(2, 2);
        talk(user);
        talk(vip);

        // The 100 XP raise user 1 from level 0 to level 1 and leave 0 XP. Rank 1 gets only the
        // badge, while rank 2 also gets item 500.
        assertEquals(1, level(1).getLevel());
        assertEquals(0, level(1).getXp());
        assertEquals(Collections.singletonList("BP1"), user.getBadges());
        assertTrue(user.getInventory().getItemsComponent().getItems().isEmpty());
        assertEquals(Collections.singletonList("BP1"), vip.getBadges());
        assertEquals(500, vip.getInventory().getItemsComponent().getItems().get(0).getBaseItem().getId());
        assertTrue(alerted(user, "Niveau: 1"));
    }

    @Test
    void dailyResetClearsCategoryThreeOnly() throws Exception {
        mission(1, 3, "habbo_talk", 10, 5);
        mission(2, 5, "habbo_talk", 10, 5);
        enable();
        Habbo habbo = login(1, 1);
        talk(habbo);
        // The disconnect saves both counts of 1 before the user logs in again.
        Emulator.getPluginManager().fireEvent(new UserDisconnectEvent(habbo));
        login(1, 1);

        level(1).resetDailyMission();
        // Resets category 3 in memory and deletes the stored category 3 rows. Category 5 keeps its
        // count of 1 in both places, and storedTask gives -1 for the deleted row.
        BattlePass.deleteMissionsUsers(3);

        assertEquals(Arrays.asList(0, 1), Arrays.asList(level(1).getMissions().get(1).getTaskUser(), level(1).getMissions().get(2).getTaskUser()));
        assertEquals(Arrays.asList(-1, 1), Arrays.asList(storedTask(1, 1), storedTask(1, 2)));
    }

    private static HabboLevel level(int userId) {
        return BattlePass.battlePassManager.getPlayerOnline(userId);
    }

    private static void talk(Habbo habbo) {
        Emulator.getPluginManager().fireEvent(new UserTalkEvent(habbo, RoomChatType.TALK));
    }

    private static boolean alerted(Habbo habbo, String text) {
        // True when any BubbleAlertComposer sent to the client has a message containing the text.
        return habbo.getClient().getSent().stream().anyMatch(c -> c instanceof BubbleAlertComposer && ((BubbleAlertComposer) c).keys.get("message").contains(text));
    }
}
