/*
 * Shows a dialog with a caller-supplied list of game honor tips and one message, placed either in
 * tv_message or in tv_message_top depending on type. Callers use setMessage, setHonorTipBeans and
 * setType before the dialog is shown. initData wraps the list in a GameHonorTipAdapter, and
 * initView attaches it and picks which text view shows the message. initEvent makes the close
 * image dismiss the dialog.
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
import com.renvovel.student.modules.pk.adapter.GameHonorTipAdapter;
import com.renvovel.student.modules.pk.bean.GameHonorTipBean;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogByGameHonorTipFragment extends BaseFragment {
    @Bind(R.id.tv_message)
    TextView tv_message;

    @Bind(R.id.tv_message_top)
    TextView tv_message_top;

    @Bind(R.id.img_sign_in_close)
    ImageView img_sign_in_close;

    @Bind(R.id.list_tip)
    ListView list_tip;

    private GameHonorTipAdapter adapter;

    private String message;
    private List<GameHonorTipBean> honorTipBeans;
    /**
     * A value of 1 puts the message in tv_message and 2 puts it in tv_message_top. The default 0,
     * or any other value, leaves both views as the layout defines them.
     */
    private int type;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<GameHonorTipBean> getHonorTipBeans() {
        return honorTipBeans;
    }

    public void setHonorTipBeans(List<GameHonorTipBean> honorTipBeans) {
        this.honorTipBeans = honorTipBeans;
    }

    /**
     * args[0] must exist; with no arguments the call throws ArrayIndexOutOfBoundsException.
     */
    public static DialogByGameHonorTipFragment newInstance(String... args) {
        Bundle bundle = new Bundle();
        bundle.putString("message", args[0]);
        DialogByGameHonorTipFragment fragment = new DialogByGameHonorTipFragment();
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
        // Width is 540 when the screen is at least 800 dp wide, otherwise MATCH_PARENT; the height
        // wraps the content.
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
                // Allows state loss so closing still works after the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void initData() {
        // Falls back to an empty list when no tips were set, so the adapter always gets a list.
        if (honorTipBeans == null) {
            honorTipBeans = new ArrayList<>();
        }
        adapter = new GameHonorTipAdapter(honorTipBeans, getContext());
    }

    @Override
    public void initView() {
        // The adapter is attached before the message check, so the list still shows when the
        // message is empty.
        list_tip.setAdapter(adapter);

        if (!TextUtils.isEmpty(message)) {
            // Example: type 2 with message "x" sets tv_message_top to "x", shows it and hides
            // tv_message; type 1 does the reverse.
            if (type == 1) {
                tv_message.setText(message);
                tv_message.setVisibility(View.VISIBLE);
                tv_message_top.setVisibility(View.GONE);
            } else if (type == 2) {
                tv_message_top.setText(message);
                tv_message_top.setVisibility(View.VISIBLE);
                tv_message.setVisibility(View.GONE);
            }
        }
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all four IDs bound by the ViewBinder.
        return R.layout.fragment_dialog_by_game_honor_tip_1;
    }
}
