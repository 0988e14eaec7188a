/*
 * Shows a paged list of review records for one activity and lets the user reopen a record in the
 * publishing screen. Pull-to-refresh asks the presenter for page 1, and load-more asks for the
 * next page; the shared refresh flag tells the single callback whether to replace the rows or
 * append to them. An AgainPublishEvent of matching type records a row position and requests
 * archive labels. When they arrive, gotoNextActivity packs that row, the labels and the user's
 * grade tags into a bundle for PublishGrawRecordActivity. initData writes to the request created
 * in initPresenter, and initView installs the adapter created in initData, so those calls must run
 * in that order.
 */
package com.renvovel.student.modules.archive.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.AgainPublishEvent;
import com.renvovel.student.modules.archive.adapter.GetMyActivityAdapter;
import com.renvovel.student.modules.archive.baseview.ArchivesLabelView;
import com.renvovel.student.modules.archive.baseview.GetMyActivityView;
import com.renvovel.student.modules.archive.beans.ArtActivityBean;
import com.renvovel.student.modules.archive.beans.LabelBeanNew;
import com.renvovel.student.modules.archive.presenter.ArchivesLabelPresenterImpl;
import com.renvovel.student.modules.archive.presenter.GetMyActivityPresenterImpl;
import com.renvovel.student.modules.archive.vo.ArchivesLabelResponse;
import com.renvovel.student.modules.archive.vo.GetMyActivityResponse;
import com.renvovel.student.modules.archive.vo.GetNewStudentArchivesRequest;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReviewListActivity extends StudentBaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ArchivesLabelView, GetMyActivityView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;



    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Mirrors the adapter's rows in the same order, so an event's position indexes the record it
     * refers to.
     */
    private List<GetMyActivityResponse.DataBean.ListBean> zoneBeanList;
    private GetMyActivityAdapter zoneRecordAdapter;
    private GetMyActivityPresenterImpl mPresenter;
    private GetNewStudentArchivesRequest mRequest;
    private int m_student_id;
    /**
     * True for a page-1 reload, false for a next-page load; read by getMyActivityCallBack to
     * choose between replacing and appending.
     */
    public boolean refresh = true;
    private List<List<LabelBeanNew>> mLabelList;
    private ArchivesLabelPresenterImpl mPresenter_again_publish;
    private int position;
    /**
     * Passed to the adapter and compared with each AgainPublishEvent's type, so this screen only
     * reacts to events tagged 5.
     */
    private int type = 5;
    private List<ArtActivityBean.GradesBean> mGradeList;
    private String title;
    private String action_type;
    private String action_typeS;
    /**
     * Filled from the matching grade's tags in gotoNextActivity; as fields they keep earlier
     * values when no grade matches on a later call.
     */
    private int action_tag;
    private String action_type3;
    private int activity_id;
    /**
     * Selects the endpoint: 1 uses getMyActivity, 2 or 3 use getMyOutsideActivity, and any other
     * value sends no request.
     */
    private int huodong_flag;
    private DbUtils imDb;
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;
    private boolean inputMethodIsShowed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }
    @Override
    protected void initData() {
        super.initData();
        // Expects the launching intent to carry a "bundle" extra holding action_id, title,
        // huodong_flag and optionally gradesList; a missing gradesList leaves mGradeList null,
        // which gotoNextActivity tolerates.
        imDb = DBUtil.initIM_DB(this);
        m_student_id = StringUtils.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        activity_id = bundle.getInt("action_id");
        title = bundle.getString("title");
        huodong_flag = bundle.getInt("huodong_flag");
        mGradeList = (List<ArtActivityBean.GradesBean>) bundle.getSerializable("gradesList");
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The preferences file is named by the height constant, and the show constant is the key
        // read from it, defaulting to false.
        sp = this.getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        zoneRecordAdapter = new GetMyActivityAdapter(this, type);
        mRequest.page = 1;
        mRequest.activity_id = activity_id;
        // The request is already set to page 1 for this activity before the initial refresh is
        // started.
        recyclerView.startRefresh();
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText("审核列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(zoneRecordAdapter);
        // The view_nomore layout set here is what stopMore reveals once a load returns no rows.
        zoneRecordAdapter.setMore(R.layout.view_more, this);
        zoneRecordAdapter.setNoMore(R.layout.view_nomore);
        // Created after the adapter is attached but before any callback can fill it.
        zoneBeanList = new ArrayList<>();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_review_list);
    }

    @Override
    public void initPresenter() {
        mPresenter = new GetMyActivityPresenterImpl(this);
        mPresenter_again_publish = new ArchivesLabelPresenterImpl(this);
        mRequest = new GetNewStudentArchivesRequest();
    }


    @Override
    public void onRefresh() {
        refresh = true;
        mRequest.activity_id = activity_id;
        // Resetting to page 1 keeps a refresh after several loads from continuing at a later page.
        mRequest.page = 1;
        if(huodong_flag==1){
            mPresenter.getMyActivity(mRequest);
        }else if(huodong_flag==2||huodong_flag==3){
            mPresenter.getMyOutsideActivity(mRequest);
        }
    }

    @Override
    public void onLoadMore() {
        refresh = false;
        // Incremented before sending, so the first load after a refresh requests page 2.
        mRequest.page++;
        mRequest.activity_id = activity_id;
        if(huodong_flag==1){
            mPresenter.getMyActivity(mRequest);
        }else if(huodong_flag==2||huodong_flag==3){
            mPresenter.getMyOutsideActivity(mRequest);
        }
    }

    @Override
    public void getMyActivityCallBack(GetMyActivityResponse response) {
        if (response != null) {
            if (response.code == 0) {
                // On a refresh, the old rows are cleared from both the mirror list and the adapter
                // before the new page is added, so the two stay index-aligned.
                if (refresh) {
                    recyclerView.setRefreshing(false);
                    zoneBeanList.clear();
                    zoneRecordAdapter.clear();
                    if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        zoneBeanList.addAll(response.getData().getList());
                        zoneRecordAdapter.addAll(zoneBeanList);
                    } else {
                        // An empty first page shows the recycler's empty view instead of rows.
                        recyclerView.showEmpty();
                    }
                } else {
                    if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        zoneBeanList.addAll(response.getData().getList());
                        zoneRecordAdapter.addAll(response.getData().getList());
                    } else {
                        // An empty follow-up page means the end was reached, so the footer
                        // switches from loading to no-more.
                        zoneRecordAdapter.stopMore();
                    }
                }

            } else {
                // A non-zero code leaves the list rows untouched, ends the pending load and shows
                // the server message.
                if (refresh) {
                    recyclerView.setRefreshing(false);
                } else {
                    zoneRecordAdapter.stopMore();
                }
                showErrorToast(response.msg);
            }
        }


    }



    @Override
    public void getMyActivityCallBackError() {

    }

    //订阅事件
    @Subscribe
    public void subscribeAgainPublishEvent(AgainPublishEvent againPublishEvent) {
        // Otto delivers each posted AgainPublishEvent here; the label request only fires for this
        // screen's type, and the stored position is used once the labels return.
        if (type == againPublishEvent.type) {
            position = againPublishEvent.position;
            MyLogUtil.d("position======" + position);
            mPresenter_again_publish.getArchivesLabel();

        }
    }
    @Override
    public void getArchivesLabelCallBack(ArchivesLabelResponse result) {
        hideProgress();
        if (result.code == 0) {
            mLabelList = result.data;
            gotoNextActivity();
        }
    }
    private void gotoNextActivity() {
        // Rows whose stype is "-1" are never reopened.
        if (mLabelList == null) return;
        if (zoneBeanList.get(position).getStype().equals("-1")) return;

        Bundle bundle = new Bundle();
        bundle.putSerializable("labelList", (Serializable) mLabelList);
        if (mGradeList != null) {
            for (ArtActivityBean.GradesBean gradesBean : mGradeList) {
                // Uses the first grade entry whose parsed grade equals the logged-in user's grade
                // number; later entries are not checked.
                if (StringUtils.parseInt(gradesBean.getGrade()) == StringUtils.getGradeInt(AppContext.getInstance().getLoginInfoFromDb().grade)) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < gradesBean.getTags().size(); i++) {
                        // Only the first three tags are read: tag 0 sets action_type, tag 1
                        // action_tag, tag 2 action_type3, and their names are joined with "-", so
                        // tags named A, B, C give "A-B-C"; any further tags are skipped.
                        switch (i) {
                            case 0:
                                action_type = gradesBean.getTags().get(i).getTag_id();
                                builder.append(gradesBean.getTags().get(i).getTag_name());
                                break;
                            case 1:
                                action_tag = StringUtils.parseInt(gradesBean.getTags().get(i).getTag_id());
                                builder.append("-");
                                builder.append(gradesBean.getTags().get(i).getTag_name());
                                break;
                            case 2:
                                action_type3 = gradesBean.getTags().get(i).getTag_id();
                                builder.append("-");
                                builder.append(gradesBean.getTags().get(i).getTag_name());
                                break;
                        }

                    }
                    action_typeS = builder.toString();
                    break;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        List<String> images = zoneBeanList.get(position).getImage_list();
        // Joins the row's image paths with commas and no trailing comma, so ["a.jpg", "b.jpg"]
        // becomes "a.jpg,b.jpg".
        for (int i = 0; i < images.size(); i++) {
            if (i == images.size() - 1) {
                builder.append(images.get(i));
            } else {
                builder.append(images.get(i) + ",");
            }

        }

        bundle.putInt("type", 1);
        // stype and activity_school_id are parsed with Integer.parseInt, so they must be numeric
        // strings, otherwise NumberFormatException is thrown.
        bundle.putInt("action_stype", Integer.parseInt(zoneBeanList.get(position).getStype()));
        bundle.putInt("action_tag", action_tag);
        bundle.putInt("action_id", Integer.parseInt(zoneBeanList.get(position).getActivity_school_id()));
        bundle.putString("action_type1", action_type);
        bundle.putString("action_type3", action_type3);
        bundle.putString("action_typeS", action_typeS);
        bundle.putString("img", builder.toString());
        bundle.putString("content", zoneBeanList.get(position).getRemark());
        bundle.putString("title", title);
        bundle.putInt("huodong_flag", huodong_flag);
        toActivity(PublishGrawRecordActivity.class, bundle);
    }
    @Override
    public void getArchivesLabelCallBackError() {
        hideProgress();
    }
}
