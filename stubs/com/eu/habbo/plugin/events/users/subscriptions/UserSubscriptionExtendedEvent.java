package com.eu.habbo.plugin.events.users.subscriptions;

import com.eu.habbo.plugin.Event;

/** Stand-in of the emulator's event of a VIP subscription extended. */
public class UserSubscriptionExtendedEvent extends Event {
    public final int userId;

    public UserSubscriptionExtendedEvent(int userId) { this.userId = userId; }
}
