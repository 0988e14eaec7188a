/*
 * A dialog with a message, an optional hint and a single confirm button. A caller builds it with
 * newInstance, which puts the strings in the argument Bundle. initData copies them into fields,
 * and initView writes each non-empty one into its text view. onCreateView styles and sizes the
 * dialog window before handing off to the base class's onCreateView. Pressing confirm reports the
 * fragment's tag to the listener given to setOnSingleConfirmClickListener, and nothing in this
 * class dismisses the dialog.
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

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.utils.DisplayUtil;

public class DialogFragmentWithSingleConfirm extends BaseFragment {
    // 确认
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    // 消息
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.tv_hint)
    TextView tv_hint;

    private String message;
    private String hint;
    private String confirm;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    /**
     * Callback for the confirm button. The tag passed is the one the fragment was added with, so
     * one listener can tell several dialogs apart.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }

    /**
     * fragment实例化,外界可以决定实例化传不传某个参数进来,所以使用可变参数列表
     */
    public static DialogFragmentWithSingleConfirm newInstance(String... params) {
        // params must hold at least one value, because params[0] is read without a check.
        // newInstance("A") stores only the message, while newInstance("A", "B", "C") stores the
        // message, hint and confirm text. Any value past the third is ignored.
        Bundle bundle = new Bundle();
        // 必须传消息
        bundle.putString("message", params[0]);
        // 不一定传提示
        if (params.length > 1) {
            bundle.putString("hint", params[1]);
        }
        if (params.length > 2) {
            bundle.putString("confirm", params[2]);
        }

        DialogFragmentWithSingleConfirm fragment = new DialogFragmentWithSingleConfirm();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉对话框的背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 去掉对话框title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 弹出动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        // Horizontal padding of space_30 on the decor view keeps the dialog's content off the
        // screen edges when the window fills the width.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        //获取对话框当前的参数值
        WindowManager.LayoutParams windowLP = dialogWindow.getAttributes();
        // A screen 800dp wide or more gets a fixed width of 540, counted in pixels as
        // WindowManager.LayoutParams widths are. A 360dp phone instead gets MATCH_PARENT, less the
        // side padding set above.
        windowLP.width = new DisplayUtil(getContext()).getWidthInDp(getContext()) >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        windowLP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(windowLP);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_single_confirm;
    }

    @Override
    public void initEvent() {
        // 确认
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click does nothing. The dialog stays open either way,
                // since this handler never dismisses it.
                if (null != onSingleConfirmClickListener) {
                    onSingleConfirmClickListener.onConfirmClick(getTag());
                }
            }
        });
    }

    @Override
    public void initData() {
        // A key newInstance did not write yields null here, and initView skips null just as it
        // skips an empty string.
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");
    }

    @Override
    public void initView() {
        // An empty or missing value leaves the text the layout defines, so omitted parameters fall
        // back to the layout's defaults.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
    }

    /**
     * Only usable while the views are bound: before binding or after unbind, tv_message is null.
     */
    public void updateMessage(String text) {
        // 更新消息
        tv_message.setText(text);
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }
}
