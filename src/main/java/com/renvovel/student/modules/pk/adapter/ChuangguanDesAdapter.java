/*
 * Lists AwardBean entries in layout_item_chuangguan_des rows, with awardType in one TextView and
 * awardContent in another; the binding matches AwardAdapter apart from the row layout.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.AwardBean;

import java.util.List;

public class ChuangguanDesAdapter extends BaseAdapter {

    List<AwardBean> awardBeanList;
    Context context;
    LayoutInflater inflater;

    public ChuangguanDesAdapter(List<AwardBean> awardBeanList, Context context) {
        this.awardBeanList = awardBeanList;
        this.context = context;
        this.inflater= LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return awardBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return awardBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so no earlier text
        // carries over; attachToRoot false means the row is not attached here.
        View convertView2 = inflater.inflate(R.layout.layout_item_chuangguan_des, parent, false);

        AwardBean awardBean = awardBeanList.get(position);
        TextView text_fuxi = (TextView) convertView2.findViewById(R.id.text_fuxi);
        TextView text_jiangli = (TextView) convertView2.findViewById(R.id.text_jiangli);
        text_fuxi.setText(awardBean.awardType);
        text_jiangli.setText(awardBean.awardContent);
        return convertView2;
    }
}
