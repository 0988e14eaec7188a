/*
 * Keeps the conversation list in step with the IM database. Each load queries the logged-in user's
 * rows ordered by time, clears the adapter and refills it, and twelve subscriber methods do
 * nothing but trigger such a load. Swipe rows report opening, closing and swiping through events,
 * and openSwipeViews records which rows are open so a tap or a new swipe closes them first.
 * Deleting a row lowers the badge counts in a second database and posts MessageRedEvent, which
 * reloads the list. initData has to run before initView, which hands the adapter created there to
 * the list.
 */
package com.renvovel.student.modules.main.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RadioGroup;

import com.lanlelix.EasyRecyclerView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.SwipeView;
import com.renvovel.student.event.DeleteAndExitDisEvent;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.event.MessageCallbackEvent;
import com.renvovel.student.event.MessageForwardCallbackEvent;
import com.renvovel.student.event.MessageRedEvent;
import com.renvovel.student.event.MessageRefreshEvent;
import com.renvovel.student.event.ModifyDisNameEvent;
import com.renvovel.student.event.ModifyMarkEvent;
import com.renvovel.student.event.OnCloseEvent;
import com.renvovel.student.event.OnItemClickEvent;
import com.renvovel.student.event.OnItemDeleteEvent;
import com.renvovel.student.event.OnOpenEvent;
import com.renvovel.student.event.OnSwipingEvent;
import com.renvovel.student.event.ReceiveMessageEvent;
import com.renvovel.student.event.ReceiveSysMessageEvent;
import com.renvovel.student.event.RemoveDiscussionEvent;
import com.renvovel.student.event.UpdateFriendDesInMessageListEvent;
import com.renvovel.student.modules.im.adapter.MessageListAdapter;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.DiscussionFragment;
import com.renvovel.student.modules.im.widget.FriendListFragment;
import com.renvovel.student.modules.im.widget.SystemMessageActivity;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat home shown by StudentChatActivity. Its tabs are the conversation list (friends,
 * discussions and the system messages, newest first, from the IM database), the friend list and
 * the discussion list. A row opens its chat; swiping it reveals delete, which removes the row and
 * its unread count.
 */
public class PracticeFragment extends StudentBaseFragment {

    /**
     * The tags let showTab find the child fragments again once they are added, including ones the
     * child fragment manager restores after recreation.
     */
    private static final String TAG_FRIEND = "friend";
    private static final String TAG_DISCUSSION = "discussion";

    private EasyRecyclerView recyclerView_message;
    private RadioGroup rg_chat_tab;
    private MessageListAdapter messageListAdapter;
    /**
     * Source of the MessageListBean and DiscussionBean rows; opened in initData and shared by
     * loading, opening and deleting.
     */
    private DbUtils imDB;
    /**
     * Per-user badge counters (DesktopRedBean, keyed by the uid as text), read and written only by
     * deleteMessage.
     */
    private DbUtils desktop_red_DB;
    /**
     * Rows whose delete button is showing; a new swipe closes them.
     */
    private List<SwipeView> openSwipeViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public void initData() {
        imDB = DBUtil.initIM_DB(mActivity);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(mActivity);
        messageListAdapter = new MessageListAdapter(mActivity);
    }

    @Override
    public void initView() {
        recyclerView_message = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView_message);
        rg_chat_tab = (RadioGroup) rootView.findViewById(R.id.rg_chat_tab);
        recyclerView_message.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView_message.setItemAnimator(new DefaultItemAnimator());
        // loadMessageList returns early while recyclerView_message is null, so the first real load
        // can only happen here, after the view is found.
        recyclerView_message.setAdapter(messageListAdapter);
        loadMessageList();
    }

    @Override
    public void initEvent() {
        rg_chat_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A chat screen may have changed drafts and unread counts meanwhile.
        loadMessageList();
    }

    /**
     * The message list is a view of this fragment; the friend and discussion lists are child
     * fragments, created on first use and then only shown or hidden.
     */
    private void showTab(int checkedId) {
        // Both children are hidden before the choice is made, so after the commit at most one of
        // them is visible; the message tab shows neither.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment friend = getChildFragmentManager().findFragmentByTag(TAG_FRIEND);
        Fragment discussion = getChildFragmentManager().findFragmentByTag(TAG_DISCUSSION);
        if (friend != null) {
            transaction.hide(friend);
        }
        if (discussion != null) {
            transaction.hide(discussion);
        }
        // Shown only for rb_chat_message; any other checked id hides the list.
        recyclerView_message.setVisibility(checkedId == R.id.rb_chat_message ? View.VISIBLE : View.GONE);
        if (checkedId == R.id.rb_chat_friend) {
            // On first visit the child is added under its tag, so later calls find it and only
            // show it.
            if (friend == null) {
                transaction.add(R.id.fl_chat_content, new FriendListFragment(), TAG_FRIEND);
            } else {
                transaction.show(friend);
            }
        } else if (checkedId == R.id.rb_chat_discussion) {
            if (discussion == null) {
                transaction.add(R.id.fl_chat_content, new DiscussionFragment(), TAG_DISCUSSION);
            } else {
                transaction.show(discussion);
            }
        }
        // commitAllowingStateLoss lets a tab change go through even after the state was saved; in
        // that case the change may be lost if the fragment is restored.
        transaction.commitAllowingStateLoss();
    }

    private void loadMessageList() {
        // Events can arrive before initView has found the list; the reload is skipped then, and
        // initView loads the list itself.
        if (recyclerView_message == null) {
            return;
        }
        List<MessageListBean> list = null;
        try {
            // Only rows for the logged-in user, newest time first; a DbException leaves list null,
            // and the screen shows the empty state.
            list = imDB.findAll(Selector.from(MessageListBean.class).where("uid", "=", AppContext.getLoginUserId() + "").orderBy("time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The record of open rows is emptied along with the adapter, so no row view from the old
        // items stays in it.
        openSwipeViews.clear();
        messageListAdapter.clear();
        // A null list (failed query) and an empty list both end in showEmpty.
        if (list != null && list.size() > 0) {
            messageListAdapter.addAll(list);
        } else {
            recyclerView_message.showEmpty();
        }
    }

    private void openChat(MessageListBean bean) {
        // type 2 opens the system message screen, type 1 a discussion chat, and any other value a
        // single chat with a friend.
        if (bean.type == 2) {
            toActivity(SystemMessageActivity.class);
            return;
        }
        Bundle bundle = new Bundle();
        if (bean.type == 1) {
            DiscussionBean discussionBean = null;
            try {
                // DiscussionBean ids join uid and dis_id with an underscore; uid 7 and dis_id 42
                // give 7_42.
                discussionBean = imDB.findById(DiscussionBean.class, bean.uid + "_" + bean.dis_id);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (discussionBean == null) {
                // The discussion row is gone (left or removed); the chat opens from the list row.
                discussionBean = new DiscussionBean();
                discussionBean.id = bean.uid + "_" + bean.dis_id;
                discussionBean.uid = bean.uid;
                discussionBean.dis_id = bean.dis_id;
                discussionBean.dis_name = bean.name;
                discussionBean.headerUrl = bean.imagePath;
            }
            bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
            bundle.putParcelable("disBean", discussionBean);
        } else {
            // A single chat passes the friend's fields one by one as extras instead of a
            // parcelable bean.
            bundle.putInt("chatType", ChatType.CHAT_SINGLE);
            bundle.putInt("fid", bean.fid);
            bundle.putString("img_head", bean.imagePath);
            bundle.putString("fname", bean.name);
            bundle.putString("mark_name", bean.mark_name);
            bundle.putString("f_sex", bean.gender);
        }
        toActivity(ChatDemoActivity.class, bundle);
    }

    /**
     * Removes the conversation row (the chat history stays) and takes its unread messages off the
     * launcher badge.
     */
    private void deleteMessage(int position) {
        // Guards against a stale position from an event raised before a reload shrank the list.
        if (position < 0 || position >= messageListAdapter.getCount()) {
            return;
        }
        MessageListBean bean = messageListAdapter.getItem(position);
        try {
            // Any DbException, here or in the badge update, returns before the event is posted, so
            // the list is not reloaded in that case.
            imDB.deleteById(MessageListBean.class, bean.id);
            if (bean.isRed > 0) {
                DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, bean.uid + "");
                if (desktopRedBean != null) {
                    // Clamped at zero: with messageRed 3 and isRed 5 the count becomes 0, not -2.
                    desktopRedBean.messageRed = Math.max(0, desktopRedBean.messageRed - bean.isRed);
                    // The badge value is the sum of all five counters, so it is recomputed after
                    // messageRed drops; 0 messages, 2 friends and 1 exam give 3.
                    CommonUtils.setLunchRed(desktopRedBean.messageRed + desktopRedBean.friendRed + desktopRedBean.examRed
                            + desktopRedBean.practiceRed + desktopRedBean.homeworkRed, mActivity);
                    // Saved after the badge is set, so the stored counts match the total that
                    // setLunchRed was given.
                    desktop_red_DB.saveOrUpdate(desktopRedBean);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            return;
        }
        // Posting reloads this list too and lets the home tab recount its chat dot.
        sendEvent(new MessageRedEvent(bean));
    }

    private void closeOpenSwipeViews(SwipeView except) {
        // The loop runs over a copy because rows are removed from openSwipeViews inside it;
        // removing from the list being iterated would throw ConcurrentModificationException.
        for (SwipeView swipeView : new ArrayList<>(openSwipeViews)) {
            // except keeps the row being swiped; passing null closes every open row.
            if (swipeView != except) {
                swipeView.fastClose();
                openSwipeViews.remove(swipeView);
            }
        }
    }

    @Subscribe
    public void subscribeOnItemClickEvent(OnItemClickEvent event) {
        if (!openSwipeViews.isEmpty()) {
            // A tap while a row is open only closes it.
            closeOpenSwipeViews(null);
            return;
        }
        // The position is checked against the current count, since the list may have been reloaded
        // after the tap was reported.
        if (event.position >= 0 && event.position < messageListAdapter.getCount()) {
            openChat(messageListAdapter.getItem(event.position));
        }
    }

    @Subscribe
    public void subscribeOnItemDeleteEvent(OnItemDeleteEvent event) {
        deleteMessage(event.position);
    }

    @Subscribe
    public void subscribeOnOpenEvent(OnOpenEvent event) {
        // The contains check keeps each row in the list once, even when it reports opening more
        // than once.
        if (!openSwipeViews.contains(event.swipeView)) {
            openSwipeViews.add(event.swipeView);
        }
    }

    @Subscribe
    public void subscribeOnCloseEvent(OnCloseEvent event) {
        openSwipeViews.remove(event.swipeView);
    }

    @Subscribe
    public void subscribeOnSwipingEvent(OnSwipingEvent event) {
        // Every other open row closes, so afterwards only the swiped row can remain in
        // openSwipeViews.
        closeOpenSwipeViews(event.swipeView);
    }

    @Subscribe
    public void subscribeReceiveMessageEvent(ReceiveMessageEvent event) {
        // This and each subscriber below ignore their event's contents and reload the whole list
        // from the database.
        loadMessageList();
    }

    @Subscribe
    public void subscribeReceiveSysMessageEvent(ReceiveSysMessageEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeMessageRedEvent(MessageRedEvent event) {
        // Also fires after deleteMessage, which is how a deleted row leaves the screen.
        loadMessageList();
    }

    @Subscribe
    public void subscribeMessageCallbackEvent(MessageCallbackEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeMessageRefreshEvent(MessageRefreshEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeMessageForwardCallbackEvent(MessageForwardCallbackEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeUpdateFriendDesInMessageListEvent(UpdateFriendDesInMessageListEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeModifyMarkEvent(ModifyMarkEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeDeleteAndExitDisEvent(DeleteAndExitDisEvent event) {
        loadMessageList();
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent event) {
        loadMessageList();
    }
}
