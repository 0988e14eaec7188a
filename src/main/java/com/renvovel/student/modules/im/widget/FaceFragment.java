/*
 * Fragment that only supplies the fragment_face layout to StudentBaseFragment; all three of its
 * init hooks are empty.
 */
package com.renvovel.student.modules.im.widget;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;

public class FaceFragment extends StudentBaseFragment {


    public FaceFragment() {

    }

    /*****************************子类实现***************************************/

    @Override
    public int getLayoutId() {
        return R.layout.fragment_face;
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

}
