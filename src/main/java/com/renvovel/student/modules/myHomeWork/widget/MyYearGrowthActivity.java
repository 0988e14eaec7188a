/*
 * Shows a yearly growth list. A refresh asks the presenter for the year's detail, and the
 * presenter answers through getGrowDetailCallBack or getGrowDetailError. The same total line is
 * inflated twice: once as a list header built by the adapter, and once as a fixed view inside
 * fl_head. Both copies are filled from the same response. The adapter is created in initData but
 * used in initView, so it must exist before initView runs.
 */
package com.renvovel.student.modules.myHomeWork.widget;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.myHomeWork.adapter.GrowUpMonthDetailAdapter;
import com.renvovel.student.modules.myHomeWork.presenter.GetGrowYearDetailPresenterImpl;
import com.renvovel.student.modules.myHomeWork.view.IGetGrowYearDetailView;
import com.renvovel.student.modules.myHomeWork.vo.response.GetGrowthYearDetailResponse;

public class MyYearGrowthActivity extends StudentBaseActivity implements IGetGrowYearDetailView ,SwipeRefreshLayout.OnRefreshListener {
    GetGrowYearDetailPresenterImpl presenter;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    GrowUpMonthDetailAdapter adapter;
    /**
     * Set only when the adapter builds the list header, so it stays null until then.
     */
    TextView tv_grow_up;
    View view_line;
    @Bind(R.id.fl_head)
    FrameLayout fl_head;
    TextView tv_grow_up1;
    View view_line1;
    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter=new GrowUpMonthDetailAdapter(this);
        // Puts the list into its refreshing state; rows are filled only in getGrowDetailCallBack.
        recyclerView.startRefresh();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_year_growth);
    }

    @Override
    public void initPresenter() {
        presenter = new GetGrowYearDetailPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        // Registers a header whose views are inflated lazily in onCreateView, which is why the
        // callback null-checks tv_grow_up.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view=LayoutInflater.from(MyYearGrowthActivity.this).inflate(R.layout.layout_head_grow_year_detail,parent,false);
                tv_grow_up=(TextView) view.findViewById(R.id.tv_grow_up);
                view_line=view.findViewById(R.id.view_line);
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        adapter.clear();
        // Inflates a second copy of the header layout into fl_head, so the total shows there as
        // well as in the list.
        View view=LayoutInflater.from(this).inflate(R.layout.layout_head_grow_year_detail,fl_head,false);
        tv_grow_up1=(TextView) view.findViewById(R.id.tv_grow_up);
        view_line1=view.findViewById(R.id.view_line);
        fl_head.addView(view);
    }



    @Override
    public void onRefresh() {
        presenter.getGrowthYearDetail();
    }


    @Override
    public void getGrowDetailCallBack(GetGrowthYearDetailResponse response) {
        // Stops the refresh indicator before checking the code, so it ends for success and failure
        // alike.
        recyclerView.setRefreshing(false);
        // Code 0 is the only case that fills the views; any other code shows the empty state.
        if (response.code==0){
            if (tv_grow_up!=null){
                tv_grow_up.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                tv_grow_up.setText("本年度累计成长值："+response.getData().getGrowth_total());
            }
            if (tv_grow_up1!=null){
                tv_grow_up1.setVisibility(View.VISIBLE);
                view_line1.setVisibility(View.VISIBLE);
                tv_grow_up1.setText("本年度累计成长值："+response.getData().getGrowth_total());
            }
            // Replaces the rows instead of appending, so repeated refreshes don't duplicate
            // entries; if the new list is empty, the count stays 0 and the empty view is shown.
            adapter.clear();
            adapter.addAll(response.getData().getData());
            if (adapter.getCount()!=0){
                return;
            }
            recyclerView.showEmpty();
        }else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getGrowDetailError() {
        recyclerView.setRefreshing(false);
        // Shows the empty state 500 ms after the error, through a Handler tied to the calling
        // thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.showEmpty();
            }
        },500);
    }
}
