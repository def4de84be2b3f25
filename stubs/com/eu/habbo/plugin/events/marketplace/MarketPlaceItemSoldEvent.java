package com.eu.habbo.plugin.events.marketplace;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.Event;

/** Stand-in of the emulator's event of a marketplace sale; the seller need not be online. */
public class MarketPlaceItemSoldEvent extends Event {
    public final Habbo seller;
    public final Habbo purchaser;

    public MarketPlaceItemSoldEvent(Habbo seller, Habbo purchaser) {
        this.seller = seller;
        this.purchaser = purchaser;
    }
}
