package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.items.Item;

/** Stand-in of the emulator's item owned by a user: an instance of a base item. */
public class HabboItem {
    private final int userId;
    private final Item baseItem;

    public HabboItem(int userId, Item baseItem) {
        this.userId = userId;
        this.baseItem = baseItem;
    }

    public int getUserId() { return this.userId; }
    public Item getBaseItem() { return this.baseItem; }
}
