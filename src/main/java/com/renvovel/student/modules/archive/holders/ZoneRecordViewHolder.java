/*
 * Binds one ZoneBean record into a list row. When the record's source is 1, setData shows only its
 * title. Otherwise it shows a full post: a type label and badge, the author name, text, time,
 * either a video thumbnail or an image grid, likes and comments. It then wires the click handlers.
 * Most taps do nothing locally; they post events on the shared bus carrying the holder's `type`
 * and the row's adapter position, so handlers elsewhere decide what happens. Image taps open a
 * full-screen browser through gotoPop, which uses the public config fields and a Glide-based
 * engine. In the full-post branch, setData first hides or clears the media, divider, like and
 * comment views before showing those the record needs.
 */
package com.renvovel.student.modules.archive.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.common.views.CommentsView;
import com.renvovel.student.common.views.GlideRoundTransform;
import com.renvovel.student.common.views.LikesView;
import com.renvovel.student.common.views.MultiImageView;
import com.renvovel.student.event.AgainPublishEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.GrewUpCommintEvent;
import com.renvovel.student.event.GrewUpCommintReplayEvent;
import com.renvovel.student.event.GrewUpDelCommintEvent;
import com.renvovel.student.event.GrewUpToInformationEvent;
import com.renvovel.student.event.SupportEvent;
import com.renvovel.student.modules.archive.beans.CommentsBean;
import com.renvovel.student.modules.archive.beans.ZoneBean;
import com.renvovel.student.modules.archive.beans.ZoneSupportBean;
import com.renvovel.student.modules.archive.event.DelZoneEvent;
import com.renvovel.student.modules.archive.widget.ActionDetailActivity;
import com.renvovel.student.modules.archive.widget.VideoActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.GlideImageEngine;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;

public class ZoneRecordViewHolder extends BaseViewHolder<ZoneBean> {

    /**
     * Only used for the rounded-corner Glide transform; starting activities and Glide.with use the
     * base holder's getContext() instead.
     */
    public Context context;

    MultiImageView multiImageView;
    LikesView likeImageView;
    CommentsView commentImageView;
    TextView tv_comment;
    TextView content;
    LinearLayout ll_comment;
    View line1;
    TextView tv_time;
    TextView tv_type;

    TextView image_type;
    TextView tv_good;
    TextView tv_again_publish;
    LinearLayout ll_like;
    LinearLayout ll_comment_num;
    ImageView image_support;
    TextView tv_name;
    ImageView image_jiantou;
    ImageView tv_delete;
    FrameLayout fl_video;
    ImageView image_video;
    LinearLayout ll_zone;
    /**
     * Fixed for the life of the holder. It decides whether the author name can show, and it is the
     * first argument of every event this holder posts.
     */
    int type;


    /**
     * Inflates res through the base holder, then looks up each child by id with $. The layout must
     * contain all of these ids, because setData uses every field without null checks.
     */
    public ZoneRecordViewHolder(ViewGroup parent, @LayoutRes int res, int type,Context context) {
        super(parent, res);
        this.type=type;
        this.context=context;
        multiImageView = $(R.id.multiImageView);
        likeImageView = $(R.id.likeImageView);
        commentImageView = $(R.id.commentImageView);
        tv_comment = $(R.id.tv_comment);
        content = $(R.id.content);
        ll_comment = $(R.id.ll_comment);
        line1 = $(R.id.line1);
        tv_time = $(R.id.tv_time);
        tv_type = $(R.id.tv_type);
        image_type = $(R.id.image_type);
        tv_comment = $(R.id.tv_comment);
        tv_good = $(R.id.tv_good);
        tv_again_publish = $(R.id.tv_again_publish);
        ll_like = $(R.id.ll_like);
        ll_comment_num = $(R.id.ll_comment_num);
        image_support = $(R.id.image_support);
        tv_name = $(R.id.tv_name);
        image_jiantou = $(R.id.image_jiantou);
        tv_delete = $(R.id.tv_delete);
        fl_video = $(R.id.fl_video);
        image_video = $(R.id.image_video);
        ll_zone = $(R.id.ll_zone);

    }


    @Override
    public void setData(final ZoneBean data) {
        super.setData(data);
        // The title-only branch clears the name's click listener because the full-post branch sets
        // one, and a recycled row would otherwise keep a profile handler. The delete and
        // re-publish listeners below are set in both branches.
        if (data.getSource() == 1) {
            ll_zone.setVisibility(View.GONE);
            tv_type.setVisibility(View.GONE);
            tv_name.setVisibility(View.VISIBLE);
            tv_name.setText(data.getTitle());
            tv_name.setOnClickListener(null);
        } else {

            ll_zone.setVisibility(View.VISIBLE);
            // A non-empty tag name is used as it stands. Otherwise the label is built as a type
            // prefix plus a sub-type word. For example, an empty tag with type "1" and sub_type
            // "2" gives the type-1 prefix followed by the sub-type-2 word. Unknown codes append
            // nothing, which can leave the label empty.
            StringBuffer sb = new StringBuffer();
            if (!StringUtils.isEmpty(data.getTag_name())) {
                sb.append(data.getTag_name());
            } else {
                if (!StringUtils.isEmpty(data.getType())) {
                    if (data.getType().equals("1")) {
                        sb.append("艺术欣赏-");
                    } else if (data.getType().equals("2")) {
                        sb.append("艺术特长-");
                    }
                }
                if (!StringUtils.isEmpty(data.getSub_type())) {
                    if (data.getSub_type().equals("1")) {
                        sb.append("音乐");
                    } else if (data.getSub_type().equals("2")) {
                        sb.append("美术");
                    }
                }
            }


            // The badge's background, text and colour are set only for sub-types "1" and "2"; for
            // any other value this code does not touch the badge.
            if (!StringUtils.isEmpty(data.getSub_type())) {
                if (data.getSub_type().equals("1")) {
                    image_type.setBackgroundResource(R.drawable.test_round_music_blue);
                    image_type.setText("音乐");
                    image_type.setTextColor(Color.parseColor("#ff66f3"));
                } else if (data.getSub_type().equals("2")) {
                    image_type.setBackgroundResource(R.drawable.test_round_art_orange);
                    image_type.setText("美术");
                    image_type.setTextColor(Color.parseColor("#5699ff"));
                }
            }
            tv_type.setVisibility(View.VISIBLE);
            tv_type.setText(sb.toString());
            // With holder type 3, 4 or 5 the author name is hidden whatever the record holds.
            if (type == 4 || type == 3 || type == 5) {
                tv_name.setVisibility(View.GONE);
            } else {
                // When the user name is empty, the name is hidden.
                if (!StringUtils.isEmpty(data.getUser_name())) {
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText(data.getUser_name());
                } else {
                    tv_name.setVisibility(View.GONE);
                }
            }

            // Only 0 shows the not-liked icon; any other value shows the liked one.
            if (data.getIs_support() == 0) {
                image_support.setBackgroundResource(R.mipmap.image_un_like);
            } else {
                image_support.setBackgroundResource(R.mipmap.image_is_like);
            }

            if (StringUtils.isEmpty(data.getContents())) {
                content.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.VISIBLE);
                content.setText(data.getContents());
            }
            // create_time is a string of seconds; it is parsed and multiplied by 1000 to
            // milliseconds before formatting, so "1500000000" becomes 1500000000000. When it is
            // empty, tv_time is left as it was.
            if (!StringUtils.isEmpty(data.getCreate_time())) {
                tv_time.setText(CommonUtils.timestampt3Date(StringUtils.parseLong(data.getCreate_time()) * 1000));
            }


            // Both media views start hidden so that at most one of them is shown below.
            multiImageView.setVisibility(View.GONE);
            fl_video.setVisibility(View.GONE);
            ArrayList<String> imageList = null;

            // A video is recognised only by a URL ending in ".mp4", in any letter case. img holds
            // comma-separated URLs, and only the first becomes the thumbnail, with corner radius
            // 6; for "a.jpg,b.jpg" that is "a.jpg". With an empty img no thumbnail is loaded, but
            // the tap handler is still set.
            if (!StringUtils.isEmpty(data.getVideo()) && data.getVideo().toLowerCase().endsWith(".mp4")) {
                fl_video.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(data.getImg())) {
                    String[] images = data.getImg().split(",");
                    imageList = new ArrayList<>();
                    for (String imageUrl : images) {
                        imageList.add(imageUrl);
                    }
                    String url = imageList.get(0);
                    Glide.with(getContext()).load(url).asBitmap().transform(new GlideRoundTransform(context, 6)).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_video);

                }
                image_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the raw comma-separated img string, not the parsed list, as
                        // "image_url", together with the video URL.
                        Intent intent = new Intent(getContext(), VideoActivity.class);
                        intent.putExtra("image_url", data.getImg());
                        intent.putExtra("video_url", data.getVideo());
                        getContext().startActivity(intent);
                    }
                });


            } else {
                // Without a video, each comma-separated URL goes into the grid, which is shown
                // only if img is non-empty.
                if (!StringUtils.isEmpty(data.getImg())) {
                    String[] images = data.getImg().split(",");
                    imageList = new ArrayList<>();
                    for (String imageUrl : images) {
                        imageList.add(imageUrl);
                    }
                    multiImageView.setList(imageList);
                    multiImageView.setVisibility(View.VISIBLE);
                }
            }
            // Copied to a final local so the listener can capture it. It stays null when there
            // were no images, hence the check before opening the browser.
            final ArrayList<String> finalImageList = imageList;
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (finalImageList != null && finalImageList.size() > 0) {
                        // The tapped grid cell is cast to ImageView and used as the origin view of
                        // the browser's opening transition.
                        gotoPop(getContext(), (ImageView) view, finalImageList, position);

                    }
                }
            });


            // The arrow, likes and comments start hidden and are shown again below only when their
            // lists have entries.
            image_jiantou.setVisibility(View.GONE);
            likeImageView.setVisibility(View.GONE);
            commentImageView.setVisibility(View.GONE);
            //分割线的显示
            line1.setVisibility(View.GONE);
            // The divider shows only when both the comment list and the support list are non-null
            // and non-empty.
            if (data.getComment() == null || data.getComment().size() <= 0 || data.getSupport() == null || data.getSupport().size() <= 0) {
                line1.setVisibility(View.GONE);
            } else {
                line1.setVisibility(View.VISIBLE);
            }

            // Cleared first, then set to the support count, so three supports show "3" and none
            // shows nothing.
            tv_good.setText("");
            if (data.getSupport() != null && data.getSupport().size() > 0) {
                image_jiantou.setVisibility(View.VISIBLE);
                likeImageView.setVisibility(View.VISIBLE);
                likeImageView.setList(data.getSupport());
                tv_good.setText(data.getSupport().size() + "");
            }


            // Taps on individual likers are received but do nothing.
            likeImageView.setListener(new LikesView.onItemClickListener() {
                @Override
                public void onItemClick(int position, ZoneSupportBean bean) {
                }
            });
            // Called after setList so the likes view redraws with the new list.
            likeImageView.notifyDataSetChanged();


            tv_comment.setText("");
            if (data.getComment() != null && data.getComment().size() > 0) {
                image_jiantou.setVisibility(View.VISIBLE);
                commentImageView.setVisibility(View.VISIBLE);
                commentImageView.setList(data.getComment());
                tv_comment.setText(data.getComment().size() + "");
            }


            commentImageView.setOnItemClickListener(new CommentsView.onItemClickListener() {
                @Override
                public void onItemClick(int position, CommentsBean bean, TextView view) {
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    // The event carries the comment and the vertical screen position (location[1])
                    // of the tapped comment's text view.
                    BusProvider.getBusInstance().post(new GrewUpCommintReplayEvent(type, getAdapterPosition(), location[1], bean));

                }

                @Override
                public void onItemDelClick(CommentsBean bean) {

                    // Only posts the event; the comment stays in the view until the data is
                    // rebound.
                    BusProvider.getBusInstance().post(new GrewUpDelCommintEvent(type, getAdapterPosition(), bean));
                    //删除评论
                }

                @Override
                public void onNameClick(CommentsBean bean, int position) {

                }
            });
            commentImageView.notifyDataSetChanged();

            ll_comment_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    // Like the reply event, but it uses the screen y of the comment-count area and
                    // names no comment.
                    BusProvider.getBusInstance().post(new GrewUpCommintEvent(type, getAdapterPosition(), location[1]));
                }
            });

            ll_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the record's current is_support value. The bean and icon are not
                    // changed here, so the icon updates only when setData runs again.
                    BusProvider.getBusInstance().post(new SupportEvent(type, getAdapterPosition(), data.getIs_support()));
                }
            });

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile event is posted only when the author's id string differs from
                    // the logged-in user id turned into a string. A null M_student_id would throw
                    // a NullPointerException here.
                    if (!data.getM_student_id().equals("" + AppContext.getLoginUserId())) {
                        String name = data.getUser_name();
                        String student_id = data.getM_student_id();
                        String school = data.getSchool_name();
                        String sex = data.getSex();
                        String img = data.getHead_img();
                        BusProvider.getBusInstance().post(new GrewUpToInformationEvent(type, name, student_id, school, sex, img));
                    }
                }
            });

        }

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With source 1 and holder type 3, the icon opens ActionDetailActivity. The record
                // id is parsed to an int under "action_id" in a Bundle, which is nested in the
                // intent as "bundle".
                if (data.getSource() == 1 && type == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("action_id", StringUtils.parseInt(data.getId()));
                    Intent intent2 = new Intent(getContext(), ActionDetailActivity.class);
                    intent2.putExtra("bundle", bundle);
                    getContext().startActivity(intent2);
                } else {
                    // Records whose admin id parses to non-zero are ignored. For the rest, only
                    // the author (the same string id comparison as the name tap) posts
                    // DelZoneEvent.
                    if (StringUtils.parseInt(data.getAdmin_id()) != 0) {
                        //是管理员设置的
                        return;
                    } else {
                        if (data.getM_student_id().equals("" + AppContext.getLoginUserId())) {
                            BusProvider.getBusInstance().post(new DelZoneEvent(type, getAdapterPosition()));
                        }
                    }
                }
            }
        });

        tv_again_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted for any record, with no ownership or source check.
                BusProvider.getBusInstance().post(new AgainPublishEvent(type, getAdapterPosition()));
            }
        });
    }


    //=============从此行之下，都是图片浏览器的东西=============
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    /**
     * These public fields are read each time gotoPop runs, so changing them affects browsers
     * opened later.
     */
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    //图片加载工具
    private ImageEngine imageEngine = new GlideImageEngine();


    /**
     * Opens the browser over the whole URL list, starting at position (the index of the tapped
     * image), with the indicator shown and no custom shade view.
     */
    private void gotoPop(Context context, ImageView imageView, ArrayList<String> mMNImageBeanList, int position) {
        MNImageBrowser.with(context)
                //转场动画
                .setTransformType(transformType)
                //指示器样式
                .setIndicatorType(indicatorType)
                //是否显示指示器
                .setIndicatorHide(false)
                //自定义蒙层加载的View
                .setCustomShadeView(null)
                //当前第几项
                .setCurrentPosition(position)
                //加载工具
                .setImageEngine(imageEngine)
                //图片数据
                .setImageList(mMNImageBeanList)
                //屏幕旋转类型
                .setScreenOrientationType(screenOrientationType)
                //imageView:起源动画View
                .show(imageView);
    }


}
