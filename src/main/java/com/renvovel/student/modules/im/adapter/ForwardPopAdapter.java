/*
 * Shows ForwardBean items in a recycler list; the base adapter holds the items, and
 * ForwardPopViewHolder, built on the forward_pop_grid_item layout, fills each cell.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.ForwardBean;
import com.renvovel.student.modules.im.holder.ForwardPopViewHolder;

public class ForwardPopAdapter extends RecyclerArrayAdapter<ForwardBean> {

    public ForwardPopAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ForwardPopViewHolder(viewGroup, R.layout.forward_pop_grid_item);
    }
}
