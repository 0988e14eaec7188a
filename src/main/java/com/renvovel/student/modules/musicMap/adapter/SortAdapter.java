/*
 * Shows SortBean options as text rows in a sort popup, coloring the selected one orange and the
 * rest grey. Selection is read from each bean at the moment its row is drawn, so a change to a
 * bean's selection appears after updateList triggers a redraw.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.SortBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class SortAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<SortBean> aroundBeanList;

    public SortAdapter(List<SortBean> aroundBeanList, Context context) {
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
     * Keeps the passed list by reference and calls notifyDataSetChanged, so the view requests
     * fresh rows.
     */
    public void updateList(List<SortBean> aroundBeanList) {
        this.aroundBeanList = aroundBeanList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call; convertView is not reused.
        convertView = layoutInflater.inflate(R.layout.item_sort_pop, null);
        TextView text_sort = ViewHodler.get(convertView, R.id.text_sort);
        SortBean sortBean = aroundBeanList.get(position);
        text_sort.setText(sortBean.getSortType());
        // Unlike FilterAdapter, only the text color marks the selection; the row background stays
        // as the layout defines it.
        text_sort.setTextColor(sortBean.isSelete() ? Color.parseColor("#FF8128") : Color.parseColor("#4a4a4a"));
        return convertView;
    }
}
