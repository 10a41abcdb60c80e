/*
 * Serializable list of province names plus a nested list of town-name lists.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CityModel implements Serializable{
    public ArrayList<String> provinceList;
    public ArrayList<ArrayList<String>> townList;

}
