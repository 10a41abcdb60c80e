package com.meltadex.ucar.event;

/**
 * Closes the club car-icon screens once the icon was shared (FINISH).
 */
public class MessageEvent2 {
    public enum EventType {
        FINISH
    }

    public EventType type;
}
