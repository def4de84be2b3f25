package com.eu.habbo.networking;

import com.eu.habbo.messages.PacketManager;

/** Stand-in of the emulator's game server: only its packet manager. */
public class GameServer {
    private final PacketManager packetManager = new PacketManager();

    public PacketManager getPacketManager() { return this.packetManager; }
}
