/*
 * Shows a dialog hosted in a fragment that sums up a finished game: answers completed, best score
 * and time used. It also lets the student send an optional message with an invitation request. The
 * score values are read from static fields on PKBillboardActivity and the name from the logged-in
 * record, so both must be in place before the view is built. Confirm builds a PostPKMessageRequest
 * from gid, invite_student_id and the typed text, hands it to a presenter, and stores each invited
 * id locally with canPK false. The dialog closes when the presenter calls
 * getPKSendMessageCallBack; cancel closes it at once.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.pk.bean.CDBean;
import com.renvovel.student.modules.pk.presenter.PKSendMessagePresenter;
import com.renvovel.student.modules.pk.presenter.PKSendmenssageImp;
import com.renvovel.student.modules.pk.view.PKSendMessageView;
import com.renvovel.student.modules.pk.vo.PostPKMessageRequest;
import com.renvovel.student.modules.pk.widget.PKBillboardActivity;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TimeZoneUtil;

public class PKSendMessageDialog extends BaseFragment implements View.OnClickListener,PKSendMessageView{


    @Bind(R.id.complete_num_tv)
    TextView complete_num_tv;

    @Bind(R.id.max_num_tv)
    TextView max_num_tv;

    @Bind(R.id.used_time_tv)
    TextView used_time_tv;


    @Bind(R.id.text_title)
    TextView text_title;


    @Bind(R.id.message_ed)
    EditText message_ed;


    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Bind(R.id.tv_cancel)
    TextView tv_cancel;

    @Bind(R.id.billboard_LLL)
    LinearLayout billboard_LLL;

    /**
     * Reused for each of the three labels built in setTextColor; it carries nothing between calls.
     */
    private SpannableString spannableString;
    private String name;
    /**
     * Set through setGid before showing, copied into the request on confirm, and kept across
     * re-creation through the saved Bundle.
     */
    private int gid;

    /**
     * Comma-separated ids that confirm splits on ','. It must be non-null by the time confirm is
     * tapped.
     */
    private String invite_student_id;


    private PKSendMessagePresenter pkSendMessagePresenter;
    private String msg;
    // 2 hides the billboard, 1 shows it
    private int type;

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setInvite_student_id(String invite_student_id) {
        this.invite_student_id = invite_student_id;
    }

    /**
     * Used when the framework re-creates the fragment. type, gid and invite_student_id then come
     * back only through the Bundle read in onCreateView.
     */
    public PKSendMessageDialog(){}

    @SuppressLint({"NewApi", "ValidFragment"})
    public PKSendMessageDialog(int type){
        this.type=type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores fields that a re-creation would reset to their defaults. Each getter falls back
        // to the current value when its key is absent.
        if (savedInstanceState != null) {
            gid = savedInstanceState.getInt("gid", gid);
            type = savedInstanceState.getInt("type", type);
            invite_student_id = savedInstanceState.getString("invite_student_id", invite_student_id);
        }
        // The transparent window background lets the layout's own shape show. The no-title request
        // is made here, before super.onCreateView supplies the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = getDialog().getWindow();
        // Horizontal padding of space_15 on the decor view, combined with a MATCH_PARENT width,
        // gives a full-width dialog inset on both sides. The height follows the content.
        dialogWindow.getDecorView().setPadding((int) getResources().getDimension(R.dimen.space_15),0, (int) getResources().getDimension(R.dimen.space_15),0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("gid", gid);
        outState.putInt("type", type);
        outState.putString("invite_student_id", invite_student_id);
    }

    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    @Override
    public void initData() {
        // Must run before initView, which puts name into the title; a null name would be printed
        // as the text null.
        name = AppContext.getInstance().getLoginInfoFromDb().name;
    }

    @Override
    public void initView() {
        // Any type other than 1 or 2 leaves the billboard at the visibility set in the layout.
        if(type==2){
            billboard_LLL.setVisibility(View.GONE);
        }
        if(type==1){
            billboard_LLL.setVisibility(View.VISIBLE);
        }
        setTextColor();
        text_title.setText(name+"同学完成单选趣味游戏，音乐造诣无可挑剔！！");
    }

    /**
     * 设置最高分,答题数目高亮
     */
    private void setTextColor() {
        String max_num = PKBillboardActivity.max_num;     //最高分
        int used_time = PKBillboardActivity.used_time;         //所用时间
        int answer_num = PKBillboardActivity.answer_num;    //完成题数

        // Each label starts with a five-character prefix ending in a full-width colon, so the
        // colour span starts at index 5. The first two labels end the span at length - 1 to leave
        // the trailing 题 uncoloured. For example, answer_num 12 gives 完成答题：12题 of length 8, which
        // colours indexes 5 to 7, that is 12.
        spannableString = new SpannableString("完成答题：" + answer_num + "题");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        complete_num_tv.setText(spannableString);

        spannableString = new SpannableString("最好成绩：" + max_num + "题");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        max_num_tv.setText(spannableString);

        // This label has no trailing unit, so the span runs to the full length and covers the
        // whole formatted time.
        spannableString = new SpannableString("消耗时间：" + TimeZoneUtil.transformTimeToMMss(used_time));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        used_time_tv.setText(spannableString);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Each tap creates a new presenter and sends another request.
                pkSendMessagePresenter=new PKSendmenssageImp(this);
                PostPKMessageRequest postPKMessageRequest=new PostPKMessageRequest();

                postPKMessageRequest.gid=gid;
                postPKMessageRequest.invite_student_id=invite_student_id;
                msg = message_ed.getText().toString();
                // When StringUtils.isEmpty reports the typed text as empty, an empty string is
                // sent instead.
                postPKMessageRequest.msg=StringUtils.isEmpty(msg)?"":msg;

                pkSendMessagePresenter.getPKSendMessageCallBack(postPKMessageRequest);

                // Local records are written right after the request is handed off, without waiting
                // for the presenter's callback. Each id gets a record keyed id_type, with canPK
                // false and the current time. For example, invite_student_id a,b with type 1 gives
                // a_1 and b_1. A failed save is only logged, and the loop goes on to the next id.
                DbUtils db = DBUtil.initCD_DB(mActivity);
                String[] split = invite_student_id.split(",");
                CDBean cd;
                for (int i = 0; i <split.length ; i++) {
                    cd = new CDBean();
                    cd.setId(split[i]+"_"+type);
                    cd.setCanPK(false);
                    cd.setTimeLog(System.currentTimeMillis());
                    try {
                        db.saveOrUpdate(cd);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }


                break;

        }
    }

    @Override
    public void getPKSendMessageCallBack() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pk_sendmessage_dialog;
    }
}
