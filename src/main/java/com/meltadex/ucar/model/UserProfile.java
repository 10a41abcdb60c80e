/*
 * Holds one user's profile as public fields filled from server data, plus helpers that turn the
 * gender code and icon id into Android resources and display text. The gender code drives
 * genderBackGround, genderImage, readableGender and the fallback in iconResId, and all four treat
 * only 1 and 2 as specific values. The class is Serializable, so instances can be written with
 * Java serialization; the transient hasUpdate flag is left out of that form.
 */
package com.meltadex.ucar.model;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;

import java.io.Serializable;

/**
 * 用户信息
 *
 */
public class UserProfile implements Serializable {

    //名字
    public String name = "";

    public String email = "";
    public int gender;    // 0:未知  1:男  2:女

    public String phone = "";

    //简介
    public String intro = "";

    //荣誉
    public String honors = "";

    //头像
    public String avatar = "";
    /**
     * Key for a built-in avatar icon, separate from the avatar string; iconResId maps the twenty
     * values ctic_0001 to ctic_0020 onto mipmap resources.
     */
    public String iconid = "";

    public String photos = "";

    //备注
    public String remarkName = "";

    public String userid;

    public String resid = "";
    public String brandresid;
    public String carid;
    public String series;
    public String plate;
    public String carname;
    public int viewType;

    public String dob = "";
    public String city = "";
    public String head;
    public String password;
    public int admin, holder, checked, status, role;
    public boolean lastone = false;

    public int experience;
    //当前经纬度
    public double lat, lon;
    //定位时间
    public long locationtime;
    public long ordertime;

    public String bdate;

    public long signtime;
    public int bought;

    public int adultcnt, childcnt;
    public CarInfor usercar;
    public String clubid;

    public int count;
    public int member;

    public int haspwd;

    //等级
    public int ptlevel;

    public String realname;



    /**
     * Transient, so Java serialization and Gson's default settings skip it; a deserialized copy
     * always starts with false.
     */
    public transient boolean hasUpdate;

    /**
     * Private, starts at 0 and is reached only through getType and setType; nothing else in this
     * class reads it.
     */
    private int type = 0;

    /**
     * Picks the gender badge background: 2 gives the woman shape, while 1 and every other value,
     * including 0 for unknown, give the man shape.
     */
    public int genderBackGround() {
        return (gender == 1) ? R.drawable.gender_man_bg_shape : ((gender == 2) ? R.drawable.gender_woman_bg_shape : R.drawable.gender_man_bg_shape);
    }

    /**
     * Same choice as genderBackGround but for the white gender icon, so an unknown gender shows
     * the male icon.
     */
    public int genderImage() {
        return (gender == 1) ? R.mipmap.icon_male_white : ((gender == 2) ? R.mipmap.icon_female_white : R.mipmap.icon_male_white);

    }

    private String roleName;

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Compares iconid exactly and case-sensitively against twenty fixed ids and returns the
     * matching mipmap at once. For example "ctic_0007" returns R.mipmap.ctic_0007, while null, the
     * default empty string or "CTIC_0007" all fall through to the default below.
     */
    public int iconResId() {
        // Default when nothing matches; only a gender of 2 replaces it.
        int picResId = R.mipmap.ctic_0001;
        if (iconid != null) {
            if (iconid.equals("ctic_0001")) {
                return R.mipmap.ctic_0001;
            } else if (iconid.equals("ctic_0002")) {
                return R.mipmap.ctic_0002;
            } else if (iconid.equals("ctic_0003")) {
                return R.mipmap.ctic_0003;
            } else if (iconid.equals("ctic_0004")) {
                return R.mipmap.ctic_0004;
            } else if (iconid.equals("ctic_0005")) {
                return R.mipmap.ctic_0005;
            } else if (iconid.equals("ctic_0006")) {
                return R.mipmap.ctic_0006;
            } else if (iconid.equals("ctic_0007")) {
                return R.mipmap.ctic_0007;
            } else if (iconid.equals("ctic_0008")) {
                return R.mipmap.ctic_0008;
            } else if (iconid.equals("ctic_0009")) {
                return R.mipmap.ctic_0009;
            } else if (iconid.equals("ctic_0010")) {
                return R.mipmap.ctic_0010;
            } else if (iconid.equals("ctic_0011")) {
                return R.mipmap.ctic_0011;
            } else if (iconid.equals("ctic_0012")) {
                return R.mipmap.ctic_0012;
            } else if (iconid.equals("ctic_0013")) {
                return R.mipmap.ctic_0013;
            } else if (iconid.equals("ctic_0014")) {
                return R.mipmap.ctic_0014;
            } else if (iconid.equals("ctic_0015")) {
                return R.mipmap.ctic_0015;
            } else if (iconid.equals("ctic_0016")) {
                return R.mipmap.ctic_0016;
            } else if (iconid.equals("ctic_0017")) {
                return R.mipmap.ctic_0017;
            } else if (iconid.equals("ctic_0018")) {
                return R.mipmap.ctic_0018;
            } else if (iconid.equals("ctic_0019")) {
                return R.mipmap.ctic_0019;
            } else if (iconid.equals("ctic_0020")) {
                return R.mipmap.ctic_0020;
            }
        }
        // no matching icon id: fall back to a gender default
        if (gender == 2) {
            picResId = R.mipmap.ctic_0002;
        }
        return picResId;
    }

    /**
     * Gives the display label for gender: 1 and 2 map to their own labels, and 0 or any other
     * value gives the not-selected text.
     */
    public String readableGender() {
        String gender_str = "未选择";
        if (gender == 1) gender_str = "男";
        else if (gender == 2) gender_str = "女";
        return gender_str;
    }

}
