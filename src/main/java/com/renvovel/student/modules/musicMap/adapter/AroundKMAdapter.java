/*
 * Backs a list of distance options from AroundKMBean, showing each getKm value with a 米 suffix and
 * a different text color for selected entries. updateList replaces the held list and notifies the
 * view so rows re-read it.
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
import com.renvovel.student.modules.musicMap.bean.AroundKMBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class AroundKMAdapter extends BaseAdapter {
    private List<AroundKMBean> aroundBeanList;
    private LayoutInflater layoutInflater;
    private Context context;
    @Override
    public int getCount() {
        // A null list given to the constructor or updateList makes this throw.
        return aroundBeanList.size();
    }

    public AroundKMAdapter(List<AroundKMBean> aroundBeanList, Context context) {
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
        return position;
    }
    public void updateList(List<AroundKMBean> aroundBeanList){
        this.aroundBeanList =  aroundBeanList;
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = layoutInflater.inflate(R.layout.item_ll_aroud_km, null);
        TextView nameMapView = ViewHodler.get(convertView, R.id.text_area_km);
        AroundKMBean upDateObj = aroundBeanList.get(position);
        // The value is shown as is with the suffix, so a bean with km 500 reads "500米".
        nameMapView.setText(upDateObj.getKm() + "米");
        // Only the text color marks selection here; the row background stays as inflated.
        if (upDateObj.isSelete()) {
            nameMapView.setTextColor(Color.parseColor("#FF8128"));

        } else {
            nameMapView.setTextColor(Color.parseColor("#4a4a4a"));

        }

        return convertView;
    }
}
