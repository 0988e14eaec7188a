/*
 * Backs a list of area names, one row per AroundBean, giving selected entries a different row
 * background and text color. updateList swaps in a new list and refreshes the view. The list is
 * held by reference, so getCount and getView read whatever list is current.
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
import com.renvovel.student.modules.musicMap.bean.AroundBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class AroundAdapter extends BaseAdapter {
    private List<AroundBean> aroundBeanList;
    private LayoutInflater layoutInflater;
    private Context context;
    @Override
    public int getCount() {
        return aroundBeanList.size();
    }

    public AroundAdapter(List<AroundBean> aroundBeanList, Context context) {
        this.aroundBeanList = aroundBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return aroundBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not follow an item across updateList.
        return position;
    }
    public void updateList(List<AroundBean> aroundBeanList){
        this.aroundBeanList =  aroundBeanList;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_ll_aroud, null);
        TextView nameMapView = ViewHodler.get(convertView, R.id.text_area);
        AroundBean upDateObj = aroundBeanList.get(position);
        nameMapView.setText(upDateObj.getArea());
        if (upDateObj.isSelete()) {
            convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
            nameMapView.setTextColor(Color.parseColor("#FF8128"));

        } else {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            nameMapView.setTextColor(Color.parseColor("#4a4a4a"));

        }

        return convertView;
    }
}
