/*
 * Generated binder that connects each of the activity's fourteen view fields to its layout view.
 * bind looks each id up in source through the ButterKnife finder, casts the view to the field's
 * declared type and stores it on the target. unbind clears the same fields back to null. bind must
 * run after the content view is set, because every lookup expects the view to exist already.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class PKMasterClearingActivity$$ViewBinder<T extends com.renvovel.student.modules.pk.widget.PKMasterClearingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted field
    // description when an id is absent from source, so a layout missing any of these ids stops
    // binding at that field.
    View view;
    view = finder.findRequiredView(source, R.id.ll_list, "field 'll_list'");
    // castView converts the view to whatever type the target field declares, e.g. LinearLayout for
    // ll_list, and reports the same description if the view's class does not match.
    target.ll_list = finder.castView(view, R.id.ll_list, "field 'll_list'");
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tv_mine_name'");
    target.tv_mine_name = finder.castView(view, R.id.tv_mine_name, "field 'tv_mine_name'");
    view = finder.findRequiredView(source, R.id.tv_other_name, "field 'tv_other_name'");
    target.tv_other_name = finder.castView(view, R.id.tv_other_name, "field 'tv_other_name'");
    view = finder.findRequiredView(source, R.id.tv_mine_score, "field 'tv_mine_score'");
    target.tv_mine_score = finder.castView(view, R.id.tv_mine_score, "field 'tv_mine_score'");
    view = finder.findRequiredView(source, R.id.tv_other_score, "field 'tv_other_score'");
    target.tv_other_score = finder.castView(view, R.id.tv_other_score, "field 'tv_other_score'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'tv_award'");
    target.tv_award = finder.castView(view, R.id.tv_award, "field 'tv_award'");
    view = finder.findRequiredView(source, R.id.tv_extra_award, "field 'tv_extra_award'");
    target.tv_extra_award = finder.castView(view, R.id.tv_extra_award, "field 'tv_extra_award'");
    view = finder.findRequiredView(source, R.id.image_share, "field 'image_share'");
    target.image_share = finder.castView(view, R.id.image_share, "field 'image_share'");
    view = finder.findRequiredView(source, R.id.image_again, "field 'image_again'");
    target.image_again = finder.castView(view, R.id.image_again, "field 'image_again'");
    view = finder.findRequiredView(source, R.id.image_status, "field 'image_status'");
    target.image_status = finder.castView(view, R.id.image_status, "field 'image_status'");
    view = finder.findRequiredView(source, R.id.image_back, "field 'image_back'");
    target.image_back = finder.castView(view, R.id.image_back, "field 'image_back'");
    view = finder.findRequiredView(source, R.id.image_extra, "field 'image_extra'");
    target.image_extra = finder.castView(view, R.id.image_extra, "field 'image_extra'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  /**
   * Clears exactly the fields that bind assigned, so after unbind the activity holds no references
   * to the views of its torn-down layout and any later access to these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.ll_list = null;
    target.tv_mine_name = null;
    target.tv_other_name = null;
    target.tv_mine_score = null;
    target.tv_other_score = null;
    target.tv_award = null;
    target.tv_extra_award = null;
    target.image_share = null;
    target.image_again = null;
    target.image_status = null;
    target.image_back = null;
    target.image_extra = null;
    target.swipe_layout = null;
    target.scrollView = null;
  }
}
