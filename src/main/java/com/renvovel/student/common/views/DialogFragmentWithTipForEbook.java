/*
 * A tip dialog for e-books that shows a title, a growth-points reward and one confirm button.
 * initData reads the growth value from the app-wide configuration held by AppContext, while the
 * title and button text come from setters called before showing. initView writes each non-empty
 * value into its view. A click on the right button reports the stored tag to the ok listener, then
 * dismisses the dialog if it is visible.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

public class DialogFragmentWithTipForEbook extends BaseFragment {
    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.tv_ebook_reward)
    protected TextView tv_ebook_reward;
    @Bind(R.id.text_title)
    protected TextView text_title;
    private String ebookReward;
    private String ok;
    private String title;
    private String tag;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;
    private String growth;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_ebook;
    }

    @Override
    public void initData() {
        // AppContext must already hold a loaded configuration with data and growth set, because
        // each link in this chain is dereferenced with no check.
        growth = AppContext.getInstance().getGoldPowerConfBean().data.growth.teaching_score;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉对话框的背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 去掉对话框title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 弹出动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window dialogWindow = getDialog().getWindow();
        // Side padding of space_30 keeps the content away from the screen edges when the window
        // fills the width.
        dialogWindow.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        //获取对话框当前的参数值
        WindowManager.LayoutParams windowLP = dialogWindow.getAttributes();
        // A screen 800dp wide or more gives a 540-pixel window, while a narrower one such as 360dp
        // uses MATCH_PARENT.
        windowLP.width = new DisplayUtil(getContext()).getWidthInDp(getContext()) >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        windowLP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(windowLP);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        if (!StringUtils.isEmpty(ok)) {
            tv_right.setText(ok);
        }
        if (!StringUtils.isEmpty(title)) {
            text_title.setText(title);
        }
        // With growth "3", the reward line reads 增加成长值：3. An empty value leaves the layout's own
        // text in place.
        if (!StringUtils.isEmpty(growth)) {
            tv_ebook_reward.setText("增加成长值：" + growth);
        }

    }

    @Override
    public void initEvent() {
    }

    @OnClick(R.id.tv_right)
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                // The listener runs before dismissal, and the dialog closes only if it is
                // currently visible.
                if (this.isVisible()) {
                    this.dismiss();
                }
                break;
        }
    }

    public String getebookReward() {
        return ebookReward;
    }

    public void setebookReward(String ebookReward) {
        this.ebookReward = ebookReward;
    }

    /**
     * Kept apart from the fragment's own tag and handed to the ok listener on click.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setOk(String ok) {
        this.ok = ok;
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

    public TextView getTv_right() {
        return tv_right;
    }

    /**
     * Replacing this reference does not move the click handler, which stays on the view the binder
     * found by id.
     */
    public void setTv_right(TextView tv_right) {
        this.tv_right = tv_right;
    }
}
