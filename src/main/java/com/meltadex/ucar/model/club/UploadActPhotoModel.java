/*
 * Two ActPhotoModel lists; only photos is initialized empty, while actphotos starts null.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UploadActPhotoModel implements Serializable {
    public List<ActPhotoModel> actphotos;
    public List<ActPhotoModel> photos = new ArrayList<>();
}
