package com.eu.habbo.messages.incoming;

/** Stand-in of the emulator's base of incoming packet handlers. */
public abstract class MessageHandler {
}
