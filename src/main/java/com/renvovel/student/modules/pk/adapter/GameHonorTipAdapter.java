/*
 * Fills a list of game honor rules from GameHonorTipBean items and shows row_1 and row_2 of each
 * bean as two text columns. Unlike the level-mode list, the text is never reformatted. Only the
 * background sets row 0 apart: it is tinted #f9fcfc, and every later row is white.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.GameHonorTipBean;

import java.util.List;

public class GameHonorTipAdapter extends BaseAdapter{
    Context context;
    List<GameHonorTipBean> gameHonorTipBeans;
    LayoutInflater inflater;
    public GameHonorTipAdapter(List<GameHonorTipBean> gameHonorTipBeans, Context context) {
        this.gameHonorTipBeans = gameHonorTipBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gameHonorTipBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return gameHonorTipBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row and ignores the recycled view passed in, so the index
        // alone decides the styling.
        View inflate = inflater.inflate(R.layout.item_layout_game_honhr_tip, viewGroup, false);
        GameHonorTipBean gameHonorTipBean = gameHonorTipBeans.get(i);
        LinearLayout llItem = (LinearLayout) inflate.findViewById(R.id.ll_item);
        TextView tv_row_1 = (TextView) inflate.findViewById(R.id.tv_row_1);
        TextView tv_row_2 = (TextView) inflate.findViewById(R.id.tv_row_2);
        tv_row_1.setText(gameHonorTipBean.row_1);
        tv_row_2.setText(gameHonorTipBean.row_2);
        // Position 0 is styled as a header purely by index, while the bean text is set the same
        // way for all rows.
        if (i==0){
            llItem.setBackgroundColor(Color.parseColor("#f9fcfc"));
        }else {
            llItem.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return inflate;
    }
}
