package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

/** Stand-in of the emulator's event of that name, about one user. */
public class UserSavedMottoEvent extends UserEvent {
    public UserSavedMottoEvent(Habbo habbo) { super(habbo); }
}
