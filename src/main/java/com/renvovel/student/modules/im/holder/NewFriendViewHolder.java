/*
 * Binds a friend-request record into a row with avatar, name, time, a content line, and either
 * accept/refuse buttons or a status label. setData fills the common fields and wires both buttons
 * to post an AgreeEvent carrying the record on the shared bus. It then uses the status code to
 * choose which controls are visible and what the content says. setReason and disposeState are the
 * helpers used by that status switch.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.event.AgreeEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.modules.im.beans.NewFriendBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class NewFriendViewHolder extends BaseViewHolder<NewFriendBean> {
    SimpleDraweeView sdv_head;
    TextView tv_name;
    TextView tv_content;
    TextView tv_time;
    TextView refuse_tv;
    TextView accepter_tv;
    TextView refused_tv;

    public NewFriendViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        sdv_head = $(R.id.sdv_head);
        tv_name = $(R.id.tv_name);
        tv_content = $(R.id.tv_content);
        tv_time = $(R.id.tv_time);
        refuse_tv = $(R.id.refuse_tv);
        accepter_tv = $(R.id.accepter_tv);
        refused_tv = $(R.id.refused_tv);
    }

    @Override
    public void setData(final NewFriendBean data) {
        super.setData(data);
        ImageLoaderUtils.dealPhoto(getContext(),data.getSex(),data.getHead_img(),sdv_head);
        tv_name.setText(data.getName());
        // When create_time is non-empty it must be a numeric string, because Long.valueOf throws
        // otherwise. An empty value sets the time to blank, so a rebound row shows no earlier
        // time.
        if(!StringUtils.isEmpty(data.getCreate_time())){
            String time = CommonUtils.parseDateTimeToyishenhang(Long.valueOf(data.getCreate_time()));
            tv_time.setText(time);
        } else {
            tv_time.setText("");
        }
        // The listeners are set again on each bind, so they capture the record now shown. Refuse
        // posts false and accept posts true, and both pass the same third argument.
        refuse_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new AgreeEvent(data, false,1));
            }
        });
        accepter_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new AgreeEvent(data, true,1));
            }
        });
        //0：等待同意，1：已同意，2：已拒绝，3：对方已同意，4：已拒绝（附理由），5：等待验证
        tv_content.setText("");
        // Only the pending status shows both action buttons, and it hides the label.
        if ("0".equals(data.getStatus())) {
            refuse_tv.setVisibility(View.VISIBLE);
            accepter_tv.setVisibility(View.VISIBLE);
            refused_tv.setVisibility(View.GONE);
            setReason(data);
        } else if ("1".equals(data.getStatus())) {
            disposeState("已同意");
            setReason(data);
        } else if ("2".equals(data.getStatus())) {
            disposeState("已拒绝");
            setReason(data);
        } else if ("3".equals(data.getStatus())) {
            disposeState("对方已同意");
            setReason(data);
        } else if ("4".equals(data.getStatus())) {
            disposeState("已拒绝");
            // The literal string "null" counts as no reason. For example, reason "null" shows only
            // the prefix with nothing after it.
            tv_content.setText(StringUtils.isEmpty(data.getReason()) || "null".equals(data.getReason()) ? "拒绝理由：" :
                    "拒绝理由：" + data.getReason());
        } else if("5".equals(data.getStatus())){
            tv_content.setText("添加" + data.getName() + "为好友");
            disposeState("等待验证");
        }
    }

    /**
     * This falls back to the generic request text when the reason is empty or is the string
     * "null"; otherwise it shows the reason as is.
     */
    public void setReason(NewFriendBean data) {
        tv_content.setText(StringUtils.isEmpty(data.getReason()) || "null".equals(data.getReason()) ? "好友申请" :
                data.getReason());
    }

    /**
     * Hides both action buttons and shows the status label with the given text in their place.
     */
    private void disposeState(String content) {
        refuse_tv.setVisibility(View.GONE);
        accepter_tv.setVisibility(View.GONE);
        refused_tv.setVisibility(View.VISIBLE);
        refused_tv.setText(content);
    }
}
