/*
 * Recycler adapter that lists SearchMessageVO results, creating each row as a
 * SearchMessageViewHolder over item_message_search_list on top of RecyclerArrayAdapter.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.holder.SearchMessageViewHolder;
import com.renvovel.student.modules.im.vo.db.SearchMessageVO;

public class SearchMessageAdapter extends RecyclerArrayAdapter<SearchMessageVO> {

    public SearchMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // One holder type and one layout serve every viewType.
        return new SearchMessageViewHolder(parent, R.layout.item_message_search_list);
    }
}
