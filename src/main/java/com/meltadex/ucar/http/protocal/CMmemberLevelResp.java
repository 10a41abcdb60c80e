/*
 * Club member level response holding the caller's level, the club level, and lists of contribute
 * levels and rights; data only.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.model.club.ClubLevel;

import java.io.Serializable;
import java.util.List;

public class CMmemberLevelResp implements Serializable {
	public int mylevel;
	public ClubLevel clublevel;
	public List<ContributeLevel> levels;
	public List<ContributeLevel> rights;
}
