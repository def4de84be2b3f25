package com.eu.habbo.messages.outgoing.generic.alerts;

/** Stand-in of the emulator's bubble alert kinds: only the one the plugin sends. */
public enum BubbleAlertKeys {
    RECEIVED_BADGE("receivedbadge");

    public final String key;

    BubbleAlertKeys(String key) { this.key = key; }
}
