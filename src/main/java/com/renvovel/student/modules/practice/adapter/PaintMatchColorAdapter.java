/*
 * Renders each MatchColorGroupBean as a numbered group row that contains its own grid of colour
 * options. Each bind builds a new PaintMatchColorGridAdapter from the group's option list plus the
 * question index, size and flag held here. Changing that flag through updateStatus redraws the
 * rows, so every grid is rebuilt with the new value.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.practice.beans.MatchColorGroupBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorAdapter extends BaseAdapter {
    private List<MatchColorGroupBean> optionsBeanList;
    private LayoutInflater layoutInflater;
    private Context context;
    private int test_index;
    private int size;
    /**
     * This flag is passed on to each grid adapter, and when true it narrows grids on small
     * screens, as getView shows.
     */
    private boolean PERFORMANCE = false;

    public PaintMatchColorAdapter(List<MatchColorGroupBean> datas, Context date, int test_index, int size, boolean performance) {
        this.optionsBeanList = datas;
        this.context = date;
        this.test_index = test_index;
        this.size = size;
        layoutInflater = LayoutInflater.from(date);
        this.PERFORMANCE = performance;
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

    public void updateList(List<MatchColorGroupBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    public void updateStatus(boolean performance) {
        this.PERFORMANCE = performance;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_paint_match_color_list, null);
        MyGridView gvColor = ViewHodler.get(convertView, R.id.gridview_color);
        TextView tvTitle = ViewHodler.get(convertView, R.id.tv_title);
        TextView tvContent = ViewHodler.get(convertView, R.id.tv_content);
        MatchColorGroupBean bean = optionsBeanList.get(position);
        // Positions start at 0, so the first row reads 第1组： and the second 第2组：.
        tvTitle.setText("第" + (position + 1) + "组：");
        tvContent.setText(bean.group_name);
        // A new grid adapter is built on every bind, so no grid adapter survives between calls to
        // getView.
        PaintMatchColorGridAdapter gridAdapter = new PaintMatchColorGridAdapter(bean.optionBeanList, context, test_index, size, PERFORMANCE);
        // For example, with the flag on and DisplayUtil.getWidthInPx reporting 480 or less, the
        // grid uses one column. With a wider screen, or with the flag off, it keeps the layout's
        // own column count. Each row is newly inflated, so the single-column setting never carries
        // over to another row.
        if (PERFORMANCE && DisplayUtil.getWidthInPx(context) <= 480) {
            gvColor.setNumColumns(1);
        }
        gvColor.setAdapter(gridAdapter);
        return convertView;
    }
}
