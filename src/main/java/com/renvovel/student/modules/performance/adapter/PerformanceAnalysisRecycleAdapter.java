/*
 * Turns a map of question lists into an answer-sheet list where each row is one question group
 * with a title and a grid of numbered cells. The constructor and addItem rebuild
 * questionsIntegrate by merging the input lists whose keys map to the same positive music type, so
 * rows follow ascending type order. onBindViewHolder titles each row and gives its grid an inline
 * BaseAdapter whose cells number on from the sizes of earlier rows. A tap passes the bean and its
 * zero-based index across the whole sheet to onGridItemClickListener, which must be set before any
 * cell is tapped.
 */
package com.renvovel.student.modules.performance.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class PerformanceAnalysisRecycleAdapter extends RecyclerView.Adapter<PerformanceAnalysisRecycleAdapter.ViewHolder> {
    private Context context;
    /**
     * Source lists keyed by the caller's keys, in insertion order; addItem merges further entries
     * into this same map.
     */
    private LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions;
    /**
     * Rows of the outer list: merged lists keyed by music type. Because it is a TreeMap its keys
     * come out ascending, so row position n is the n-th smallest type present.
     */
    private TreeMap<Integer, ArrayList<PracticeAnalysisBean>> questionsIntegrate;
    public OnGridItemClickListener onGridItemClickListener;

    /**
     * Cached total for getInnerItemCount, where 0 means not yet counted.
     */
    private int itemCount = 0;



    /**
     * Instrument name appended to singing-question titles; it stays empty until setInstrument
     * receives a non-empty value.
     */
    String instrument = "";

    /**
     * A null map becomes an empty one with no rows; otherwise the caller's map itself is kept,
     * later written to by addItem, and grouped at once.
     */
    public PerformanceAnalysisRecycleAdapter(Context context, LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> questions) {
        this.context = context;
        questionsIntegrate = new TreeMap<Integer, ArrayList<PracticeAnalysisBean>>();
        if (questions == null) {
            this.questions = new LinkedHashMap<>();
        } else {
            this.questions = questions;
            generateQuestionsIntegrate();
        }
    }


    /**
     * Sums the sizes of every list in questions, including keys that map to no row, so the total
     * can exceed the number of cells shown. The sum is stored by the first call that yields a
     * nonzero total and returned from then on, while an all-empty map is recounted on each call.
     */
    public int getInnerItemCount() {
        if (itemCount == 0) {
            for (Map.Entry<Integer, ArrayList<PracticeAnalysisBean>> entry : questions.entrySet())
                itemCount += entry.getValue().size();
        }
        return itemCount;
    }

    /**
     * Values that StringUtils.isEmpty reports as empty are ignored, leaving the previous
     * instrument in place.
     */
    public void setInstrument(String instrument) {
        if (!StringUtils.isEmpty(instrument)) {
            this.instrument = instrument;
        }
    }

    /**
     * Maps each source key to a music type via StringUtils.getMusicArrayType and drops keys whose
     * type is zero or negative. Keys sharing a type are concatenated in the map's insertion order,
     * e.g. keys A then B both of type 3 give one row holding A's beans followed by B's.
     */
    private void generateQuestionsIntegrate() {
        Iterator<Integer> it = questions.keySet().iterator();
        while (it.hasNext()) {
            Integer key = it.next();
            Integer musicType = StringUtils.getMusicArrayType(key);
            if (musicType > 0) {
                putArray(musicType, questions.get(key));
            }
        }
    }

    /**
     * The first list for a type is copied into a new list, so later appends for the same type
     * never change the caller's lists held in questions.
     */
    private void putArray(Integer type, ArrayList<PracticeAnalysisBean> beans) {
        if (questionsIntegrate.get(type) == null) {
            ArrayList<PracticeAnalysisBean> al = new ArrayList<PracticeAnalysisBean>();
            al.addAll(beans);
            questionsIntegrate.put(type, al);
        } else {
            questionsIntegrate.get(type).addAll(beans);
        }
    }

    /**
     * Writes the same field as setOnGridViewItemClickListener; whichever setter runs last decides
     * the listener.
     */
    public void setOnGridItemClickListener(OnGridItemClickListener<PracticeAnalysisBean> onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item_scantron row holds the title, the empty-group text and the grid that ViewHolder
        // looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scantron, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String practiceTitle = "";
        boolean useInstrument = false;
        // The TreeMap's keys in ascending order, indexed by row position, give this row's type;
        // the generic title stays only for types outside 3 to 7.
        practiceTitle = StringUtils.getMusicPracticeStr(questionsIntegrate.keySet().toArray(new Integer[] {})[position]);
        // Types 3 to 7 all get the singing title with the instrument appended and ask for the
        // colored highlight below.
        switch (questionsIntegrate.keySet().toArray(new Integer[] {})[position]){
            case 3:
                practiceTitle = "演唱题"+instrument;
                useInstrument = true;
                break;
            case 4:
                practiceTitle = "演唱题"+instrument;
                useInstrument = true;
                break;
            case 5:
                practiceTitle = "演唱题"+instrument;
                useInstrument = true;
                break;
            case 6:
                practiceTitle = "演唱题"+instrument;
                useInstrument = true;
                break;
            case 7:
                practiceTitle = "演唱题"+instrument;
                useInstrument = true;
                break;
        }
        // This row's merged list; the grid adapter below captures it, so each bind gets its own
        // adapter over its own group.
        final ArrayList<PracticeAnalysisBean> practiceBeens = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[]{})[position]);
        // The per-question score is read from the first bean only, e.g. a set_score of 2 appends
        // (每小题2分) to the title.
        if (!practiceBeens.isEmpty() && !StringUtils.isEmpty(practiceBeens.get(0).set_score)) {
            practiceTitle += "(每小题" + practiceBeens.get(0).set_score + "分)";
        }
        // The span starts at 3 because the singing prefix is three characters long, so it covers
        // exactly the instrument name: a two-character name colors characters 3 and 4. An empty
        // instrument falls through to plain text.
        if(useInstrument && !StringUtils.isEmpty(instrument)){
            SpannableString msp = new SpannableString(practiceTitle);
            msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cyan)), 3, 3 + instrument.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_scanstron_title.setText(msp);
        } else {
            holder.tv_scanstron_title.setText(practiceTitle);
        }

        // An empty group shows the placeholder and clears any grid adapter left from an earlier
        // bind of this recycled holder.
        if (practiceBeens.size() == 0) {
            holder.tv_no_item.setVisibility(View.VISIBLE);
            holder.gv_scantron.setAdapter(null);
        } else {
            holder.tv_no_item.setVisibility(View.GONE);
            holder.gv_scantron.setAdapter(new BaseAdapter() {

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
                public View getView(final int index, View convertView, ViewGroup parent) {
                    View view = null;
                    int i = 0;
                    // Numbers run across the whole sheet by summing the sizes of all earlier rows;
                    // with rows of 5 and 3 beans, the first cell of row 1 gets 5 + 0 + 1 = 6.
                    for (int idx = 0; idx < position; idx++) {
                        i += questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[]{})[idx]).size();
                    }
                    final int number = i + (index + 1);
                    if (view == null) {
                        // The bean's question_type picks the cell layout: types 1, 2 and 10 get a
                        // colored dot, any other type gets a progress ring.
                        int questionType = StringUtils.parseInt(questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[]{})[position]).get(index).question_type);
                        if (questionType == 1 || questionType == 2 || questionType == 10) {
                            // 题型 1、2、10 显示圆点
                            view = View.inflate(context, R.layout.item_new_scantron_title, null);
                            TextView tv_scanstron =
                                    (TextView) view.findViewById(R.id.tv_scanstron);

                            // An answer of "1" paints the dot green and "2" red; any other value,
                            // or an empty one, paints it grey as unanswered.
                            if (!StringUtils.isEmpty(practiceBeens.get(index).answer)) {
                                switch (practiceBeens.get(index).answer) {
                                    case "1":
                                        // 正确答案
                                        tv_scanstron.setBackgroundResource(R.drawable.point_green);
                                        tv_scanstron.setTextColor(Color.WHITE);
                                        break;
                                    case "2":
                                        tv_scanstron.setBackgroundResource(R.drawable.point_red);
                                        tv_scanstron.setTextColor(Color.WHITE);
                                        // 错误答案
                                        break;
                                    default:
                                        tv_scanstron.setBackgroundResource(R.drawable.point_grey);
                                        tv_scanstron.setTextColor(Color.parseColor("#a8a8a8"));
                                        // 未答
                                        break;
                                }
                            } else {
                                tv_scanstron.setBackgroundResource(R.drawable.point_grey);
                                tv_scanstron.setTextColor(Color.parseColor("#a8a8a8"));
                                // 未答
                            }
                            tv_scanstron.setText(String.valueOf(number));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // number - 1 turns the one-based label back into the
                                    // zero-based position across all rows, matching the bean
                                    // passed alongside it.
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(index), (number - 1));
                                }
                            });
                        } else {
                            // 其他题型显示进度环
                            view = View.inflate(context, R.layout.item_scantron_non_single, null);
                            TextView tv_accuracy =
                                    (TextView) view.findViewById(R.id.tv_accuracy);
                            DonutProgress dp_progress =
                                    (DonutProgress) view.findViewById(R.id.dp_progress);
                            // Same bean as practiceBeens.get(index), looked up again through the
                            // row's type key.
                            PracticeAnalysisBean practiceAnalysisBean = questionsIntegrate.get(questionsIntegrate.keySet().toArray(new Integer[]{})[position]).get(index);
                            float progress = 0.0f;
                            dp_progress.setMax(100);
                            // Without real_score the ring shows the accuracy percentage; with it,
                            // the earned score as a share of set_score.
                            if (practiceAnalysisBean.real_score == null) {
                                // An answer that is empty or "0" counts as unanswered and greys
                                // the label, ring text and unfilled stroke, but progress is still
                                // computed below.
                                if (StringUtils.isEmpty(practiceAnalysisBean.answer) || practiceAnalysisBean.answer.equals("0")) {
                                    tv_accuracy.setText("未答题");
                                    tv_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else {
                                    tv_accuracy.setText(practiceAnalysisBean.accuracy + "%");
                                }
                                // Accuracy is taken directly as a percentage of the 100-step ring,
                                // e.g. 75 fills three quarters.
                                progress = StringUtils.parseFloat(practiceAnalysisBean.accuracy);
                            } else {
                                float score = StringUtils.parseFloat(practiceAnalysisBean.real_score);
                                if (StringUtils.isEmpty(practiceAnalysisBean.answer) || practiceAnalysisBean.answer.equals("0")) {
                                    tv_accuracy.setText("未答题");
                                    tv_accuracy.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setTextColor(context.getResources().getColor(R.color.gray_shallow));
                                    dp_progress.setUnfinishedStrokeColor(context.getResources().getColor(R.color.gray_shallow));
                                } else {
                                    tv_accuracy.setText(StringUtils.getIntFromFloat(score) + "分");
                                }
                                // The score as a percentage of set_score. For example, 3 out of 5
                                // gives 60. An empty or zero set_score gives 0.
                                float setScore = StringUtils.parseFloat(practiceAnalysisBean.set_score);
                                progress = setScore > 0 ? score / setScore * 100.0f : 0;
                            }
                            // The cast truncates, so a progress of 66.7 is drawn as 66.
                            dp_progress.setProgress((int) progress);
                            dp_progress.setText(String.valueOf(number));
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onGridItemClickListener.onGridItemClick(practiceBeens.get(index), (number - 1));
                                }
                            });
                        }
                    }
                    return view;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // One row per music type present after grouping, not one per source key.
        return questionsIntegrate.size();
    }


    /**
     * Entries in ql replace same-key lists in questions, then every row is regrouped from scratch
     * before the whole list is redrawn.
     */
    public void addItem(LinkedHashMap<Integer, ArrayList<PracticeAnalysisBean>> ql, int progress) {
        questions.putAll(ql);
        questionsIntegrate.clear();
        generateQuestionsIntegrate();
        notifyDataSetChanged();
    }

    /**
     * Assigns the same field as setOnGridItemClickListener, but accepts the raw listener type.
     */
    public void setOnGridViewItemClickListener(OnGridItemClickListener onGridItemClickListener) {
        this.onGridItemClickListener = onGridItemClickListener;
    }

    /**
     * Caches the three views of an item_scantron row so each bind skips the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_no_item;
        public TextView tv_scanstron_title;
        public MyGridView gv_scantron;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_no_item = (TextView) itemView.findViewById(R.id.tv_no_item);
            tv_scanstron_title = (TextView) itemView.findViewById(R.id.tv_scanstron_title);
            gv_scantron = (MyGridView) itemView.findViewById(R.id.gv_scantron);
        }

    }
}
