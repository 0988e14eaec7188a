/*
 * Shows a list of mark strings, one text row each, using the item_mark_pingfen layout, from a list
 * the caller keeps ownership of.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class MarkAdapter extends BaseAdapter {
    private List<String> markBeans;
    private LayoutInflater layoutInflater;
    private Context context;

    public MarkAdapter(List<String> datas, Context date) {
        this.markBeans = datas;
        this.context = date;
        layoutInflater = LayoutInflater.from(date);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return markBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return markBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when updateList reorders the data.
        return position;
    }

    public void updateList(List<String> datas) {

        // The reference is stored directly, not copied.
        this.markBeans = datas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_mark_pingfen, null);
        TextView tvMark = ViewHodler.get(convertView, R.id.tv_mark);
        String mark = markBeans.get(position);
        // A mark that StringUtils.isEmpty rejects leaves whatever text the layout declares. The
        // row is newly inflated each time, so an earlier row's mark cannot show through.
        if(!StringUtils.isEmpty(mark)) {
            tvMark.setText(mark);
        }
        return convertView;
    }
}
