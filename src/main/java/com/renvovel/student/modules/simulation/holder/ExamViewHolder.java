/*
 * Fills a practice-list row from an ExamBean: the paper name goes into a text view and the subject
 * code stype picks a placeholder image on a Fresco drawee view.
 */
package com.renvovel.student.modules.simulation.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.simulation.beans.ExamBean;

public class ExamViewHolder extends BaseViewHolder<ExamBean> {
    TextView tv_primary_practice;
    SimpleDraweeView sdv_practice_type;

    public ExamViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_primary_practice = $(R.id.tv_primary_practice);
        sdv_practice_type = $(R.id.sdv_practice_type);
    }

    @Override
    public void setData(ExamBean bean) {
        super.setData(bean);
        tv_primary_practice.setText(bean.getName());

        // Only stype 1 to 3 change the image; any other value, including the default 0, sets
        // nothing, so the view keeps whatever placeholder it already held.
        switch (bean.stype) {
            case 1://音乐
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_music);
                break;
            case 2://美术
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_paint);
                break;
            case 3://综合
                sdv_practice_type.getHierarchy().setPlaceholderImage(R.mipmap.image_all);
                break;
        }
    }
}
