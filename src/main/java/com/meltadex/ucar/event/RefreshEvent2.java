package com.meltadex.ucar.event;

/**
 * A news/entertainment item changed: REFRESH the lists, or SUPPORT (liked).
 */
public class RefreshEvent2 {
    public enum EventType {
        REFRESH, SUPPORT
    }

    public EventType type;
    /** Id of the news item. */
    public int id;
}
