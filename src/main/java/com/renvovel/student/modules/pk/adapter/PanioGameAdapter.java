/*
 * Feeds a ListView leaderboard from a list of ranking entries. Each row shows the rank, the
 * student's name and the correct count. The row whose m_student_id equals the id given to the
 * constructor gets a brighter translucent background. Ranks "1" to "3" show a medal image instead
 * of the rank text. The list passed to the constructor is read directly on every call, so later
 * changes to it appear once the list view refreshes.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.PanioGameBillBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

/**
 * Desc:比赛排行榜
 */

public class PanioGameAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    //外部注入数据源
    List<PanioGameBillBean.AllRankingBean.RankingListBean> rankingListBeanList;
    /**
     * Id of the current student, compared with each entry's m_student_id to pick the highlighted
     * row. equals is called on it, so it has to be non-null.
     */
    String mineId;

    //构造方法
    public PanioGameAdapter(List<PanioGameBillBean.AllRankingBean.RankingListBean> rankingListBeanList, Context context,String mineId) {
        this.rankingListBeanList = rankingListBeanList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.mineId=mineId;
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
        // The position doubles as the row id, so an id follows the slot and not the entry if the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row from the layout, so no visibility or colour carries over
        // from another entry.
        View view = layoutInflater.inflate(R.layout.list_item_panio_game_bill, null);
        PanioGameBillBean.AllRankingBean.RankingListBean rankingListBean = rankingListBeanList.get(position);

        LinearLayout lin_guess_word_bill= (LinearLayout) view.findViewById(R.id.lin_guess_word_bill);
        TextView tv_item_guess_word = (TextView) ViewHodler.get(view, R.id.text_bill);
        TextView tv_item_guess_word_name = (TextView) ViewHodler.get(view, R.id.text_name);
        TextView tv_item_guess_word_correct_num = (TextView) ViewHodler.get(view, R.id.text_correct_num);
        ImageView img_item_guess_word= (ImageView) ViewHodler.get(view, R.id.image_bill);


        // Both rank widgets start hidden, and exactly one of them is shown again by the branches
        // below.
        tv_item_guess_word.setVisibility(View.GONE);
        img_item_guess_word.setVisibility(View.GONE);
        String mCurrentId=rankingListBean.getM_student_id();
        // The own row uses white at alpha 0x70 and the others use alpha 0x30, so the current
        // student's row stands out brighter.
        if (mineId.equals(mCurrentId)){
            lin_guess_word_bill.setBackgroundColor(Color.parseColor("#70FFFFFF"));
        }else{
            lin_guess_word_bill.setBackgroundColor(Color.parseColor("#30FFFFFF"));
        }

        //前三名显示图片,其余显示名次文字
        if ("1".equals(rankingListBean.getRanking())){
            img_item_guess_word.setVisibility(View.VISIBLE);
            tv_item_guess_word.setVisibility(View.GONE);
            img_item_guess_word.setBackgroundResource(R.mipmap.image_panio_1);
        }
        else if ("2".equals(rankingListBean.getRanking())){
            img_item_guess_word.setVisibility(View.VISIBLE);
            tv_item_guess_word.setVisibility(View.GONE);
            img_item_guess_word.setBackgroundResource(R.mipmap.image_panio_2);
        }else if ("3".equals(rankingListBean.getRanking())){
            img_item_guess_word.setVisibility(View.VISIBLE);
            tv_item_guess_word.setVisibility(View.GONE);
            img_item_guess_word.setBackgroundResource(R.mipmap.image_panio_3);
        }else{
            // Any rank other than the strings "1", "2" or "3" lands here and is shown as text, for
            // example "4" prints 4. Null also lands here, because the constant is the receiver of
            // equals.
            tv_item_guess_word.setText(rankingListBean.getRanking());
            tv_item_guess_word.setVisibility(View.VISIBLE);
            img_item_guess_word.setVisibility(View.GONE);
        }
        tv_item_guess_word_name.setText(rankingListBean.getStudent_name());
        tv_item_guess_word_correct_num.setText(rankingListBean.getCorrect_num());




        return view;
    }


}
