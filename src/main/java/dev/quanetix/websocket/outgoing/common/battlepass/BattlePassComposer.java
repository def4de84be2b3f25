/*
 * Builds the JSON text that WebSocketClient sends: a top-level object with a fixed header, the
 * user's level and XP, and an array holding one object per mission in the user's mission map.
 */
package dev.quanetix.websocket.outgoing.common.battlepass;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.habbo.HabboLevel;

/**
 * The user's battle pass view as JSON: level, XP and each mission with the user's count.
 */
public class BattlePassComposer {
    private final HabboLevel habbo;

    public BattlePassComposer(HabboLevel habbo) {
        this.habbo = habbo;
    }

    public String compose() {
        JsonArray missions = new JsonArray();
        // Array order follows the iteration order of the user's mission map.
        for (Mission mission : habbo.getMissions().values()) {
            JsonObject m = new JsonObject();
            m.addProperty("id", mission.getId());
            m.addProperty("category", mission.getCategoryId());
            // The type is sent as the enum constant's name.
            m.addProperty("type", mission.getType().name());
            m.addProperty("name", mission.getName());
            m.addProperty("description", mission.getDescription());
            m.addProperty("image", mission.getImage());
            // task is the user's count, and total is the count that completes the mission.
            m.addProperty("task", mission.getTaskUser());
            m.addProperty("total", mission.getTaskTotal());
            m.addProperty("reward_xp", mission.getRewardXp());
            missions.add(m);
        }
        JsonObject json = new JsonObject();
        json.addProperty("header", "battlepass");
        json.addProperty("level", habbo.getLevel());
        json.addProperty("xp", habbo.getXp());
        json.add("missions", missions);
        return json.toString();
    }
}
