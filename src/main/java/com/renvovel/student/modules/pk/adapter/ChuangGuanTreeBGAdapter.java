/*
 * Supplies the background tiles behind the level map: size rows, each screen-wide and abh tall.
 * The layout is chosen at inflation from uniqueu_code, and alternate rows are mirrored. abh uses
 * the same formula as ChuangGuanTreeAdapter's abH, taking the width from TDevice.getScreenWidth().
 * Rows carry no data, and getItem returns the position.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.TDevice;

public class ChuangGuanTreeBGAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    int size;
    int abh;
    private int tid;
    private String uniqueu_code;

    public ChuangGuanTreeBGAdapter(Context context, int size, int tid,String uniqueu_code) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.size = size;
        int rl_guan1_w = DisplayUtil.dp2px(context, 375);
        int rl_guan1_h = DisplayUtil.dp2px(context, 667);
        // The int product is computed before the float cast. For example, width 1080 with dp2px
        // giving 750 and 1334 yields 1920.
        this.abh = (int) ((float) (TDevice.getScreenWidth() * rl_guan1_h) / rl_guan1_w);
        this.tid=tid;
        this.uniqueu_code=uniqueu_code;
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // uniqueu_code is compared with equals, so it must not be null. It never changes for
            // the adapter, so a recycled row already has the right layout. Codes not listed here
            // fall back to chuangguan_bg_item.
            if (uniqueu_code.equals("yishenhanggame_through_jiezou")) {
                convertView = View.inflate(context, R.layout.chuangguan_jiezoudashi_bg_item, null);
            }
            else if(uniqueu_code.equals("yishenhanggame_through_caicai")){
                convertView = View.inflate(context, R.layout.chuangguan_caicaicai_bg_item, null);

            }else if(uniqueu_code.equals("yishenhanggame_through_shensi")){
                convertView = View.inflate(context, R.layout.chuangguan_shensi_bg_item, null);

            }else if(uniqueu_code.equals("yishenhanggame_through_art_shensi")){
                convertView = View.inflate(context, R.layout.chuangguan_shensi_paint_bg_item, null);
            }else if(uniqueu_code.equals("yishenhanggame_through_yanchang")){
                convertView = View.inflate(context, R.layout.chuangguan_yanchang_bg_item, null);

            }else if(uniqueu_code.equals("yishenhanggame_through_yichui")){
                convertView = View.inflate(context, R.layout.chuangguan_yichui_bg_item, null);

            }else if(uniqueu_code.equals("yishenhanggame_through_art_yichui")){
                convertView = View.inflate(context, R.layout.chuangguan_yichui_paint_bg_item, null);

            }else if(uniqueu_code.equals("yishenhanggame_through_guanlian")){
                convertView = View.inflate(context, R.layout.chuangguan_guanlian_bg_item, null);
            }else if(uniqueu_code.equals("yishenhanggame_through_art_guanlian")){
                convertView = View.inflate(context, R.layout.chuangguan_guanlian_paint_bg_item, null);
            }
            else{
                convertView = View.inflate(context, R.layout.chuangguan_bg_item, null);
            }
            // Every layout choice must contain fl_blue, rl_layout and fl_tree as FrameLayouts, or
            // these casts and the later calls fail.
            holder.fl_blue = (FrameLayout) convertView.findViewById(R.id.fl_blue);
            holder.rl_layout = (FrameLayout) convertView.findViewById(R.id.rl_layout);
            holder.fl_tree = (FrameLayout) convertView.findViewById(R.id.fl_tree);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows 0, 2, 4… flip fl_blue vertically and fl_tree horizontally, while odd rows reset
        // both scales to 1. Both branches set the scale because a recycled row keeps its previous
        // flip.
        if (position % 2 == 0) {
            holder.fl_blue.setScaleY(-1);
            holder.fl_tree.setScaleX(-1);
        } else {
            holder.fl_blue.setScaleY(1);
            holder.fl_tree.setScaleX(1);
        }
        // Applied on every bind because the row was inflated without a parent, so its XML size is
        // not used.
        AbsListView.LayoutParams abParams = new AbsListView.LayoutParams(TDevice.getScreenWidth(), abh);
        holder.rl_layout.setLayoutParams(abParams);
        return convertView;
    }

    private class ViewHolder {
        public FrameLayout rl_layout;
        public FrameLayout fl_blue;
        public FrameLayout fl_tree;

    }
}
