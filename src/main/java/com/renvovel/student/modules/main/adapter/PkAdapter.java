/*
 * RecyclerArrayAdapter of PkBean items. Every row gets a PkViewHolder built from the item_home_pk
 * layout, and each holder receives the reward listener passed at construction. All rows therefore
 * report reward claims to that one listener.
 */
package com.renvovel.student.modules.main.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.main.beans.PkBean;
import com.renvovel.student.modules.main.holder.PkViewHolder;

public class PkAdapter extends RecyclerArrayAdapter<PkBean> {
    Context context;
    PkViewHolder.OnRewardReceiveListener mListener;

    public PkAdapter(Context context, PkViewHolder.OnRewardReceiveListener listener) {
        super(context);
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout and holder type.
        return new PkViewHolder(context, parent, R.layout.item_home_pk, mListener);
    }

}
