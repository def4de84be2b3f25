package com.eu.habbo.messages.incoming.friends;

import com.eu.habbo.messages.incoming.MessageHandler;

/** Stand-in of one of the emulator's own packet handlers. */
public class ChangeRelationEvent extends MessageHandler {
}
