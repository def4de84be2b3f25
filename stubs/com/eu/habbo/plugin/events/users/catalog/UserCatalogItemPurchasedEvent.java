package com.eu.habbo.plugin.events.users.catalog;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.events.users.UserEvent;

/** Stand-in of the emulator's event of that name, about one user. */
public class UserCatalogItemPurchasedEvent extends UserEvent {
    public UserCatalogItemPurchasedEvent(Habbo habbo) { super(habbo); }
}
