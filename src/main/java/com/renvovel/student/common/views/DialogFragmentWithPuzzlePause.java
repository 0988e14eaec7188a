/*
 * Shows a two-button pause dialog whose message, title and button labels come only from setters,
 * since it has no factory and initData reads no arguments. initView copies each non-empty value
 * into its view and otherwise leaves the layout's own text. click dismisses the dialog and reports
 * cancel or confirm with the tag string set by the caller.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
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

public class DialogFragmentWithPuzzlePause extends BaseFragment {

    @Bind(R.id.tv_left)
    protected TextView tv_left;
    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.tv_message)
    protected TextView tv_message;
    @Bind(R.id.text_title)
    protected TextView text_title;
    private String message;
    private String tag;
    private String title;
    private String ok;
    private String cancel;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the dialog's content is set, which is why
        // the window is styled ahead of super.onCreateView.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen
                .space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int dpWidth = displayUtil.getWidthInDp(getContext());//DP格式的宽
        // Screens at least 800dp wide get a fixed 540 pixel width; on a 360dp screen the dialog
        // fills the width instead.
        params.width = dpWidth >= 800 ? 540 : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        // Null or empty values keep the layout's default text, so a setter that is not called
        // before the views are built has no visible effect.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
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

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Cancel dismisses first and then calls the listener, so the listener runs with
                // the dismiss already requested.
                dismiss();
                if (this.onClickCancleListener != null) {
                    this.onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.tv_right:
                // Confirm calls the listener before closing, so the listener acts while the dialog
                // is still shown. The isVisible check then skips the dismiss if the dialog is no
                // longer visible.
                if (this.onClickOkListener != null) {
                    this.onClickOkListener.onCLickOk(tag);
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

    /**
     * This tag, not the fragment's own tag, is what both listeners receive.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_puzzle_pause;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }

    /**
     * ok labels the right button and cancel labels the left one.
     */
    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
