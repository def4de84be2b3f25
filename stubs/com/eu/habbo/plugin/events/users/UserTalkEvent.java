package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.rooms.RoomChatType;
import com.eu.habbo.habbohotel.users.Habbo;

/** Stand-in of the emulator's event of a user chatting in a room. */
public class UserTalkEvent extends UserEvent {
    public final RoomChatType chatType;

    public UserTalkEvent(Habbo habbo, RoomChatType chatType) {
        super(habbo);
        this.chatType = chatType;
    }
}
