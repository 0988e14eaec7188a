/*
 * Renders LabelBean items as tags. Text size depends on the name length, and background and text
 * color follow each bean's isSelected flag. Selection state lives in the beans, so a caller
 * changes isSelected and then calls updataLabel or notifyDataSetChanged to redraw. convertView is
 * reused when one is passed in.
 */
package com.renvovel.student.modules.eBook.adapter;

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
import com.renvovel.student.modules.archive.beans.LabelBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class FilterLocaAdapter extends BaseAdapter {
    public List<LabelBean> list;
    private LayoutInflater layoutInflater;
    public Context mContext;


    public FilterLocaAdapter(Context context, List<LabelBean> list) {
        this.mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    public List<LabelBean> getList() {
        return list;
    }

    /**
     * Replaces the list reference and redraws every visible tag.
     */
    public void updataLabel(List<LabelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // list must be non-null here, since size() is called without a guard.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The annotation is needed because View.setBackground(Drawable) exists only from API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A reused view keeps its old size, background and color, which is why every branch below
        // sets all of them again.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout ll_item_label = ViewHodler.get(view, R.id.item_ll_grow_up_bg);
        TextView tv_item_label = ViewHodler.get(view, R.id.item_tv_label);
        LabelBean labelBean = list.get(i);
        // Long names get smaller text: a 5-character name uses 12, a 6-character name uses 8.
        if (labelBean.name.length() >= 6) {
            tv_item_label.setTextSize(8F);
        } else {
            tv_item_label.setTextSize(12F);
        }

        // Selected tags get the green background and white text; unselected ones get a grey
        // outline and dark text.
        if (labelBean.isSelected) {
            ll_item_label.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_green));
            tv_item_label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            ll_item_label.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shap_rect_stroke_grey));
            tv_item_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_323232));
        }
        tv_item_label.setText(labelBean.name);
        return view;
    }
}
