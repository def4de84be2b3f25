package com.eu.habbo.plugin;

/** Stand-in of the emulator's marker for classes that hold @EventHandler methods. */
public interface EventListener {
}
