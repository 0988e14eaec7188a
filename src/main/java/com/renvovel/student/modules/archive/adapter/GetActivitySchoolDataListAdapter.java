/*
 * Recycler adapter for the school activity entries of GetActivitySchoolDataListResponse. Every row
 * is a GetActivitySchoolDataListViewHolder built on item_zone_activity.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.holders.GetActivitySchoolDataListViewHolder;
import com.renvovel.student.modules.main.vo.response.GetActivitySchoolDataListResponse;

public class GetActivitySchoolDataListAdapter extends RecyclerArrayAdapter<GetActivitySchoolDataListResponse.DataBean.ListBean> {
    /**
     * Kept so it can be handed to each view holder, which takes a context as well as the parent
     * and layout.
     */
    private Context context;

    public GetActivitySchoolDataListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GetActivitySchoolDataListViewHolder(parent, R.layout.item_zone_activity, context);
    }
}
