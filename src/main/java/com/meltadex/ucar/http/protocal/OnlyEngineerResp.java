/*
 * Wraps a single expert, held as a default club member model.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ClubDefaultMemberModel;

import java.io.Serializable;

public class OnlyEngineerResp implements Serializable {
    public ClubDefaultMemberModel expert ;
}
