/*
 * Activity photo response. getActPhoto gives each photo the profile from userlist whose userid
 * matches, then returns the mutated actphotos list.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActPhotoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActPhotoDetailResp implements Serializable {
	public List<ActPhotoModel> actphotos;
	/**
	 * Both lists start empty, so a response that omits them still iterates. actphotos has no
	 * default and must be set before getActPhoto is called.
	 */
	public List<UserProfile> userlist = new ArrayList<UserProfile>();
	public List<UserProfile> checkinusers = new ArrayList<UserProfile>(); // 签到列表
	
	public List<ActPhotoModel> getActPhoto(){
		HashMap<String,UserProfile> map = new HashMap<String, UserProfile>();
		for(UserProfile userProfile : userlist){
			map.put(userProfile.userid,userProfile);
		}
		for(ActPhotoModel actPhotoModel : actphotos){
			UserProfile profile = map.get(actPhotoModel.userid);
			actPhotoModel.profile = profile;
		}
		return actphotos;
	}
}
