package com.eu.habbo.habbohotel.guilds.forums;

/** Stand-in of the emulator's comment in a group forum thread. */
public class ForumThreadComment {
    private final int userId;

    public ForumThreadComment(int userId) { this.userId = userId; }

    public int getUserId() { return this.userId; }
}
