/*
 * Binds one shop result into a list row: a sized head image, the name, address, description and a
 * distance text in metres or kilometres. The constructor keeps the Context, which setData uses to
 * turn dp sizes into pixels for the image URL.
 */
package com.renvovel.student.modules.musicMap.holder;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CategoryHodler extends BaseViewHolder<MusicShopFromServer.ListBean.ResultsBean> {

    SimpleDraweeView image_head;
    TextView text_name;
    TextView text_location;
    TextView text_dis;
    TextView text_course;
    Context context;
    public CategoryHodler(ViewGroup parent, @LayoutRes int res ,Context context) {
        super(parent, res);
        this.context=context;
        image_head=$(R.id.image_head);
        text_name=$(R.id.text_name);
        text_location=$(R.id.text_location);
        text_dis=$(R.id.text_dis);
        text_course=$(R.id.text_course);
    }

    @Override
    public void setData(final MusicShopFromServer.ListBean.ResultsBean data) {
        super.setData(data);
        String image_url = data.getObj().getHead_img();
        // Appends _WIDTHxHEIGHT.jpg built from 86dp by 60dp, so if dp2px gave 172 and 120 the URI
        // ends _172x120.jpg; an empty URL sets null.
        image_head.setImageURI(StringUtils.isEmpty(image_url) ? null : Uri.parse(image_url + "_" + DisplayUtil.dp2px(context, 86) + "x" + DisplayUtil.dp2px(context, 60) + ".jpg"));
        text_name.setText(data.getObj().getShop_name());
        text_location.setText(data.getObj().getAddr());
        text_course.setText(data.getObj().getDescribe());
        // Locale.US keeps '.' as the separator so Double.valueOf below can parse the string.
        String str_dis = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(data.getDis());
        if (!StringUtils.isEmpty(str_dis)) {
            // A negative distance leaves the field blank.
            if (data.getDis() < 0) {
                text_dis.setText("");
            } else {
                // Below 1, shows metres from the rounded string: 0.5 becomes 0.500 and then 500m;
                // the test uses the raw value, so 0.9996 shows 1000m.
                if (data.getDis() < 1) {
                    double d=Double.valueOf(str_dis);
                    text_dis.setText((int)(d*1000)+"m");
                } else {
                    // From 1 up the three-decimal string gets a km suffix, so 2.5 shows 2.500km.
                    text_dis.setText(str_dis + "km");
                }
            }
        }
    }
}
