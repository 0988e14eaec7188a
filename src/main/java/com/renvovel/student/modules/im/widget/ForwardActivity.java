/*
 * Lets the user pick up to ten recent conversations, friends or discussion groups, and forward the
 * message held in chatBean to each of them in turn. initData loads the conversation rows from the
 * IM database and initView shows them. Picks made from the list, from the search popup or through
 * bus events go into forwardList, and each pick adds an avatar to the horizontal strip above the
 * list. Confirm opens a popup, and a ForwardEvent with fromType 1 starts sending to the first
 * pick. Each text-send callback then calls gotoForward to send to the next pick, and after the
 * last one the activity finishes; successful sends are saved to the database and announced on the
 * bus.
 */
package com.renvovel.student.modules.im.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.ForwordPopWindow;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ForwardBeanEvent;
import com.renvovel.student.event.ForwardCheckEvent;
import com.renvovel.student.event.ForwardEvent;
import com.renvovel.student.event.ForwardSuccessEvent;
import com.renvovel.student.event.MessageForwardCallbackEvent;
import com.renvovel.student.modules.im.adapter.ForWardAdapter;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.ForwardBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.popwindow.SearchMessageBeanPopWindow;
import com.renvovel.student.modules.im.presenter.ISendMessagePresenter;
import com.renvovel.student.modules.im.presenter.SendMessagePresenterImpl;
import com.renvovel.student.modules.im.view.ISendMessageView;
import com.renvovel.student.modules.im.vo.request.SendGMessageRequest;
import com.renvovel.student.modules.im.vo.request.SendMessageRequest;
import com.renvovel.student.modules.im.vo.response.SendMessageResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.utils.CharacterParser;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the ISendMessageView for its presenter, so send results come back through the
 * callbacks below.
 */
public class ForwardActivity extends StudentBaseActivity implements ISendMessageView {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    @Bind(R.id.recyclerView_forward)
    EasyRecyclerView recyclerView_forward;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.rl_clear_message)
    RelativeLayout rl_clear_message;
    @Bind(R.id.search)
    SearchView search;
    @Bind(R.id.horizonMenu)
    HorizontalScrollView horizonMenu;
    @Bind(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.parent_view)
    CoordinatorLayout parent_view;

    private ForWardAdapter adapter;
    private List<MessageListBean> messageList = new ArrayList<>();
    /**
     * Maps a ForwardBean id to its avatar view in linearLayoutMenu, so deleteImage can take out
     * the right avatar.
     */
    private Map<String, View> headMap;
    private InputMethodManager inputMethodManager;
    CharacterParser characterParser;
    private ChatBean chatBean;
    private DbUtils imDB;
    ForwordPopWindow mForwordPopWindow;
    /**
     * Selected recipients in the order they were picked; the click handlers cap the list at ten,
     * and forwardPositon walks it in this order while sending.
     */
    private ArrayList<ForwardBean> forwardList = new ArrayList<>();
    private SearchMessageBeanPopWindow popWindow;
    private ISendMessagePresenter iSendMessagePresenter;
    /**
     * Chat messages awaiting a send result, keyed by the id passed with each request and looked up
     * again through the callback tag.
     */
    private Map<String, ChatBean> messages;
    Handler handler = new Handler();
    /**
     * Number of avatars in the strip, kept apart from forwardList; above five the strip gets a
     * fixed width and scrolls.
     */
    private int total = 0;
    String editString = "";
    /**
     * Index in forwardList of the recipient whose send is in progress.
     */
    int forwardPositon = 0;//当前发送的好友


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar comes from the base activity; its fitsSystemWindows is turned off here.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps the search view expanded from the start, so its text field shows without tapping
        // the icon.
        search.onActionViewExpanded();
        recyclerView_forward.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_forward.setItemAnimator(new DefaultItemAnimator());
        // Needs adapter and messageList from initData; the adapter was built over the list before
        // the database query replaced it, so the loaded rows are added here.
        recyclerView_forward.setAdapter(adapter);
        adapter.addAll(messageList);
    }

    @Subscribe
    public void forwardSuccess(ForwardSuccessEvent event) {
        // Closes the screen when a ForwardSuccessEvent with forwardType 1 arrives; other types are
        // ignored.
        if (event.forwardType == 1) finish();
    }

    private String getContent(MsgData msgData) {
        return MessageUtil.generateMessageContent(msgData);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Drops the focus that the expanded search view takes, so the search field is not focused
        // when the screen comes back.
        search.clearFocus();
    }

    //隐藏键盘
    private void hideSoftInput() {
        View view;
        if (inputMethodManager != null) {
            view = getCurrentFocus();
            // Returns early when nothing has focus, because the window token used to hide the
            // keyboard comes from the focused view.
            if (view == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    /**
     * Shows the search popup under rl_search with the conversations whose display name matches
     * query; an empty or null query shows an empty list.
     */
    private void filterData(String query) {
        List<MessageListBean> filterList = new ArrayList<>();
        if (!TextUtils.isEmpty(query)) {
            filterList.clear();
            for (MessageListBean bean : messageList) {
                String name;
                // The mark name wins when set, otherwise name is used; rows with neither are
                // skipped below.
                if (StringUtils.isEmpty(bean.getMark_name())) {
                    name = bean.getName();
                } else {
                    name = bean.getMark_name();
                }
                if (name == null) {
                    continue;
                }
                String selling = characterParser.getSelling(name);
                String fistName = characterParser.getFistSpelling(name);
                // A row matches if its name contains the query as typed, if its getSelling form
                // contains the query as typed or in lower case, or if its getFistSpelling form
                // starts with either; for example "ZS" matches a form starting with "zs" through
                // the lower-case check.
                if (name.indexOf(query.toString()) != -1
                        || selling.startsWith(query.toString())
                        || selling.startsWith(query.toString().toLowerCase())
                        || selling.contains(query.toString().toLowerCase())
                        || selling.contains(query.toString()) || fistName.startsWith(query.toString()) || fistName.startsWith(query.toString().toLowerCase())) {
                    filterList.add(bean);
                }
            }

        }
        popWindow.upDatePop(filterList);
        popWindow.show(rl_search);
    }


    @Override
    protected void initEvent() {
        popWindow.setItemClick(new SearchMessageBeanPopWindow.ItemClick() {
            @Override
            public void itemClick(MessageListBean bean) {
                // Ten entries in forwardList already fill the limit, so any further pick from
                // search is refused.
                if (forwardList.size() > 9) {
                    showToast("最多选择10位好友");
                    return;
                }
                if (bean != null) {
                    // Rows that are already checked are ignored, so a search hit cannot add the
                    // same recipient twice.
                    if (!bean.isCheck()) {
                        ForwardBean forwardBean = new ForwardBean();
                        changeToForwardBean(bean, forwardBean);
                        showCheckImage(forwardBean);
                        bean.setCheck(true);
                        // Clearing the adapter and refilling it from the same messageList redraws
                        // the rows with the new check state.
                        adapter.clear();
                        bean.setCheck(true);
                        adapter.addAll(messageList);
                        popWindow.dismiss();
                        hideSoftInput();
                    }

                }
            }
        });
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideSoftInput();
                // Returning true marks the close as handled, so the SearchView does not clear and
                // collapse itself.
                return true;
            }
        });
        /**     SearchView监听*/
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideSoftInput();
                filterData(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; returning false leaves the SearchView's own handling
                // in place.
                editString = newText;
                filterData(editString);
                return false;
            }
        });
        rl_clear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the message and the current picks to ForwardToAllActivity.
                Bundle bundle = new Bundle();
                bundle.putParcelable("chatBean", chatBean);
                bundle.putParcelableArrayList("forList", forwardList);
                toActivity(ForwardToAllActivity.class, bundle);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // At the limit only unchecked rows are refused, so a checked row can still be
                // unticked; every other click goes through the row's checkbox.
                if (forwardList.size() > 9 && !adapter.getItem(position).isCheck()) {
                    showToast("最多选择10位好友");
                } else {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.checbox);
                    checkBox.performClick();
                }
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one pick is required; the popup then receives the list, and sending
                // starts only when a ForwardEvent arrives.
                if (forwardList.size() <= 0) {
                    showToast("请选择转发好友");
                    return;
                }
                List<ForwardBean> sendRecentList = new ArrayList<>();
                mForwordPopWindow.updateForwardList(forwardList);
                mForwordPopWindow.show(parent_view);
            }
        });
    }

    @Subscribe
    public void checkEvent(ForwardCheckEvent event) {
        MessageListBean messageListBean = event.messageListBean;
        boolean isCheck = event.isChecked;
        ForwardBean forwardBean = new ForwardBean();
        changeToForwardBean(messageListBean, forwardBean);
        if (isCheck) {
            showCheckImage(forwardBean);
        } else {
            deleteImage(forwardBean);
        }

    }

    /**
     * Copies the identity and display fields that the strip and the sender use; id is the row id,
     * such as "7_42_0" for user 7 and friend 42.
     */
    private void changeToForwardBean(MessageListBean messageListBean, ForwardBean forwardBean) {
        forwardBean.id = messageListBean.getId();
        forwardBean.sex = messageListBean.getGender();
        forwardBean.name = messageListBean.getName();
        forwardBean.markName = messageListBean.getMark_name();
        forwardBean.head_url = messageListBean.getImagePath();
        forwardBean.type = messageListBean.type;
        forwardBean.fid = messageListBean.fid;
        forwardBean.uid = messageListBean.uid;
        forwardBean.dis_id = messageListBean.dis_id;
    }

    /**
     * Finds the entry whose id matches the one rebuilt from uid and fid for friends or dis_id for
     * groups, removes it and its avatar, then resizes the strip and updates the confirm label.
     */
    private void deleteImage(ForwardBean forwardBean) {
        View imageView;
        for (ForwardBean bean : forwardList) {
            if (forwardBean.type == 0) {
                if (bean.id.equals(forwardBean.uid + "_" + forwardBean.fid + "_0")) {
                    // Breaking right after the removal stops the for-each loop from stepping over
                    // the changed list, which ArrayList would reject with
                    // ConcurrentModificationException.
                    forwardList.remove(bean);
                    imageView = headMap.get(bean.id);
                    linearLayoutMenu.removeView(imageView);
                    break;
                }
            } else if (forwardBean.type == 1) {
                if (bean.id.equals(forwardBean.uid + "_" + forwardBean.dis_id + "_1")) {
                    forwardList.remove(bean);
                    imageView = headMap.get(bean.id);
                    linearLayoutMenu.removeView(imageView);
                    break;
                }
            }
        }
        total -= 1;
        // With more than five avatars left the strip keeps its current measured width; at five or
        // fewer it wraps its content again.
        if (total > 5) {
            RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(horizonMenu.getWidth() , RelativeLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(fl);
        } else {
            RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(fl);
        }
        // The label reads "确定(2)" with two picks and plain "确定" with none.
        if (forwardList.size() == 0) {
            tv_confirm.setText("确定");
        } else {
            tv_confirm.setText("确定(" + forwardList.size() + ")");
        }

    }

    @Subscribe
    public void subscribeCheckForwardBeanEvent(ForwardBeanEvent forwardBeanEvent) {
        ForwardBean mForwardBean = forwardBeanEvent.mForwardBean;
        String id;
        // The row id is rebuilt from uid plus fid or dis_id plus type, and the bean's own id field
        // is not used for this.
        if (mForwardBean.type == 0)
            id = mForwardBean.uid + "_" + mForwardBean.fid + "_" + mForwardBean.type;
        else
            id = mForwardBean.uid + "_" + mForwardBean.dis_id + "_" + mForwardBean.type;
        if (forwardBeanEvent.type == 0) {
            for (MessageListBean data : messageList) {
                if (data.getId().equals(id)) {
                    // The matching row's check state changes and the adapter is refilled so it
                    // redraws; showCheckImage still runs if no row matched.
                    adapter.clear();
                    data.setCheck(true);
                    adapter.addAll(messageList);
                    break;
                }
            }
            showCheckImage(mForwardBean);
            return;
        } else if (forwardBeanEvent.type == 1) {
            for (MessageListBean data : messageList) {
                if (data.getId().equals(id)) {
                    adapter.clear();
                    data.setCheck(false);
                    adapter.addAll(messageList);
                    break;
                }
            }
            deleteImage(mForwardBean);
        } else {
            return;
        }
    }


    /**
     * Adds delF to the selection, counts it, and puts a 36 dp round avatar into the strip with a
     * scale-in animation and a tap handler that removes it again; the confirm label then shows the
     * new count.
     */
    private void showCheckImage(final ForwardBean delF) {
        forwardList.add(delF);
        total += 1;
        // On the sixth pick, for example, the width becomes 180 dp converted to pixels plus 60
        // pixels, so the strip scrolls instead of growing.
        if (total > 5) {
            RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), (float) 180) + 60, RelativeLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(fl);
        } else {
            RelativeLayout.LayoutParams fl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(fl);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), (float) 36), DisplayUtil.dp2px(getApplicationContext(), (float) 36), 1.0f);
        final View view = LayoutInflater.from(this).inflate(R.layout.header_item, null);
        CircleImageView imageView = (CircleImageView) view.findViewById(R.id.iv_avatar);
        // Tapping the avatar unticks the matching list row and removes the recipient through
        // deleteImage.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (MessageListBean data : messageList) {
                    if (delF.type == 0) {
                        if (data.getId().equals(delF.uid + "_" + delF.fid + "_" + delF.type)) {
                            data.setCheck(false);
                            adapter.clear();
                            adapter.addAll(messageList);
                            break;
                        }
                    } else {
                        if (data.getId().equals(delF.uid + "_" + delF.dis_id + "_" + delF.type)) {
                            data.setCheck(false);
                            adapter.clear();
                            adapter.addAll(messageList);
                            break;
                        }
                    }
                }
                deleteImage(delF);
            }
        });
        if (delF.type == 0) {
            // Friends load their avatar with the sex as an extra argument, groups without it;
            // other types get no image.
            ImageLoaderUtils.displayFriendHeaderByGlide(this, delF.head_url, delF.sex, imageView);
        } else if (delF.type == 1) {
            ImageLoaderUtils.displayDisHeaderByGlide(this, delF.head_url, imageView);
        }
        // These margins are raw pixels, not dp.
        lp.setMargins(6, 16, 6, 6);
        // deleteImage looks the avatar up by the id of the stored list entry, which is this same
        // delF.id.
        headMap.put(delF.id, view);
        linearLayoutMenu.addView(view, lp);
        showImageAnimation(view);
        //延时通知滚动到最右边
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonMenu.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
        tv_confirm.setText("确定(" + forwardList.size() + ")");
    }

    private void hideImageAnimation(View view) {
        // Shrinks the view from full size to nothing around its centre over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0f, 1.0f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    private void showImageAnimation(View view) {
        // Grows the view from nothing to full size around its centre over 200 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    protected void initData() {
        super.initData();
        headMap = new HashMap<>();
        characterParser = CharacterParser.getInstance();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The starting intent must carry a "bundle" extra with the message under "chatBean";
        // without the extra this line throws.
        chatBean = getIntent().getBundleExtra("bundle").getParcelable("chatBean");

        mForwordPopWindow = new ForwordPopWindow(ForwardActivity.this, 1, chatBean);
        mForwordPopWindow.initPopWindow();
        imDB = DBUtil.initIM_DB(this);
        messages = new HashMap<>();
        adapter = new ForWardAdapter(this, messageList);

        //获取消息列表数据
        try {
            // Loads the logged-in user's conversations of type 0 (friends) and type 1 (groups); on
            // a DbException messageList stays the empty list.
            messageList = imDB.findAll(Selector.from(MessageListBean.class).
                    where("uid", "=", getLoginInfo().uid).expr("AND(type = 0 OR type = 1)"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        popWindow = new SearchMessageBeanPopWindow(this);
        popWindow.initPopWindow();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forward);
    }

    @Override
    public void initPresenter() {
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
    }

    @Override
    public void sendMessageCallback(SendMessageResponse sendMessageResponse, Object tag) {
        // Code 0 means the server accepted the message; any other code counts as a failure.
        if (sendMessageResponse.code == 0) {
            try {
                // The tag is the id that forwardToFriend stored the message under and passed with
                // the request.
                ChatBean chatBean = messages.get(String.valueOf(tag));
                chatBean.msgId = sendMessageResponse.data.msgid;
                chatBean.message_send_status = MessageSendStatus.SENDED;
                // The server time comes in seconds and is stored in milliseconds, so 1,500 becomes
                // 1,500,000.
                chatBean.createTime = sendMessageResponse.data.time * 1000L;
                imDB.save(chatBean);
                // forwardList.get(forwardPositon) is this callback's recipient, because only one
                // send is outstanding at a time.
                imDB.saveOrUpdate(mapper2Message(chatBean, forwardList.get(forwardPositon)));
                messages.remove(String.valueOf(tag));
                BusProvider.getBusInstance().post(new MessageForwardCallbackEvent(chatBean));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Whether the database writes worked or not, the next recipient gets the message.
            gotoForward();
        } else {
            // On failure the pending message is dropped, sending moves on and the server's message
            // is shown.
            ChatBean chatBean = messages.get(String.valueOf(tag));
            messages.remove(String.valueOf(tag));
            gotoForward();
            showToast(sendMessageResponse.msg);
        }
    }

    @Override
    public void sendMessageErrorCallback(Object tag) {
        // A request error also moves on, so one failed recipient does not stop the rest.
        gotoForward();
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse uploadPhotoResponse, Object object) {

    }

    @Override
    public void sendImageMessageCallbackFailed(Object object) {

    }

    private void forwardSuccess() {
        hideProgress();
        showToast("转发成功");
        finish();
    }

    /**
     * With three picks, sends go to indexes 0, 1 and 2; when the callback for index 2 arrives it
     * equals size minus 1, and the screen finishes.
     */
    public void gotoForward() {
        if (forwardPositon == forwardList.size() - 1) {
            forwardSuccess();
            return;
        }
        forwardPositon += 1;
        forwardToFriend(forwardList.get(forwardPositon));

    }

    /**
     * Builds a new ChatBean for each recipient from the content and image fields of chatBean, with
     * id login user, target and timestamp, keeps it in messages and sends it through the
     * presenter.
     */
    private void forwardToFriend(ForwardBean forwardBean) {
        int fid = forwardBean.fid;
        String content = chatBean.content;
        ChatBean chatBeanTemp = new ChatBean();
        chatBeanTemp.content = content;
        chatBeanTemp.content_type = chatBean.content_type;
        chatBeanTemp.fromId = fid;
        chatBeanTemp.imagePath = chatBean.imagePath;
        chatBeanTemp.image_height = chatBean.image_height;
        chatBeanTemp.image_width = chatBean.image_width;
        chatBeanTemp.image_size = chatBean.image_size;
        chatBeanTemp.friend_name = forwardBean.name;
        chatBeanTemp.uid = AppContext.getLoginUserId();
        chatBeanTemp.timeLog = System.currentTimeMillis();
        chatBeanTemp.createTime = System.currentTimeMillis();
        chatBeanTemp.id = AppContext.getLoginUserId() + "_" + fid + "_" + chatBeanTemp.timeLog;
        chatBeanTemp.headerUrl = forwardBean.head_url;
        // For a group the target in the id is dis_id and fromId is the login user, while a
        // friend's fromId stays the friend's fid.
        if (forwardBean.type == 1) {
            chatBeanTemp.is_dis = true;
            chatBeanTemp.disId = forwardBean.dis_id;
            chatBeanTemp.id = AppContext.getLoginUserId() + "_" + forwardBean.dis_id + "_" + chatBeanTemp.timeLog;
            chatBeanTemp.fromId = AppContext.getLoginUserId();
            chatBeanTemp.mark_name = forwardBean.markName;
            messages.put(chatBeanTemp.id, chatBeanTemp);
            // Group requests also carry a tag built from the user, the content type and the
            // content.
            String tag = SendGMessageRequest.generateUniquMessageTag(AppContext.getLoginUserId(), chatBean.content_type, chatBean.content);
            iSendMessagePresenter.sendGMessage(new SendGMessageRequest(forwardBean.dis_id, tag, chatBean.content, chatBeanTemp.id));

        } else {
            messages.put(chatBeanTemp.id, chatBeanTemp);
            iSendMessagePresenter.sendMessage(new SendMessageRequest(AppContext.getLoginUserId(), fid, chatBean.content, chatBeanTemp.id));
        }

    }

    /**
     * Builds the conversation row for the recipient with an id made like the list ids: user 7 and
     * group 9 give "7_9_1", user 7 and friend 42 give "7_42_0"; isRed is set to 0.
     */
    private MessageListBean mapper2Message(ChatBean chatBean, ForwardBean forwardBeanDetial) {
        MessageListBean message = new MessageListBean();
        message.id = AppContext.getLoginUserId() + "_" + (chatBean.is_dis ? chatBean.disId + "_1" : chatBean.fromId
                + "_0");
        message.content = chatBean.content;
        message.isRed = 0;
        message.type = chatBean.is_dis ? 1 : 0;
        message.uid = AppContext.getLoginUserId();
        message.fid = chatBean.fromId;
        message.time = chatBean.timeLog;
        message.name = chatBean.friend_name;
        message.mark_name = forwardBeanDetial.markName;
        message.imagePath = forwardBeanDetial.head_url;
        message.dis_id = chatBean.disId;
        message.gender = forwardBeanDetial.getSex();
        return message;
    }

    @Subscribe
    public void subscribeForwardMessage(ForwardEvent forwardEvent) {
        // Only fromType 1 starts sending; it begins with index 0, and gotoForward takes over after
        // each callback.
        if (forwardEvent.fromType == 1) {
            showProgress("正在转发");
            forwardToFriend(forwardList.get(0));
        }
    }

}
