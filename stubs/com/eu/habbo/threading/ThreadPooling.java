package com.eu.habbo.threading;

/** Stand-in of the emulator's thread pool: it runs each task at once, on the caller's thread. */
public class ThreadPooling {
    public void run(Runnable task) { task.run(); }
}
