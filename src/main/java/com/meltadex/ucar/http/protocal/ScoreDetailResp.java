/*
 * Response pairing a MyRate summary in showinfo with a list of ScoreModel details.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.model.karting.ScoreModel;

import java.util.List;

/**
 * 获取个人比赛详情
 */

public class ScoreDetailResp {
    public MyRate showinfo;
    public List<ScoreModel> details;
}
