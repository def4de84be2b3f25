package com.eu.habbo.messages;

import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.messages.incoming.floorplaneditor.FloorPlanEditorSaveEvent;
import com.eu.habbo.messages.incoming.friends.ChangeRelationEvent;
import com.eu.habbo.messages.incoming.rooms.RoomSettingsSaveEvent;
import com.eu.habbo.messages.incoming.users.RequestUserProfileEvent;
import com.eu.habbo.messages.incoming.users.UserWearBadgeEvent;

import gnu.trove.map.hash.THashMap;

/**
 * Stand-in of the emulator's packet manager: the handler class of each incoming packet id, with
 * the emulator's own handlers for the ids that plugins take over.
 */
public class PacketManager {
    private final THashMap<Integer, Class<? extends MessageHandler>> incoming = new THashMap<>();

    public PacketManager() {
        this.registerHandler(875, FloorPlanEditorSaveEvent.class);
        this.registerHandler(3265, RequestUserProfileEvent.class);
        this.registerHandler(1969, RoomSettingsSaveEvent.class);
        this.registerHandler(644, UserWearBadgeEvent.class);
        this.registerHandler(3768, ChangeRelationEvent.class);
    }

    /** An id that already has a handler keeps it. */
    public void registerHandler(Integer id, Class<? extends MessageHandler> handler) {
        this.incoming.putIfAbsent(id, handler);
    }
}
