/*
 * Renders a list of SortBean options as chip-style rows for a filter popup grid, and highlights
 * the selected ones. Callers pass in a list and can later replace it whole through updateList.
 * getView reads the current list by position, so the count, the item and the row view always match
 * the last list given.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.SortBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class FilterAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<SortBean> aroundBeanList;

    public FilterAdapter(List<SortBean> aroundBeanList, Context context) {
        this.aroundBeanList = aroundBeanList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return aroundBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return aroundBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeps the passed list by reference instead of copying it. notifyDataSetChanged makes the
     * attached view ask again for the count and the rows.
     */
    public void updateList(List<SortBean> aroundBeanList) {
        this.aroundBeanList = aroundBeanList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call and ignores convertView, so each row starts from the
        // layout defaults.
        convertView = layoutInflater.inflate(R.layout.item_filter_pop, null);
        TextView text_sort = ViewHodler.get(convertView, R.id.text_sort);
        LinearLayout ll_filter_item = ViewHodler.get(convertView, R.id.ll_filter_item);
        SortBean sortBean = aroundBeanList.get(position);
        text_sort.setText(sortBean.getSortType());
        // Selected entries get orange text and the orange background shape; the others get grey
        // text and the grey shape. Both branches set both properties, so the two states never mix
        // on one row.
        if (sortBean.isSelete()) {
            text_sort.setTextColor(Color.parseColor("#FF8128"));
            ll_filter_item.setBackgroundResource(R.drawable.shape_pop_filter_grid_orange_item);
        } else {
            text_sort.setTextColor(Color.parseColor("#4a4a4a"));
            ll_filter_item.setBackgroundResource(R.drawable.shape_pop_filter_grid_gray_item);
        }
        return convertView;
    }
}
