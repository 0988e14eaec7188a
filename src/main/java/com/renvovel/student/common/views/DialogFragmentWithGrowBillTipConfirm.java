/*
 * Shows a tip dialog that explains how growth points are earned and when they reset. The static
 * factory packs the message strings into the arguments, and initData unpacks them. initView fills
 * four text lines from the growth settings held by the shared AppContext, adds an icon to two of
 * the lines and highlights the reset time in red. The confirm button forwards the fragment's tag
 * to one optional listener.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.utils.DisplayUtil;

public class DialogFragmentWithGrowBillTipConfirm extends BaseFragment {

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.tv_message1)
    TextView tv_message1;
    @Bind(R.id.tv_message2)
    TextView tv_message2;
    @Bind(R.id.tv_message3)
    TextView tv_message3;
    @Bind(R.id.tv_message4)
    TextView tv_message4;
    @Bind(R.id.tv_hint)
    TextView tv_hint;
    private String message;
    private String hint;
    private String confirm;
    private DialogFragmentWithGrowBillTipConfirm.OnSingleConfirmClickListener onSingleConfirmClickListener;

    /**
     * msg must hold at least one entry, since msg[0] is read without a check. A second and third
     * entry are stored only when present, so with one argument the hint and confirm keys stay
     * absent and read back as null.
     */
    public static DialogFragmentWithGrowBillTipConfirm newInstance(String... msg) {
        Bundle bundle = new Bundle();
        bundle.putString("message", msg[0]);
        if (msg.length > 1) {
            bundle.putString("hint", msg[1]);
        }
        if (msg.length > 2) {
            bundle.putString("confirm", msg[2]);
        }
        DialogFragmentWithGrowBillTipConfirm fragment = new DialogFragmentWithGrowBillTipConfirm();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is styled before super.onCreateView because requestWindowFeature only takes
        // effect before the dialog's content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int dpWidth = displayUtil.getWidthInDp(getContext());//DP格式的宽
        // On a screen at least 800dp wide the dialog gets a fixed 540 pixel width; a 600dp screen
        // gets MATCH_PARENT instead.
        params.width = dpWidth >= 800 ? 540 : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_growbill;
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set the click does nothing, and this handler never dismisses
                // the dialog itself.
                if (onSingleConfirmClickListener != null) {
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
    }

    @Override
    public void initView() {
        // initView expects the growth settings to be loaded in AppContext, since each value is
        // read through the whole chain without null checks.
        String time = AppContext.getInstance().getGoldPowerConfBean().data.growth.end_time;
        String score_1 = AppContext.getInstance().getGoldPowerConfBean().data.growth.homework_score;
        String score_2 = AppContext.getInstance().getGoldPowerConfBean().data.growth.teaching_score;
        String myrank = AppContext.getInstance().getGoldPowerConfBean().data.growth.growth_num;

        String homeworkString = "完成自学模考及作业，每答对一题额外获取成长值：" + score_1 + "点叶";
        String sectionString = "电子教材每日每首曲目题目首次答对额外增加成长值：" + score_2 + "点叶";
        String rankString = "到达排行榜截止日，全国排名前" + myrank + "将会获得神秘线下好礼。";
        String messageString = "注：成长值于" + time + "清空。";
        SpannableString homework_span = new SpannableString(homeworkString);
        SpannableString section_span = new SpannableString(sectionString);
        SpannableString message_span = new SpannableString(messageString);
        Drawable d = getResources().getDrawable(R.mipmap.img_growth_value);
        // The icon is drawn at a fixed 30 by 30 pixels whatever the text size.
        d.setBounds(0, 0, 30, 30);
        ImageSpan span = new ImageSpan(d);
        // The span covers only the last character, from length-1 to length, so the icon is drawn
        // in place of that character while the score before it stays as text.
        homework_span.setSpan(span, homeworkString.length() - 1, homeworkString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        section_span.setSpan(span, sectionString.length() - 1, sectionString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan red = new ForegroundColorSpan(Color.parseColor("#e60000"));
        // Offset 6 is the length of the fixed prefix before the time, so the red span covers
        // exactly the time text; for a 10 character time it spans indexes 6 to 16.
        message_span.setSpan(red, 6, 6 + time.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_message1.setText(homework_span);
        tv_message2.setText(section_span);
        // The rank line is set as plain text with no spans.
        tv_message3.setText(rankString);
        tv_message4.setText(message_span);
    }


    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnSingleConfirmClickListener(DialogFragmentWithGrowBillTipConfirm.OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        public void onConfirmClick(String tag);
    }
}
