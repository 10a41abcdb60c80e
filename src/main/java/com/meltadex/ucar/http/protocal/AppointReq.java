/*
 * Appointment request whose private fields are reached only through one getter and one setter
 * each. There is no validation, and the setters store the given references directly.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.AppointInfor;
import com.meltadex.ucar.model.club.SubOrderModel;

import java.io.Serializable;
import java.util.List;

public class AppointReq implements Serializable {
	private String resids;
	private int themeid;
	private AddressBean addr;
	private AppointInfor aptInfo;
	/**
	 * Stored by reference, so later changes to the list passed to setSuborders show up in this
	 * request.
	 */
	private List<SubOrderModel>  suborders;
	/**
	 * Int fields left unset stay 0, and object fields left unset stay null.
	 */
	private int manid;
	private String note;
	
	public AddressBean getAddr() {
		return addr;
	}
	public AppointInfor getAptInfo() {
		return aptInfo;
	}
	public int getManid() {
		return manid;
	}
	public String getNote() {
		return note;
	}
	public String getResids() {
		return resids;
	}
	public List<SubOrderModel> getSuborders() {
		return suborders;
	}
	public int getThemeid() {
		return themeid;
	}
	public void setAddr(AddressBean addr) {
		this.addr = addr;
	}
	public void setAptInfo(AppointInfor aptInfo) {
		this.aptInfo = aptInfo;
	}
	public void setManid(int manid) {
		this.manid = manid;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public void setResids(String resids) {
		this.resids = resids;
	}
	public void setSuborders(List<SubOrderModel> suborders) {
		this.suborders = suborders;
	}
	public void setThemeid(int themeid) {
		this.themeid = themeid;
	}
	
	
}
