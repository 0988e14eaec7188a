/*
 * Shows one string as the text of a list row. The label view is found once in the constructor, and
 * every bind replaces its text.
 */
package com.renvovel.student.modules.practice.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;

public class PrimaryPracticeViewHolder extends BaseViewHolder<String> {

    TextView tv_primary_practice;

    public PrimaryPracticeViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        tv_primary_practice = $(R.id.tv_primary_practice);
    }

    @Override
    public void setData(String item) {
        super.setData(item);
        tv_primary_practice.setText(item);
    }

}
