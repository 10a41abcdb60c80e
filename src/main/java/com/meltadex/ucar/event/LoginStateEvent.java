package com.meltadex.ucar.event;

/**
 * IM login state: state 1 logged in.
 */
public class LoginStateEvent {
    public int state;
}
