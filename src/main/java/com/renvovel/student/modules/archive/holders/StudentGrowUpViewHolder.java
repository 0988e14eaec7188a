/*
 * Binds one entry of a student's growth timeline into a list row and picks its layout from the
 * entry's rt_type. setData first fills the parts every row shares, the time and the subject badge.
 * It then hides every type-specific block and resets the progress widgets, so a reused row keeps
 * nothing from its last entry. Last, it shows and fills only the block for this entry's type.
 * Photo entries build a URL list that a tap hands to gotoPop for a full-screen browser, while
 * video entries launch VideoActivity.
 */
package com.renvovel.student.modules.archive.holders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.renvovel.student.R;
import com.renvovel.student.common.views.MultiImageView;
import com.renvovel.student.modules.archive.beans.StudentGrowUpBean;
import com.renvovel.student.modules.archive.widget.VideoActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.GlideImageEngine;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;

public class StudentGrowUpViewHolder extends BaseViewHolder<StudentGrowUpBean> {

    private int type;
    public StudentGrowUpViewHolder(ViewGroup parent, int res, int type) {
        super(parent, res);
        this.type=type;
    }
    /**
     * These field initializers call $ on the item view. Java runs them right after super(parent,
     * res) returns, so the view already exists when each lookup runs.
     */
    LinearLayout ll_pic_type = $(R.id.ll_pic_type);//动态类型（照片）
    LinearLayout ll_chuqin_type = $(R.id.ll_chuqin_type);//动态类型（出勤）
    LinearLayout ll_score_type=$(R.id.ll_score_type);//得分类型
    LinearLayout ll_practice_type=$(R.id.ll_practice_type);//考试、作业、练习类型

    TextView tv_content = $(R.id.tv_content);

    ImageView image_chuqin=$(R.id.image_chuqin);//出勤状态图片
    TextView text_state=$(R.id.text_state);//出勤状态文字
    TextView text_chuqin_course=$(R.id.text_chuqin_course);//出勤课次
    TextView text_chuqin_teacher=$(R.id.text_chuqin_teacher);//考勤老师
    TextView text_chuqin_time=$(R.id.text_chuqin_time);//上课时间


    TextView image_type =$(R.id.image_type);
    TextView tv_time =$(R.id.tv_time);
    TextView tv_tag =$(R.id.tv_tag);//学生动态类型

    //得分类型
    TextView tv_score=$(R.id.tv_score);
    TextView progress_percent=$(R.id.progress_percent);
    ProgressBar dp_progress = $(R.id.dp_progress);

    TextView practice_name=$(R.id.practice_name);//练习的综合段、小段名称
    TextView accuracy_num=$(R.id.accuracy_num);//准确率

    //晒一晒类型
    MultiImageView multiImageView = $(R.id.multiImageView);
    ImageView image_video = $(R.id.image_video);
    FrameLayout fl_video = $(R.id.fl_video);
    ImageView image_chuangguan=$(R.id.image_chuangguan);
    TextView tv_defen=$(R.id.tv_defen);
    LinearLayout ll_activity_info=$(R.id.ll_activity_info);//活动、标签信息
    TextView tv_activity_is=$(R.id.tv_activity_is);
    TextView tv_activity_tag=$(R.id.tv_activity_tag);
    TextView tv_del=$(R.id.tv_del);

    //多图预览类型
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    /**
     * Image loader given to the browser in gotoPop, together with the transform, indicator and
     * orientation settings above; each holder creates its own instance.
     */
    private ImageEngine imageEngine = new GlideImageEngine();
    @Override
    public void setData(StudentGrowUpBean data) {
        super.setData(data);
        // create_time is in seconds and is scaled to milliseconds before formatting, e.g.
        // "1500000000" becomes 1500000000000.
        String date_str = CommonUtils.parseDateTime6(StringUtils.parseLong(data.create_time)*1000);
        tv_time.setText(date_str);
        // Only "1", "2" and "3" restyle the badge; the switch has no default, so any other
        // non-empty value keeps the badge as last bound. The empty branch below sets only the
        // text, not the background or color.
        if(!StringUtils.isEmpty(data.stype)){
            String tx_red="";
            switch (data.stype){
                case "1"://音乐
                    tx_red="#ff66f3";
                    image_type.setBackgroundResource(R.drawable.test_round_music_blue);
                    image_type.setText("音乐");
                    image_type.setTextColor(Color.parseColor(tx_red));
                    break;
                case "2"://美术
                    tx_red="#5699ff";
                    image_type.setBackgroundResource(R.drawable.test_round_art_orange);
                    image_type.setText("美术");
                    image_type.setTextColor(Color.parseColor(tx_red));
                    break;
                case "3"://综合
                    tx_red="#f1a63c";
                    image_type.setBackgroundResource(R.drawable.test_round_zonghe_green);
                    image_type.setText("综合");
                    image_type.setTextColor(Color.parseColor(tx_red));
                    break;
            }
        }else{
            image_type.setText("暂无");
        }

        // Rows are reused across entries of different types, so every optional block is hidden
        // first; without this, a row that last showed photos would still show them under an
        // attendance entry.
        ll_pic_type.setVisibility(View.GONE);
        ll_chuqin_type.setVisibility(View.GONE);
        ll_score_type.setVisibility(View.GONE);
        ll_practice_type.setVisibility(View.GONE);

        multiImageView.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        image_chuangguan.setVisibility(View.GONE);
        ll_activity_info.setVisibility(View.GONE);
        tv_del.setVisibility(View.GONE);
        //得分状态下进度条的初始值
        dp_progress.setVisibility(View.GONE);
        // Neutral progress defaults; the score, homework and review cases overwrite them, and the
        // other cases leave them hidden.
        progress_percent.setText("0%");
        tv_score.setText("准确率");
        dp_progress.setMax(0);
        dp_progress.setProgress(0);

        // Case 6 recolors practice_name, so black is restored here for every other type.
        practice_name.setTextColor(ContextCompat.getColor(getContext(),R.color.black));
        accuracy_num.setVisibility(View.GONE);

        // Values 1 to 7 each reveal one block; any other value leaves only the time, badge and tag
        // text as set above.
        switch (data.rt_type) {
            case 1://学生动态
                tv_tag.setText("学生档案");
                // The "来自老师" label shows only when admin_id is non-empty and not "0".
                if(!StringUtils.isEmpty(data.admin_id)&&!data.admin_id.equals("0")){
                    tv_del.setVisibility(View.VISIBLE);
                    tv_del.setText("来自老师");
                }else{
                    tv_del.setVisibility(View.GONE);
                }
                // The activity row appears when either an activity id or a tag name exists; the
                // two checks below then set each inner view on its own.
                if(data.getActivity_id()!=0||!StringUtils.isEmpty(data.tag_name)){
                    ll_activity_info.setVisibility(View.VISIBLE);
                }

                if(data.getActivity_id()!=0){
                    tv_activity_is.setVisibility(View.VISIBLE);
                }else{
                    tv_activity_is.setVisibility(View.GONE);
                }

                if(!StringUtils.isEmpty(data.tag_name)){
                    tv_activity_tag.setText(data.tag_name);
                }else{
                    tv_activity_tag.setText("");
                }
                ll_pic_type.setVisibility(View.VISIBLE);
                if (StringUtils.isEmpty(data.contents)) {
                    tv_content.setVisibility(View.GONE);
                } else {
                    tv_content.setText(data.contents);
                    tv_content.setVisibility(View.VISIBLE);
                }
                multiImageView.setVisibility(View.GONE);
                fl_video.setVisibility(View.GONE);
                // Stays null when img_arr is empty, which the tap listener below checks for.
                ArrayList<String> imagesList =null;
                // The video layout needs a URL ending in ".mp4", case-insensitively (e.g.
                // "clip.MP4" matches); any other video value falls through to the image grid.
                if (!StringUtils.isEmpty(data.getVideo())&&data.getVideo().toLowerCase().endsWith(".mp4")) {
                    fl_video.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(data.img_arr)) {
                        String[] imgs = data.img_arr.split(",");
                        imagesList = new ArrayList<>();
                        for (String img : imgs) {
                            imagesList.add(img);
                        }
                        // The first comma-separated URL serves as the video cover, e.g.
                        // "a.jpg,b.jpg" gives "a.jpg".
                        String url = imagesList.get(0);
                        Glide.with(getContext())
                                .load(url)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(image_video);
                    } else {
                        // Clearing cancels any load still pending for this reused view, so an
                        // earlier cover cannot appear late.
                        Glide.clear(image_video);
                        image_video.setImageDrawable(null);
                    }

                    // The tap passes the whole raw img_arr string, not just the cover, along with
                    // the video URL.
                    image_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            intent.putExtra("image_url", data.img_arr);
                            intent.putExtra("video_url", data.getVideo());
                            getContext().startActivity(intent);
                        }
                    });
                } else {
                    if (!StringUtils.isEmpty(data.img_arr)) {
                        String[] imgs = data.img_arr.split(",");
                        imagesList = new ArrayList<>();
                        for (String img : imgs) {
                            imagesList.add(img);
                        }
                        multiImageView.setList(imagesList);
                        multiImageView.setVisibility(View.VISIBLE);
                    }
                }
                // The lambda-style capture needs an effectively final variable, and imagesList is
                // assigned in several branches, hence this copy. The listener is set in both
                // branches, though the grid is hidden in the video branch.
                ArrayList<String> finalImageList = imagesList;
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Ignores taps when no image list was built, so gotoPop never gets a null
                        // or empty list.
                        if (finalImageList != null && finalImageList.size() > 0) {
                            gotoPop(getContext(), (ImageView) view, finalImageList, position);
                        }
                    }
                });
                break;


            case 2:
                tv_tag.setText("出勤记录");
                // class_time is also in seconds and becomes milliseconds for the date-only format.
                String time_str = CommonUtils.parseDateTimeYMD(StringUtils.parseLong(data.class_time)*1000);
                ll_chuqin_type.setVisibility(View.VISIBLE);
                // Only states 1 and 0 set the label and icon; any other value keeps what the
                // reused row showed before.
                if(data.state==1){
                    text_state.setText("已出勤");
                    text_state.setTextColor(Color.parseColor("#3DD8C2"));
                    image_chuqin.setBackgroundResource(R.mipmap.image_chuqin);
                }else if(data.state==0){
                    text_state.setText("未出勤");
                    text_state.setTextColor(Color.parseColor("#FB8091"));
                    image_chuqin.setBackgroundResource(R.mipmap.image_weichuqin);
                }
                // For example, course 3 shows "课程：第3节课".
                text_chuqin_course.setText("课程："+"第"+data.course+"节课");
                if(!StringUtils.isEmpty(data.teacher_name)){
                    text_chuqin_teacher.setText("考勤老师："+data.teacher_name);
                }else{
                    text_chuqin_teacher.setText("考勤老师：");
                }

                text_chuqin_time.setText("上课时间："+time_str);

                break;
            case 3:
                tv_tag.setText("得分记录");
                ll_score_type.setVisibility(View.VISIBLE);

                SpannableString spannableString=new SpannableString("请前往学业档案查看打分详情");
                // The span covers indices 3 up to 7, end exclusive, so the four characters "学业档案"
                // are colored.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3EA7E5")),3,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_defen.setText(spannableString);
                break;
            case 4://考试记录
                tv_tag.setText("考试记录-"+data.tag_name);
                ll_practice_type.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                dp_progress.setVisibility(View.VISIBLE);
                practice_name.setText(data.exam_name);
                // The score string is parsed as a double and truncated, e.g. "87.6" shows "87分"
                // and sets progress 87.
                progress_percent.setText((int)(StringUtils.parseDouble(data.score))+"分");
                tv_score.setText("总得分");
                // A total of zero or less falls back to a maximum of 100, so progress is never
                // drawn against a max of 0.
                if(data.total_score<=0){
                    dp_progress.setMax(100);
                }else{
                    dp_progress.setMax(data.total_score);
                }

                dp_progress.setProgress((int) StringUtils.parseDouble(data.score));
                break;
            case 5://作业记录
                tv_tag.setText("作业记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                practice_name.setText(data.name);
                progress_percent.setText((int)(StringUtils.parseDouble(data.score))+"分");
                tv_score.setText("总得分");
                // Same fallback as the exam case, using the homework total as the maximum.
                if(data.homework_total_score<=0){
                    dp_progress.setMax(100);
                }else{
                    dp_progress.setMax(data.homework_total_score);
                }
                dp_progress.setProgress((int) StringUtils.parseDouble(data.score));
                getNumList(data);
                break;
            case 6://练习记录
                tv_tag.setText("练习记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.GONE);
                accuracy_num.setVisibility(View.VISIBLE);
                practice_name.setTextColor(Color.parseColor("#4a4a4a"));
                // With title "abc" and level 3, content is "\"abc\"3关 ". The span runs from
                // title.length() 5 to 5+2=7, coloring only "3关" and leaving the trailing space
                // plain.
                String content = "\""+data.title+"\""+data.level+"关 ";
                SpannableString spannable=new SpannableString(content);
                String title ="\""+data.title+"\"";
                String level=data.level+"关";
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.test_item_option_bg)), title.length(),title.length()+level.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                practice_name.setText(spannable);
                accuracy_num.setText("准确率:"+data.accuracy+"%");
                tv_score.setText("准确率");
                // Practice types 8 to 13 each pick a badge image; any other type hides the badge
                // made visible above.
                switch (data.type){
                    case 8:image_chuangguan.setBackgroundResource(R.mipmap.image_yichuidingying);break;
                    case 9:image_chuangguan.setBackgroundResource(R.mipmap.image_shensishulv);break;
                    case 10:image_chuangguan.setBackgroundResource(R.mipmap.image_caicaicai);break;
                    case 11:image_chuangguan.setBackgroundResource(R.mipmap.image_zhaoguanlian);break;
                    case 12:image_chuangguan.setBackgroundResource(R.mipmap.image_yanchangdashi);break;
                    case 13:image_chuangguan.setBackgroundResource(R.mipmap.image_jiezoudaren);break;
                    default:image_chuangguan.setVisibility(View.GONE);break;
                }
                break;
            case 7:
                tv_tag.setText("复习记录");
                ll_practice_type.setVisibility(View.VISIBLE);
                dp_progress.setVisibility(View.VISIBLE);
                image_chuangguan.setVisibility(View.GONE);
                practice_name.setText("进行了复习练习，题量"+data.review_question_num+"题");
                // Accuracy is a whole percentage, used both as the label text and as progress out
                // of a fixed 100.
                progress_percent.setText(data.accuracy+"%");
                tv_score.setText("准确率");
                dp_progress.setMax(100);
                dp_progress.setProgress(data.accuracy);
                break;
        }
    }

    /**
     * Opens the full-screen browser on the tapped index, using the tapped view as the origin of
     * the opening transition.
     */
    private void gotoPop(Context context, ImageView view, ArrayList<String> imagesList, int postion) {
        MNImageBrowser.with(context)
                .setTransformType(transformType)
                .setIndicatorType(indicatorType)
                .setIndicatorHide(false)
                .setCustomShadeView(null)
                .setCurrentPosition(postion)
                .setImageEngine(imageEngine)
                .setImageList(imagesList)
                .setScreenOrientationType(screenOrientationType)
                .show(view);
    }

    private void getNumList(StudentGrowUpBean data) {
    }
}
