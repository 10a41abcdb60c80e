package com.meltadex.ucar.ui.fragment.tab;

import com.meltadex.ucar.model.chat.CustomPushBean;

import java.util.HashMap;

/**
 * The Messages tab of HomeTabActivity: the conversation list of {@link NewChatFragment}, plus the
 * app-wide store of club push notices ("@" messages and service notices) keyed by club id, which
 * the chat-room lists read to show their badges.
 */
public class ChatFragment extends NewChatFragment {
    public static HashMap<String, CustomPushBean> customPushBeans = new HashMap<>();
}
