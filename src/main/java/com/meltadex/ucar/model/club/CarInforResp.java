/*
 * Car response holding a creation timestamp, the car record and a photo list that starts empty.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.user.Photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarInforResp implements Serializable{
    public long createtime;
    public List<Photo> photos = new ArrayList<>();
    public CarInfor car;
}
