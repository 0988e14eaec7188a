/*
 * Recycler adapter for ZoneBean entries, with every row a ZoneRecordViewHolder on
 * item_zone_record.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ZoneBean;
import com.renvovel.student.modules.archive.holders.ZoneRecordViewHolder;

/**
 * @decrebe 个人或者家长——成长空间——成长记录——课堂
 */
public class ZoneRecordAdapter extends RecyclerArrayAdapter<ZoneBean> {

    /**
     * type and context are fixed at construction and handed unchanged to each holder created in
     * OnCreateViewHolder.
     */
    int type;

    Context context;

    public ZoneRecordAdapter(Context context, int type) {
        super(context);
        this.type = type;
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so one holder class serves all rows.
        return new ZoneRecordViewHolder(parent, R.layout.item_zone_record, type, context);
    }

}
