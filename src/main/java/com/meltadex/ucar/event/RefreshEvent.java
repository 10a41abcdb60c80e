package com.meltadex.ucar.event;

/**
 * Reload request for the ask-report screens.
 */
public class RefreshEvent {
    public enum RefreshEventType {
        REFRESH
    }

    public RefreshEventType type;
}
