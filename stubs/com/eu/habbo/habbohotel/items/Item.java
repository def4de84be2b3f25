package com.eu.habbo.habbohotel.items;

/** Stand-in of the emulator's base item (a kind of furniture). */
public class Item {
    private final int id;

    public Item(int id) { this.id = id; }

    public int getId() { return this.id; }
}
