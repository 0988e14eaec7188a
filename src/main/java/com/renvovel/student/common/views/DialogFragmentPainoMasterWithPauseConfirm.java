/*
 * A two-button confirmation dialog built through newInstance, which puts the message into the
 * fragment arguments. initData copies that message back out, and initView shows it together with
 * any optional button texts. The left button dismisses first and then notifies the cancel
 * listener. The right container notifies the ok listener first and then dismisses only if the
 * dialog is visible. Both listeners receive the tag set by setTag.
 */
package com.renvovel.student.common.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;

public class DialogFragmentPainoMasterWithPauseConfirm extends BaseFragment {
    @Bind(R.id.tv_left)
    protected TextView tv_left;
    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.ll_right)
    protected LinearLayout ll_right;
    @Bind(R.id.tv_message)
    protected TextView tv_message;
    @Bind(R.id.text_title)
    protected TextView text_title;
    private String message;
    private String tag;
    private String right_message;
    private String left_message;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    /**
     * At least one argument is required, because argus[0] is read unconditionally and becomes the
     * message. argus[1], if given, is stored under the "power" key.
     */
    public static DialogFragmentPainoMasterWithPauseConfirm newInstance(String... argus) {
        Bundle args = new Bundle();
        args.putString("message", argus[0]);
        if (argus.length > 1) args.putString("power", argus[1]);
        DialogFragmentPainoMasterWithPauseConfirm fragment = new DialogFragmentPainoMasterWithPauseConfirm();
        fragment.setArguments(args);
        return fragment;
    }
    private Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window dialogWindow = getDialog().getWindow();
        // The space_131 dimension is applied as left and right padding, so the MATCH_PARENT-width
        // dialog is inset by that amount on both sides.
        int dp25 = (int)getResources().getDimension(R.dimen.space_131);
        dialogWindow.getDecorView().setPadding(dp25,0,dp25,0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override public void initData() {
        // Requires the arguments Bundle that newInstance sets. This line replaces any message
        // given earlier through setMessage.
        Bundle bundle = getArguments();
        message = bundle.getString("message");
        needHideToast = false;
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_dialog_paino_master_with_pause_confirm;
    }

    @Override public void initView() {
        // Each text is replaced only when non-empty, so the layout's defaults remain otherwise.
        if (!TextUtils.isEmpty(message)) tv_message.setText(message);
        if (!TextUtils.isEmpty(right_message)) tv_right.setText(right_message);
        if (!TextUtils.isEmpty(left_message)) tv_left.setText(left_message);
    }

    @Override public void initEvent() {

    }

    @OnClick({R.id.tv_left, R.id.ll_right})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                // Unlike the right branch, this dismisses before notifying the listener and
                // without checking visibility.
                dismiss();
                if (onClickCancleListener != null) onClickCancleListener.onClickCancle(tag);
                break;
            case R.id.ll_right:
                if (onClickOkListener != null) onClickOkListener.onCLickOk(tag);
                if (isVisible()) dismiss();
                break;
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Read only in initView, so the value must be set before the views are initialised to take
     * effect.
     */
    public void setRightText(String msg_right) {
        this.right_message = msg_right;
    }

    public void setLeftText(String left_message) {
        this.left_message = left_message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }
}
