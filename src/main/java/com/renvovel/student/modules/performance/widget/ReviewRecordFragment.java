/*
 * Shows review records as a paged list, with the review count, question total and accuracy from
 * the first page shown above it, and opens a result analysis when a row is tapped. A refresh or
 * load-more hands one shared GetReviewListRequest to the list presenter. loadReviewListCallback
 * and loadReviewListErrorCallback later read that same request's page to decide whether to replace
 * rows, append them or roll the page back. A tap asks the analysis presenter for that row's result
 * and keeps its id in practice_id until getReviewResultCallback opens the analysis screen. A date
 * event from the bus changes the time window and starts a new refresh.
 */
package com.renvovel.student.modules.performance.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.event.ChangeDateMonthEvent;
import com.renvovel.student.modules.performance.adapter.ReviewRecordAdapter;
import com.renvovel.student.modules.performance.presenter.GetReviewListPresenterImpl;
import com.renvovel.student.modules.performance.presenter.IReviewAnalysisPresenter;
import com.renvovel.student.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.performance.view.IReviewListView;
import com.renvovel.student.modules.performance.vo.request.GetReviewListRequest;
import com.renvovel.student.modules.performance.vo.request.GetReviewResultRequest;
import com.renvovel.student.modules.performance.vo.response.GetReviewResultResponse;
import com.renvovel.student.modules.performance.vo.response.ReviewErrorAnalysisResponse;
import com.renvovel.student.modules.performance.vo.response.ReviewListResponse;
import com.renvovel.student.modules.practice.vo.response.UploadDelErrorResponse;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;

public class ReviewRecordFragment extends StudentBaseFragment implements IReviewListView, RecyclerArrayAdapter.OnLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener, IReviewAnalysisView {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private ReviewRecordAdapter practicePerformanceAdapter;
    private GetReviewListPresenterImpl iPerformancePresenter;
    /**
     * Created by the first onRefresh and reused after that. Its page field is the only page
     * counter: onLoadMore raises it, and the callbacks lower it again when a later page fails.
     */
    private GetReviewListRequest loadTestResultRequest;
    /**
     * Set from the arguments in initData; 1008 is the only value for which testType is read.
     */
    private int type;
    @Bind(R.id.tv_review)
    TextView tv_review;
    @Bind(R.id.tv_review_total)
    TextView tv_review_total;
    @Bind(R.id.tv_percent)
    TextView tv_percent;
    @Bind(R.id.ll_tv)
    LinearLayout ll_tv;
    /**
     * Parsed to an int as the request's test type and compared with the type of each date event.
     * It stays null unless type is 1008.
     */
    private String testType;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    /**
     * Time window sent with each request. It starts at 4 and is replaced by
     * StringUtils.dealSelectedDateMonth when a matching date event arrives.
     */
    private int time = 4;
    /**
     * Id of the last tapped row, kept so getReviewResultCallback can pass it on to the analysis
     * screen.
     */
    private String practice_id;
    private IReviewAnalysisPresenter iReviewAnalysisPresenter;

    /**
     * testType goes into the arguments only when it is non-empty, so a null or empty value leaves
     * the key absent.
     */
    public static ReviewRecordFragment newInstance(int type, String testtype) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (!StringUtils.isEmpty(testtype)) {
            bundle.putString("testType", testtype);
        }
        ReviewRecordFragment fragment = new ReviewRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_review_record;
    }

    /**
     * Uses the adapter built in initData, so initData must run first. setMore makes the adapter
     * call onLoadMore when the end of the list is reached, and setNoMore gives the footer shown
     * after stopMore.
     */
    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(practicePerformanceAdapter);
        practicePerformanceAdapter.setMore(R.layout.view_more, this);
        practicePerformanceAdapter.setNoMore(R.layout.view_nomore);
    }

    /**
     * Both presenters get this fragment as the view they call back. The adapter is built last
     * because it takes both type and testType.
     */
    @Override
    public void initData() {
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
        iPerformancePresenter = new GetReviewListPresenterImpl(this);
        type = getArguments().getInt("type");
        if (type == 1008) {
            testType = getArguments().getString("testType");
        }
        practicePerformanceAdapter = new ReviewRecordAdapter(mActivity, type, testType);
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        //跳转到分析
        practicePerformanceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Fast repeat taps are dropped, and without a network only an error toast is
                // shown.
                if (ClickUtil.isNotFastClick()) {
                    if (NetUtils.isNetworkConnected(mActivity)) {
                        showProgress("请稍等");
                        // The id is kept as a string for the callback and parsed to an int for the
                        // request.
                        practice_id = practicePerformanceAdapter.getItem(position).getId();
                        iReviewAnalysisPresenter.getReviewResult(new GetReviewResultRequest(StringUtils.parseInt(practice_id)));
                    } else {
                        showErrorToast(getResources().getString(R.string.net_error));
                    }
                }
            }
        });
    }


    /**
     * Starts the first load through the refresh view when a network is connected. Otherwise it
     * only shows the empty view and sends no request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (NetUtils.isNetworkConnected(getContext())) {
            recyclerView.startRefresh();
        } else {
            recyclerView.showEmpty();
        }
    }


    /**
     * Code 0 counts as success. Any other code on a page after the first rolls the page back:
     * after a failed page 3 the counter is 2, and the next load-more asks for page 3 again.
     */
    @Override
    public void loadReviewListCallback(ReviewListResponse response) {
        if (response.code == 0) {
            final ReviewListResponse.ReviewRecordData data = response.getData();
            // Page 1 means a refresh, so old rows are replaced, even by an empty page. Later pages
            // append.
            if (loadTestResultRequest.page == 1) {
                practicePerformanceAdapter.clear();
            }
            // A non-empty page is appended; a null or empty list ends paging through stopMore.
            if (data.list != null && data.list.size() > 0) {
                practicePerformanceAdapter.addAll(response.getData().list);
                ll_tv.setVisibility(View.VISIBLE);
                if (loadTestResultRequest.page == 1) {
                    // The summary numbers come only from the first page. Each one is set only when
                    // its string is non-empty, so otherwise the previous text stays. Accuracy gets
                    // a percent sign, so "85" becomes "85%".
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!StringUtils.isEmpty(data.review_num)) {
                                tv_review.setText(data.review_num);
                            }
                            if (!StringUtils.isEmpty(data.review_question_num)) {
                                tv_review_total.setText(data.review_question_num);
                            }
                            if (!StringUtils.isEmpty(data.accuracy)) {
                                tv_percent.setText(data.accuracy + "%");
                            }
                        }
                    }, 500);
                }


            } else {
                practicePerformanceAdapter.stopMore();
            }
        } else if (loadTestResultRequest.page > 1) {
            loadTestResultRequest.page--;
        }
        // This check runs after success and failure alike, so a failed refresh with no rows also
        // ends on the empty view.
        if (practicePerformanceAdapter.getCount() == 0) {
            recyclerView.showEmpty();
            tv_nodata.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadReviewListErrorCallback() {
        // Same rollback as for a non-zero code. Page 1 is never lowered, so a failed refresh stays
        // on page 1.
        if (loadTestResultRequest.page > 1)
            loadTestResultRequest.page--;
        // The refresh spinner stops at once. The empty view follows 500 ms later if no rows are
        // loaded and the views are still bound.
        recyclerView.setRefreshing(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (recyclerView != null && practicePerformanceAdapter.getCount() == 0) {
                    recyclerView.showEmpty();
                    tv_nodata.setVisibility(View.GONE);
                }
            }
        },500);

    }

    /**
     * The page is raised before the request is sent; the callbacks lower it again if that page
     * fails.
     */
    @Override
    public void onLoadMore() {
        loadTestResultRequest.page++;
        iPerformancePresenter.getReviewList(loadTestResultRequest);
    }

    /**
     * The first call builds the request from testType, page 1 and time; later calls only reset the
     * page. time is copied on every call because a date event may have changed it since the
     * request was built.
     */
    @Override
    public void onRefresh() {
        if (loadTestResultRequest == null) {
            loadTestResultRequest = new GetReviewListRequest(StringUtils.parseInt(testType), 1, time);
        } else {
            loadTestResultRequest.page = 1;
        }
        loadTestResultRequest.time = time;
        iPerformancePresenter.getReviewList(loadTestResultRequest);

    }

    @Override
    public void uploadDelError() {

    }

    /**
     * Saves the chosen date index on the host activity: selectIndex1 when the event type is 1,
     * selectIndex2 otherwise, in whichever fragment receives the event. The host must be a
     * ReviewRecordActivity or the cast throws. Only a fragment whose parsed testType equals the
     * event type updates time and reloads.
     */
    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent event) {
        ReviewRecordActivity activity = (ReviewRecordActivity) getActivity();
        if (event.type == 1) {
            activity.selectIndex1 = event.dateIndex;
        } else {
            activity.selectIndex2 = event.dateIndex;
        }

        if (event.type == StringUtils.parseInt(testType)) {
            time = StringUtils.dealSelectedDateMonth(event.dateIndex);
            recyclerView.startRefresh();
        }
    }

    @Override
    public void getReviewAnalysisError() {

    }

    /**
     * On code 0, opens AnalysisActicity with the practice_id saved at the tap, empty homework and
     * record ids, type 1008 and the response data. Any other code shows the server message as a
     * toast.
     */
    @Override
    public void getReviewResultCallback(GetReviewResultResponse getReviewResultResponse) {
        if (getReviewResultResponse.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("practice_id", practice_id);
            bundle.putString("homeworkId", "");
            bundle.putString("recordId", "");
            bundle.putInt("type", 1008);
            bundle.putSerializable("data", getReviewResultResponse.data);
            toActivity(AnalysisActicity.class, bundle);
        } else {
            showToast(getReviewResultResponse.msg);
        }
    }

    @Override
    public void getReviewResultCallback(ReviewErrorAnalysisResponse reviewErrorAnalysisResponse) {

    }

    @Override
    public void uploadDelErrorCallback(UploadDelErrorResponse uploadDelErrorResponse) {

    }
}
