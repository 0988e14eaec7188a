package com.renvovel.student.base;

import android.content.Context;

import com.squareup.okhttp.Request;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the HTTP center: the headers that every request carries and the requests in flight.
 * A request is in flight from its sending until its handler removes its key (the request's
 * toString) from reqs; the same request is not sent twice meanwhile.
 */
public abstract class BaseNetCenter {

    /** The requests in flight, by Request.toString(). */
    public static Map<String, Request> reqs = new ConcurrentHashMap<>();

    protected Map<String, String> baseHeader = new LinkedHashMap<>();

    protected BaseNetCenter() {
        initHttpClient();
    }

    protected abstract void initHttpClient();

    public abstract void removeAllHeaders();

    /** Cancels the requests tagged with the context. */
    public abstract void clearRequestQueue(Context context);

    public void setHeader(String name, String value) {
        baseHeader.put(name, value == null ? "" : value);
    }

    public void removeHeader(String name) {
        baseHeader.remove(name);
    }

    /** True when the same request is in flight; else it is recorded as in flight. */
    protected boolean existReq(Request request) {
        String key = request.toString();
        if (reqs.containsKey(key)) {
            return true;
        }
        reqs.put(key, request);
        return false;
    }
}
