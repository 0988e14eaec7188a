/*
 * Screen for finding people to add as friends, driven by a search box and a presenter callback.
 * initData opens the IM database, creates the request, presenter and adapter, and sends a first
 * request with an empty key. The presenter answers through getAddFriendList or
 * getAddFriendListError, and both rebuild the adapter from addFriendBeanList. The first answer
 * also keeps its status-1 entries, which the list falls back to when the search box is emptied.
 * initEvent and initView use the adapter created in initData, so initData must run before them.
 */
package com.renvovel.student.modules.im.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.modules.im.adapter.AddFriendAdapter;
import com.renvovel.student.modules.im.beans.AddFriendBean;
import com.renvovel.student.modules.im.beans.AddFriendFromServerBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.map.AddFriendServerToLocadData;
import com.renvovel.student.modules.im.presenter.GetAddFriendListImp;
import com.renvovel.student.modules.im.presenter.GetAddFriendListPresenter;
import com.renvovel.student.modules.im.view.AddFriendView;
import com.renvovel.student.modules.im.vo.GetAddFriendRequest;
import com.renvovel.student.modules.im.vo.GetAddFriendResponse;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends StudentBaseActivity implements AddFriendView {
    @Bind(R.id.search)
    SearchView search;
    private AddFriendAdapter addFriendAdapter;
    @Bind(R.id.recyclerView_add_friend)
    EasyRecyclerView recyclerView_add_friend;
    private InputMethodManager inputMethodManager;
    //获取好友请求类
    private GetAddFriendRequest request;
    private GetAddFriendListPresenter getAddFriendListPresenter;
    /**
     * This list is reused for every response: it is cleared, refilled by the mapper, then copied
     * into the adapter.
     */
    private List<AddFriendBean> addFriendBeanList = new ArrayList<>();
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    private int uid;
    private DbUtils imDB;
    //从服务器获取的数据中等待验证的好友
    private List<AddFriendBean> addFriendBeanListFromServer = new ArrayList<>();
    // 列表加载的次数
    private int time = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initEvent() {
        addFriendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String fid = addFriendAdapter.getItem(position).getStudent_id();
                String fname = addFriendAdapter.getItem(position).getName();
                String schoolName = addFriendAdapter.getItem(position).getSchool_name();
                String f_head_url = addFriendAdapter.getItem(position).getHead_img();
                String gender = addFriendAdapter.getItem(position).getSex();
                String vip_id = addFriendAdapter.getItem(position).getVip_id();
                String grade = addFriendAdapter.getItem(position).getGrade();
                int addStatus = addFriendAdapter.getItem(position).getAdd_status();
                Bundle bundle = new Bundle();
                bundle.putString("fid", fid);
                bundle.putString("fname", fname);
                bundle.putString("schoolName", schoolName);
                bundle.putString("grade", grade);
                bundle.putString("f_head_url", f_head_url);
                bundle.putString("vip_id", vip_id);
                bundle.putString("gender", gender);
                try {
                    // The local friend row is keyed as uid, underscore, fid; uid 12 and fid "34"
                    // give "12_34".
                    FriendsBean friends = imDB.findById(FriendsBean.class, uid + "_" + fid);
                    // The user's own entry always opens the information screen, whatever the
                    // friend lookup returned.
                    if (("" + uid).equals(fid)) {
                        toActivity(FriendInformationActivity.class, bundle);
                        return;
                    }
                    // A missing row or state "1" leads to the information screen. Any other state
                    // opens the friend settings screen with comeFromType 1.
                    if (friends == null || "1".equals(friends.getState())) {
                        toActivity(FriendInformationActivity.class, bundle);
                    } else {
                        bundle.putInt("comeFromType", 1);
                        toActivity(FriendSettingActivity.class, bundle);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });

        // Returning true tells SearchView the close was handled, so its default clearing and
        // collapsing does not happen.
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The same request object is reused, so only key and uid change between searches.
                hideSoftInput();
                request.key = query;
                request.uid = uid;
                getAddFriendListPresenter.getAddFriendList(request);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Emptying the box does not send a request. It shows only the pending entries kept
                // from the first load. Non-empty text changes nothing until submit.
                if (StringUtils.isEmpty(newText)) {
                    addFriendAdapter.clear();
                    addFriendAdapter.addAll(addFriendBeanListFromServer);
                }
                return false;
            }
        });
    }

    /**
     * Any DeleteFriendEvent delivered to this subscriber closes the screen.
     */
    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        finish();
    }

    private void hideSoftInput() {
        // When no view has focus the method returns early, so the search box keeps its focus
        // state.
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        search.clearFocus();    //AddFriendActivity启动后不要获得焦点
    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // Integer.valueOf throws NumberFormatException if the login uid is not a decimal integer.
        uid = Integer.valueOf(mLoginInfo.uid);
        //获取好友的请求类
        request = new GetAddFriendRequest();
        //获取好友列表的simple_presenter
        getAddFriendListPresenter = new GetAddFriendListImp(this);
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        addFriendAdapter = new AddFriendAdapter(this);
        // addFriendBeanList is still empty here, so the adapter starts empty until the first
        // response arrives.
        addFriendAdapter.addAll(addFriendBeanList);
        // An empty key marks the initial request made when the screen opens.
        request.key = "";
        request.uid = uid;
        getAddFriendListPresenter.getAddFriendList(request);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView_add_friend.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_add_friend.setItemAnimator(new DefaultItemAnimator());
        recyclerView_add_friend.setAdapter(addFriendAdapter);
        // Shows the search field already expanded instead of as a collapsed icon.
        search.onActionViewExpanded();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_add_friend);
    }

    /**
     * Left empty because the presenter is built in initData, after uid and the database are ready.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void getAddFriendList(GetAddFriendResponse response) {

        // Reads response.data without a null check, so a response without data fails here.
        List<AddFriendFromServerBean.ListBean> listBeen = response.data.getList();
        // The mapper gets the current uid and the IM database, and moreTomore fills
        // addFriendBeanList from the server list.
        AddFriendServerToLocadData data = new AddFriendServerToLocadData(uid + "", imDB);
        addFriendAdapter.clear();
        addFriendBeanList.clear();
        data.moreTomore(listBeen, addFriendBeanList);
        // time counts responses, failed ones included. Only the first one adds entries to
        // addFriendBeanListFromServer, and that list is never cleared.
        time++;
        // Example: if the first response maps to statuses 1, 2 and 1, two entries are kept as the
        // fallback list. A later search showing two people displays both with status 3.
        if (time == 1) {
            for (AddFriendBean addFriendBean : addFriendBeanList) {
                //将从服务器获取的数据中等待验证的装载进第二个链表
                if (addFriendBean.getAdd_status() == 1) {
                    addFriendBeanListFromServer.add(addFriendBean);
                }
            }
        }
        if (time >1) {
            for (AddFriendBean addFriendBean : addFriendBeanList) {
                //非首次加载时，将addStatus都置为3
                addFriendBean.setAdd_status(3);
            }
        }
        addFriendAdapter.addAll(addFriendBeanList);
    }
    @Override
    public void getAddFriendListError() {
        // The error path also advances time, so a later search is never treated as the first load.
        time++;
        // An empty list is added back, so after an error the screen shows no rows.
        addFriendAdapter.clear();
        addFriendBeanList.clear();
        addFriendAdapter.addAll(addFriendBeanList);
        showToast("请求出错");
    }
}
