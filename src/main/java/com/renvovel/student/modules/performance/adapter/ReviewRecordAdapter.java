/*
 * Lists review-record entries from ReviewListResponse, creating each ReviewRecordViewHolder with
 * the item_review_record layout plus the type and testType given at construction.
 */
package com.renvovel.student.modules.performance.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.performance.holder.ReviewRecordViewHolder;
import com.renvovel.student.modules.performance.vo.response.ReviewListResponse;

public class ReviewRecordAdapter extends RecyclerArrayAdapter<ReviewListResponse.DataBean> {
    /**
     * Both values are set only by the constructor and passed unchanged to every holder, so all
     * rows of one adapter share them.
     */
    int type;
    String testType;
    public ReviewRecordAdapter(Context context, int type, String testType) {
        super(context);
        this.type = type;
        this.testType = testType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReviewRecordViewHolder(parent, R.layout.item_review_record, type, testType);
    }
}
