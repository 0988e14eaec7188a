/*
 * Shows a paged list of growth records under a header that holds this period's growth score and a
 * grid of eight per-category totals, plus a pinned score bar (ll_flow) that becomes visible once
 * the header's score has scrolled above it. initData creates the presenter, request, grid list and
 * adapters that the other methods use. onRefresh and onLoadMore set isRefresh and the request page
 * and then ask the presenter. The presenter answers through getGrowDetailCallBack or
 * getGrowDetailError, which read isRefresh to choose between replacing and appending, and undo the
 * page step after a failed load-more.
 */
package com.renvovel.student.modules.myHomeWork.fragment;

import android.os.Bundle;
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
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.myHomeWork.adapter.GrowGridBillAdapter;
import com.renvovel.student.modules.myHomeWork.adapter.GrowUpBillDetailAdapter;
import com.renvovel.student.modules.myHomeWork.bean.GrowBillGridBean;
import com.renvovel.student.modules.myHomeWork.presenter.GetGrowDetailPresenterImpl;
import com.renvovel.student.modules.myHomeWork.view.IGetGrowDetailView;
import com.renvovel.student.modules.myHomeWork.vo.request.GetGrowthDetailRequest;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthDetailResponse;
import com.renvovel.student.modules.myHomeWork.widget.MyYearGrowthActivity;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GrowUpBillDetailFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, IGetGrowDetailView {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.ll_flow)
    LinearLayout ll_flow;
    @Bind(R.id.tv_grow_up)
    TextView tv_grow_up;
    /**
     * The score text inside the list header, set when the header view is created; the scroll
     * listener compares its on-screen Y with localY.
     */
    TextView tv_grow_up2;
    /**
     * Screen Y of the pinned tv_grow_up, recorded on each successful refresh; it stays 0 until the
     * first one.
     */
    int localY;

    /**
     * Which kind of request is pending; the callbacks use it to stop the refresh indicator, to
     * replace or append items, and to roll back the page only after a load-more.
     */
    boolean isRefresh = false;
    GrowUpBillDetailAdapter adapter;
    GetGrowDetailPresenterImpl presenter;
    GetGrowthDetailRequest request;
    MyGridView grid_bill;
    GrowGridBillAdapter growGridBillAdapter;
    /**
     * The same list object is held by growGridBillAdapter, so setGridView refills it in place
     * rather than replacing it.
     */
    List<GrowBillGridBean> growBillGridBeans;

    public static GrowUpBillDetailFragment newInstance() {
        Bundle args = new Bundle();
        GrowUpBillDetailFragment fragment = new GrowUpBillDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a refresh once the host activity exists; the refresh listener registered in
        // initEvent is onRefresh, which asks for page 1.
        recyclerView.startRefresh();
    }

    @Override
    public void initEvent() {
        ll_flow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                toActivity(MyYearGrowthActivity.class);
            }
        });
        recyclerView.setRefreshListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] location2 = new int[2];
                tv_grow_up2.getLocationOnScreen(location2);
                // The pinned bar shows once the header score has moved above the recorded Y; with
                // localY 300, a header score at 120 shows the bar and one at 450 hides it.
                // INVISIBLE keeps the bar's layout space.
                if (localY > location2[1]) {
                    ll_flow.setVisibility(View.VISIBLE);
                } else {
                    ll_flow.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {

        presenter = new GetGrowDetailPresenterImpl(this);
        request = new GetGrowthDetailRequest();
        growBillGridBeans = new ArrayList<>();

        growGridBillAdapter = new GrowGridBillAdapter(getContext(), growBillGridBeans);
        adapter = new GrowUpBillDetailAdapter(getContext());
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        // Tapping the error footer resumes load-more, which asks again for the page that the
        // failure rolled back.
        adapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resumeMore();
            }
        });

        // header
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Clicking anywhere on the header forwards to ll_flow, so it runs the same
                // yearly-growth navigation as the pinned bar.
                View headView = LayoutInflater.from(mActivity).inflate(R.layout.layout_head_grow_bill_detail, parent, false);
                headView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        ll_flow.performClick();
                    }
                });
                // The header reuses the id tv_grow_up, but this lookup searches only headView, so
                // it finds a view separate from the bound field.
                tv_grow_up2 = (TextView) headView.findViewById(R.id.tv_grow_up);
                grid_bill = (MyGridView) headView.findViewById(R.id.grid_bill);
                grid_bill.setAdapter(growGridBillAdapter);
                return headView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        // The list starts with no items until the first response arrives.
        adapter.clear();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // A refresh always restarts from page 1, whatever page load-more had reached.
        request.page = 1;
        presenter.getGrowthRanking(request);
    }

    @Override
    public void onLoadMore() {
        isRefresh = false;
        // The page is raised before the request is sent; for example, 3 becomes 4, and a failure
        // brings it back to 3.
        request.page++;
        presenter.getGrowthRanking(request);
    }

    @Override
    public void getGrowDetailCallBack(GetGrowthDetailResponse response) {
        // The refresh indicator stops on every refresh response, whether or not it succeeded.
        if (isRefresh)
            recyclerView.setRefreshing(false);
        // On code 0 a refresh updates the header and grid and clears the list before adding its
        // items, while a load-more only appends. A non-zero code after a refresh changes nothing
        // beyond stopping the indicator.
        if (response.code == 0) {
            if (isRefresh) {
                if (tv_grow_up != null) {  //本期成长值
                    int[] location = new int[2];
                    tv_grow_up.getLocationOnScreen(location);
                    localY = location[1];
                    // Both score views get the same text: the pinned bar and the header copy.
                    int myGrow = StringUtils.parseInt(response.getData().getData().getScore());
                    tv_grow_up2.setText("本期成长值：" + myGrow);
                    tv_grow_up.setText("本期成长值：" + myGrow);
                }
                if (grid_bill != null) {
                    setGridView(response);
                }
                // Clearing after the header work and before addAll keeps only the fresh first page
                // in the list.
                adapter.clear();
            }
            adapter.addAll(response.getData().getList());
        } else if (!isRefresh) {
            request.page--;
            adapter.pauseMore();
        }
    }

    /**
     * Empties the shared list and rebuilds eight tiles in a fixed order, each a label plus a
     * cumulative value parsed from the response's summary object, then passes the same list to the
     * grid adapter.
     */
    private void setGridView(GetGrowthDetailResponse response) {
        growBillGridBeans.clear();

        GrowBillGridBean gridBillBean = new GrowBillGridBean();
        gridBillBean.name = "考勤";
        gridBillBean.content = "累计获取：" + StringUtils.parseInt(response.getData().getData().getAttendance());
        growBillGridBeans.add(gridBillBean);

        GrowBillGridBean gridBillBean2 = new GrowBillGridBean();
        gridBillBean2.name = "复习";
        gridBillBean2.content = "累计获取：" + StringUtils.parseInt(response.getData().getData().getReview());
        growBillGridBeans.add(gridBillBean2);

        GrowBillGridBean gridBillBean3 = new GrowBillGridBean();
        gridBillBean3.name = "模考";
        gridBillBean3.content = "累计获取：" + StringUtils.parseInt(response.getData().getData().getExam());
        growBillGridBeans.add(gridBillBean3);

        GrowBillGridBean gridBillBean4 = new GrowBillGridBean();
        gridBillBean4.name = "作业";
        gridBillBean4.content = "累计获取：" + StringUtils.parseInt(response.getData().getData().getHomewrok());
        growBillGridBeans.add(gridBillBean4);

        GrowBillGridBean gridBillBean5 = new GrowBillGridBean();
        gridBillBean5.name = "学堂";
        gridBillBean5.content = "累计获取：" + StringUtils.parseInt(response.getData().getData().getElectronic_teaching());
        growBillGridBeans.add(gridBillBean5);

        GrowBillGridBean gridBillBean6 = new GrowBillGridBean();
        gridBillBean6.name = "扫错";
        gridBillBean6.content = "累计获取：" + StringUtils.parseInt(response.getData().getData().getScanning_error());
        growBillGridBeans.add(gridBillBean6);

        GrowBillGridBean gridBillBean7 = new GrowBillGridBean();
        gridBillBean7.name = "档案";
        gridBillBean7.content = "累计获取：" + StringUtils.parseInt(response.getData().getData().getArchives());
        growBillGridBeans.add(gridBillBean7);

        GrowBillGridBean gridBillBean8 = new GrowBillGridBean();
        gridBillBean8.name = "其他";
        gridBillBean8.content = "累计获取：" + StringUtils.parseInt(response.getData().getData().getOther());
        growBillGridBeans.add(gridBillBean8);
        growGridBillAdapter.updateList(growBillGridBeans);
    }

    /**
     * pauseMore shows the error footer, whose click handler from initView resumes loading.
     */
    @Override
    public void getGrowDetailError() {
        // The page already raised in onLoadMore is rolled back so the same page is asked for again.
        if (isRefresh)
            recyclerView.setRefreshing(false);
        else {
            request.page--;
            adapter.pauseMore();
        }
    }

    @Override
    public int getLayoutId() {
        // The view layout that BaseFragment inflates for this fragment.
        return R.layout.fragment_grow_up_bill_detail_activity;
    }
}
