// Replacement for xUtils 2 HttpUtils (no registry serves it): downloads a URL into a file over okhttp 2,
// reporting start, progress, success, failure or cancel to the RequestCallBack on the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads a URL into a file through one shared okhttp 2 client, calling onStart at once on the
 * caller's thread and then posting onLoading, followed by one of onSuccess, onFailure or
 * onCancelled, to the main looper. With autoResume, the Range request asks for the rest of an
 * existing file, and only a 206 reply appends to it. Progress is posted at most about every 100 ms
 * and once more at the end.
 */
public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public HttpHandler download(String url, String target, RequestCallBack<File> callBack) {
        return download(url, target, false, callBack);
    }

    /** With autoResume, an existing file is continued with a Range request when the server allows it. */
    public HttpHandler download(String url, String target, boolean autoResume, final RequestCallBack<File> callBack) {
        final File file = new File(target);
        final long have = autoResume && file.isFile() ? file.length() : 0;
        Request.Builder request = new Request.Builder().url(url);
        if (have > 0) request.header("Range", "bytes=" + have + "-");
        Call call = CLIENT.newCall(request.build());
        final HttpHandler handler = new HttpHandler(call);
        callBack.onStart();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                fail(handler, callBack, e.toString());
            }

            @Override
            public void onResponse(Response response) {
                if (!response.isSuccessful()) {
                    fail(handler, callBack, response.code() + " " + response.message());
                    return;
                }
                boolean append = response.code() == 206;
                long done = append ? have : 0;
                try {
                    long total = done + response.body().contentLength();
                    File parent = file.getParentFile();
                    if (parent != null) parent.mkdirs();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file, append);
                    try {
                        byte[] buf = new byte[8192];
                        long last = 0;
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            if (SystemClock.uptimeMillis() - last > 100) {
                                last = SystemClock.uptimeMillis();
                                progress(callBack, total, done);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    progress(callBack, total, done);
                } catch (IOException e) {
                    fail(handler, callBack, e.toString());
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (handler.isCancelled()) callBack.onCancelled();
                        else callBack.onSuccess(new ResponseInfo<File>(file));
                    }
                });
            }
        });
        return handler;
    }

    private void progress(final RequestCallBack<File> callBack, final long total, final long current) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private void fail(final HttpHandler handler, final RequestCallBack<File> callBack, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (handler.isCancelled()) callBack.onCancelled();
                else callBack.onFailure(new HttpException(msg), msg);
            }
        });
    }
}
