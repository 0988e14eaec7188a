/*
 * Shows the questions of one Q&A category and opens a tapped question in QaDetailWebActivity. The
 * title and category id come from the launching intent; initView sends the request through
 * QaDataPresenterImpl, and getQaDataCallBack fills the list. initPresenter must run before
 * initView, which writes cat_id into the request that initPresenter creates. initData must run
 * before initView and initEvent, which use its adapter.
 */
package com.renvovel.student.modules.personal.widget;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.modules.personal.adapter.QaInfoListAdapter;
import com.renvovel.student.modules.personal.beans.QaInfoBean;
import com.renvovel.student.modules.personal.presenter.QaDataPresenterImpl;
import com.renvovel.student.modules.personal.view.IGetQaDataView;
import com.renvovel.student.modules.personal.vo.request.GetQaDataRequest;
import com.renvovel.student.modules.personal.vo.response.QaDataResponse;

public class QaDetailListActivity extends BaseActivity implements IGetQaDataView {

    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recyclerView_qa)
    EasyRecyclerView recyclerView;
    private QaInfoListAdapter mAdapter;
    private GetQaDataRequest mRequest;
    private QaDataPresenterImpl mPresenter;
    private String title;
    private int cat_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // Expects a bundle extra named "bundle" holding "title" and "cat_id"; getInt gives 0 when
        // cat_id is absent.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title");
        cat_id = bundle.getInt("cat_id");
        mAdapter=new QaInfoListAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        mRequest.cat_id=cat_id;
        mPresenter.getQaData(mRequest);
    }

    @Override
    protected void initEvent() {
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                QaInfoBean qaInfo=mAdapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", qaInfo.title);
                bundle.putString("url", qaInfo.url);
                // Passes title and url under the same keys that QaDetailWebActivity reads from its
                // bundle.
                toActivity(QaDetailWebActivity.class, bundle);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_qa_detail_list);
    }

    @Override
    public void initPresenter() {
        mRequest = new GetQaDataRequest();
        mPresenter = new QaDataPresenterImpl(this);
    }

    @Override
    public void getQaDataCallBack(QaDataResponse response) {
        // A response with a non-zero code shows the empty view in place of the progress.
        if (response.code == 0) {
            // Page 1 means a fresh load, so old items are cleared and the refresh spinner is
            // stopped.
            if (mRequest.page == 1) {
                mAdapter.clear();
                recyclerView.setRefreshing(false);
            }
            if (response.data.list != null && response.data.list.size() > 0) {
                mAdapter.addAll(response.data.list);
                recyclerView.setBackgroundResource(R.drawable.shape_bg_white);
            } else {
                // A page with no items stops further load-more requests.
                mAdapter.stopMore();
            }
            // This check comes after the add, so the empty view appears only when no item is
            // loaded at all.
            if (mAdapter.getCount() == 0) {
                recyclerView.showEmpty();
            }
        } else {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getQaDataError() {
        // Only the refresh spinner is stopped; the list keeps what it already showed.
        recyclerView.setRefreshing(false);
    }
}
