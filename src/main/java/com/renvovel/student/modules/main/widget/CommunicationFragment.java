/*
 * Fragment that only supplies fragment_communication as its layout, and the data, view and event
 * setup hooks from StudentBaseFragment are left empty.
 */
package com.renvovel.student.modules.main.widget;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;

public class CommunicationFragment extends StudentBaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_communication;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}
