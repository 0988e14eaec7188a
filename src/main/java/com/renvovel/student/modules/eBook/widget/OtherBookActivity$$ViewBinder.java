/*
 * Connects OtherBookActivity's app bar, book list, filter label and no-data label to their views.
 * bind finds each required id in the source, casts it to the field's type and stores it on the
 * target, and unbind nulls all four fields again.
 */
package com.renvovel.student.modules.eBook.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class OtherBookActivity$$ViewBinder<T extends OtherBookActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.al_main = (AppBarLayout) finder.castView((View)finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
        // erv_other_book must be an EasyRecyclerView in the layout, since the found view is cast
        // to that type.
        target.erv_other_book = (EasyRecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.erv_other_book, "field 'erv_other_book'"), R.id.erv_other_book, "field 'erv_other_book'");
        target.tv_other_book_filter = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_other_book_filter, "field 'tv_other_book_filter'"), R.id.tv_other_book_filter, "field 'tv_other_book_filter'");
        target.tv_nodata = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_nodata, "field 'tv_nodata'"), R.id.tv_nodata, "field 'tv_nodata'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.erv_other_book = null;
        target.tv_other_book_filter = null;
        target.tv_nodata = null;
    }

}
