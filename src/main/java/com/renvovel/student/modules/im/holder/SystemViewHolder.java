/*
 * Binds one system-message row: title, body, formatted send time and an optional image. A tap on
 * the content area reports the row position on the event bus and opens a detail screen with the
 * message URL. The adapter passes in the previous message so the holder can decide whether to show
 * the time. Every visibility is set again on each bind, because a recycled holder keeps the state
 * of the row it showed before.
 */
package com.renvovel.student.modules.im.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.MyTextView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.SysMsgItemClickEvent;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.main.widget.HomeAdDetailActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class SystemViewHolder extends BaseViewHolder<SystemMessageBean> {
    Context context;

    public SystemViewHolder(ViewGroup parent, @LayoutRes int res, Context context) {
        super(parent, res);
        this.context = context;
    }

    //    当前聊天内容
    public MyTextView tv_chatcontent;
    //    头像
    CircleImageView iv_userhead;
    //    文本
    RelativeLayout rl_text;
    LinearLayout ll_content;
    //    发送时间
    TextView tv_sendtime;
    TextView text_title;
    LinearLayout ll_msg;
    /**
     * Pixel sizes from 150 dp and 40 dp, computed once when the class is first loaded, so
     * AppContext._context must already be set by then.
     */
    public static int max_height = DisplayUtil.dp2px(AppContext._context, 150);
    public static int min_height = DisplayUtil.dp2px(AppContext._context, 40);
    public static int max_width = DisplayUtil.dp2px(AppContext._context, 150);
    public static int min_width = DisplayUtil.dp2px(AppContext._context, 40);
    ImageView image_sys_message;
    TextView tv_to_work;

    {
        // Runs after the superclass constructor has inflated the item layout and before the
        // constructor body, so the views are found while context is still null.
        tv_chatcontent = (MyTextView) $(R.id.tv_chatcontent);
        iv_userhead = (CircleImageView) $(R.id.iv_userhead);
        rl_text = $(R.id.rl_text);
        ll_content = $(R.id.ll_content);
        tv_sendtime = $(R.id.tv_sendtime);
        text_title = $(R.id.text_title);
        ll_msg = $(R.id.ll_msg);
        image_sys_message = $(R.id.image_sys_message);
        tv_to_work = (TextView) $(R.id.tv_to_work);
    }

    /**
     * @param oldData 上一条消息，用于根据两条消息时间差是否多于3分钟则显示时分
     */
    @Override
    public void setData(SystemMessageBean data, SystemMessageBean oldData) {
        super.setData(data, oldData);
        text_title.setText(data.getTitle());
        tv_chatcontent.setText(data.getContents());
        // The time field holds seconds, so it is multiplied by 1000 to give the formatter
        // milliseconds.
        String sendTime = CommonUtils.parseDateTimeToyishenhang(StringUtils.parseLong(data.time) * 1000);
        tv_sendtime.setText(sendTime);
        if (StringUtils.isEmpty(data.getImage())) {
            image_sys_message.setVisibility(View.GONE);
        } else {
            image_sys_message.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayImageByGlide2(context, data.getImage(), image_sys_message);
        }
        if (oldData != null) {
            long newMillis = StringUtils.parseLong(data.time) * 1000;
            long oldMillis = StringUtils.parseLong(oldData.time) * 1000;
            // The difference is the previous message's time minus this one's. For example,
            // previous at 1000 s and this one at 700 s gives 300000 ms, which is above 180000 ms,
            // so the time shows. A previous message older than this one gives a negative value and
            // hides it.
            long times = oldMillis - newMillis;
            if (times > 3 * 60 * 1000) {
                //显示系统时间
                tv_sendtime.setVisibility(View.VISIBLE);
            } else {
                tv_sendtime.setVisibility(View.GONE);
            }
        } else {
            //显示系统时间
            tv_sendtime.setVisibility(View.VISIBLE);
        }
        tv_to_work.setVisibility(View.GONE);
        ll_msg.setVisibility(View.VISIBLE);
        // The listener is replaced on each bind so it captures the current data, while
        // getAdapterPosition is read at tap time.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusProvider.getBusInstance().post(new SysMsgItemClickEvent(getAdapterPosition()));
                // The URL travels inside a nested Bundle stored under the extra key "bundle", so
                // the receiving screen must read it from there.
                Intent intent = new Intent(context, HomeAdDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", data.getUrl());
                intent.putExtra("bundle", bundle);
                context.startActivity(intent);
            }
        });
    }
}
