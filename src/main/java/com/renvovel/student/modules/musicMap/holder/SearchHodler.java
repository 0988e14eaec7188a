/*
 * Binds one shop result into an expandable row: the same image, name, address, description and
 * distance display as CategoryHodler, plus the shop's subject list. When subjects exist, the first
 * replaces the description in text_course and becomes a tappable row; with two or more, tapping
 * the more link inflates one row for each remaining subject into ll_more_course. Every course tap
 * opens CourseDetailActivity with shop_id and subject_id in a Bundle under the extra bundle. Both
 * listeners are set anew on each bind, so they use the latest item's list.
 */
package com.renvovel.student.modules.musicMap.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.modules.musicMap.widget.CourseDetailActivity;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class SearchHodler extends BaseViewHolder<MusicShopFromServer.ListBean.ResultsBean> {

    LinearLayout ll_more_course;
    TextView text_more;
    RelativeLayout rl_first_course;
    SimpleDraweeView image_head;
    TextView text_name;
    TextView text_location;
    TextView text_dis;
    TextView text_course;
    View line1;
    View line2;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Takes the context first, unlike CategoryHodler; it is kept for dp conversion and for
     * starting CourseDetailActivity.
     */
    public SearchHodler(Context context,ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context=context;
        // Created once here and reused for every extra course row inflated in the text_more
        // listener.
        layoutInflater = LayoutInflater.from(context);
        //item
        image_head=$(R.id.image_head);
        text_name=$(R.id.text_name);
        text_location=$(R.id.text_location);
        text_dis=$(R.id.text_dis);
        text_course=$(R.id.text_course);
        text_more = $(R.id.text_more);

        ll_more_course = $(R.id.ll_more_course);
        rl_first_course = $(R.id.rl_first_course);

        line1=$(R.id.line1);
        line2=$(R.id.line2);
    }

    @Override
    public void setData( MusicShopFromServer.ListBean.ResultsBean data) {
        super.setData(data);
        //赋值
        String image_url = data.getObj().getHead_img();
        // Same sizing scheme as CategoryHodler: _WIDTHxHEIGHT.jpg from 86dp by 60dp, null for an
        // empty URL.
        image_head.setImageURI(StringUtils.isEmpty(image_url) ? null : Uri.parse(image_url + "_" + DisplayUtil.dp2px(context, 86) + "x" + DisplayUtil.dp2px(context, 60) + ".jpg"));
        text_name.setText(data.getObj().getShop_name());
        text_location.setText(data.getObj().getAddr());
        text_course.setText(data.getObj().getDescribe());
        // US symbols keep '.' so Double.valueOf can parse the string below; 0.5 shows 500m, 2.5
        // shows 2.500km, a negative value shows nothing.
        String str_dis = new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US)).format(data.getDis());
        if (!StringUtils.isEmpty(str_dis)) {
            if (data.getDis() < 0) {
                text_dis.setText("");
            } else {
                if (data.getDis() < 1) {
                    double d=Double.valueOf(str_dis);
                    text_dis.setText((int)(d*1000)+"m");
                } else {
                    text_dis.setText(str_dis + "km");
                }
            }
        }
        // drop course rows left over from a previously bound item
        ll_more_course.removeAllViews();
        // May be null or empty; both fall to the else branch, which hides the first-course row,
        // more link, container and line2.
        final List<MusicShopFromServer.ListBean.ResultsBean.ObjBean.SubjectBean> subjectBeanList = data.getObj().getSubject();
        if (subjectBeanList != null && subjectBeanList.size() > 0) {
            line2.setVisibility(View.VISIBLE);
            // One subject: show it in place of the description and hide the more link, container
            // and line1.
            if (subjectBeanList.size()==1) {
                text_course.setText(subjectBeanList.get(0).getSubject_name());
                rl_first_course.setVisibility(View.VISIBLE);
                text_more.setVisibility(View.GONE);
                ll_more_course.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            } else {
                // Two or more: the first subject is shown, and the container is made visible but
                // stays empty until text_more is tapped.
                text_course.setText(subjectBeanList.get(0).getSubject_name());
                rl_first_course.setVisibility(View.VISIBLE);
                text_more.setVisibility(View.VISIBLE);
                ll_more_course.setVisibility(View.VISIBLE);
                line1.setVisibility(View.VISIBLE);
            }
        } else {
            rl_first_course.setVisibility(View.GONE);
            text_more.setVisibility(View.GONE);
            ll_more_course.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // Reads element 0 on tap; this is reachable only when the list has entries, since the row
        // is GONE otherwise.
        rl_first_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // CourseDetailActivity receives both ids inside the Bundle stored under the extra
                // key bundle, not as top-level extras.
                bundle.putString("shop_id", subjectBeanList.get(0).getShop_id());
                bundle.putString("subject_id", subjectBeanList.get(0).get_id());
                context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("bundle", bundle));
            }
        });
        text_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the link makes expansion a single step; a rebind clears the rows and may
                // show the link again.
                text_more.setVisibility(View.GONE);
                // The counter skips index 0, already shown in rl_first_course; with 3 subjects, 2
                // rows are added.
                int i = 0;
                for (final MusicShopFromServer.ListBean.ResultsBean.ObjBean.SubjectBean subjectBean : subjectBeanList) {
                    if (i == 0) {
                        i++;
                    } else {
                        i++;
                        View more_course = layoutInflater.inflate(R.layout.ll_more_course, null);
                        // This local variable shadows the field, which keeps showing the first
                        // subject.
                        TextView text_course = (TextView) more_course.findViewById(R.id.text_course);
                        text_course.setText(subjectBean.getSubject_name());
                        ll_more_course.addView(more_course);
                        // Each row captures its own subjectBean, so tapping it opens that subject
                        // with the same Bundle keys.
                        more_course.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("shop_id", subjectBean.getShop_id());
                                bundle.putString("subject_id", subjectBean.get_id());
                                context.startActivity(new Intent(context, CourseDetailActivity.class).putExtra("bundle", bundle));
                            }
                        });
                    }
                }
            }
        });
    }
}
