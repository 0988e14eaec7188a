/*
 * Binds one zone message into a row with the sender's name, a type-dependent action text and a
 * formatted time.
 */
package com.renvovel.student.modules.archive.holders;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

public class GrowUpMessageViewHolder extends BaseViewHolder<ZoneMsgBean>{
    TextView text_name;
    TextView text_content;
    TextView text_time;
    public GrowUpMessageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);

        text_name = $(R.id.tv_item_message_name);
        text_content = $(R.id.tv_item_message_content);
        text_time = $(R.id.tv_item_message_time);
    }

    @Override
    public void setData(ZoneMsgBean data) {
        super.setData(data);
        text_name.setText(data.getStudent_name());

        // Type "1" puts a full-width colon before the content. "2" shows a fixed "deleted a
        // comment" text, "3" shows "liked you", and "4" and "5" put a space before the content.
        // Any other type leaves the content view unchanged.
        if(data.getType().equals("1")){
            text_content.setText("："+data.getContent());
        }else if(data.getType().equals("2")){
            text_content.setText(" 删除了评论");
        }else if(data.getType().equals("3")){
            text_content.setText(" 给你点了赞");
        }else if(data.getType().equals("4")) {
            text_content.setText(" "+data.getContent());
        }else if(data.getType().equals("5")) {
            text_content.setText(" "+data.getContent());
        }

        // The time field holds seconds and is multiplied by 1000 as a long to give milliseconds
        // for parseDateTime6.
        text_time.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(data.getTime())*1000L));
    }
}
