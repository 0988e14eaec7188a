/*
 * Displays MatchColorAnalysisBean entries as a mixed list of heading rows and colour rows that
 * share one layout. Each bean's isTitle flag picks which of two containers is visible. A heading
 * shows its title and a coloured bar. A colour row shows the option name and hands option_colors
 * to a MatchColorAnswerView.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MatchColorAnswerView;
import com.renvovel.student.modules.practice.beans.MatchColorAnalysisBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorAnalysisAdapter extends BaseAdapter {
    private List<MatchColorAnalysisBean> optionsBeanList;
    private LayoutInflater layoutInflater;
    private Context context;

    public PaintMatchColorAnalysisAdapter(List<MatchColorAnalysisBean> datas, Context date) {
        this.optionsBeanList = datas;
        this.context = date;
        layoutInflater = LayoutInflater.from(date);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return optionsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<MatchColorAnalysisBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both row kinds inflate the same layout each time, and visibility alone decides which
        // half appears.
        convertView = layoutInflater.inflate(R.layout.item_paint_match_color_analysis_list, null);
        LinearLayout match_color_title = ViewHodler.get(convertView, R.id.match_color_title);
        LinearLayout match_color_list = ViewHodler.get(convertView, R.id.match_color_list);
        TextView tvTitle = ViewHodler.get(convertView, R.id.tv_title);
        TextView tvColor = ViewHodler.get(convertView, R.id.tv_color);
        View viewTitle = ViewHodler.get(convertView, R.id.view_title);
        MatchColorAnswerView matchColorView = ViewHodler.get(convertView, R.id.match_color_view);
        MatchColorAnalysisBean bean = optionsBeanList.get(position);
        // Both branches set the visibility of both containers, so exactly one is shown whatever
        // the layout's defaults are.
        if (bean.isTitle) {
            match_color_list.setVisibility(View.GONE);
            match_color_title.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.title);
            // title_color is passed straight to setBackgroundColor, so it must already be a packed
            // colour int, not a resource id.
            viewTitle.setBackgroundColor(bean.title_color);
        } else {
            match_color_title.setVisibility(View.GONE);
            match_color_list.setVisibility(View.VISIBLE);
            // The heading fields are not touched in this branch, because the title container stays
            // hidden. A colour bean therefore needs no title data.
            tvColor.setText(bean.option_color_name);

            matchColorView.setMatchColor(bean.option_colors);
        }
        return convertView;
    }

}
