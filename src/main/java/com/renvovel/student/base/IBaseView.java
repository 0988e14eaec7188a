/*
 * Feedback surface a presenter or model calls on its view: progress, toasts, close and event
 * posting. BaseFragment forwards these to its activity; BaseService implements them as no-ops.
 */
package com.renvovel.student.base;

/**
 *@name: BaseView
 *@description: 基础View用于P转V的公共返回操作接口
 */

public interface IBaseView {
    void showProgress(boolean cancel, String text);
    void showProgress(String text);
    void showProgress();
    void showProgress(boolean cancel);
    void hideProgress();
    void hideProgressSuccess(String text);
    void hideProgressFailure(String text);
    void showToast(int resId);
    void showErrorToast(String msg);
    void showRightToast(String msg);
    void showToast(String msg);
    void cancelToast();
    void close();
    <T extends BaseEvent> void sendEvent(T event);
}
