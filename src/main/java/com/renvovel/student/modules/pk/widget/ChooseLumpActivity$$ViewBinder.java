/*
 * Binds the six views that ChooseLumpActivity uses for its block grid, hint button and level
 * label, and releases them again. bind finds each view by resource id and assigns it directly to
 * the activity's package-visible field; unbind nulls the same fields.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class ChooseLumpActivity$$ViewBinder<T extends ChooseLumpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id or a view of the wrong type makes the lookup fail with an exception naming
        // the field, so the layout must contain all six views.
        target.recyclerView = (EasyRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.fl_bg = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_bg, "field 'fl_bg'"), R.id.fl_bg, "field 'fl_bg'");
        target.im_color_lump_cut_time = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.im_color_lump_cut_time, "field 'im_color_lump_cut_time'"), R.id.im_color_lump_cut_time, "field 'im_color_lump_cut_time'");
        target.ll_tip = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tip, "field 'll_tip'"), R.id.ll_tip, "field 'll_tip'");
        target.text_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_tip, "field 'text_tip'"), R.id.text_tip, "field 'text_tip'");
        target.text_guan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_guan, "field 'text_guan'"), R.id.text_guan, "field 'text_guan'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, the activity no longer references any of these views.
        target.recyclerView = null;
        target.fl_bg = null;
        target.im_color_lump_cut_time = null;
        target.ll_tip = null;
        target.text_tip = null;
        target.text_guan = null;
    }
}
