package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

/** Stand-in of the emulator's event of that name, about one user. */
public class UserEnterRoomEvent extends UserEvent {
    public UserEnterRoomEvent(Habbo habbo) { super(habbo); }
}
