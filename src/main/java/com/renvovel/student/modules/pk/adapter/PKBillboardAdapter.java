/*
 * Supplies ranking rows to a RecyclerArrayAdapter, which handles the item list itself. This class
 * only creates PKBillboardViewHolder instances. The typeId fixed at construction goes to every
 * holder, so all rows of one adapter are bound for the same ranking tab.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.PKBillboradBean;
import com.renvovel.student.modules.pk.holder.PKBillboardViewHolder;

/**
 * Ranking rows of one PK ranking tab; typeId 0 is the class ranking and 1 the nationwide one.
 */
public class PKBillboardAdapter extends RecyclerArrayAdapter<PKBillboradBean.SchoolRankingBean> {
    private Context context;
    private int typeId;

    public PKBillboardAdapter(Context context, int typeId) {
        super(context);
        this.context = context;
        this.typeId = typeId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses the same layout and holder.
        return new PKBillboardViewHolder(context, parent, R.layout.pk_item_pkbillboard, typeId);
    }
}
