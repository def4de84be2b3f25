package com.eu.habbo.plugin.events.users.friends;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.events.users.UserEvent;

/** Stand-in of the emulator's event of that name, about one user. */
public class UserRelationShipEvent extends UserEvent {
    public UserRelationShipEvent(Habbo habbo) { super(habbo); }
}
