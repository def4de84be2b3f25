/*
 * Represents one battle pass mission built from a database row, with a per-instance counter of a
 * user's progress toward the task total.
 */
package dev.quanetix.data.battlepass;

import dev.quanetix.data.battlepass.types.MissionType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class Mission {

    private final int id;
    private final int categoryId;
    private final MissionType type;
    private final String name;
    private final String description;
    private final String image;
    private final int rewardXp;
    private final int taskTotal;
    private int taskUser;

    public Mission(ResultSet set) throws SQLException {
        this.id = set.getInt("id");
        // BattlePass resets missions of category 3 daily and category 5 weekly.
        this.categoryId = set.getInt("category");
        // The type column is upper-cased with Locale.ROOT to match a MissionType constant name;
        // text with no matching constant makes valueOf throw IllegalArgumentException.
        this.type = MissionType.valueOf(set.getString("type").toUpperCase(Locale.ROOT));
        this.name = set.getString("name");
        this.description = set.getString("description");
        this.image = set.getString("image");
        this.rewardXp = set.getInt("reward_xp");
        this.taskTotal = set.getInt("task");
        // Progress starts at zero, and taskUser is the only field that can change after
        // construction.
        this.taskUser = 0;
    }

    public int getId() { return id; }
    public MissionType getType() { return type; }
    public String getName() { return name; }
    public String getDescription() { return description; }
    public String getImage() { return image; }
    public int getRewardXp() { return rewardXp; }
    public int getTaskTotal() { return taskTotal; }
    public int getTaskUser() { return taskUser; }
    public void setTaskUser(int i) { this.taskUser = i; }
    public int getCategoryId() { return categoryId; }
}
