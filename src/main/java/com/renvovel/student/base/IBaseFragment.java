/*
 * Hooks BaseFragment calls in order: initData, getLayoutId, initView, initEvent.
 */
package com.renvovel.student.base;

/**
 * Fragment初始化接口
 */
public interface IBaseFragment {
    int getLayoutId();

    void initData();

    void initView();

    void initEvent();
}
