package com.meltadex.ucar.event;

/**
 * Insurance-compare flow: REFRESH with the chosen package ids, CLOSE, or PAYREFRESH after paying.
 */
public class RefreshEvent3 {
    public enum EventType {
        REFRESH, CLOSE, PAYREFRESH
    }

    public EventType type;
    /** The chosen package ids (REFRESH). */
    public String data;
}
