/*
 * Wraps a list of custom chat messages under the field chatloglist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.chat.CustomMessageBean;

import java.io.Serializable;
import java.util.List;

public class CustomMessageResp implements Serializable {
    public List<CustomMessageBean> chatloglist;
}
