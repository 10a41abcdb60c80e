/*
 * Holds PtTask entries in tasklist, which stays null until assigned.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.user.PtTask;

import java.io.Serializable;
import java.util.List;

/**
 * 平台的任务列表返回实体
 */

public class PtTasksResp implements Serializable {
    public List<PtTask> tasklist;
}
