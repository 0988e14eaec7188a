/*
 * Fills the layout with one view per adapter item and sends each view's tap to the select listener
 * with that item's position. setAdapter binds the adapter back to this layout, so the adapter's
 * notifyDataChanged reruns changeAdapter.
 */
package com.renvovel.student.common.views.TagFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Tags laid out in wrapping rows, made by a TagAdapter; a tap on a tag tells the OnSelectListener
 * its position.
 */
public class TagFlowLayout extends FlowLayout1 {

    public interface OnSelectListener {
        void onSelected(int position);
    }

    private TagAdapter mTagAdapter;
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.setLayout(this);
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        // Clears the old tags first; without this, each refresh would append a second set of
        // views.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tag = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Copied into a final local so that each click handler keeps its own index rather than
            // the loop counter.
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the tags were built still
                    // applies to them.
                    if (mOnSelectListener != null) mOnSelectListener.onSelected(position);
                }
            });
            addView(tag);
        }
    }
}
