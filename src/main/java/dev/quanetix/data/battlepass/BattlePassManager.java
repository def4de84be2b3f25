/*
 * Keeps the battle pass data in memory: the rewards and missions loaded through BattlePassDao, the
 * config, and a map of online players' HabboLevel objects keyed by user id. The constructor
 * creates an empty player map and loads everything else; dispose empties the three maps.
 */
package dev.quanetix.data.battlepass;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.querys.BattlePassDao;

import gnu.trove.map.hash.THashMap;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class BattlePassManager {

    /**
     * Static, like onlinePlayers and battlePassConfig, so every manager instance shares these;
     * load swaps in a freshly loaded map.
     */
    private static THashMap<Integer, Reward> rewards = new THashMap<>();

    private ConcurrentMap<Integer, Mission> missions = new ConcurrentHashMap<>();

    public static BattlePassConfig battlePassConfig;

    private static ConcurrentMap<Integer, HabboLevel> onlinePlayers;

    public BattlePassManager() {
        // Building a new manager discards any players tracked by an earlier one.
        BattlePassManager.onlinePlayers = new ConcurrentHashMap<>();
        this.load();
    }

    public void load() {
        rewards.clear();
        rewards = BattlePassDao.loadRewards();
        missions.clear();
        missions = BattlePassDao.loadMissions();
        battlePassConfig = new BattlePassConfig();
        BattlePass.Logger("BattlePass Loaded!");
    }

    public void addPlayer(HabboLevel habbo) {
        onlinePlayers.put(habbo.getUserId(), habbo);
    }
    public void removePlayer(int habboId) {
        if(onlinePlayers.get(habboId) != null) {
            onlinePlayers.remove(habboId);
        }
    }
    public ConcurrentMap<Integer, HabboLevel> getOnlinePlayers() { return onlinePlayers; }
    public THashMap<Integer, Reward> getRewards() { return rewards; }

    public HabboLevel getPlayerOnline(int habboId) { return onlinePlayers.get(habboId); }

    /**
     * Precondition: userId must be in the online map, otherwise the lookup returns null and this
     * throws NullPointerException.
     */
    public ConcurrentMap<Integer, Mission> getMissionsPlayers(int userId) { return onlinePlayers.get(userId).getMissions(); }
    public ConcurrentMap<Integer, Mission> getMissions() { return missions; }

    public BattlePassConfig getBattlePassConfig() { return battlePassConfig; }

    public void dispose() {
        rewards.clear();
        missions.clear();
        onlinePlayers.clear();

        BattlePass.Logger("Dispose!");
    }
}
