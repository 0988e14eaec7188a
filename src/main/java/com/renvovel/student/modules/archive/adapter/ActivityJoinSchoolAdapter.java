/*
 * List adapter that shows each string of the given list as the class-name text of an
 * item_activity_join_class row.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class ActivityJoinSchoolAdapter extends BaseAdapter {

    public List<String> list;
    public Context mContext;
    private LayoutInflater layoutInflater;

    public ActivityJoinSchoolAdapter(Context context, List<String> title) {
        super();
        mContext = context;
        // Keeps the caller's list itself, not a copy, so later changes to it show once the adapter
        // is notified.
        list = title;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled view is offered; with a null parent, the row root's
            // layout params are not resolved against the list.
            convertView = layoutInflater.inflate(R.layout.item_activity_join_class, null);
        }
        TextView title = ViewHodler.get(convertView, R.id.item_class_name);
        title.setText(list.get(position));
        return convertView;
    }
}
