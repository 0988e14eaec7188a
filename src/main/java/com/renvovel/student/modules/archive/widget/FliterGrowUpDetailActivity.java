/*
 * Shows a filtered list of a student's archive records. initData reads the student, school, filter
 * types and time range from the "bundle" extra. After a 500 ms delay it shows the refresh
 * indicator and calls onRefresh, which copies those filters into the shared request object and
 * asks the presenter for the list. The presenter answers through getStudentArchivesCallBack or
 * getStudentArchivesCallBackError; on success mapToLoacalBean converts each server item and the
 * adapter's contents are replaced. initPresenter must run before onRefresh, since it creates
 * request and presenter.
 */
package com.renvovel.student.modules.archive.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lidroid.xutils.DbUtils;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.modules.archive.adapter.StudentGrowUpAdapter;
import com.renvovel.student.modules.archive.baseview.GetStudentArchivesView;
import com.renvovel.student.modules.archive.beans.StudentGrowUpBean;
import com.renvovel.student.modules.archive.presenter.GetStudentArchivesPresenterImpl;
import com.renvovel.student.modules.archive.vo.StudentArchiversInfoRequest;
import com.renvovel.student.modules.archive.vo.StudentArchiversInfoResponse;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FliterGrowUpDetailActivity extends BaseActivity implements GetStudentArchivesView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Main-thread handler used only to delay the first load.
     */
    private Handler handler = new Handler();
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    StudentGrowUpAdapter adapter;
    DbUtils dbUtils;
    ArrayList<StudentGrowUpBean> studentGrowUpBeans;
    StudentArchiversInfoRequest request;
    GetStudentArchivesPresenterImpl presenter;
    private int mStudentId;
    private int mSchoolId;
    private int record_type;
    private LoginInfo mLoginInfo;
    private StudentGrowUpBean delBean;
    /**
     * Fixed mode value passed to StudentGrowUpAdapter when initData creates it.
     */
    private int eventType = 2;
    private int academic_type;
    private int sub_type;
    private int tag_type;
    private int type3;
    private String sTime;
    private String eTime;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_fliter_grow_up_detail);
    }

    @Override
    public void initPresenter() {
        request = new StudentArchiversInfoRequest();
        presenter = new GetStudentArchivesPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        dbUtils = DBUtil.initArchiversDb(this);
        // Missing keys read as 0 for the ints and null for the time strings, and onRefresh sends
        // those values to the server unchanged.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mStudentId = bundle.getInt("stu_id");
        mSchoolId = bundle.getInt("sch_id");

        record_type = bundle.getInt("record_type");
        academic_type = bundle.getInt("academic_type");
        sub_type = bundle.getInt("sub_type");
        tag_type = bundle.getInt("tag_type");
        type3 = bundle.getInt("type3");
        sTime = bundle.getString("stime");
        eTime = bundle.getString("etime");
        adapter = new StudentGrowUpAdapter(this, eventType);
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        studentGrowUpBeans = new ArrayList<>();
        recyclerView.setRefreshing(false);
        startRefreshWithAnimation();
    }

    public void startRefreshWithAnimation() {
        // Delays the first load by 500 ms, then shows the refresh indicator and calls onRefresh
        // itself to send the request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.startRefresh();
                onRefresh();
            }
        }, 500L);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onRefresh() {
        // The same request object is refilled on every refresh, so pull-to-refresh resends the
        // original filters. last_time is always 0 here.
        request.school_id = mSchoolId;
        request.student_id = mStudentId;
        request.last_time = 0;
        request.rt_type = record_type;
        request.e_type = academic_type;
        request.sub_type = sub_type;
        request.tag_id = tag_type;
        request.type3 = type3;
        request.stime = sTime;
        request.etime = eTime;
        presenter.getStudentArchivesList(request);
    }

    @Override
    public void getStudentArchivesCallBack(StudentArchiversInfoResponse response) {
        // The indicator is stopped before the code is checked, so it ends on both success and
        // server-reported errors.
        recyclerView.setRefreshing(false);
        int code = response.code;
        if (code == 0) {
            List<StudentGrowUpBean> temp = new ArrayList<>();
            if (response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                for (StudentArchiversInfoResponse.DataBean.ListBean listBean : response.getData().getList()) {
                    temp.add(mapToLoacalBean(listBean));
                }
            }
            // On success the old rows are cleared even when the new list is empty, so a refresh
            // with no matches empties the screen. studentGrowUpBeans mirrors the adapter's
            // contents.
            adapter.clear();
            studentGrowUpBeans.clear();
            if (temp.size() <= 0) {
                recyclerView.showEmpty();
            } else {
                studentGrowUpBeans.addAll(temp);
                adapter.addAll(temp);
            }
        } else {
            // On a non-zero code the previous rows stay and only the server message is shown.
            showToast(response.msg);
        }
        // Also covers the error path: if the adapter holds nothing, the empty view is shown
        // instead of a blank list.
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getStudentArchivesCallBackError() {
        recyclerView.setRefreshing(false);
        // A network failure only stops the indicator and shows a toast; the current rows are kept.
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
    }

    private StudentGrowUpBean mapToLoacalBean(StudentArchiversInfoResponse.DataBean.ListBean listBean) {
        StudentGrowUpBean studentGrowUpBean = new StudentGrowUpBean();
        // Composite key of user, student, rt_type and record id. For example, uid 7, student 12,
        // rt_type 3 and record 40 give "7_12_3_40", while uid becomes "7_12".
        studentGrowUpBean.id = mLoginInfo.uid + "_" + mStudentId + "_" + listBean.getRt_type() + "_" + listBean.getId();
        studentGrowUpBean.uid = mLoginInfo.uid + "_" + mStudentId;
        studentGrowUpBean.record_id = listBean.getId();
        studentGrowUpBean.rt_type = listBean.getRt_type();
        // create_time is stored twice: parsed into time and as the raw string in create_time.
        studentGrowUpBean.time = StringUtils.parseLong(listBean.getCreate_time());
        studentGrowUpBean.stype = listBean.getStype();
        studentGrowUpBean.type = listBean.getType();
        studentGrowUpBean.tag_name = listBean.getTag_name();
        studentGrowUpBean.create_time = listBean.getCreate_time();
        studentGrowUpBean.class_time = listBean.getClass_time();
        studentGrowUpBean.video = listBean.getVideo();
        studentGrowUpBean.contents = listBean.getContents();
        studentGrowUpBean.state = listBean.getState();
        studentGrowUpBean.teacher_name = listBean.getTeacher_name();
        studentGrowUpBean.course = listBean.getCourse();
        studentGrowUpBean.score = listBean.getScore();
        studentGrowUpBean.total_score = listBean.getTotal_score();
        studentGrowUpBean.exam_type = listBean.getExam_type();
        studentGrowUpBean.exam_name = listBean.getExam_name();
        studentGrowUpBean.name = listBean.getName();
        studentGrowUpBean.homework_total_score = listBean.getHomework_total_score();
        // The accuracy value is narrowed to int by the cast.
        studentGrowUpBean.accuracy = (int) listBean.getAccuracy();
        studentGrowUpBean.level = listBean.getLevel();
        studentGrowUpBean.review_question_num = listBean.getReview_question_num();
        studentGrowUpBean.title = listBean.getTitle();
        studentGrowUpBean.admin_id = listBean.getAdmin_id();
        // Image URLs are joined into one comma-separated string and the trailing comma is cut off,
        // so ["a.jpg","b.jpg"] gives "a.jpg,b.jpg". With no images, img_arr is left unset.
        if (listBean.getImg_arr() != null && listBean.getImg_arr().size() > 0) {
            StringBuilder imgArr = new StringBuilder();
            for (String image : listBean.getImg_arr()) {
                imgArr.append(image);
                imgArr.append(",");
            }
            studentGrowUpBean.img_arr = imgArr.toString().substring(0, imgArr.toString().length() - 1);
        }
        //统计题目类型
        if (listBean.getQuestion_num() != null && listBean.getQuestion_num().size() > 0) {
            StringBuilder question_size = new StringBuilder();
            int exerciseNum = 0;
            // Each recognised question type appends "label：N题," in the map's iteration order. Keys
            // "1" and "2" are summed into exerciseNum instead, and unrecognised keys are skipped.
            for (Map.Entry<String, Integer> entry : listBean.getQuestion_num().entrySet()) {
                String key = entry.getKey();
                int value = entry.getValue();
                switch (key) {
                    case "3":
                        question_size.append("演唱题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                    case "1":
                        exerciseNum = exerciseNum + value;
                        break;
                    case "2":
                        exerciseNum = exerciseNum + value;
                        break;
                    case "8":
                        question_size.append("节奏题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                    case "10":
                        question_size.append("判断题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                    case "11":
                        question_size.append("连线题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                    case "12":
                        question_size.append("表现题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                    case "13":
                        question_size.append("排序题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                    case "14":
                        question_size.append("拼图题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                    case "15":
                        question_size.append("点线题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                    case "16":
                        question_size.append("填色题：");
                        question_size.append(value + "题");
                        question_size.append(",");
                        break;
                }
            }
            // The combined choice-question count is always appended last. For example,
            // {"1":2,"2":3,"8":1} gives the key-8 entry "节奏题：1题," followed by "选择题：5题,".
            if (exerciseNum > 0) {
                question_size.append("选择题：");
                question_size.append(exerciseNum + "题");
                question_size.append(",");
            }
            // The final trailing comma is dropped. If every key was unrecognised and the sum is 0,
            // the builder is empty and question_num stays unset.
            if (!StringUtils.isEmpty(question_size.toString())) {
                studentGrowUpBean.question_num = question_size.toString().substring(0, question_size.toString().length() - 1);
            }
        }
        return studentGrowUpBean;
    }
}
