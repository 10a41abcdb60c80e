/*
 * Serializable layout entry for one tile: icon, colours, text fields and a sel key. getLayoutSel
 * lists the eight sel keys that getImage recognises, and getImage maps each of them to a
 * background drawable.
 */
package com.meltadex.ucar.model;

import com.meltadex.ucar.R;

import java.io.Serializable;

public class LayoutModel implements Serializable{

    public int icon;
    public int bgimg;
    public String hint;
    public int bgcolor;
    public String title;
    public String subtitle;
    public int viewType;
    public String discount;
    public String sel;
    public int isprice;

    /**
     * "pridict","qa","handbook","carprice","ins","shop","service","fuli"
     */
    public static String[] getLayoutSel(){
        // A new array is returned on each call, so a caller can modify it without affecting later
        // calls.
        return new String[]{"pridict","qa","handbook","carprice","ins","shop","service","fuli"};
    }

    public   int getImage(){
        // Null sel, an unknown sel and "qa" all give bg_club_problem. Matching uses equals, so it
        // is case-sensitive.
        int img= R.mipmap.bg_club_problem;
        if(sel !=null) {
            if (sel.equals("pridict")) {
                img= R.mipmap.bg_club_forecast;
            } else if (sel.equals("qa")) {
                img= R.mipmap.bg_club_problem;
            } else if (sel.equals("handbook")) {
                img= R.mipmap.bg_club_handbook;
            } else if (sel.equals("carprice")) {
                img= R.mipmap.bg_club_price;
            } else if (sel.equals("ins")) {
                img= R.mipmap.bg_club_ins;
            } else if (sel.equals("shop")) {
                img= R.mipmap.bg_club_goods;
            } else if (sel.equals("service")) {
                img= R.mipmap.bg_club_4s;
            } else if (sel.equals("fuli")) {
                img= R.mipmap.bg_club_welfare;
            }
        }
        return img;
    }

}
