package com.meltadex.ucar.event;

/**
 * A car problem or one of its answers changed: REFRESH the lists, COMMENT added, SUPPORT (like)
 * with the answer's new likeCount.
 */
public class ProblemEvent {
    public enum EventType {
        REFRESH, COMMENT, SUPPORT
    }

    public EventType type;
    /** Id of the answer concerned. */
    public String repid;
    public int likeCount;
}
