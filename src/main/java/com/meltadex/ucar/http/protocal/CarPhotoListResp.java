/*
 * Response holding a list of car detail entries, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.CarInforDetail;

import java.io.Serializable;
import java.util.List;

public class CarPhotoListResp implements  Serializable {
	public List<CarInforDetail> reslist;
}
