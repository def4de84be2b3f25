package com.eu.habbo.plugin.events.trading;

import com.eu.habbo.habbohotel.rooms.RoomTradeUser;
import com.eu.habbo.plugin.Event;

/** Stand-in of the emulator's event of a trade confirmed by both sides. */
public class TradeConfirmEvent extends Event {
    public final RoomTradeUser userOne;
    public final RoomTradeUser userTwo;

    public TradeConfirmEvent(RoomTradeUser userOne, RoomTradeUser userTwo) {
        this.userOne = userOne;
        this.userTwo = userTwo;
    }
}
