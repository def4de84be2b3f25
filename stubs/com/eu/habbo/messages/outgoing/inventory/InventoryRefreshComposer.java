package com.eu.habbo.messages.outgoing.inventory;

import com.eu.habbo.messages.outgoing.MessageComposer;

/** Stand-in of the emulator's packet that asks the client to reload its inventory. */
public class InventoryRefreshComposer extends MessageComposer {
}
