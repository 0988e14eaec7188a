/*
 * Holds the presenter's view; the constructor sets mView before calling initModel, which runs
 * before subclass field initializers.
 */
package com.renvovel.student.base;

public abstract class BasePresenter<V extends IBaseView> {
    public V mView;

    protected final String TAG = getClass().getSimpleName();

    public BasePresenter(V view) {
        initView(view);
        initModel();
    }

    public void initView(V view) {
        this.mView = view;
    }

    public abstract void initModel();

}
