/*
 * Shows a dialog with a message, a hint, a confirm button and a list of ways to get gold, read
 * from the app-wide gold and power config. newInstance stores up to three strings as arguments.
 * initData reads them back and builds an AwardAdapter from the config entries, and initView then
 * puts both into the bound views, so initView depends on initData having run first. onCreateView
 * styles the dialog window, and the confirm button dismisses the dialog and reports the fragment
 * tag to an optional listener.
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.modules.pk.adapter.AwardAdapter;
import com.renvovel.student.modules.pk.bean.AwardBean;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class DialogByGoldFragment extends BaseFragment {

     @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Bind(R.id.tv_message)
    TextView tv_message;

    @Bind(R.id.tv_hint)
    TextView tv_hint;

    @Bind(R.id.list_jiangli)
    ListView list_jiangli;
    private String message, hint, confirm;
    AwardAdapter awardAdapter;
    List<AwardBean> awardBeanList;

    public DialogByGoldFragment() {
    }

    /**
     * The arguments go by position: message, then hint, then confirm. At least one string is
     * needed because strings[0] is read unconditionally. newInstance("Hi") stores only the
     * message, leaving hint and confirm absent, and any string after the third is ignored.
     */
    public static DialogByGoldFragment newInstance(String... strings) {
        DialogByGoldFragment fragment = new DialogByGoldFragment();
        Bundle args = new Bundle();
        args.putString("message", strings[0]);
        if (strings.length > 1) {
            args.putString("hint", strings[1]);
        }
        if (strings.length > 2) {
            args.putString("confirm", strings[2]);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_gold;
    }


    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String tag);
    }

    private OnSingleConfirmClickListener onSingleConfirmClickListener;

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }



    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs. The listener receives
                // getTag(), so one listener can tell dialogs shown under different tags apart.
                dismiss();
                if (null != onSingleConfirmClickListener) {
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
        awardBeanList = new ArrayList<>();
         // Every get_gold_way entry must contain a colon. "a:b" gives awardType "a" and
         // awardContent "b", and "a:b:c" drops "c". An entry with no colon splits into one
         // element, so str[1] throws ArrayIndexOutOfBoundsException.
         List<String> giveList = AppContext.getInstance().getGoldPowerConfBean().data.conf.get_gold_way;
        for (String award : giveList) {
            String str[] = award.split(":");
            AwardBean awardBean = new AwardBean();
            awardBean.awardType = str[0];
            awardBean.awardContent = str[1];
            awardBeanList.add(awardBean);
        }
        awardAdapter = new AwardAdapter(awardBeanList, getContext());

    }

    @Override
    public void initView() {
        // A missing or empty argument leaves the layout's own text in place instead of blanking
        // the view.
        if (!TextUtils.isEmpty(message)) {
            tv_message.setText(message);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }

        list_jiangli.setAdapter(awardAdapter);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Android only honours requestWindowFeature before the window's content is set, so it runs
        // ahead of super.onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        //设置横向距离框边
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0,
                (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int w = displayUtil.getWidthInDp(getContext());
        // Screens at least 800 dp wide get a fixed width of 540, which LayoutParams reads as
        // pixels; for example, 900 dp gives 540 px. Narrower screens, such as 400 dp, fill the
        // full width minus the side padding set above.
        lp.width = w >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog宽度
        window.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
