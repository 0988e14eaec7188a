/*
 * Connects MineBookActivity's app bar, book list and add-book label to their views. bind looks up
 * each required id in the source, casts it to the field's type and assigns it to the target, and
 * unbind sets all three fields back to null.
 */
package com.renvovel.student.modules.eBook.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;

public class MineBookActivity$$ViewBinder<T extends MineBookActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.al_main =
            (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"),
                R.id.al_main, "field 'al_main'");
        // The found view is cast to EasyRecyclerView, so the layout's erv_mine_book view must be
        // one.
        target.erv_mine_book = (EasyRecyclerView) finder.castView(
            (View) finder.findRequiredView(source, R.id.erv_mine_book, "field 'erv_mine_book'"), R.id.erv_mine_book,
            "field 'erv_mine_book'");
        target.tv_add_book =
            (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_book, "field 'tv_add_book'"),
                R.id.tv_add_book, "field 'tv_add_book'");
    }

    @Override
    public void unbind(T target) {
        target.al_main = null;
        target.erv_mine_book = null;
        target.tv_add_book = null;

    }

}
