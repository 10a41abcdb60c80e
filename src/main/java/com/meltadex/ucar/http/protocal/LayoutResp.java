/*
 * Wraps a single layout bean under the field layout.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.LayoutBean;

import java.io.Serializable;

public class LayoutResp implements Serializable{
    public LayoutBean layout;
}
