package com.meltadex.ucar.event;

/**
 * Closes the screens of the insurance-compare flow: CLOSE, or JUMP_FINISH once it is done.
 */
public class CloseEvent {
    public enum EventType {
        CLOSE, JUMP_FINISH
    }

    /** Short name used by some senders for the same values. */
    public static final class Type {
        public static final EventType CLOSE = EventType.CLOSE;

        private Type() {
        }
    }

    public EventType type;
}
