/*
 * Shows EBookUnitBean unit names as padded chips, drawn filled when selected and outlined
 * otherwise, from a list held by reference.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.EBookUnitBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class EBookUnitAdapter extends BaseAdapter {
    private List<EBookUnitBean> unitBeans;
    private LayoutInflater layoutInflater;
    private Context context;

    public EBookUnitAdapter(List<EBookUnitBean> datas, Context date) {
        this.unitBeans = datas;
        this.context = date;
        layoutInflater = LayoutInflater.from(date);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return unitBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return unitBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<EBookUnitBean> datas) {
        this.unitBeans = datas;
        // The data is held by reference, not copied, and this call makes the host rebuild its rows
        // from the new list.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row instead of reusing convertView, so padding and colours must
        // be set again every time.
        convertView = layoutInflater.inflate(R.layout.item_ebook_unit, null);
        TextView tvUnit = ViewHodler.get(convertView, R.id.tv_unit);
        EBookUnitBean unit = unitBeans.get(position);
        tvUnit.setText(unit.unitName);
        // Sets 2 on the left and right and 3 on the top and bottom, each converted by
        // DisplayUtil.dp2px before use.
        tvUnit.setPadding(DisplayUtil.dp2px(context,2),DisplayUtil.dp2px(context,3),DisplayUtil.dp2px(context,2),DisplayUtil.dp2px(context,3));
        // isSelect picks between the filled blue drawable and the blue border, and the text colour
        // is switched to match each one.
        if (unit.isSelect) {
            tvUnit.setBackgroundResource(R.drawable.bg_round_blue);
            tvUnit.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            tvUnit.setBackgroundResource(R.drawable.border_blue);
            tvUnit.setTextColor(Color.parseColor("#6bc5b8"));
        }

        return convertView;
    }
}
