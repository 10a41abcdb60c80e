/*
 * Serializable record for one maintenance item, holding its id, name, type fields and an integer
 * checked flag, plus a method that maps its numeric subtype to a mipmap drawable resource id for
 * display.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.R;

import java.io.Serializable;

public class KeepCarProject implements Serializable {

    /**
     * Integer flag rather than a boolean, starting at 0 on a new instance.
     */
    public int checked = 0;
    public String id;

    public String name;
    public String typeName;

    /**
     * Drives keepcarIconResId: 1 to 22 pick a numbered icon, zero or below picks the add-file
     * icon, and anything above 22 falls back to the 00 icon.
     */
    public int subtype;
    public int typeValue = 0;
    public int role = 0;

    /**
     * The non-positive test runs first, so 0 and negative values never reach the numbered chain;
     * e.g. subtype 7 returns ctic_mt_07 and subtype 23 returns ctic_mt_00.
     */
    public int keepcarIconResId() {
        if (this.subtype <= 0) {
            return R.mipmap.icon_keep_car_add_file;
        }
        if (this.subtype == 1) {
            return R.mipmap.ctic_mt_01;
        } else if (this.subtype == 2) {
            return R.mipmap.ctic_mt_02;
        } else if (this.subtype == 3) {
            return R.mipmap.ctic_mt_03;
        } else if (this.subtype == 4) {
            return R.mipmap.ctic_mt_04;
        } else if (this.subtype == 5) {
            return R.mipmap.ctic_mt_05;
        } else if (this.subtype == 6) {
            return R.mipmap.ctic_mt_06;
        } else if (this.subtype == 7) {
            return R.mipmap.ctic_mt_07;
        } else if (this.subtype == 8) {
            return R.mipmap.ctic_mt_08;
        } else if (this.subtype == 9) {
            return R.mipmap.ctic_mt_09;
        } else if (this.subtype == 10) {
            return R.mipmap.ctic_mt_10;
        } else if (this.subtype == 11) {
            return R.mipmap.ctic_mt_11;
        } else if (this.subtype == 12) {
            return R.mipmap.ctic_mt_12;
        } else if (this.subtype == 13) {
            return R.mipmap.ctic_mt_13;
        } else if (this.subtype == 14) {
            return R.mipmap.ctic_mt_14;
        } else if (this.subtype == 15) {
            return R.mipmap.ctic_mt_15;
        } else if (this.subtype == 16) {
            return R.mipmap.ctic_mt_16;
        } else if (this.subtype == 17) {
            return R.mipmap.ctic_mt_17;
        } else if (this.subtype == 18) {
            return R.mipmap.ctic_mt_18;
        } else if (this.subtype == 19) {
            return R.mipmap.ctic_mt_19;
        } else if (this.subtype == 20) {
            return R.mipmap.ctic_mt_20;
        } else if (this.subtype == 21) {
            return R.mipmap.ctic_mt_21;
        } else if (this.subtype == 22) {
            return R.mipmap.ctic_mt_22;
        }
        // Reached only for subtype 23 or greater, since every value from 1 to 22 has already
        // returned above.
        return R.mipmap.ctic_mt_00;
    }
}
