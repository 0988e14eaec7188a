/*
 * Fills one school activity row from a list bean: title, creation time, a status label, a subject
 * tag and an optional image. Times arrive as second counts in strings and are multiplied by 1000
 * before they are formatted or compared with System.currentTimeMillis. The status comes from the
 * numeric state code combined with the current time. The image is loaded with Glide, and GIF URLs
 * keep their animation. Each bind writes every field, using blanks or hidden views for missing
 * values.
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
import com.renvovel.student.modules.main.vo.response.GetActivitySchoolDataListResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.StringUtils;

public class GetActivitySchoolDataListViewHolder extends BaseViewHolder<GetActivitySchoolDataListResponse.DataBean.ListBean> {
   TextView tv_title=$(R.id.tv_title);
   TextView tv_state=$(R.id.tv_state);
   TextView tv_action_time=$(R.id.tv_action_time);
   ImageView image_action=$(R.id.image_action);
    TextView tv_action_type=$(R.id.tv_action_type);
    Context context;

    public GetActivitySchoolDataListViewHolder(ViewGroup parent, @LayoutRes int res,Context context) {
        super(parent, res);
      this.context=context;
    }

    @Override
    public void setData(GetActivitySchoolDataListResponse.DataBean.ListBean listBean) {
        super.setData(listBean);
        // Writing an empty string instead of skipping keeps a reused holder from showing the last
        // row's title.
        if(!StringUtils.isEmpty(listBean.getTitle())){
            tv_title.setText(listBean.getTitle());
        }else{
            tv_title.setText("");
        }
        if(!StringUtils.isEmpty(listBean.getCreate_time())){
            // Seconds to milliseconds: "1500" becomes 1500000 before formatting.
            long time=StringUtils.parseLong(listBean.getCreate_time())*1000;
            tv_action_time.setText(CommonUtils.parseDateTime6(time));
        }else{
            tv_action_time.setText("");
        }
        // State 2 depends on time: before start_time it shows "未开始", after end_time "已结束", and
        // otherwise "进行中". With start "1000" and end "2000", a clock of 1500000 ms reads "进行中".
        // State 1 shows "已结束" once end_time has passed and "未发布" before that. State 3 is always
        // "已结束", and any other code falls to orange "未开始".
        int state=StringUtils.parseInt(listBean.getState());
        if(state==2){
            if(System.currentTimeMillis()<(StringUtils.parseLong(listBean.getStart_time())*1000)){
                tv_state.setText("未开始");
                tv_state.setTextColor(Color.parseColor("#409EFF"));
            }else{
                if(System.currentTimeMillis()>(StringUtils.parseLong(listBean.getEnd_time())*1000)){
                    tv_state.setText("已结束");
                    tv_state.setTextColor(Color.parseColor("#838D98"));
                }else{
                    tv_state.setText("进行中");
                    tv_state.setTextColor(Color.parseColor("#F56C6C"));
                }
            }

        }else if(state==1){
            if(System.currentTimeMillis()>(StringUtils.parseLong(listBean.getEnd_time())*1000)){
                tv_state.setText("已结束");
                tv_state.setTextColor(Color.parseColor("#838D98"));
            }else{
                tv_state.setText("未发布");
                tv_state.setTextColor(Color.parseColor("#409EFF"));
            }
        }else if(state==3){
            tv_state.setText("已结束");
            tv_state.setTextColor(Color.parseColor("#838D98"));
        }else{
            tv_state.setText("未开始");
            tv_state.setTextColor(Color.parseColor("#EC6537"));
        }

        // Only stype "1" and "2" set the tag; any other value leaves it empty.
        tv_action_type.setText("");
        tv_action_type.setBackgroundResource(0);
        // Text and background are cleared before this check because the holder may be reused from
        // a row that had a tag.
        if(!StringUtils.isEmpty(listBean.getStype())){
            if(listBean.getStype().equals("1")){
                tv_action_type.setBackgroundResource(R.drawable.test_round_music_blue);
                tv_action_type.setText("音乐");
                tv_action_type.setTextColor(Color.parseColor("#ff66f3"));
            }else  if(listBean.getStype().equals("2")){
                tv_action_type.setBackgroundResource(R.drawable.test_round_art_orange);
                tv_action_type.setText("美术");
                tv_action_type.setTextColor(Color.parseColor("#5699ff"));
            }

        }
        // An empty img_url hides the image. A non-empty one sets VISIBLE again because a recycled
        // holder may have been hidden.
        if(StringUtils.isEmpty(listBean.getImg_url())){
           image_action.setVisibility(View.GONE);
        }else{
            image_action.setVisibility(View.VISIBLE);
            // The test lowercases the URL, so "a/b.GIF" takes the GIF path. GIFs load animated
            // with no transform; other images load as bitmaps through GlideRoundTransform, built
            // with the stored context. Both cache all data on disk and share the same placeholder
            // and error images.
            if (listBean.getImg_url().toLowerCase().endsWith(".gif")) {
                Glide.with(getContext()).load(listBean.getImg_url()).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new).into(image_action);
            } else {
                Glide.with(getContext()).load(listBean.getImg_url()).asBitmap().transform(new GlideRoundTransform(context,6)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_loading_new).error(R.mipmap.image_load_failure_new).into(image_action);
            }
        }
    }
}
