/*
 * Response with a list of TicketsModel entries, a title string and an integer type code.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.karting.TicketsModel;

import java.io.Serializable;
import java.util.List;

public class TicketsResp implements Serializable {
    public List<TicketsModel> tickets;
    public String title;
    public int type;//1活动,2服务,3社交
}
