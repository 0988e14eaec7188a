/*
 * Copies six views from the inflated layout into EyesColorPowerActivity's package-visible fields,
 * and clears those fields again. bind runs a find-then-cast pair for each view id. unbind sets the
 * same six fields to null, so after teardown the activity no longer holds its views.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;

public class EyesColorPowerActivity$$ViewBinder<T extends EyesColorPowerActivity>  implements ButterKnife.ViewBinder<T>{

	/**
	 * Each lookup uses findRequiredView, so a missing id stops binding with an error naming the
	 * field. The descriptive string given with each id is the name that error reports.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
		view = (View) finder.findRequiredView(source,R.id.lin_eye_color_power, "field 'lin_eye_color_power'");
		// castView converts the found View to the type of the field it is assigned to, here a
		// FrameLayout. Changing a field's declared type is therefore enough to change the cast.
		target.lin_eye_color_power= finder.castView(view, R.id.lin_eye_color_power, "field 'lin_eye_color_power'");

		view = (View) finder.findRequiredView(source,R.id.lin_eye_color_power_back, "field 'lin_eye_color_power_back'");
		target.lin_eye_color_power_back= finder.castView(view, R.id.lin_eye_color_power_back, "field 'lin_eye_color_power_back'");

        view = (View) finder.findRequiredView(source,R.id.lin_eye_color_power_tip, "field 'lin_eye_color_power_tip'");
        target.lin_eye_color_power_tip= finder.castView(view, R.id.lin_eye_color_power_tip, "field 'lin_eye_color_power_tip'");

        view = (View) finder.findRequiredView(source,R.id.img_eye_color_power_start, "field 'img_eye_color_power_start'");
        target.img_eye_color_power_start= finder.castView(view, R.id.img_eye_color_power_start, "field 'img_eye_color_power_start'");

        view = (View) finder.findRequiredView(source,R.id.bg_iv, "field 'bg_iv'");
        target.bg_iv= finder.castView(view, R.id.bg_iv, "field 'bg_iv'");

        view = (View) finder.findRequiredView(source,R.id.tv_eye_color_power_bill, "field 'tv_eye_color_power_bill'");
        target.tv_eye_color_power_bill= finder.castView(view, R.id.tv_eye_color_power_bill, "field 'tv_eye_color_power_bill'");

    }

	/**
	 * Nulls exactly the fields that bind set. A field added to bind needs a matching line here.
	 */
	@Override
	public void unbind(T target) {
		target.lin_eye_color_power=null;
		target.lin_eye_color_power_back=null;
		target.lin_eye_color_power_tip=null;
		target.img_eye_color_power_start=null;
		target.bg_iv=null;
		target.tv_eye_color_power_bill=null;

	}

}
