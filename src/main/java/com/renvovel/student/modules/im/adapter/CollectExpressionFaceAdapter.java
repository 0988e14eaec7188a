/*
 * Recycler adapter for collected expression entries of type CollectExpressionBean.IdsBean. Every
 * position yields a CollectExpressionFaceViewHolder on item_collect_expression_face, and binding
 * is left to that holder and the base class.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;
import com.renvovel.student.modules.im.holder.CollectExpressionFaceViewHolder;

public class CollectExpressionFaceAdapter extends RecyclerArrayAdapter<CollectExpressionBean.IdsBean> {
    public CollectExpressionFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CollectExpressionFaceViewHolder(viewGroup, R.layout.item_collect_expression_face);
    }
}
