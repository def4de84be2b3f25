package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

/** Stand-in of the emulator's event of that name, about one user. */
public class UserPurchasePictureEvent extends UserEvent {
    public UserPurchasePictureEvent(Habbo habbo) { super(habbo); }
}
