/*
 * Wraps a list of cover photos, each an ActPhotoModel.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ActPhotoModel;

import java.io.Serializable;
import java.util.List;

public class CoverResp implements Serializable{
    public List<ActPhotoModel> covers;
}
