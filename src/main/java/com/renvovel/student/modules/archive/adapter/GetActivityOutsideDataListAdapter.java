/*
 * Recycler adapter for the outside activity entries of GetActivityOutsideDataListResponse. Every
 * row is a GetActivityOutsideDataListViewHolder built on item_zone_activity2.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.holders.GetActivityOutsideDataListViewHolder;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;

public class GetActivityOutsideDataListAdapter extends RecyclerArrayAdapter<GetActivityOutsideDataListResponse.DataBean.ListBean> {
    /**
     * Kept so it can be handed to each view holder, which takes a context as well as the parent
     * and layout.
     */
    private Context context;

    public GetActivityOutsideDataListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetActivityOutsideDataListViewHolder(parent, R.layout.item_zone_activity2, context);
    }
}
