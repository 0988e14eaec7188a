/*
 * Fills the puzzle leaderboard ListView. Each row shows the rank number, an avatar loaded through
 * ImageLoaderUtils from head image and sex, the player name, and the remaining time formatted by
 * CommonUtils.timers2Hms. Ranks "1" to "3" also get a rank picture. The row whose m_student_id
 * equals the constructor's id gets a pale yellow background instead of white.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.PuzzleBillBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class PuzzleBillAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<PuzzleBillBean.PuzzleBillInfo> rankingListBeanList;
    /**
     * Id of the current student, used only to choose the highlighted row.
     */
    String student_id;
    public PuzzleBillAdapter(List<PuzzleBillBean.PuzzleBillInfo> rankingListBeanList, Context context,String student_id) {
        this.rankingListBeanList = rankingListBeanList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.student_id = student_id;
    }

    @Override
    public int getCount() {
        return rankingListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankingListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on each call, so the resets below start from the layout defaults.
        View view = layoutInflater.inflate(R.layout.item_puzzle_bill, null);
        PuzzleBillBean.PuzzleBillInfo rankingListBean = rankingListBeanList.get(position);

        TextView tv_item_puzzle_bill_num = (TextView) ViewHodler.get(view, R.id.tv_item_puzzle_bill_num);
        SimpleDraweeView img_item_puzzle_bill_head = (SimpleDraweeView) ViewHodler.get(view, R.id.img_item_puzzle_bill_head);
        ImageView img_item_puzzle_bill_rankpic = (ImageView) ViewHodler.get(view, R.id.img_item_puzzle_bill_rankpic);
        TextView tv_item_puzzle_bill_player_name = (TextView) ViewHodler.get(view, R.id.tv_item_puzzle_bill_player_name);
        TextView tv_item_puzzle_bill_player_time = (TextView) ViewHodler.get(view, R.id.tv_item_puzzle_bill_player_time);;
        img_item_puzzle_bill_rankpic.setVisibility(View.GONE);

        ImageLoaderUtils.displayBySex(context,img_item_puzzle_bill_head,rankingListBean.getHead_img(),rankingListBean.getSex());
        String cnt = rankingListBean.getCnt();
        // The rank text is always set; for the top three the picture is shown alongside it.
        tv_item_puzzle_bill_num.setText(cnt);
        //前三名显示名次图片
        if ("1".equals(cnt)){
            img_item_puzzle_bill_rankpic.setVisibility(View.VISIBLE);
            img_item_puzzle_bill_rankpic.setBackgroundResource(R.mipmap.puzzle_bill_num_one);
        }
        else if ("2".equals(cnt)){
            img_item_puzzle_bill_rankpic.setVisibility(View.VISIBLE);
            img_item_puzzle_bill_rankpic.setBackgroundResource(R.mipmap.puzzle_bill_num_two);
        }else if ("3".equals(cnt)){
            img_item_puzzle_bill_rankpic.setVisibility(View.VISIBLE);
            img_item_puzzle_bill_rankpic.setBackgroundResource(R.mipmap.puzzle_bill_num_three);
        }else{
            // Rank values other than "1" to "3", including null, keep the picture hidden.
            img_item_puzzle_bill_rankpic.setVisibility(View.GONE);
        }
        //判断是否是自己
        String currentId = rankingListBean.getM_student_id();
        // equals is called on the entry's id, so each entry needs a non-null m_student_id.
        if (currentId.equals(student_id)){
            view.setBackgroundColor(Color.parseColor("#FFFDD8"));
        }else {
            view.setBackgroundColor(Color.WHITE);
        }
        tv_item_puzzle_bill_player_name.setText(rankingListBean.getName());
        // less_time is parsed as a decimal long, so an empty or non-numeric value throws
        // NumberFormatException. The parsed number is handed to timers2Hms for display.
        tv_item_puzzle_bill_player_time.setText(CommonUtils.timers2Hms(Long.valueOf(rankingListBean.getLess_time())));

        return view;
    }
}
