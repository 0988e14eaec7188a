/*
 * Searches the logged-in user's friends held in the local IM database and opens a single chat with
 * the tapped friend. initData loads the friend list once and creates the adapter. Every text
 * change then filters that in-memory list synchronously in filterData and replaces the adapter
 * contents, so typing causes no database access. The screen closes itself when a DeleteFriendEvent
 * arrives.
 */
package com.renvovel.student.modules.im.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.modules.im.adapter.SearchFriendAdapter;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendActivity extends StudentBaseActivity {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.search)
    SearchView search;
    @Bind(R.id.recyclerView_add_friend)
    EasyRecyclerView recyclerView_add_friend;


    private DbUtils friendDB;
    /**
     * Starts empty, so if the load in initData fails, filtering runs over an empty list and shows
     * nothing.
     */
    private List<FriendsBean> friendsBeanList = new ArrayList<FriendsBean>();
    private SearchFriendAdapter searchFriendAdapter;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);

    }

    @Override
    protected void initView() {
        super.initView();
        search.onActionViewExpanded();
        recyclerView_add_friend.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_add_friend.setItemAnimator(new DefaultItemAnimator());
        recyclerView_add_friend.setAdapter(searchFriendAdapter);
    }

    @Override
    protected void initEvent() {
        searchFriendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String mFFriendid = searchFriendAdapter.getItem(position).getFriend_id();
                String name;
                String mark_name = searchFriendAdapter.getItem(position).getMark_name();
                if (StringUtils.isEmpty(searchFriendAdapter.getItem(position).getMark_name()))
                    name = searchFriendAdapter.getItem(position).getFriend_name();
                else
                    name = mark_name;


                String school = searchFriendAdapter.getItem(position).getSchool();
                String img_head = searchFriendAdapter.getItem(position).getUrl();
                String fsex = searchFriendAdapter.getItem(position).getGender();
                String state = searchFriendAdapter.getItem(position).getVip_id();
                String gredname = searchFriendAdapter.getItem(position).getGrade();

                // The bundle carries the numeric friend id, head image url, friend name, mark name
                // and gender to the chat screen.
                Bundle mBlb = new Bundle();
                // parseInt requires friend_id to hold a decimal integer.
                mBlb.putInt("fid", Integer.parseInt(mFFriendid));
                mBlb.putString("img_head", img_head);
                mBlb.putString("fname", searchFriendAdapter.getItem(position).getFriend_name());
                mBlb.putString("mark_name", searchFriendAdapter.getItem(position).getMark_name());
                mBlb.putString("f_sex", fsex);
                toActivity(ChatDemoActivity.class, mBlb);
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; results
                // already update on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke with no delay, since it only scans the in-memory
                // list.
                filterData(newText);
                return false;
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        friendDB = DBUtil.initIM_DB(this);
        try {
            // Loads friends whose UserID equals the login id as a string and whose state is 0. The
            // list is read only here, so later changes are not seen until the screen is opened
            // again.
            friendsBeanList = friendDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", "" + AppContext.getLoginUserId()).and("state", "=", "0"));
        } catch (DbException e) {
            // On failure the field keeps its empty initial list.
            e.printStackTrace();
        }
        searchFriendAdapter = new SearchFriendAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_friend);
    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent deleteFriendEvent){
        finish();
    }


    private void filterData(String filterStr) {
        List<FriendsBean> filterDateList = new ArrayList<>();
        // Null or empty text yields an empty list, so clearing the box empties the results.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
        } else {
            filterDateList.clear();
            for (FriendsBean dateBean : friendsBeanList) {
                String name;
                // The display name is the mark name when one is set, otherwise the friend name.
                if (StringUtils.isEmpty(dateBean.getMark_name()))
                    name = dateBean.getFriend_name();
                else
                    name = dateBean.getMark_name();

                // Friends with neither a mark name nor a friend name are skipped.
                if (name == null)
                    continue;
                String allpy = dateBean.getAllPinyin();
                String headpy = dateBean.getFirstPinyin();
                // A friend matches if the display name contains the text as typed; if the full
                // pinyin starts with or contains the text as typed or lowercased; or if the
                // initials start with it as typed or lowercased. For example, ZS matches initials
                // zs through the lowercase test, while the display-name test stays case-sensitive.
                if (name.indexOf(filterStr.toString()) != -1 || allpy.startsWith(filterStr.toString())
                        || allpy.startsWith(filterStr.toString().toLowerCase())
                        || allpy.contains(filterStr.toString().toLowerCase())
                        || allpy.contains(filterStr.toString()) ||
                        headpy.startsWith(filterStr.toString()) ||
                        headpy.startsWith(filterStr.toString().toLowerCase())) {
                    filterDateList.add(dateBean);
                }
            }
        }
        // Replaces the whole adapter content with the matches for this one query.
        searchFriendAdapter.clear();
        searchFriendAdapter.addAll(filterDateList);
    }
}
