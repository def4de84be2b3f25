package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;

/** Stand-in of the emulator's base of events about one user. */
public abstract class UserEvent extends Event {
    public final Habbo habbo;

    public UserEvent(Habbo habbo) { this.habbo = habbo; }
}
