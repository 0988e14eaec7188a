/*
 * Binds the settings screen's eleven views to their fields on the activity, and later releases
 * them. bind() runs one lookup-and-cast pair per view, and unbind() sets the same eleven fields
 * back to null. The target's fields are package-private, which is why this class sits in the same
 * package.
 */
package com.renvovel.student.modules.personal.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

import widget.togglebutton.ToggleButton;

/**
 * The type bound T lets one binder serve SettingsActivity or any subclass of it, and it assigns
 * the fields directly, with no reflection.
 */
public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout. The quoted
    // description names the field in that failure, and castView uses it again if the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
    target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'tv_logout'");
    target.tv_logout = (TextView) finder.castView(view, R.id.tv_logout, "field 'tv_logout'");
    view = finder.findRequiredView(source, R.id.rl_mod_password, "field 'rl_mod_password'");
    target.rl_mod_password = (RelativeLayout) finder.castView(view, R.id.rl_mod_password, "field 'rl_mod_password'");
    view = finder.findRequiredView(source, R.id.rl_check, "field 'rl_check'");
    target.rl_check = (RelativeLayout) finder.castView(view, R.id.rl_check, "field 'rl_check'");
    // Both toggles are cast to the project's own ToggleButton widget, not a platform class, so the
    // layout must use that widget for these ids.
    view = finder.findRequiredView(source, R.id.tb_vibration, "field 'tb_vibration'");
    target.tb_vibration = (ToggleButton) finder.castView(view, R.id.tb_vibration, "field 'tb_vibration'");
    view = finder.findRequiredView(source, R.id.tb_ring, "field 'tb_ring'");
    target.tb_ring = (ToggleButton) finder.castView(view, R.id.tb_ring, "field 'tb_ring'");
    view = finder.findRequiredView(source, R.id.rl_clear, "field 'rl_clear'");
    target.rl_clear = (RelativeLayout) finder.castView(view, R.id.rl_clear, "field 'rl_clear'");
    view = finder.findRequiredView(source, R.id.tv_logout_account, "field 'tv_logout_account'");
    target.tv_logout_account = (TextView) finder.castView(view, R.id.tv_logout_account, "field 'tv_logout_account'");
    view = finder.findRequiredView(source, R.id.tv_memory, "field 'tv_memory'");
    target.tv_memory = (TextView) finder.castView(view, R.id.tv_memory, "field 'tv_memory'");
    view = finder.findRequiredView(source, R.id.tv_check_update, "field 'tv_check_update'");
    target.tv_check_update = (TextView) finder.castView(view, R.id.tv_check_update, "field 'tv_check_update'");
    view = finder.findRequiredView(source, R.id.rl_check_update, "field 'rl_check_update'");
    target.rl_check_update = (RelativeLayout) finder.castView(view, R.id.rl_check_update, "field 'rl_check_update'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the references to views, so the activity no longer holds
    // them once its views are released; any later access to these fields would hit null.
    target.al_main = null;
    target.tv_logout = null;
    target.rl_mod_password = null;
    target.rl_check = null;
    target.tb_vibration = null;
    target.tb_ring = null;
    target.rl_clear = null;
    target.tv_logout_account = null;
    target.tv_memory = null;
    target.tv_check_update = null;
    target.rl_check_update = null;
  }
}
