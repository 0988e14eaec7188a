/*
 * Dialog that explains the PK rules from the gold/power config. initView reads the PK settings
 * from AppContext's static config and fills three text lines: the physical cost per challenge, the
 * attack-to-gold rate and the all-correct bonus. It then adds one inflated row per attack-value
 * band to ll_guize. The confirm button dismisses the dialog and passes its tag to an optional
 * listener. Window sizing matches the other dialogs here.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.utils.DisplayUtil;

import java.util.List;

public class DialogPKMasterTipFragment extends BaseFragment {

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_tili)
    TextView tv_tili;
    @Bind(R.id.tv_gongji_to_gold)
    TextView tv_gongji_to_gold;
    @Bind(R.id.tv_ewai)
    TextView tv_ewai;
    @Bind(R.id.ll_guize)
    LinearLayout ll_guize;

    /**
     * Attaches an empty arguments bundle so getArguments() returns non-null for this fragment.
     */
    public static DialogPKMasterTipFragment newInstance() {
        DialogPKMasterTipFragment fragment = new DialogPKMasterTipFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//使对话框没有标题
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        new DisplayUtil(getContext());
        int w_screen = DisplayUtil.getWidthInDp(getContext());
        // Width in pixels: 540 on screens of 800dp or wider, else full width inside the space_30
        // side padding.
        lp.width = w_screen >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener hears of the tap.
                dismiss();
                if (onSingleConfirmClickListener != null)
                    onSingleConfirmClickListener.onConfirmClick(getTag());
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        GoldPowerConfBean.DataBean.ConfBean.GameConfBean.yishenhanggamePKBean pkBean = AppContext.goldPowerConfBean.data.conf.game_conf.getyishenhanggame_pk();
        // A physical cost of 5 gives "每次挑战需消耗 5 ", trailing space included.
        tv_tili.setText("每次挑战需消耗 " + pkBean.getPhysical() + " ");
        // With attack 100 and gold 1 this reads "100攻击值=1".
        tv_gongji_to_gold.setText(pkBean.getDeco().getAttack() + "攻击值=" + pkBean.getDeco().getGold());
        tv_ewai.setText("所有题目都答对，获得额外" + pkBean.getAdded().getReward());
        List<GoldPowerConfBean.DataBean.ConfBean.GameConfBean.yishenhanggamePKBean.AttackValBean> attackVal = pkBean.getAttack_val();
        // Nothing clears ll_guize first, so each run of initView appends a full new set of rows.
        for (GoldPowerConfBean.DataBean.ConfBean.GameConfBean.yishenhanggamePKBean.AttackValBean bean : attackVal) {
            // Inflating with a null parent drops the row root's layout_ attributes; addView then
            // gives it the LinearLayout's default params.
            View child = LayoutInflater.from(getContext()).inflate(R.layout.item_pk_guize, null);
            TextView textView = (TextView) child.findViewById(R.id.tv_guize);
            // A band with start 0, end 10 and val 50 shows "0-10秒  50攻击值".
            textView.setText(bean.getStart() + "-" + bean.getEnd() + "秒  " + bean.getVal() + "攻击值");
            ll_guize.addView(child);
        }
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_pk_master_tip;
    }

    /**
     * Lets the host learn which tagged dialog was confirmed.
     */
    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }
}
