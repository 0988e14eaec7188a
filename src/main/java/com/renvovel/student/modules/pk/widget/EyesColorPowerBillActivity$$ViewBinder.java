/*
 * Copies seven views from the ranking screen's layout into EyesColorPowerBillActivity's
 * package-visible fields. bind finds each required id and casts it to the field's declared type,
 * and unbind clears the same fields.
 */
package com.renvovel.student.modules.pk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;

public class EyesColorPowerBillActivity$$ViewBinder<T extends EyesColorPowerBillActivity>  implements ButterKnife.ViewBinder<T>{

	/**
	 * A missing id fails at its findRequiredView call, with an error carrying the descriptive
	 * field string. Ids bound before that point are already assigned.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
		view = (View) finder.findRequiredView(source,R.id.activity_eys_color_power_bill, "field 'activity_eys_color_power_bill'");
		target.activity_eys_color_power_bill= finder.castView(view, R.id.activity_eys_color_power_bill, "field 'activity_eys_color_power_bill'");

		view = (View) finder.findRequiredView(source,R.id.text_user_name, "field 'text_user_name'");
		target.text_user_name= finder.castView(view, R.id.text_user_name, "field 'text_user_name'");

		view = (View) finder.findRequiredView(source,R.id.text_user_school, "field 'text_user_school'");
		target.text_user_school= finder.castView(view, R.id.text_user_school, "field 'text_user_school'");

        view = (View) finder.findRequiredView(source,R.id.text_user_bill, "field 'text_user_bill'");
        target.text_user_bill= finder.castView(view, R.id.text_user_bill, "field 'text_user_bill'");

        view = (View) finder.findRequiredView(source,R.id.iv_click, "field 'iv_click'");
        target.iv_click= finder.castView(view, R.id.iv_click, "field 'iv_click'");

        // The found View is cast to CircleImageView, the app's own view type. The layout must
        // therefore use that class for this id, or the cast fails.
        view = (View) finder.findRequiredView(source,R.id.image_head, "field 'image_head'");
        target.image_head= finder.castView(view, R.id.image_head, "field 'image_head'");

        // This ListView is the one the activity fills with the ranking adapter and listens to for
        // item taps.
        view = (View) finder.findRequiredView(source,R.id.listview_eys_color_power_bill, "field 'listview_eys_color_power_bill'");
        target.listview_eys_color_power_bill= finder.castView(view, R.id.listview_eys_color_power_bill, "field 'listview_eys_color_power_bill'");


    }

	/**
	 * Sets each bound field to null, one for one with bind. Fields added in bind need a matching
	 * line here.
	 */
	@Override
	public void unbind(T target) {
		target.activity_eys_color_power_bill=null;
		target.text_user_name=null;
		target.text_user_school=null;
		target.text_user_bill=null;
        target.iv_click=null;
        target.image_head=null;
        target.listview_eys_color_power_bill=null;

	}

}
