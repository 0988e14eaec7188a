/*
 * Builds the eye color power game's ranking board from BillInfo entries, one row per entry with
 * rank, name and max_level. The current student's rows, found by matching mineId against
 * m_student_id, get a brighter translucent background. The top three ranks show medal images
 * instead of a number, and every other rank appears as text. It uses the same row layout as
 * GuessWordBillAdapter, differing only in the medal images and the score field.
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
import com.renvovel.student.modules.pk.bean.EyeColorPowerBillBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class EyesColorPowerBillAdapter extends BaseAdapter {

    Context context;
    List<EyeColorPowerBillBean.BillInfo> rankingListBeanList;
    LayoutInflater layoutInflater;
    private String mineId;

    public EyesColorPowerBillAdapter(List<EyeColorPowerBillBean.BillInfo> rankingListBeanList, Context context, String mineId) {
        this.rankingListBeanList = rankingListBeanList;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.mineId = mineId;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated without a parent on every call, so the incoming convertView is never
        // reused.
        convertView = layoutInflater.inflate(R.layout.list_item_panio_game_bill, null);
        EyeColorPowerBillBean.BillInfo rankingListBean = rankingListBeanList.get(position);
        LinearLayout linGuessWordBill = (LinearLayout) convertView.findViewById(R.id.lin_guess_word_bill);
        TextView textBill = ViewHodler.get(convertView, R.id.text_bill);
        TextView textName = ViewHodler.get(convertView, R.id.text_name);
        TextView textCorrectNum = ViewHodler.get(convertView, R.id.text_correct_num);
        ImageView imageBill = ViewHodler.get(convertView, R.id.image_bill);
        // Both rank widgets start hidden, and the cnt branch below makes exactly one of them
        // visible.
        textBill.setVisibility(View.GONE);
        imageBill.setVisibility(View.GONE);
        // mineId must not be null because equals is called on it. #70FFFFFF is white at alpha 0x70
        // for the student's own row, against 0x30 for everyone else.
        if (mineId.equals(rankingListBean.m_student_id)) {
            linGuessWordBill.setBackgroundColor(Color.parseColor("#70FFFFFF"));
        } else {
            linGuessWordBill.setBackgroundColor(Color.parseColor("#30FFFFFF"));
        }
        // cnt is compared as a string. "1", "2" and "3" pick medal images, while any other value,
        // for example "4", is shown as text.
        if ("1".equals(rankingListBean.cnt)) {
            imageBill.setVisibility(View.VISIBLE);
            textBill.setVisibility(View.GONE);
            imageBill.setBackgroundResource(R.mipmap.eye_color_power_1);
        }else if ("2".equals(rankingListBean.cnt)) {
            imageBill.setVisibility(View.VISIBLE);
            textBill.setVisibility(View.GONE);
            imageBill.setBackgroundResource(R.mipmap.eye_color_power_2);
        }else if ("3".equals(rankingListBean.cnt)) {
            imageBill.setVisibility(View.VISIBLE);
            textBill.setVisibility(View.GONE);
            imageBill.setBackgroundResource(R.mipmap.eye_color_power_3);
        }else {
            textBill.setText(rankingListBean.cnt);
            textBill.setVisibility(View.VISIBLE);
            imageBill.setVisibility(View.GONE);
        }
        textName.setText(rankingListBean.name);
        textCorrectNum.setText(rankingListBean.max_level);
        return convertView;
    }
}
