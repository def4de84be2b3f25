package dev.quanetix.data.cooldown;

/**
 * Created by BattlePass.onEnable; nothing uses it yet.
 */
public class CooldownManager {
}
