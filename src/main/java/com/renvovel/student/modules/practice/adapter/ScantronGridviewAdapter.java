/*
 * Grid adapter over an Integer-to-Integer HashMap, showing each entry as a plain TextView reading
 * "key=value". Positions follow the map's own iteration order, not key order, and the map is kept
 * by reference, so outside changes show after a redraw.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;

public class ScantronGridviewAdapter extends BaseAdapter {
    private Context context;
    private HashMap<Integer,Integer> datas;


    public ScantronGridviewAdapter(Context context,HashMap<Integer,Integer> datas) {
        this.context = context;
        this.datas=datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        // The values are copied to a new array on every call, so each lookup costs time in
        // proportion to the map's size.
        return datas.values().toArray()[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView=new TextView(context);
        // Keys and values are taken as separate arrays and paired by index; an entry mapping 3 to
        // 1 shows as "3=1".
        textView.setText(datas.keySet().toArray()[i]+"="+datas.values().toArray()[i]);
        return textView;
    }
}
