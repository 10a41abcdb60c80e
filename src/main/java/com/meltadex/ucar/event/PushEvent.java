package com.meltadex.ucar.event;

/**
 * A push message to show as a notification.
 */
public class PushEvent {
    public String title;
    public String content;
}
