/*
 * Shows a two-button confirm dialog sized by DisplayUtil.getWidthInPx, with message, tip, title
 * and button labels supplied through setters. onCreateView styles the window, and initView writes
 * any non-empty strings onto the bound views. click closes the dialog and passes the caller's tag
 * to the cancel or ok listener.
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

public class DialogFragmentUseGoldForPanioMaster extends BaseFragment {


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
        // ColorDrawable(0) is fully transparent, so only the layout's own background is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // No title bar is requested, so the layout alone fills the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from DisplayUtil.getWidthInPx, in pixels, rather than the dp test used by
        // DialogFragmentUseGold; height wraps the content.
        params.width = DisplayUtil.getWidthInPx(getContext());
        // ViewGroup.LayoutParams.WRAP_CONTENT is the same constant that WindowManager.LayoutParams
        // inherits, so the height wraps the content as in the sibling dialogs.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Loads nothing and, unlike DialogFragmentUseGold, leaves the inherited needHideToast flag
     * untouched.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // These fields are read only here, so setters must run before initView for their text to
        // appear; null or empty values keep the layout's text.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(messageTip)) {
            tv_message_tip.setText(messageTip);
        }else{
            // A missing tip hides its view entirely instead of showing an empty line.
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
                // Left dismisses before telling the cancel listener; with no listener set, it only
                // closes the dialog.
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.tv_right:
                // Right calls the ok listener first and dismisses only if the dialog is still
                // visible, since the listener may already have closed it.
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
        return R.layout.fragment_dialog_fragment_use_gold_for_panio_master;
    }


    public TextView getTv_left() {
        return tv_left;
    }

    /**
     * Replaces the bound left-button reference; unbind still sets it back to null.
     */
    public void setTv_left(TextView tv_left) {
        this.tv_left = tv_left;
    }

    public String getMessageTip() {
        return messageTip;
    }

    /**
     * The tip is only stored here; initView reads it.
     */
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
