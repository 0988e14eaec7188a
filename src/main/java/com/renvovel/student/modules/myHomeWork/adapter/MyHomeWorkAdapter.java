/*
 * Recycler adapter for homework records; each row holder is a MyHomeWorkViewHolder on the
 * myhomework layout, given the type chosen at construction.
 */
package com.renvovel.student.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.renvovel.student.modules.myHomeWork.holder.MyHomeWorkViewHolder;

public class MyHomeWorkAdapter extends RecyclerArrayAdapter<HomeWorkRecordBean> {

    /**
     * Fixed by the constructor; GeneralHomeWorkFragment passes 1 whatever its own tab type is.
     */
    private int type;


    public MyHomeWorkAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHomeWorkViewHolder(parent, R.layout.item_myhomework, type);
    }
}
