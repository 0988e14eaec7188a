/*
 * Supplies recycler items built from ColorLumpBean and creates each ColorLunpViewHolder with the
 * lump width stored on the adapter.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.ColorLumpBean;
import com.renvovel.student.modules.pk.holder.ColorLunpViewHolder;

public class ColorLumpAdapter extends RecyclerArrayAdapter<ColorLumpBean> {
    public int lump_width;

    public ColorLumpAdapter(Context context, int lump_width) {
        super(context);
        this.lump_width = lump_width;
    }
    /**
     * Only holders created after this call get the new width. The int is handed to each holder
     * when it is built, and nothing here refreshes the list.
     */
    public void setLump_width(int lump_width) {
        this.lump_width = lump_width;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorLunpViewHolder(parent, R.layout.item_color_lump,lump_width);
    }
}
