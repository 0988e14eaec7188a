/*
 * Shows one activity entry passed in the launching intent's "bundle" extra and leads on to joining
 * it or reading its reviews. initData reads huodong_flag. For 1 it fills the screen from a school
 * list bean, including the image, organiser, address and grade grid, and disables the join button
 * by state and time. For 2 or 3 it fills fewer views from an outside list bean and hides the
 * image, organiser and address rows. The click handlers set in initEvent read the fields initData
 * filled to build the bundle for the next screen. A PublishZoneEvent closes the screen.
 */
package com.renvovel.student.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.views.GlideRoundTransform;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.archive.adapter.ActivityJoinGradeAdapter;
import com.renvovel.student.modules.archive.beans.ArtActivityBean;
import com.renvovel.student.modules.archive.event.PublishZoneEvent;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;
import com.renvovel.student.modules.main.vo.response.GetActivitySchoolDataListResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.GlideImageEngine;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;

/**
 * @function: 美术、音乐特长详情
 */

public class ActionDetailActivity extends BaseActivity {

    /**
     * These view fields stay package-private so the binder in this package can assign and clear
     * them.
     */
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_join)
    TextView tv_join;
    @Bind(R.id.tv_join_detail)
    TextView tv_join_detail;
    @Bind(R.id.tv_action_title)
    TextView tv_action_title;
    @Bind(R.id.tv_action_time)
    TextView tv_action_time;
    @Bind(R.id.iv_action_img)
    ImageView iv_action_img;
    @Bind(R.id.image_place)
    ImageView image_place;
    @Bind(R.id.tv_action_content)
    TextView tv_action_content;
    @Bind(R.id.tv_action_unit)
    TextView tv_action_unit;
    @Bind(R.id.tv_action_address)
    TextView tv_action_address;
    @Bind(R.id.tv_action_date)
    TextView tv_action_date;
    @Bind(R.id.tv_jion_type)
    TextView tv_jion_type;
    @Bind(R.id.gv_classes)
    MyGridView gv_classes;
    @Bind(R.id.gv_grade)
    MyGridView gv_grade;
    @Bind(R.id.tv_action_limit)
    TextView tv_action_limit;
    @Bind(R.id.text_stype)
    TextView text_stype;
    @Bind(R.id.ll_classes)
    LinearLayout ll_classes;
    @Bind(R.id.ll_grade)
    LinearLayout ll_grade;//年级
    @Bind(R.id.ll_action_unit)
    LinearLayout ll_action_unit;
    @Bind(R.id.ll_action_address)
    LinearLayout ll_action_address;
    @Bind(R.id.fl_img)
    FrameLayout fl_img;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    private ArrayList<String> gradeList;
    /**
     * Copied from whichever bean was passed; both click handlers send it as "action_id".
     */
    private int action_id;
    /**
     * Set only when huodong_flag is 1, and datas_outside only when it is 2 or 3. The other stays
     * null, so every use must branch on huodong_flag first.
     */
    private GetActivitySchoolDataListResponse.DataBean.ListBean datas;
    private GetActivityOutsideDataListResponse.DataBean.ListBean datas_outside;
    private ArrayList<String> imageList;
    private int huodong_flag;//1:校内活动; 2:校外活动; 3:艺术特长
    /**
     * Both values are set only in the flag-1 branch, as milliseconds from the bean's seconds
     * strings create_time and update_time.
     */
    private long start_time;
    private long evaluation_upload_etime;
    private ArtActivityBean bean;
    /**
     * Kept as the raw string from the bean and parsed to an int only when the join button is
     * clicked.
     */
    private String action_stype;//1：音乐，2：美术


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将父容器是否接管主题（状态栏）属性设置为false，这样padding才生效
        mToolbar.setFitsSystemWindows(false);
    }

    /**
     * These three settings and imageEngine are passed to the image browser opened by tapping
     * iv_action_img.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private ImageEngine imageEngine = new GlideImageEngine();

    @Override
    protected void initData() {
        super.initData();
        imageList = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Bundle.getInt returns 0 for a missing key, which matches no branch.
        huodong_flag = bundle.getInt("huodong_flag");//1：校内活动  2:校外活动   3:艺术特长
        if (huodong_flag == 1) {
            toolbar_title.setText("校内活动");
            datas = (GetActivitySchoolDataListResponse.DataBean.ListBean) bundle.getSerializable("datas");
            action_id = datas.getId();
            ll_classes.setVisibility(View.GONE);
            gv_classes.setVisibility(View.GONE);
            ll_grade.setVisibility(View.VISIBLE);
            gv_grade.setVisibility(View.VISIBLE);
            tv_action_title.setText(datas.getTitle());
            text_stype.setVisibility(View.VISIBLE);
            action_stype = datas.getStype();
            // Any stype other than "1" gets the art badge, so "2", "0" or "" all show 美术.
            if (action_stype.equals("1")) {
                text_stype.setBackgroundResource(R.drawable.test_round_music_blue);
                text_stype.setText("音乐");
                text_stype.setTextColor(Color.parseColor("#ff66f3"));
            } else {
                text_stype.setBackgroundResource(R.drawable.test_round_art_orange);
                text_stype.setText("美术");
                text_stype.setTextColor(Color.parseColor("#5699ff"));
            }
            // create_time is seconds held in a string, so it is scaled to milliseconds before
            // formatting. For example, "120" becomes 120000.
            tv_action_time.setText(CommonUtils.parseDateTime6(1000L * StringUtils.parseLong(datas.getCreate_time())));
            tv_action_content.setText(datas.getContent());
            // Loads the image as a bitmap with corners rounded at radius 6 and a disk cache. It
            // shows the loading image until the load finishes, or the failure image if it fails.
            Glide.with(this).load(datas.getImg_url())
                    .asBitmap()
                    .transform(new GlideRoundTransform(this, 6))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_loading_new)
                    .error(R.mipmap.image_load_failure_new)
                    .into(iv_action_img);

            tv_action_unit.setText(datas.getOrganizer());
            tv_action_address.setText(datas.getAddress());


            evaluation_upload_etime = StringUtils.parseLong(datas.getUpdate_time()) * 1000;
            start_time = StringUtils.parseLong(datas.getCreate_time()) * 1000;

            tv_action_date.setText(CommonUtils.parseDateTime6(StringUtils.parseLong(datas.getStart_time()) * 1000) + " 至 " + CommonUtils.parseDateTime6(StringUtils.parseLong(datas.getEnd_time()) * 1000));

            gradeList = new ArrayList<>();
            // grades is a comma-separated list: "1,2,3" gives three grid cells. When it is empty,
            // the grade grid gets no adapter. The image browser opened from iv_action_img uses
            // the activity image instead.
            if (!StringUtils.isEmpty(datas.getImg_url())) {
                imageList.add(datas.getImg_url());
            }
            if (!StringUtils.isEmpty(datas.getGrades())) {
                String[] split = datas.getGrades().split(",");
                for (String str : split) {
                    gradeList.add(str);
                }
                gv_grade.setAdapter(new ActivityJoinGradeAdapter(this, gradeList));
            }
            // Multiplying the int 1000 by a long gives a long, so large second counts do not
            // overflow. This shows the same start-to-end range as tv_action_date.
            tv_action_limit.setText(CommonUtils.parseDateTime6(1000 * StringUtils.parseLong(datas.getStart_time())) + " 至 " + CommonUtils.parseDateTime6(1000 * StringUtils.parseLong(datas.getEnd_time())));
            long currentTime = System.currentTimeMillis();
            // Join stays usable only when state is "2" and now lies between start and end. With
            // start "100" and end "200", a time of 150000 ms keeps it, while 250000 ms greys it
            // out. This method only ever disables the button.
            if (datas.getState().equals("2")) {
                if (currentTime > (StringUtils.parseLong(datas.getEnd_time()) * 1000) || currentTime < (StringUtils.parseLong(datas.getStart_time()) * 1000)) {
                    tv_join.setBackgroundResource(R.drawable.bg_test_miss_answer_grey_press_20);
                    tv_join.setEnabled(false);
                }
            } else {
                tv_join.setBackgroundResource(R.drawable.bg_test_miss_answer_grey_press_20);
                tv_join.setEnabled(false);
            }

        } else if (huodong_flag == 2 || huodong_flag == 3) {
            datas_outside = (GetActivityOutsideDataListResponse.DataBean.ListBean) bundle.getSerializable("datas");
            if (huodong_flag == 2) {
                toolbar_title.setText("校外活动");
            } else {
                toolbar_title.setText("艺术特长");
            }
            // Hides the class, image, organiser and address rows, since the outside bean's values
            // are not shown for them.
            ll_classes.setVisibility(View.GONE);
            gv_classes.setVisibility(View.GONE);
            fl_img.setVisibility(View.GONE);
            ll_action_unit.setVisibility(View.GONE);
            tv_action_unit.setVisibility(View.GONE);
            ll_action_address.setVisibility(View.GONE);
            tv_action_address.setVisibility(View.GONE);
            action_id = datas_outside.getId();//校外活动id
            tv_action_title.setText(datas_outside.getTitle());
            text_stype.setVisibility(View.VISIBLE);
            action_stype = datas_outside.getStype();
            if (action_stype.equals("1")) {
                text_stype.setBackgroundResource(R.drawable.test_round_music_blue);
                text_stype.setText("音乐");
                text_stype.setTextColor(Color.parseColor("#ff66f3"));
            } else {
                text_stype.setBackgroundResource(R.drawable.test_round_art_orange);
                text_stype.setText("美术");
                text_stype.setTextColor(Color.parseColor("#5699ff"));
            }
            tv_action_time.setText(CommonUtils.parseDateTime6(1000 * StringUtils.parseLong(datas_outside.getCreate_time())));
            tv_action_content.setText(datas_outside.getContent());
            tv_action_date.setText(CommonUtils.parseDateTime6(1000 * StringUtils.parseLong(datas_outside.getStart_time())) + " 至 " + CommonUtils.parseDateTime6(1000 * StringUtils.parseLong(datas_outside.getEnd_time())));
        }

    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initEvent() {
        // The handlers read fields set by initData, so they need it to have filled huodong_flag
        // and the matching bean before a click.
        tv_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Integer.parseInt throws for a non-numeric stype, so an empty or null value ends
                // the click with an exception.
                bundle.putInt("action_stype", Integer.parseInt(action_stype));//1：音乐，2：美术
                bundle.putInt("action_id", action_id);
                if (huodong_flag == 1) {
                    bundle.putString("title", datas.getTitle());
                } else if (huodong_flag == 2 || huodong_flag == 3) {
                    bundle.putString("title", datas_outside.getTitle());
                    // 这边是表示要填写类别比赛的成绩
                    if (datas_outside.getScore_rule() != null) {
                        bundle.putSerializable("isCompetition", datas_outside);
                    }
                }

                // The flag goes along so the next screen can tell which kind of activity action_id
                // refers to.
                bundle.putInt("huodong_flag", huodong_flag);
                toActivity(PublishGrawRecordActivity.class, bundle);
            }
        });
        // Opens the review list with the same id, title and flag, but without the stype.
        tv_join_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("action_id", action_id);
                if (huodong_flag == 1) {
                    bundle.putString("title", datas.getTitle());
                } else if (huodong_flag == 2 || huodong_flag == 3) {
                    bundle.putString("title", datas_outside.getTitle());
                }
                bundle.putInt("huodong_flag", huodong_flag);
                toActivity(ReviewListActivity.class, bundle);
            }
        });
        iv_action_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The browser opens only when imageList has an entry, which happens only for flag
                // 1 with a non-empty image URL.
                if (imageList != null && imageList.size() > 0) {
                    MNImageBrowser.with(ActionDetailActivity.this)
                            .setTransformType(transformType)
                            .setIndicatorType(indicatorType)
                            .setIndicatorHide(false)
                            .setCustomShadeView(null)
                            .setCurrentPosition(0)
                            .setImageEngine(imageEngine)
                            .setImageList(imageList)
                            .setScreenOrientationType(screenOrientationType)
                            .show(iv_action_img);
                }

            }
        });
    }

    @Override
    protected void initContentView() {
        // This layout must contain every id the binder looks up, or binding fails.
        setContentView(R.layout.activity_action_detail);
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Closes this screen whenever a PublishZoneEvent is delivered, whatever the event carries.
     */
    @Subscribe
    public void subscribePublishZoneEvent(PublishZoneEvent event) {
        finish();
    }


}
