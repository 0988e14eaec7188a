/*
 * Shows the logged-in user's friends as a letter-sorted list with a sticky section header and a
 * side letter index, and lets the user invite one friend to a PK room. The list is first filled
 * from the local IM database by a background task, then replaced by the server's list, which is
 * also written back to that database. Tapping a friend checks stamina against the configured cost
 * and sends an invite for the room id taken from the host activity's intent. On success the
 * returned questions are kept and the chat message passed in that intent is sent to the friend.
 * Once that send succeeds, the chat and message-list rows are saved, stamina is deducted and the
 * waiting screen opens with the questions.
 */
package com.renvovel.student.modules.im.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.MessageSendStatus;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.SideBar;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.MessageForwardCallbackEvent;
import com.renvovel.student.event.functionEvent.FriendRefreshEvent;
import com.renvovel.student.modules.im.adapter.FriendListAdapter;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.FriendsFromServerBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.map.FriendServerToLocal;
import com.renvovel.student.modules.im.presenter.GetFriendListPresenter;
import com.renvovel.student.modules.im.presenter.GetFriendListPresenterImp;
import com.renvovel.student.modules.im.presenter.ISendMessagePresenter;
import com.renvovel.student.modules.im.presenter.SendMessagePresenterImpl;
import com.renvovel.student.modules.im.view.FriendView;
import com.renvovel.student.modules.im.view.ISendMessageView;
import com.renvovel.student.modules.im.vo.GetFriendRequest;
import com.renvovel.student.modules.im.vo.GetFriendResponse;
import com.renvovel.student.modules.im.vo.request.SendMessageRequest;
import com.renvovel.student.modules.im.vo.response.SendMessageResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.modules.pk.presenter.InviteFriendPKPresenterImp;
import com.renvovel.student.modules.pk.view.InviteFriendPKView;
import com.renvovel.student.modules.pk.vo.request.InviteFriendPKRequest;
import com.renvovel.student.modules.pk.vo.response.InviteFriendPKResponse;
import com.renvovel.student.modules.pk.widget.PKMasterWaitingActivity;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.PinyinComparator;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Acts as its own SectionIndexer, where a section is the first character of a row's sort letters,
 * and as the callback view for the friend-list, send-message and PK-invite presenters.
 */
public class PKInviteFriendListFragment extends StudentBaseFragment implements SectionIndexer, FriendView, BGARefreshLayout.BGARefreshLayoutDelegate, ISendMessageView, InviteFriendPKView {


    /**
     * Index of the row just above the first visible row at the previous scroll callback; starting
     * at -1 makes the first callback always set the header text.
     */
    private int lastFirstVisibleItem = -1;

    private BGARefreshLayout swipeRefreshLayout;

    private ListView friendListView;

    private LinearLayout titleLayout;
    private TextView title;
    private SideBar sideBar;
    private TextView dialog;
    private FriendListAdapter adapter;

    private PinyinComparator comparator;
    /**
     * Backing rows for the list and the section lookups; the background load task replaces this
     * reference, and the server callback clears and refills it in place.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<>();

    private DbUtils        imDB;
    private GetFriendListPresenter  getFriendListPresenter;
    private ISendMessagePresenter   iSendMessagePresenter;
    private InviteFriendPKPresenterImp inviteFriendPKPresenterImp;
    private String         uid;
    /**
     * Chat message received from the host activity; forwardToFriend fills in its recipient and ids
     * before it is sent and saved.
     */
    private ChatBean   pkChatBean;
    /**
     * Stamina cost of a PK as a string from config, parsed each time it is compared or deducted.
     */
    private String      powerNeed;
    private int room_id;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

    @Override
    public void initEvent() {
        swipeRefreshLayout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));
        swipeRefreshLayout.setDelegate(this);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // With no adapter the jump goes to row 0; a letter that has no rows yields -1 and
                // the list does not move.
                int position = adapter != null ? adapter.getPositionForSection(s.charAt(0)) : 0;

                if (position != -1) {
                    friendListView.setSelection(position);
                }
            }


        });
        friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops before any request when the current stamina is below the parsed cost.
                if(AppContext.getInstance().getGameBean().user_power<StringUtils.parseInt(powerNeed)){
                    showToast("体力不足哟！");
                    return;
                }
                // Disabling the list blocks a second invite while one is pending; every failure
                // path below re-enables it.
                friendListView.setEnabled(false);
                showProgress("正在发送");
                // The position indexes SourceDateList directly, so the adapter rows must stay in
                // the same order as this list; the chosen friend is kept for the invite and send
                // callbacks.
                chooseFriend = SourceDateList.get(position);
                InviteFriendPKRequest request = new InviteFriendPKRequest();
                request.invitee_id = StringUtils.parseInt(chooseFriend.getFriend_id());
                request.room_id = room_id;
                inviteFriendPKPresenterImp.inviteFriendPK(request);

            }
        });
        friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The sticky header is only managed when there are more than two rows.
                if (SourceDateList.size() > 2) {
                    if (firstVisibleItem > 0) {
                        titleLayout.setVisibility(View.VISIBLE);
                        // Works with the row above the first visible one, so position + 1 is the
                        // first visible row.
                        int position = firstVisibleItem - 1;
                        int section = getSectionForPosition(position);
                        int nextSection = getSectionForPosition(position + 1);
                        // First index whose letter matches the next row's letter; it equals
                        // position + 1 only when a new section starts at the first visible row.
                        int nextSecPosition = getPositionForSection(+nextSection);
                        if (position != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            title.setText(SourceDateList.get(getPositionForSection(section)).getSortLetters());
                        }
                        // While a new section's first row sits at the top, the header is pushed up
                        // by how far that row's bottom falls short of the header height, e.g.
                        // height 40 and bottom 25 give a top margin of -15.
                        if (nextSecPosition == position + 1) {
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    layoutParams.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(layoutParams);
                                } else {
                                    if (layoutParams.topMargin != 0) {
                                        layoutParams.topMargin = 0;
                                        titleLayout.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        }
                        lastFirstVisibleItem = position;
                    } else {
                        // At the very top the list rows show their own letter headers, so the
                        // floating one is hidden.
                        titleLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Requires the host intent to carry a bundle extra named "bundle" holding a "chatBean"
        // parcelable; room_id reads as 0 if that key is missing.
        pkChatBean = getBaseActivity().getIntent().getBundleExtra("bundle").getParcelable("chatBean");
        room_id = getBaseActivity().getIntent().getBundleExtra("bundle").getInt("room_id");
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
        inviteFriendPKPresenterImp = new InviteFriendPKPresenterImp(this);
        // Walks the cached config object down to the PK game's stamina cost.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_pk.getPhysical();
    }

    @Override
    public void initView() {
        swipeRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.swipe_layout);
        titleLayout = (LinearLayout) rootView.findViewById(R.id.title_layout);
        friendListView = (ListView) rootView.findViewById(R.id.friendListView);
        sideBar = (SideBar) rootView.findViewById(R.id.sidrbar);
        dialog = (TextView) rootView.findViewById(R.id.dialog);
        title = (TextView) rootView.findViewById(R.id.title_layout_catalog);
        // Relies on the adapter already having been built in onCreate.
        friendListView.setAdapter(adapter);
        sideBar.setTextView(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        comparator = new PinyinComparator();
        adapter = new FriendListAdapter(getActivity(), SourceDateList);
        uid = AppContext.getInstance().getLoginInfoFromDb().uid;

        imDB = DBUtil.initIM_DB(getActivity());
        // Shows cached friends quickly in the background, then asks the server for the current
        // list; each result re-sorts the rows and pushes them to the adapter.
        new LoadFriendListTask().execute();
        getFriendListPresenter = new GetFriendListPresenterImp(this);
        getDataFromServer();
    }

    @Override
    public Object[] getSections() {
        // No section objects are supplied; the SideBar provides the letters itself.
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan over the sorted rows comparing the upper-cased first letter with the section
        // code, e.g. rows A, A, B and section 'B' return 2; -1 if no row matches.
        for (int i = 0; i < SourceDateList.size(); i++) {
            String sortStr = SourceDateList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the raw first character as an int without upper-casing, so it matches
        // getPositionForSection only for rows whose letters are already upper case.
        return SourceDateList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public void getFriendListCallBack(GetFriendResponse response) {
        // Ends the pull-to-refresh animation whether or not the response has data.
        swipeRefreshLayout.endRefreshing();
        FriendsFromServerBean data = response.data;
        if (data != null) {
            List<FriendsFromServerBean.ListBean> list = data.getList();
            // Clearing first drops cached rows that the server list no longer contains.
            SourceDateList.clear();
            new FriendServerToLocal(mActivity).moreTomore(list, SourceDateList);
            try {
                // A database failure is only printed; the fresh list is still sorted and shown.
                imDB.saveOrUpdateAll(SourceDateList);
            } catch (DbException e) {
                e.printStackTrace();
            }
            Collections.sort(SourceDateList, comparator);
            adapter.updateListView(SourceDateList);
            // Lets other screens know the friend list changed.
            BusProvider.getBusInstance().post(new FriendRefreshEvent());
        }
    }

    @Override
    public void getFriendListError() {
        swipeRefreshLayout.endRefreshing();
    }

    private void getDataFromServer() {
        GetFriendRequest request = new GetFriendRequest();
        // Integer.valueOf throws NumberFormatException if the stored uid is not numeric.
        request.uid = Integer.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
        request.timestamp = 0;
        getFriendListPresenter.getFriendList(request);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false means load-more is never started.
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getDataFromServer();
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse response, Object extra) {

    }

    @Override
    public void sendImageMessageCallbackFailed(Object extra) {

    }

    @Override
    public void sendMessageCallback(SendMessageResponse response, Object extra) {
        // Progress is hidden before either branch, so both outcomes leave the screen interactive.
        hideProgress();
        //先本地存储数据；
        if (response.code == 0) {
            try {
                // Stamina is only deducted after the invite message has been accepted by the
                // server.
                AppContext.getInstance().removeUserPawer(StringUtils.parseInt(powerNeed));
                pkChatBean.msgId = response.data.msgid;
                pkChatBean.message_send_status = MessageSendStatus.SENDED;
                // Server time is in seconds and is stored in milliseconds, e.g. 100 becomes
                // 100000.
                pkChatBean.createTime = response.data.time * 1000L;
                imDB.save(pkChatBean);//保存到本地
                MessageListBean message = mapper2Message(pkChatBean, chooseFriend);
                imDB.saveOrUpdate(message);//存储为消息
                BusProvider.getBusInstance().post(new MessageForwardCallbackEvent(pkChatBean));
                // Without questions the message is saved but no waiting screen is opened.
                if(dataQuestions==null||dataQuestions.questions.size()<=0){
                    return;
                }
                // The fragment may have been detached while the request was running, so starting
                // an activity is skipped.
                if(getActivity()==null||!isAdded()){
                    showToast("邀请好友失败");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("room_id",room_id);
                bundle.putString("friend_name",chooseFriend.getFriend_name());
                bundle.putInt("type",1);
                bundle.putParcelable("questions",dataQuestions);
                // Type 1 and the questions keyed by room id are passed to the waiting screen, and
                // the invite screen is closed.
                toActivity(PKMasterWaitingActivity.class,bundle);
                getBaseActivity().finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
            return;
        }
        // A non-zero code re-enables the list so another friend can be chosen, and shows the
        // server's message.
        friendListView.setEnabled(true);
        showToast(response.msg);
    }
    private MessageListBean mapper2Message(ChatBean chatBean, FriendsBean currentSelectItem) {
        MessageListBean message = new MessageListBean();
        // Conversation key is login id, then the group id with suffix 1 or the sender id with
        // suffix 0, e.g. login 7 and friend 42 give "7_42_0".
        message.id = (AppContext.getLoginUserId() + "_" + (chatBean.is_dis ? (chatBean.disId + "_1") : (chatBean.fromId + "_0")));
        message.content = chatBean.content;
        message.dis_id = chatBean.disId;
        message.isRed = 0;
        message.type = chatBean.is_dis ? 1 : 0;
        message.uid = AppContext.getLoginUserId();
        message.fid = chatBean.fromId;
        message.time = chatBean.timeLog;
        message.name = chatBean.friend_name;
        message.mark_name = chatBean.mark_name;
        // Avatar and gender come from the chosen friend row, not from the chat message.
        message.imagePath = currentSelectItem.getUrl();
        message.gender = currentSelectItem.getGender();
        return message;
    }

    @Override
    public void sendMessageErrorCallback(Object extra) {
        hideProgress();
        friendListView.setEnabled(true);
        showErrorToast("网络异常");
    }
    private LoadPracticesResponse.Data dataQuestions;
    private FriendsBean          chooseFriend;
    @Override
    public void inviteFriendPKCallback(InviteFriendPKResponse response) {
        if(response.code==0){
            // The waiting screen expects questions as a map from an integer key to an inner map;
            // here the outer key is the room id.
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> data = new LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>>();
            if(response.data==null)
                return;
            // An empty question list counts as a failed invite, so the list is re-enabled and no
            // message is sent.
            if(response.data.question_list==null||response.data.question_list.size()<=0){
                hideProgress();
                friendListView.setEnabled(true);
                showErrorToast("邀请好友失败");
                return;
            }
            LoadPracticesResponse.Data questions = new LoadPracticesResponse.Data();
            data.put(room_id,response.data.question_list);
            questions.questions = data;
            // Kept for sendMessageCallback, which hands it to the waiting screen after the message
            // is sent.
            dataQuestions = questions;
            // Sending the chat message is the second step; navigation happens only in its
            // callback.
            forwardToFriend(chooseFriend);
        }else {
            friendListView.setEnabled(true);
            hideProgress();
            showErrorToast(response.msg);
        }
    }

    @Override
    public void inviteFriendPKError() {
        friendListView.setEnabled(true);
        hideProgress();
        showErrorToast("网络异常");
    }

    /**
     * 取出来UID对应的通信录
     */
    class LoadFriendListTask extends AsyncTask<String, String, String> {


        @Override
        protected String doInBackground(String... params) {
            try {
                //取出来UID对应的好友信息保存类
                SourceDateList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
            } catch (DbException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Sorting by pinyin keeps rows grouped by letter, which the section lookups depend on.
            Collections.sort(SourceDateList, comparator);
            adapter.updateListView(SourceDateList);
        }
    }

    /**
     * 转发消息给好友；
     *
     */
    private void forwardToFriend(FriendsBean selectedFriend) {
        int friendId = StringUtils.parseInt(selectedFriend.getFriend_id());
        pkChatBean.fromId = (friendId);
        // A non-empty remark name is shown in preference to the friend's own name.
        pkChatBean.friend_name = (!StringUtils.isEmpty(selectedFriend.getMark_name()) ? selectedFriend.getMark_name() : selectedFriend.getFriend_name());
        pkChatBean.uid = (AppContext.getLoginUserId());
        pkChatBean.timeLog = System.currentTimeMillis();
        // Local message id joins login id, friend id and send time, e.g. 7, 42 and 1000 give
        // "7_42_1000"; the same id goes in the send request.
        pkChatBean.id = AppContext.getLoginUserId() + "_" + friendId + "_" + pkChatBean.timeLog;
        iSendMessagePresenter.sendMessage(new SendMessageRequest(AppContext.getLoginUserId(), friendId, pkChatBean.content, pkChatBean.id));
    }
    /**
     * Adds nothing beyond the base Handler's handling of messages.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
