/*
 * Adapts the user's own EBookBean list via RecyclerArrayAdapter. Each row holder is built from
 * item_mine_book with the adapter's current DelClickListener, which offers delete and open-to-read
 * callbacks.
 */
package com.renvovel.student.modules.eBook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.modules.eBook.holder.MineBookViewHolder;

public class MineBookAdapter extends RecyclerArrayAdapter<EBookBean> {
    public DelClickListener mListener;

    public MineBookAdapter(Context context) {
        super(context);

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is handed to the holder at creation, so setListener must run before rows
        // are created for them to get it.
        return new MineBookViewHolder(parent, R.layout.item_mine_book, mListener);
    }

    public void setListener(DelClickListener listener) {
        mListener = listener;
    }

    /**
     * Callbacks take the row position; gotoReadListener also carries the book id, cover, gold
     * count and paper id.
     */
    public interface DelClickListener {
        void delClickListener(int pos);

        void gotoReadListener(int pos, String bookId, String bookCover, String goldCount, int paperId);
    }
}
