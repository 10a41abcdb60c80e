/*
 * Carries an integer membership flag and a list of group entries.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.JoinGroupBean;

import java.io.Serializable;
import java.util.List;

public class JoinStatusResp implements Serializable {

    public int ismember;
    public List<JoinGroupBean> qlist;

}
