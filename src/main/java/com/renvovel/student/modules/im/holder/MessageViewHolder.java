/*
 * Binds a chat record into a row that shows only plain text. The stored content is parsed into
 * pieces, and the text of the first piece is shown.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.utils.MessageUtil;

import java.util.List;

public class MessageViewHolder extends BaseViewHolder<ChatBean> {
    TextView tv_message;

    public MessageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_message = $(R.id.tv_message);
    }

    @Override
    public void setData(ChatBean data) {
        super.setData(data);
        // Recycling is switched off on every bind, so the list keeps this holder rather than
        // reusing it for another position.
        setIsRecyclable(false);
        // This expects a non-empty parsed list whose first piece is a SimpleData. Any later pieces
        // are ignored.
        List<BaseData> list = MessageUtil.parseMessage(data.content).datas;
        tv_message.setText(((SimpleData)list.get(0)).content);
    }
}
