/*
 * Adapts other users' EBookBean lists via RecyclerArrayAdapter. Each row holder is built from
 * item_others_book with the current CollectiOnClickListener, which reports collect taps and
 * open-to-read requests.
 */
package com.renvovel.student.modules.eBook.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.modules.eBook.holder.OthersBookViewHolder;

public class OthersBookAdapter extends RecyclerArrayAdapter<EBookBean> {
    public CollectiOnClickListener mListener;

    public OthersBookAdapter(Context context) {
        super(context);

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is passed at holder creation, so holders built before setListener keep
        // whatever value was set then.
        return new OthersBookViewHolder(parent, R.layout.item_others_book, mListener);
    }

    public void setListener(CollectiOnClickListener Listener) {
        mListener = Listener;
    }

    /**
     * gotoReadListener matches the own-books callback, while collectClickListener reports only the
     * row position.
     */
    public interface CollectiOnClickListener {
        void collectClickListener(int pos);

        void gotoReadListener(int pos, String bookId, String bookCover, String goldCount, int paperId);
    }
}
