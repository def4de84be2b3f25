package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

/** Stand-in of the emulator's event of that name, about one user. */
public class UserSavedWardrobeEvent extends UserEvent {
    public UserSavedWardrobeEvent(Habbo habbo) { super(habbo); }
}
