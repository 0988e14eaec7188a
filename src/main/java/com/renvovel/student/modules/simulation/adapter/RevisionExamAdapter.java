/*
 * Binds a list of ExamBean items to RecyclerView rows: every row holder it creates is a
 * RevisionExamViewHolder inflated from the item_revision_exam layout, and that holder fills the
 * row from its bean.
 */
package com.renvovel.student.modules.simulation.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.simulation.beans.ExamBean;
import com.renvovel.student.modules.simulation.holder.RevisionExamViewHolder;

public class RevisionExamAdapter extends RecyclerArrayAdapter<ExamBean> {
    public RevisionExamAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RevisionExamViewHolder(parent, R.layout.item_revision_exam);
    }
}
