/*
 * Holds three lists describing contribution scoring, the first as plain strings and the other two
 * as ContributeLevel entries.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.ContributeLevel;

import java.io.Serializable;
import java.util.List;

public class ContributeDescResp implements Serializable {
    public List<String> addi;//提分建议
    public List<ContributeLevel> intro;//标准提分
    public List<ContributeLevel> levels;//提分网级说明
}
