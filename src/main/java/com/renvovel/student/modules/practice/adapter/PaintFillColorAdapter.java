/*
 * Lists PaintFillColorAnswer.OptionsBean choices as text options. A chosen option is drawn solid
 * green with a fixed text colour, and any other option as a green outline with the colour resource
 * for its text. The caller's list is held by reference, and updateList replaces it and triggers a
 * redraw.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.PaintFillColorAnswer;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class PaintFillColorAdapter extends BaseAdapter {
    private List<PaintFillColorAnswer.OptionsBean> optionsBeanList;
    private LayoutInflater layoutInflater;
    private Context context;
    private int test_index;

    public PaintFillColorAdapter(List<PaintFillColorAnswer.OptionsBean> datas, Context date, int test_index) {
        this.optionsBeanList = datas;
        this.context = date;
        this.test_index = test_index;
        layoutInflater = LayoutInflater.from(date);
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read directly.
        return optionsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return optionsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateList(List<PaintFillColorAnswer.OptionsBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated for every position, so the text and both style properties are
        // set on each call.
        convertView = layoutInflater.inflate(R.layout.item_paint_fill_color_list, null);
        TextView tvTitle = ViewHodler.get(convertView, R.id.tv_title);
        PaintFillColorAnswer.OptionsBean optionsBean = optionsBeanList.get(position);
        tvTitle.setText(optionsBean.getText());
        //  1表示选中   非1 表示未选中
        if (optionsBean.getIsChoose() == 1) {
            // For example, getIsChoose() returning 1 lands here, while 0 or 2 fall through to the
            // outlined branch.
            tvTitle.setTextColor(Color.parseColor("#FFFFFF"));
            tvTitle.setBackgroundResource(R.drawable.border_green_solid_bg_press);
        } else {
            tvTitle.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
            // Setting the outline drawable, rather than clearing the background, keeps unchosen
            // options bordered.
            tvTitle.setBackgroundResource(R.drawable.border_test_green);
        }

        return convertView;
    }
}
