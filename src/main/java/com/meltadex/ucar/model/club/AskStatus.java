/*
 * Integer review states for club requests, running from unused and rejected through pending and
 * passed to edited.
 */
package com.meltadex.ucar.model.club;

public class AskStatus {
    public static int eClubAskNotUsed = -2;

    public static int eClubAskNotPassed = -1;

    public static int eClubAskNotVerify = 0;

    public static int eClubAskPassed = 1;

    public static int eClubAskEdited = 2;
}
