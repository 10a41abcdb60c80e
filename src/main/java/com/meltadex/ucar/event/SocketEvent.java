package com.meltadex.ucar.event;

/**
 * Asks the karting score screen to close its socket (the Home key was pressed).
 */
public class SocketEvent {
    public enum EventType {
        CLOSE_SOCKET
    }

    public EventType type;
}
