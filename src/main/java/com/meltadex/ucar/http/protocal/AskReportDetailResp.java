/*
 * Response wrapping a single EssenceProblemModel detail, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.EssenceProblemModel;

import java.io.Serializable;

public class AskReportDetailResp implements Serializable {
	public EssenceProblemModel detail;
}
