/*
 * Lists the student's collected questions for one stype in an EasyRecyclerView, paged through
 * CollectionPresenterImpl. Pull-to-refresh, and any CollectionEvent, reload from page 1, while
 * load-more asks for the next page and rolls the counter back on failure. Tapping a row opens that
 * single question in TestingActivity. A long press asks for confirmation and then cancels the
 * collection through TestingPresenterImpl, removing the row on success. The adapter and presenters
 * created in initData are used by initView and initEvent, so initData must run before them.
 */
package com.renvovel.student.modules.myLibrary.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.enums.ComeInType;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.event.CollectionEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.myLibrary.adapter.CollectionAdapter;
import com.renvovel.student.modules.myLibrary.presenter.CollectionPresenterImpl;
import com.renvovel.student.modules.myLibrary.presenter.ICollectionPresenter;
import com.renvovel.student.modules.myLibrary.view.ICollectionView;
import com.renvovel.student.modules.myLibrary.vo.GetQuestionCollectionRequest;
import com.renvovel.student.modules.myLibrary.vo.GetQuestionCollectionResponse;
import com.renvovel.student.modules.myLibrary.vo.response.SingleTestResultResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.presenter.TestingPresenterImpl;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.vo.request.CollectionRequest;
import com.renvovel.student.modules.practice.vo.response.CollectionResponse;
import com.renvovel.student.modules.practice.vo.response.DelErrorQuestionResponse;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.NetUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SelectionFragment extends StudentBaseFragment implements ICollectionView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, ITestingView {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.tv_nodata)
    TextView tv_nodata;
    @Bind(R.id.view)
    View view;
    /**
     * Category from the fragment arguments; it is passed to the adapter and sent with every list
     * request.
     */
    private int stype;
    private CollectionAdapter adapter;
    private ICollectionPresenter iCollectionPresenter;
    /**
     * Created on the first onRefresh and reused afterwards, so its page counter carries over
     * between refreshes and load-more calls. onLoadMore and both callbacks read it, so a refresh
     * has to happen first.
     */
    private GetQuestionCollectionRequest getQuestionCollectionRequest;
    private GetQuestionCollectionResponse datas;
    private TestingPresenterImpl iTestingPresenter;
    private DialogFragmentWithConfirm dialogFragmentWithConfirm;
    /**
     * Row picked by the last long press, or -1 when none has been picked yet. The confirm listener
     * and the cancel callback both read it.
     */
    private int selectPositon = -1;

    /**
     * Stores stype in the arguments bundle, where initData reads it back.
     */
    public static SelectionFragment newInstance(int stype) {
        Bundle args = new Bundle();
        args.putInt("stype", stype);
        SelectionFragment fragment = new SelectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_selection;
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        // isNotFastClick filters repeated taps. The tapped item is marked as a favourite practice
        // and its answer is copied into question_answer. It is then wrapped as the only entry in a
        // nested map keyed by stype and then question_type, and sent in the bundle with collection
        // = 1.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                    LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> stypes_map = new LinkedHashMap<>();
                    LinkedHashMap<Integer, ArrayList<PracticeBean>> questions_map = new LinkedHashMap<>();
                    ArrayList<PracticeBean> practiseBeans = new ArrayList<>();
                    PracticeBean item = adapter.getItem(position);
                    item.is_favorite = 1;
                    item.practice_type = 1;
                    item.question_answer = item.answer;
                    practiseBeans.add(item);
                    questions_map.put(item.question_type, practiseBeans);
                    stypes_map.put(item.stype, questions_map);
                    data.questions = stypes_map;
                    bundle.putInt("type", ComeInType.PERFORMANCE.getValue());
                    bundle.putInt("collection",1);
                    bundle.putParcelable("questions", data);
                    MyLogUtil.d(TAG, "收藏试题：\n" + data);
                    toActivity(TestingActivity.class, bundle);
                }
            }
        });
        // The dialog is built on the first long press and reused after that. Its OK listener reads
        // selectPositon when pressed rather than the position it was built with, so it always acts
        // on the most recent long-pressed row. Making it non-cancelable forces a button choice.
        // Returning true consumes the long press.
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemClick(View view, int position) {
                selectPositon = position;
                if (dialogFragmentWithConfirm == null) {
                    dialogFragmentWithConfirm = DialogHelp.newInstance("是否取消收藏", "确定", "取消", new OnClickOkListener() {
                        @Override
                        public void onCLickOk(String index) {
                            String question_id = adapter.getItem(selectPositon).id;
                            // This request takes student_id from the login record, while list
                            // requests use uid.
                            int student_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().student_id);
                            iTestingPresenter.questionCancelCollecction(new CollectionRequest(student_id, question_id));
                        }
                    }, new OnClickCancleListener() {
                        @Override
                        public void onClickCancle(String index) {
                        }
                    }, "deleteItem");
                    dialogFragmentWithConfirm.setCancelable(false);
                }
                DialogHelp.showSpecifiedFragmentDialog(dialogFragmentWithConfirm, getFragmentManager(), "deleteItem");
                return true;
            }
        });
    }


    @Override
    public void initData() {
        stype = getArguments().getInt("stype");
        adapter = new CollectionAdapter(mActivity,stype);
        iCollectionPresenter = new CollectionPresenterImpl(this);
        iTestingPresenter = new TestingPresenterImpl(this);

    }

    /**
     * With a network connection the list starts refreshing. Without one, the empty state is shown
     * straight away, and tv_nodata and view are hidden the same way as every other empty case
     * here.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(NetUtils.isNetworkConnected(getContext())) {
            recyclerView.startRefresh();
        }else{
            recyclerView.showEmpty();
            tv_nodata.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());//默认动画
        // setMore registers this fragment as the load-more listener with its footer layout, and
        // setNoMore sets the footer shown when there are no more pages.
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    /**
     * On success, page 1 clears the adapter before appending, so a refresh replaces the list and
     * later pages add to it. A failed page above 1 is rolled back so the next load-more asks for
     * it again: page 3 fails, the counter drops to 2, and onLoadMore raises it back to 3. The
     * empty state is checked in both cases.
     */
    @Override
    public void getQuestionCollectionCallBack(GetQuestionCollectionResponse datas) {
        this.datas = datas;
        if (datas.code == 0) {
            if (getQuestionCollectionRequest.page == 1)
                adapter.clear();
            adapter.addAll(datas.data);
        } else if (getQuestionCollectionRequest.page > 1) {
            getQuestionCollectionRequest.page -= 1;
        }
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
            tv_nodata.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void getQuestionCollectionCallBackError() {
        if (getQuestionCollectionRequest.page > 1)
            getQuestionCollectionRequest.page -= 1;
        if(isAdded()) {
            recyclerView.setRefreshing(false);
            // Waits 500 ms after stopping the refresh spinner before showing the empty state when
            // no rows are loaded. isAdded is checked only before posting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adapter.getCount() == 0) {
                        recyclerView.showEmpty();
                        tv_nodata.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                }
            }, 500);
        }
    }

    /**
     * Advances to the next page and requests it with the same stype and student id.
     */
    @Override
    public void onLoadMore() {
        getQuestionCollectionRequest.page+=1;
        iCollectionPresenter.getQuestionCollection(getQuestionCollectionRequest);
    }

    /**
     * Every refresh restarts at page 1 and sets stype again. Only the first call builds the
     * request and reads the student id.
     */
    @Override
    public void onRefresh() {
        if (getQuestionCollectionRequest == null) {
            getQuestionCollectionRequest = new GetQuestionCollectionRequest();
            getQuestionCollectionRequest.page=1;
            getQuestionCollectionRequest.student_id=Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        } else
            getQuestionCollectionRequest.page=1;
        getQuestionCollectionRequest.stype = stype;
        iCollectionPresenter.getQuestionCollection(getQuestionCollectionRequest);
    }
    /**
     * Any CollectionEvent triggers a reload from page 1.
     */
    @Subscribe
    public void subscribeCollectionEvent(CollectionEvent event){
        onRefresh();
    }

    @Override
    public void questionCollectionCallback(CollectionResponse response) {

    }

    /**
     * On success, the long-pressed row is removed, and the empty state appears when it was the
     * last row. Any non-zero code only shows a failure toast and leaves the list unchanged.
     */
    @Override
    public void questionCancleCollectionCallback(CollectionResponse response) {
        if(response.code==0){
            showToast("取消成功");
            if(selectPositon!=-1)adapter.remove(selectPositon);
            if(adapter.getCount()==0) {
                recyclerView.showEmpty();
                tv_nodata.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        }else{
            showToast("取消收藏失败");
        }
    }

    /**
     * These remaining ITestingView callbacks have no effect in this fragment.
     */
    @Override
    public void lastUpload(UploadPhotoResponse response, Object o) {

    }

    @Override
    public void lastUploadErrorCallback(Object o) {

    }

    @Override
    public void singleTestResultCallback(SingleTestResultResponse response) {

    }

    @Override
    public void singleTestResultError() {

    }

    @Override
    public void delErrorQuestionCallback(DelErrorQuestionResponse response) {

    }
}
