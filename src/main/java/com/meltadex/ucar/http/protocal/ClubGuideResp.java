/*
 * Plain serializable holder for a club guide reply, pairing display text and resource ids with a
 * validity flag, an expiry time and a club model.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.EngineerAskClubModel;

import java.io.Serializable;

public class ClubGuideResp implements Serializable {
     public String msg;
     public int valid;
     public long expiretime;
     public String btn;
     public String headresid;
     public String footresid;
     public EngineerAskClubModel club;
}
