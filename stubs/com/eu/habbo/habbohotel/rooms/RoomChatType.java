package com.eu.habbo.habbohotel.rooms;

/** Stand-in of the emulator's kinds of room chat. */
public enum RoomChatType {
    TALK, SHOUT, WHISPER
}
