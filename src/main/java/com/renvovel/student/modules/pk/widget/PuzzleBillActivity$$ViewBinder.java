/*
 * Connects the puzzle ranking screen's layout to the activity's fields and sends taps on four of
 * those views to the activity's one click handler. bind runs once against the inflated layout
 * source and fills thirteen fields. unbind later clears the same thirteen fields.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

/**
 * The type bound T must extend PuzzleBillActivity, because the package-visible fields and
 * click(View) assigned here exist only on that class.
 */
public class PuzzleBillActivity$$ViewBinder<T extends PuzzleBillActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView fails with the quoted description if the id is absent from source.
	 * Each castView checks the view against the field's declared type. A layout missing any of
	 * these ids therefore stops binding, instead of leaving a null field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lin_puzzle_bill, "field 'puzzleBill'");
		target.puzzleBill = finder.castView(view, R.id.lin_puzzle_bill, "field 'puzzleBill'");
		view = finder.findRequiredView(source, R.id.image_back, "field 'back' and method 'click'");
		target.back = finder.castView(view, R.id.image_back, "field 'back'");
		// The debouncing listener drops a tap that arrives right after another debounced tap. A
		// quick double tap on back, restart, share or detail therefore reaches click only once.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View v
				) {
					target.click(v);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_puzzle_drawname, "field 'drawName'");
		target.drawName = finder.castView(view, R.id.tv_puzzle_drawname, "field 'drawName'");
		view = finder.findRequiredView(source, R.id.image_puzzle_bill_myhead, "field 'head'");
		target.head = finder.castView(view, R.id.image_puzzle_bill_myhead, "field 'head'");
		view = finder.findRequiredView(source, R.id.tv_puzzle_bill_myname, "field 'name'");
		target.name = finder.castView(view, R.id.tv_puzzle_bill_myname, "field 'name'");
		view = finder.findRequiredView(source, R.id.tv_puzzle_bill_myrank, "field 'rank'");
		target.rank = finder.castView(view, R.id.tv_puzzle_bill_myrank, "field 'rank'");
		view = finder.findRequiredView(source, R.id.tv_puzzle_bill_mytime, "field 'time'");
		target.time = finder.castView(view, R.id.tv_puzzle_bill_mytime, "field 'time'");
		view = finder.findRequiredView(source, R.id.listview_puzzle_bill, "field 'billList'");
		target.billList = finder.castView(view, R.id.listview_puzzle_bill, "field 'billList'");
		view = finder.findRequiredView(source, R.id.tv_puzzle_game_restart, "field 'restart' and method 'click'");
		target.restart = finder.castView(view, R.id.tv_puzzle_game_restart, "field 'restart'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View v
				) {
					target.click(v);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_puzzle_game_share, "field 'share' and method 'click'");
		target.share = finder.castView(view, R.id.tv_puzzle_game_share, "field 'share'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View v
				) {
					target.click(v);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_draw_detail, "field 'detail' and method 'click'");
		target.detail = finder.castView(view, R.id.tv_draw_detail, "field 'detail'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View v
				) {
					target.click(v);
				}
			});
		view = finder.findRequiredView(source, R.id.rel_bill_restart_share, "field 'restartAndShareLayout'");
		target.restartAndShareLayout = finder.castView(view, R.id.rel_bill_restart_share, "field 'restartAndShareLayout'");
		view = finder.findRequiredView(source, R.id.lin_bill_rank, "field 'rankContentLayout'");
		target.rankContentLayout = finder.castView(view, R.id.lin_bill_rank, "field 'rankContentLayout'");
	}

	/**
	 * Nulls exactly the fields that bind filled. The click listeners stay set on the views
	 * themselves, not on these fields.
	 */
	@Override public void unbind(T target) {
		target.puzzleBill = null;
		target.back = null;
		target.drawName = null;
		target.head = null;
		target.name = null;
		target.rank = null;
		target.time = null;
		target.billList = null;
		target.restart = null;
		target.share = null;
		target.detail = null;
		target.restartAndShareLayout = null;
		target.rankContentLayout = null;
	}
}
