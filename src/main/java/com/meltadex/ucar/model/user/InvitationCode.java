/*
 * Wrapper carrying a single invitation code string.
 */
package com.meltadex.ucar.model.user;

public class InvitationCode {
    public String invitecode;
}
