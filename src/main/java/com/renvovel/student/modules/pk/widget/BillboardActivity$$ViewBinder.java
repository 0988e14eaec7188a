/*
 * Binds the six views that BillboardActivity reads from its inflated layout and releases them
 * again. bind looks up each view by its resource id and writes it straight into the activity's
 * field, which is why those fields must be visible from this package; unbind clears the same six
 * fields.
 */
package com.renvovel.student.modules.pk.widget;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.WrapContentHeightViewPager;

public class BillboardActivity$$ViewBinder<T extends BillboardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout, and castView fails the same way when the view is not of the field's type.
        target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        target.tabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.viewPager = (WrapContentHeightViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        // No cast is needed because the field is declared as a plain View.
        target.line_view = (View) finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
        target.option_LL = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.option_LL, "field 'option_LL'"), R.id.option_LL, "field 'option_LL'");
        target.tv_share = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'"), R.id.tv_share, "field 'tv_share'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field means the activity keeps no reference to the views after
        // unbinding.
        target.al_main = null;
        target.tabs = null;
        target.viewPager = null;
        target.line_view = null;
        target.option_LL = null;
        target.tv_share = null;
    }
}
