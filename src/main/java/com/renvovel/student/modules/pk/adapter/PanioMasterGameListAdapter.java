/*
 * Supplies the answer-master game list. The base RecyclerArrayAdapter holds the PanioMasterBean
 * items, and each row holder is a PanioMasterListViewHolder built from item_panio_master_game.
 * Each holder gets the context and the selection listener passed to the constructor, and item
 * selection is reported through that listener.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.PanioMasterGameBean;
import com.renvovel.student.modules.pk.holder.PanioMasterListViewHolder;

/**
 * Desc:答题大师比赛列表
 */

public class PanioMasterGameListAdapter extends RecyclerArrayAdapter<PanioMasterGameBean.PanioMasterBean>{
    Context context;
    PanioMasterListViewHolder.OnGameItemSelectedListener OnGameItemSelectedListener;
    public PanioMasterGameListAdapter(Context context, PanioMasterListViewHolder.OnGameItemSelectedListener onGameItemSelectedListener) {
        super(context);
        this.context=context;
        this.OnGameItemSelectedListener=onGameItemSelectedListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every holder this adapter creates shares the same listener instance.
        return new PanioMasterListViewHolder(context,OnGameItemSelectedListener,parent, R.layout.item_panio_master_game);    }
}
