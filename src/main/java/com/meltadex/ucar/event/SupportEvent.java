package com.meltadex.ucar.event;

/**
 * A news item was liked: its id and new like count.
 */
public class SupportEvent {
    public enum Kind {
        SUPPORT
    }

    public Kind kind;
    public int newsId;
    public int likeCount;
}
