/*
 * A fragment shown as a dialog, since it works on getDialog(), that presents a grade label and a
 * semester radio group. onCreateView makes the dialog window transparent and titleless, then lets
 * BaseFragment inflate the layout from getLayoutId. initView makes the three bound views visible
 * and calls windowDeploy. That method sets a bottom animation style, removes the decor padding and
 * sizes the window to the full width and to its content's height. initEvent and initData are empty
 * here.
 */
package com.renvovel.student.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;

public class GradeSemesterFragment extends BaseFragment {
    private Window window = null;

    @Bind(R.id.v_line)
    View v_line;

    @Bind(R.id.tv_grade)
    TextView tv_grade;

    @Bind(R.id.rg_semester_selector)
    RadioGroup rg_semester_selector;

    @Override
    public void initView() {
        this.v_line.setVisibility(View.VISIBLE);
        this.tv_grade.setVisibility(View.VISIBLE);
        this.rg_semester_selector.setVisibility(View.VISIBLE);
        // 设置窗口动画与宽高
        this.windowDeploy(100, 100);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grade_semester;
    }

    public void windowDeploy(int x, int y) {
        // getDialog() must be non-null, so this only works once the fragment is shown as a dialog.
        this.window = getDialog().getWindow();
        // 设置窗口弹出动画
        this.window.setWindowAnimations(R.style.AnimBottom);
        // 去除窗口四周的空隙
        this.window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = this.window.getAttributes();
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, giving a full-width window as tall as its
        // content.
        attributes.width = -1;
        attributes.height = -2;
        this.window.setAttributes(attributes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置模态对话框背景色为透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        //设置无标题样式
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature comes before super.onCreateView because Android needs window
        // features to be requested before content is added to the window.
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
