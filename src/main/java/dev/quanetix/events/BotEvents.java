package dev.quanetix.events;

import com.eu.habbo.plugin.EventListener;

/**
 * Registered by BattlePass.onEnable; it handles no event yet.
 */
public class BotEvents implements EventListener {
}
