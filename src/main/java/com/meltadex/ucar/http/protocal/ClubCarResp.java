/*
 * Response holding a list of club cars, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.CarInfor;

import java.io.Serializable;
import java.util.List;

public class ClubCarResp  implements  Serializable{
	public List<CarInfor> clubcar;
}
