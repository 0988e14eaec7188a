/*
 * Fills a list of level-mode honor rules from ChuangGuanHonorTipBean items, one row per bean with
 * a name, a win-streak figure and a star-drop figure. Row 0 acts as a header: its values are shown
 * exactly as given on a pale tinted background. Every later row wraps the numbers in fixed text on
 * white.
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
import com.renvovel.student.modules.pk.bean.ChuangGuanHonorTipBean;

import java.util.List;

public class ChuangguanHonorTipAdapter extends BaseAdapter{
    Context context;
    List<ChuangGuanHonorTipBean> honorTipBeans;
    LayoutInflater inflater;
    public ChuangguanHonorTipAdapter(List<ChuangGuanHonorTipBean> honorTipBeans, Context context) {
        this.honorTipBeans = honorTipBeans;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return honorTipBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return honorTipBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row view is inflated on each call, and the recycled view passed in is ignored.
        View inflate = inflater.inflate(R.layout.item_layout_chuangguan_honhr_tip, viewGroup, false);
        ChuangGuanHonorTipBean gameHonorTipBean = honorTipBeans.get(i);
        LinearLayout llItem = (LinearLayout) inflate.findViewById(R.id.ll_item);
        TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
        TextView tvUp = (TextView) inflate.findViewById(R.id.tv_up);
        TextView tvHonor = (TextView) inflate.findViewById(R.id.tv_honor);

        // This branch is chosen by position alone, not by any flag on the bean. At position 0 the
        // three fields are set unchanged.
        if (i==0){
            tvName.setText(gameHonorTipBean.honhrName);
            tvUp.setText(gameHonorTipBean.upHonor);
            tvHonor.setText(gameHonorTipBean.dropHonor);
            llItem.setBackgroundColor(Color.parseColor("#f9fcfc"));
        }else {
            tvName.setText(gameHonorTipBean.honhrName);
            // For later rows, an upHonor of "3" becomes 连胜3次 and a dropHonor of "1" becomes 降1星.
            // String concatenation turns a null field into the text null.
            tvUp.setText("连胜"+gameHonorTipBean.upHonor+"次");
            tvHonor.setText("降"+gameHonorTipBean.dropHonor+"星");
            llItem.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return inflate;
    }
}
