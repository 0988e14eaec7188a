/*
 * Lists answer options of type ItemWrapper<SingleAnswer.Item>, each bound by a
 * PkMasterOptionViewHolder. Every holder receives this adapter, so all holders read and write the
 * same selection fields. selectedPostion holds the index of the chosen option and selectedState
 * holds a flag, both with plain getters and setters.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.holder.PkMasterOptionViewHolder;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.SingleAnswer;

public class PkMasterOptionAdapter extends RecyclerArrayAdapter<ItemWrapper<SingleAnswer.Item>> {

    /**
     * A value of -1 means no option has been chosen yet.
     */
    public int selectedPostion = -1;
    public boolean selectedState;
    public PkMasterOptionAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing this adapter gives the holder access to the shared selection fields.
        return new PkMasterOptionViewHolder(parent, R.layout.item_pk_master_option, this);
    }

    public int getSelectedPostion() {
        return selectedPostion;
    }

    public void setSelectedPostion(int selectedPostion) {
        this.selectedPostion = selectedPostion;
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    public void setSelectedState(boolean isSelectedState) {
        this.selectedState = isSelectedState;
    }
}
