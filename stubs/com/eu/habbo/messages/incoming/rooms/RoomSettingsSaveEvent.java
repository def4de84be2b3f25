package com.eu.habbo.messages.incoming.rooms;

import com.eu.habbo.messages.incoming.MessageHandler;

/** Stand-in of one of the emulator's own packet handlers. */
public class RoomSettingsSaveEvent extends MessageHandler {
}
