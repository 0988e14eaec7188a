/*
 * Binds one answer option of a PK master question, showing its text and colouring its background
 * from the adapter's shared selection state.
 */
package com.renvovel.student.modules.pk.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.adapter.PkMasterOptionAdapter;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.SingleAnswer;

/**
 * PkMaster 的选项 ViewHolder
 */

public class PkMasterOptionViewHolder extends BaseViewHolder<ItemWrapper<SingleAnswer.Item>> {
    private PkMasterOptionAdapter adapter;
    TextView tv_option;

    public PkMasterOptionViewHolder(ViewGroup parent, @LayoutRes int res, PkMasterOptionAdapter adapter) {
        super(parent, res);
        this.adapter = adapter;
        tv_option = $(R.id.tv_item_pk_master_option);
    }

    @Override
    public void setData(final ItemWrapper<SingleAnswer.Item> data) {
        super.setData(data);

        tv_option.setText(data.item.text);

        // Only the row at the adapter's selected position is marked, as right or error depending
        // on isSelectedState. Every other row is reset to normal, so recycled rows drop stale
        // marks.
        if (adapter.getSelectedPostion() == getAdapterPosition()) {
            if (adapter.isSelectedState()) {
                tv_option.setBackgroundResource(R.drawable.bg_pk_master_right);
            } else {
                tv_option.setBackgroundResource(R.drawable.bg_pk_master_error);
            }
        } else {
            tv_option.setBackgroundResource(R.drawable.bg_pk_master_normal);
        }
    }
}
