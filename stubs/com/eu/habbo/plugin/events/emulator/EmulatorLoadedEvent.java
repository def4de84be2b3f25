package com.eu.habbo.plugin.events.emulator;

import com.eu.habbo.plugin.Event;

/** Stand-in of the emulator's event fired once it has loaded. */
public class EmulatorLoadedEvent extends Event {
}
