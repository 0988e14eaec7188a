/*
 * Adapter that renders LabelBeanNew items as labels, styled checked or unchecked from each bean's
 * isSelected flag, with a smaller font for long names. It only reads the flags and has no click
 * handling; selection changes arrive through setList or edits to the shared list, followed by a
 * redraw.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class GrowUpLabelAdapter extends BaseAdapter {
    public List<LabelBeanNew> list;
    public Context mContext;
    private LayoutInflater layoutInflater;
    public int type;

    public GrowUpLabelAdapter(Context context, List<LabelBeanNew> title) {
        super();
        mContext = context;
        list = title;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps in the caller's list by reference and redraws all rows.
     */
    public void setList(List<LabelBeanNew> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LabelBeanNew> getList() {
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
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout linearLayout = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        TextView title = ViewHodler.get(convertView, R.id.item_tv_label);
        final LabelBeanNew bean = list.get(position);
        // Shrink the text for long label names
        if( bean.name.length()>=6){
            title.setTextSize(8);
        }else{
            title.setTextSize(12);
        }
        title.setText(bean.name);
        // Background and text colour are set in both branches for the same recycling reason.
        if (bean.isSelected) {
            linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        } else {
            linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.cyan));
        }

        return convertView;
    }
}
