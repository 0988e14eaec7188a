/*
 * Recycler adapter for ZoneActivityBean items, building every row as a ZoneActivityViewHolder on
 * item_zone_activity.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.ZoneActivityBean;
import com.renvovel.student.modules.archive.holders.ZoneActivityViewHolder;

/**
 * @decrebe 个人或者家长——成长空间
 */
public class ZoneActivityAdapter extends RecyclerArrayAdapter<ZoneActivityBean> {


    /**
     * The Context given at construction is kept so each holder receives it together with its
     * parent ViewGroup.
     */
    private Context context;

    public ZoneActivityAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZoneActivityViewHolder(parent, R.layout.item_zone_activity, context);
    }

}
