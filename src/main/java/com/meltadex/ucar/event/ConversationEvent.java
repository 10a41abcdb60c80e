package com.meltadex.ucar.event;

/**
 * Tells the conversation list to reload: type 1 a conversation changed, type 2 after login.
 */
public class ConversationEvent {
    public int type;
}
