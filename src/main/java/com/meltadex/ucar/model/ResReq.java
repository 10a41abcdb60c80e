/*
 * Plain request fields for one resource: ids and types, coordinates, place names and capture time,
 * matching same-named fields of CTResItem.
 */
package com.meltadex.ucar.model;

/**
 * Not Serializable.
 */
public class ResReq {

    public String resid;

    public int restype;

    public int subtype;

    public String userid;

    public double lat;

    public double lon;

    public String province;

    public String city;

    public String street;

    public String poiname;

    public long capturetime;
}
