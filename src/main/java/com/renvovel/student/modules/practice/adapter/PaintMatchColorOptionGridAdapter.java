/*
 * Grid adapter for a palette of answer colors: each cell paints its swatch from the bean's color
 * and shows a check mark when isChoosed is set. It handles no clicks itself, so selection lives in
 * the beans; callers change isChoosed and then call updateList or notifyDataSetChanged to redraw.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.MatchAnswerColorBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorOptionGridAdapter extends BaseAdapter {
    private List<MatchAnswerColorBean> colorsBeanList;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Public and stored only for callers; nothing in this adapter reads it.
     */
    public int test_index;

    public PaintMatchColorOptionGridAdapter(List<MatchAnswerColorBean> colorsBeanList, Context context,int test_index) {
        this.colorsBeanList = colorsBeanList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.test_index=test_index;
    }

    @Override
    public int getCount() {
        return colorsBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return colorsBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void updateList(List<MatchAnswerColorBean> colorsBeanList) {
        this.colorsBeanList = colorsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // Each call inflates a new cell, so visibility and color are set on every bind with no
        // leftover state from reused views.
        View layout = layoutInflater.inflate(R.layout.item_paint_match_color_option_grid, null);

        View tv_color = ViewHodler.get(layout, R.id.tv_color);
        ImageView iv_choose = ViewHodler.get(layout, R.id.iv_choose);

        final MatchAnswerColorBean colorsBean = colorsBeanList.get(i);

        // GONE rather than INVISIBLE, so unchosen cells give up the check mark's space.
        iv_choose.setVisibility(colorsBean.isChoosed?View.VISIBLE:View.GONE);
        // color is used directly as a packed color int, with no string parsing.
        tv_color.setBackgroundColor(colorsBean.color);

        return layout;
    }
}
