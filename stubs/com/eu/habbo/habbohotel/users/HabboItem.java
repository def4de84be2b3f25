package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.items.Item;

/** Stand-in of the emulator's item owned by a user: an instance of a base item. */
public class HabboItem {
    private final Item baseItem;

    public HabboItem(Item baseItem) { this.baseItem = baseItem; }

    public Item getBaseItem() { return this.baseItem; }
}
