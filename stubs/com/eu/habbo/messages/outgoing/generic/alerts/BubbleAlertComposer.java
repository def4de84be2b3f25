package com.eu.habbo.messages.outgoing.generic.alerts;

import com.eu.habbo.messages.outgoing.MessageComposer;

import gnu.trove.map.hash.THashMap;

/** Stand-in of the emulator's bubble alert packet. */
public class BubbleAlertComposer extends MessageComposer {
    public final THashMap<String, String> keys;

    /**
     * The errorKey is dropped here, though the emulator sends it.
     */
    public BubbleAlertComposer(String errorKey, THashMap<String, String> keys) { this.keys = keys; }
}
