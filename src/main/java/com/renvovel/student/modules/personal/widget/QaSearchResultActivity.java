/*
 * Shows a paged list of Q&A items for a category and keyword passed in the launching intent, and
 * opens a web detail screen when an item is tapped. One shared GetQaDataRequest is created in
 * initPresenter and given its filters in initView, which then triggers the first refresh.
 * Pull-to-refresh resets the request to page 1 and load-more advances the page. Both go through
 * the presenter, which answers with getQaDataCallBack or getQaDataError. These callbacks clear or
 * extend the adapter, and on failure they step the page counter back.
 */
package com.renvovel.student.modules.personal.widget;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class QaSearchResultActivity extends BaseActivity implements IGetQaDataView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private QaInfoListAdapter mAdapter;
    private String title;
    private int cat_id;
    private String keyword;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.recyclerView_qa)
    EasyRecyclerView recyclerView;
    private GetQaDataRequest mRequest;
    private QaDataPresenterImpl mPresenter;

    @Override
    protected void initData() {
        super.initData();
        // The extras come from a nested Bundle stored under "bundle", not from top-level intent
        // extras.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        title = bundle.getString("title", "搜索结果");
        cat_id = bundle.getInt("cat_id", 0);
        keyword = bundle.getString("keyword", "");
        mAdapter = new QaInfoListAdapter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title.setText(title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(mAdapter);
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore);
        // mRequest must already exist here, so initPresenter has to have run first.
        mRequest.cat_id = cat_id;
        mRequest.keyword = keyword;
        // Starting the refresh is what issues the first page-1 request through onRefresh.
        recyclerView.startRefresh();
    }

    @Override
    protected void initEvent() {
        recyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                QaInfoBean bean = mAdapter.getItem(position);
                Bundle bd = new Bundle();
                bd.putString("title", bean.title);
                bd.putString("url", bean.url);
                toActivity(QaDetailWebActivity.class, bd);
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
    public void onRefresh() {
        // Resetting the page makes the callback clear the old rows before adding the new ones.
        mRequest.page = 1;
        mPresenter.getQaData(mRequest);
    }

    @Override
    public void onLoadMore() {
        // This increments the shared request, so a failure must undo it (see getQaDataError).
        mRequest.page += 1;
        mPresenter.getQaData(mRequest);
    }

    @Override
    public void getQaDataCallBack(QaDataResponse response) {
        if (response.code == 0) {
            // Only a page-1 response replaces the list. Later pages are appended.
            if (mRequest.page == 1) {
                mAdapter.clear();
                recyclerView.setRefreshing(false);
            }
            if (response.data.list != null && response.data.list.size() > 0) {
                mAdapter.addAll(response.data.list);
            } else {
                // An empty or null page is taken as the end of the data, so load-more stops.
                mAdapter.stopMore();
            }
        } else {
            // A non-zero code is handled like a network failure, which also rewinds the page.
            getQaDataError();
        }
        // This runs after both branches, so an empty list with a failed first load also shows the
        // empty view.
        if (mAdapter.getCount() == 0) {
            recyclerView.showEmpty();
        }
    }

    @Override
    public void getQaDataError() {
        recyclerView.setRefreshing(false);
        // Example: a failed load of page 3 puts the counter back to 2, so the next onLoadMore asks
        // for page 3 again. A failed page-1 refresh is left unchanged.
        if (mRequest.page > 1) {
            mRequest.page -= 1;
            mAdapter.pauseMore();
        }
    }
}
