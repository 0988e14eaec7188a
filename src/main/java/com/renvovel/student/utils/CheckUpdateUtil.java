/*
 * Checks for a newer client. doCheckNetVersion sends a GET through OkHttpNetCenter and parses the
 * reply's data into UpdateInfo when code is 0. It then compares UpdateInfo.number with the
 * installed version name. newversion is called only when the server's version is strictly higher.
 * noversion covers network failure, unparseable JSON, a non-zero code, missing data, and an equal
 * or older version. Both outcomes are posted to a main-thread handler, whatever thread the reply
 * arrives on.
 */
package com.renvovel.student.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovel.student.base.BaseNetCenter;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.modules.main.vo.response.UpdateInfo;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Asks the update address for the newest client ({"code":0,"data":{"number":"1.3.3","url":..,
 * "contents":..,"time":..}}) and tells on the main thread whether it is newer than this one.
 */
public class CheckUpdateUtil {

    public interface CheckVersionCallback {
        void noversion();

        void newversion(UpdateInfo updateInfo);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void doCheckNetVersion(Context context, String url, final CheckVersionCallback callback) {
        // The API takes GETs signed over their parameters, so the address's query goes as parameters.
        Uri uri = Uri.parse(url);
        // LinkedHashMap keeps the query's name order; for a repeated name, getQueryParameter gives
        // only its first value.
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        // The base address is everything before the first '?', or the whole url when there is
        // none.
        OkHttpNetCenter.getInstance().get(url.split("\\?")[0], params, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On both failure and response, the request's entry is removed from
                // BaseNetCenter.reqs, keyed by the request's toString.
                BaseNetCenter.reqs.remove(request.toString());
                deliver(callback, null);
            }

            @Override
            public void onResponse(Response response) throws IOException {
                BaseNetCenter.reqs.remove(response.request().toString());
                UpdateInfo info = null;
                try {
                    // A body that is not a JSON object, or that lacks "code", throws here and is
                    // treated as no update.
                    JsonObject json = new JsonParser().parse(response.body().string()).getAsJsonObject();
                    JsonElement data = json.get("data");
                    // data must be a JSON object; a null or array value yields no update.
                    if (json.get("code").getAsInt() == 0 && data != null && data.isJsonObject()) {
                        info = CommonUtils.getGson().fromJson(data, UpdateInfo.class);
                    }
                } catch (Exception e) {
                    info = null;
                }
                deliver(callback, info != null && isNewer(info.number, TDevice.getVersionName()) ? info : null);
            }
        });
    }

    private void deliver(final CheckVersionCallback callback, final UpdateInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    callback.newversion(info);
                } else {
                    callback.noversion();
                }
            }
        });
    }

    /** Whether the dotted version a is above b, e.g. "1.10.0" above "1.9.2". */
    private static boolean isNewer(String a, String b) {
        // An empty server number never counts as newer.
        if (StringUtils.isEmpty(a)) {
            return false;
        }
        // A null installed version is compared as a single empty part.
        String[] pa = a.split("\\."), pb = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // The shorter version is padded with zeros, so "1.3" against "1.3.0" is equal.
            // "1.10.0" against "1.9.2" is decided at the second part, where 10 > 9.
            int x = i < pa.length ? StringUtils.parseInt(pa[i]) : 0;
            int y = i < pb.length ? StringUtils.parseInt(pb[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Versions equal in every part are not newer.
        return false;
    }
}
