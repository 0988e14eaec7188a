/*
 * Lists AwardBean entries, each row showing awardType in one TextView and awardContent in another.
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

public class AwardAdapter extends BaseAdapter {

    List<AwardBean> awardBeanList;
    Context context;
    LayoutInflater inflater;

    public AwardAdapter(List<AwardBean> awardBeanList, Context context) {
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
        // The id is just the position, so ids do not stay with an entry if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is never reused, so nothing from an
        // earlier position carries over. Passing parent with attachToRoot false resolves the row's
        // XML layout params without attaching it.
        View convertView2 = inflater.inflate(R.layout.layout_item_award, parent, false);

        AwardBean awardBean = awardBeanList.get(position);
        TextView text_fuxi = (TextView) convertView2.findViewById(R.id.text_fuxi);
        TextView text_jiangli = (TextView) convertView2.findViewById(R.id.text_jiangli);
        text_fuxi.setText(awardBean.awardType);
        text_jiangli.setText(awardBean.awardContent);
        return convertView2;
    }
}
