/*
 * Serializable response pairing a list of product comment entries with a list of user profiles.
 */
package com.meltadex.ucar.model;

import com.meltadex.ucar.model.club.ProductDetail;

import java.io.Serializable;
import java.util.List;

public class GoodsCommentResp implements Serializable{

    public List<ProductDetail> commentlist;
    public List<UserProfile> userlist;


}
