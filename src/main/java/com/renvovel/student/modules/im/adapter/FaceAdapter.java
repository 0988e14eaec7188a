/*
 * Recycler adapter for FaceBean items. Every row, whatever its view type, is a FaceViewHolder
 * inflated from item_face, and binding is left to the holder through the base class.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.FaceBean;
import com.renvovel.student.modules.im.holder.FaceViewHolder;

public class FaceAdapter extends RecyclerArrayAdapter<FaceBean> {

    public FaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FaceViewHolder(parent, R.layout.item_face);
    }
}
