/*
 * Binds one GrowUpBillBean ranking row. The row's own entry, where isMine is 1, gets a tinted
 * background and the four marker views v_1 to v_4. The type given to the constructor picks whether
 * tv_school shows the room name (1) or the school name (2). The cnt value chooses the rank
 * display: 1, 2 and 3 show a picture, and any other value shows the number in tv_bill. Score and
 * head image are filled the same way for every row.
 */
package com.renvovel.student.modules.myHomeWork.holder;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.bean.GrowUpBillBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

public class GrowUpBillViewHolder extends BaseViewHolder<GrowUpBillBean> {
    TextView tv_name = $(R.id.tv_name);
    TextView tv_school = $(R.id.tv_school);
    TextView tv_grow_up = $(R.id.tv_grow_up);
    TextView tv_bill = $(R.id.tv_bill);
    ImageView image_bill = $(R.id.image_bill);
    SimpleDraweeView image_head = $(R.id.image_head);
    View v_1 = $(R.id.v_1);
    View v_2 = $(R.id.v_2);
    View v_3 = $(R.id.v_3);
    View v_4 = $(R.id.v_4);
    RelativeLayout rl_bg = $(R.id.rl_bg);

    /**
     * Fixed for the holder's life by the constructor. Only 1 and 2 are handled in setData; with
     * any other value tv_school is never written and keeps whatever text it already held.
     */
    int type;

    public GrowUpBillViewHolder(ViewGroup parent, @LayoutRes int resId, int type) {
        super(parent, resId);
        this.type = type;
    }

    @Override
    public void setData(GrowUpBillBean data) {
        super.setData(data);
        // Both branches set the background and all four marker views, so a holder reused for
        // another row never keeps the highlight from a previous bind.
        if (data.getIsMine() == 1) {
            rl_bg.setBackgroundColor(Color.parseColor("#fff5cc"));
            v_1.setVisibility(View.VISIBLE);
            v_2.setVisibility(View.VISIBLE);
            v_3.setVisibility(View.VISIBLE);
            v_4.setVisibility(View.VISIBLE);
        } else {
            rl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            v_1.setVisibility(View.GONE);
            v_2.setVisibility(View.GONE);
            v_3.setVisibility(View.GONE);
            v_4.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(data.getName())) {
            tv_name.setText(data.getName());
        } else {
            tv_name.setText("");
        }

        // Example: a holder built with type 1 shows getRoom_name() in tv_school, and one built
        // with type 2 shows getSchool_name() in the same view.
        if (type == 1) {
            if (!StringUtils.isEmpty(data.getRoom_name())) {
                tv_school.setText(data.getRoom_name());
            } else {
                tv_school.setText("");
            }
        } else if (type == 2) {
            if (!StringUtils.isEmpty(data.getSchool_name())) {
                tv_school.setText(data.getSchool_name());
            } else {
                tv_school.setText("");
            }
        }

        // Adding an empty string turns the value into a String. If the getter returns an int, this
        // matters: setText then shows the number instead of reading it as a string resource id.
        tv_grow_up.setText(data.getScore() + "");
        // The number is written before the visibility branch. For cnt 1 to 3, tv_bill still holds
        // the number but is hidden.
        tv_bill.setText(data.getCnt() + "");
        ImageLoaderUtils.displayBySex(getContext(), image_head, data.getHead_img(), "");

        // 1、2、3 显示图标，其余显示数字
        if (data.getCnt() == 1) {
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_1);
        } else if (data.getCnt() == 2) {
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_2);
        } else if (data.getCnt() == 3) {
            image_bill.setVisibility(View.VISIBLE);
            tv_bill.setVisibility(View.GONE);
            image_bill.setBackgroundResource(R.mipmap.image_grow_bill_3);
        } else {
            // Example: cnt 4 hides image_bill and shows tv_bill with "4". A cnt of 0 or a negative
            // value also falls here and is shown as text.
            image_bill.setVisibility(View.GONE);
            tv_bill.setVisibility(View.VISIBLE);
        }
    }
}
