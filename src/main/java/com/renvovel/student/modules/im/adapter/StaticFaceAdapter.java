/*
 * Recycler adapter that shows FaceBean items, creating each row as a StaticFaceViewHolder over
 * item_face while RecyclerArrayAdapter keeps the data.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.FaceBean;
import com.renvovel.student.modules.im.holder.StaticFaceViewHolder;

public class StaticFaceAdapter extends RecyclerArrayAdapter<FaceBean> {

    public StaticFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every row shares this layout.
        return new StaticFaceViewHolder(parent, R.layout.item_face);
    }
}
