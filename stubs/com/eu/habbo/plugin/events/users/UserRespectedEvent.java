package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

/** Stand-in of the emulator's event of a user respected by another (from). */
public class UserRespectedEvent extends UserEvent {
    public final Habbo from;

    public UserRespectedEvent(Habbo habbo, Habbo from) {
        super(habbo);
        this.from = from;
    }
}
