/*
 * Receives OkHttp replies as raw strings and delivers the outcome to one TransactionListener on
 * the main thread. Each callback first removes the request's toString() key from
 * BaseNetCenter.reqs, then posts parsing and dispatch through a main-looper Handler. A body is
 * parsed as CallbackBaseResponse; code 700 logs out and prompts the current BaseActivity instead
 * of calling the listener, while other codes pass the raw string to onSuccess. When that parse
 * throws JsonSyntaxException, a second parse as CallbackBaseStringResponse decides success by the
 * code "success". A request tag that is a BaseActivity selects the untagged listener methods; any
 * other tag is handed back with each result.
 */
package com.renvovel.student.common.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.renvovel.student.AppManager;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.BaseNetCenter;
import com.renvovel.student.base.CallbackBaseResponse;
import com.renvovel.student.base.CallbackBaseStringResponse;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.net.udpAPI.UDPProxy;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class TransactionOkHttpStringHandler implements Callback {

    /**
     * Bound to the main looper so every listener call runs on the UI thread, whichever OkHttp
     * thread delivered the reply.
     */
    private Handler mDelivery;
    /**
     * Receives every outcome of the request, success or failure; one handler instance serves one
     * listener.
     */
    TransactionListener mTransactionListener;
    public static final String TAG = "TransactionOkHttpStringHandler";

    public TransactionOkHttpStringHandler(TransactionListener transactionListener) {
        super();
        mDelivery = new Handler(Looper.getMainLooper());
        mTransactionListener = transactionListener;
    }

    /**
     * Untagged path, used when the request's tag is a BaseActivity.
     */
    void sendResponse(final String noJson) {
        mDelivery.post(new Runnable() {

            @Override
            public void run() {
                MyLogUtil.d("TransactionOkHttpStringHandler-noJson", noJson);
                try {
                    // A null or empty body fails with code -3 before any parse is attempted.
                    if (StringUtils.isEmpty(noJson)) {
                        mTransactionListener.onFailure(new NetWorkException(-3));
                        return;
                    }
                    // If this parse throws JsonSyntaxException, control moves to the catch below,
                    // which retries with the string-coded response shape.
                    CallbackBaseResponse response = JsonUtils.deserialize(noJson, CallbackBaseResponse.class);

                    if (response != null) {
                        if (response.code == 700) {//700表示账户或密码错误
                            // Logout and setting the flag happen together under this lock, so
                            // concurrent 700 replies run them one at a time.
                            synchronized (BaseApplication.isLogOut) {
                                UDPProxy.logout();
                                BaseApplication.isLogOut = true;

                                // A BaseActivity on top shows the prompt at once; one not on top
                                // only stores the flag and message for later. If the current
                                // activity is not a BaseActivity, nothing is shown, and the
                                // listener is never called for a 700 reply.
                                if ((AppManager.getAppManager().currentActivity() instanceof BaseActivity)
                                        && AppManager.isTopActivity()) {
                                    AppManager.getAppManager().currentActivity().showPwChange("账号或密码错误，请重新登录");
                                } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                                    AppManager.getAppManager().currentActivity().setPwChange(true);
                                    AppManager.getAppManager().currentActivity()
                                            .setPwOrAccount("账号或密码错误，请重新登录");
                                }
                            }
                        } else {
                            // The listener gets the raw string, not the parsed object, so each
                            // caller deserializes its own type.
                            mTransactionListener.onSuccess(noJson);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    try {
                        CallbackBaseStringResponse baseResponse = JsonUtils.deserialize(noJson, CallbackBaseStringResponse.class);
                        // A null result or any code other than "success" counts as failure -3,
                        // carrying the first parse's exception.
                        if (baseResponse == null || !baseResponse.code.equals("success")) {
                            mTransactionListener.onFailure(new NetWorkException(-3, e));
                        } else {
                            mTransactionListener.onSuccess(noJson);
                        }
                    } catch (JsonSyntaxException js) {
                        mTransactionListener.onFailure(new NetWorkException(-3, js));
                    }
                }
            }
        });
    }

    /**
     * Tagged path: same flow as the untagged version, but every listener call also carries the
     * request's tag.
     */
    void sendResponse(final String noJson, final Object tag) {
        mDelivery.post(new Runnable() {

            @Override
            public void run() {
                MyLogUtil.d(TAG, "run: \n" + noJson + "\n" + "tag=" + tag);
                try {
                    if (StringUtils.isEmpty(noJson)) {
                        mTransactionListener.onFailure(new NetWorkException(-3), tag);
                        return;
                    }

                    CallbackBaseResponse response = JsonUtils.deserialize(noJson, CallbackBaseResponse.class);

                    if (response != null) {
                        if (response.code == 700) {//700表示账户或密码错误
                            synchronized (BaseApplication.isLogOut) {
                                UDPProxy.logout();
                                BaseApplication.isLogOut = true;

                                if ((AppManager.getAppManager().currentActivity() instanceof BaseActivity)
                                        && AppManager.isTopActivity()) {
                                    AppManager.getAppManager().currentActivity().showPwChange("账号或密码错误，请重新登录");
                                } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                                    AppManager.getAppManager().currentActivity().setPwChange(true);
                                    AppManager.getAppManager().currentActivity()
                                            .setPwOrAccount("账号或密码错误，请重新登录");
                                }
                            }
                        } else {
                            mTransactionListener.onSuccess(noJson, tag);
                        }
                    }

                } catch (JsonSyntaxException e) {
                    try {
                        CallbackBaseStringResponse baseResponse = JsonUtils.deserialize(noJson, CallbackBaseStringResponse.class);
                        if (baseResponse == null || !baseResponse.code.equals("success")) {
                            mTransactionListener.onFailure(new NetWorkException(-3), tag);
                        } else {
                            mTransactionListener.onSuccess(noJson, tag);
                        }
                    } catch (JsonSyntaxException js) {
                        mTransactionListener.onFailure(new NetWorkException(-3, js), tag);
                    }
                }
            }
        });
    }

    /**
     * OkHttp calls this on transport failure; the request key is removed here, before the post, so
     * it leaves the pending set even if dispatch is delayed.
     */
    @Override
    public void onFailure(final Request request, final IOException e) {
        MyLogUtil.e("TransactionOkHttpStringHandler", e.getLocalizedMessage() + "\n" + request.toString());
        removeCurrentUrlReuest(request.toString());
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // The tag chooses between untagged and tagged listener methods, matching
                // onResponse.
                if (request.tag() instanceof BaseActivity) {
                    if (e instanceof NetWorkException)
                        mTransactionListener.onFailure((NetWorkException) e);
                    else {

                        // A NetWorkException passes through unchanged. Otherwise a
                        // SocketTimeoutException cause maps to -4, a message containing "failed to
                        // connect to" also maps to -4, and anything else maps to -1. Example: an
                        // IOException wrapping a SocketTimeoutException becomes
                        // NetWorkException(-4, e).
                        if (e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                            mTransactionListener.onFailure(new NetWorkException(-4, e));
                        } else if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("failed to connect to")) {
                            mTransactionListener.onFailure(new NetWorkException(-4, e));
                        } else {
                            mTransactionListener.onFailure(new NetWorkException(-1, e));
                        }
                    }
                } else {
                    if (e instanceof NetWorkException)
                        mTransactionListener.onFailure((NetWorkException) e, request.tag());
                    else {
                        if (e.getCause() != null && e.getCause() instanceof SocketTimeoutException) {
                            mTransactionListener.onFailure(new NetWorkException(-4, e), request.tag());
                        } else if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("failed to connect to")) {
                            mTransactionListener.onFailure(new NetWorkException(-4, e), request.tag());
                        } else {
                            mTransactionListener.onFailure(new NetWorkException(-1, e), request.tag());
                        }
                    }
                }
            }
        });
    }

    /**
     * The body is read here on OkHttp's thread, because string() does blocking I/O; only parsing
     * and dispatch move to the main thread. The HTTP status is not checked, so any body goes
     * through the JSON parse.
     */
    @Override
    public void onResponse(Response response) throws IOException {
        // The key is the request's toString(), so it must match the string under which the request
        // was stored in reqs.
        removeCurrentUrlReuest(response.request().toString());
        MyLogUtil.d("requestString", response.request().toString());
        String noJson = response.body().string();
        MyLogUtil.d("responseString", noJson);
        if (response.request().tag() instanceof BaseActivity) {
            sendResponse(noJson);
        } else
            sendResponse(noJson, response.request().tag());
    }

    /**
     * Drops a finished request from the shared pending set, keyed by its request string.
     */
    private void removeCurrentUrlReuest(String currentUrlRequest) {
        //从缓存中删除已经获得请求的请求
        BaseNetCenter.reqs.remove(currentUrlRequest);
    }

}
