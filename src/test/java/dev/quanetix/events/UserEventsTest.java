/*
 * Checks how user events advance mission counts. Login creates the user's row and counts the
 * login, a disconnect saves progress that the next login reads back, each mission type is advanced
 * by its own events, and a sale by an offline seller is written straight to the database. Each
 * test seeds missions before enable and reads results from the online HabboLevel or from the
 * tables.
 */
package dev.quanetix.events;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.guilds.forums.ForumThreadComment;
import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.habbohotel.rooms.RoomTradeUser;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;
import com.eu.habbo.plugin.events.furniture.FurnitureDiceRolledEvent;
import com.eu.habbo.plugin.events.games.GameHabboJoinEvent;
import com.eu.habbo.plugin.events.guilds.GuildFavoriteSetEvent;
import com.eu.habbo.plugin.events.guilds.GuildPurchasedEvent;
import com.eu.habbo.plugin.events.guilds.forums.GuildForumThreadCommentCreated;
import com.eu.habbo.plugin.events.marketplace.MarketPlaceItemSoldEvent;
import com.eu.habbo.plugin.events.trading.TradeConfirmEvent;
import com.eu.habbo.plugin.events.users.*;
import com.eu.habbo.plugin.events.users.catalog.UserCatalogItemPurchasedEvent;
import com.eu.habbo.plugin.events.users.friends.UserAcceptFriendRequestEvent;
import com.eu.habbo.plugin.events.users.friends.UserFriendChatEvent;
import com.eu.habbo.plugin.events.users.friends.UserRelationShipEvent;
import com.eu.habbo.plugin.events.users.subscriptions.UserSubscriptionCreatedEvent;
import com.eu.habbo.plugin.events.users.subscriptions.UserSubscriptionExtendedEvent;

import dev.quanetix.BattlePass;
import dev.quanetix.PluginTestBase;
import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class UserEventsTest extends PluginTestBase {

    @Test
    void loginMakesTheUsersRowAndCountsTheLogin() throws Exception {
        mission(1, 3, "habbo_login", 10, 5);
        enable();
        login(1, 1);

        // The first login creates the battle_pass_users row at level 0.
        assertEquals(0, queryInt("SELECT level FROM battle_pass_users WHERE user_id = ?", 1));
        // Mission 1 is a login mission, so this login already counts 1 of 5.
        assertEquals(1, BattlePass.battlePassManager.getPlayerOnline(1).getMissions().get(1).getTaskUser());
    }

    @Test
    void logoutSavesProgressThatTheNextLoginReadsBack() throws Exception {
        mission(1, 3, "habbo_login", 10, 5);
        mission(2, 3, "habbo_talk", 30, 2);
        enable();
        Habbo habbo = login(1, 1);
        // Two talks complete mission 2, worth 30 XP, before the disconnect.
        fire(new UserTalkEvent(habbo, RoomChatType.TALK), new UserTalkEvent(habbo, RoomChatType.TALK), new UserDisconnectEvent(habbo));

        // Read right after the disconnect event, so by then the player must be gone and the XP and
        // the login count of 1 stored.
        assertNull(BattlePass.battlePassManager.getPlayerOnline(1));
        assertEquals(30, queryInt("SELECT xp FROM battle_pass_users WHERE user_id = ?", 1));
        assertEquals(1, storedTask(1, 1));
        login(1, 1);
        HabboLevel level = BattlePass.battlePassManager.getPlayerOnline(1);
        assertEquals(30, level.getXp());
        // The stored login count of 1 plus this login gives 2, and the completed talk mission
        // reads back at its total of 2.
        assertEquals(2, level.getMissions().get(1).getTaskUser());
        assertEquals(2, level.getMissions().get(2).getTaskUser());
    }

    @Test
    void eachEventAdvancesItsMissionType() throws Exception {
        for (MissionType type : MissionType.values()) {
            // One mission per type, with id ordinal plus one and total 10. The type column gets
            // the enum name in upper case here, while other tests seed lower case names.
            mission(type.ordinal() + 1, 3, type.name(), 1, 10);
        }
        enable();
        Habbo one = login(1, 1);
        Habbo two = login(2, 1);
        // User one acts in most events. In the sale two is the seller and one the buyer, and both
        // users are sides of the trade.
        fire(new UserSavedLookEvent(one), new UserSavedMottoEvent(one), new UserSavedSettingsEvent(one),
                new UserSavedWardrobeEvent(one), new UserSignEvent(one), new UserRespectedEvent(two, one),
                new UserAcceptFriendRequestEvent(one), new TradeConfirmEvent(new RoomTradeUser(1), new RoomTradeUser(2)),
                new UserSubscriptionCreatedEvent(1), new UserSubscriptionExtendedEvent(1), new UserNameChangedEvent(one),
                new MarketPlaceItemSoldEvent(two, one), new UserCatalogItemPurchasedEvent(one), new UserPointsEvent(one),
                new UserFriendChatEvent(one), new UserRelationShipEvent(one), new GuildPurchasedEvent(one),
                new GuildFavoriteSetEvent(one), new GuildForumThreadCommentCreated(new ForumThreadComment(1)),
                new UserPurchasePictureEvent(one), new UserPublishPictureEvent(one), new GameHabboJoinEvent(one),
                new UserTalkEvent(one, RoomChatType.TALK), new UserTalkEvent(one, RoomChatType.SHOUT),
                new UserTalkEvent(one, RoomChatType.WHISPER), new FurnitureDiceRolledEvent(one),
                new UserCommandEvent(one, new String[]{"Besar"}, true), new UserCommandEvent(one, new String[]{"kill"}, true),
                new UserCommandEvent(one, new String[]{"slap"}, true), new UserCommandEvent(one, new String[]{"abrazar"}, true),
                new UserCommandEvent(one, new String[]{"empty"}, true), new UserCommandEvent(one, new String[]{"kill"}, false),
                new UserCommandEvent(one, new String[]{"dance"}, true));

        Map<Integer, Mission> first = BattlePass.battlePassManager.getPlayerOnline(1).getMissions();
        for (MissionType type : MissionType.values()) {
            // Both subscription events count toward HABBO_BUY_VIP, giving 2. User one is the buyer
            // in the sale, so its sell mission stays 0. Every other type must end at exactly 1
            // after the whole list.
            int expected = type == MissionType.HABBO_BUY_VIP ? 2 : type == MissionType.HABBO_SELL_ITEM_MARKETPLACE ? 0 : 1;
            assertEquals(expected, first.get(type.ordinal() + 1).getTaskUser(), type.name());
        }
        Map<Integer, Mission> second = BattlePass.battlePassManager.getPlayerOnline(2).getMissions();
        // The respect event credits user one alone, while the trade credits both sides and the
        // sale credits the seller.
        assertEquals(0, second.get(MissionType.HABBO_RESPECT.ordinal() + 1).getTaskUser());
        assertEquals(1, second.get(MissionType.HABBO_TRADE.ordinal() + 1).getTaskUser());
        assertEquals(1, second.get(MissionType.HABBO_SELL_ITEM_MARKETPLACE.ordinal() + 1).getTaskUser());
    }

    @Test
    void salesWhileTheSellerIsOfflineAreSaved() throws Exception {
        mission(1, 3, "habbo_sell_item_marketplace", 40, 2);
        enable();
        // Seller 5 is never logged in, so its counts can only show up in the table.
        Habbo seller = new Habbo(5, 1);
        Habbo buyer = login(1, 1);
        MarketPlaceItemSoldEvent sale = new MarketPlaceItemSoldEvent(seller, buyer);
        fire(sale, sale);
        // Two sales reach the total of 2 in the stored row.
        assertEquals(2, storedTask(5, 1));
        fire(sale);

        // A third sale leaves the stored count at 2, and the 40 XP are stored only once.
        assertEquals(2, storedTask(5, 1));
        assertEquals(40, queryInt("SELECT xp FROM battle_pass_users WHERE user_id = ?", 5));
    }

    private static void fire(Event... events) {
        for (Event event : events) {
            Emulator.getPluginManager().fireEvent(event);
        }
    }
}
