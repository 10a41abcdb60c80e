/*
 * Gson-mapped province with its list of AllCity entries. getAllcityName copies each city name, in
 * order, into a new list, which is empty when there are no cities.
 */
package com.meltadex.ucar.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Province {
    @SerializedName("province")
    public String province;

    @SerializedName("allcity")
    public List<AllCity> allcity = new ArrayList<AllCity>();


    public ArrayList<String> getAllcityName() {
        ArrayList<String> name = new ArrayList<>();

        if (allcity.size() > 0) {
            for (AllCity item : allcity) {
                name.add(item.city);
            }
        }

        return name;
    }
}
