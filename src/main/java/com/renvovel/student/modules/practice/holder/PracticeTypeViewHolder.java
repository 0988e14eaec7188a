/*
 * Binds one two-label row of a list from a PracticeTypeBean. The left label depends on the row's
 * adapter position, and the right label shows the bean's name.
 */
package com.renvovel.student.modules.practice.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.PracticeTypeBean;

public class PracticeTypeViewHolder extends BaseViewHolder<PracticeTypeBean> {

    public TextView tv_left;
    TextView tv_right;

    /**
     * Both labels are looked up once here, so each bind only sets their text.
     */
    public PracticeTypeViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        super(parent, layoutId);
        tv_left = $(R.id.tv_left);
        tv_right = $(R.id.tv_right);
    }

    @Override
    public void setData(PracticeTypeBean item) {
        super.setData(item);
        // Position 1 shows the grade label, every other row the layout's type label. tv_right
        // always shows item.name.
        if (getAdapterPosition() == 1){
            tv_left.setText(getContext().getResources().getString(R.string.grade));
        } else {
            tv_left.setText("题型");
        }
        tv_right.setText(item.name);
    }

}
