package com.eu.habbo.messages.incoming.floorplaneditor;

import com.eu.habbo.messages.incoming.MessageHandler;

/** Stand-in of one of the emulator's own packet handlers. */
public class FloorPlanEditorSaveEvent extends MessageHandler {
}
