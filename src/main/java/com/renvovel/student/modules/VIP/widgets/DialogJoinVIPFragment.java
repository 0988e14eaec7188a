/*
 * A dialog fragment that shows the join-VIP layout in a full-width window with no background or
 * title, and reports a tap on tv_view to a listener. onCreateView adjusts the dialog window first
 * and then lets the base class produce the content view. initEvent attaches the tap handler, which
 * calls the listener set through setOnViewClickListener, so that listener has to be set before the
 * user can tap.
 */
package com.renvovel.student.modules.VIP.widgets;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;

public class DialogJoinVIPFragment extends StudentBaseFragment {

    @Bind(R.id.tv_view)
    TextView tv_view;
    private OnViewClickListener onViewClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_join_vi;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));//去掉dialog的长方形背景
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题

        Window window=getDialog().getWindow();
        View view=window.getDecorView();
        // A space_15 padding on the left and right keeps the full-width window away from the
        // screen edges.
        view.setPadding((int) getResources().getDimension(R.dimen.space_15),0,
                (int) getResources().getDimension(R.dimen.space_15),0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        window.setAttributes(lp);

        // Only the window is changed here; the base class produces the returned view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        tv_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClickListener.onViewClick();
            }
        });
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * The single callback fires on each tap of tv_view.
     */
    public interface OnViewClickListener {
        void onViewClick();
    }
}
