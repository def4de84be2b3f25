package com.eu.habbo.messages.incoming.users;

import com.eu.habbo.messages.incoming.MessageHandler;

/** Stand-in of one of the emulator's own packet handlers. */
public class UserWearBadgeEvent extends MessageHandler {
}
