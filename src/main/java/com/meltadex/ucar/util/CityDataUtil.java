package com.meltadex.ucar.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meltadex.ucar.app.AssetUtils;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city data for the pickers and for turning a city code into a name. The data is the
 * asset "city.json": a JSON array of Province objects,
 * [{"province":"江苏省","allcity":[{"city":"苏州市","code":"320500","state":"...","pinyin":"..."}]}].
 */
public class CityDataUtil {
    public static final String ASSET_NAME = "city.json";

    private static List<Province> cache;

    /** All provinces from the asset (read once, then shared); empty if the asset is missing. */
    public static synchronized List<Province> loadProvinces(Context context) {
        if (cache == null) {
            String json = AssetUtils.readAssetText(context, ASSET_NAME);
            List<Province> list = null;
            if (json.length() > 0) {
                list = new Gson().fromJson(json, new TypeToken<List<Province>>() {}.getType());
            }
            cache = list != null ? list : new ArrayList<Province>();
        }
        return new ArrayList<>(cache);
    }

    /**
     * The name for a city code: level 1 gives the city ("苏州市"), level 2 the province and the
     * city separated by a space ("江苏省 苏州市"). An unknown code gives "".
     */
    public String getAddress(Context context, String code, int level) {
        if (code == null || code.length() == 0) {
            return "";
        }
        for (Province province : loadProvinces(context)) {
            if (province.allcity == null) {
                continue;
            }
            for (AllCity city : province.allcity) {
                if (code.equals(city.code)) {
                    if (level >= 2) {
                        return province.province + " " + city.city;
                    }
                    return city.city;
                }
            }
        }
        return "";
    }
}
