/*
 * Shows one stype's error questions as a paged list that refreshes from the top and loads more at
 * the bottom. Both paths send the same GetErrorQeustionRequest to ErrorPresenterImpl and change
 * only its page; the callbacks append the results or roll the page back. Tapping an item opens
 * TestingActivity with just that question. Collection, remove-practice and error-sweep events
 * reload the list from page 1.
 */
package com.renvovel.student.modules.myLibrary.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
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
import com.renvovel.student.event.CollectionEvent;
import com.renvovel.student.event.DelErrorEvent;
import com.renvovel.student.event.RemovePracticeEvent;
import com.renvovel.student.modules.myLibrary.adapter.ErrorAdapter;
import com.renvovel.student.modules.myLibrary.presenter.ErrorPresenterImpl;
import com.renvovel.student.modules.myLibrary.presenter.IErrorPresenter;
import com.renvovel.student.modules.myLibrary.view.IErrorView;
import com.renvovel.student.modules.myLibrary.vo.request.GetErrorQeustionRequest;
import com.renvovel.student.modules.myLibrary.vo.response.GetErrorQuestionResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.NetUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ErrorFragment extends StudentBaseFragment implements IErrorView,
        RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.recyclerView) EasyRecyclerView recyclerView;
    @Bind(R.id.tv_nodata) TextView tv_nodata;
    @Bind(R.id.view) View view;

    private GetErrorQeustionRequest getErrorQeustionRequest;
    private ErrorAdapter adapter;
    private IErrorPresenter iErrorPresenter;
    private int stype;

    /**
     * stype is stored in the arguments so it survives re-creation; initData reads it back with a
     * default of 1.
     */
    public static ErrorFragment newInstance(int stype) {
        Bundle args = new Bundle();
        args.putInt("stype", stype);
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a network, the empty view is shown and tv_nodata and view are hidden, the same
        // state used whenever the list ends up empty.
        if (NetUtils.isNetworkConnected(getContext())) {
            recyclerView.startRefresh();
        } else {
            recyclerView.showEmpty();
            tv_nodata.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                if (ClickUtil.isNotFastClick()) {
                    Bundle bundle = new Bundle();
                    LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions =
                            new LinkedHashMap<>();
                    LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                    LinkedHashMap<Integer, ArrayList<PracticeBean>> questionTypes =
                            new LinkedHashMap<>();
                    ArrayList<PracticeBean> questionList = new ArrayList<>();
                    PracticeBean questionsData = adapter.getItem(position);
                    // practice_type is set on the adapter's own item. The item is then wrapped in
                    // the same stype to question_type to list shape that DelErrorActivity builds,
                    // here holding a single question.
                    questionsData.practice_type = 1;
                    questionList.add(questionsData);
                    questionTypes.put(questionsData.question_type, questionList);
                    questions.put(questionsData.stype, questionTypes);
                    data.questions = questions;
                    bundle.putInt("type", ComeInType.ERRORLIBRARY.getValue());
                    bundle.putParcelable("questions", data);
                    MyLogUtil.e(TAG, "错题试题：\n" + data);
                    toActivity(TestingActivity.class, bundle);
                }
            }
        });
    }

    @Override public void initData() {
        // This must run before initView and initEvent, because both use the adapter created here.
        stype = getArguments().getInt("stype", 1);
        adapter = new ErrorAdapter(mActivity, stype);
        iErrorPresenter = new ErrorPresenterImpl(this);
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_error;
    }

    @Override public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.hideAll();
        recyclerView.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        // setMore registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
    }

    @Override public void onLoadMore() {
        // getErrorQeustionRequest must already exist, and only onRefresh creates it. The page is
        // raised before the request and lowered again by the callbacks on failure. For example, if
        // page 2 fails the page returns to 1, so the next load asks for 2 again.
        getErrorQeustionRequest.page += 1;
        iErrorPresenter.getErrorQuestion(getErrorQeustionRequest);
    }

    @Override public void onRefresh() {
        if (getErrorQeustionRequest == null) {
            getErrorQeustionRequest = new GetErrorQeustionRequest();
            getErrorQeustionRequest.page = 1;
            // The request is created once and reused. Integer.parseInt throws
            // NumberFormatException if the stored uid is not numeric.
            getErrorQeustionRequest.student_id = Integer.parseInt(AppContext.getInstance().getLoginInfoFromDb().uid);
        } else {
            getErrorQeustionRequest.page = 1;
        }
        // stype is written on every refresh so that the request matches this fragment.
        getErrorQeustionRequest.stype = stype;
        iErrorPresenter.getErrorQuestion(getErrorQeustionRequest);
    }

    @Override public void getErrorQuestionCallback(GetErrorQuestionResponse response) {
        if (response.code == 0) {
            // Page 1 replaces the list and later pages append to it; a failed code on a later page
            // undoes the increment made by onLoadMore.
            if (getErrorQeustionRequest.page == 1) {
                adapter.clear();
            }
            adapter.addAll(response.data);
        } else if (getErrorQeustionRequest.page > 1) {
            getErrorQeustionRequest.page -= 1;
        }
        if (adapter.getCount() == 0) {
            recyclerView.showEmpty();
            tv_nodata.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    @Override public void getErrorQuestionCallbackError() {
        Log.d("isAdded", isAdded() + "");
        if (getErrorQeustionRequest.page > 1)
            getErrorQeustionRequest.page -= 1;
        // isAdded guards the view work in case the fragment has been detached. The empty view is
        // shown 500 ms later, and only when nothing has been loaded.
        if (isAdded()) {
            recyclerView.setRefreshing(false);
            if (adapter.getCount() == 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        recyclerView.showEmpty();
                        tv_nodata.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                    }
                }, 500);
            }
        }
    }

    @Subscribe
    public void subscribeCollectionEvent(CollectionEvent event) {
        // Each of these three events reloads the list from page 1 through onRefresh.
        onRefresh();
    }

    @Subscribe
    public void subscribeRemovePracticeEvent(RemovePracticeEvent event) {
        onRefresh();
    }

    @Subscribe
    public void subscribeDelErrorEvent(DelErrorEvent event) {
        onRefresh();
    }
}
