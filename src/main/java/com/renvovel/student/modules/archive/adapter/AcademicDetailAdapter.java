/*
 * Recycler adapter for the detail entries nested in a student archive score response. Each row is
 * an AcademicDetailViewHolder inflated from item_academic_detail, and item storage comes from
 * RecyclerArrayAdapter.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.archive.holders.AcademicDetailViewHolder;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;

public class AcademicDetailAdapter extends RecyclerArrayAdapter<StudentArchivesScoreResponse.DataBean.ScoreListBeanXX._$1Bean.ScoreListBean.DetailBean> {

    public AcademicDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AcademicDetailViewHolder(parent, R.layout.item_academic_detail);
    }
}
