// Replacement for xUtils 2 HttpHandler: a running HttpUtils download that can be cancelled.
package com.lidroid.xutils.http;

import com.squareup.okhttp.Call;

public class HttpHandler {
    private final Call call;
    private volatile boolean cancelled;

    public HttpHandler(Call call) {
        this.call = call;
    }

    public void cancel() {
        cancelled = true;
        call.cancel();
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
