/*
 * Parses a JSON response string and converts its "data" object into an UpdateInfo through
 * JsonUtils.deserialize. It returns null when "data" is absent or when parsing or conversion
 * throws; in the failing case it logs the exception first.
 */
package com.renvovel.student.modules.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovel.student.modules.main.vo.response.UpdateInfo;
import com.renvovel.student.utils.JsonUtils;
import com.fenbevel.utils.MyLogUtil;

public class MainJsonUtils  {
    private static final String TAG = "MainJsonUtils";

    /**
     * 更新信息
     */
    public static UpdateInfo readUpdateInfo(String json) {
        try {
            JsonParser parser = new JsonParser();
            JsonObject jo = parser.parse(json).getAsJsonObject();
            JsonElement data = jo.get("data");
            // A missing key gives null here, but an explicit JSON null gives a JsonNull object.
            // getAsJsonObject then throws on it, so that case also ends as a logged null.
            if (data == null) {
                return null;
            }
            JsonObject da = data.getAsJsonObject();
            return JsonUtils.deserialize(da, UpdateInfo.class);
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readUpdateInfo error + \n " + e);
        }
        return null;
    }



}
