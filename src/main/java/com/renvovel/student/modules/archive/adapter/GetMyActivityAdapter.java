/*
 * Recycler adapter for the entries of GetMyActivityResponse, each shown by a
 * GetMyActivityViewHolder on item_get_myactivity.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.holders.GetMyActivityViewHolder;
import com.renvovel.student.modules.archive.vo.GetMyActivityResponse;

public class GetMyActivityAdapter extends RecyclerArrayAdapter<GetMyActivityResponse.DataBean.ListBean> {
    /**
     * Fixed at construction and passed to every holder, so all rows of one adapter share it; a
     * different type needs a new adapter.
     */
    int type;
    Context context;
    public GetMyActivityAdapter(Context context, int type) {
        super(context);
        this.type = type;
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetMyActivityViewHolder(parent, R.layout.item_get_myactivity,type,context);
    }
}
