package com.renvovel.student.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.renvovel.student.modules.musicMap.bean.CityBean;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * Reads the bundled city list (assets/city.json): each city's number and name with its districts.
 */
public class ParseCityUtil {

    private static final String CITY_FILE = "city.json";

    /** The cities, or null when the list can't be read. */
    public static List<CityBean> parse(Context context) {
        try {
            Reader reader = new InputStreamReader(context.getAssets().open(CITY_FILE), "UTF-8");
            try {
                return CommonUtils.getGson().fromJson(reader, new TypeToken<List<CityBean>>() {
                }.getType());
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
