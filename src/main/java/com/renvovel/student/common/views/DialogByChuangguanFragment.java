/*
 * Shows a dialog describing a challenge mode: the message, hint and button text passed to
 * newInstance, a reward line, and a list of question themes built from the app's gold-power
 * configuration. Callers create it with newInstance, call setType to pick the theme set, and may
 * call setOnSingleConfirmClickListener, all before it is shown. initData reads the arguments and
 * builds the adapter, and initView then pushes the texts and adapter into the bound views, so
 * initData has to run first. initEvent wires the confirm button, which dismisses the dialog and
 * reports the fragment's tag.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.modules.pk.adapter.ChuangguanDesAdapter;
import com.renvovel.student.modules.pk.bean.AwardBean;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 闯关模式弹框
 */
public class DialogByChuangguanFragment extends BaseFragment {

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Bind(R.id.tv_message)
    TextView tv_message;

    @Bind(R.id.tv_message_2)
    TextView tv_message_2;

    @Bind(R.id.tv_hint)
    TextView tv_hint;

    @Bind(R.id.list_jiangli)
    ListView list_jiangli;

    /**
     * message, hint and confirm are read from the arguments in initData; hint and confirm stay
     * null when newInstance got fewer than two or three strings.
     */
    private String message;
    private String hint;
    private String confirm;

    ChuangguanDesAdapter chuangguanDesAdapter;
    /**
     * Theme rows built in initData and handed to chuangguanDesAdapter, which initView attaches to
     * list_jiangli.
     */
    List<AwardBean> awardBeanList;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    /**
     * Selects which configuration codes initData turns into rows: 0 matches six general themes, 1
     * matches four art themes, and any other value gives an empty list; the default is 0.
     */
    int type;

    /**
     * Must be called before initData runs, since type is read only in that loop.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * The first string is the message and is required: calling with no arguments throws
     * ArrayIndexOutOfBoundsException. Optional second and third strings become the hint and
     * confirm text, and extra ones are ignored. Example: newInstance("a", "b") stores message "a"
     * and hint "b" and no confirm key.
     */
    public static DialogByChuangguanFragment newInstance(String... args) {
        Bundle bundle = new Bundle();
        bundle.putString("message", args[0]);
        if (args.length > 1) {
            bundle.putString("hint", args[1]);
        }
        if (args.length > 2) {
            bundle.putString("confirm", args[2]);
        }
        DialogByChuangguanFragment fragment = new DialogByChuangguanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A color of 0 makes the window background fully transparent, so only the layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // A title-bar request has to be made before the dialog's content is set, which is why it
        // runs here, before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //添加动画
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window win = getDialog().getWindow();
        // A horizontal inset of space_30 on each side keeps the dialog off the screen edges; top
        // and bottom padding are zero.
        win.getDecorView().setPadding(
                (int) getResources().getDimension(R.dimen.space_30),
                0,
                (int) getResources().getDimension(R.dimen.space_30),
                0);

        WindowManager.LayoutParams lp = win.getAttributes();
        DisplayUtil du = new DisplayUtil(getContext());
        // Screens 800 dp wide or more get a fixed width of 540, and narrower ones fill the width.
        // For example, a 900 dp screen yields 540 and a 360 dp screen yields MATCH_PARENT; the
        // height always wraps the content.
        lp.width = du.getWidthInDp(getContext()) >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed attributes only take effect once they are set back on the window.
        win.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs; without a listener the button
                // only closes the dialog.
                dismiss();
                if (onSingleConfirmClickListener != null) {
                    // Passing getTag lets one listener tell apart several dialogs shown with
                    // different tags.
                    onSingleConfirmClickListener.onConfirmClick(getTag());
                }
            }
        });
    }

    @Override
    public void initData() {
        message = getArguments().getString("message");
        hint = getArguments().getString("hint");
        confirm = getArguments().getString("confirm");

        // A new list is made on each call, so rows are not duplicated if initData runs again.
        awardBeanList = new ArrayList<>();

        List<GoldPowerConfBean.DataBean.ConfBean.ThroughConfBean.ThroughThemConfBean> throughThemConfBeans = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.through_them_conf;
        // Rows follow the order of the configuration list, not the order of the checks below. A
        // code that appears twice gives two rows, and unmatched codes are skipped.
        for (GoldPowerConfBean.DataBean.ConfBean.ThroughConfBean.ThroughThemConfBean themConfBean : throughThemConfBeans) {

            if (type == 0) {
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_yichui")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "一锤定音";
                    // The row text appends the configured number; for example, number 5 gives "单选题
                    // 每关5".
                    bean.awardContent = "单选题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_shensi")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "深思熟虑";
                    bean.awardContent = "多选题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_caicai")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "猜猜猜";
                    bean.awardContent = "判断题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_guanlian")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "找关联";
                    bean.awardContent = "连线题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_yanchang")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "演唱大师";
                    bean.awardContent = "演唱题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_jiezou")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "节奏达人";
                    bean.awardContent = "节奏题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
            }

            // The art set reuses the same labels under different codes and has no singing or
            // rhythm themes.
            if (type == 1) {
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_art_caicai")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "猜猜猜";
                    bean.awardContent = "判断题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_art_guanlian")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "找关联";
                    bean.awardContent = "连线题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_art_shensi")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "深思熟虑";
                    bean.awardContent = "多选题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
                if (themConfBean.uniqueu_code.equals("yishenhanggame_through_art_yichui")) {
                    AwardBean bean = new AwardBean();
                    bean.awardType = "一锤定音";
                    bean.awardContent = "单选题 每关" + themConfBean.number;
                    awardBeanList.add(bean);
                }
            }
        }

        chuangguanDesAdapter = new ChuangguanDesAdapter(awardBeanList, getContext());
    }

    @Override
    public void initView() {
        // An empty or null text leaves whatever the layout defines in place.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        // The reward line is read from the configuration each time the view is set up, not from
        // the arguments.
        tv_message_2.setText("成功可获得" + AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.rewards);
        // Relies on initData having already created the adapter.
        list_jiangli.setAdapter(chuangguanDesAdapter);
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    /**
     * Implemented by callers that react to the confirm button; tag is the tag the dialog fragment
     * was shown with.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_chuangguan_des;
    }
}
