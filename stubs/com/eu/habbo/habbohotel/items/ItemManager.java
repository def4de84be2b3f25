package com.eu.habbo.habbohotel.items;

import com.eu.habbo.habbohotel.users.HabboItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in of the emulator's item manager: the base items it knows, and new user items of them. */
public class ItemManager {
    private final Map<Integer, Item> items = new ConcurrentHashMap<>();

    public void addItem(Item item) { this.items.put(item.getId(), item); }

    public Item getItem(int id) { return this.items.get(id); }

    public HabboItem createItem(int userId, Item item, int limitedStack, int limitedSells, String extraData) {
        return item == null ? null : new HabboItem(item);
    }
}
