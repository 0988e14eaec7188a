/*
 * Shows one course of a shop and links to booking it. initData reads shop_id and subject_id from
 * the intent's "bundle" extra and asks the presenter for the course. getCourseDetailCallBack
 * stores the result, and setView fills the hour count, duration, HTML description and class-mode
 * labels. The booking button passes the same two ids on to AppointmentActivity.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.MyScrollView;
import com.renvovel.student.modules.musicMap.bean.CourseDetailBean;
import com.renvovel.student.modules.musicMap.presenter.GetCourseDetailPresentImp;
import com.renvovel.student.modules.musicMap.view.GetCourseDetailView;
import com.renvovel.student.modules.musicMap.vo.GetCourseDetailRequest;
import com.renvovel.student.modules.musicMap.vo.GetCourseDetailResponse;
import com.renvovel.student.utils.URLImageGetter;

public class CourseDetailActivity extends StudentBaseActivity implements GetCourseDetailView {
    @Bind(R.id.text_times)
    TextView text_times;
    @Bind(R.id.text_duraction)
    TextView text_duraction;
    @Bind(R.id.text_type)
    TextView text_type;
    @Bind(R.id.text_des)
    TextView text_des;

    @Bind(R.id.text_yue)
    TextView text_yue;

    private GetCourseDetailPresentImp getCourseDetailPresentImp;

    @Bind(R.id.content_course_detail)
    MyScrollView content_course_detail;

    private CourseDetailBean courseDetailBean;
    private String shop_id;
    private String subject_id;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_course_detail);
    }

    @Override
    protected void initEvent() {
        text_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle appointmentBundle = new Bundle();
                appointmentBundle.putString("shop_id", shop_id);
                appointmentBundle.putString("subject_id", subject_id);
                toActivity(AppointmentActivity.class, appointmentBundle);
            }
        });
    }

    /**
     * The presenter is created in initPresenter, so this relies on initPresenter having run first.
     * The intent must carry the "bundle" extra.
     */
    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        Bundle courseDetailBundle = intent.getBundleExtra("bundle");
        shop_id = courseDetailBundle.getString("shop_id");
        subject_id = courseDetailBundle.getString("subject_id");

        GetCourseDetailRequest request = new GetCourseDetailRequest();
        request.shop_id = shop_id;
        request.subject_id = subject_id;

        getCourseDetailPresentImp.getCourseList(request);
    }

    @Override
    public void initPresenter() {
        getCourseDetailPresentImp = new GetCourseDetailPresentImp(this);
    }

    /**
     * Does nothing while no course has been received. The description is rendered from HTML with
     * URLImageGetter loading its images, and link spans made clickable.
     */
    public void setView(){
        if(courseDetailBean!=null){
            //设置课程详情
            text_times.setText(courseDetailBean.getSubject().getClass_hour() + "课时");
            String htmlText = courseDetailBean.getSubject().getDescribe();

            text_des.setMovementMethod(ScrollingMovementMethod.getInstance());
            text_des.setMovementMethod(LinkMovementMethod.getInstance());
            URLImageGetter imgGetter = new URLImageGetter(CourseDetailActivity.this, text_des);
            text_des.setText(Html.fromHtml(htmlText, imgGetter, null));
            text_duraction.setText(courseDetailBean.getSubject().getDuration()+"");

            // class_mode values are 1-based indexes into G.class_mode_des and are joined with ";"
            // and no trailing separator. For example, modes [1, 3] give des[0] + ";" + des[2].
            // With no modes the type text is left unchanged.
            StringBuilder stringBuilder = new StringBuilder();
            if (courseDetailBean.getSubject().getClass_mode() != null && courseDetailBean.getSubject().getClass_mode().size() > 0) {
                for (int i = 0; i < courseDetailBean.getSubject().getClass_mode().size(); i++) {
                    stringBuilder.append(G.class_mode_des[courseDetailBean.getSubject().getClass_mode().get(i)-1] + (i < courseDetailBean.getSubject().getClass_mode().size() - 1 ? ";" : ""));
                }
                text_type.setText(stringBuilder.toString());
            }

        }

    }

    /**
     * Stores the response data before setView reads it.
     */
    @Override
    public void getCourseDetailCallBack(GetCourseDetailResponse response) {
        courseDetailBean = response.data;
        setView();

    }

    @Override
    public void getCourseDetailError() {

    }
}
