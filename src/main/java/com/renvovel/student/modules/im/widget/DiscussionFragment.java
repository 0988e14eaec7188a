/*
 * Shows the current user's discussion groups in a refreshable list that is always rebuilt from a
 * local database, which a server fetch fills. loadDiscussionList queries the database on a
 * background thread and hands the rows to mHandler, where dealLoadDisList rebuilds the adapter and
 * adds section titles. The server fetch runs at start and on pull-to-refresh, and sends the last
 * saved update time. Its callback writes the update time, the groups and their members, then
 * reloads the list. The Otto subscribers either reload the whole list or patch one shown row in
 * place.
 */
package com.renvovel.student.modules.im.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.AddMemberEvent;
import com.renvovel.student.event.CreateDiscussionEvent;
import com.renvovel.student.event.CreateDiscussionMessageEvent;
import com.renvovel.student.event.DeleteAndExitDisEvent;
import com.renvovel.student.event.DeleteDisMemberEvent;
import com.renvovel.student.event.ModifyDisNameEvent;
import com.renvovel.student.event.ModifySchoolEvent;
import com.renvovel.student.event.ModifyStudentNoEvent;
import com.renvovel.student.event.RemoveDiscussionEvent;
import com.renvovel.student.event.RemovedFromDisEvent;
import com.renvovel.student.event.RemovedFromOfflineEvent;
import com.renvovel.student.modules.im.adapter.DiscussionListAdapter;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionLastUpdateBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.presenter.DiscussionPresenterImpl;
import com.renvovel.student.modules.im.presenter.IDiscussionPresenter;
import com.renvovel.student.modules.im.view.IDiscussionView;
import com.renvovel.student.modules.im.vo.request.GetDiscusstionListRequest;
import com.renvovel.student.modules.im.vo.response.GetDiscusstionListResponse;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;
import java.util.List;

public class DiscussionFragment extends StudentBaseFragment implements IDiscussionView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Filled by DiscussionFragment$$ViewBinder during bind and cleared on unbind, so it is only
     * usable while the views are bound.
     */
    @Bind(R.id.recyclerView_discussion)
    EasyRecyclerView recyclerView_discussion;

    /**
     * Holds group rows plus the title rows that dealLoadDisList inserts; initEvent ignores clicks
     * on title rows.
     */
    private DiscussionListAdapter discussionListAdapter;
    private IDiscussionPresenter iDiscussionPresenter;
    /**
     * Opened in initData. It is read on the worker thread in loadDiscussionList, and directly from
     * the server callback and from the subscribers.
     */
    private DbUtils im_db;
    /**
     * Message code the worker thread in loadDiscussionList uses to hand its query result to
     * mHandler.
     */
    private static final int LOAD_DIS_DONE = 20000;//加载聊天列表的数据

    public DiscussionFragment() {
    }


    /**
     * Created without a Looper argument, so it runs messages on the thread that builds the
     * fragment; loadDiscussionList relies on this to update the adapter from that thread rather
     * than from its worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_DIS_DONE:
                    //加载聊天列表的数据成功
                    dealLoadDisList(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Expects the list sorted with classroom groups first. Example: [classroom, n1] becomes
     * [title1, classroom, n1], then [title1, classroom, title0, n1]. The title0 row goes before the
     * first normal group, and is left out when there is none. A null or empty list gets no titles.
     */
    private void dealLoadDisList(Message msg) {
        // Unchecked cast; loadDiscussionList always puts a List<DiscussionBean> here, or null
        // after a DbException.
        List<DiscussionBean> discussionBeans = (List<DiscussionBean>) msg.obj;
        // Clearing first makes each load fully replace the rows, so repeated reloads do not
        // duplicate groups.
        discussionListAdapter.clear();
        if (null != discussionBeans && discussionBeans.size() > 0) {
            //课堂讨论组排在最前面，为其和普通讨论组分别插入分组标题
            if (discussionBeans.get(0).classroom_id > 0) {
                discussionBeans.add(0, new DiscussionBean(true, 1));
                // Starts at 1 because index 0 is now the new title row; the break stops it after
                // one insert, so only one title0 row is added even though the list grows.
                for (int i = 1; i < discussionBeans.size(); i++) {
                    if (discussionBeans.get(i).classroom_id <= 0) {
                        discussionBeans.add(i, new DiscussionBean(true, 0));
                        break;
                    }
                }
            } else {
                discussionBeans.add(0, new DiscussionBean(true, 0));
            }
        }
        MyLogUtil.d(TAG, "dealLoadDisList: \n执行了刷新操作");
        discussionListAdapter.addAll(discussionBeans);
        if (discussionListAdapter.getCount() == 1) {
            recyclerView_discussion.showEmpty();
        }
    }


    /*****************************子类实现***************************************/

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discussion;
    }

    /**
     * Sets a listener on discussionListAdapter, so initData must already have created the adapter.
     */
    @Override
    public void initEvent() {
        // Title rows are DiscussionBean items too, but they hold no group, so clicking one opens
        // nothing.
        discussionListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DiscussionBean discussionBean = discussionListAdapter.getItem(position);
                if (discussionBean.isTitle) {
                    return;
                }

                Bundle bundle = new Bundle();
                // The chat screen gets the chat type and the whole group bean as a Parcelable
                // under these keys, so the receiving activity must read the same key strings.
                bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                bundle.putParcelable("disBean", discussionBean);
                toActivity(ChatDemoActivity.class, bundle);
            }
        });

        // Pull-to-refresh calls onRefresh, which only fetches from the server;
        // getDiscusstionListCallback stops the spinner.
        recyclerView_discussion.setRefreshListener(this);

        recyclerView_discussion.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void initData() {
        // The presenter, adapter and database must all exist before the loads below, because both
        // loads use them and the handler fills the adapter.
        iDiscussionPresenter = new DiscussionPresenterImpl(this);
        discussionListAdapter = new DiscussionListAdapter(mActivity);
        im_db = DBUtil.initIM_DB(mActivity);
        // The local load shows stored rows at once; the server fetch that follows triggers another
        // reload after its response is saved.
        loadDiscussionList();

        loadDiscussionListFromRemote();
    }

    /**
     * Sends the time stored for this user, or 0 when nothing is stored. The row is read by
     * AppContext.getLoginUserId() but written with the parsed login uid, so both must name the same
     * user. On DbException no request is sent.
     */
    private void loadDiscussionListFromRemote() {
        int id = AppContext.getLoginUserId();
        try {
            DiscussionLastUpdateBean lastUpdate = im_db.findById(DiscussionLastUpdateBean.class, id);
            int t_time = 0;
            if (null != lastUpdate) {
                // The time is stored as a string, because the callback saves it with
                // String.valueOf.
                t_time = StringUtils.parseInt(lastUpdate.lastUpdateTime);
            }
            GetDiscusstionListRequest request = new GetDiscusstionListRequest(id, t_time);
            iDiscussionPresenter.getDiscusstionList(request);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void initView() {
        RelativeLayout rl_search_local_discussion = (RelativeLayout) rootView.findViewById(R.id.rl_search_local_discussion);
        rl_search_local_discussion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(SearchDiscussionActivity.class);
            }
        });

        recyclerView_discussion.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView_discussion.setItemAnimator(new DefaultItemAnimator());
        recyclerView_discussion.setAdapterWithProgress(discussionListAdapter);

        // This header sits before all data rows, which is why the subscribers add 1 to adapter
        // positions before calling notifyItemChanged.
        discussionListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return LayoutInflater.from(mActivity).inflate(R.layout.header_dis, parent, false);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

    }


    /*****************************实现接口的方法*************************/

    @Override
    public void getDiscusstionListCallback(GetDiscusstionListResponse response) {
        // Stops the spinner first, so it also stops after a logout or an empty response.
        recyclerView_discussion.setRefreshing(false);
        // A response that arrives after logout writes nothing to the database and triggers no
        // reload.
        if (BaseApplication.isLogOut) {
            return;
        }
        //将数据库的数据取出，与网络请求下的来的数据进行对比，若同个id的值，网络的数据覆盖掉原来数据库里面的
        if (null != response && null != response.data
                && null != response.data.list && response.data.list.size() > 0) {
            try {
                //数据库保存本次更新的时间
                DiscussionLastUpdateBean last = new DiscussionLastUpdateBean();
                last.id = StringUtils.parseInt(mActivity.getLoginInfo().uid);
                last.lastUpdateTime = String.valueOf(response.data.time);

                // Collects the groups the current user has been marked deleted from, in the
                // uid_groupId form that mapper gives DiscussionBean.id; for example, uid 7 and
                // group 12 give "7_12" when the login uid string is a plain integer.
                List<String> ds = new ArrayList<>();
                for (GetDiscusstionListResponse.DataBean.ListBean listBean : response.data.list) {
                    List<GetDiscusstionListResponse.DataBean.ListBean.UserBean> users = listBean.user;
                    // Iterates listBean.user without a null check, so every group in the response
                    // must carry a user list.
                    for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : users) {
                        if ("1".equals(userBean.del) && last.id == userBean.uid) {
                            // Marking del before mapper runs makes the stored group row carry "1",
                            // so the del = 0 query in loadDiscussionList leaves it out.
                            listBean.del = "1";
                            ds.add(last.id + "_" + listBean.id);
                        }
                    }
                }

                // Only saved when the list is non-empty, so an empty response keeps the old time,
                // and the next request sends that time again.
                im_db.saveOrUpdate(last);
                // Groups and members are written before loadDiscussionList reads them back; a
                // DbException from any of these writes skips both the reload and the event.
                im_db.saveOrUpdateAll(mapper(response.data));
                im_db.saveOrUpdateAll(mapper2Member(response.data));
                loadDiscussionList();

                //通知列表移除当前用户已被移除的讨论组
                sendEvent(new RemovedFromOfflineEvent(ds));

            } catch (DbException e) {
                e.printStackTrace();
            }

        } else {
            // A null or empty response still reloads the list from the database.
            loadDiscussionList();
        }
    }


    /**
     * Builds one member row per user of each group, keyed groupId_uid (group 12 and uid 7 give
     * "12_7"), the reverse of the DiscussionBean id order. Unlike mapper it skips no groups.
     * Integer.parseInt throws NumberFormatException on a non-numeric group id, and the caller's
     * DbException catch does not handle that exception.
     */
    private List<DiscussionMemberBean> mapper2Member(GetDiscusstionListResponse.DataBean data) {
        List<DiscussionMemberBean> beans = new ArrayList<>();
        int l = data.list.size();
        for (int i = 0; i < l; i++) {
            GetDiscusstionListResponse.DataBean.ListBean listBean = data.list.get(i);

            List<GetDiscusstionListResponse.DataBean.ListBean.UserBean> users = listBean.user;
            for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : users) {
                DiscussionMemberBean discussionMemberBean = new DiscussionMemberBean();
                discussionMemberBean.id = listBean.id + "_" + userBean.uid;//讨论组id + uid
                discussionMemberBean.disMakeName = userBean.markname;
                discussionMemberBean.dis_id = Integer.parseInt(listBean.id);
                discussionMemberBean.head_img = userBean.head_img;
                discussionMemberBean.name = userBean.name;
                discussionMemberBean.sex = userBean.sex;
                discussionMemberBean.uid = userBean.uid;
                discussionMemberBean.del = StringUtils.parseInt(userBean.del);
                beans.add(discussionMemberBean);
            }
        }
        return beans;
    }


    /**
     * 映射api的Bean到数据库Bean
     *
     * @param data
     * @return
     */
    private List<DiscussionBean> mapper(GetDiscusstionListResponse.DataBean data) {
        List<DiscussionBean> beans = new ArrayList<>();
        for (GetDiscusstionListResponse.DataBean.ListBean listBean : data.list) {
            DiscussionBean discussionBean = new DiscussionBean();
            // Key is loginUid_groupId, the same form that getDiscusstionListCallback puts in ds
            // and that the subscribers use for lookups.
            discussionBean.id = mActivity.getLoginInfo().uid + "_" + listBean.id;//当前用户uid + 讨论组id

            try {
                //本地已删除或本地没有记录，且当前用户不在讨论组中时，跳过该讨论组
                DiscussionBean bean = im_db.findById(DiscussionBean.class, discussionBean.id);

                // Net rule: a group whose member list lacks the current user is skipped when there
                // is no local row, or when the local row has del "1". It is kept when the user is
                // listed, or when a local row exists that is not deleted. Example: no local row
                // and no matching uid means the group is never stored.
                boolean isBreak = false;
                if (null != bean && ("1".equals(bean.del))) {
                    if (!containsSelf(listBean.user)) {
                        isBreak = true;
                    }
                }
                if (null == bean && (!containsSelf(listBean.user))) {
                    isBreak = true;
                }

                if (isBreak) {
                    continue;
                }

                //否则继续保存讨论组
                discussionBean.create_time = listBean.create_time;
                discussionBean.createUid = Integer.parseInt(listBean.uid);
                discussionBean.del = listBean.del;
                discussionBean.dis_name = listBean.topic;
                discussionBean.dis_size = Integer.parseInt(listBean.size);
                discussionBean.headerUrl = listBean.head;
                discussionBean.dis_id = Integer.parseInt(listBean.id);
                discussionBean.is_shield = listBean.is_shield;
                discussionBean.update_time = listBean.update_time;
                discussionBean.uid = StringUtils.parseInt(mActivity.getLoginInfo().uid);
                // classroom_id drives the sort order in loadDiscussionList and where
                // dealLoadDisList puts its titles.
                discussionBean.classroom_id = listBean.classroom_id;

                beans.add(discussionBean);
            } catch (DbException e) {
                // A database error skips only this group; the remaining groups are still mapped.
                e.printStackTrace();
            }
        }
        return beans;
    }

    /**
     * Compares numeric uids and parses the login uid once per call; an empty member list returns
     * false.
     */
    private boolean containsSelf(List<GetDiscusstionListResponse.DataBean.ListBean.UserBean> user) {
        int selfUid = StringUtils.parseInt(mActivity.getLoginInfo().uid);
        for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : user) {
            if (userBean.uid == selfUid) {
                return true;
            }

        }
        return false;
    }

    /**
     * 加载聊天的列表信息
     */
    private void loadDiscussionList() {
        // Each call starts a new thread, so several reloads can overlap. Each result reaches
        // mHandler in the order its thread finishes, and each one fully replaces the list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DiscussionBean> discussionBeans = null;
                try {
                    // Sorting by classroom_id desc puts classroom groups (id above 0) before
                    // normal ones, which dealLoadDisList needs in order to place its two titles.
                    // Within each part the newest create_time comes first.
                    discussionBeans = im_db.findAll(Selector.from(DiscussionBean.class)
                            .where("del", "=", 0)
                            .and("uid", "=", mActivity.getLoginInfo().uid)
                            .expr("order by classroom_id desc,create_time desc"));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Sent even after a DbException with obj still null, so the adapter is still
                // cleared on the handler's thread.
                Message msg = mHandler.obtainMessage(LOAD_DIS_DONE);
                msg.obj = discussionBeans;
                mHandler.sendMessage(msg);
            }
        }).start();

    }


    @Override
    public void onRefresh() {
        // Only fetches from the server; the callback reloads the local list once the response is
        // saved.
        loadDiscussionListFromRemote();
    }


    /*****************************订阅事件*****************************/

    /**
     * 订阅创建讨论组的事件
     *
     * @param createDiscussionEvent
     */
    @Subscribe
    public void subscribeCreateDiscussionEvent(CreateDiscussionEvent createDiscussionEvent) {
        // Waits 200 ms on mHandler's thread before reloading from the database, unlike the
        // subscribers that reload at once.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiscussionList();
            }
        }, 200);
    }


    /**
     * 订阅更新讨论组信息
     *
     * @param createDiscussionMessageEvent
     */
    @Subscribe
    public void subscribeCreateDiscussionMessageEvent(CreateDiscussionMessageEvent createDiscussionMessageEvent) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiscussionList();
            }
        }, 200);
    }

    /**
     * 订阅删除和退出讨论组的事件
     *
     * @param deleteAndExitDisEvent
     */
    @Subscribe
    public void subscribeDeleteAndExitDisEvent(DeleteAndExitDisEvent deleteAndExitDisEvent) {
        // Reloads at once; if the group's row was marked deleted, the del = 0 filter drops it.
        loadDiscussionList();
    }

    /**
     * 订阅当前用户被移除讨论组的事件
     *
     * @param removedFromDisEvent
     */
    @Subscribe
    public void subscribeRemovedFromDisEvent(RemovedFromDisEvent removedFromDisEvent) {
        loadDiscussionList();
    }

    /**
     * 订阅其他用户被移除讨论组的事件
     *
     * @param deleteDisMemberEvent
     */
    @Subscribe
    public void subscribeDeleteDisMemberEvent(DeleteDisMemberEvent deleteDisMemberEvent) {
        try {
            // Reads the group back by the event id and copies only its stored headerUrl into the
            // shown row, so just that row is redrawn and the whole list is not reloaded. A
            // position of -1 means the group is not shown, and nothing changes.
            DiscussionBean bean = im_db.findById(DiscussionBean.class, deleteDisMemberEvent.id);
            int position = discussionListAdapter.getPosition(bean);
            if (position == -1) {
                return;
            }
            discussionListAdapter.getItem(position).headerUrl = bean.headerUrl;
            // 刷新头像，position + 1是把header算上
            discussionListAdapter.notifyItemChanged(position + 1);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅修改讨论组名
     *
     * @param modifyDisNameEvent
     */
    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent modifyDisNameEvent) {
        // Copies only the name from the event's bean into the shown row; as above, the +1 skips
        // the header.
        int position = discussionListAdapter.getPosition(modifyDisNameEvent.discussionBean);
        if (position == -1) {
            return;
        }
        discussionListAdapter.getItem(position).dis_name = modifyDisNameEvent.discussionBean.dis_name;
        discussionListAdapter.notifyItemChanged(position + 1);
    }

    /**
     * 订阅讨论组添加人员
     *
     * @param addMemberEvent
     */
    @Subscribe
    public void subscribeAddMemberEvent(AddMemberEvent addMemberEvent) {
        loadDiscussionList();
    }

    /**
     * 接受到该讨论组移除离线消息的事件
     */
    @Subscribe
    public void subscribeRemovedFromOfflineEvent(RemovedFromOfflineEvent removedFromOfflineEvent) {
        // Looks up each id separately, so positions are found again after every removal and
        // earlier removals cannot shift a later match.
        for (String id : removedFromOfflineEvent.ds) {
            // A bean with only id set serves as the lookup key, so a match depends on getPosition
            // comparing beans by id.
            DiscussionBean discussionBean = new DiscussionBean();
            MyLogUtil.d(TAG, "subscribeRemovedFromOfflineEvent: \n" + removedFromOfflineEvent.ds.toString());
            discussionBean.id = id;
            int position = discussionListAdapter.getPosition(discussionBean);
            if (position != -1) {
                discussionListAdapter.removeWithNoAnimation(position);
            }
        }
    }


    /*****************************view层用户信息更新事件*****************************/

    @Subscribe
    public void subscribeModifySchoolEvent(ModifySchoolEvent modifySchoolEvent) {
        // Reloads after 200 ms, the same as the create and remove events.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiscussionList();
            }
        }, 200);
    }

    /**
     * 学号改变监听事件
     *
     * @param modifyStudentNoEvent
     */
    @Subscribe
    public void subscribeModifyStudentNoEvent(ModifyStudentNoEvent modifyStudentNoEvent) {
        // Reloads at once, unlike the school change above, which waits 200 ms.
        loadDiscussionList();
    }

    /**
     * 订阅删除讨论组的事件
     *
     * @param removeDiscussionEvent
     */
    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent removeDiscussionEvent) {

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDiscussionList();
            }
        }, 200);
    }

}
