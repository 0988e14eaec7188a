/*
 * Lists a paged set of books, with an optional filter and a collect toggle on each row. Every
 * resume restarts the list and takes any filter values stored in shared preferences; onStop and
 * onDestroy reset those values to -1 so each one is used once. onRefresh and onLoadMore share
 * mRequest and the isRef flag, which tells the callback whether to replace the list or append to
 * it. A successful toggle flips the book's mine flag and posts an "other" BookCollectionEvent,
 * while events from other screens update the matching row.
 */
package com.renvovel.student.modules.eBook.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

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
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class OtherBookActivity extends EBookBaseActivity
    implements GetBookView, OperatingBookView, SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @Bind(R.id.al_main) AppBarLayout al_main;
    @Bind(R.id.erv_other_book) EasyRecyclerView erv_other_book;
    @Bind(R.id.tv_other_book_filter) TextView tv_other_book_filter;
    @Bind(R.id.tv_nodata) TextView tv_nodata;

    private OthersBookAdapter mAdapter;

    private GetBookPresenterImpl mPresenter;

    private OperatingBookPresenterImpl mOperatPresenter;

    private GetBookRequest mRequest;

    private OperatingBookRequest mOperatRequest;

    private EBookBean operaBook;

    private BookFilterFragment mBookFilter;

    /**
     * True while the current request is a refresh (page 1, replace the list) and false for a
     * load-more (next page, append). GetBookError branches on it too.
     */
    private boolean isRef = true;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void initContentView() {
        setContentView(R.layout.activity_other_book);
    }

    @Override protected void initData() {
        super.initData();
        mAdapter = new OthersBookAdapter(this);
    }

    @Override protected void initView() {
        super.initView();
        this.al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        erv_other_book.setLayoutManager(new LinearLayoutManager(this));
        erv_other_book.setItemAnimator(new DefaultItemAnimator());
        erv_other_book.setAdapter(mAdapter);
        erv_other_book.hideAll();
        // setMore registers this activity as the load-more listener with the view_more footer.
        // Tapping the error footer calls resumeMore to try loading again.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore_gray);
        mAdapter.setError(R.layout.view_error).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mAdapter.resumeMore();
            }
        });
    }

    @Override protected void initEvent() {
        tv_other_book_filter.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if(mBookFilter == null){
                    mBookFilter = new BookFilterFragment();
                }
                DialogHelp.showSpecifiedFragmentDialog(mBookFilter);
                // The reference is dropped after the fragment is shown, so each click builds a new
                // filter fragment.
                mBookFilter = null;
            }
        });
        mAdapter.setListener(new OthersBookAdapter.CollectiOnClickListener() {
            @Override public void collectClickListener(int position) {
              operaBook = mAdapter.getItem(position);
              mOperatRequest.textbook_id = StringUtils.parseInt(operaBook.id);
              // A book not in the collection (mine 0) sends type 0, and any other mine value sends
              // type 1.
              mOperatRequest.type = operaBook.mine == 0 ? 0 :1;
              mOperatPresenter.OperatingBook(mOperatRequest);
              showProgress(getString(R.string.wait_moment));
            }

            @Override public void gotoReadListener(int position,String name,String id,String url,int isBoolean) {
                getEBookDetail(position,name,id,url,isBoolean);
            }

        });

    }

    @Override public void initPresenter() {
        mRequest = new GetBookRequest();
        mRequest.type = 0;
        mPresenter = new GetBookPresenterImpl(this);
        mOperatRequest = new OperatingBookRequest();
        mOperatPresenter = new OperatingBookPresenterImpl(this);
    }

    @Override protected void onResume() {
        super.onResume();
        erv_other_book.setRefreshListener(this);
        erv_other_book.startRefresh();
        // -1 is the stored default and means no filter. paper alone decides whether stype and
        // grade are applied as well, so with paper 2 and stype -1 the request gets stype -1.
        int paper = (Integer) SharedPreferencesUtils.getParam(this,"paper",-1);
        int stype = (Integer) SharedPreferencesUtils.getParam(this,"stype",-1);
        int grade = (Integer) SharedPreferencesUtils.getParam(this,"grade",-1);
        if(paper != -1){
            mRequest.stype = stype;
            mRequest.grade = grade;
            mRequest.paper_range = paper;
            isRef = true;
            // Filtered results start again from the first page.
            mRequest.page = 1;
        }
    }

    @Override public void GetBookCallBack(GetBookResponse response) {
        if (response.code == 0) {
                // With code 0, isRef set clears the list before the page is added, and otherwise
                // the page is appended. Any other code takes the GetBookError path.
                if (isRef) {
                    mAdapter.clear();
                }
                mAdapter.addAll(response.data.list);
        } else {
            GetBookError();
        }
    }

    @Override public void GetBookError() {
        if (isRef) {
            erv_other_book.setRefreshing(false);
        } else {
            // The page is rolled back, so the failed page is not skipped.
            mRequest.page--;
            // pauseMore stops further loading, and the error footer's click listener from initView
            // calls resumeMore. For example, a failed load of page 3 sets page back to 2, so the
            // next onLoadMore asks for page 3 again.
            mAdapter.pauseMore();
        }
    }

    @Override public void OperatingBookCallBack(OperatingBookResponse response) {
        if (response.code == 0) {
            // The new flag comes from the type that was sent, not from the old flag: type 0 gives
            // mine 1 and type 1 gives mine 0.
            operaBook.mine =  (mOperatRequest.type == 0) ? 1 : 0;
            mAdapter.notifyDataSetChanged();
            //通知其他书籍收藏成功
            BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook,"other"));
        }
    }

    @Override public void OperatingBookError() {

    }

    @Subscribe
    public void BookOperatingEvent(BookCollectionEvent event) {
        // Events this screen posted carry "other" and are skipped. For any other event, only the
        // first row with the same id takes the event's mine value.
        if (!event.type.equals("other")) {
	            List<EBookBean> data = mAdapter.getAllData();
	            EBookBean book = event.book;
	            for (int i = 0; i < data.size(); i++) {
	                if (data.get(i).id.equals(book.id)) {
	                    data.get(i).mine = book.mine;
	                    break;
	                }
	            }
                mAdapter.notifyDataSetChanged();
            }
        }


    @Override public void onRefresh() {
        isRef = true;
        mRequest.page = 1;
        mPresenter.GetBookList(mRequest);
    }

    @Override public void onLoadMore() {
        // The page advances before the request, so after page 1 the first load-more asks for page
        // 2. GetBookError undoes the step if the request fails.
        isRef = false;
        mRequest.page ++;
        mPresenter.GetBookList(mRequest);
    }

	@Subscribe
    public void updataData(UpdateReadRecordEvent updatereadRecordEvent){
    	 String bookID = updatereadRecordEvent.bookID;
    	 List<EBookBean> data = mAdapter.getAllData();
    	 // Only a non-empty list is searched and redrawn. Once there is data, bookID must not be
    	 // null, because equals is called on it.
    	 if (data != null && data.size() > 0){
             for (int i = 0; i < data.size(); i++) {
			     EBookBean bean = data.get(i);
			     if (bookID.equals(bean.id)){
			    	bean.mine = updatereadRecordEvent.isMineBook;
			    	break;
			     }
             }
             mAdapter.notifyDataSetChanged();
         }
    }
	
    @Override protected void onStop() {
        super.onStop();
        // Once these keys are cleared, a later resume with no newly stored filter keeps the filter
        // mRequest already holds and does not apply these values again.
        SharedPreferencesUtils.setParam(this,"paper",-1);
        SharedPreferencesUtils.setParam(this,"stype",-1);
        SharedPreferencesUtils.setParam(this,"grade",-1);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        SharedPreferencesUtils.setParam(this,"paper",-1);
        SharedPreferencesUtils.setParam(this,"stype",-1);
        SharedPreferencesUtils.setParam(this,"grade",-1);
    }

}
