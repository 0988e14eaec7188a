/*
 * Binds one growth-detail list entry to three text views: its description, its growth amount and
 * its creation time. Each field that StringUtils.isEmpty reports empty is set to an empty string,
 * so no text from an earlier bind of this holder stays on screen.
 */
package com.renvovel.student.modules.myHomeWork.holder;

import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthDetailResponse;
import com.renvovel.student.utils.StringUtils;

public class GrowUpBillDetailViewHolder extends BaseViewHolder<GetGrowthDetailResponse.DataBeanX.ListBean> {
    TextView tv_name = $(R.id.tv_name);
    TextView tv_growth = $(R.id.tv_growth);
    TextView tv_time = $(R.id.tv_time);


    public GrowUpBillDetailViewHolder(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
    }

    @Override
    public void setData(GetGrowthDetailResponse.DataBeanX.ListBean data) {
        super.setData(data);

        if(StringUtils.isEmpty(data.getDescription())){
            tv_name.setText("");
        }else{
            tv_name.setText(data.getDescription());
        }
        if(StringUtils.isEmpty(data.getGrowth())){
            tv_growth.setText("");
        }else{
            // The growth value gets a "+" in front and "成长值" after it, so a growth of "5" shows as
            // "+5成长值".
            tv_growth.setText("+"+data.getGrowth()+"成长值");
        }
        if(StringUtils.isEmpty(data.getCreate_time())){
            tv_time.setText("");
        }else{
            tv_time.setText(data.getCreate_time());
        }


    }
}
