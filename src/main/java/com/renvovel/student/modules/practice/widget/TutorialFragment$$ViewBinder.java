/*
 * Binds fl_main as a FrameLayout and ll_confirm as a LinearLayout on a TutorialFragment. It fails
 * with the quoted field name if either id is missing or of another class.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class TutorialFragment$$ViewBinder<T extends com.renvovel.student.modules.practice.widget.TutorialFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.fl_main, "field 'fl_main'");
        target.fl_main =
                (FrameLayout) finder.castView(view, R.id.fl_main, "field 'fl_main'");
        view = (View) finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm'");
        target.ll_confirm =
                (LinearLayout) finder.castView(view, R.id.ll_confirm, "field 'll_confirm'");
    }

    /**
     * Sets both views back to null so the fragment stops holding them.
     */
    @Override
    public void unbind(T target) {
        target.fl_main = null;
        target.ll_confirm = null;
    }
}
