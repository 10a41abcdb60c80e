/*
 * Wraps one daily experience count bean under the field exp.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.user.DailyExpCountBean;

import java.io.Serializable;

public class DailyExpCountResp implements Serializable{
    public DailyExpCountBean exp;
}
