/*
 * Wraps a list of past karting races under the field races.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.karting.RaceModel;

import java.io.Serializable;
import java.util.List;

public class HistoryRaceResp implements Serializable {
    public List<RaceModel> races;
}
