/*
 * Turns emulator plugin events into battle pass mission progress. Most handlers pick a
 * MissionType, look up the user's HabboLevel among the players online in battlePassManager, and
 * call updateMissionTask, so users not registered there are ignored. Login is where a player gets
 * registered: the stats are loaded from the database, added to the manager, and then the login
 * mission is advanced. Logout hands the user's HabboLevel to a ThreadSave task. A marketplace sale
 * to a seller who is not registered is handled by loading, updating and saving that seller
 * directly.
 */
package dev.quanetix.events;

import com.eu.habbo.Emulator;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.events.furniture.FurnitureDiceRolledEvent;
import com.eu.habbo.plugin.events.games.GameHabboJoinEvent;
import com.eu.habbo.plugin.events.guilds.GuildFavoriteSetEvent;
import com.eu.habbo.plugin.events.guilds.GuildPurchasedEvent;
import com.eu.habbo.plugin.events.guilds.forums.GuildForumThreadCommentCreated;
import com.eu.habbo.plugin.events.marketplace.MarketPlaceItemSoldEvent;
import com.eu.habbo.plugin.events.trading.TradeConfirmEvent;
import com.eu.habbo.plugin.events.users.UserCommandEvent;
import com.eu.habbo.plugin.events.users.UserDisconnectEvent;
import com.eu.habbo.plugin.events.users.UserEnterRoomEvent;
import com.eu.habbo.plugin.events.users.UserExitRoomEvent;
import com.eu.habbo.plugin.events.users.UserLoginEvent;
import com.eu.habbo.plugin.events.users.UserNameChangedEvent;
import com.eu.habbo.plugin.events.users.UserPointsEvent;
import com.eu.habbo.plugin.events.users.UserPublishPictureEvent;
import com.eu.habbo.plugin.events.users.UserPurchasePictureEvent;
import com.eu.habbo.plugin.events.users.UserRespectedEvent;
import com.eu.habbo.plugin.events.users.UserSavedLookEvent;
import com.eu.habbo.plugin.events.users.UserSavedMottoEvent;
import com.eu.habbo.plugin.events.users.UserSavedSettingsEvent;
import com.eu.habbo.plugin.events.users.UserSavedWardrobeEvent;
import com.eu.habbo.plugin.events.users.UserSignEvent;
import com.eu.habbo.plugin.events.users.UserTakeStepEvent;
import com.eu.habbo.plugin.events.users.UserTalkEvent;
import com.eu.habbo.plugin.events.users.catalog.UserCatalogItemPurchasedEvent;
import com.eu.habbo.plugin.events.users.friends.UserAcceptFriendRequestEvent;
import com.eu.habbo.plugin.events.users.friends.UserFriendChatEvent;
import com.eu.habbo.plugin.events.users.friends.UserRelationShipEvent;
import com.eu.habbo.plugin.events.users.subscriptions.UserSubscriptionCreatedEvent;
import com.eu.habbo.plugin.events.users.subscriptions.UserSubscriptionExtendedEvent;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.battlepass.types.MissionType;
import dev.quanetix.data.querys.HabboLevelDao;
import dev.quanetix.thread.ThreadSave;

import java.util.Locale;

public class UserEvents implements EventListener {
    /**
     * addPlayer must run before getPlayerOnline so that the lookup finds the freshly loaded stats.
     * If getStats returns null, nothing is registered, and the login mission advances only when
     * the manager already holds this user. Any exception is printed and the login continues.
     */
    @EventHandler
    public static void onLogin(UserLoginEvent event) {
        try {
            HabboLevel habboLevel = HabboLevelDao.getStats(event.habbo.getHabboInfo().getId());
            if (habboLevel != null) {
                BattlePass.battlePassManager.addPlayer(habboLevel);
            }

            MissionType type = MissionType.HABBO_LOGIN;
            HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
            if (habbo != null) {
                habbo.updateMissionTask(type);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entering a room advances no mission.
     */
    @EventHandler
    public static void onUserEnterRoomEvent(UserEnterRoomEvent event) {
    }

    /**
     * Exiting a room always removes these three cached keys from the user's stats, so their values
     * do not carry over into the next room.
     */
    @EventHandler
    public static void onUserExitRoomEvent(UserExitRoomEvent event) {
        event.habbo.getHabboStats().cache.remove("bawtool.build_height");
        event.habbo.getHabboStats().cache.remove("bawtool.build_rotation");
        event.habbo.getHabboStats().cache.remove("bawtool.build_state");
    }

    /**
     * Saving is handed to the emulator's threading as a ThreadSave task rather than done on the
     * event's thread. A user the manager does not hold has nothing saved.
     */
    @EventHandler
    public static void onLogout(UserDisconnectEvent event) {
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            Emulator.getThreading().run(new ThreadSave(habbo));
        }
    }

    @EventHandler
    public static void onLookChange(UserSavedLookEvent event) {
        MissionType type = MissionType.HABBO_LOOK;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onMottoChange(UserSavedMottoEvent event) {
        MissionType type = MissionType.HABBO_MOTTO;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onSettingChange(UserSavedSettingsEvent event) {
        MissionType type = MissionType.HABBO_CHANGE_SETTING;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onSaveWardrobe(UserSavedWardrobeEvent event) {
        MissionType type = MissionType.HABBO_SAVE_WARDROBE;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboSign(UserSignEvent event) {
        MissionType type = MissionType.HABBO_SING;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    /**
     * Progress goes to event.from, the user who gave the respect, not to the one who received it.
     */
    @EventHandler
    public static void onHabboRespect(UserRespectedEvent event) {
        MissionType type = MissionType.HABBO_RESPECT;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.from.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboAcceptFriend(UserAcceptFriendRequestEvent event) {
        MissionType type = MissionType.HABBO_ACCEPT_FRIEND;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    /**
     * Each side of the confirmed trade is looked up by its own user id and advanced on its own, so
     * an offline or unregistered partner does not stop the other side's progress.
     */
    @EventHandler
    public static void onHabboTrade(TradeConfirmEvent event) {

        MissionType type = MissionType.HABBO_TRADE;

        HabboLevel habboOne = BattlePass.battlePassManager.getPlayerOnline(event.userOne.getUserId());
        HabboLevel habboTwo = BattlePass.battlePassManager.getPlayerOnline(event.userTwo.getUserId());
        if (habboOne != null) {
            habboOne.updateMissionTask(type);
        }

        if (habboTwo != null) {
            habboTwo.updateMissionTask(type);
        }
    }

    /**
     * Creating a subscription and extending one both count as HABBO_BUY_VIP, so either event
     * advances the same missions.
     */
    @EventHandler
    public static void onHabboBuyVip(UserSubscriptionCreatedEvent event) {
        MissionType type = MissionType.HABBO_BUY_VIP;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.userId);
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboBuyVipExtend(UserSubscriptionExtendedEvent event) {
        MissionType type = MissionType.HABBO_BUY_VIP;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.userId);
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboChangeName(UserNameChangedEvent event) {
        MissionType type = MissionType.HABBO_CHANGE_NAME;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    /**
     * The seller may be offline when an item sells. In that case stats are loaded from the
     * database, the mission is advanced, and XP, level and mission progress are saved.
     */
    @EventHandler
    public static void onHabboSellMarketPlace(MarketPlaceItemSoldEvent event) {
        MissionType type = MissionType.HABBO_SELL_ITEM_MARKETPLACE;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.seller.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        } else {
            habbo = HabboLevelDao.getStats(event.seller.getHabboInfo().getId());
            if (habbo != null) {
                habbo.updateMissionTask(type);
                HabboLevelDao.updateStats(habbo.getXp(), habbo.getLevel(), habbo.getUserId());
                HabboLevelDao.updateMissionsTask(habbo);
            }
        }
    }

    /**
     * This handler receives the same MarketPlaceItemSoldEvent as onHabboSellMarketPlace, so one
     * sale can advance both the seller's and the purchaser's missions. The purchaser advances only
     * if registered as online.
     */
    @EventHandler
    public static void onHabboBuyMarketPlace(MarketPlaceItemSoldEvent event) {
        MissionType type = MissionType.HABBO_BUY_ITEM_MARKETPLACE;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.purchaser.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboBuyCatalog(UserCatalogItemPurchasedEvent event) {
        MissionType type = MissionType.HABBO_BUY_CATALOG;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    /**
     * Every UserPointsEvent the user receives counts as one step, whatever its amount.
     */
    @EventHandler
    public static void onHabboPointsReceive(UserPointsEvent event) {
        MissionType type = MissionType.HABBO_POINTS_RECEIVE;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboChatMessenger(UserFriendChatEvent event) {
        MissionType type = MissionType.HABBO_MENSSENGER;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboChangeRelation(UserRelationShipEvent event) {
        MissionType type = MissionType.HABBO_CHANGE_RELATION;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboBuyGroup(GuildPurchasedEvent event) {
        MissionType type = MissionType.HABBO_BUY_GROUP;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboSetFavoriteGroup(GuildFavoriteSetEvent event) {
        MissionType type = MissionType.HABBO_SET_FAVORITE_GROUP;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    /**
     * The user is taken from the comment's own user id, because this event carries no Habbo field.
     */
    @EventHandler
    public static void onHabboPostCommentGroup(GuildForumThreadCommentCreated event) {
        MissionType type = MissionType.HABBO_COMMENT_FORUM_GROUP;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.comment.getUserId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboBuyPhoto(UserPurchasePictureEvent event) {
        MissionType type = MissionType.CAMERA_PURCHASE;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboPublishPhoto(UserPublishPictureEvent event) {
        MissionType type = MissionType.CAMERA_PUBLISH;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    @EventHandler
    public static void onHabboJoinTeam(GameHabboJoinEvent event) {
        MissionType type = MissionType.HABBO_JOIN_TEAM;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    /**
     * Only TALK, SHOUT and WHISPER map to missions; any other chat type returns before the player
     * lookup.
     */
    @EventHandler
    public static void onHabboTalk(UserTalkEvent event) {

        MissionType type = null;
        switch (event.chatType) {
            case TALK:
                type = MissionType.HABBO_TALK;
                break;
            case SHOUT:
                type = MissionType.HABBO_SHOUT;
                break;
            case WHISPER:
                type = MissionType.HABBO_WHISPER;
                break;
            default:
                return;
        }

        HabboLevel habboMission = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habboMission != null) {
            habboMission.updateMissionTask(type);
        }
    }

    /**
     * Only successful commands count. args[0] is lowercased with Locale.ROOT so the match does not
     * depend on the server's locale; for example "Slap" becomes "slap" and advances
     * HABBO_COMMAND_SLAP. Commands not listed return without any lookup. event.args must hold at
     * least one element.
     */
    @EventHandler
    public static void onHabboCommand(UserCommandEvent event){
        if (!event.succes){return;}

        MissionType type = null;
        switch (event.args[0].toLowerCase(Locale.ROOT)){
            case "besar":
                type = MissionType.HABBO_COMMAND_KISS;
                break;
            case "kill":
                type = MissionType.HABBO_COMMAND_KILL;
                break;
            case "slap":
                type = MissionType.HABBO_COMMAND_SLAP;
                break;
            case "abrazar":
                type = MissionType.HABBO_COMMAND_HUG;
                break;
            case "empty":
                type = MissionType.HABBO_COMMAND_EMPTY;
                break;
            default:
                return;
        }

        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null){
            habbo.updateMissionTask(type);
        }
    }

    /**
     * Each dice roll the user makes advances the HABBO_DICE missions by one.
     */
    @EventHandler
    public static void onHabboDice(FurnitureDiceRolledEvent event) {
        MissionType type = MissionType.HABBO_DICE;
        HabboLevel habbo = BattlePass.battlePassManager.getPlayerOnline(event.habbo.getHabboInfo().getId());
        if (habbo != null) {
            habbo.updateMissionTask(type);
        }
    }

    /**
     * Taking a step advances no mission.
     */
    @EventHandler
    public static void onUserTakeStepEvent(UserTakeStepEvent e){
    }
}
