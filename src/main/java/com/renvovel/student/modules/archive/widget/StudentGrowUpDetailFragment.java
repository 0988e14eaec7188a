/*
 * Shows one student's growth records for a school-year range in a pull-to-refresh list and mirrors
 * them into a local xUtils database. newInstance packs the filter arguments, and initData reads
 * them along with the login info. initData also builds the request, presenter and adapter that
 * initView and onRefresh use, so it has to run first. Each refresh sends an unfiltered request
 * through the presenter. An Otto filter event sends a filtered one instead. Both answers return
 * through getStudentArchivesCallBack, which converts the items, saves them and the server time,
 * removes records the server lists as deleted, and replaces the list contents.
 */
package com.renvovel.student.modules.archive.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.FliterRecoidEvent;
import com.renvovel.student.modules.archive.adapter.StudentGrowUpAdapter;
import com.renvovel.student.modules.archive.baseview.GetStudentArchivesView;
import com.renvovel.student.modules.archive.beans.GrowUpTimeBean;
import com.renvovel.student.modules.archive.beans.StudentGrowUpBean;
import com.renvovel.student.modules.archive.presenter.GetStudentArchivesPresenterImpl;
import com.renvovel.student.modules.archive.vo.StudentArchiversInfoRequest;
import com.renvovel.student.modules.archive.vo.StudentArchiversInfoResponse;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.utils.ReviewItemDecoration;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudentGrowUpDetailFragment extends StudentBaseFragment implements GetStudentArchivesView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Filled by the generated ViewBinder from the layout; it is null before binding and after
     * unbind.
     */
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    StudentGrowUpAdapter adapter;
    StudentArchiversInfoRequest request;
    GetStudentArchivesPresenterImpl presenter;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     */
    private Handler handler = new Handler();
    private LoginInfo mLoginInfo;

    private String mSTime;
    private String mETime;
    private int mStype;
    private int mGrade;

    private int mStudentId;
    private int mSchoolId;
    DbUtils dbUtils;
    /**
     * Mirrors what the adapter currently shows; it is cleared and refilled together with the
     * adapter on every successful response.
     */
    ArrayList<StudentGrowUpBean> studentGrowUpBeans;
    /**
     * Cache row holding the last server time for this user, student, year range and stype
     * combination; loaded or created in initData.
     */
    GrowUpTimeBean growUpTimeBean;

    /**
     * The argument keys written here must match the ones read in initData. STime and ETime are
     * year parts that onRefresh extends into full dates.
     */
    public static StudentGrowUpDetailFragment newInstance(int stype, int grade, String STime, String ETime) {
        Bundle bundle = new Bundle();
        bundle.putInt("stype", stype);
        bundle.putInt("grade", grade);
        bundle.putString("mSTime", STime);
        bundle.putString("mETime", ETime);
        StudentGrowUpDetailFragment fragment = new StudentGrowUpDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads the list, not only the first display.
        recyclerView.startRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_grow_up_detail;
    }

    @Override
    public void initData() {
        request = new StudentArchiversInfoRequest();
        presenter = new GetStudentArchivesPresenterImpl(this);
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
        // Login ids are stored as strings and converted here; mStudentId and mSchoolId are reused
        // in every unfiltered request and in cache keys.
        mStudentId = StringUtils.parseInt(mLoginInfo.student_id);
        mSchoolId = StringUtils.parseInt(mLoginInfo.school_id);
        mStype = getArguments().getInt("stype");
        mGrade = getArguments().getInt("grade");
        mSTime = getArguments().getString("mSTime");
        mETime = getArguments().getString("mETime");

        // eventType is already 1 here because field initialisers run at construction, before
        // initData is called.
        adapter = new StudentGrowUpAdapter(getContext(), eventType);
        dbUtils = DBUtil.initArchiversDb(getContext());

        studentGrowUpBeans = new ArrayList<>();
        try {
            // The cache key joins uid, student id, start, end and stype with underscores. For
            // example, uid "u", student 5, start "A", end "B" and stype 2 give "u_5_A_B_2".
            growUpTimeBean = dbUtils.findById(GrowUpTimeBean.class, mLoginInfo.uid + "_" + mStudentId + "_" + mSTime + "_" + mETime + "_" + mStype);
            if (growUpTimeBean == null) {
                // With no cached row, a new one starts at time 0. It is written to the database
                // only after a successful response with data.
                growUpTimeBean = new GrowUpTimeBean();
                growUpTimeBean.id = mLoginInfo.uid + "_" + mStudentId + "_" + mSTime + "_" + mETime + "_" + mStype;
                growUpTimeBean.time = 0;

            }
        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The progress view stays visible until the adapter gets data or showEmpty is called.
        recyclerView.setAdapterWithProgress(adapter);

        // A pull gesture calls onRefresh on this fragment.
        recyclerView.setRefreshListener(this);
        recyclerView.addItemDecoration(new ReviewItemDecoration());


    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onLoadMore() {

    }

    /**
     * 通过 Handler 投递到消息队列中执行刷新
     */
    public void startRefreshWithAnimation() {
        // A zero delay still queues onRefresh behind the current message, so it runs after the
        // caller returns rather than inline.
        handler.postDelayed(new Runnable() {
            public void run() {
                onRefresh();
            }
        }, 0);

    }


    private int eventType = 1;

    @Override
    public void onRefresh() {
        // Every filter is reset to 0 and last_time to 0, so this always requests the full
        // unfiltered list.
        request.school_id = mSchoolId;
        request.type3 = 0;
        request.student_id = mStudentId;
        request.last_time = 0;
        request.rt_type = 0;
        request.e_type = 0;
        // Only stype from the arguments survives as a filter; anything a filter event set on the
        // shared request is overwritten here.
        request.sub_type = mStype;
        request.tag_id = 0;
        //显示开始时间  按照9.1到8.31的时间
        request.stime = mSTime + "-09-01";
        // The start uses mSTime and the end uses mETime, so the range runs from September of the
        // first year part to August of the second.
        request.etime = mETime + "-08-31";

        // The answer comes back in getStudentArchivesCallBack or getStudentArchivesCallBackError.
        presenter.getStudentArchivesList(request);
    }


    @Override
    public void getStudentArchivesCallBackError() {
    }

    Handler timeHandle = new Handler();

    @Subscribe
    public void FliterRecoidEvent(final FliterRecoidEvent fliter) {
        // Only events whose type is "other" are handled; any other type is ignored and leaves the
        // request untouched.
        if (fliter.type.equals("other")) {
            // The event's fields replace every filter on the shared request. The next onRefresh
            // resets them to the unfiltered values.
            request.school_id = fliter.mSchoolId;
            request.student_id = fliter.studentId;
            request.last_time = 0;
            request.rt_type = fliter.record_type;
            request.e_type = fliter.academic_type;
            request.sub_type = fliter.sub_type;
            request.tag_id = fliter.tag_type;
            request.type3 = fliter.type3;
            request.stime = fliter.sTime;
            request.etime = fliter.eTime;
            presenter.getStudentArchivesList(request);

        }
    }

    @Override
    public void getStudentArchivesCallBack(StudentArchiversInfoResponse response) {
        // A code of 0 means success; any other code only shows the server message, and the adapter
        // keeps its old items.
        if (response.code == 0) {
            List<StudentGrowUpBean> list = new ArrayList<>();
            // A missing data block or list leaves list empty, which clears the adapter and shows
            // the empty view below.
            if (response.getData() != null && response.getData().getList() != null &&
                    response.getData().getList().size() > 0) {
                for (StudentArchiversInfoResponse.DataBean.ListBean bean : response.getData().getList()) {
                    list.add(mapToLoacalBean(bean));
                }
            }
            try {
                if (response.getData() != null) {
                    // The server time string is parsed to a long and saved in the cache row for
                    // this key.
                    growUpTimeBean.time =StringUtils.parseLong(response.getData().getTime());
                    dbUtils.saveOrUpdate(growUpTimeBean);
                }

                // Rows are upserted by their composite id, so a record received again replaces its
                // earlier copy rather than duplicating it.
                dbUtils.saveOrUpdateAll(list);
                if (response.getData() != null) {
                    // Deletions run after the upsert, so a record the server reports as deleted is
                    // removed even if it was just saved.
                    deleteFromDB(response);
                }

                // The list is replaced, not appended. If a DbException is thrown before this
                // point, the adapter keeps its previous items.
                adapter.clear();
                studentGrowUpBeans.clear();
                if (list.size() <= 0) {
                    recyclerView.showEmpty();

                } else {
                    studentGrowUpBeans.addAll(list);
                    adapter.addAll(list);
                }

            } catch (DbException e) {
                e.printStackTrace();
            }


        } else {
            showToast(response.msg);
        }
        // This also covers the non-zero code path, so an error with no earlier items still leaves
        // the empty view showing.
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    /**
     * Converts one server item into the row stored in the database and shown by the adapter. Lists
     * and maps are flattened into comma-separated strings.
     */
    private StudentGrowUpBean mapToLoacalBean(StudentArchiversInfoResponse.DataBean.ListBean bean) {
        StudentGrowUpBean mapBean = new StudentGrowUpBean();
        // The row id joins uid, student id, rt_type and record id, for example "u_5_3_40". The
        // same record stays one row across different year ranges.
        mapBean.id = mLoginInfo.uid + "_" + mStudentId + "_" + bean.getRt_type() + "_" + bean.getId();
        // This uid column groups rows by user, student and year range, without stype;
        // getBeanFromDB filters on it.
        mapBean.uid = mLoginInfo.uid + "_" + mStudentId + "_" + mSTime + "_" + mETime;
        mapBean.record_id = bean.getId();
        mapBean.rt_type = bean.getRt_type();
        mapBean.time = StringUtils.parseLong(bean.getCreate_time());
        mapBean.stype = bean.getStype();
        mapBean.type = bean.getType();
        mapBean.tag_name = bean.getTag_name();
        mapBean.create_time = bean.getCreate_time();
        mapBean.class_time = bean.getClass_time();
        mapBean.video = bean.getVideo();
        mapBean.contents = bean.getContents();
        mapBean.state = bean.getState();
        mapBean.teacher_name = bean.getTeacher_name();
        mapBean.course = bean.getCourse();

        mapBean.score = bean.getScore();
        mapBean.total_score = bean.getTotal_score();
        mapBean.exam_type = bean.getExam_type();
        mapBean.exam_name = bean.getExam_name();

        mapBean.name = bean.getName();
        mapBean.homework_total_score = bean.getHomework_total_score();
        // The cast drops any fractional part of the accuracy value.
        mapBean.accuracy = (int) bean.getAccuracy();
        mapBean.level = bean.getLevel();

        mapBean.review_question_num = bean.getReview_question_num();

        mapBean.title = bean.getTitle();
        mapBean.activity_id = bean.getActivity_id();
        mapBean.admin_id = bean.getAdmin_id();
        if (bean.getImg_arr() != null && bean.getImg_arr().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : bean.getImg_arr()) {
                stringBuilder.append(s).append(",");
            }
            // Each image is followed by a comma, and the last one is trimmed. ["a","b"] becomes
            // "a,b," and then "a,b".
            mapBean.img_arr = stringBuilder.toString().substring(0, stringBuilder.toString().length() -
                    1);
        }
        if (bean.getQuestion_num() != null && bean.getQuestion_num().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            // Keys "1" and "2" are not listed separately; their counts are added together and
            // written once, after the loop.
            int count = 0;

            for (Map.Entry<String, Integer> entry : bean.getQuestion_num().entrySet()) {
                String key = entry.getKey();
                int value = entry.getValue();
                // Each listed key appends its label, its count and a comma. Keys with no case are
                // skipped, and labelled parts appear in the map's iteration order.
                switch (key) {
                    case "17":
                        stringBuilder.append("配色题：").append(value + "题");
                        stringBuilder.append(",");
                        break;
                    case "16":
                        stringBuilder.append("填色题：").append(value + "题");
                        stringBuilder.append(",");
                        break;
                    case "1":
                    case "2":
                        count += value;
                        break;
                    case "8":
                        stringBuilder.append("节奏题：").append(value + "题");
                        stringBuilder.append(",");
                        break;
                    case "10":
                        stringBuilder.append("判断题：").append(value + "题");
                        stringBuilder.append(",");
                        break;
                    case "11":
                        stringBuilder.append("连线题：").append(value + "题");
                        stringBuilder.append(",");
                        break;
                    case "12":
                        stringBuilder.append("表现题：").append(value + "题");
                        stringBuilder.append(",");
                        break;
                    case "13":
                        stringBuilder.append("排序题：").append(value + "题");
                        stringBuilder.append(",");
                        break;
                    case "14":
                        stringBuilder.append("拼图题：").append(value + "题");
                        stringBuilder.append(",");

                        break;
                    case "15":
                        stringBuilder.append("点线题：").append(value + "题");
                        stringBuilder.append(",");

                        break;
                    case "3":
                        stringBuilder.append("演唱题：").append(value + "题");
                        stringBuilder.append(",");
                        break;

                }

            }
            // For example, "1"→2 and "2"→3 add one combined entry of 5, placed after every other
            // label.
            if (count > 0) {
                stringBuilder.append("选择题：");
                stringBuilder.append(count + "题");
                stringBuilder.append(",");
            }
            // When no key matched and count is 0, the builder is empty and question_num stays
            // unset. Otherwise the trailing comma is cut.
            if (!StringUtils.isEmpty(stringBuilder.toString())) {
                mapBean.question_num = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);

            }

        }

        return mapBean;
    }

    /**
     * Each entry in new_delete has an rt_type as its key and the record ids to remove as its
     * value. Rows matching both are deleted. Empty or null id lists are skipped.
     */
    private void deleteFromDB(StudentArchiversInfoResponse response) throws DbException {
        for (Map.Entry<String, ArrayList<String>> str : response.getData().getNew_delete().entrySet()) {
            String key = str.getKey();
            if (str.getValue() != null && str.getValue().size() > 0) {
                for (String s : str.getValue()) {
                    dbUtils.delete(StudentGrowUpBean.class,
                            WhereBuilder.b("rt_type", "=", key).and("record_id", "=", s));
                }
            }


        }

    }

    /**
     * Returns at most 20 cached rows for the given uid that are older than time, whose stype
     * equals the argument or "3". They are newest first, because orderBy's true flag sorts
     * descending.
     */
    public List<StudentGrowUpBean> getBeanFromDB(String uid, long time, String stype) {
        List<StudentGrowUpBean> guWupBeans = new ArrayList<>();

        // On a DbException the empty list created above is returned instead.
        try {
            guWupBeans = dbUtils.findAll(
                    Selector.from(StudentGrowUpBean.class).where("uid", "=", uid)
                            .and("time", "<", time).
                                    and(WhereBuilder.b("stype", "=", stype).
                                            or("stype", "=", "3"))
                            .limit(20)
                            .orderBy("time", true)
            );
        } catch (DbException e) {
            e.printStackTrace();
        }


        return guWupBeans;
    }

}
