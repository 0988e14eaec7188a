/*
 * Supplies only the fragment_is_need_headset_dialog layout to StudentBaseFragment; its init hooks
 * are empty, so the screen shows static layout content with no data or listeners.
 */
package com.renvovel.student.modules.practice.widget;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;

public class IsNeedHeadsetDialogFragment extends StudentBaseFragment{

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_is_need_headset_dialog;
    }
}
