package com.eu.habbo.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in of the emulator's texts: a text set by the hotel, else the caller's default. */
public class TextsManager {
    private final Map<String, String> texts = new ConcurrentHashMap<>();

    public void setValue(String key, String value) { this.texts.put(key, value); }

    public String getValue(String key, String defaultValue) { return this.texts.getOrDefault(key, defaultValue); }
}
