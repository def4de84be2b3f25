package com.eu.habbo.plugin.events.games;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.events.users.UserEvent;

/** Stand-in of the emulator's event of that name, about one user. */
public class GameHabboJoinEvent extends UserEvent {
    public GameHabboJoinEvent(Habbo habbo) { super(habbo); }
}
