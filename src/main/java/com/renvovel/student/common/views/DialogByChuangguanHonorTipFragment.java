/*
 * Shows a dialog with a message and a list of honor tips supplied by the caller, plus a close
 * image that dismisses it. Callers set the message and tip list through the setters before the
 * dialog is shown. initData wraps the list in a ChuangguanHonorTipAdapter and initView displays
 * both, so the setters must be called before initData runs.
 */
package com.renvovel.student.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.pk.adapter.ChuangguanHonorTipAdapter;
import com.renvovel.student.modules.pk.bean.ChuangGuanHonorTipBean;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogByChuangguanHonorTipFragment extends BaseFragment {
    @Bind(R.id.tv_message)
    TextView tv_message;

    @Bind(R.id.list_tip)
    ListView list_tip;

    @Bind(R.id.img_sign_in_close)
    ImageView img_sign_in_close;

    private ChuangguanHonorTipAdapter adapter;

    /**
     * Set through setMessage; initView displays it only when it is non-empty.
     */
    private String message;
    /**
     * Supplied by setHonorTipBeans; initData replaces null with an empty list.
     */
    private List<ChuangGuanHonorTipBean> honorTipBeans;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ChuangGuanHonorTipBean> getHonorTipBeans() {
        return honorTipBeans;
    }

    public void setHonorTipBeans(List<ChuangGuanHonorTipBean> honorTipBeans) {
        this.honorTipBeans = honorTipBeans;
    }

    /**
     * At least one string is needed; with none, args[0] throws ArrayIndexOutOfBoundsException.
     * Only the first string is stored, under "message".
     */
    public static DialogByChuangguanHonorTipFragment newInstance(String... args) {
        Bundle bundle = new Bundle();
        bundle.putString("message", args[0]);
        DialogByChuangguanHonorTipFragment fragment = new DialogByChuangguanHonorTipFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //添加动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window win = getDialog().getWindow();
        win.getDecorView().setPadding(
                (int) getResources().getDimension(R.dimen.space_30),
                0,
                (int) getResources().getDimension(R.dimen.space_30),
                0);

        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayUtil du = new DisplayUtil(getContext());
        // Same sizing rule as the other dialogs: 540 at 800 dp or wider, otherwise full width; for
        // example, 360 dp gives MATCH_PARENT.
        lp.width = du.getWidthInDp(getContext()) >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        img_sign_in_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissAllowingStateLoss also works after the host has saved its state, where a
                // plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData() {
        if (honorTipBeans == null) {
            // With an empty list the dialog shows an empty tip list instead of handing the adapter
            // null.
            honorTipBeans = new ArrayList<>();
        }
        adapter = new ChuangguanHonorTipAdapter(honorTipBeans, getContext());
    }

    @Override
    public void initView() {
        // An empty message leaves the layout's text as it is.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        // Relies on initData having created the adapter.
        list_tip.setAdapter(adapter);
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_chuangguan_honor_tip;
    }
}
