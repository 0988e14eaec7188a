/*
 * Supplies the tag views of a TagFlowLayout from a list. The layout's setAdapter links the two
 * through setLayout, and notifyDataChanged then asks that layout to rebuild every tag.
 */
package com.renvovel.student.common.views.TagFlow;

import android.view.View;

import java.util.List;

/**
 * Makes the view of each tag of a TagFlowLayout. notifyDataChanged makes them again.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty, so the layout shows no tags.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout1 parent, int position, T t);

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }

    public void notifyDataChanged() {
        // Does nothing until the adapter has been set on a layout.
        if (mLayout != null) mLayout.changeAdapter();
    }
}
