/*
 * Tutorial overlay shown in a dialog window. onCreateView makes the window transparent, untitled
 * and full screen before the base class creates the view. A tap on ll_confirm is passed to the
 * listener set through setOnTutorialClickListener.
 */
package com.renvovel.student.modules.practice.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseFragment;

public class TutorialFragment extends StudentBaseFragment {
    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.ll_confirm)
    LinearLayout ll_confirm;
    private OnTutorialClickListener onTutorialClickListener;

    @Override
    public void initView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Color 0 is fully transparent, so only the inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(0));
        // This runs before the base class supplies content, since window features must be
        // requested before content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //去掉padding,才能填充全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = BaseApplication.screenWidth;
        // -1 equals MATCH_PARENT, so the window spans the full height while its width is the
        // stored screen width.
        wl.height = -1;
        window.setAttributes(wl);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        ll_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing. The check happens at click time, so
                // the listener may be set after initEvent.
                if (onTutorialClickListener != null) {
                    onTutorialClickListener.onTutorialClick();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tutorial;
    }

    public interface OnTutorialClickListener {
        void onTutorialClick();
    }

    public void setOnTutorialClickListener(OnTutorialClickListener onTutorialClickListener) {
        this.onTutorialClickListener = onTutorialClickListener;
    }
}
