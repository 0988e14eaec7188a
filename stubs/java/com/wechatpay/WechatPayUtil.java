// Stand-in for the app's WeChat Pay module (payment service, not rebuilt): signs the parameters as
// MD5("k1=v1&k2=v2...") in upper-case hex, without a merchant key, which the stand-in does not hold.
package com.wechatpay;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class WechatPayUtil {
    public static String sign(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            query.append(query.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(query.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
