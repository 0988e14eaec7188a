/*
 * Lets the user pick one of their discussion groups and forward a chat message to it. initData
 * loads the logged-in user's groups from the IM database and builds the adapter and popup, and
 * initView and initEvent use those objects, so they must run after it. A click puts the chosen
 * group in forwardList and shows the popup, and a ForwardEvent with fromType 3 then starts the
 * send through the presenter. The send callbacks store the sent message and a conversation row,
 * then step through forwardList until the last target closes the activity.
 */
package com.renvovel.student.modules.im.widget;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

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
import com.renvovel.student.common.constants.MessageSendStatus;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.ForwordPopWindow;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ForwardEvent;
import com.renvovel.student.event.ForwardSuccessEvent;
import com.renvovel.student.event.MessageForwardCallbackEvent;
import com.renvovel.student.modules.im.adapter.ForWardDiscussionAdapter;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.ForwardBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.presenter.ISendMessagePresenter;
import com.renvovel.student.modules.im.presenter.SendMessagePresenterImpl;
import com.renvovel.student.modules.im.view.ISendMessageView;
import com.renvovel.student.modules.im.vo.request.SendGMessageRequest;
import com.renvovel.student.modules.im.vo.response.SendMessageResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.utils.MessageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForwardToDiscussionActivity extends StudentBaseActivity implements ISendMessageView {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    private ForWardDiscussionAdapter adapter;
    @Bind(R.id.recyclerView_forward)
    EasyRecyclerView recyclerView_forward;
    /**
     * Starts empty, so if the database query throws, the screen shows no groups instead of failing
     * on a missing list.
     */
    private List<DiscussionBean> discussionList = new ArrayList<>();
    private ArrayList<DiscussionBean> forwardList = new ArrayList<>();
    private DbUtils imDB;
    /**
     * Pending sends keyed by the local message id that forwardToFriend passes to the request, and
     * removed when any callback for that id arrives.
     */
    private Map<String, ChatBean> messages;
    private ChatBean chatBean;
    private String content;
    private ISendMessagePresenter iSendMessagePresenter;
    @Bind(R.id.parent_view)
    CoordinatorLayout parent_view;
    ForwordPopWindow mForwordPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        recyclerView_forward.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_forward.setItemAnimator(new DefaultItemAnimator());
        recyclerView_forward.setAdapter(adapter);
        // Uses the list that initData loaded, so initData has to have run first or the adapter is
        // still null here.
        adapter.addAll(discussionList);
    }

    private String getContent(MsgData data) {
        return MessageUtil.generateMessageContent(data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the clicked group is kept, so forwardList holds exactly one entry and the
                // popup shows a single ForwardBean.
                forwardList.clear();
                forwardList.add(discussionList.get(position));
                List<ForwardBean> beans = new ArrayList<ForwardBean>();
                for (DiscussionBean item : forwardList) {
                    ForwardBean bean = new ForwardBean();
                    bean.setName(item.dis_name);
                    bean.setHead_url(item.headerUrl);
                    bean.setSex("1");
                    // Type 1 is the same value mapper2Message gives discussion rows.
                    bean.setType(1);
                    beans.add(bean);
                }
                mForwordPopWindow.updateForwardList(beans);
                mForwordPopWindow.show(parent_view);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        chatBean = bundle.getParcelable("chatBean");
        // The 3 passed here is the fromType that subscribeForwardMessage accepts.
        mForwordPopWindow = new ForwordPopWindow(this, 3, chatBean);
        mForwordPopWindow.initPopWindow();
        imDB = DBUtil.initIM_DB(this);
        try {
            // Only groups whose uid matches the logged-in user are loaded, and the login id is
            // parsed as an integer for the comparison.
            discussionList = imDB.findAll(Selector.from(DiscussionBean.class).where("uid", "=", Integer.valueOf(AppContext.getLoginUserId())));
        } catch (DbException e) {
            e.printStackTrace();
        }
        messages = new HashMap<String, ChatBean>();
        adapter = new ForWardDiscussionAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forward_to_discussion);
    }

    @Override
    public void initPresenter() {
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse response, Object tag) {

    }

    @Override
    public void sendImageMessageCallbackFailed(Object tag) {

    }

    @Override
    public void sendMessageCallback(SendMessageResponse response, Object tag) {
        // A code of 0 counts as success, and any other code takes the failure branch with the
        // server's message.
        if (response.code == 0) {
            try {
                // The tag is turned back into a string to match the keys that forwardToFriend used
                // when it filled the map.
                ChatBean chatBean = messages.get(String.valueOf(tag));
                chatBean.msgId = response.data.msgid;
                chatBean.message_send_status = MessageSendStatus.SENDED;
                chatBean.is_dis = true;
                chatBean.createTime = System.currentTimeMillis();
                imDB.save(chatBean);
                // The group at the current position supplies the header image for the conversation
                // row.
                imDB.saveOrUpdate(mapper2Message(chatBean, forwardList.get(forwardPositon)));
                messages.remove(String.valueOf(tag));
                BusProvider.getBusInstance().post(new MessageForwardCallbackEvent(chatBean));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Runs outside the try, so the chain still moves on or finishes even when a database
            // write throws.
            gotoForward();
        } else {
            // A failed send still moves to the next target, so one refused group does not stall
            // the rest; after the last target it only stops the progress.
            ChatBean mChatBean = messages.get(String.valueOf(tag));
            // The pending entry is dropped on failure as well, so the map does not keep messages
            // that will never be saved.
            messages.remove(String.valueOf(tag));
            forwardFailed();
            showToast(response.msg);
        }
    }

    @Override
    public void sendMessageErrorCallback(Object tag) {
        // A transport error is handled like a refused send: the entry is dropped and the next
        // target is tried.
        messages.remove(String.valueOf(tag));
        forwardFailed();
        showToast("转发失败");
    }

    private void forwardFailed() {
        // With the single entry a click leaves, forwardPositon 0 equals size 1 minus 1, so a
        // failure only hides the progress and the activity stays open.
        if (forwardPositon == forwardList.size() - 1) {
            hideProgress();
        } else {
            gotoForward();
        }
    }

    private void forwardSuccess() {
        hideProgress();
        showRightToast("转发成功");
        // Other screens learn of the forward through this bus event before the activity closes.
        BusProvider.getBusInstance().post(new ForwardSuccessEvent(1));
        finish();
    }

    /**
     * Index into forwardList of the group being sent to; only gotoForward changes it.
     */
    int forwardPositon = 0;

    public void gotoForward() {
        // forwardList holds exactly one entry after a click, so with forwardPositon at 0 the first
        // successful reply ends the chain; failures go through forwardFailed.
        if (forwardPositon == forwardList.size() - 1) {
            forwardSuccess();
        } else {
            forwardPositon += 1;
            forwardToFriend(forwardList.get(forwardPositon));
        }
    }

    private void forwardToFriend(DiscussionBean bean) {
        int dis_id = bean.dis_id;
        content = chatBean.content;
        ChatBean cBean = new ChatBean();
        cBean.content = content;
        cBean.content_type = chatBean.content_type;
        cBean.fromId = AppContext.getLoginUserId();
        cBean.imagePath = chatBean.imagePath;
        cBean.image_height = chatBean.image_height;
        cBean.image_width = chatBean.image_width;
        cBean.image_size = chatBean.image_size;
        cBean.friend_name = bean.dis_name;
        cBean.uid = AppContext.getLoginUserId();
        cBean.timeLog = System.currentTimeMillis();
        cBean.createTime = System.currentTimeMillis();
        // The id joins user, group and send time, for example user 42, group 7 and timeLog 1000
        // give 42_7_1000, and the same string keys the messages map.
        cBean.id = AppContext.getLoginUserId() + "_" + dis_id + "_" + cBean.timeLog;
        cBean.headerUrl = bean.headerUrl;
        cBean.is_dis = true;
        cBean.disId = bean.dis_id;
        cBean.mark_name = bean.dis_name;

        // The map entry must exist before the request goes out, because the callbacks read it by
        // this id.
        messages.put(cBean.id, cBean);

        // The tag is built from the sender, content type and content, while the local id rides
        // along as the request's last argument.
        String uniquMessageTag = SendGMessageRequest.generateUniquMessageTag(AppContext.getLoginUserId(), chatBean.content_type, chatBean.content);
        SendGMessageRequest sendGMessageRequest = new SendGMessageRequest(bean.dis_id, uniquMessageTag, chatBean.content, cBean.id);
        iSendMessagePresenter.sendGMessage(sendGMessageRequest);
    }

    private MessageListBean mapper2Message(ChatBean b, DiscussionBean f) {
        MessageListBean item = new MessageListBean();
        // The id depends only on the user and the conversation, for example user 42 in group 7
        // gives 42_7_1 and a direct chat from user 9 gives 42_9_0, so every forward to one group
        // yields the same row id.
        item.id = AppContext.getLoginUserId() + "_" + (b.is_dis ? (b.disId + "_1") : (b.fromId + "_0"));
        item.content = b.content;
        // isRed is set to 0 on the stored row.
        item.isRed = 0;
        item.type = b.is_dis ? 1 : 0;
        item.uid = AppContext.getLoginUserId();
        item.fid = b.fromId;
        item.time = b.timeLog;
        item.name = b.friend_name;
        item.mark_name = b.mark_name;
        item.imagePath = f.headerUrl;
        item.dis_id = b.disId;
        return item;
    }

    @Subscribe
    public void subscribeForwardMessage(ForwardEvent event) {
        if (event.fromType == 3) {
            showProgress("正在转发");
            // Sending always starts at the first entry, which is the group picked by the last
            // click.
            forwardToFriend(forwardList.get(0));
        }
    }

}
