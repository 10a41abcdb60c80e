/*
 * Advertisement response holding a timestamp, several ad lists and a raw list string; data only.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.news.AdvModel;

import java.util.List;

public class AdvResp {
	public long timestamp;
	public List<AdvModel> adlist;
	public String list;
	public List<AdvModel> popuplist;// 弹窗广告
	public List<AdvModel> clubad;// 俱乐部广告
	
}
