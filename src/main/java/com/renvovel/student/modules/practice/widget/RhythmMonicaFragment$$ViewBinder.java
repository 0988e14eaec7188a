/*
 * Butter Knife binder for the rhythm fragment: bind finds both views by id in the source and casts
 * them into the fragment's fields, and unbind clears those fields.
 */
package com.renvovel.student.modules.practice.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renvovel.student.R;
import com.renvovel.student.common.views.VisualBitView;

public class RhythmMonicaFragment$$ViewBinder<T extends RhythmMonicaFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
		// findRequiredView fails rather than returning null when the layout lacks the id.
		target.visual_bit = finder.castView(finder.<View>findRequiredView(source, R.id.visual_bit, "field 'visual_bit'"), R.id.visual_bit, "field 'visual_bit'");
		target.fl_visual_bit = finder.castView(finder.<View>findRequiredView(source, R.id.fl_visual_bit, "field 'fl_visual_bit'"), R.id.fl_visual_bit, "field 'fl_visual_bit'");
	}

	@Override
	public void unbind(final T target) {
		target.visual_bit = null;
		target.fl_visual_bit = null;
	}
}
