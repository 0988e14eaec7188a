/*
 * Singleton front for OkHttp calls. The get and post overloads funnel into sendRequest, which
 * builds the request through getBaseRequest, returns without sending when existReq reports it,
 * fails at once when there is no network, and otherwise enqueues it with the caller's Callback.
 * getBaseRequest fills the shared header map, tags the request, and for GET appends an MD5
 * signature over the parameters. Upload and download methods skip that path and enqueue directly,
 * some through ProgressHelper for progress. The tags set here are what clearRequestQueue and
 * cancleTag cancel by, so a caller must pass the same tag object to both.
 */
package com.renvovel.student.common.net;

import android.content.Context;

import cn.edu.zafu.coreprogress.helper.ProgressHelper;
import cn.edu.zafu.coreprogress.listener.ProgressListener;

import com.squareup.okhttp.CacheControl;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseNetCenter;
import com.renvovel.student.base.BaseRequest;
import com.renvovel.student.base.BaseRequestHeader;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpNetCenter extends BaseNetCenter {
    public static final String TAG = "OkHttpNetCenter";
    private OkHttpClient mOkHttpClient;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private volatile static OkHttpNetCenter instance = null;

    private OkHttpNetCenter() {
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }


    /**
     * 获取单例
     */
    public static OkHttpNetCenter getInstance() {
        if (instance == null) {
            instance = new OkHttpNetCenter();
        }
        return instance;
    }

    /**
     * Each send path in this class uses the client built here, so mOkHttpClient is null until this
     * runs.
     */
    @Override
    protected void initHttpClient() {
        mOkHttpClient = new OkHttpClient();
        mOkHttpClient.setConnectTimeout(10L, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(20L, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(20L, TimeUnit.SECONDS);
    }

    /**
     * An empty map is what lets the login branch in getBaseRequest run again on the next request.
     */
    @Override
    public void removeAllHeaders() {
        baseHeader.clear();
    }

    /**
     * 添加基本信息
     */
    private Request getBaseRequest(String url, Context context, int typeRequest, Map<String, String> params) {
        // Builds one request for sendRequest: typeRequest 1 is GET with a signed query, 2 is a
        // form POST, 3 is a form PUT, and any other value keeps the builder's default GET. params
        // must not be null, and for GET it must be mutable because the signature is put into it.
        Request request = null;
        Headers headers = null;
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.cacheControl(CacheControl.FORCE_CACHE);
        // Only when the shared header map is empty and a login record exists is createAuth called,
        // with the stored account and the MD5 of the stored password.
        if (baseHeader != null && baseHeader.size() == 0) {
            if (AppContext.getInstance().getLoginInfoFromDb() != null) {

                BaseRequestHeader.createAuth((String)
                        SharedPreferencesUtils.getParam(context, "account", ""), MD5.getMD5Code((String) SharedPreferencesUtils.getParam(context, "password", "")));
            }
        }
        setHeader("client", "android");
        setHeader("version", TDevice.getVersionName());
        // Headers.of copies the map as it stands now, so later header changes do not reach this
        // request.
        headers = Headers.of(baseHeader);


        // The tag decides what a later cancel can find: by default the current activity, so
        // clearRequestQueue on that activity stops it; a "tag" entry replaces it, and that entry
        // stays in params and is sent like any other parameter.
        if (params.get("tag") == null) {
            requestBuilder = requestBuilder.url(url)
                    .tag(context);
        } else {
            requestBuilder = requestBuilder.url(url)
                    .tag(params.get("tag"));
        }
        Request.Builder builder = requestBuilder
                .headers(headers);
        switch (typeRequest) {
            case 1:
                StringBuilder stringBuilder1 = new StringBuilder();
                // With no parameters the hash covers only the fixed string, and the query is just
                // signature=<hash>.
                if (params.size() == 0) {
                    params.put("signature", MD5.getMD5Code("www.signature.example"));
                    stringBuilder1.append("signature=").append(params.get("signature"));
                } else {
                    // stringBuilder1 gathers raw pairs for hashing while query gathers encoded
                    // pairs for sending, both in the map's iteration order. Example: {a=1, b=x y}
                    // hashes "a=1&b=x y" followed by the fixed string and sends
                    // "a=1&b=x%20y&signature=<hash>".
                    StringBuilder query = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        stringBuilder1.append(entry.getKey())
                                .append("=")
                                .append(entry.getValue())
                                .append("&");
                        query.append(entry.getKey())
                                .append("=")
                                .append(encodeValue(entry.getValue()))
                                .append("&");
                    }
                    // Drops the trailing '&' so the fixed string follows the last value directly.
                    if (stringBuilder1.length() > 0) {
                        stringBuilder1.deleteCharAt(stringBuilder1.length() - 1);
                    }

                    String Signature = stringBuilder1.append("www.signature.example").toString();
                    params.put("signature", MD5.getMD5Code(Signature));

                    // The encoded pairs already end with '&', so the signature pair can be
                    // appended without a separator.
                    stringBuilder1.setLength(0);
                    stringBuilder1.append(query).append("signature=")
                            .append(params.get("signature"));
                }
                // '?' is always appended, so the passed url must not already hold a query string.
                url = url + "?" + stringBuilder1.toString();
                builder = builder.url(url)
                        .get();
                break;
            case 2:
                // POST and PUT send every entry, including any "tag", as form fields, with no
                // signature.
                FormEncodingBuilder builder2 = new FormEncodingBuilder();
                for (String key : params.keySet()) {
                    builder2.add(key, params.get(key));
                }
                builder = builder.post(builder2.build());
                break;
            case 3:
                FormEncodingBuilder builder3 = new FormEncodingBuilder();
                for (String key : params.keySet()) {
                    builder3.add(key, params.get(key));
                }
                builder = builder.put(builder3.build());
                break;
        }
        request = builder.build();
        return request;
    }


    /**
     * URLEncoder gives form encoding, where a space becomes '+'; a literal '+' is already %2B, so
     * replacing '+' turns only spaces into %20, e.g. "a b" becomes "a%20b". A null value is sent
     * as the text "null" because of String.valueOf.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * The empty map is mutable, so the GET branch can add the signature to it.
     */
    public void get(String url, Callback callback) {
        get(url, new HashMap<String, String>(), callback);
    }

    /**
     * A null request object falls back to an empty LinkedHashMap.
     */
    public <T extends BaseRequest> void get(String url, T params, Callback okHttpResponseHandler) {
        get(url, params != null ? params.getMapParams() : new LinkedHashMap<String, String>(), okHttpResponseHandler);
    }

    public void get(String url, Map<String, String> params, Callback okHttpResponseHandler) {
        sendRequest(1, url, params, okHttpResponseHandler);
    }

    public void post(String url, Callback callback) {
        // The empty immutable map is fine here because the POST branch only reads params.
        post(url, Collections.<String, String>emptyMap(), callback);
    }

    public <T extends BaseRequest> void post(String url, T params, Callback okHttpResponseHandler) {
        // Unlike the GET overload, params must not be null here.
        post(url, params.getMapParams(), okHttpResponseHandler);
    }

    public void post(String url, Map<String, String> params, Callback okHttpResponseHandler) {
        sendRequest(2, url, params, okHttpResponseHandler);
    }

    private void sendRequest(int type, String url, Map<String, String> params, Callback okHttpResponseHandler) {
        // The current activity serves both as the default tag and as the context for the network
        // check.
        BaseActivity context = AppManager.getAppManager().currentActivity();
        Request request = getBaseRequest(url, context, type, params);
        // When existReq is true nothing is sent and the callback is never called.
        if (existReq(request)) {
            MyLogUtil.d(TAG, "sendRequest: 请求已经存在，取消该次请求");
            return;
        }
        boolean netWorkAvailable = NetUtils.isNetworkConnected(context);
        if (!netWorkAvailable) {
            // This failure runs on the calling thread; enqueued calls report later on OkHttp's own
            // threads.
            okHttpResponseHandler.onFailure(request, new NetWorkException(ResponseCode.ERROR_NETWORK_NOT_AVAILABLE));
            return;
        }
        mOkHttpClient.newCall(request).enqueue(okHttpResponseHandler);
    }

    @Override
    public void clearRequestQueue(Context context) {
        // Matches requests tagged with this context: getBaseRequest calls without a "tag"
        // parameter and the first upload overload.
        mOkHttpClient.cancel(context);//清除该context所有请求
    }

    /**
     * 文件单个文件上传
     *
     * @param file
     * @param actionUrl
     */
    public void upload(File file, String actionUrl, ProgressListener progressListener, Callback responseCallback) {

        // Tagged with the current activity so clearRequestQueue stops it with that page; no shared
        // headers or signature are added on this path.
        BaseActivity context = AppManager.getAppManager().currentActivity();

        Request.Builder builder = new Request.Builder().url(actionUrl)
                .post(ProgressHelper.addProgressRequestListener(makeBody(file), progressListener));
        builder.tag(context);
        Request request = builder.build();
        mOkHttpClient.newCall(request).enqueue(responseCallback);
    }

    /**
     * 文件单个文件上传，以传入对象为标记
     *
     * @param file
     * @param actionUrl
     */
    public void upload(File file, String actionUrl, ProgressListener progressListener, Callback responseCallback, Object callBackObject) {
        // callBackObject is both the request tag and an argument to ProgressHelper, so cancleTag
        // with the same object can stop this upload.
        Request.Builder builder = new Request.Builder().url(actionUrl)
                .post(ProgressHelper.addProgressRequestListener(makeBody(file), progressListener, callBackObject));
        builder.tag(callBackObject);
        Request request = builder.build();
        mOkHttpClient.newCall(request).enqueue(responseCallback);
    }


    /**
     * Told by cancleTag which tag it has just cancelled.
     */
    public interface OnTagCalcelListener {
        void onTagCalcel(Object object);
    }

    /**
     * 取消该标记，若传入监听者，返回对应返回信息
     * Cancels all scheduled tasks tagged {@code tag}. Requests that are already
     * complete cannot be canceled.
     *
     * @param monitor
     */
    public void cancleTag(OnTagCalcelListener monitor, Object tag) {
        // OkHttp cancels queued and running calls with this tag; the listener is called right
        // after on the caller's thread, whether or not anything matched.
        mOkHttpClient.cancel(tag);
        if (monitor != null) {
            monitor.onTagCalcel(tag);
        }
    }


    private RequestBody makeBody(File file) {

        // One multipart form part named userfile holds the raw file bytes, labelled with the
        // file's own name.
        RequestBody requestBody = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"userfile\";filename=\"" + file.getName() + "\""),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file)
                ).build();
        return requestBody;
    }

    public void downloadAsyn(String url, Callback callback) {
        Request.Builder builder = new Request.Builder();
        // An empty url calls onFailure at once with a null request and a null exception, so the
        // callback must accept both; with no tag set, OkHttp uses the request itself as its tag.
        if (StringUtils.isEmpty(url)) {
            callback.onFailure(null, null);
            return;
        }
        Request request = builder.url(url).build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 异步下载文件
     *
     * @param url 文件地址
     * @param callback 回调函数
     */
    public void downloadAsynWithTag( String url, Callback callback, Object obj) {
        Request.Builder builder = new Request.Builder();
        // Same as downloadAsyn but tagged with obj; a BaseTag here lets
        // TransactionOkHttpDownloadHandler name the file from its url and record progress in it.
        if (StringUtils.isEmpty(url)) {
            callback.onFailure(null, null);
            return;
        }
        Request request = builder.url(url).tag(obj).build();
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 异步下载文件
     *
     * @param url      文件地址
     * @param listener 监听器
     * @param callback 回调函数
     */
    public void download(String url, ProgressListener listener, Callback callback) {
        Request.Builder builder = new Request.Builder();
        // An empty url fails at once with ERROR_PARSE and a null request; otherwise the call runs
        // on the client ProgressHelper returns for listener, not on mOkHttpClient itself.
        if (StringUtils.isEmpty(url)) {
            callback.onFailure(null, new NetWorkException(ResponseCode.ERROR_PARSE));
            return;
        }
        Request request = builder.url(url).build();
        ProgressHelper.addProgressResponseListener(mOkHttpClient, listener).newCall(request).enqueue(callback);
    }

    /**
     * 异步下载文件
     *
     * @param url      文件地址
     * @param listener 监听器
     * @param callback 回调函数
     */
    public void downloadWithTag(String url, ProgressListener listener, Callback callback, Object tag) {
        Request.Builder builder = new Request.Builder();
        // The tag goes both on the request and to ProgressHelper, so cancleTag with the same tag
        // can stop it.
        if (StringUtils.isEmpty(url)) {
            callback.onFailure(null, new NetWorkException(ResponseCode.ERROR_PARSE));
            return;
        }
        Request request = builder.url(url).tag(tag).build();
        ProgressHelper.addProgressResponseListenerWithTag(mOkHttpClient, listener, tag).newCall(request).enqueue(callback);
    }

}
