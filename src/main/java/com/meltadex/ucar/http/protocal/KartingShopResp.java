/*
 * Holds a list of karting shops together with the most recent race.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.karting.KartingShop;
import com.meltadex.ucar.model.karting.LastRace;

import java.io.Serializable;
import java.util.List;

public class KartingShopResp implements Serializable {
     public List<KartingShop> shops;
     public LastRace lastrace;
}
