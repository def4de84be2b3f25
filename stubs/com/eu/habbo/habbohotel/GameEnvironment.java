package com.eu.habbo.habbohotel;

import com.eu.habbo.habbohotel.items.ItemManager;
import com.eu.habbo.habbohotel.users.HabboManager;

/** Stand-in of the emulator's game environment: its habbo and item managers. */
public class GameEnvironment {
    private final HabboManager habboManager = new HabboManager();
    private final ItemManager itemManager = new ItemManager();

    public HabboManager getHabboManager() { return this.habboManager; }
    public ItemManager getItemManager() { return this.itemManager; }
}
