/*
 * Binds the views of PanioMasterEndActivity's layout into its fields and connects its four
 * clickable images to viewOnClick, as a ButterKnife.ViewBinder. bind looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on target. unbind clears
 * the same fourteen fields. The two methods must stay in step: a field set in bind has to be
 * nulled in unbind, and a new bound view needs a lookup here as well as a field in the activity.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renvovel.student.R;

/**
 * The type parameter lets the binder serve PanioMasterEndActivity or any subclass, writing
 * straight into its package-visible fields.
 */
public class PanioMasterEndActivity$$ViewBinder<T extends PanioMasterEndActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is absent from source,
   * so a layout missing any of these ids cannot be bound. The quoted strings only feed that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lin_panio_master_end, "field 'parent'");
    target.parent = finder.castView(view, R.id.lin_panio_master_end, "field 'parent'");
    view = finder.findRequiredView(source, R.id.img_paino_master_end_back, "field 'img_paino_master_end_back' and method 'viewOnClick'");
    // There is no castView here because the field is declared as a plain View, so the looked-up
    // view is stored as it is.
    target.img_paino_master_end_back = view;
    // Each clickable view gets its own DebouncingOnClickListener that forwards to the same
    // viewOnClick. The activity tells the four apart by v.getId(), so an id with no case there
    // falls to its default branch and does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_panio_master_end_name, "field 'tv_panio_master_end_name'");
    target.tv_panio_master_end_name = finder.castView(view, R.id.tv_panio_master_end_name, "field 'tv_panio_master_end_name'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_end_topscore, "field 'tv_panio_master_end_topscore'");
    target.tv_panio_master_end_topscore = finder.castView(view, R.id.tv_panio_master_end_topscore, "field 'tv_panio_master_end_topscore'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_end_curscore, "field 'tv_panio_master_end_curscore'");
    target.tv_panio_master_end_curscore = finder.castView(view, R.id.tv_panio_master_end_curscore, "field 'tv_panio_master_end_curscore'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_end_rank, "field 'tv_panio_master_end_rank'");
    target.tv_panio_master_end_rank = finder.castView(view, R.id.tv_panio_master_end_rank, "field 'tv_panio_master_end_rank'");
    view = finder.findRequiredView(source, R.id.img_panio_master_end_bill, "field 'img_panio_master_end_bill' and method 'viewOnClick'");
    target.img_panio_master_end_bill = finder.castView(view, R.id.img_panio_master_end_bill, "field 'img_panio_master_end_bill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_panio_master_end_share, "field 'img_panio_master_end_share' and method 'viewOnClick'");
    target.img_panio_master_end_share = finder.castView(view, R.id.img_panio_master_end_share, "field 'img_panio_master_end_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_panio_master_play_again, "field 'img_panio_master_play_again' and method 'viewOnClick'");
    target.img_panio_master_play_again = finder.castView(view, R.id.img_panio_master_play_again, "field 'img_panio_master_play_again'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_panio_master_tili, "field 'tv_panio_master_tili'");
    target.tv_panio_master_tili = finder.castView(view, R.id.tv_panio_master_tili, "field 'tv_panio_master_tili'");
    view = finder.findRequiredView(source, R.id.tv_panio_master_tili_anim, "field 'tv_panio_master_tili_anim'");
    target.tv_panio_master_tili_anim = finder.castView(view, R.id.tv_panio_master_tili_anim, "field 'tv_panio_master_tili_anim'");
    // The layout id lin_tili_anim is stored in a field with a different name, ll_animation.
    // Renaming either one means changing both the id here and the quoted field name.
    view = finder.findRequiredView(source, R.id.lin_tili_anim, "field 'll_animation'");
    target.ll_animation = finder.castView(view, R.id.lin_tili_anim, "field 'll_animation'");
    view = finder.findRequiredView(source, R.id.ll_panio_master_end_hasscore, "field 'll_panio_master_end_hasscore'");
    target.ll_panio_master_end_hasscore = finder.castView(view, R.id.ll_panio_master_end_hasscore, "field 'll_panio_master_end_hasscore'");
    view = finder.findRequiredView(source, R.id.ll_panio_master_end_noscore, "field 'll_panio_master_end_noscore'");
    target.ll_panio_master_end_noscore = finder.castView(view, R.id.ll_panio_master_end_noscore, "field 'll_panio_master_end_noscore'");
  }

  /**
   * Clears every field that bind set, so the activity no longer points at its views once unbound.
   */
  @Override public void unbind(T target) {
    target.parent = null;
    target.img_paino_master_end_back = null;
    target.tv_panio_master_end_name = null;
    target.tv_panio_master_end_topscore = null;
    target.tv_panio_master_end_curscore = null;
    target.tv_panio_master_end_rank = null;
    target.img_panio_master_end_bill = null;
    target.img_panio_master_end_share = null;
    target.img_panio_master_play_again = null;
    target.tv_panio_master_tili = null;
    target.tv_panio_master_tili_anim = null;
    target.ll_animation = null;
    target.ll_panio_master_end_hasscore = null;
    target.ll_panio_master_end_noscore = null;
  }
}
