/*
 * Shows a two-button confirm dialog whose message, tip, title and button labels come from setters
 * called before it is shown. onCreateView styles the dialog window, and initView copies whichever
 * strings are set onto the bound views. click closes the dialog and reports the choice to the
 * matching listener along with the caller's tag.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

public class DialogFragmentUseGold extends BaseFragment {


    @Bind(R.id.tv_left)
    protected TextView tv_left;
    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.tv_message)
    protected TextView tv_message;
    @Bind(R.id.tv_message_tip)
    protected TextView tv_message_tip;
    @Bind(R.id.text_title)
    protected TextView text_title;
    private String message;
    private String messageTip;
    private String ok;
    private String cancel;
    private String title;
    private String tag;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        // space_30 pads the decor view on both sides, which narrows the full-width case below.
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);

        WindowManager.LayoutParams params = window.getAttributes();
        new DisplayUtil(getContext());
        // Fixed width on large screens, full width otherwise
        if (DisplayUtil.getWidthInDp(getContext()) >= 800) {
            // This width is in raw pixels, because window layout params are measured in pixels. A
            // screen 800 dp or wider gets a 540-pixel dialog before padding.
            params.width = 540;
        } else {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
        // Clears the needHideToast flag inherited from BaseFragment; nothing else loads here,
        // since all text comes from the setters.
        needHideToast =false;
    }

    @Override
    public void initView() {
        // Each string is read only here, so a setter called after initView leaves the view
        // unchanged; null or empty keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(messageTip)) {
            tv_message_tip.setText(messageTip);
        }else{
            // With no tip, the tip view is set to GONE rather than left as blank space.
            tv_message_tip.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(ok)) {
            tv_right.setText(ok);
        }

        if (!StringUtils.isEmpty(cancel)) {
            tv_left.setText(cancel);
        }
        if (!StringUtils.isEmpty(title)) {
            text_title.setText(title);
        }

    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.tv_right, R.id.tv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Cancel dismisses first and then passes the tag on; with no listener set, the tap
                // only closes the dialog.
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.tv_right:
                // Confirm notifies first, so the listener sees the dialog still open. The listener
                // may close it itself, hence the visibility check before dismissing.
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                if (isVisible()) {
                    dismiss();
                }
                break;


        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_use_gold;
    }


    /**
     * Exposes the bound left button so a caller can change it directly. It is null before binding
     * and after unbind.
     */
    public TextView getTv_left() {
        return tv_left;
    }

    public void setTv_left(TextView tv_left) {
        this.tv_left = tv_left;
    }

    public String getMessageTip() {
        return messageTip;
    }

    public void setMessageTip(String messageTip) {
        this.messageTip = messageTip;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
