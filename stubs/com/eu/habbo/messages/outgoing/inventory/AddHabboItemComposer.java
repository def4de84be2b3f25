package com.eu.habbo.messages.outgoing.inventory;

import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.MessageComposer;

/** Stand-in of the emulator's packet that shows a new item in the inventory. */
public class AddHabboItemComposer extends MessageComposer {
    public AddHabboItemComposer(HabboItem item) { }
}
