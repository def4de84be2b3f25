package com.eu.habbo.messages.outgoing;

/** Stand-in of the emulator's base of outgoing packets. */
public abstract class MessageComposer {
}
