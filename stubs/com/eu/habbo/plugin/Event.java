package com.eu.habbo.plugin;

/** Stand-in of the emulator's base of every plugin event. */
public abstract class Event {
}
