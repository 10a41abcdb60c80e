/*
 * Serializable record of one city with its state, plate fields, code and pinyin strings.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class AllCity implements Serializable{

    public String city;
    public String state;
    public String plateState;
    public String plateCity;
    public String code;
    public String pinyin;


}
