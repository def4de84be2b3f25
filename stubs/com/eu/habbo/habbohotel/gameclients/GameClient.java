package com.eu.habbo.habbohotel.gameclients;

import com.eu.habbo.messages.outgoing.MessageComposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in of the emulator's connection to a user's client: it keeps what was sent. */
public class GameClient {
    private final List<MessageComposer> sent = new CopyOnWriteArrayList<>();

    public void sendResponse(MessageComposer composer) { this.sent.add(composer); }

    public List<MessageComposer> getSent() { return this.sent; }
}
