package com.meltadex.ucar.event;

/**
 * General-purpose message between screens: type says what happened (a number agreed between
 * sender and receiver), code an optional result code.
 */
public class EventMessage {
    public int type;
    public int code;
}
