/*
 * Splits ongoing activities into two lists, notice activities and other activities.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ActivityModel;

import java.io.Serializable;
import java.util.List;

public class GoingActResp implements Serializable{
    public List<ActivityModel> noticeactivities;
    public List<ActivityModel> otheractivities;
}
