/*
 * Supplies one intro page as a fragment, inflating the intro4 layout with attachToRoot false so
 * that whichever container hosts the fragment adds the view itself.
 */
package com.renvovel.student.modules.guide.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovel.student.R;

public class FourthSlide extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.intro4, container, false);
		return rootView;
	}
}
