/*
 * Wraps a list of ComparedUser entries under the field inslist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ComparedUser;

import java.io.Serializable;
import java.util.List;

public class ComparedUserResp implements Serializable {
     public List<ComparedUser> inslist;
}
