/*
 * Fills the view fields of an EBookActivity from its layout and clears them again, as a
 * ButterKnife ViewBinder. bind looks up each id in the source through the Finder, checks the
 * view's type with castView and writes it into the matching field of the target. unbind sets the
 * same eighteen fields back to null. bind must run after the layout is set, because every lookup
 * is required, and this field list must stay in step with the @Bind fields declared in
 * EBookActivity.
 */
package com.renvovel.student.modules.eBook.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvovel.student.R;
import com.renvovel.student.common.views.EBookChartView;
import com.renvovel.student.common.views.MyGridView;

/**
 * The type parameter lets the same binder fill a subclass of EBookActivity, since only fields
 * declared in EBookActivity are touched.
 */
public class EBookActivity$$ViewBinder<T extends EBookActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView fails with an exception naming the field, for example "field 'al_main'",
	 * when the id is absent from source, so a layout that lacks any one of these ids cannot be
	 * bound at all. castView then fails in the same way when the found view is not of the declared
	 * class.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.al_main = (AppBarLayout) finder.castView((View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'"), R.id.al_main, "field 'al_main'");
		target.refresh_layout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'"), R.id.refresh_layout, "field 'refresh_layout'");
		target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
		// MyGridView and EBookChartView are app views, so the cast succeeds only if the layout
		// declares these classes or subclasses of them.
		target.gv_ebook_other = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_ebook_other, "field 'gv_ebook_other'"), R.id.gv_ebook_other, "field 'gv_ebook_other'");
		target.tv_ebook_mine_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ebook_mine_more, "field 'tv_ebook_mine_more'"), R.id.tv_ebook_mine_more, "field 'tv_ebook_mine_more'");
		target.tv_ebook_other_more = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ebook_other_more, "field 'tv_ebook_other_more'"), R.id.tv_ebook_other_more, "field 'tv_ebook_other_more'");
		target.rl_last_book = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_last_book, "field 'rl_last_book'"), R.id.rl_last_book, "field 'rl_last_book'");
		target.ll_last_book_info = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_last_book_info, "field 'll_last_book_info'"), R.id.ll_last_book_info, "field 'll_last_book_info'");
		target.tv_last_book_grade = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_book_grade, "field 'tv_last_book_grade'"), R.id.tv_last_book_grade, "field 'tv_last_book_grade'");
		target.tv_last_book_paper = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_book_paper, "field 'tv_last_book_paper'"), R.id.tv_last_book_paper, "field 'tv_last_book_paper'");
		target.tv_last_book_paper_type = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_book_paper_type, "field 'tv_last_book_paper_type'"), R.id.tv_last_book_paper_type, "field 'tv_last_book_paper_type'");
		target.tv_last_book_unit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_last_book_unit, "field 'tv_last_book_unit'"), R.id.tv_last_book_unit, "field 'tv_last_book_unit'");
		target.tv_go_on_read = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_go_on_read, "field 'tv_go_on_read'"), R.id.tv_go_on_read, "field 'tv_go_on_read'");
		target.tv_no_last_book = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_last_book, "field 'tv_no_last_book'"), R.id.tv_no_last_book, "field 'tv_no_last_book'");
		target.ll_ebook_hasdata = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ebook_hasdata, "field 'll_ebook_hasdata'"), R.id.ll_ebook_hasdata, "field 'll_ebook_hasdata'");
		target.ll_ebook_nodata = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_ebook_nodata, "field 'll_ebook_nodata'"), R.id.ll_ebook_nodata, "field 'll_ebook_nodata'");
		target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
		target.ebook_chart_view = (EBookChartView) finder.castView((View) finder.findRequiredView(source, R.id.ebook_chart_view, "field 'ebook_chart_view'"), R.id.ebook_chart_view, "field 'ebook_chart_view'");
	}

	/**
	 * Clears every field that bind set, in the same order, so the activity no longer holds its
	 * views; a field added to bind needs a matching null here.
	 */
	@Override
	public void unbind(T target) {
		target.al_main = null;
		target.refresh_layout = null;
		target.scrollView = null;
		target.gv_ebook_other = null;
		target.tv_ebook_mine_more = null;
		target.tv_ebook_other_more = null;
		target.rl_last_book = null;
		target.ll_last_book_info = null;
		target.tv_last_book_grade = null;
		target.tv_last_book_paper = null;
		target.tv_last_book_paper_type = null;
		target.tv_last_book_unit = null;
		target.tv_go_on_read = null;
		target.tv_no_last_book = null;
		target.ll_ebook_hasdata = null;
		target.ll_ebook_nodata = null;
		target.recyclerView = null;
		target.ebook_chart_view = null;
	}
}
