/*
 * Binds one activity entry into a list row: its title, start date, stage label and color, subject
 * badge, and cover image. A missing title or date gives empty text, and with no image URL the
 * cover view is hidden. GIF covers load as animations, and other images load as bitmaps with
 * rounded corners.
 */
package com.renvovel.student.modules.archive.holders;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.GlideRoundTransform;
import com.renvovel.student.modules.archive.beans.ZoneActivityBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

public class ZoneActivityViewHolder extends BaseViewHolder<ZoneActivityBean> {
    TextView tv_title=$(R.id.tv_title);
    TextView tv_state=$(R.id.tv_state);
    TextView tv_action_time=$(R.id.tv_action_time);
    ImageView image_action=$(R.id.image_action);
    TextView tv_action_type=$(R.id.tv_action_type);
    /**
     * Kept for the rounded-corner transform below; the constructor caller supplies it.
     */
    Context context;
    public ZoneActivityViewHolder(ViewGroup parent, @LayoutRes int res, Context context) {
        super(parent, res);
        this.context=context;
    }

    @Override
    public void setData(ZoneActivityBean data) {
        super.setData(data);
            // Empty text is set rather than skipped, so a reused row never keeps an earlier title.
            if(!StringUtils.isEmpty(data.title)){
                tv_title.setText(data.title);
            } else {
                tv_title.setText("");
            }
            if (!StringUtils.isEmpty(data.stime)) {
                // stime is in seconds and is scaled to milliseconds, e.g. "1600000000" becomes
                // 1600000000000.
                long start_date=StringUtils.parseLong(data.stime) * 1000;
                tv_action_time.setText("活动日期："+ CommonUtils.parseDateTime6(start_date));
            } else {
                tv_action_time.setText("");
            }
        // Stages 2, 1 and 3 map to running, not started and ended. Any other value shows "未发布" in
        // the accent color.
        int stage = StringUtils.parseInt(data.stage);
            if (stage==2) {
                tv_state.setText("进行中");
                tv_state.setTextColor(Color.parseColor("#F1A63C"));
            } else if(stage==1){
                tv_state.setText("未开始");
                tv_state.setTextColor(Color.parseColor("#C5C5C5"));
            } else if(stage==3){
                tv_state.setText("已结束");
                tv_state.setTextColor(Color.parseColor("#C5C5C5"));
            }else{
                tv_state.setText("未发布");
                tv_state.setTextColor(Color.parseColor("#EC6537"));
            }
            // Only "1" and "2" restyle the badge; other values, or an empty stype, leave the badge
            // as it was last bound.
            if(!StringUtils.isEmpty(data.stype)){
                String tx_red="";
                if(data.stype.equals("1")){
                    tx_red="#ff66f3";
                    tv_action_type.setBackgroundResource(R.drawable.test_round_music_blue);
                    tv_action_type.setText("音乐");
                    tv_action_type.setTextColor(Color.parseColor(tx_red));
                }else if(data.stype.equals("2")){
                    tx_red="#5699ff";
                    tv_action_type.setBackgroundResource(R.drawable.test_round_art_orange);
                    tv_action_type.setText("美术");
                    tv_action_type.setTextColor(Color.parseColor(tx_red));
                }
            }
        // With no URL, the view is hidden and no load starts.
        if (StringUtils.isEmpty(data.img_url)) {
            image_action.setVisibility(View.GONE);
        } else {
            image_action.setVisibility(View.VISIBLE);
            // The extension check ignores case, so ".GIF" also matches. GIFs load animated with no
            // rounding, while everything else takes the bitmap path with rounded corners.
            if (data.img_url.toLowerCase().endsWith(".gif")) {
                Glide.with(getContext()).load(data.img_url).asGif().
                        diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new).into(image_action);
            } else {
                // Both paths share the same loading and failure placeholders and cache all
                // variants on disk.
                Glide.with(getContext())
                        .load(data.img_url)
                        .asBitmap()
                        .transform(new GlideRoundTransform(context, 6))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.image_loading_new)
                        .error(R.mipmap.image_load_failure_new)
                        .into(image_action);
            }

        }
    }
}
