/*
 * Response wrapping one ClubRightsAndObli value in the clubrights field.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ClubRightsAndObli;

import java.io.Serializable;

public class RightsAndObliResp implements Serializable {
    public ClubRightsAndObli clubrights;
}
