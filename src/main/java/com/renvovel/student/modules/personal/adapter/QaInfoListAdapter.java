/*
 * Recycler adapter for question-and-answer article beans. For every view type it creates a
 * QaInfoListHolder inflated from item_qa_info, and that holder shows the article title.
 */
package com.renvovel.student.modules.personal.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.personal.beans.QaInfoBean;
import com.renvovel.student.modules.personal.holder.QaInfoListHolder;

public class QaInfoListAdapter extends RecyclerArrayAdapter<QaInfoBean> {
    public QaInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because the list has only one row layout.
        return new QaInfoListHolder(parent, R.layout.item_qa_info);
    }
}
