/*
 * Binds one of the student's own posted activities into a list row, showing its post time, review
 * state, remark, category label and either a video cover or an image grid. setData fills every
 * view from the bean and wires three click paths: the video cover opens VideoActivity, a grid
 * image opens a full-screen image browser through gotoPop, and the republish button posts an
 * AgainPublishEvent on the shared bus. The image browser settings are instance fields, so the
 * owner can change them before a tap. Both media containers are hidden at the start of each bind,
 * so a recycled row never shows the previous item's media.
 */
package com.renvovel.student.modules.archive.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CommentsView;
import com.renvovel.student.common.views.GlideRoundTransform;
import com.renvovel.student.common.views.LikesView;
import com.renvovel.student.common.views.MultiImageView;
import com.renvovel.student.event.AgainPublishEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.modules.archive.vo.GetMyActivityResponse;
import com.renvovel.student.modules.archive.widget.VideoActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.GlideImageEngine;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;

public class GetMyActivityViewHolder extends BaseViewHolder<GetMyActivityResponse.DataBean.ListBean> {

    MultiImageView multiImageView;
    LikesView likeImageView;
    CommentsView commentImageView;
    TextView tv_comment;
    TextView content;
    LinearLayout ll_comment;
    View line1;
    TextView tv_time;
    TextView image_type;
    TextView tv_good;
    TextView tv_again_publish;
    LinearLayout ll_like, ll_comment_num;
    ImageView image_support;
    TextView tv_state;
    ImageView image_jiantou;
    ImageView tv_delete;
    FrameLayout fl_video;
    ImageView image_video;
    LinearLayout ll_zone;
    ImageView iv_unpass;

    /**
     * Passed unchanged into AgainPublishEvent so the receiver can tell which list the republish
     * tap came from.
     */
    int type;
    public Context context;

    public GetMyActivityViewHolder(ViewGroup parent, @LayoutRes int res, int type, Context context) {
        super(parent, res);

        this.type = type;
        this.context = context;
        multiImageView = $(R.id.multiImageView);
        likeImageView = $(R.id.likeImageView);
        commentImageView = $(R.id.commentImageView);
        tv_comment = $(R.id.tv_comment);
        content = $(R.id.content);
        ll_comment = $(R.id.ll_comment);
        line1 = $(R.id.line1);
        tv_time = $(R.id.tv_time);
        image_type = $(R.id.image_type);
        tv_comment = $(R.id.tv_comment);
        tv_good = $(R.id.tv_good);
        tv_again_publish = $(R.id.tv_again_publish);
        ll_like = $(R.id.ll_like);
        ll_comment_num = $(R.id.ll_comment_num);
        image_support = $(R.id.image_support);
        tv_state = $(R.id.tv_state);
        image_jiantou = $(R.id.image_jiantou);
        tv_delete = $(R.id.tv_delete);
        fl_video = $(R.id.fl_video);
        image_video = $(R.id.image_video);
        ll_zone = $(R.id.ll_zone);
        iv_unpass = $(R.id.iv_unpass);

    }

    /**
     * Rebuilt on every bind as a copy of the bound item's image URLs, and read by the grid click
     * listener when it opens the image browser.
     */
    private ArrayList<String> imageList;

    /**
     * Public so the owner can replace it before a tap; gotoPop reads it each time the browser
     * opens.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    //图片指示器样式
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    //屏幕方向
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    //图片加载引擎
    private ImageEngine imageEngine = new GlideImageEngine();

    @Override
    public void setData(final GetMyActivityResponse.DataBean.ListBean data) {
        super.setData(data);

        // The create time is in seconds and is scaled to milliseconds before formatting. For
        // example, "60" becomes the string "60000", which is parsed back to 60000 for
        // timestampt3Date.
        if (!StringUtils.isEmpty(data.getCreate_time())) {
            String startTime = 1000 * StringUtils.parseLong(data.getCreate_time()) + "";
            String s = CommonUtils.timestampt3Date(StringUtils.parseLong(startTime));
            tv_time.setText(s);
        }

        // Expects a non-null state. "1" (under review) and "2" (approved) hide both the republish
        // button and the rejection mark. Any other value counts as rejected and shows both.
        if (data.getState().equals("1")) {
            tv_state.setText("审核中");
            tv_state.setTextColor(Color.parseColor("#F1A63C"));
            tv_again_publish.setVisibility(View.GONE);
            iv_unpass.setVisibility(View.GONE);
        } else if (data.getState().equals("2")) {

            tv_state.setText("审核通过");
            tv_state.setTextColor(Color.parseColor("#69D75F"));
            tv_again_publish.setVisibility(View.GONE);
            iv_unpass.setVisibility(View.GONE);
        } else {
            tv_state.setText("审核未通过");
            tv_state.setTextColor(Color.parseColor("#F56C6C"));
            tv_again_publish.setVisibility(View.VISIBLE);
            iv_unpass.setVisibility(View.VISIBLE);
        }


        if (StringUtils.isEmpty(data.getRemark())) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(data.getRemark());
        }

        // Only "1" (music) and "2" (art) restyle the category label. Any other non-empty value,
        // and an empty one, leaves the label as it was last set.
        if (!StringUtils.isEmpty(data.getStype())) {

            if (data.getStype().equals("1")) {
                image_type.setBackgroundResource(R.drawable.test_round_music_blue);
                image_type.setText("音乐");
                image_type.setTextColor(Color.parseColor("#ff66f3"));
            } else if (data.getStype().equals("2")) {
                image_type.setBackgroundResource(R.drawable.test_round_art_orange);
                image_type.setText("美术");
                image_type.setTextColor(Color.parseColor("#5699ff"));
            }

        }


        // Both media views are hidden first and only one is shown again, so a recycled row does
        // not keep the last item's video or grid.
        multiImageView.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        // The video branch is taken only for a non-empty URL that ends in ".mp4" in any letter
        // case. Any other URL falls through to the image grid.
        if (!StringUtils.isEmpty(data.getVideo_url()) && data.getVideo_url().toLowerCase().endsWith(".mp4")) {
            fl_video.setVisibility(View.VISIBLE);

            // The first image in the list is used as the video cover, with a radius of 6 in
            // GlideRoundTransform. With no images, the cover keeps whatever it last showed.
            if (data.getImage_list() != null && data.getImage_list().size() > 0) {
                Glide.with(getContext()).load(data.getImage_list().get(0)).asBitmap().transform(new GlideRoundTransform(context, 6)).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_video);
            }

            image_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("video_url", data.getVideo_url());
                    getContext().startActivity(intent);
                }
            });
        } else {
            multiImageView.setList(data.getImage_list());
            multiImageView.setVisibility(View.VISIBLE);
            imageList = new ArrayList<>();

            // The null check is part of the loop condition, so a null image list leaves imageList
            // empty instead of throwing.
            for (int i = 0; data.getImage_list() != null && i < data.getImage_list().size(); i++) {
                imageList.add(data.getImage_list().get(i));
            }
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // The browser opens only when the bound item has at least one image. It opens
                    // at the tapped position in imageList.
                    if (data.getImage_list() != null && data.getImage_list().size() > 0) {
                        gotoPop(getContext(), (ImageView) view, imageList, position);
                    }
                }
            });
        }

        tv_again_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The adapter position is read when the tap happens, not at bind time, so it stays
                // correct after rows above it are inserted or removed.
                BusProvider.getBusInstance().post(new AgainPublishEvent(type, getAdapterPosition()));


            }
        });


    }

    /**
     * Builds an MNImageBrowser from the transform, indicator, orientation and engine fields, with
     * the indicator kept visible and no custom shade. show(view) starts the browser from the
     * tapped thumbnail.
     */
    private void gotoPop(Context context, ImageView view, ArrayList<String> imageList, int position) {
        //开始配置ImageBrowser
        MNImageBrowser.with(context)
                //页面切换效果
                .setTransformType(transformType)
                //指示器样式
                .setIndicatorType(indicatorType)
                //指示器是否隐藏
                .setIndicatorHide(false)
                //设置自定义遮盖
                .setCustomShadeView(null)
                //当前位置
                .setCurrentPosition(position)
                //图片加载引擎
                .setImageEngine(imageEngine)
                //图片数据集合
                .setImageList(imageList)
                //屏幕方向
                .setScreenOrientationType(screenOrientationType)
                //开始显示
                .show(view);
    }
}
