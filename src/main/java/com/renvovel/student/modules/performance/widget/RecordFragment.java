/*
 * Shows a paged list of the logged-in user's test records, with summary counts, a bar-chart header
 * and delete on long press. initData builds the presenter and list adapter from the arguments,
 * initEvent wires the taps, and initView sets up the list and the chart header. A single refresh
 * then starts when the activity is created while online. Refresh and load-more share one
 * LoadTestResultRequest, rewriting its page and time before calling the presenter, which answers
 * through the load and delete callbacks. Month changes arrive as bus events that set time and
 * restart the refresh for the matching tab.
 */
package com.renvovel.student.modules.performance.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lanlelix.manager.NoScroolLinearManager;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.event.ChangeDateMonthEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.archive.adapter.ScoreStatistic3Adapter;
import com.renvovel.student.modules.archive.beans.ScoreStatistics3Bean;
import com.renvovel.student.modules.performance.adapter.PracticePerformanceAdapter;
import com.renvovel.student.modules.performance.beans.PracticePerformanceBean;
import com.renvovel.student.modules.performance.presenter.IPerformancePresenter;
import com.renvovel.student.modules.performance.presenter.PerformancePresenterImpl;
import com.renvovel.student.modules.performance.view.IPerformanceView;
import com.renvovel.student.modules.performance.vo.request.DelResponse;
import com.renvovel.student.modules.performance.vo.request.DeleteTestResultRequest;
import com.renvovel.student.modules.performance.vo.request.LoadTestResultRequest;
import com.renvovel.student.modules.performance.vo.response.LoadTestResultResponse;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 考级记录详情
 */
public class RecordFragment extends StudentBaseFragment implements IPerformanceView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.tv_test)
    TextView tv_test;
    @Bind(R.id.tv_test_total)
    TextView tv_test_total;
    @Bind(R.id.tv_percent)
    TextView tv_percent;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.ll_tv)
    LinearLayout ll_tv;

    /**
     * Created in initData, and initEvent and initView both dereference it, so initData must run
     * before either of them.
     */
    private PracticePerformanceAdapter practicePerformanceAdapter;
    private IPerformancePresenter iPerformancePresenter;
    private RecyclerArrayAdapter.ItemView headerItemView;
    /**
     * Null until the first onRefresh builds it. onLoadMore reads its page directly, so loading
     * more depends on a refresh having run first.
     */
    private LoadTestResultRequest loadTestResultRequest;
    private DeleteTestResultRequest delRequest;
    /**
     * Built on the first long press and reused after that. Its OK handler reads selectPositon only
     * when pressed, so the one dialog deletes whichever row was long-pressed last.
     */
    private DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Copied into the request on every refresh. dateChangeEvent replaces it with the value derived
     * from the picked month index.
     */
    private int time = 3;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        practicePerformanceAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For testType "3" a tap opens nothing. The long-press delete below is not
                // registered for it either.
                if ("3".equals(testType)) {
                    return;
                }
                // A tap goes through only when it is not a fast repeat and the network is up. The
                // tapped record travels to AnalysisActicity under "flag", together with type and
                // testType.
                if (ClickUtil.isNotFastClick()) {
                    if (NetUtils.isNetworkConnected(mActivity)) {
                        PracticePerformanceBean practicePerformanceDetailData = practicePerformanceAdapter.getItem(position);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("flag", practicePerformanceDetailData);
                        bundle.putInt("type", type);
                        bundle.putString("testType", testType);
                        toActivity(AnalysisActicity.class, bundle);
                    } else {
                        showErrorToast(getResources().getString(R.string.net_error));
                    }
                }
            }
        });
        // Returning here skips the long-press listener, so rows of testType "3" cannot be deleted.
        if ("3".equals(testType)) {
            return;
        }
        practicePerformanceAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                selectPositon = position;
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("是否删除该记录", "确定", "取消",
                            new OnClickOkListener() {
                                @Override
                                public void onCLickOk(String value) {
                                    PracticePerformanceBean practicePerformanceDetailData = practicePerformanceAdapter.getItem(selectPositon);
                                    // loadDelResultCallback later removes the row at
                                    // delPositon, captured here when the delete is confirmed.
                                    delPositon = selectPositon;
                                    delRequest = new DeleteTestResultRequest(practicePerformanceDetailData.id);
                                    iPerformancePresenter.deleteTestResult(delRequest);
                                }
                            }, new OnClickCancleListener() {
                                @Override
                                public void onClickCancle(String value) {
                                }
                            }, "deleteItem");
                    // Not cancelable, so the dialog closes only through its OK or cancel button.
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, getFragmentManager(), "deleteItem");
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    private String testType;

    @Override
    public void initData() {
        iPerformancePresenter = new PerformancePresenterImpl(this);
        Bundle bundle = getArguments();
        // type is read from the arguments. testType is read only when type is 1005 and otherwise
        // stays null, which makes every "3" check in this class false.
        this.type = bundle.getInt("type");
        if (type == 1005) {
            testType = bundle.getString("testType");
        }
        practicePerformanceAdapter = new PracticePerformanceAdapter(mActivity, type);
    }

    /**
     * selectPositon is the last long-pressed adapter position and delPositon is the position whose
     * delete was confirmed. Both are -1 until set.
     */
    private int selectPositon = -1;
    private int delPositon = -1;
    private int type;

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(practicePerformanceAdapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        practicePerformanceAdapter.setMore(R.layout.view_more, this);
        practicePerformanceAdapter.setNoMore(R.layout.view_nomore);
        // The header is kept on the instance, so running initView again on the same fragment does
        // not add a second header.
        if (headerItemView == null) {
            headerItemView = new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    // This fills recyclerView_head, max_width and adapter_head, which the chart
                    // runnable in loadTestResultCallback reads. max_width is 110dp in pixels, the
                    // width of a bar at 100.
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.top_my_fragment_with_table, parent, false);
                    recyclerView_head = (RecyclerView) view.findViewById(R.id.recyclerView_head);
                    max_width = DisplayUtil.dp2px(getContext(), 110f);
                    adapter_head = new ScoreStatistic3Adapter(getContext(), max_width, -1);
                    NoScroolLinearManager manager = new NoScroolLinearManager(getContext());
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView_head.setLayoutManager(manager);
                    recyclerView_head.setItemAnimator(new DefaultItemAnimator());
                    recyclerView_head.setAdapter(adapter_head);
                    return view;
                }

                @Override
                public void onBindView(View headerView) {
                }
            };
            practicePerformanceAdapter.addHeader(headerItemView);
        }
    }

    private RecyclerView recyclerView_head;
    private ScoreStatistic3Adapter adapter_head;
    private int max_width;
    private List<ScoreStatistics3Bean> datas;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isStart limits the automatic refresh to at most once per instance. Offline, the empty
        // view is shown and nothing is loaded.
        if (NetUtils.isNetworkConnected(getContext())) {
            if (!isStart) {
                recyclerView.startRefresh();
                isStart = true;
            }
        } else {
            recyclerView.showEmpty();
        }
    }

    private boolean isStart = false;

    @Override
    public void loadTestResultCallback(final LoadTestResultResponse response) {
        // ll_tv becomes visible for every reply, whether it succeeded or not.
        ll_tv.setVisibility(View.VISIBLE);
        if (response.code == 0) {
            final LoadTestResultResponse.ExamRecordData data = response.data;
            // Page 1 replaces the list and later pages append. A null or empty list on page 1
            // leaves no rows, and the summary still takes the reply's figures.
            if (loadTestResultRequest.page == 1) {
                practicePerformanceAdapter.clear();
            }
            if (data.list != null) {
                if (data.list.size() > 0) {
                    practicePerformanceAdapter.addAll(data.list);

                    if (loadTestResultRequest.page == 1) {
                        // The chart is rebuilt only from a page-1 reply that has rows and both
                        // arrays. datas is a fresh list each time.
                        if (data.chart_data_arr != null && data.chart_date_arr != null) {
                            datas = new ArrayList();
                            // The chart is filled 500 ms later through a Handler on the calling
                            // thread's looper. By then it also relies on the header view having
                            // been created.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Walks the arrays from last to first, so the bars appear in
                                    // the reverse of the reply's order, each keeping its own index
                                    // i. chart_date_arr must have at least as many entries as
                                    // chart_data_arr. Bar width treats the value as a percent of
                                    // max_width: 50 with a max_width of 330 px gives 50 * 330 /
                                    // 100 = 165.
                                    for (int i = data.chart_data_arr.size() - 1; i >= 0; i--) {
                                        datas.add(new ScoreStatistics3Bean(data.chart_date_arr.get(i), "" + String.valueOf(data.chart_data_arr.get(i)), i, data.chart_data_arr.get(i) * max_width / 100));
                                    }
                                    adapter_head.clear();
                                    adapter_head.addAll(datas);
                                }
                            }, 500);
                        }
                    }
                } else {
                    // An empty page ends load-more.
                    practicePerformanceAdapter.stopMore();
                }
            }

            // Each summary field changes only when the reply carries a non-empty value; otherwise
            // the previous text stays. A pass rate of "85" shows as "85%".
            if (!StringUtils.isEmpty(data.exam_num)) {
                tv_test.setText(data.exam_num);
            }
            if (!StringUtils.isEmpty(data.exam_question_num)) {
                tv_test_total.setText(data.exam_question_num);
            }
            if (!StringUtils.isEmpty(data.exam_pass_rate)) {
                tv_percent.setText(data.exam_pass_rate + "%");
            }
        } else {
            // A non-zero code also stops load-more, and the rows already shown stay in place.
            practicePerformanceAdapter.stopMore();
        }
        // After any reply, an adapter with no items switches to the empty view and hides
        // tv_nodata.
        if (practicePerformanceAdapter.getCount() == 0) {
            recyclerView.showEmpty();
            tv_nodata.setVisibility(View.GONE);
        }
    }

    /**
     * Builds six axis labels, from max down to max - 5 * step, with step = max / 5 in integer
     * division. For example, max 100 gives 100, 80, 60, 40, 20, 0, and max 7 gives step 1 and
     * labels 7 down to 2.
     */
    private List<String> getLevels(int max) {
        List<String> list = new ArrayList<>();
        int step = max / 5;
        for (int i = 0; i < 6; i++) {
            list.add(String.valueOf(max - i * step));
        }
        return list;
    }

    @Override
    public void loadTestResultErrorCallback() {
        // Stops the refresh spinner at once, then shows the empty view 500 ms later.
        recyclerView.setRefreshing(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.showEmpty();
            }
        }, 500);
    }

    @Override
    public void loadDelResultCallback(DelResponse response) {
        if (response.code == 0) {
            // Removes the row by the index captured when the delete was confirmed, then shows the
            // server's message.
            practicePerformanceAdapter.remove(delPositon);
            showToast(response.data);
        }
    }

    @Override
    public void loadDelResultErrorCallback() {

    }

    @Override
    public void onLoadMore() {
        // Asks for the next page with the same request, which keeps the uid, exam type and time
        // from the last refresh.
        loadTestResultRequest.page = loadTestResultRequest.page + 1;
        iPerformancePresenter.loadTestResult(loadTestResultRequest);
    }

    @Override
    public void onRefresh() {
        // uid comes from the stored login and must parse as an int; otherwise Integer.parseInt
        // throws NumberFormatException.
        int uid = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        if (loadTestResultRequest == null) {
            // The request is built only once: exam type 2 for type 1005 and 1 otherwise, starting
            // at page 1. Later refreshes only reset page to 1.
            int examType = type == 1005 ? 2 : 1;
            loadTestResultRequest = new LoadTestResultRequest(uid, examType, 1, testType);
        } else {
            loadTestResultRequest.page = 1;
        }
        // time is set on every refresh, so a month picked since the last load applies to the next
        // one.
        loadTestResultRequest.time = time;
        iPerformancePresenter.loadTestResult(loadTestResultRequest);
    }

    public static RecordFragment newInstance(int type, String testType) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // An empty testType is left out of the arguments, so initData then finds none.
        if (!StringUtils.isEmpty(testType)) {
            bundle.putString("testType", testType);
        }
        RecordFragment fragment = new RecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void dateChangeEvent(ChangeDateMonthEvent event) {
        // Stores the picked month index on the host activity: in selectIndex1 for event type 1,
        // and in selectIndex2 otherwise.
        TestRecordActivity activity = (TestRecordActivity) getActivity();
        if (event.type == 1) {
            activity.selectIndex1 = event.dateIndex;
        } else {
            activity.selectIndex2 = event.dateIndex;
        }

        // Only the fragment of the tab that the event's type names reloads (type 1 is the first
        // tab, whose testType is "3"), so one month change refreshes one tab.
        if (event.type == ("3".equals(testType) ? 1 : StringUtils.parseInt(testType))) {
            time = StringUtils.dealSelectedDateMonth(event.dateIndex);
            recyclerView.startRefresh();
        }

    }

}
