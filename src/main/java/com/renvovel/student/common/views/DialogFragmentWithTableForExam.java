/*
 * A dialog that shows a message, a title, an optional growth-points line and a table of exam
 * rewards, with one confirm button. Callers configure it through the setters and setDataList
 * before it is shown. initView then copies the non-empty strings into the views and attaches the
 * inner adapter, which reads rows straight from mDataList. Pressing the right button reports the
 * stored tag to the ok listener and then dismisses the dialog if it is visible.
 */
package com.renvovel.student.common.views;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renvovel.student.modules.main.beans.GoldPowerConfBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class DialogFragmentWithTableForExam extends BaseFragment {


    @Bind(R.id.tv_right)
    protected TextView tv_right;
    @Bind(R.id.tv_message)
    protected TextView tv_message;
    @Bind(R.id.text_title)
    protected TextView text_title;
    @Bind(R.id.recyclerview_table)
    RecyclerView tableRecylerView;
    private String message;
    private String ok;
    private String title;
    private String cancel;

    @Bind(R.id.tv_exam_growth)
    TextView tv_exam_growth;


    /**
     * Set through setTag and passed to the ok listener. This field is separate from the tag the
     * fragment is added with.
     */
    private String tag;
    protected OnClickOkListener onClickOkListener;
    protected OnClickCancleListener onClickCancleListener;

    //成长值
    private String growth;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_fragment_with_table_for_exam;
    }

    /**
     * Nothing is loaded here, because every value arrives through the setters before the dialog is
     * shown.
     */
    @Override
    public void initData() {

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
        // Side padding of space_30 keeps the content off the screen edges when the window takes
        // the full width.
        dialogWindow.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_30), 0, (int) getResources().getDimension(R.dimen.space_30), 0);
        //获取对话框当前的参数值
        WindowManager.LayoutParams windowLP = dialogWindow.getAttributes();
        // With a width of 800dp or more, the window is 540 pixels wide. A 360dp phone gets
        // MATCH_PARENT instead, less the padding above.
        windowLP.width = new DisplayUtil(getContext()).getWidthInDp(getContext()) >= 800 ? 540 : WindowManager.LayoutParams.MATCH_PARENT;
        windowLP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(windowLP);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // Each text is set only when non-empty, so a field that was never set keeps the layout's
        // default text.
        if (!TextUtils.isEmpty(message))
            tv_message.setText(message);
        if (!StringUtils.isEmpty(ok))
            tv_right.setText(ok);
        if (!StringUtils.isEmpty(title))
            text_title.setText(title);
        // growth comes from setDataList. A value of "12" shows as 每次答对1题即可获得成长值: 12. When
        // StringUtils.isEmpty reports it empty, the line is set to GONE and takes no space.
        if (!StringUtils.isEmpty(growth)) {
            tv_exam_growth.setText("每次答对1题即可获得成长值: " + growth);
        } else {
            tv_exam_growth.setVisibility(View.GONE);
        }

        // 奖励表格
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        tableRecylerView.setLayoutManager(linearLayoutManager);
        // The adapter reads mDataList for every count and bind, so setDataList must supply a
        // non-null list before this runs. Changes made to the list afterwards only show after a
        // notify call on the adapter.
        ExamRewardTipAdapter examRewardTipAdapter = new ExamRewardTipAdapter();
        tableRecylerView.setAdapter(examRewardTipAdapter);

    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.tv_right)
    public void click(View v) {
        // Only tv_right is wired to this method, so the switch has one case. The listener runs
        // first. The isVisible check means dismiss is called only while the dialog is showing.
        switch (v.getId()) {
            case R.id.tv_right:
                if (onClickOkListener != null) {
                    onClickOkListener.onCLickOk(tag);
                }
                if (this.isVisible())
                    this.dismiss();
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


    public void setOnClickOkListener(OnClickOkListener onClickOkListener) {
        this.onClickOkListener = onClickOkListener;
    }

    public void setOnClickCancleListener(OnClickCancleListener onClickCancleListener) {
        this.onClickCancleListener = onClickCancleListener;
    }


    /**
     * Rows for the reward table, one row per entry. The inner adapter reads this field directly,
     * since it is a non-static inner class.
     */
    private List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> mDataList;

    public List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> getDataList() {
        return mDataList;
    }

    /**
     * Sets the table rows and the growth text in one call. It must run before the view is built so
     * that initView sees both values.
     */
    public void setDataList(List<GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean> dataList, String growth) {
        this.mDataList = dataList;
        this.growth = growth;
    }

    /**
     * A new adapter is made each time initView runs. It keeps no list of its own and always reads
     * the dialog's current mDataList.
     */
    public class ExamRewardTipAdapter extends RecyclerView.Adapter<ExamRewardTipAdapter.MyHolder> {


        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_reward_tip, parent, false);
            return new MyHolder(view);
        }


        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            // Each row shows one ExamConfBean: difficult_str in the first column, then accuracy_6,
            // accuracy_8 and accuracy_10 in the next three, each turned into text with
            // String.valueOf.
            GoldPowerConfBean.DataBean.ConfBean.ExamConfBeanX.ExamConfBean examConfBean = mDataList.get(position);
            holder.questionNum.setText(String.valueOf(examConfBean.difficult_str));
            holder.rewardOne.setText(String.valueOf(examConfBean.accuracy_6));
            holder.rewardTwo.setText(String.valueOf(examConfBean.accuracy_8));
            holder.rewardThree.setText(String.valueOf(examConfBean.accuracy_10));
        }

        @Override
        public int getItemCount() {
            // The row count follows the list size at the moment RecyclerView asks for it.
            return mDataList.size();
        }

        public class MyHolder extends RecyclerView.ViewHolder {
            TextView questionNum;
            TextView rewardOne;
            TextView rewardTwo;
            TextView rewardThree;

            /**
             * The four cells are looked up once per holder and reused whenever RecyclerView
             * recycles the holder for another position.
             */
            public MyHolder(View itemView) {
                super(itemView);
                questionNum = (TextView) itemView.findViewById(R.id.tv_item_review_reward_question);
                rewardOne = (TextView) itemView.findViewById(R.id.tv_item_review_reward_one);
                rewardTwo = (TextView) itemView.findViewById(R.id.tv_item_review_reward_two);
                rewardThree = (TextView) itemView.findViewById(R.id.tv_item_review_reward_three);
            }
        }
    }


}
