package com.meltadex.ucar.model.goods;

import com.meltadex.ucar.R;

import java.io.Serializable;

public class ServiceModel implements Serializable {
    /**
     <option name="prodid"/>
     <option name="type"/>
     <option name="name"/>
     <option name="title"/>
     <option name="subtitle"/>
     <option name="logoresid"/>
     <option name="price"/>
     <option name="mprice"/>
     <option name="discount"/>
     <option name="typename"/>
     <option name="address"/>
     <option name="city"/>
     <option name="province"/>
     <option name="lon"/>
     <option name="lat"/>
     <option name="mapicon"/>
     <option name="status"/>
     <option name="manid"/>
     <option name="detailid"/>
     * */

    public String gconfigid;
    public int detailid;
    public String discount;//sub
    public String logoresid;//sprodcoverid
    public int type;//last
    public String typename;
    public String address;
    public String city;
    public String province;
    public double lon;
    public double lat;
    public String mapicon;
    public int status;
    public int manid;
    public double price;
    public int prodid;
    public String title;
    public String subtitle;
    public String name;
    public double mprice;

    /**
     * Types 2, 3 and 4 get their own icons. Every other value, including 1, 0 and negatives, falls
     * back to icon_service_01. The parameter shadows the type field, so callers must pass the
     * value themselves.
     */
    public int getResource(int type) {
        switch (type){
            case 2://走出去
                return R.mipmap.icon_service_02;
            case 3://走进来
                return R.mipmap.icon_service_03;
            case 4://人性化
                return R.mipmap.icon_service_04;
            default:
                return R.mipmap.icon_service_01;
        }
    }

    /**
     * Returns false only for types 1 to 4 and true for anything else. Type 1 therefore shares the
     * fallback icon yet is not reported as default.
     */
    public boolean judgeDefault(int type){
        switch (type){
            case 1:
            case 2://走出去
            case 3://走进来
            case 4://人性化
                return false;

        }
        return true;
    }
}
