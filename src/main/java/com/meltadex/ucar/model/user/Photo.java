/*
 * Serializable photo record whose subtype tells image formats from VIN captures; it can nest child
 * photos. photoList and resids start as empty, non-null lists, while photos starts null.
 */
package com.meltadex.ucar.model.user;

import com.meltadex.ucar.model.CTResItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Photo implements Serializable {
    public int subtype; //0:resids bmp 1:resId jpg 2:VIN扫描 3:VIN OCR
    public String resId;
    public String size;     // "58*75"
    public String comment;
    public List<Photo> photos;
    public List<CTResItem> photoList = new ArrayList<>();
    public List<String> resids = new ArrayList<>();

}
