/*
 * Shows a two-button confirmation dialog with a title, a message, cancel text and OK text. Callers
 * set the strings, a tag and the listeners through the setters before the view is built. initView
 * copies the non-empty strings into the bound TextViews, and onCreateView styles the dialog
 * window. The left button dismisses and then reports cancel, and the right button reports OK and
 * then dismisses; both pass the stored tag to the listener.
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

public class DialogFragmentWithConfirm extends BaseFragment {

    @Bind(R.id.tv_left)
    protected TextView tv_left;
    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.tv_message)
    protected TextView tv_message;
    @Bind(R.id.text_title)
    protected TextView text_title;

    /**
     * These display strings are held until initView runs. A null or empty value leaves the
     * layout's own text in place.
     */
    private String message;
    /**
     * Identifier handed unchanged to both listeners on click.
     */
    private String tag;
    private String ok;
    private String cancel;
    private String title;

    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_confirm;
    }

    @Override
    public void initEvent() {
    }

    /**
     * 委托回调方法，会在Fragment中真正绘制Dialog的时候调用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 设置底色透明
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A window feature must be requested before content is added, which is why this runs ahead
        // of super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // Touches outside the dialog are ignored instead of closing it.
        getDialog().setCanceledOnTouchOutside(false);
        Window window = getDialog().getWindow();
        View parent = window.getDecorView();
        // Horizontal padding of space_30 on the decor view keeps the content away from the screen
        // edges.
        parent.setPadding((int) getResources().getDimension(R.dimen.space_30), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int widthdp = DisplayUtil.getWidthInDp(getContext());
        // Wide screens get a fixed width of 540 px. For example, a display 1280 dp wide gives 540,
        // while a 360 dp phone gives MATCH_PARENT, which fills the width minus the padding above.
        params.width = (widthdp >= 800) ? 540/*px*/ : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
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

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                if (onClickCancleListener != null) {
                    onClickCancleListener.onClickCancle(tag);
                }
                break;
            case R.id.tv_right:
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                if (isVisible()) {
                    dismiss();
                }
                break;
        }
    }

    /**
     * The setters only store values. Call them before initView runs, or the view will not show
     * them.
     */
    public void setMessage(String content) {
        this.message = content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOk(String content) {
        this.ok = content;
    }

    public void setCancel(String content) {
        this.cancel = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
