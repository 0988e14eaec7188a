/*
 * Recycler adapter for homework records that relays row button clicks outward. Each holder it
 * creates reports clicks back to this adapter, which forwards the position to the registered
 * remark listener. A listener must be set before the first click, since onClick calls it without a
 * null check.
 */
package com.renvovel.student.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.renvovel.student.modules.myHomeWork.holder.HomeWorkRecordViewHolder;

public class HomeWorkRecordAdapter extends RecyclerArrayAdapter<HomeWorkRecordBean> implements HomeWorkRecordViewHolder.OnButtonClickListener {
    /**
     * Refers only to the most recently created holder; each OnCreateViewHolder call overwrites it.
     */
    private HomeWorkRecordViewHolder homeWorkRecordViewHolder ;
    public HomeWorkRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        homeWorkRecordViewHolder = new HomeWorkRecordViewHolder(parent, R.layout.item_homework_record);
        // Registering the adapter itself is what routes every holder's clicks into onClick below.
        homeWorkRecordViewHolder.setOnButtonClickListener(this);
        return homeWorkRecordViewHolder;
    }

    public OnReMarkButtonClickListener onReMarkButtonClickListener;

    public void setOnReMarkButtonClickListener(OnReMarkButtonClickListener onReMarkButtonClickListener) {
        this.onReMarkButtonClickListener = onReMarkButtonClickListener;
    }

    @Override
    public void onClick(int position) {
        // The position reported by the holder is passed on unchanged.
        onReMarkButtonClickListener.onRemarkButtonClick(position);
    }

    /**
     * Receives the position of the row whose remark button was clicked.
     */
    public interface OnReMarkButtonClickListener {
        void onRemarkButtonClick(int position);
    }
}
