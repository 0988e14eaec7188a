/*
 * Recycler adapter that shows GifFaceBean items, creating a GifFaceViewHolder over item_gif_face
 * for each row while RecyclerArrayAdapter keeps the data.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.GifFaceBean;
import com.renvovel.student.modules.im.holder.GifFaceViewHolder;

public class GifFaceAdapter extends RecyclerArrayAdapter<GifFaceBean> {

    public GifFaceAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout.
        return new GifFaceViewHolder(parent, R.layout.item_gif_face);
    }
}
