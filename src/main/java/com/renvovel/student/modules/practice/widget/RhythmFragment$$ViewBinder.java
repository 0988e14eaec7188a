/*
 * Fills RhythmFragment's three bound view fields from the given source by id, casting each one to
 * its field's type, and sets them back to null on unbind; all three ids are required, so a layout
 * missing one fails at bind.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.VisualBitView;

public class RhythmFragment$$ViewBinder<T extends RhythmFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_high, "field 'iv_high'");
        target.iv_high = finder.castView(view, R.id.iv_high, "field 'iv_high'");
        view = finder.findRequiredView(source, R.id.visual_bit, "field 'visual_bit'");
        target.visual_bit = finder.castView(view, R.id.visual_bit, "field 'visual_bit'");
        view = finder.findRequiredView(source, R.id.fl_visual_bit, "field 'fl_visual_bit'");
        target.fl_visual_bit = finder.castView(view, R.id.fl_visual_bit, "field 'fl_visual_bit'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so fragment code that reads them must run only
        // between bind and unbind.
        target.iv_high = null;
        target.visual_bit = null;
        target.fl_visual_bit = null;
    }
}
