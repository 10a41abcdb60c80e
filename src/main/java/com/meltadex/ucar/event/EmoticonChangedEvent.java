package com.meltadex.ucar.event;

/**
 * Posted when the user's emoticon collection changed, so emoticon panels reload it.
 */
public class EmoticonChangedEvent {
}
