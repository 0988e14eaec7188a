/*
 * Binds one row of a PK ranking list. A row without a student id shows only the "more" entry.
 * Ranks 1 to 3 get medal backgrounds with no text, while higher ranks show the number on a
 * transparent background. Top and bottom bars mark the logged-in user's row. Empty text fields are
 * shown blank, and the used time is formatted by TimeZoneUtil. typeId 0 shows the class column and
 * typeId 1 shows the region column.
 */
package com.renvovel.student.modules.pk.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.PKBillboradBean;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TimeZoneUtil;

public class PKBillboardViewHolder extends BaseViewHolder<PKBillboradBean.SchoolRankingBean> {
    Context context;
    TextView billboard_class;
    TextView billboard_name;
    TextView billboard_score;
    TextView billboard_time;
    TextView more_TV;
    TextView billboard_IV;
    LinearLayout billboard_LL;
    RelativeLayout rl_region;
    RelativeLayout rl_room;
    private int typeId;

    public PKBillboardViewHolder(Context context, ViewGroup root, @LayoutRes int resid, int typeId) {
        super(root, resid);
        this.context = context;
        billboard_IV = $(R.id.billboard_IV);
        billboard_class = $(R.id.billboard_class);
        billboard_name = $(R.id.billboard_name);
        billboard_time = $(R.id.billboard_time);
        billboard_score = $(R.id.billboard_score);
        more_TV = $(R.id.more_TV);
        billboard_LL = $(R.id.billboard_LL);
        rl_region = $(R.id.rl_region);
        rl_room = $(R.id.rl_room);
        this.typeId=typeId;
    }

    @Override
    public void setData(PKBillboradBean.SchoolRankingBean data) {
        super.setData(data);

        // A row with an empty student id acts as the "more" entry and hides the ranking content.
        if (StringUtils.isEmpty(data.getM_student_id())) {
            billboard_LL.setVisibility(View.GONE);
            more_TV.setVisibility(View.VISIBLE);
        } else {
            billboard_LL.setVisibility(View.VISIBLE);
            more_TV.setVisibility(View.GONE);
        }
        // Ranks of 0 or below match neither this switch nor the check below, so billboard_IV is
        // left unchanged.
        switch (data.getRanking()) {
            case 1:
                billboard_IV.setText("");
                billboard_IV.setBackgroundResource(R.mipmap.billboard_1);
                break;
            case 2:
                billboard_IV.setText("");
                billboard_IV.setBackgroundResource(R.mipmap.billboard_2);
                break;
            case 3:
                billboard_IV.setText("");
                billboard_IV.setBackgroundResource(R.mipmap.billboard_3);
                break;
        }

        if (data.getRanking() > 3) {
            billboard_IV.setText("" + data.getRanking());
            // An alpha of 0 makes the background fully transparent, which replaces the medal image
            // a recycled view may still carry.
            billboard_IV.setBackgroundColor(Color.argb(0, 0, 255, 0));
        }

        // Both bars are hidden first because row views are reused, and they are shown again only
        // for the logged-in user.
        itemView.findViewById(R.id.v_top).setVisibility(View.GONE);
        itemView.findViewById(R.id.v_bottom).setVisibility(View.GONE);
        if (data.getM_student_id() != null) {
            if (data.getM_student_id().equals(AppContext.getInstance().getLoginInfoFromDb().uid)) {
                itemView.findViewById(R.id.v_top).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.v_bottom).setVisibility(View.VISIBLE);
            }
        }


        if (StringUtils.isEmpty(data.getRoom_name())) {
            billboard_class.setText("");
        } else {
            billboard_class.setText(data.getRoom_name());
        }

        if (StringUtils.isEmpty(data.getCorrect_num())) {
            billboard_score.setText("");
        } else {
            billboard_score.setText(data.getCorrect_num());
        }
        if (StringUtils.isEmpty(data.getStudent_name())) {
            billboard_name.setText("");
        } else {
            billboard_name.setText(data.getStudent_name());
        }
        if (StringUtils.isEmpty(data.getUsed_time())) {
            billboard_time.setText("");
        } else {
            // used_time must be an integer string, otherwise Integer.parseInt throws
            // NumberFormatException.
            String time = TimeZoneUtil.transformTimeToMMss(Integer.parseInt(data.getUsed_time()));
            billboard_time.setText(time);
        }


        //如果typeid为0则为班级排行榜
        if (typeId == 0) {
            rl_room.setVisibility(View.VISIBLE);
            rl_region.setVisibility(View.GONE);
        }else if(typeId==1){
            rl_region.setVisibility(View.VISIBLE);
            rl_room.setVisibility(View.GONE);
        }

    }
}
