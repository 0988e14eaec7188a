/*
 * Binds a searched system message by showing its title and contents in two text views, with no
 * other formatting.
 */
package com.renvovel.student.modules.im.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.SystemMessageBean;

public class SearchSystemMessageViewHolder extends BaseViewHolder<SystemMessageBean> {
    TextView text_content;
    TextView text_title;

    /**
     * The views are found once at construction; setData only sets their text.
     */
    public SearchSystemMessageViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        text_content = $(R.id.text_content);
        text_title = $(R.id.text_title);
    }

    @Override
    public void setData(SystemMessageBean data) {
        super.setData(data);
        text_title.setText(data.getTitle());
        text_content.setText(data.getContents());
    }
}
