/*
 * Static intro page that only inflates R.layout.intro2_2 into the container without attaching it,
 * and has no state or click handling.
 */
package com.renvovel.student.modules.guide.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvovel.student.R;

public class SecondSlide2 extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.intro2_2, container, false);
    }
}
