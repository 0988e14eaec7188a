/*
 * Lists practice results as one section per question-type key, each with a title and a grid of
 * numbered circles coloured by whether the answer was right, wrong or missing. The outer adapter
 * maps a row position to a key through the map's key order, picks the title from that key and
 * builds a fresh inner grid adapter over that key's list. Numbers run on across sections because
 * each cell adds the sizes of all earlier groups to its own index. That count relies on the key
 * array captured at construction still matching the map's current key order.
 */
package com.renvovel.student.modules.performance.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.views.CircleTextView;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;
import com.renvovel.student.modules.performance.holder.PracticeAnalysisViewHolder;

import java.util.List;
import java.util.Map;

public class PerformanceAnalysisAdapter extends BaseAdapter {
    private final String TAG = getClass().getSimpleName();
    private Map<Integer, List<PracticeAnalysisBean>> datas;
    private BaseActivity context;
    /**
     * Snapshot of the map's keys taken once in the constructor. The inner grids use it to total
     * the sizes of earlier sections, so later changes to the map's key set are not reflected here.
     */
    private Integer[] keys;

    public PerformanceAnalysisAdapter(Map<Integer, List<PracticeAnalysisBean>> datas, BaseActivity context) {
        this.datas = datas;
        this.context = context;
        keys = datas.keySet().toArray(new Integer[0]);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Rebuilds the key array on each call to turn a row index into its key, then returns that
        // key's whole list of beans.
        return datas.get(datas.keySet().toArray(new Integer[0])[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PracticeAnalysisViewHolder viewHolder = null;
        // A recycled row reuses the holder stored in its tag. A fresh row is inflated and its two
        // views are cached in the tag, so findViewById runs once per row.
        if (convertView != null) {
            viewHolder = (PracticeAnalysisViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(context, R.layout.item_scantron, null);
            viewHolder = new PracticeAnalysisViewHolder();
            viewHolder.tv_scanstron_title = (TextView) convertView.findViewById(R.id.tv_scanstron_title);
            viewHolder.gv_scantron = (MyGridView) convertView.findViewById(R.id.gv_scantron);
            convertView.setTag(viewHolder);
        }
        String scantronTitle = "";
        Integer[] keys = datas.keySet().toArray(new Integer[0]);
        // Key 1 gives the single-choice title, keys 3 to 7 the singing title, and keys 8 and 9 the
        // rhythm title. Any other key, including 2, leaves the title empty.
        switch (keys[position]) {
            case 1:
                scantronTitle = "单项选择题";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                scantronTitle = "演唱题";
                break;
            case 8:
            case 9:
                scantronTitle = "节奏题";
                break;
            default:
                break;
        }

        final List<PracticeAnalysisBean> practiceBeens = datas.get(keys[position]);

        // The per-question score suffix is added only when the group's first bean carries a
        // paper_id. It takes set_score from that first bean alone, so the whole group is shown
        // with one score.
        if (practiceBeens.get(0).paper_id != null) {
            scantronTitle += "(每小题" + practiceBeens.get(0).set_score + "分)";
        }
        viewHolder.tv_scanstron_title.setText(scantronTitle);
        // A new grid adapter is attached on every bind and captures this row's list and position.
        viewHolder.gv_scantron.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return practiceBeens.size();
            }

            @Override
            public Object getItem(int position1) {
                return practiceBeens.get(position1);
            }

            @Override
            public long getItemId(int position1) {
                return position1;
            }

            @Override
            public View getView(int position1, View convertView1, ViewGroup parent1) {
                // Inflates a new circle for every cell and ignores the recycled view, so each
                // cell's colour and text come only from the code below.
                CircleTextView circleTextView = (CircleTextView) LayoutInflater.from(context).inflate(R.layout.item_scantron_title, null);
                int background = 0;
                // An answer of "1" is right and "2" is wrong, both with white text. Anything else
                // counts as unanswered and gets green text.
                switch (practiceBeens.get(position1).answer ) {
                    // 答对
                    case "1":
                        circleTextView.setTextColor(context.getResources().getColor(android.R.color.white));
                        background = R.drawable.practice_analysis_right;
                        break;
                    // 答错
                    case "2":
                        circleTextView.setTextColor(context.getResources().getColor(android.R.color.white));
                        background = R.drawable.practice_analysis_wrong;
                        break;
                    // 未答题
                    default:
                        circleTextView.setTextColor(context.getResources().getColor(R.color.green));
                        background = R.drawable.practice_analysis_undo;
                        break;
                }
                circleTextView.setBackgroundResource(background);
                int count = 0;
                // Sums the sizes of all earlier sections to give the running number. For example,
                // with earlier groups of 4 and 6 items, the third cell of the third section shows
                // 3 + 10 = 13.
                for (int i = 0; i < position; i++) {
                    count += datas.get(PerformanceAnalysisAdapter.this.keys[i]).size();
                }
                circleTextView.setText(String.valueOf(position1 + 1 + count));
                return circleTextView;
            }
        });
        return convertView;
    }
}
