/*
 * Binds a RecyclerView leaderboard of answer-master results. onCreateViewHolder inflates a row and
 * MyHolder caches its views, then onBindViewHolder fills rank, name and score from each bill. The
 * row whose m_student_id equals the constructor's id gets a translucent white background and the
 * others a translucent black one. Ranks "1" to "3" show medal images. Tapping a row hands its bill
 * to the listener given through setClickListener, which must be set before any row is tapped.
 */
package com.renvovel.student.modules.pk.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.PanioMasterBillBean;

import java.util.List;

/**
 * Desc:答题大师排行榜列表
 */

public class PanioMasterBillAdapter extends RecyclerView.Adapter<PanioMasterBillAdapter.MyHolder> {
    List<PanioMasterBillBean.PanioMasterBill> mList;
    String mineId;
    /**
     * Receives the tapped bill; it is read only inside the click handler, at tap time.
     */
    private OnItemBillClickListener listener;

    public PanioMasterBillAdapter(List<PanioMasterBillBean.PanioMasterBill> mList, String mineId) {
        this.mList = mList;
        this.mineId = mineId;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it takes the parent's
        // layout params and the RecyclerView attaches it later.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_panio_master_game_bill, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final PanioMasterBillBean.PanioMasterBill bill = mList.get(position);
        // Holders are recycled, so both branches set a colour; otherwise the highlight of a
        // previous entry could remain.
        if (mineId.equals(bill.m_student_id)) {
            holder.itemBg.setBackgroundColor(Color.parseColor("#4cFFFFFF"));
        } else {
            holder.itemBg.setBackgroundColor(Color.parseColor("#4c000000"));
        }
        // Every branch sets the visibility of both rankImg and rankNum, because a recycled holder
        // may still show the widgets of another rank.
        if ("1".equals(bill.ranking)){
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankNum.setVisibility(View.GONE);
            holder.rankImg.setBackgroundResource(R.mipmap.image_panio_1);
        }
        else if ("2".equals(bill.ranking)){
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankNum.setVisibility(View.GONE);
            holder.rankImg.setBackgroundResource(R.mipmap.image_panio_2);
        }
        else if ("3".equals(bill.ranking)) {
            holder.rankImg.setVisibility(View.VISIBLE);
            holder.rankNum.setVisibility(View.GONE);
            holder.rankImg.setBackgroundResource(R.mipmap.image_panio_3);
        } else {
            holder.rankNum.setText(bill.ranking);
            holder.rankNum.setVisibility(View.VISIBLE);
            holder.rankImg.setVisibility(View.GONE);
        }
        holder.playerName.setText(bill.student_name);
        holder.playerScore.setText(bill.score);
        // A new click listener is set on each bind and captures the final bill, so a recycled row
        // reports the entry it currently shows.
        holder.itemBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.setOnItemClickListener(bill);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Holds the five views of one row, looked up once when the holder is created so that binding
     * avoids repeated findViewById calls.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView rankImg;
        TextView rankNum;
        TextView playerName;
        TextView playerScore;
        LinearLayout itemBg;

        public MyHolder(View itemView) {
            super(itemView);
            itemBg = (LinearLayout) itemView.findViewById(R.id.lin_item_panio_master_bill);
            rankImg = (ImageView) itemView.findViewById(R.id.img_item_panio_master_bill_rankImg);
            rankNum = (TextView) itemView.findViewById(R.id.tv_item_panio_master_bill_rankNum);
            playerName = (TextView) itemView.findViewById(R.id.tv_item_panio_master_bill_name);
            playerScore = (TextView) itemView.findViewById(R.id.tv_item_panio_master_bill_score);
        }
    }


    /**
     * Callback for row taps; it receives the bill of the tapped row.
     */
    public interface OnItemBillClickListener {
        void setOnItemClickListener(PanioMasterBillBean.PanioMasterBill Bill);
    }

    public void setClickListener(OnItemBillClickListener listener) {
        this.listener = listener;
    }
}
