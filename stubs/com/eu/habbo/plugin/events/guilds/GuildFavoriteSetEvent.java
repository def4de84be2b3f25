package com.eu.habbo.plugin.events.guilds;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.events.users.UserEvent;

/** Stand-in of the emulator's event of that name, about one user. */
public class GuildFavoriteSetEvent extends UserEvent {
    public GuildFavoriteSetEvent(Habbo habbo) { super(habbo); }
}
