/*
 * Recycler adapter for ZoneMsgBean items whose rows are all built by GrowUpMessageViewHolder from
 * item_growup_message; item storage, binding and notifications come from RecyclerArrayAdapter.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.modules.archive.holders.GrowUpMessageViewHolder;

/**
 * @describe 成长空间
 */
public class GrowUpMessageAdapter extends RecyclerArrayAdapter<ZoneMsgBean> {

    public GrowUpMessageAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new GrowUpMessageViewHolder(parent, R.layout.item_growup_message);
    }
}
