/*
 * Response with a message string and an EngineerAskClubModel club entry.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.EngineerAskClubModel;

import java.io.Serializable;

public class WaitEngineerResp implements Serializable {
    public String msg;//提示信息
    public EngineerAskClubModel club;//代叫车弟兄群
}
