/*
 * Shows a paged, refreshable list of books filtered by the grade, category and textbook ids found
 * in the intent's "bundle" extra, and lets the user collect or uncollect each book. initPresenter
 * creates the requests and presenters, and initData then copies the filter values into mRequest,
 * so it relies on that order. onRefresh and onLoadMore set the page and the isRef flag, and
 * GetBookCallBack uses isRef to either replace the list or append to it. The collect toggle sends
 * an OperatingBookRequest for the remembered book; on success it flips that book's mine value and
 * posts a BookCollectionEvent. UpdateReadRecordEvent updates the mine value of the matching book.
 */
package com.renvovel.student.modules.eBook.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.event.BookCollectionEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.UpdateReadRecordEvent;
import com.renvovel.student.modules.eBook.adapter.OthersBookAdapter;
import com.renvovel.student.modules.eBook.bean.EBookBean;
import com.renvovel.student.modules.eBook.presenter.GetBookPresenterImpl;
import com.renvovel.student.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.renvovel.student.modules.eBook.view.GetBookView;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.eBook.vo.GetBookRequest;
import com.renvovel.student.modules.eBook.vo.GetBookResponse;
import com.renvovel.student.modules.eBook.vo.OperatingBookRequest;
import com.renvovel.student.modules.eBook.vo.OperatingBookResponse;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class BookFilterResultActivity extends EBookBaseActivity implements GetBookView, OperatingBookView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.erv_filter_book)
    EasyRecyclerView erv_filter_book;
    private GetBookPresenterImpl mPresenter;
    private GetBookRequest mRequest;
    private OperatingBookPresenterImpl mOperatPresenter;
    private OperatingBookRequest mOperatRequest;
    private OthersBookAdapter mAdapter;
    private EBookBean operaBook;
    /**
     * True for a refresh and false for a load-more; it decides whether results replace or extend
     * the list, and which error path runs.
     */
    private boolean isRef = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_book_filter_result);
    }

    @Override
    protected void initData() {
        super.initData();

        Intent onIntent = getIntent();
        Bundle bundle = onIntent.getBundleExtra("bundle");
        // The bundle keys match those written by the filter dialog; "paper" fills paper_range.
        // This assumes the intent carries the "bundle" extra.
        mRequest.grade = bundle.getInt("grade");
        mRequest.stype = bundle.getInt("stype");
        mRequest.paper_range = bundle.getInt("paper");

        mAdapter = new OthersBookAdapter(this);

        erv_filter_book.setRefreshListener(this);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        erv_filter_book.setLayoutManager(new LinearLayoutManager(this));
        erv_filter_book.setItemAnimator(new DefaultItemAnimator());
        erv_filter_book.setAdapter(mAdapter);
        erv_filter_book.hideAll();

        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore_gray);
        // Tapping the error footer resumes paging after GetBookError paused it.
        mAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.resumeMore();
            }
        });


        erv_filter_book.startRefresh();

    }

    @Override
    protected void initEvent() {
        mAdapter.setListener(new OthersBookAdapter.CollectiOnClickListener() {
            @Override
            public void collectClickListener(int position) {
                // The book is remembered so OperatingBookCallBack can update it when the reply
                // arrives.
                operaBook = mAdapter.getItem(position);

                mOperatRequest.textbook_id = StringUtils.parseInt(operaBook.id);
                // Type 0 is sent for a book whose mine value is 0, and type 1 for any other mine
                // value.
                mOperatRequest.type = operaBook.mine == 0 ? 0 : 1;
                mOperatPresenter.OperatingBook(mOperatRequest);

                showProgress(getString(R.string.wait_moment));
            }

            @Override
            public void gotoReadListener(int position, String id, String title, String cover, int mine) {
                getEBookDetail(position, id, title, cover, mine);
            }
        });
    }

    @Override
    public void initPresenter() {
        mRequest = new GetBookRequest();
        mRequest.type = 0;
        mPresenter = new GetBookPresenterImpl(this);

        mOperatRequest = new OperatingBookRequest();
        mOperatPresenter = new OperatingBookPresenterImpl(this);
    }

    @Override
    public void GetBookCallBack(GetBookResponse response) {
        // Code 0 means success: a refresh first clears the list, while a load-more appends. Any
        // other code is handled like a failed request.
        if (response.code == 0) {
            if (isRef) {
                mAdapter.clear();
            }
            mAdapter.addAll(response.data.list);
        } else {
            GetBookError();
        }
    }

    @Override
    public void GetBookError() {
        // A failed refresh only stops the refresh indicator and leaves the current list as it is.
        if (isRef) {
            erv_filter_book.setRefreshing(false);
        } else {
            // Undoes the increment from onLoadMore so the same page is requested again: if page 3
            // fails, page returns to 2, and the next load-more asks for 3.
            mRequest.page--;
            mAdapter.pauseMore();
        }
    }

    @Override
    public void OperatingBookCallBack(OperatingBookResponse response) {
        if (response.code == 0) {
            // Sets mine to the opposite of what was sent: type 0 gives mine 1, and type 1 gives
            // mine 0. The "filter" tag travels with the posted event.
            operaBook.mine = mOperatRequest.type == 0 ? 1 : 0;
            mAdapter.notifyDataSetChanged();

            BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook, "filter"));
        }
    }

    @Override
    public void OperatingBookError() {

    }

    @Override
    public void onRefresh() {
        isRef = true;
        // A refresh always restarts from page 1, whatever page had been reached before.
        mRequest.page = 1;
        mPresenter.GetBookList(mRequest);
    }

    @Override
    public void onLoadMore() {

        isRef = false;
        mRequest.page++;
        mPresenter.GetBookList(mRequest);

    }

    //事件处理--收藏变化
    @Subscribe
    public void updataData(UpdateReadRecordEvent event) {
        // Updates only the first book whose id equals the event's id, then redraws the list even
        // if no book matched.
        String bookID = event.bookID;
        List<EBookBean> list = mAdapter.getAllData();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                EBookBean book = list.get(i);
                String id = book.id;
                if (bookID.equals(id)) {
                    book.mine = event.isMineBook;
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

}
