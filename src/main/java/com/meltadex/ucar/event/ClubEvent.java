package com.meltadex.ucar.event;

import android.content.Context;

/**
 * Club and session changes: joining, leaving or switching a club, leaving a chat room, the
 * login expiring (LOGIN_FAILED, posted by ApiClient on result code 8), IM start-up, etc.
 */
public class ClubEvent {
    public enum EventType {
        REFRESH, ADD_CLUB, QUIT_CLUB, QUIT_CHATROOM, CHANGE_CLUB, CHANGE_TOPIC, LOGIN_FAILED,
        DELETE_FRIENDS, SHARECLUB, FINISH, INITIMSDK, INITIM
    }

    /** Short name used by some senders for the same values. */
    public static final class Type {
        public static final EventType ADD_CLUB = EventType.ADD_CLUB;
        public static final EventType FINISH = EventType.FINISH;
        public static final EventType CHANGE_CLUB = EventType.CHANGE_CLUB;

        private Type() {
        }
    }

    public EventType type;
    public String clubId;
    public String userId;
    /** Context of the sender, for receivers that must show something (LOGIN_FAILED). */
    public Context context;
    public int source;
    public String data;
}
