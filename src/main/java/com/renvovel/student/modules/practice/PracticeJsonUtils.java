/*
 * Turns a JSON string into a LoadPracticesResponse using the shared Gson instance from
 * CommonUtils.
 */
package com.renvovel.student.modules.practice;

import com.google.gson.Gson;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.CommonUtils;

public class PracticeJsonUtils {

    private final static String TAG = PracticeJsonUtils.class.getSimpleName();

    public final static LoadPracticesResponse readLoadPracticesResponse(String jsonString) {
        Gson gson = CommonUtils.getGson();
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // JSON, so callers must handle both outcomes.
        return gson.fromJson(jsonString, LoadPracticesResponse.class);
    }

}
