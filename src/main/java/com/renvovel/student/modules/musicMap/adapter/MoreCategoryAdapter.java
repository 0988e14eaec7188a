/*
 * Shows a list of SortBean entries as plain text rows, one per entry, using only the sort type
 * label. No color or selection state is applied per row. The list can be replaced through
 * updateList.
 */
package com.renvovel.student.modules.musicMap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.SortBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class MoreCategoryAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<SortBean> aroundBeanList;

    public MoreCategoryAdapter(List<SortBean> aroundBeanList, Context context) {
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
     * Swaps in the new list reference and notifies observers, so the view rebuilds with the new
     * count and labels.
     */
    public void updateList(List<SortBean> aroundBeanList) {
        this.aroundBeanList = aroundBeanList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, and convertView is ignored.
        convertView = layoutInflater.inflate(R.layout.item_more_category, null);
        TextView text_sort = ViewHodler.get(convertView, R.id.text_sort);
        SortBean sortBean = aroundBeanList.get(position);
        text_sort.setText(sortBean.getSortType());
        return convertView;
    }

}
