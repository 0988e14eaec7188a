/*
 * Binds one question-and-answer article to a recycler row. The title view is looked up once in the
 * constructor, and each setData call writes the article title into it.
 */
package com.renvovel.student.modules.personal.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.personal.beans.QaInfoBean;

public class QaInfoListHolder extends BaseViewHolder<QaInfoBean> {

    TextView tv_item_qa_info;

    public QaInfoListHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_item_qa_info = $(R.id.tv_item_qa_info);
    }

    @Override
    public void setData(QaInfoBean data) {
        super.setData(data);
        // A null title shows as empty text, because TextView treats null as an empty string.
        tv_item_qa_info.setText(data.title);
    }
}
