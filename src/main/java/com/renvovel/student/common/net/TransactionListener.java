/*
 * Base callback that the download handlers here call on the main thread with a result; subclasses
 * override the hooks, and the defaults only update the optional view. Both onSuccess forms hide
 * the view's progress, and both onFailure forms pass through netFailure, which turns the error
 * code into a message.
 */
package com.renvovel.student.common.net;

import com.renvovel.student.base.IBaseView;
import com.renvovel.student.common.exception.NetWorkException;

/**
 * 网络请求响应回调，请求成功或失败时调用以下接口
 */
public abstract class TransactionListener<T> {
    public IBaseView view;

    public TransactionListener(IBaseView view) {
        this.view = view;
    }


    public TransactionListener() {

    }

    /**
     * 数据返回
     *
     * @param response
     */
    public void onSuccess(String response) {

        if (view != null) {
            view.hideProgress();
        }
    }

    /**
     * 接口返回数据，带Tag
     *
     * @param response
     * @param tag
     */
    public void onSuccess(final String response, Object tag) {
        if (view != null) {
            view.hideProgress();
        }
    }

    /**
     * 数据返回，失败
     *
     */
    public void onFailure(final NetWorkException e) {
        netFailure(e);
    }

    /**
     * 数据返回，失败，带TAG返回参数
     *
     * @param e
     * @param args
     */
    public void onFailure(final NetWorkException e, Object args) {
        netFailure(e);
    }

    /**
     * Codes other than timeout, no network and network error, such as ERROR_PARSE, give an empty
     * message; with no view nothing happens, and e must not be null.
     */
    private void netFailure(NetWorkException e) {

        if (view != null) {
            String mess = "";
            switch (e.errorCode) {
                case ResponseCode.ERROR_CONNECT_TIMEOUT:
                    mess = "网络连接超时";
                    break;
                case ResponseCode.ERROR_NETWORK_NOT_AVAILABLE:
                    mess = "网络异常";
                    break;
                case ResponseCode.ERROR_NETWORK:
                    mess = "网络异常";
                    break;
            }
            view.hideProgressFailure(mess);
        }
    }

}
