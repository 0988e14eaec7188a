/*
 * Connects PuzzleDrawDetailActivity's widget fields to the views of its layout and detaches them
 * again. bind looks up each id in source, casts the view to the field's type and stores it on the
 * target. It attaches a debounced listener to the back image and one to the level mark, and both
 * forward to target.click. unbind nulls the same nine fields so the activity stops holding the
 * views. bind must run after the layout is set, because every lookup is required.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;

public class PuzzleDrawDetailActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PuzzleDrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception that names the field when an id is missing from source,
   * so a layout that drops any of these ids makes bind fail instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_puzzle_detail, "field 'puzzleDetail'");
    target.puzzleDetail = finder.castView(view, R.id.rl_puzzle_detail, "field 'puzzleDetail'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'back' and method 'click'");
    target.back = finder.castView(view, R.id.image_back, "field 'back'");
    // DebouncingOnClickListener suppresses rapid repeated taps, so a quick double tap on back
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_puzzle_drawname, "field 'drawName'");
    target.drawName = finder.castView(view, R.id.tv_puzzle_drawname, "field 'drawName'");
    view = finder.findRequiredView(source, R.id.tv_level_mark, "field 'levelMark' and method 'click'");
    target.levelMark = finder.castView(view, R.id.tv_level_mark, "field 'levelMark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_item_puzzle_draweeview, "field 'drawPic'");
    target.drawPic = finder.castView(view, R.id.img_item_puzzle_draweeview, "field 'drawPic'");
    view = finder.findRequiredView(source, R.id.img_item_puzzle, "field 'imageDraw'");
    target.imageDraw = finder.castView(view, R.id.img_item_puzzle, "field 'imageDraw'");
    view = finder.findRequiredView(source, R.id.tv_puzzle_draw_detail, "field 'drawDetail'");
    target.drawDetail = finder.castView(view, R.id.tv_puzzle_draw_detail, "field 'drawDetail'");
    view = finder.findRequiredView(source, R.id.img_puzzle_draw_pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.img_puzzle_draw_pull, "field 'pull'");
    view = finder.findRequiredView(source, R.id.scroll_puzzle_draw, "field 'detailScroll'");
    target.detailScroll = finder.castView(view, R.id.scroll_puzzle_draw, "field 'detailScroll'");
  }

  /**
   * Clears exactly the fields that bind set; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.puzzleDetail = null;
    target.back = null;
    target.drawName = null;
    target.levelMark = null;
    target.drawPic = null;
    target.imageDraw = null;
    target.drawDetail = null;
    target.pull = null;
    target.detailScroll = null;
  }
}
