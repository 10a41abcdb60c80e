package com.meltadex.ucar.ui;

/**
 * The ACTION_CLOSE_SYSTEM_DIALOGS receiver BaseActivity registers while resumed: the same
 * receiver as {@link HomeKeyReceiver} (a Home-key press posts SocketEvent CLOSE_SOCKET).
 */
public class CloseSystemDialogsReceiver extends HomeKeyReceiver {
}
