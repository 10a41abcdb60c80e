/*
 * Response holding a list of group applications, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.chat.ApplyGroupModel;

import java.io.Serializable;
import java.util.List;

public class ApplyListResp implements Serializable {
	public List<ApplyGroupModel> applylist;
}
