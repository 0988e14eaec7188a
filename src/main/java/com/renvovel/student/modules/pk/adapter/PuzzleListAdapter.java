/*
 * Supplies the puzzle game list. RecyclerArrayAdapter keeps the PuzzleGameInfo items, and each row
 * holder is a PuzzleListViewHolder built from item_puzzle with the context and the button listener
 * given to the constructor. Button taps in every row therefore reach that one listener.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.PuzzleBean;
import com.renvovel.student.modules.pk.holder.PuzzleListViewHolder;

/**
 * Desc:拼图适配的Adapter
 */

public class PuzzleListAdapter extends RecyclerArrayAdapter<PuzzleBean.PuzzleGameInfo> {
    Context context;
    PuzzleListViewHolder.OnButtonClickListener mButtonClickListener;
    public PuzzleListAdapter(Context context, PuzzleListViewHolder.OnButtonClickListener mButtonClickListener) {
        super(context);
        this.context=context;
        this.mButtonClickListener=mButtonClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All holders share the listener stored by the constructor.
        return new PuzzleListViewHolder(context,mButtonClickListener,parent, R.layout.item_puzzle);
    }
}
