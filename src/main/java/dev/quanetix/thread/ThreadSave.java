package dev.quanetix.thread;

import dev.quanetix.BattlePass;
import dev.quanetix.data.battlepass.habbo.HabboLevel;
import dev.quanetix.data.querys.HabboLevelDao;

/**
 * Saves a leaving user's level, XP and mission progress, then drops the user from the online
 * players.
 */
public class ThreadSave implements Runnable {
    private final HabboLevel habbo;

    public ThreadSave(HabboLevel habbo) {
        this.habbo = habbo;
    }

    @Override
    public void run() {
        HabboLevelDao.updateStats(this.habbo.getXp(), this.habbo.getLevel(), this.habbo.getUserId());
        HabboLevelDao.updateMissionsTask(this.habbo);
        BattlePass.battlePassManager.removePlayer(this.habbo.getUserId());
    }
}
