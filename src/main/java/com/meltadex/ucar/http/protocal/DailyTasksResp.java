/*
 * Wraps the list of daily tasks under the field tasklist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.user.DailyTasksBean;

import java.io.Serializable;
import java.util.List;

public class DailyTasksResp implements Serializable{
    public List<DailyTasksBean> tasklist;
}
