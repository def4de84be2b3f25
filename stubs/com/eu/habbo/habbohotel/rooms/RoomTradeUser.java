package com.eu.habbo.habbohotel.rooms;

/** Stand-in of the emulator's side of a trade. */
public class RoomTradeUser {
    private final int userId;

    public RoomTradeUser(int userId) { this.userId = userId; }

    public int getUserId() { return this.userId; }
}
