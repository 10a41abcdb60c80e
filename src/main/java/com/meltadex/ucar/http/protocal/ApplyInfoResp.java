/*
 * Response holding an ApplyInfoModel and two integer fields, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ApplyInfoModel;

import java.io.Serializable;

public class ApplyInfoResp  implements Serializable {
	public ApplyInfoModel applyinfo;
	public int markerid;
	public int bought;
}
