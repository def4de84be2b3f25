package com.eu.habbo.plugin.events.users.subscriptions;

import com.eu.habbo.plugin.Event;

/** Stand-in of the emulator's event of a VIP subscription created. */
public class UserSubscriptionCreatedEvent extends Event {
    public final int userId;

    public UserSubscriptionCreatedEvent(int userId) { this.userId = userId; }
}
