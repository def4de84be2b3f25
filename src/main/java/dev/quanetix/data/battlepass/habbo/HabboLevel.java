/*
 * Keeps one user's battle pass progress: a level, XP within that level, and a map of missions
 * keyed by mission id whose Mission objects hold the user's task count. The constructor first
 * loads the mission definitions and then lays the user's saved counts from
 * battle_pass_users_missions over them. updateMissionTask advances missions of one type and, when
 * a mission completes, grants its XP through updateXp. updateXp rolls into updateLevel at 100 XP,
 * and updateLevel hands out the rewards for the new level and sends an alert. The two reset
 * methods zero the counts of one mission category in memory.
 */
package dev.quanetix.data.battlepass.habbo;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertComposer;
import com.eu.habbo.messages.outgoing.generic.alerts.BubbleAlertKeys;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.Mission;
import dev.quanetix.data.battlepass.Reward;
import dev.quanetix.data.battlepass.types.MissionType;
import dev.quanetix.data.querys.BattlePassDao;
import dev.quanetix.websocket.WebSocketManager;
import dev.quanetix.websocket.client.WebSocketClient;
import dev.quanetix.websocket.outgoing.common.battlepass.BattlePassComposer;

import gnu.trove.map.hash.THashMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.ConcurrentMap;

public class HabboLevel {

    private final int userId;
    private int level;
    private int xp;
    /**
     * The missions' taskUser values are this user's progress, so loadHabboMissionsTask,
     * updateMissionTask and both reset methods all read and write through this map.
     */
    private ConcurrentMap<Integer, Mission> missions;

    public HabboLevel(int userId, int level, int xp){
        this.userId = userId;
        this.level = level;
        this.xp = xp;
        // The map must be assigned before loadHabboMissionsTask runs, because that method looks up
        // each saved row in getMissions(); in the reverse order the lookup throws, the catch
        // prints it, and no saved progress is applied.
        this.missions = BattlePassDao.loadMissions();
        this.loadHabboMissionsTask();
    }

    public int getUserId() {
        return userId;
    }

    public int getLevel() {
        return level;
    }

    public int getXp() {
        return xp;
    }

    public ConcurrentMap<Integer, Mission> getMissions() {
        return missions;
    }

    /**
     * Rows whose mission_id is not in the map are skipped, and if one mission has several rows the
     * last one read wins. A database failure is printed, and the missions keep whatever counts
     * they held before.
     */
    public void loadHabboMissionsTask(){
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()){
            try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM battle_pass_users_missions WHERE user_id = ?")){
                statement.setInt(1, userId);
                try (ResultSet set = statement.executeQuery()){
                    while (set.next()){
                        Mission mission = this.getMissions().get(set.getInt("mission_id"));
                        if (mission != null){
                            mission.setTaskUser(set.getInt("task"));
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each mission of the given type that is below its total advances by exactly one per call. An
     * exception is only printed, and missions already advanced earlier in the loop keep their new
     * counts.
     */
    public void updateMissionTask(MissionType type) {
        try {
            for (Mission mission : missions.values()) {

                if (mission.getType().equals(type)){

                    // A mission of this type already at its total is skipped, and missions of the
                    // same type later in the map still advance.
                    if (mission.getTaskTotal() == mission.getTaskUser()){
                        continue;
                    }else if (mission.getTaskUser() < mission.getTaskTotal()){
                        mission.setTaskUser(mission.getTaskUser() + 1);

                        // Completion is the step that makes the count equal the total, so the XP
                        // and the bubble alert are given once per completion. An offline user
                        // still gets the XP, with no alert.
                        if (mission.getTaskTotal() == mission.getTaskUser()){
                            this.updateXp(mission.getRewardXp());
                            Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(this.userId);
                            if (habbo != null){

                                THashMap<String, String> keys = new THashMap<>();
                                keys.put("display", "BUBBLE");
                                keys.put("image", mission.getImage());
                                // The text comes from the battlepass_updatemision entry or the
                                // built-in fallback, and %xp% is replaced with the reward; with a
                                // rewardXp of 25 the placeholder becomes "25".
                                keys.put("message", Emulator.getTexts().getValue("battlepass_updatemision", "Sie haben gerade eine Herausforderung abgeschlossen! \n  XP: " + mission.getRewardXp()).replace("%xp%", String.valueOf(mission.getRewardXp())));
                                habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
                            }
                        }

                        // The client update is sent after every single advance, not only on
                        // completion, so the client sees each step of progress.
                        WebSocketClient client = WebSocketManager.getInstance().getClientManager().getWebSocketClientForHabbo(this.userId);
                        if (client != null){
                            client.sendMessage(new BattlePassComposer(this));
                        }
                    }
                }
            }
        }catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Each level spans 100 XP, and a call raises the level at most once. With xp 90 and an amount
     * of 25, xp becomes 115, then 15, and the level rises by one. With an amount of 130, xp
     * becomes 220 and then 120, which stays above 100 until the next call. A negative result is
     * raised to 0 only after the level check.
     */
    public void updateXp(int amount) {
        this.xp += amount;

        if (xp >= 100) {
            this.xp -= 100;
            updateLevel();
        }

        if (this.xp < 0) {
            this.xp = 0;
        }
    }

    /**
     * The level is raised before the rewards are scanned, so only rewards whose levelRequired
     * equals the new level are given. When the user is not online, the level still rises, but no
     * reward is given and no alert is sent.
     */
    public void updateLevel(){
        this.level++;
        Habbo habbo = Emulator.getGameEnvironment().getHabboManager().getHabbo(this.userId);
        for (Reward reward : BattlePass.battlePassManager.getRewards().values()){
            if (reward.getLevelRequired() == this.level){

                if (habbo != null){
                    // Rank id 2 or higher gets both giveNormalReward and giveVipReward while
                    // "battle.pass.rank.vip" is on (default true). Everyone else gets only
                    // giveNormalReward.
                    if (habbo.getHabboInfo().getRank().getId() >= 2 && BattlePass.battlePassManager.getBattlePassConfig().getBoolean("battle.pass.rank.vip", true)){
                        reward.giveNormalReward(this.userId);
                        reward.giveVipReward(this.userId);
                    } else {
                        reward.giveNormalReward(this.userId);
                    }
                }

            }
        }

        if (habbo != null){
            THashMap<String, String> keys = new THashMap<>();
            keys.put("display", "BUBBLE");
            keys.put("image", "https://beeimg.com/images/s52729465291.png");
            // %level% is replaced with the level after the increment; going from 4 to 5 shows 5.
            keys.put("message", Emulator.getTexts().getValue("battlepass_updatelevel", "Du bist gerade aufgestiegen \n Niveau: %level%").replace("%level%", String.valueOf(this.getLevel())));
            habbo.getClient().sendResponse(new BubbleAlertComposer(BubbleAlertKeys.RECEIVED_BADGE.key, keys));
        }
    }

    /**
     * Only missions with category id 3 are zeroed, and only in memory; nothing is written to the
     * database here.
     */
    public void resetDailyMission(){
        for (Mission m : this.missions.values()) {
            if (m.getCategoryId() == 3) {
                m.setTaskUser(0);
            }
        }
    }

    /**
     * Only missions with category id 5 are zeroed, and only in memory, the same way
     * resetDailyMission handles category 3.
     */
    public void resetWeekMission(){
        for (Mission m : this.missions.values()) {
            if (m.getCategoryId() == 5) {
                m.setTaskUser(0);
            }
        }
    }

}
