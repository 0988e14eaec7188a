/*
 * Binds one question group of an answer sheet: each RecyclerView row shows a section title and a
 * grid of numbered circles, one per question, coloured by result. The row receives the whole map
 * from question type to questions and picks its group by adapter position, so the map's key
 * iteration order decides which row shows which group. Tapping a circle passes that question and
 * its index to the listener set through setOnGridViewItemClickListener.
 */
package com.renvovel.student.modules.performance.holder;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleTextView;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;

import java.util.List;
import java.util.Map;

public class PracticeAnalysisRecycleViewHolder extends BaseViewHolder<Map<Integer, List<PracticeAnalysisBean>>> {

    TextView tv_scanstron_title;
    MyGridView gv_scantron;

    public PracticeAnalysisRecycleViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        tv_scanstron_title = $(R.id.tv_scanstron_title);
        gv_scantron = $(R.id.gv_scantron);
    }

    @Override
    public void setData(final Map<Integer, List<PracticeAnalysisBean>> data) {
        super.setData(data);
        String title = "";
        // Takes the key at this row's position in the key order. With keys 1, 3, 8 in that order,
        // row 1 gets key 3 and the 演唱题 title. Keys not listed, such as 2, leave the title empty.
        switch (data.keySet().toArray(new Integer[]{})[getAdapterPosition()]) {
            case 1:// 单选题
                title = "单项选择题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                title = "演唱题";
                break;
            case 8:
            case 9:
                title = "节奏题";
                break;
        }
        final List<PracticeAnalysisBean> practiceBeens = data.get(data.keySet().toArray(new Integer[]{})[getAdapterPosition()]);

        // Each group must hold at least one question, because get(0) is read here. The score
        // suffix uses the first question's set_score for the whole group, and it is added only
        // when that question has a paper_id.
        if (practiceBeens.get(0).paper_id != null) {
            title += "(每小题" + practiceBeens.get(0).set_score + "分)";
        }
        tv_scanstron_title.setText(title);
        gv_scantron.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return practiceBeens.size();
            }

            @Override
            public Object getItem(int position) {
                return practiceBeens.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new cell is inflated on every call and convertView is not reused, so no state
                // carries over between cells.
                CircleTextView ctv_scanstron_title = (CircleTextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scantron_title, null);
                int res = 0;
                // A switch on a String needs a non-null answer. "2" gives the wrong background,
                // "1" gives the right background, and any other string gives the undone background
                // with green text.
                switch (practiceBeens.get(position).answer) {
                    case "2"://答错
                        ctv_scanstron_title.setTextColor(getContext().getResources().getColor(android.R.color.white));
                        res = R.drawable.practice_analysis_wrong;
                        break;
                    case "1"://答对
                        ctv_scanstron_title.setTextColor(getContext().getResources().getColor(android.R.color.white));
                        res = R.drawable.practice_analysis_right;
                        break;
                    default://未完成
                        ctv_scanstron_title.setTextColor(getContext().getResources().getColor(R.color.green));
                        res = R.drawable.practice_analysis_undo;
                        break;
                }
                ctv_scanstron_title.setBackgroundResource(res);
                // numbering continues across the preceding question groups
                int question_num = 0;
                // For row 2, with earlier groups of 5 and 3 questions, question_num is 8, so this
                // grid's first cell reads 9.
                for (int i = 0; i < getAdapterPosition(); i++)
                    question_num += data.get(data.keySet().toArray(new Integer[]{})[i]).size();
                ctv_scanstron_title.setText(String.valueOf(question_num + position + 1));

                ctv_scanstron_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so it must be set before any cell is
                        // tapped. The position passed is the index within this group, not the
                        // number shown on the cell.
                        onGridViewItemClickListener.onGridViewItemClick(practiceBeens.get(position), position);
                    }
                });

                return ctv_scanstron_title;
            }
        });
    }

    public OnGridViewItemClickListener onGridViewItemClickListener;

    public void setOnGridViewItemClickListener(OnGridViewItemClickListener onGridViewItemClickListener) {
        this.onGridViewItemClickListener = onGridViewItemClickListener;
    }

    public interface OnGridViewItemClickListener {
        void onGridViewItemClick(PracticeAnalysisBean item, int position);
    }
}
