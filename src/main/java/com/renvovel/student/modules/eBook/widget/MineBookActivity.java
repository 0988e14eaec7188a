/*
 * Lists the books the user has collected and lets them remove one. A refresh asks for the whole
 * list (type 1, page 0), and the callback replaces the adapter's contents. Removing a book goes
 * through a confirm dialog and an operating request; on success the book is dropped from the list,
 * set to mine = 0 and announced on the bus as a "mine" BookCollectionEvent. Events from other
 * screens keep the list in step: a collected book is put at the top and an uncollected one is
 * removed by id. initView and initEvent use the adapter that initData creates.
 */
package com.renvovel.student.modules.eBook.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.event.BookCollectionEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.UpdateReadRecordEvent;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.adapter.MineBookAdapter;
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
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class MineBookActivity extends EBookBaseActivity implements GetBookView, OperatingBookView,
                                                                           SwipeRefreshLayout.OnRefreshListener {

  @Bind(R.id.al_main) AppBarLayout al_main;
  @Bind(R.id.erv_mine_book) EasyRecyclerView erv_mine_book;
  @Bind(R.id.tv_add_book) TextView tv_add_book;

  private MineBookAdapter mAdapter;

  private GetBookPresenterImpl mPresenter;
  private OperatingBookPresenterImpl mOperatPresenter;

  private GetBookRequest mRequest;
  private OperatingBookRequest mOperatRequest;

  /**
   * The book chosen by the last delete click. The dialog's OK handler and OperatingBookCallBack
   * both read it, so it has to stay set until the reply arrives.
   */
  private EBookBean operaBook;


private DialogFragmentWithConfirm dialogFragmentWithConfirm;
@Override protected void onCreate(Bundle savedInstanceState) {
   super.onCreate(savedInstanceState);
  }

  @Override protected void initContentView() {
    setContentView(R.layout.activity_mine_book);
  }

  @Override protected void initData() {
    super.initData();
    mAdapter = new MineBookAdapter(this);
    erv_mine_book.setRefreshListener(this);
  }

  @Override protected void initView() {
    super.initView();
    this.al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.colorBackground));
    erv_mine_book.setLayoutManager(new LinearLayoutManager(this));
    erv_mine_book.setItemAnimator(new DefaultItemAnimator());
    erv_mine_book.setAdapter(mAdapter);
    erv_mine_book.hideAll();
    erv_mine_book.startRefresh();
  }

  @Override protected void initEvent() {
    mAdapter.setListener(new MineBookAdapter.DelClickListener() {
        @Override
        public void delClickListener(int position) {
          operaBook = mAdapter.getItem(position);
          // The dialog and its OK listener are built once and reused. The listener reads operaBook
          // when OK is pressed, so it acts on the row clicked most recently.
          if(dialogFragmentWithConfirm == null){
              dialogFragmentWithConfirm = new DialogFragmentWithConfirm();
              dialogFragmentWithConfirm.setMessage("是否取消收藏该书籍？");
             dialogFragmentWithConfirm.setOnClickOkListener(new OnClickOkListener() {
               @Override
               public void onCLickOk(String message) {
                 dialogFragmentWithConfirm.dismiss();
                 mOperatRequest.textbook_id = StringUtils.parseInt(operaBook.id);
                 // OtherBookActivity sends type 1 for a book whose mine is 1 and then sets mine to
                 // 0, so this request drops the book from the collection.
                 mOperatRequest.type = 1;
                 mOperatPresenter.OperatingBook(mOperatRequest);
                 showProgress(getString(R.string.wait_moment));
               }
             });
           }
           DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, fragmentManager,"Confirm");
        }

        @Override public void gotoReadListener(int position,String name,String id,String url,int isBoolean) {
          getEBookDetail(position,name,id,url,isBoolean);
        }

      });


  }

  @Override public void initPresenter() {
    mRequest = new GetBookRequest();
    mRequest.type = 1;
    mRequest.page = 0; //可加可不加
    mPresenter = new GetBookPresenterImpl(this);

    mOperatRequest = new OperatingBookRequest();
    mOperatPresenter = new OperatingBookPresenterImpl(this);
  }

  /**
   * Only code 0 counts as success. The whole list is then replaced, since this screen asks only
   * for page 0.
   */
  @Override public void GetBookCallBack(GetBookResponse response) {
    if(response.code == 0) {
      mAdapter.clear();
      mAdapter.addAll(response.data.list);
    } else {
      GetBookError();
    }
  }

  @Override public void GetBookError() {
    erv_mine_book.setRefreshing(false);
  }

  @Override public void OperatingBookCallBack(OperatingBookResponse response) {
    if(response.code == 0) {
      // remove goes through EBookBean's equals; operaBook is the instance taken from this adapter.
      mAdapter.getAllData().remove(operaBook);
      mAdapter.notifyDataSetChanged();
      operaBook.mine = 0;
      //通知其他书籍取消收藏
      BusProvider.getBusInstance().post(new BookCollectionEvent(operaBook,"mine"));
    }
  }

  @Override public void OperatingBookError() {

  }

  @Subscribe
  public void BookOperatingEvent(BookCollectionEvent event) {
    // Events this screen posted itself carry "mine" and are skipped, because the list already
    // reflects them.
    if (!event.type.equals("mine")){
        EBookBean book = event.book;
        List<EBookBean> books = mAdapter.getAllData();
        //收藏&&删除事件
        if (book.mine == 1){
       	 // A book collected on another screen is inserted at position 0 of the adapter's own list.
       	 books.add(0,book);
        } else {
       	 // Only the first entry with a matching id is removed; a book that is not in the list
       	 // leaves the list unchanged.
       	 for (int i = 0; i < books.size(); i++) {
   	          EBookBean bean = books.get(i);
   	          if (bean.id.equals(book.id)){
   	        	 books.remove(bean);
   	        	 break;
   	          }
		  }
        }
        mAdapter.notifyDataSetChanged();
    }
  }

  @Override public void onRefresh() {
    mRequest.page = 0;
    mPresenter.GetBookList(mRequest);
  }
  
  
  @Subscribe
  public void updataRecord(UpdateReadRecordEvent event){
      // No list data changes here; every row is just redrawn.
      mAdapter.notifyDataSetChanged();
   }

}
