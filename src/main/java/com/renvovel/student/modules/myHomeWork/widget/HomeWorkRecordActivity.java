/*
 * Shows a student's homework records in a pull-to-refresh list with summary figures, and lets the
 * user open a record's analysis, delete a record by long press, or read a teacher remark.
 * onRefresh builds or reuses one GetMyTaskRequest and passes it to the presenter. The presenter
 * answers through getMyTaskCallback, which fills the adapter and the summary views, or through
 * getMyTaskErrorCallback. A ChangeDateMonthEvent updates time and restarts the refresh. Deletion
 * runs in steps: long press stores selectPositon, confirm copies it to delPosition and calls the
 * presenter, and delHomeworkResultCallback removes that row. One single-confirm dialog field is
 * shared by the tip and remark dialogs.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.event.ChangeDateMonthEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.myHomeWork.adapter.HomeWorkRecordAdapter;
import com.renvovel.student.modules.myHomeWork.bean.HomeWorkRecordBean;
import com.renvovel.student.modules.myHomeWork.mapper.PracticePerformanceBeanMapper;
import com.renvovel.student.modules.myHomeWork.presenter.IMyHomeWorkPresenter;
import com.renvovel.student.modules.myHomeWork.presenter.MyHomeWorkPresenterImpl;
import com.renvovel.student.modules.myHomeWork.view.IMyHomeWorkView;
import com.renvovel.student.modules.myHomeWork.vo.request.DelHomeWorkResultRequest;
import com.renvovel.student.modules.myHomeWork.vo.request.GetMyTaskRequest;
import com.renvovel.student.modules.myHomeWork.vo.response.GetMyTaskResponse;
import com.renvovel.student.modules.performance.beans.PracticePerformanceBean;
import com.renvovel.student.modules.performance.vo.request.DelResponse;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.personal.widget.PersonalActivity;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;

public class HomeWorkRecordActivity extends StudentBaseActivity
        implements IMyHomeWorkView,
        RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener,
        HomeWorkRecordAdapter.OnReMarkButtonClickListener{

    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @Bind(R.id.tv_bound)
    TextView tv_bound;

    @Bind(R.id.tv_nodata)
    TextView tv_nodata;

    @Bind(R.id.tv_zuoye)
    TextView tv_zuoye;

    @Bind(R.id.view)
    View view;

    @Bind(R.id.tv_zuoye_total)
    TextView tv_zuoye_total;

    @Bind(R.id.tv_percent)
    TextView tv_percent;

    @Bind(R.id.ll_tv)
    LinearLayout ll_tv;

    @Bind(R.id.home_work_parent)
    View parent;

    @Bind(R.id.img_tips)
    ImageView img_tips;

    /**
     * Built once on the first refresh that has login info, then reused. A homework_id of 0 tells
     * getMyTaskCallback to clear the list before adding.
     */
    private GetMyTaskRequest getMyTaskRequest;

    private HomeWorkRecordAdapter adapter;

    /**
     * Set to the homeworks_id of the last row in each non-empty page received.
     */
    private String lastMyHomeworkId;

    /**
     * Created on the first long press and then reused. Its OK listener reads selectPositon when it
     * runs, so it acts on the row pressed last.
     */
    private DialogFragmentWithConfirm dialogFragmentWithConfirm;

    private IMyHomeWorkPresenter iMyHomeWorkPresenter;

    private DelHomeWorkResultRequest delRequest;

    /**
     * Replaced every time the tip or remark dialog is shown, so onConfirmClick dismisses whichever
     * was shown last.
     */
    private DialogFragmentWithSingleConfirm dialogFragmentWithSingleConfirm;

    private TextView mWorkNum;

    private TextView mRightNum;

    private TextView mCompeleNum;

    /**
     * Copied into the task request on every refresh. It starts at 3 and is replaced by
     * StringUtils.dealSelectedDateMonth when a date event arrives.
     */
    private int time=3;

    /**
     * dateIndex of the last ChangeDateMonthEvent, or 0 until one arrives.
     */
    public int selectIndex=0;

    /**
     * One shared position. It is written on long press and read when deletion is confirmed.
     */
    private int selectPositon=-1;

    /**
     * Position of the row sent for deletion, or -1 before any confirm. delHomeworkResultCallback
     * reads it.
     */
    private int delPosition=-1;

    /**
     * Uses adapter, so initData must already have created it.
     */
    @Override
    protected void initEvent() {
        adapter.setOnReMarkButtonClickListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Taps that come too fast are ignored. When offline, the net_error toast is shown
                // instead of opening the analysis screen.
                if (ClickUtil.isNotFastClick()) {
                    if (NetUtils.isNetworkConnected(HomeWorkRecordActivity.this)) {
                        // The bundle carries the mapped bean under "flag", three ids from the row,
                        // and type 1007.
                        PracticePerformanceBean practiceDetailBean = PracticePerformanceBeanMapper.mapper(adapter.getItem(i));
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("flag", practiceDetailBean);
                        bundle.putString("homeworkId", adapter.getItem(i).homeworks_id);
                        bundle.putString("recordId", adapter.getItem(i).homeworks_record_id);
                        bundle.putString("practice_id", adapter.getItem(i).id);
                        bundle.putInt("type", 1007);
                        toActivity(AnalysisActicity.class, bundle);
                    } else {
                        showErrorToast(getResources().getString(R.string.net_error));
                    }
                }
            }

        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                // Stored before the dialog is shown, so a reused dialog still deletes the row just
                // pressed.
                selectPositon=position;
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("是否删除该记录", "确定", "取消", new OnClickOkListener() {
                        @Override
                        public void onCLickOk(String value) {
                            // Copying the position here keeps the row removed on success tied to
                            // this confirm, even if selectPositon changes before the server
                            // answers.
                            delPosition=selectPositon;
                            HomeWorkRecordBean homeWorkRecordBean=adapter.getItem(delPosition);
                            delRequest=new DelHomeWorkResultRequest(homeWorkRecordBean.id);
                            iMyHomeWorkPresenter.delHomeworkResult(delRequest);
                        }
                    }, new OnClickCancleListener() {
                        @Override
                        public void onClickCancle(String value) {

                        }
                    }, "deleteItem");
                    // Back press or an outside touch will not dismiss the dialog.
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, getSupportFragmentManager(), "deleteItem");

                return true;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // initView and initEvent both depend on this adapter.
        adapter = new HomeWorkRecordAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_home_work_record);
    }

    @Override
    public void initPresenter() {
        iMyHomeWorkPresenter=new MyHomeWorkPresenterImpl(this);
        // A pull-to-refresh gesture on the list calls onRefresh.
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        // Sets the layout the adapter uses for its no-more footer.
        adapter.setNoMore(R.layout.view_nomore);
        SpannableStringBuilder style = new SpannableStringBuilder(tv_bound.getText().toString());
        // Colors characters 9 through 12 of tv_bound's layout text green. The end index 13 is
        // exclusive, so the span covers four characters.
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_bound.setText(style);
        // Starts the first load as soon as the screen opens.
        recyclerView.startRefresh();
        img_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTip();
            }
        });

    }

    private void showTip(){
        // the single-confirm dialog is shared with the remark dialog, so rebuild it with the tip text
        dialogFragmentWithSingleConfirm=DialogFragmentWithSingleConfirm.newInstance(getResources().getString(R.string.long_delete));
        dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm,getSupportFragmentManager(),"dialog");
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onConfirmClick(String s) {
        // Dismisses whichever single-confirm dialog is current, tip or remark.
        dialogFragmentWithSingleConfirm.dismiss();
    }

    @Override
    public void getMyTaskCallback(final GetMyTaskResponse getMyTaskResponse) {
        // Code 0 means success. Any other code shows the empty view and hides tv_bound.
        if(getMyTaskResponse.code==0){
            // A request with homework_id 0 reloads from the start, so old rows are replaced
            // instead of appended.
            if(getMyTaskRequest.homework_id==0){
                adapter.clear();
            }
            adapter.addAll(getMyTaskResponse.data.list);
            // An empty page leaves lastMyHomeworkId and the tv_bound visibility unchanged.
            if(getMyTaskResponse.data.list.size()>0){
                lastMyHomeworkId=getMyTaskResponse.data.list.get(getMyTaskResponse.data.list.size()-1).homeworks_id;
                tv_bound.setVisibility(View.GONE);
            }
            ll_tv.setVisibility(View.VISIBLE);


            if(getMyTaskRequest.homework_id==0){
                // The summary texts are set 500 ms later through a Handler on the current thread.
                // A blank value keeps the previous text. For example, a correct_rate of "85" is
                // shown as "85%".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!StringUtils.isEmpty(getMyTaskResponse.data.cnt)){
                            tv_zuoye.setText(getMyTaskResponse.data.cnt);
                        }
                        if(!StringUtils.isEmpty(getMyTaskResponse.data.question_total)){
                            tv_zuoye_total.setText(getMyTaskResponse.data.question_total);
                        }
                        if(!StringUtils.isEmpty(getMyTaskResponse.data.correct_rate)){
                            tv_percent.setText(getMyTaskResponse.data.correct_rate+"%");
                        }
                    }
                },500);
            }


            // This checks the adapter's total count after adding, not the page size, so an empty
            // page after earlier rows does not show the empty view.
            if(adapter.getCount()==0){
                recyclerView.showEmpty();
                tv_nodata.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        }else{
            recyclerView.showEmpty();
            tv_bound.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMyTaskErrorCallback() {
        // The refresh spinner stops at once, but the empty view appears only after 500 ms.
        recyclerView.setRefreshing(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.showEmpty();
            }
        },500);

    }

    @Override
    public void delHomeworkResultCallback(DelResponse delResponse) {
        if(delResponse.code==0){
            // Rows are removed only on code 0. The position removed is the one confirmed for
            // deletion.
            adapter.remove(delPosition);
            // The server's data string is shown as a toast. A non-zero code changes nothing on
            // screen.
            showToast(delResponse.data);
        }
    }

    @Override
    public void delHomeworkResultErrorCallback() {
    }



    @Override
    public void onRefresh() {
        // Without login info, the empty view is shown and nothing is sent. getMyTaskRequest stays
        // null, so the next refresh tries to build it again.
        if(getMyTaskRequest==null){
            if (mLoginInfo == null) {
                recyclerView.showEmpty();
                return;
            }
            getMyTaskRequest=new GetMyTaskRequest();
            // Integer.parseInt throws NumberFormatException if school_id or uid is not a number.
            getMyTaskRequest.school_id = Integer.parseInt(mLoginInfo.school_id);
            getMyTaskRequest.uid = Integer.parseInt(mLoginInfo.uid);
            getMyTaskRequest.student_no=mLoginInfo.student_no;
            getMyTaskRequest.state=2;
            getMyTaskRequest.type=1;
        }else{
            // Later refreshes reset homework_id to 0, so the callback clears the list before
            // adding.
            getMyTaskRequest.homework_id=0;
        }
        // Copied on every refresh, so a new time from a date event applies to the reused request.
        getMyTaskRequest.time=time;
        iMyHomeWorkPresenter.getMyTask(getMyTaskRequest);
    }

    @Override
    public void onRemarkButtonClick(int position) {
        // rebuilt on every click so the dialog shows the remark of the clicked item
        dialogFragmentWithSingleConfirm=DialogFragmentWithSingleConfirm.newInstance(adapter.getItem(position).contents,"老师评语","确定");
        dialogFragmentWithSingleConfirm.setOnSingleConfirmClickListener(this);
        DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithSingleConfirm,fragmentManager,"remark");
    }

    @OnClick(R.id.tv_bound)
    public void click(View view){
        // Only tv_bound is handled. Any other id does nothing.
        switch (view.getId()){
            case R.id.tv_bound:
                toActivity(PersonalActivity.class);
                break;
        }
    }

    /**
     * Otto calls this for each ChangeDateMonthEvent posted on a bus the activity is registered
     * with. Setting time before startRefresh means onRefresh sends the new value.
     */
    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent changeDateMonthEvent) {
        selectIndex = changeDateMonthEvent.dateIndex;
        time=StringUtils.dealSelectedDateMonth(changeDateMonthEvent.dateIndex);
        recyclerView.startRefresh();
    }


}
