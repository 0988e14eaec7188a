/*
 * Recycler adapter over the same CollectExpressionBean.IdsBean items as the collected-face list.
 * Each row is instead a DeleteCollectedExpressionViewHolder inflated from
 * item_delete_collected_expression, and the view type is ignored.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;
import com.renvovel.student.modules.im.holder.DeleteCollectedExpressionViewHolder;

public class DeleteCollectedExpressionAdapter extends RecyclerArrayAdapter<CollectExpressionBean.IdsBean> {
    public DeleteCollectedExpressionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DeleteCollectedExpressionViewHolder(viewGroup, R.layout.item_delete_collected_expression);
    }
}
