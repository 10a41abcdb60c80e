/*
 * Response holding car brand and car type lists, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.Car;

import java.io.Serializable;
import java.util.List;

public class CarBrandsResp implements Serializable{
	public List<Car> brands;
	public List<Car> cartypes;
}
