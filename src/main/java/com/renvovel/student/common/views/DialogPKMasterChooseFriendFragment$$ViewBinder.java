/*
 * Attaches four views of the choose-friend dialog: bind finds each required id in the source and
 * casts it to the matching field type, which fails when a view is missing or of the wrong type.
 * unbind nulls all four fields so the fragment no longer holds them.
 */
package com.renvovel.student.common.views;

import android.view.View;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class DialogPKMasterChooseFriendFragment$$ViewBinder<T extends DialogPKMasterChooseFriendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.tv_confirm = finder.castView(view, R.id.tv_confirm, "field 'tv_confirm'");
    view = finder.findRequiredView(source, R.id.image_invite_friend, "field 'image_invite_friend'");
    target.image_invite_friend = finder.castView(view, R.id.image_invite_friend, "field 'image_invite_friend'");
    view = finder.findRequiredView(source, R.id.image_match_friend, "field 'image_match_friend'");
    target.image_match_friend = finder.castView(view, R.id.image_match_friend, "field 'image_match_friend'");
    view = finder.findRequiredView(source, R.id.tv_pk_master_power_need, "field 'tv_pk_master_power_need'");
    target.tv_pk_master_power_need = finder.castView(view, R.id.tv_pk_master_power_need, "field 'tv_pk_master_power_need'");
  }

  /**
   * Must null every field that bind set.
   */
  @Override public void unbind(T target) {
    target.tv_confirm = null;
    target.image_invite_friend = null;
    target.image_match_friend = null;
    target.tv_pk_master_power_need = null;
  }
}
