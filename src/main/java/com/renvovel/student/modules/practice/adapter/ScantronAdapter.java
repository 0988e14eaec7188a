/*
 * RecyclerView adapter whose items are each a map from Integer keys to lists of PracticeBean.
 * Every row, whatever its viewType, is a ScantronViewHolder inflated from item_scantron, and that
 * holder binds a whole map as one row.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.holder.ScantronViewHolder;

import java.util.List;
import java.util.Map;

public class ScantronAdapter extends RecyclerArrayAdapter<Map<Integer, List<PracticeBean>>> {
    public ScantronAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScantronViewHolder(parent,R.layout.item_scantron);
    }
}
