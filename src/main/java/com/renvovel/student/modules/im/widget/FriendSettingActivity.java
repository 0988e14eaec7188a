/*
 * Shows the settings for one chat friend. initData reads the friend's ids and profile strings from
 * the launching intent and opens the IM database. initView reads those fields, so it must run
 * after initData; it fills in the name, avatar and shield toggle and chooses which rows to show.
 * initEvent wires the head, add-chat, clear-history and toggle views, while the search row and
 * send label reach click through the binder. A toggle change sends a request through
 * RemoveFriendImp, and its success or error reply either stores the pending shield value in the
 * local friend record or resets the toggle from that record.
 */
package com.renvovel.student.modules.im.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.CreatDisFromFriendSettingEvent;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.event.MessageRefreshEvent;
import com.renvovel.student.event.ModifyMarkEvent;
import com.renvovel.student.event.functionEvent.UpdateFriendListEvent;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.friendsdbutil.FriendDBUtil;
import com.renvovel.student.modules.im.presenter.RemoveFriendImp;
import com.renvovel.student.modules.im.view.RemoveFriendView;
import com.renvovel.student.modules.im.vo.request.SetFirendAttrRequest;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import widget.togglebutton.ToggleButton;

/**
 * 功能:好友设置
 */
public class FriendSettingActivity extends StudentBaseActivity implements RemoveFriendView {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tb_vibration)
    ToggleButton tb_vibration;
    @Bind(R.id.rl_no_disturbing)
    RelativeLayout rl_no_disturbing;
    @Bind(R.id.rl_search_message)
    RelativeLayout rl_search_message;
    @Bind(R.id.rl_clear_message)
    RelativeLayout rl_clear_message;
    @Bind(R.id.iv_head)
    CircleImageView iv_head;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.sdv_add_chat)
    ImageView sdv_add_chat;
    /**
     * Presenter that sends friend requests and reports back through the RemoveFriendView methods
     * of this activity.
     */
    private RemoveFriendImp removeFriendImp;
    private DbUtils imDB;
    /**
     * Friend record last read by setToggleButton; it keeps the previous read when a lookup throws.
     */
    private FriendsBean friendsBean;
    /**
     * Holds the value sent with the latest toggle request until SetFirendAttrCallBack writes it to
     * the local record.
     */
    private String is_shield;//是否开启屏蔽消息设置 ：0开启,1屏蔽
    private String schoolName;
    private String vip_id;
    private String gender,grade;

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Only comeFromType 1 shows the send-message label; every other value, including the 0
        // that getInt returns when the bundle lacks the key, hides it.
        if (comeFromType == 1) {
            tv_send.setVisibility(View.VISIBLE);//显示发消息
        } else {
            tv_send.setVisibility(View.GONE);
        }
        //设置昵称备注
        tv_name.setText(StringUtils.isEmpty(mark_name) ? fname : mark_name);
        ImageLoaderUtils.displayPhotoByGlide(this, f_head_url, gender, iv_head);//显示头像
        setToggleButton();
        // Checks the local friend table for fid; the result only matters when fid differs from
        // uid.
        boolean friendIsHere = FriendDBUtil.friendIsExist(fid, imDB);
        // Viewing one's own entry hides all three chat-history rows; for another user only the
        // do-not-disturb and clear rows follow the local record, and the search row keeps its
        // layout visibility.
        if (uid.equals(fid)) {
            rl_no_disturbing.setVisibility(View.GONE);//消息免打扰
            rl_search_message.setVisibility(View.GONE);//查找聊天记录
            rl_clear_message.setVisibility(View.GONE);//清空聊天记录
        } else if (friendIsHere) {
            rl_no_disturbing.setVisibility(View.VISIBLE);
            rl_clear_message.setVisibility(View.VISIBLE);
        } else if (!friendIsHere) {
            rl_no_disturbing.setVisibility(View.GONE);
            rl_clear_message.setVisibility(View.GONE);
        }
    }

    /**
     * @param event 删除好友返回
     */
    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        // Ignores the event's contents and closes this screen whenever a DeleteFriendEvent reaches
        // it.
        finish();
    }

    /**
     * @param event 从那些设置过来的返回
     */
    @Subscribe
    public void subscribeCreatDisFromFriendSettingEvent(CreatDisFromFriendSettingEvent event) {
        // Likewise ignores the event's contents and just closes the screen.
        finish();
    }

    /**
     * 功能:查找聊天记录或发消息
     */
    @OnClick({R.id.rl_search_message, R.id.tv_send})
    public void click(View view) {
        // Both cases fill the bundle for toActivity; ids other than the two bound ones return
        // without starting anything.
        Bundle bundle = new Bundle();
        Class clazz = null;
        switch (view.getId()) {
            case R.id.rl_search_message://查找聊天记录
                // Search passes fid as a String, while the send branch below stores it as an int
                // under the same key.
                bundle.putString("fid", fid);
                bundle.putString("img_head", f_head_url);
                clazz = SearchMessageActivity.class;
                break;
            case R.id.tv_send://发消息
                bundle.putString("mark_name", mark_name);
                // parseInt throws NumberFormatException unless fid is a decimal integer; for
                // example "34" becomes 34.
                bundle.putInt("fid", Integer.parseInt(fid));
                bundle.putString("fname", fname);
                bundle.putString("img_head", f_head_url);
                bundle.putString("f_sex", gender);
                bundle.putInt("chatType", ChatType.CHAT_SINGLE);
                clazz = ChatDemoActivity.class;
                break;
            default:
                return;
        }
        toActivity(clazz, bundle);
    }

    @Override
    protected void initEvent() {
        // Opens discussion selection in its create mode, seeded with this friend's id.
        sdv_add_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", Select4DiscussionActivity.SELECT_CREATE_DIS);//从设置聊天创建讨论组
                bundle.putString("fid", fid);
                toActivity(Select4DiscussionActivity.class, bundle);
            }
        });
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards every profile value this screen received, so the information screen
                // gets the same data.
                Bundle bundle = new Bundle();
                bundle.putString("mark_name", mark_name);
                bundle.putString("fname", fname);
                bundle.putString("fid", fid);
                bundle.putString("f_head_url", f_head_url);
                bundle.putString("schoolName", schoolName);
                bundle.putString("vip_id", vip_id);
                bundle.putString("gender", gender);
                bundle.putString("grade", grade);
                toActivity(FriendInformationActivity.class, bundle);
            }
        });
        rl_clear_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogHelp.getConfirmDialog(FriendSettingActivity.this, "清空聊天记录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Runs only on confirm; the cancel listener below does nothing, so
                        // dismissing the dialog leaves the history intact.
                        showProgress("正在清理");
                        FriendDBUtil.deleteFriendMessage(imDB, Integer.valueOf(fid));
                        try {
                            // Removes the friend's conversation row, whose id joins the login
                            // user, the friend and 0; user 12 and friend 34 give "12_34_0". The
                            // refresh event is posted only when this delete does not throw.
                            imDB.delete(MessageListBean.class, WhereBuilder.b("id", "=", AppContext.getLoginUserId() + "_" + fid + "_0"));
                            BusProvider.getBusInstance().post(new MessageRefreshEvent());//传送刷新
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // The catch only logs, so the progress is hidden and the success toast is
                        // shown whether or not the delete threw.
                        hideProgress();
                        showToast("清空聊天记录成功");
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
            }
        });
        tb_vibration.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // On sends vals "1" and off sends "0" for the is_shield field. The field is set
                // before the request so the success callback can save the same value.
                if (on) {//开启屏蔽
                    SetFirendAttrRequest setFirendAttrRequest = new SetFirendAttrRequest();
                    // Integer.valueOf throws NumberFormatException if uid or fid is not numeric.
                    setFirendAttrRequest.uid = Integer.valueOf(uid);
                    setFirendAttrRequest.fid = Integer.valueOf(fid);
                    setFirendAttrRequest.fields = "is_shield";
                    setFirendAttrRequest.vals = "1";
                    is_shield = "1";
                    removeFriendImp.setFirendAttr(setFirendAttrRequest);
                } else {//关闭屏蔽
                    SetFirendAttrRequest setFirendAttrRequest = new SetFirendAttrRequest();
                    setFirendAttrRequest.uid = Integer.valueOf(uid);
                    setFirendAttrRequest.fid = Integer.valueOf(fid);
                    setFirendAttrRequest.fields = "is_shield";
                    setFirendAttrRequest.vals = "0";
                    is_shield = "0";
                    removeFriendImp.setFirendAttr(setFirendAttrRequest);
                }
            }
        });
    }

    private String uid;//个人id
    private String fname;//好友nickName
    private String mark_name;//好友mark_name
    private String fid;//好友id
    private String f_head_url;//图像
    private int comeFromType;//从哪里过来的

    @Override
    protected void initData() {
        super.initData();
        // Opens the IM database used by the friend lookups and deletions below.
        imDB = DBUtil.initIM_DB(this);
        uid = mLoginInfo.uid;
        // The launching intent must carry a Bundle extra named "bundle"; keys it lacks leave the
        // strings null and comeFromType 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        comeFromType = bundle.getInt("comeFromType");
        fname = bundle.getString("fname");
        mark_name = bundle.getString("mark_name");
        fid = bundle.getString("fid");
        f_head_url = bundle.getString("f_head_url");
        schoolName = bundle.getString("schoolName");
        vip_id = bundle.getString("vip_id");
        gender = bundle.getString("gender");
        grade = bundle.getString("grade");
    }

    public void setToggleButton() {
        try {
            // Friend records are keyed by the login uid and fid joined with an underscore; for
            // example uid 12 and fid 34 give "12_34".
            friendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Only "1" turns the toggle on and only "0" turns it off; a missing record or any other
        // value leaves the toggle as it was.
        if (friendsBean != null) {
            if ("1".equals(friendsBean.getIs_shield())) {
                tb_vibration.setToggleOn();
            }
            if ("0".equals(friendsBean.getIs_shield())) {
                tb_vibration.setToggleOff();
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_friend_setting);
    }

    @Override
    public void initPresenter() {
        // Passing this activity lets the presenter report results through removeFriendCallBack,
        // SetFirendAttrCallBack and SetFirendAttrError.
        removeFriendImp = new RemoveFriendImp(this);
    }

    /**
     * @param success 删除好友返回成功
     */
    @Override
    public void removeFriendCallBack(String success) {
        // Deletes the friend record, then the friend's messages, then the conversation row with an
        // id such as "12_34_0".
        FriendDBUtil.deleteFriendInLocal(fid, imDB);//删除本地好友数据
        try {
            FriendDBUtil.deleteFriendMessage(imDB, Integer.valueOf(fid));
            // When BaseApplication.isLogOut is true the method returns here, so the conversation
            // row stays, no refresh events are posted and the screen is not finished.
            if (BaseApplication.isLogOut) {
                return;
            }
            //同步消息页面相关
            imDB.delete(MessageListBean.class, WhereBuilder.b("id", "=", AppContext.getLoginUserId() + "_" + fid + "_0"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        BusProvider.getBusInstance().post(new MessageRefreshEvent(1));//传送刷新
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(2));//刷新好友列表
        finish();
    }

    /**
     * @param success 设置好友属性返回成功
     */
    @Override
    public void SetFirendAttrCallBack(String success) {
        try {
            //保存到本地数据库
            FriendsBean friendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
            friendsBean.setIs_shield(is_shield);//是否开启屏蔽消息设置 ：0开启,1屏蔽
            imDB.saveOrUpdate(friendsBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if ("1".equals(is_shield)) {
        } else if ("0".equals(is_shield)) {
        }
    }

    @Override
    public void SetFirendAttrError(String e) {
        // The local record is written only on success, so re-reading it here moves the toggle back
        // to the last stored state.
        setToggleButton();
    }

    @Subscribe
    public void subscribeModifyMarkEvent(ModifyMarkEvent event){
        // An empty new mark falls back to the friend's nickname, as initView does. The mark_name
        // field itself is not changed, so bundles built later still carry the old mark.
        if (!StringUtils.isEmpty(event.markname)) {
            tv_name.setText(event.markname);
        } else{
            tv_name.setText(fname);
        }
    }
}
