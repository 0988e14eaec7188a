/*
 * Supplies a recycler list of ChuangGuanTypeBean items in which the first item gets view type 1
 * and, inside a grid, spans two columns. The span lookup set up in onAttachedToRecyclerView asks
 * getViewType for each position and widens any position that comes back as 1.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.ChuangGuanTypeBean;
import com.renvovel.student.modules.pk.holder.ChuangGuanTypeViewHolder;

public class ChuangguanTypeAdapter extends RecyclerArrayAdapter<ChuangGuanTypeBean> {
    public Context context;
    public ChuangguanTypeAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout, so the type only changes the span
        // width.
        return new ChuangGuanTypeViewHolder(parent, R.layout.item_chuangguan_type, context);
    }
    @Override
    public int getViewType(int position) {
        if (position==0){
            return 1;
        }else {
            return super.getViewType(position);
        }
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if the layout manager is already a GridLayoutManager when
        // the adapter attaches, so set the manager first. In a two-column grid, item 0 fills row
        // one and items 1 and 2 share row two.
        if (manager instanceof GridLayoutManager){
            ((GridLayoutManager)manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (1 == getViewType(position)){
                        return 2;
                    }
                    return 1;
                }
            });
        }
    }

}
