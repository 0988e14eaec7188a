/*
 * Fragment whose view, data and event hooks are empty; it only gives its base class the
 * fragment_check_device layout.
 */
package com.renvovel.student.modules.practice.widget;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;

public class TheLastPracticeDialogFragment extends StudentBaseFragment {
    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_check_device;
    }

    @Override
    public void initView() {

    }
}
