/*
 * Represents a level reward with two prizes read from one row, a normal one and a VIP one, each
 * held as a RewardData. giveNormalReward and giveVipReward look up the user by id, then grant an
 * item, a badge or points according to the prize type. Items are granted through giveItemReward.
 */
package dev.quanetix.data.battlepass;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.inventory.AddHabboItemComposer;
import com.eu.habbo.messages.outgoing.inventory.InventoryRefreshComposer;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Reward {

    private final int id;
    private final int levelRequired;
    private final RewardData normalReward;
    private final RewardData vipReward;

    public Reward(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        this.levelRequired = set.getInt("level_required");
        this.normalReward = new RewardData(set, false);
        this.vipReward = new RewardData(set, true);
    }

    public int getId() { return id; }
    public int getLevelRequired() { return levelRequired; }

    public void giveNormalReward(int userId) {
        // Does nothing when the habbo manager returns null for this id.
        Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(userId);

        if(habbo == null) {
            return;
        }

        // A type with no case below grants nothing.
        switch (this.normalReward.getType()) {
            case ITEM:
                giveItemReward(habbo, normalReward.getItemId());
                break;
            case BADGE:
                habbo.addBadge(this.normalReward.getBadge());
                break;
            case POINTS:
                // Point type and amount are passed straight from the row; for example, point_type
                // 5 with amount 10 calls givePoints(5, 10).
                habbo.givePoints(this.normalReward.getPointType(), this.normalReward.getAmount());
                break;
        }
    }

    /**
     * Same as giveNormalReward, but with the VIP prize data.
     */
    public void giveVipReward(int userId) {
        Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(userId);

        if(habbo == null) {
            return;
        }

        switch (this.vipReward.getType()) {
            case ITEM:
                giveItemReward(habbo, vipReward.getItemId());
                break;
            case BADGE:
                habbo.addBadge(this.vipReward.getBadge());
                break;
            case POINTS:
                habbo.givePoints(this.vipReward.getPointType(), this.vipReward.getAmount());
                break;
        }
    }

    public void giveItemReward(Habbo habbo, int itemId) {
        // Creates a new item instance owned by the user from the base item found by itemId.
        HabboItem item = Emulator.getGameEnvironment().getItemManager().createItem(
                habbo.getHabboInfo().getId(),
                Emulator.getGameEnvironment().getItemManager().getItem(itemId),
                0, 0, "");

        // When an item is created, it is added to the inventory, then the client is told about the
        // new item and asked to refresh its inventory, in that order. If createItem returns null,
        // nothing is granted or sent.
        if(item != null) {
            habbo.getInventory().getItemsComponent().addItem(item);
            habbo.getClient().sendResponse(new AddHabboItemComposer(item));
            habbo.getClient().sendResponse(new InventoryRefreshComposer());
        }
    }
}
