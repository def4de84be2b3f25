/*
 * Holds one prize of a reward row, either the normal prize or the VIP prize depending on the vip
 * flag.
 */
package dev.quanetix.data.battlepass;

import dev.quanetix.data.battlepass.types.RewardType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class RewardData {

    private final String name;
    private final String image;
    private final RewardType type;
    private final String badge;
    private final int pointType;
    private final int amount;
    private final int itemId;

    /**
     * vip selects which set of columns is read. false reads name, type, badge and the other plain
     * columns; true reads the same names with the _vip suffix, so one row yields both prizes.
     * Example: with vip true and type_vip holding badge, type becomes BADGE and badge is read from
     * badge_vip.
     */
    public RewardData(ResultSet set, boolean vip) throws SQLException {
        if(!vip) {
            this.name = set.getString("name");
            this.image = set.getString("image");
            // Type text that matches no RewardType constant makes valueOf throw, so building the
            // whole Reward fails.
            this.type = RewardType.valueOf(set.getString("type").toUpperCase(Locale.ROOT));
            this.badge = set.getString("badge");
            this.itemId = set.getInt("item_id");
            this.pointType = set.getInt("point_type");
            this.amount = set.getInt("amount");
        }
        else {
            this.name = set.getString("name_vip");
            this.image = set.getString("image_vip");
            this.type = RewardType.valueOf(set.getString("type_vip").toUpperCase(Locale.ROOT));
            this.badge = set.getString("badge_vip");
            this.itemId = set.getInt("item_id_vip");
            this.pointType = set.getInt("point_type_vip");
            this.amount = set.getInt("amount_vip");
        }
    }

    public String getName() { return name; }
    public String getImage() { return image; }
    public RewardType getType() { return type; }
    public String getBadge() { return badge; }
    public int getPointType() { return pointType; }
    public int getAmount() { return amount; }
    public int getItemId() { return itemId; }
}
