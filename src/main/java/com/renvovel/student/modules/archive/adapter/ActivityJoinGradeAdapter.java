/*
 * Shows one cell per grade string, reusing recycled cells and finding the title view through
 * ViewHodler. Each entry is trimmed and parsed as a number, which then indexes the name table.
 */
package com.renvovel.student.modules.archive.adapter;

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

/**
 * Grid of the grades that may join an activity. The list holds grade numbers as text ("1" to
 * "9"), each shown as its grade name; any other value is shown as it is.
 */
public class ActivityJoinGradeAdapter extends BaseAdapter {
    private static final String[] GRADE_NAMES = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级"};

    public List<String> list;
    public Context mContext;
    private LayoutInflater layoutInflater;

    public ActivityJoinGradeAdapter(Context context, List<String> grades) {
        super();
        mContext = context;
        list = grades;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // The list must not be null. It is read live, so changes show after notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the item root's layout params are not applied from the
            // grid.
            convertView = layoutInflater.inflate(R.layout.item_activity_join_class, null);
        }
        TextView title = ViewHodler.get(convertView, R.id.item_class_name);
        String grade = list.get(position).trim();
        int index = StringUtils.parseInt(grade) - 1;
        // Worked example: " 3" trims to "3", gives index 2 and shows 三年级; "10" gives index 9,
        // which is past the table, so "10" is shown as it is.
        title.setText(index >= 0 && index < GRADE_NAMES.length ? GRADE_NAMES[index] : grade);
        return convertView;
    }
}
