package com.meltadex.ucar.event;

/**
 * Road-book voice playback: mode says what to do with the sound at url (numbers agreed between
 * the road-book screens and LuShuFragment's player); type and action carry extra flags.
 */
public class ModeEvent {
    public int mode;
    public String url;
    public int type;
    public int action;
}
