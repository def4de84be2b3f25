package com.eu.habbo.plugin.events.furniture;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.events.users.UserEvent;

/** Stand-in of the emulator's event of that name, about one user. */
public class FurnitureDiceRolledEvent extends UserEvent {
    public FurnitureDiceRolledEvent(Habbo habbo) { super(habbo); }
}
