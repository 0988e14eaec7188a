/*
 * Builds a RecyclerView of scantron sections for painting practice results by regrouping the
 * incoming question-type lists into merged groups and rendering each group as a titled grid. The
 * constructor maps every raw type through StringUtils.getPaintArrayType and appends lists that
 * share a group into one copied list in a TreeMap. That TreeMap drives both the row count and the
 * ascending row order. Each bound row installs a fresh grid adapter whose cells show either a
 * progress donut with a score or accuracy, or a coloured dot for right, wrong or unanswered. Cell
 * numbers run on across rows from startIndex, and a click reports the bean and its zero-based
 * overall index to the registered listener.
 */
package com.renvovel.student.modules.performance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.interfaces.OnGridItemClickListener;
import com.renvovel.student.modules.performance.beans.PracticeAnalysisBean;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeMap;

public class PerformanceAnalysisPaintingRecycleAdapter extends RecyclerView.Adapter<PerformanceAnalysisPaintingRecycleAdapter.ViewHolder> {

    private Context context;
    /**
     * Raw lists keyed by original question type, as passed to the constructor. They serve only as
     * the source for regrouping.
     */
    private LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;
    /**
     * Merged lists keyed by grouped type. The TreeMap keeps rows in ascending key order, and every
     * bind and count reads this map rather than questions.
     */
    private TreeMap<Integer, ArrayList<PracticeAnalysisBean>> questionsIntegrate;
    /**
     * Offset added to every displayed cell number, so a startIndex of 10 makes the first cell show
     * 11. It does not change the index passed to the click listener.
     */
    private int startIndex;

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_no_item;
        public TextView tv_scanstron_title;
        public MyGridView gv_scantron;

        public ViewHolder(View v) {
            super(v);
            tv_no_item = (TextView) v.findViewById(R.id.tv_no_item);
            tv_scanstron_title = (TextView) v.findViewById(R.id.tv_scanstron_title);
            gv_scantron = (MyGridView) v.findViewById(R.id.gv_scantron);
        }
    }

    public PerformanceAnalysisPaintingRecycleAdapter(Context context, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions) {
        this.context = context;
        this.questionsIntegrate = new TreeMap<>();
        // A null map leaves both maps empty, so the adapter shows no rows. Otherwise the groups
        // are built right away.
        if (questions == null)
                this.questions = new LinkedHashMap<>();
        else {
            this.questions = questions;
            generateQuestionsIntegrate();
        }
    }

    private void generateQuestionsIntegrate() {
        for (Integer type : questions.keySet()) {
            int questionType = StringUtils.getPaintArrayType(type);
            // Types whose group value is zero or negative are dropped and never shown.
            if (questionType > 0) {
                putArray(questionType, questions.get(type));
            }
        }
    }

    private void putArray(Integer key, ArrayList<PracticeAnalysisBean> array) {
        // The first list for a key is copied into a new ArrayList, so later additions never modify
        // the caller's list. Further lists for the same key are appended in the raw map's
        // insertion order.
        if (questionsIntegrate.get(key) == null) {
            ArrayList<PracticeAnalysisBean> list = new ArrayList<>();
            list.addAll(array);
            questionsIntegrate.put(key, list);
        } else {
            questionsIntegrate.get(key).addAll(array);
        }
    }

    public void setOnGridItemClickListener(OnGridItemClickListener<PracticeAnalysisBean> onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Set by both setters and called directly by the cell click handlers.
     */
    public OnGridItemClickListener onGridItemClickListener;

    @Override
    public PerformanceAnalysisPaintingRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_scantron, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The row position becomes a group key by indexing the TreeMap's sorted keys. The title
        // text comes from StringUtils.getPaintPracticeStr for that key.
        String scantronTitle = StringUtils.getPaintPracticeStr(questionsIntegrate.keySet().toArray(new Integer[0])[position]);
        final List<PracticeAnalysisBean> practiceBeens = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]);
        // The per-question score suffix requires a non-empty list and a non-empty set_score on its
        // first bean.
        if (practiceBeens.size() > 0 && !StringUtils.isEmpty(practiceBeens.get(0).set_score)) {
            scantronTitle += "(每小题" + practiceBeens.get(0).set_score + "分)";
        }
        holder.tv_scanstron_title.setText(scantronTitle);
        // An empty group shows the no-item text instead of the grid.
        if (practiceBeens.size() == 0) {
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setVisibility(View.GONE);
        } else {
            holder.tv_no_item.setVisibility(View.GONE);
            holder.gv_scantron.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return practiceBeens.size();
                }

                @Override
                public Object getItem(int subPosition) {
                    return practiceBeens.get(subPosition);
                }

                @Override
                public long getItemId(int subPosition) {
                    return subPosition;
                }

                @Override
                public View getView(final int subPosition, View convertView, ViewGroup parent1) {
                    // Numbers count across rows as the sizes of all earlier groups plus this
                    // cell's one-based index. For example, with earlier groups of 3 and 5, row 2
                    // at subPosition 1 gives count 10, which displays as startIndex + 10, with a
                    // realPosition of 9.
                    int count = 0;
                    for (int i = 0; i < position; i++) {
                        count += questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[i]).size();
                    }
                    count = count + (subPosition + 1);
                    final int realPosition = count - 1;
                    // Content is built for every cell, so a recycled convertView is not reused.
                    {
                        // question_type is parsed per cell, so one row can mix donut and dot
                        // cells. Type 4, or a type that StringUtils.isPaintTest accepts with 2,
                        // gets the donut layout.
                        int type = StringUtils.parseInt(questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(subPosition).question_type);
                        if (StringUtils.isPaintTest(type, 2) || type == 4) {
                            convertView = View.inflate(PerformanceAnalysisPaintingRecycleAdapter.this.context, R.layout.item_scantron_non_single, null);

                            TextView tv_accuracy = (TextView) convertView.findViewById(R.id.tv_accuracy);
                            DonutProgress dp_progress = (DonutProgress) convertView.findViewById(R.id.dp_progress);
                            PracticeAnalysisBean bean = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[0])[position]).get(subPosition);
                            dp_progress.setMax(100);
                            float percent = 0;
                            // With a real_score present, the donut shows the score as a share of
                            // set_score, so a real_score of 8 out of a set_score of 10 gives 80. A
                            // set_score that parses to zero or less gives 0 instead of dividing.
                            if (bean.real_score != null) {
                                float score = StringUtils.parseFloat(bean.real_score);
                                // An empty answer or "0" counts as unanswered and greys the label
                                // and the donut, but progress is still computed from the score.
                                if (StringUtils.isEmpty(bean.answer) || bean.answer.equals("0")) {
                                    tv_accuracy.setText("未答题");
                                    tv_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else {
                                    tv_accuracy.setText(StringUtils.getIntFromFloat(score) + "分");
                                }
                                float setScore = StringUtils.parseFloat(bean.set_score);
                                percent = setScore > 0 ? score / setScore * 100 : 0;
                            } else {
                                // Without a real_score, the donut uses the accuracy percentage,
                                // and that value sets the progress even for an unanswered
                                // question.
                                if (bean.answer == null || bean.answer.equals("0")) {
                                    tv_accuracy.setText("未答题");
                                    tv_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else
                                    tv_accuracy.setText(bean.accuracy + "%");
                                percent = StringUtils.parseFloat(bean.accuracy);

                            }
                            // Progress is truncated to an int on a 0 to 100 scale, so 79.9 shows
                            // as 79.
                            dp_progress.setProgress((int) (percent));
                            dp_progress.setText(String.valueOf(startIndex + count));
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reports the bean and its zero-based index across all rows.
                                    // That index excludes startIndex.
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(subPosition), realPosition);
                                }
                            });
                        } else {
                            convertView = View.inflate(PerformanceAnalysisPaintingRecycleAdapter.this.context, R.layout.item_new_scantron_title, null);
                            TextView tv_scanstron = (TextView) convertView.findViewById(R.id.tv_scanstron);
                            // In the dot layout, an answer of "1" is green and "2" is red. Any
                            // other value, or an empty answer, gives a grey dot with muted text.
                            if (!StringUtils.isEmpty(practiceBeens.get(subPosition).answer)) {
                                switch (practiceBeens.get(subPosition).answer) {
                                    case "1": {
                                        tv_scanstron.setBackgroundResource(R.drawable.point_green);
                                        tv_scanstron.setTextColor(Color.WHITE);
                                    }
                                    break;
                                    case "2": {
                                        tv_scanstron.setBackgroundResource(R.drawable.point_red);
                                        tv_scanstron.setTextColor(Color.WHITE);
                                    }
                                    break;
                                    // 未答题
                                    default: {
                                        tv_scanstron.setBackgroundResource(R.drawable.point_grey);
                                        tv_scanstron.setTextColor(Color.parseColor("#a8a8a8"));
                                    }
                                    break;
                                }
                            } else {
                                tv_scanstron.setBackgroundResource(R.drawable.point_grey);
                                tv_scanstron.setTextColor(Color.parseColor("#a8a8a8"));
                            }
                            tv_scanstron.setText(String.valueOf(startIndex + count));
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(subPosition), realPosition);
                                }
                            });
                        }
                    }
                    return convertView;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return questionsIntegrate.size();
    }

    public void addItem(LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions, int index) {
        // Merges the given lists directly into the grouped map without regrouping through
        // getPaintArrayType. A key already present has its list replaced, and rows stay in
        // ascending key order whatever index is passed.
        questionsIntegrate.putAll(questions);
        notifyItemInserted(index);
    }

    /**
     * Raw-typed alternative to setOnGridItemClickListener that sets the same field.
     */
    public void setOnGridViewItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }
}
