/*
 * RecyclerView adapter with one row per entry of the unit array, so the unit array alone sets the
 * row count. Accuracy data arrives later through setList and is matched to rows by unit number.
 * Rows after the first are locked while AppContext.isBounded() is false. A tap passes the row
 * position to the registered OnUnitItemClickListener.
 */
package com.renvovel.student.modules.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.modules.main.beans.ReviewAccuracyBean;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class ReviewUnitAdapter extends RecyclerView.Adapter<ReviewUnitAdapter.MyHolder> {

    /**
     * Each entry fills the unit label, so "3" renders as the third-unit text. The array must be
     * non-null before the first layout, because getItemCount reads its length.
     */
    public String[] unit = null;

    public ReviewUnitAdapter(String[] list, int itemHeight) {
        this.unit = list;
        this.itemHeight = itemHeight;
    }

    /**
     * Null until setList is called. Rows bound before then show the no-record state.
     */
    private List<ReviewAccuracyBean> list;

    public void setList(List<ReviewAccuracyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ReviewUnitAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_unit, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // Defaults are written first because holders are recycled and a row may have no matching
        // record.
        holder.unitText.setText("第" + unit[position] + "单元");
        holder.tv_item_review_unit_percent.setText("暂无记录");
        holder.pb_item_review_unit.setProgress(0);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Units are 1-based, so position 0 matches unit 1. If several records share a
                // unit, the last one in the list wins.
                if (list.get(i).unit == position + 1) {
                    if (StringUtils.isEmpty(list.get(i).avg_accuracy)) {
                        holder.tv_item_review_unit_percent.setText("暂无记录");
                        holder.pb_item_review_unit.setProgress(0);
                    } else {
                        holder.tv_item_review_unit_percent.setText(list.get(i).avg_accuracy + "%");
                        // The accuracy string drives both the text and the bar: "85" shows "85%"
                        // and sets progress 85.
                        holder.pb_item_review_unit.setProgress(StringUtils.parseInt(list.get(i).avg_accuracy));
                    }
                }
            }
        }
        holder.pb_item_review_unit.setVisibility(View.VISIBLE);
        // The first row is never locked. Later rows, while unbound, hide the bar, show the lock
        // icon and drop any accuracy already written above.
        if (position > 0) {
            if (!AppContext.isBounded()) {
                holder.iv_review_cant.setVisibility(View.VISIBLE);
                holder.pb_item_review_unit.setVisibility(View.GONE);
                holder.tv_item_review_unit_percent.setText("暂无记录");
                holder.pb_item_review_unit.setProgress(0);
            } else {
                holder.iv_review_cant.setVisibility(View.GONE);
            }
        } else {
            holder.iv_review_cant.setVisibility(View.GONE);
        }


        holder.fl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locked rows still forward their taps. setClickListener must have been called
                // before the first tap, or this call throws.
                mOnItemClickListener.setOnItemClickListener(position);
            }
        });
    }

    private int itemHeight;

    @Override
    public int getItemCount() {
        return unit.length;
    }

    private OnUnitItemClickListener mOnItemClickListener;

    public void setClickListener(OnUnitItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnUnitItemClickListener {
        void setOnItemClickListener(int position);
    }

    /**
     * Looks up the row's child views once, so binding does no findViewById calls.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView unitText;
        public LinearLayout fl_item;
        public ImageView iv_review_cant;
        public ProgressBar pb_item_review_unit;
        public TextView tv_item_review_unit_percent;

        public MyHolder(View view) {
            super(view);
            unitText = (TextView) view.findViewById(R.id.tv_item_review_unit);
            fl_item = (LinearLayout) view.findViewById(R.id.fl_item);
            pb_item_review_unit = (ProgressBar) view.findViewById(R.id.pb_item_review_unit);
            tv_item_review_unit_percent = (TextView) view.findViewById(R.id.tv_item_review_unit_percent);
            iv_review_cant = (ImageView) view.findViewById(R.id.iv_review_cant);
        }
    }
}
