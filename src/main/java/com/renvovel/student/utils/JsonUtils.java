package com.renvovel.student.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovel.student.base.CallbackBaseResponse;
import com.fenbevel.utils.MyLogUtil;

/**
 * Parses the server's JSON answers with the app's Gson (CommonUtils.getGson).
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";

    /**
     * Never null: an answer that can't be parsed gives an empty instance, and a response class
     * then carries code -1 with a parse-error message.
     */
    public static <T> T deserialize(String json, Class<T> clazz) {
        T t = deserializeWithNull(json, clazz);
        return t != null ? t : emptyInstance(clazz);
    }

    public static <T> T deserialize(JsonElement json, Class<T> clazz) {
        T t = null;
        try {
            t = CommonUtils.getGson().fromJson(json, clazz);
        } catch (Exception e) {
            MyLogUtil.e(TAG, "deserialize error " + e);
        }
        return t != null ? t : emptyInstance(clazz);
    }

    /** Null when the answer is empty or can't be parsed. */
    public static <T> T deserializeWithNull(String json, Class<T> clazz) {
        try {
            return CommonUtils.getGson().fromJson(json, clazz);
        } catch (Exception e) {
            MyLogUtil.e(TAG, "deserialize error " + e);
            return null;
        }
    }

    /** Reads code and msg of the answer into the response; a broken answer gives code -1. */
    public static <T extends CallbackBaseResponse> T readResponse(T response, String json) {
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            JsonElement code = object.get("code");
            JsonElement msg = object.get("msg");
            response.code = code == null || code.isJsonNull() ? -1 : code.getAsInt();
            if (msg != null && !msg.isJsonNull()) {
                response.msg = msg.getAsString();
            }
        } catch (Exception e) {
            MyLogUtil.e(TAG, "readResponse error " + e);
            response.code = -1;
            response.msg = "数据解析错误";
        }
        return response;
    }

    private static <T> T emptyInstance(Class<T> clazz) {
        try {
            T t = clazz.newInstance();
            if (t instanceof CallbackBaseResponse) {
                ((CallbackBaseResponse) t).code = -1;
                ((CallbackBaseResponse) t).msg = "数据解析错误";
            }
            return t;
        } catch (Exception e) {
            return null;
        }
    }
}
