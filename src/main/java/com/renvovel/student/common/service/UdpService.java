/*
 * Runs as a long-lived Android service that owns the UDP session, keeps it logged in, and turns
 * each server push into database writes, system notifications and bus events. Native callbacks
 * reach mHandler keyed by Liblksjni codes. A successful login requests the discussion list and the
 * friend list, and once both callbacks have been counted the offline messages are requested; their
 * reply is merged into the chat and message-list tables on a worker thread. dealMessage sends each
 * pushed message to a handler by code: discussion changes at 500 and above, friend, chat and
 * student changes below, with some codes also raising launcher badge counters. Bus subscriptions
 * handle network recovery, cancelling notifications, sex changes, GIF package downloads and a
 * one-second game power timer.
 */
package com.renvovel.student.common.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.AppStart;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.BaseNetCenter;
import com.renvovel.student.base.BaseService;
import com.renvovel.student.common.UDPMessage;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.MessageSendStatus;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.net.OkHttpNetCenter;
import com.renvovel.student.common.net.URLs;
import com.renvovel.student.common.net.udpAPI.UDPProxy;
import com.renvovel.student.event.AddMemberEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ChangePawerEvent;
import com.renvovel.student.event.CreateDiscussionMessageEvent;
import com.renvovel.student.event.DeleteDisMemberEvent;
import com.renvovel.student.event.DownGifZipEvent;
import com.renvovel.student.event.DownGifZipFailEvent;
import com.renvovel.student.event.DownGifZipSuccessEvent;
import com.renvovel.student.event.HideNotificaationEvent;
import com.renvovel.student.event.InviteEnterRoomEvent;
import com.renvovel.student.event.InviteScoreEvent;
import com.renvovel.student.event.ModifyDisMemberNameEvent;
import com.renvovel.student.event.ModifyDisNameEvent;
import com.renvovel.student.event.MusicXmlToJsonEvent;
import com.renvovel.student.event.NetWorkStateEvent;
import com.renvovel.student.event.NewFriendEvent;
import com.renvovel.student.event.PkMasterLastScoreEvent;
import com.renvovel.student.event.PkMasterMatchEvent;
import com.renvovel.student.event.ReceiveMessageEvent;
import com.renvovel.student.event.ReceiveSysMessageEvent;
import com.renvovel.student.event.ReceiveZoneMessageEvent;
import com.renvovel.student.event.RemoveDiscussionEvent;
import com.renvovel.student.event.RemovedFromDisEvent;
import com.renvovel.student.event.RemovedFromOfflineEvent;
import com.renvovel.student.event.SexChangeEvent;
import com.renvovel.student.event.StopAddPowerEvent;
import com.renvovel.student.event.UDPEvent;
import com.renvovel.student.event.UpdateFriendDesEvent;
import com.renvovel.student.event.UpdateFriendDesInMessageListEvent;
import com.renvovel.student.event.functionEvent.FriendRefreshEvent;
import com.renvovel.student.event.functionEvent.UpdateFriendListEvent;
import com.renvovel.student.modules.archive.db.ZoneDbUtil;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.modules.archive.widget.GrowUpViewPagerActivity;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionLastUpdateBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.beans.FaceData;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.FriendsFromServerBean;
import com.renvovel.student.modules.im.beans.HaveNewFriend;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.OffLineBean;
import com.renvovel.student.modules.im.beans.PackageBean;
import com.renvovel.student.modules.im.beans.PictureData;
import com.renvovel.student.modules.im.beans.PushMessageBean;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.im.friendsdbutil.FriendDBUtil;
import com.renvovel.student.modules.im.map.FriendServerToLocal;
import com.renvovel.student.modules.im.presenter.DiscussionPresenterImpl;
import com.renvovel.student.modules.im.presenter.GetFriendListPresenter;
import com.renvovel.student.modules.im.presenter.GetFriendListPresenterImp;
import com.renvovel.student.modules.im.presenter.IDiscussionPresenter;
import com.renvovel.student.modules.im.view.FriendView;
import com.renvovel.student.modules.im.view.IDiscussionView;
import com.renvovel.student.modules.im.vo.AddDisMemberBean;
import com.renvovel.student.modules.im.vo.DisOfflineMessage;
import com.renvovel.student.modules.im.vo.DiscussionMemberVo;
import com.renvovel.student.modules.im.vo.ExitMessageContentBean;
import com.renvovel.student.modules.im.vo.GetFriendRequest;
import com.renvovel.student.modules.im.vo.GetFriendResponse;
import com.renvovel.student.modules.im.vo.RemoveDiscussion;
import com.renvovel.student.modules.im.vo.UpdateDiscussionBean;
import com.renvovel.student.modules.im.vo.UpdateMemberDiscussion;
import com.renvovel.student.modules.im.vo.UpdateMessageContentBean;
import com.renvovel.student.modules.im.vo.request.GetDiscusstionListRequest;
import com.renvovel.student.modules.im.vo.response.GetDiscusstionListResponse;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.NewFriendActivity;
import com.renvovel.student.modules.im.widget.SystemMessageActivity;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.login.vo.response.LoginResponse;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.modules.main.widget.HomeAdDetailActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myHomeWork.widget.MyHomeWorkViewPagerActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.MD5;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.ZipUtil;
import com.fenbevel.utils.MyLogUtil;
import com.zennerio.frame.jni.Liblksjni;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FriendView and IDiscussionView so that the presenters built in initData can hand
 * their results back through getFriendListCallBack and getDiscusstionListCallback. The
 * offline-message fetch depends on both of those callbacks having arrived.
 */
public class UdpService extends BaseService implements FriendView, IDiscussionView {
    /**
     * Created lazily by the notification builders: mNotificationManager on API 26 and above,
     * notificationManagerCompat below. subscribeHideNotificaationEvent cancels nothing while the
     * matching manager is still null.
     */
    private NotificationManager mNotificationManager;
    private NotificationManagerCompat notificationManagerCompat;
    /**
     * Holds the most recently built message notification, because sendMiuiLuncher reads it by
     * reflection right after it is built.
     */
    private Notification notification;
    /**
     * Notification id passed to startForeground in onStartCommand.
     */
    private static final int GRAY_SERVICE_ID = 1001;
    /**
     * All three handles are opened in initData. imDB holds chats, message-list rows, discussions,
     * members, friends, offline markers and zone messages. desktop_red_DB holds the launcher badge
     * counters, and have_new_friend_DB holds the new-friend counter.
     */
    private DbUtils imDB;
    private DbUtils desktop_red_DB;
    private DbUtils have_new_friend_DB;
    private GetFriendListPresenter getFriendListPresenter;
    private IDiscussionPresenter iDiscussionPresenter;
    /**
     * Each flag is set to true by its list callback, usually on a worker thread, so both are
     * volatile. getOfflineMessage returns early unless both are true.
     */
    private volatile boolean isFriOk;
    private volatile boolean isDisOk;
    private final String TAG = this.getClass().getSimpleName();
    private int loginTimes = 0;
    /**
     * Counts list callbacks since the last successful login. It is reset to 0 in the SS_LOGIN
     * branch and increased only through countListCallback, which reports the moment it reaches 2.
     */
    private int friend_discuss_callback = 0;


    /**
     * Registers on the bus as soon as the service object exists, before onCreate. onDestroy
     * unregisters it.
     */
    public UdpService() {
        BusProvider.getBusInstance().register(this);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the thread that constructs the
     * service, which for an Android service is the main thread. It is handed to UDPProxy.initUDP
     * in onCreate and again in reLogin. Worker threads in this class post back through it, so bus
     * events and reLogin run on that thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj must be a LoginResponse. Code 0 is success. Code 1 logs out and tells
                // the user, using the login message text. Any other code retries immediately
                // through reLogin. Whatever the outcome, loginTimes returns to 0 afterwards.
                case Liblksjni.SS_LOGIN:
                    MyLogUtil.d(TAG, "handleMessage: \n登录回调");
                    LoginResponse loginResponse = (LoginResponse) msg.obj;
                    if (loginResponse.code == 0) {
                        MyLogUtil.d(TAG, "handleMessage: \n登录成功");
                        // Resetting the counter here lets the two list callbacks of this login
                        // reach exactly 2 again, so offline messages are requested once per
                        // successful login.
                        friend_discuss_callback = 0;
                        // loginMap is filled by onStartCommand when cmd 1 starts a login. The
                        // discussion and friend lists are loaded only while it holds at least one
                        // entry. reLogin does not add entries.
                        Integer[] objects1 = BaseApplication.loginMap.values().toArray(new Integer[0]);
                        if (objects1.length > 0) {
                            loadDiscussionListFromRemote();
                            getFriendDataFromServer();
                        }
                    } else if (loginResponse.code == 1) {
                        // The session is closed and isLogOut is set before any prompt, so a later
                        // reLogin sees the flag and does nothing.
                        UDPProxy.logout();
                        BaseApplication.isLogOut = true;
                        // If the current activity is a BaseActivity and the app is in front, the
                        // prompt is shown at once. Otherwise, if a BaseActivity is current, only
                        // the flag and message are stored on it.
                        if (AppManager.getAppManager().currentActivity() instanceof BaseActivity && AppManager.isTopActivity()) {
                            AppManager.getAppManager().currentActivity().showPwChange(loginResponse.msg);
                        } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                            AppManager.getAppManager().currentActivity().setPwChange(true);
                            AppManager.getAppManager().currentActivity().setPwOrAccount(loginResponse.msg);
                        }
                    } else {
                        reLogin();
                    }
                    loginTimes = 0;
                    break;
                case Liblksjni.SS_MSG:
                    dealMessage(msg);
                    break;
                // A missed heartbeat does not log in at once. postRelogin waits 10 seconds, and a
                // newer timeout within that window restarts the wait.
                case Liblksjni.KEEPALIVE_TIMEOUT:
                    MyLogUtil.e(TAG, "handleMessage: \n心跳包超时");
                    postRelogin();
                    break;
                // msg.obj is the offline-message JSON. Parsing, database reads and saves run on a
                // new thread so the handler thread is not blocked. The messages are grouped per
                // discussion, and each group updates one message-list row.
                case Liblksjni.SS_GETOFFMSG:
                    final String message = (String) msg.obj;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {

                            DisOfflineMessage disOfflineMessage = JsonUtils.deserialize(message, DisOfflineMessage.class);
                            if (disOfflineMessage != null) {
                                try {
                                    // mapper2ChatBean gives each message a strictly increasing
                                    // timeLog, so the ids built from it are unique even when many
                                    // messages arrive in the same millisecond.
                                    List<ChatBean> chatBeans = mapper2ChatBean(disOfflineMessage.offlinemsg);
                                    Map<Integer, List<ChatBean>> disMemory = groupByDisId(chatBeans);


                                    for (Map.Entry<Integer, List<ChatBean>> entry : disMemory.entrySet()) {
                                        List<ChatBean> memory = entry.getValue();
                                        //---------------做消息列表数据-----------
                                        MessageListBean messageListBean = new MessageListBean();
                                        // Uses the same id scheme dealChatMessage uses for
                                        // discussion rows, login id, discussion id and type 1. For
                                        // example, user 42 in discussion 7 gives "42_7_1". Both
                                        // paths therefore update the same message-list row.
                                        messageListBean.id = AppContext.getLoginUserId() + "_" + memory.get(0).disId + "_" + 1;
                                        //-----------------统计该群的未读信息---------------------
                                        int unreadMessageCount = 0;
                                        for (ChatBean message : memory) {
                                            //-------------check消息是否存在---------------
                                            List<ChatBean> chatInDB = imDB.findAll(Selector.from(ChatBean.class).where("msgId", "=", message.msgId));
                                            if (chatInDB == null || chatInDB.size() <= 0) {
                                                //------------消息列表显示的消息内容-----------
                                                unreadMessageCount++;
                                                // These list fields are overwritten for each new
                                                // message, so the row ends up showing the last new
                                                // message in the order the server returned them.
                                                messageListBean.content = message.content.replace("\n", " ").replace("\r", " ");
                                                messageListBean.uid = AppContext.getLoginUserId();
                                                messageListBean.fid = message.fromId;
                                                messageListBean.time = message.createTime;
                                                // message.uid was set to the login user id in
                                                // mapper2ChatBean, so this key matches the
                                                // "uid_disId" id that dealInvitation and mapper give
                                                // discussion rows.
                                                DiscussionBean dis = imDB.findById(DiscussionBean.class, message.uid + "_" + message.disId);
                                                DiscussionMemberBean disMember = imDB.findById(DiscussionMemberBean.class, message.disId + "_" + message.fromId);


                                                message.mark_name = dis == null ? "" : dis.dis_name;
                                                // The member's display name is used only when both
                                                // the discussion and the member row are known.
                                                // Otherwise it is left empty.
                                                message.disMarkName = dis == null || disMember == null ? "" : StringUtils.getDisMemberName(disMember);
                                                message.id = AppContext.getLoginUserId() + "_" + message.disId + "_" + message.timeLog;
                                                message.is_dis = true;
                                                message.headerUrl = dis == null ? "" : dis.headerUrl;
                                                messageListBean.type = 1;
                                                messageListBean.dis_id = message.disId;
                                                messageListBean.name = dis == null ? "" : dis.dis_name;
                                                messageListBean.imagePath = dis == null ? "" : dis.headerUrl;
                                                messageListBean.mark_name = dis == null ? "" : dis.dis_name;
                                                //-----------------最后存储消息-----------------
                                                imDB.save(message);
                                            }
                                        }
                                        //---------------把该群的未读消息数量存入数据库--------
                                        try {
                                            // Merges with any existing row. For example, an old
                                            // isRed of 3 plus 2 new messages gives 5. The stored
                                            // draft is copied across so that saveOrUpdate does not
                                            // wipe text the user had typed. If this lookup fails,
                                            // isRed keeps its default and the draft is not carried
                                            // over.
                                            MessageListBean tmpMessageList = imDB.findById(MessageListBean.class, messageListBean.id);
                                            if (tmpMessageList == null) {
                                                messageListBean.isRed = unreadMessageCount;
                                            } else {
                                                messageListBean.isRed = tmpMessageList.isRed + unreadMessageCount;
                                                messageListBean.draft = tmpMessageList.draft;
                                            }
                                        } catch (DbException e) {
                                            e.printStackTrace();
                                        }
                                        // The row is written and the refresh event sent only when
                                        // at least one message was new. The event is posted
                                        // through mHandler so it leaves the worker thread. It
                                        // carries no single chat bean.
                                        if (unreadMessageCount > 0) {
                                            imDB.saveOrUpdate(messageListBean);
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BusProvider.getBusInstance().post(new ReceiveMessageEvent(null));
                                                }
                                            });
                                        }

                                    }
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }).start();

                    break;
                // Retries only when a network is connected. Without one,
                // subscribeNetWorkStateEvent calls reLogin when the connection returns.
                case Liblksjni.EC_TIMEOUT:
                    MyLogUtil.e(TAG, "handleMessage: \n登陆 已经超时");
                    if (NetUtils.isNetworkConnected(getApplicationContext())) {
                        postRelogin();
                    }
                    break;
                case Liblksjni.LOGIN_TIMEOUT:
                    MyLogUtil.e(TAG, "handleMessage: \n登录超时");
                    // isLogOut is cleared first so that a scheduled reLogin is not refused.
                    BaseApplication.isLogOut = false;
                    // Looks only at the first value in loginMap's iteration order. A 1, which
                    // onStartCommand stores, returns from handleMessage without retrying. A 2
                    // schedules a retry through postRelogin. Any other value, or an empty map,
                    // does nothing.
                    Integer[] objects3 = BaseApplication.loginMap.values().toArray(new Integer[0]);
                    if (objects3.length > 0) {
                        if (objects3[0] == 1) {
                            return;
                        } else if (objects3[0] == 2) {
                            postRelogin();
                        }
                    }
                    break;
                case Liblksjni.SS_ANDROID_GET_TONES:
                    // msg.obj is XML text that is passed unchanged to subscribers in a
                    // MusicXmlToJsonEvent.
                    String xmlText = (String) msg.obj;
                    sendEvent(new MusicXmlToJsonEvent(xmlText));
                    break;
                // Handles a login from elsewhere in the same way as a password change. The session
                // is closed, isLogOut is set, and then the hint is either shown now or flagged on
                // the current BaseActivity.
                case Liblksjni.EC_OTHER_LOGIN_CODE:
                    synchronized (BaseApplication.isLogOut) {
                        UDPProxy.logout();
                        BaseApplication.isLogOut = true;
                        if (AppManager.getAppManager().currentActivity() instanceof BaseActivity && AppManager.isTopActivity()) {
                            AppManager.getAppManager().currentActivity().showHint();
                        } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                            AppManager.getAppManager().currentActivity().setLoginOther(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * A single shared instance, so postRelogin and onDestroy can cancel a pending retry with
     * removeCallbacks.
     */
    Runnable reloginRun = new Runnable() {
        @Override
        public void run() {
            reLogin();
        }
    };


    /**
     * Debounces retries. Each call drops the pending run and schedules a new one 10 seconds out.
     * Three timeouts 4 seconds apart therefore give one reLogin, 10 seconds after the last of
     * them.
     */
    private void postRelogin() {
        mHandler.removeCallbacks(reloginRun);
        mHandler.postDelayed(reloginRun, 10000);
    }

    /**
     * Buckets the beans by disId and keeps their order within each bucket. The HashMap makes the
     * order of the discussions themselves unspecified. An empty input gives an empty map.
     */
    private Map<Integer, List<ChatBean>> groupByDisId(List<ChatBean> memory) {

        Map<Integer, List<ChatBean>> remainMap = new HashMap<>();
        for (ChatBean chatBean : memory) {
            if (!remainMap.containsKey(chatBean.disId)) {
                List<ChatBean> remainList = new ArrayList<>();
                remainMap.put(chatBean.disId, remainList);
            }
            remainMap.get(chatBean.disId).add(chatBean);
        }
        return remainMap;

    }

    /**
     * Builds unsaved ChatBeans from offline records. createTime turns server seconds into
     * milliseconds. Because one try wraps the whole loop, a DbException ends the conversion and
     * returns only the beans built so far.
     */
    private List<ChatBean> mapper2ChatBean(List<DisOfflineMessage.OfflinemsgBean> offlinemsgBeans) {
        List<ChatBean> chatBeans = new ArrayList<>();
        long lastTimeLog = 0;
        try {
            for (DisOfflineMessage.OfflinemsgBean offlinemsgBean : offlinemsgBeans) {
                ChatBean chatBean = new ChatBean();
                chatBean.content = offlinemsgBean.content;
                chatBean.msgId = offlinemsgBean.msgid;
                chatBean.fromId = offlinemsgBean.from;
                chatBean.disId = offlinemsgBean.disc_id;
                chatBean.uid = AppContext.getLoginUserId();
                chatBean.createTime = offlinemsgBean.create_time * 1000L;
                // Keeps timeLog strictly increasing even within one millisecond. If three records
                // are mapped at time 1000, they get 1000, 1001 and 1002, so the ids built from
                // timeLog do not collide.
                chatBean.timeLog = Math.max(System.currentTimeMillis(), lastTimeLog + 1);
                lastTimeLog = chatBean.timeLog;
                chatBean.isMine = false;
                chatBean.is_dis = true;
                // Only the first parsed data item sets the content type. When it is a picture, its
                // width, height and size are copied and content_type becomes 1.
                MsgData msgData = MessageUtil.parseMessage(offlinemsgBean.content);
                BaseData baseData = msgData.datas.get(0);
                if (baseData.type == 1) {
                    PictureData data = (PictureData) baseData;
                    chatBean.image_width = data.image_width;
                    chatBean.image_size = data.image_size;
                    chatBean.image_height = data.image_height;
                    chatBean.content_type = 1;
                }
                // The sender's avatar and sex come from the member row, and the display name from
                // the discussion, only when that discussion is stored locally.
                DiscussionBean dis = imDB.findById(DiscussionBean.class, AppContext.getLoginUserId() + "_" + offlinemsgBean.disc_id);
                if (dis != null) {
                    DiscussionMemberBean memberBean = imDB.findById(DiscussionMemberBean.class, dis.dis_id + "_" + offlinemsgBean.from);
                    if (memberBean != null) {
                        chatBean.headerUrl = memberBean.head_img;
                        chatBean.sex = String.valueOf(memberBean.sex);
                    }
                    chatBean.mark_name = dis.dis_name;
                }
                chatBean.id = AppContext.getLoginUserId() + "_" + offlinemsgBean.disc_id + "_" + chatBean.timeLog;
                chatBeans.add(chatBean);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
        return chatBeans;
    }

    private boolean isTopActivity(BaseActivity baseActivity) {
        //判断当前应用进程是否在前台
        ActivityManager am = (ActivityManager) baseActivity.getApplicationContext().getSystemService(baseActivity.getApplicationContext().ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returning null means the service cannot be bound. Callers start it with startService and
     * pass commands in the intent's "bundle" extra.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initData runs before initUDP so the databases and presenters exist before any native
        // callback can reach mHandler.
        initData();
        UDPProxy.initUDP(mHandler);
    }

    public void initData() {
        imDB = DBUtil.initIM_DB(this);
        have_new_friend_DB = DBUtil.initHave_Newfriend_Db(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        getFriendListPresenter = new GetFriendListPresenterImp(this);
        iDiscussionPresenter = new DiscussionPresenterImpl(this);
    }

    /**
     * A null intent skips both the command and startForeground. Only cmd 1, login, is handled. The
     * other keys are ignored.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                int cmd = bundle.getInt("cmd");
                switch (cmd) {
                    case 1://登录
                        final String username = bundle.getString("username");
                        final String pwd = bundle.getString("pwd");
                        // Logs in only with a non-empty username and password. The returned value
                        // is used as the loginMap key with value 1, which the SS_LOGIN and
                        // LOGIN_TIMEOUT branches read.
                        if (!StringUtils.isEmpty(username) && !StringUtils.isEmpty(pwd)) {
                            int login = UDPProxy.login(username, pwd, BaseApplication.regId, 2);
                            BaseApplication.loginMap.put(login, 1);
                        }
                        break;
                    default:
                        break;
                }
            }
            Notification notification;
            // Below API 18 a bare Notification is used. From 18 on, UdpService2 is also started.
            // From 26 on, a low-importance channel is created and used, because a notification
            // posted there must name a channel.
            if (android.os.Build.VERSION.SDK_INT < 18) {
                notification = new Notification();
            } else {
                startService(new Intent(this, UdpService2.class));
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    NotificationChannel channel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
                    NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    manager.createNotificationChannel(channel);
                    Notification.Builder builder = new Notification.Builder(this, CHANNEL_ONE_ID);
                    notification = builder.build();
                } else {
                    notification = new Notification();
                }
            }
            startForeground(GRAY_SERVICE_ID, notification);

        }
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public void onDestroy() {
        MyLogUtil.e(TAG, "onDestroy: \n" + TAG + "服务结束了");
        // Cancels any pending retry before logging out, so a scheduled reLogin cannot reopen the
        // session after the service is gone.
        mHandler.removeCallbacks(reloginRun);
        BusProvider.getBusInstance().unregister(this);
        UDPProxy.logout();
        super.onDestroy();
    }

    /**
     * Synchronized so that pushed messages are handled one at a time. The PK codes only forward an
     * event. Every other code passes through three stages in order: the range-specific switch, the
     * chain of single-code handlers, and the badge update for the four task codes.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    synchronized private void dealMessage(Message msg) {
        String str = msg.obj.toString();
        UDPMessage udpmsg = JsonUtils.deserialize(str, UDPMessage.class);

        if (udpmsg.code == UDPMessage.CODE_PK_INVITE_ENTER_ROOM) {
            sendEvent(new InviteEnterRoomEvent());
        } else if (udpmsg.code == UDPMessage.CODE_PK_INVITE_SCORE) {
            sendEvent(new InviteScoreEvent(udpmsg.content));
        } else if (udpmsg.code == UDPMessage.CODE_PK_LAST_SCORE) {
            sendEvent(new PkMasterLastScoreEvent(udpmsg.content));
        } else if (udpmsg.code == UDPMessage.CODE_PK_MATCH) {//PK匹配
            sendEvent(new PkMasterMatchEvent(udpmsg.content));
        } else {
            int messageId = 0;
            if (udpmsg.code >= 500) {
                // Each discussion-range message records its time as the user's last discussion
                // update. loadDiscussionListFromRemote sends that value on the next login, so only
                // later changes are fetched.
                long udpTime = udpmsg.time;
                try {
                    DiscussionLastUpdateBean updateBean = imDB.findById(DiscussionLastUpdateBean.class, AppContext.getLoginUserId());
                    if (updateBean != null) {
                        updateBean.lastUpdateTime = String.valueOf(udpTime);
                    } else {
                        updateBean = new DiscussionLastUpdateBean();
                        updateBean.id = AppContext.getLoginUserId();
                        updateBean.lastUpdateTime = String.valueOf(udpTime);
                    }
                    imDB.saveOrUpdate(updateBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }

                switch (udpmsg.code) {
                    case UDPMessage.CODE_MESSAGE_DISCUSSION:
                        // The service ignores echoes of the user's own discussion messages, which
                        // are already stored locally.
                        if (udpmsg.from != AppContext.getLoginUserId()) {
                            dealChatMessage(udpmsg, true);

                        }
                        break;
                    case UDPMessage.CODE_CREAT_DISCUSSION:
                        // The creator skips the create push for its own discussion. Everyone else
                        // is treated as invited and gets a local discussion plus an invitation
                        // line.
                        if (udpmsg.discussion.uid != AppContext.getLoginUserId()) {
                            dealInvitation(udpmsg);
                        } else {
                            MyLogUtil.d(TAG, "dealMessage: \n创建群，群主对udp消息进行过滤");
                        }
                        break;
                    case UDPMessage.CODE_REMOVE_DISCUSSION:
                        MyLogUtil.d(TAG, "dealMessage: \n删除群组");
                        dealRemoveDiscussion(msg);
                        break;
                    case UDPMessage.CODE_UPDATE_DISCUSSION:
                        MyLogUtil.d(TAG, "dealMessage: \n更新群组信息（普通群或者班级群）");
                        if (udpmsg.from != AppContext.getLoginUserId()) {
                            dealUpdateDiscussion(msg);
                        }
                        break;
                    case UDPMessage.CODE_ADD_MEMBER_DISCUSSION:
                        MyLogUtil.d(TAG, "dealMessage: \n添加群成员（普通群或者班级群）");
                        dealAddDisMember(msg);
                        break;
                    case UDPMessage.CODE_REMOVE_MEMBER_DISCUSSION:
                        MyLogUtil.d(TAG, "dealMessage: \n删除群成员（普通群或者班级群）");
                        dealRemoveDisMember(msg, udpmsg.from);
                        break;
                    case UDPMessage.CODE_UPDATE_MEMBER_DISCUSSION:
                        MyLogUtil.d(TAG, "dealMessage: \n更新群成员信息（普通群或者班级群）");
                        if (udpmsg.from != AppContext.getLoginUserId()) {
                            dealUpdateMember(msg);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // Pulls msgid from the raw JSON without a full parse. The pattern needs a comma
                // after the digits. For example, "\"msgid\": 123," splits on ':' into " 123,",
                // trims to "123," and drops the comma, leaving 123. That id is saved as the user's
                // OffLineBean, which getOfflineMessage later sends as its starting point.
                Pattern p = Pattern.compile("\\\"msgid\":\\s*\\d*,");
                Matcher m = p.matcher(str);
                if (m.find()) {
                    String tmp = m.group().split(":")[1].trim();
                    messageId = Integer.parseInt(tmp.substring(0, tmp.length() - 1));
                    try {
                        imDB.saveOrUpdate(new OffLineBean(AppContext.getLoginUserId(), messageId));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }

                switch (udpmsg.code) {
                    case UDPMessage.CODE_MODIFY_SUTDENT_INFO:
                        dealModifyStudentInfo(udpmsg);
                        break;
                    case UDPMessage.CODE_FRIEND_APPLY://301加好友申请
                        dealFriendApply(udpmsg);
                        break;
                    case UDPMessage.CODE_ADD_FRIEND_AGREE://302.添加好友同意
                        dealAddFriendAgree(udpmsg);
                        break;
                    case UDPMessage.CODE_REFUSE_FRIEND://303.拒绝添加好友申请
                        dealRefuse(udpmsg);
                        break;
                    case UDPMessage.CODE_DELETE_FRIEND://304.删除好友
                        dealDeleteFriend(udpmsg);
                        break;
                    case UDPMessage.CODE_UPDATE_FRIEND://305.更新好友信息
                        updateFriend(udpmsg);
                        break;
                    case UDPMessage.CODE_RECEIVE_MESSAGE://400聊天消息
                        dealChatMessage(udpmsg, false);
                        break;
                    // Same handling as login code 1. The user is logged out, and the prompt is
                    // shown now or flagged on the current BaseActivity together with the message
                    // text.
                    case UDPMessage.CODE_PW_AMEND:
                        synchronized (BaseApplication.isLogOut) {
                            UDPProxy.logout();
                            BaseApplication.isLogOut = true;
                            if (AppManager.getAppManager().currentActivity() instanceof BaseActivity && AppManager.isTopActivity()) {
                                AppManager.getAppManager().currentActivity().showPwChange(udpmsg.content);
                            } else if (AppManager.getAppManager().currentActivity() instanceof BaseActivity) {
                                AppManager.getAppManager().currentActivity().setLoginOther(true);
                                AppManager.getAppManager().currentActivity().setPwOrAccount(udpmsg.content);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // The homework-end popup is never shown over the login or start screens, and never
            // when no activity is current.
            if (udpmsg.code == UDPMessage.CODE_HOMEWORK_ENDTIP) {//控制学生应用内显示作业结束
                if (AppManager.getAppManager().currentActivity() != null) {
                    if (!(AppManager.getAppManager().currentActivity() instanceof LoginActivity) && !(AppManager.getAppManager().currentActivity() instanceof AppStart)) {
                        AppManager.getAppManager().currentActivity().showHomeWorkEndPop();
                    }
                }
            } else if (udpmsg.code == UDPMessage.CODE_SYSTEM_MESSAGE) {//系统消息
                dealSysMessage(udpmsg);
            } else if (udpmsg.code == UDPMessage.CODE_HOMEWORK_NOTIFY) {//作业到期提醒
                // Homework reminders become a notification only when the app is not in the
                // foreground. In the foreground nothing is shown.
                if (!AppManager.isTopActivity()) {
                    generateNotification("作业提醒", udpmsg.content, R.mipmap.ic_launcher, MyHomeWorkViewPagerActivity.class, 0, null);
                }
            } else if (udpmsg.code == UDPMessage.CODE_ZONE_MESSAGE) {//班级圈推送消息
                dealZoneMsg(udpmsg);
            } else if (udpmsg.code == UDPMessage.CODE_ACTIVITY_MESSAGE) {//活动消息
                dealActivityMsg(udpmsg);
            } else if (udpmsg.code == UDPMessage.CODE_PUSH_MESSAGE) {//活动推送
                if (!AppManager.isTopActivity()) {
                    // The tap target URL comes from the push payload. The content is split on '-'
                    // into title and text, so "Title-Body" shows title "Title" and text "Body",
                    // and "A-B-C" shows "A" and "B". Content without a dash becomes the title,
                    // with empty text.
                    PushMessageBean messageBean = JsonUtils.deserialize(udpmsg.apns_msg, PushMessageBean.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("url", messageBean.getAps().getServer().getData());
                    String[] split = udpmsg.content.split("-");
                    if (split != null && split.length > 1) {
                        generateNotification(split[0], split[1], R.mipmap.ic_launcher, HomeAdDetailActivity.class, udpmsg.uid, bundle);
                    } else {
                        generateNotification(udpmsg.content, "", R.mipmap.ic_launcher, HomeAdDetailActivity.class, udpmsg.uid, bundle);
                    }
                }
            }
            // These four task codes update the launcher badge through setDesktopRedNum and are
            // then broadcast whole as a UDPEvent for open screens.
            if (udpmsg.code == UDPMessage.CODE_PRACTICE//练习提醒
                    || udpmsg.code == UDPMessage.CODE_HOMEWORK_RECORD//服务器成功接收作业指令
                    || udpmsg.code == UDPMessage.CODE_PUBLISH_HOMEWORK//作业提醒
                    || udpmsg.code == UDPMessage.CODE_SIMULATION)//考试提醒
            {
                setDesktopRedNum(udpmsg);

                BusProvider.getBusInstance().post(new UDPEvent(udpmsg));
            }

        }
    }

    /**
     * 处理服务器推送班级圈留言消息
     *
     * @param udpmsg
     */
    private void dealZoneMsg(UDPMessage udpmsg) {
        // The zone message is always saved and announced on the bus. A notification is added only
        // when the app is in the background, with text that depends on the type. Types "1", "4"
        // and "5" give name plus content, "2" a deleted comment, "3" a like, and any other type a
        // generic line.
        ZoneMsgBean zoneMsgBean = JsonUtils.deserialize(udpmsg.content, ZoneMsgBean.class);
        zoneMsgBean.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
        if (!AppManager.isTopActivity()) {
            String messageContent = "您有一条新消息";
            String type = zoneMsgBean.getType();
            if (type.equals("1") || type.equals("4") || type.equals("5")) {
                messageContent = zoneMsgBean.getStudent_name() + zoneMsgBean.getContent();
            } else if (type.equals("2")) {
                messageContent = zoneMsgBean.getStudent_name() + "删除了评论";
            } else if (type.equals("3")) {
                messageContent = zoneMsgBean.getStudent_name() + "给你点了赞";
            }
            generateNotification("成长档案", messageContent, R.mipmap.ic_launcher, GrowUpViewPagerActivity.class, 0, null);
        }

        //更新数据库
        try {
            imDB.saveOrUpdate(zoneMsgBean);
            //存到数据库后，通知成长框架上的提示红点展示
            BusProvider.getBusInstance().post(new ReceiveZoneMessageEvent(zoneMsgBean));
        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    /**
     * 处理服务器推送活动消息
     *
     * @param udpmsg
     */
    private void dealActivityMsg(UDPMessage udpmsg) {
        //显示通知
        if (!AppManager.isTopActivity()) {
            // The notification id and PendingIntent request code are the pushed uid, so a later
            // activity push for the same uid replaces this one.
            Bundle bundle = new Bundle();
            generateNotification(udpmsg.content, "", R.mipmap.ic_launcher, RevisionMainActivity.class, udpmsg.uid, bundle);
        }
        //更新数据库
        ZoneMsgBean zoneMsgBean = new ZoneMsgBean();
        zoneMsgBean.setUid(AppContext.getInstance().getLoginInfoFromDb().uid);
        zoneMsgBean.setActivity(true);
        try {
            imDB.saveOrUpdate(zoneMsgBean);
            //存到数据库后，通知成长框架上的提示红点展示
            BusProvider.getBusInstance().post(new ReceiveZoneMessageEvent(zoneMsgBean));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理系统消息
     *
     * @param udpmsg
     */
    private void dealSysMessage(UDPMessage udpmsg) {
        try {
            // Every system message shares one message-list row with id "uid_0_2". Each new one
            // overwrites that row's title, preview and time and sets isRed to 1 rather than adding
            // to it.
            MessageListBean sysMessage = imDB.findById(MessageListBean.class, AppContext.getLoginUserId() + "_0_" + 2);
            if (sysMessage == null) {
                sysMessage = new MessageListBean();
            }
            sysMessage.setId(AppContext.getLoginUserId() + "_0_" + 2);
            sysMessage.type = 2;
            sysMessage.setUid(AppContext.getLoginUserId());
            sysMessage.isRed = 1;
            SystemMessageBean systemMessageBean = JsonUtils.deserialize(udpmsg.content, SystemMessageBean.class);
            sysMessage.fid = StringUtils.parseInt(systemMessageBean.id);
            systemMessageBean.uid = AppContext.getLoginUserId() + "";
            systemMessageBean.setSys_id(StringUtils.parseInt(systemMessageBean.id));
            sysMessage.setName(systemMessageBean.getTitle());
            sysMessage.setMark_name(systemMessageBean.getTitle());
            MsgData msgData = new MsgData();
            msgData.datas = MessageUtil.parseEtContentStr(systemMessageBean.getTitle());
            sysMessage.setContent(MessageUtil.generateMessageContent(msgData));
            // Server times are in seconds, so multiplying by 1000 gives the milliseconds the
            // message list sorts by.
            sysMessage.setTime(StringUtils.parseLong(systemMessageBean.getTime()) * 1000);

            imDB.saveOrUpdate(sysMessage);
            imDB.saveOrUpdate(systemMessageBean);
            BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(systemMessageBean));
            // Unlike most other handlers, this notification is shown even while the app is in the
            // foreground. It uses id 0, which the chat notifications also use.
            generateNotification(systemMessageBean.title, systemMessageBean.contents, R.mipmap.ic_launcher, SystemMessageActivity.class, 0, null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理班级群解散
     *
     * @param message
     */
    private void dealRemoveDiscussion(Message message) {
        RemoveDiscussion removeDiscussion = JsonUtils.deserialize((String) message.obj, RemoveDiscussion.class);
        // Marks the discussion deleted in place with raw SQL. The row stays in the table with del
        // set to '1'.
        String sql = "update " + TableUtils.getTableName(DiscussionBean.class) + " set del = '1' where uid = " + AppContext.getLoginUserId() + " and dis_id = " + removeDiscussion.disc_id;
        try {
            imDB.execNonQuery(sql);
            // After the discussion is removed, the class fields in the login info (grade, head
            // teacher, teacher name and room) are reset. The homework badge counter is set to 0 as
            // well.
            LoginInfo info = AppContext.getInstance().getLoginInfoFromDb();
            info.grade = 0;
            info.admin_id = "0";
            info.teacher_name = "";
            info.room_id = "0";
            info.room_name = "";
            AppContext.getInstance().updateLoginInfo(info);
            DesktopRedBean desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getLoginUserId());
            if (desktopRedBean != null) {
                desktopRedBean.homeworkRed = 0;
                desktop_red_DB.saveOrUpdate(desktopRedBean);
            }
            sendEvent(new RemoveDiscussionEvent(String.valueOf(removeDiscussion.disc_id)));


        } catch (DbException e) {
            e.printStackTrace();
            MyLogUtil.e("UdpService", e);
        }


    }

    /**
     * 更新好友信息
     *
     * @param udpmsg
     */
    private void updateFriend(UDPMessage udpmsg) {
        // Content is a JSON object with any of the keys name, sex, school_name and head_img. Only
        // the keys present are copied, both into the friend row and into the one-to-one
        // message-list row "uid_from_0". Either row is skipped if it is not stored.
        String content = udpmsg.content;

        try {
            FriendsBean sql = imDB.findById(FriendsBean.class, AppContext.getLoginUserId() + "_" + udpmsg.from);
            MessageListBean messageListBean = imDB.findById(MessageListBean.class, AppContext.getLoginUserId() + "_" + udpmsg.from + "_" + 0);
            JSONObject jsonObject = new JSONObject(content);
            if (sql != null) {
                // modifyWhat starts at 3, drops to 2 when sex is absent, and becomes 1 whenever
                // head_img is present. For example, {"name":"x"} gives 2, {"sex":1} gives 3, and
                // {"sex":1,"head_img":"u"} gives 1.
                int modifyWhat = 3;
                if (jsonObject.has("name")) {
                    sql.setFriend_name(jsonObject.getString("name"));
                }
                if (jsonObject.has("sex")) {
                    sql.setGender("" + jsonObject.getInt("sex"));
                } else {
                    modifyWhat = 2;
                }
                if (jsonObject.has("school_name")) {
                    sql.setSchool(jsonObject.getString("school_name"));
                }
                if (jsonObject.has("head_img")) {
                    sql.setUrl(jsonObject.getString("head_img"));
                    modifyWhat = 1;
                }
                imDB.saveOrUpdate(sql);
                sendEvent(new UpdateFriendDesEvent(sql, modifyWhat));

            }
            if (messageListBean != null) {
                if (jsonObject.has("name")) {
                    messageListBean.setName(jsonObject.getString("name"));
                }
                if (jsonObject.has("sex")) {
                    messageListBean.setGender("" + jsonObject.getInt("sex"));
                }
                if (jsonObject.has("school_name")) {
                    messageListBean.setSchoolName(jsonObject.getString("school_name"));
                }
                if (jsonObject.has("head_img")) {
                    messageListBean.setImagePath(jsonObject.getString("head_img"));
                }
                imDB.saveOrUpdate(messageListBean);
                sendEvent(new UpdateFriendDesInMessageListEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除好友
     *
     * @param udpmsg
     */
    private void dealDeleteFriend(UDPMessage udpmsg) {
        MyLogUtil.e(udpmsg.content);

        // Opens the database on demand in case this runs before initData. The friend's zone
        // entries are removed before the friend row, and then the friend list is told to refresh
        // with mode 2.
        if (imDB == null) {
            imDB = DBUtil.initIM_DB(this);
        }
        ZoneDbUtil.delFriendZone(imDB, AppContext.getLoginUserId(), udpmsg.from);
        FriendDBUtil.deleteFriendInLocal(udpmsg.from + "", imDB);
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(2));
    }

    /**
     * 拒绝添加好友
     *
     * @param udpmsg
     */
    private void dealRefuse(UDPMessage udpmsg) {
        // No notification while the new-friend screen is open. The id 3 is shared with friend
        // applications, so a newer one replaces the older in the shade.
        if (!(AppManager.getAppManager().currentActivity() instanceof NewFriendActivity)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 3);
            generateNotification("知育消息", "你有一条新的消息", R.mipmap.ic_launcher, RevisionMainActivity.class, 3, bundle);
        }

        // Raises the new-friend counter by 1 and stores the refusal with status 4 before the
        // new-friend screens are notified.
        setHaveFriendData(udpmsg, 1);
        try {
            FriendDBUtil.saveToDB(udpmsg, this, 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BusProvider.getBusInstance().post(new NewFriendEvent(udpmsg));
    }

    /**
     * 添加好友同意
     *
     * @param udpmsg
     */
    private void dealAddFriendAgree(UDPMessage udpmsg) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        // Always notifies, whatever screen is open. The id is the sender's uid, so agreements from
        // different friends show as separate notifications.
        generateNotification("知育消息", "你有一条新的消息", R.mipmap.ic_launcher, RevisionMainActivity.class, udpmsg.from, bundle);
        try {

            // Stored with status 3 both in the friend table and in the message database before
            // both refresh events are posted.
            FriendDBUtil.saveToDB(udpmsg, this, 3);
            FriendDBUtil.saveNewFriendToMessageDB(udpmsg, this, 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BusProvider.getBusInstance().post(new NewFriendEvent(udpmsg, 1));
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(1));
    }

    /**
     * 加好友申请
     *
     * @param udpmsg
     */
    private void dealFriendApply(UDPMessage udpmsg) {
        try {
            FriendsBean friendsBean = imDB.findById(FriendsBean.class, AppContext.getLoginUserId() + "_" + udpmsg.from);
            // An application from someone who is still a friend (state "0") shows no notification
            // and saves nothing.
            if (friendsBean == null || !"0".equals(friendsBean.getState())) {
                //------------当前界面不是新的朋友列表界面时，就通知---------------
                if (!(AppManager.getAppManager().currentActivity() instanceof NewFriendActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    generateNotification("知育消息", "你有一条新的消息", R.mipmap.ic_launcher, RevisionMainActivity.class, 3, bundle);
                }
                setHaveFriendData(udpmsg, 1);

                //------------存储好友申请到好友列表-------------
                try {
                    // The application is stored with status 0 for the new-friend screen, after the
                    // counter is raised.
                    FriendDBUtil.saveToDB(udpmsg, this, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                BusProvider.getBusInstance().post(new NewFriendEvent(udpmsg));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * 更新学生信息接口
     *
     * @param udpmsg
     */
    private void dealModifyStudentInfo(final UDPMessage udpmsg) {
        // Refetches the bound student's profile over HTTP instead of reading it from the push. The
        // request key is removed from BaseNetCenter.reqs on both failure and success. A failure
        // changes nothing else.
        OkHttpNetCenter.getInstance().get(URLs.GET_BIND_STUDENT_INFO, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                BaseNetCenter.reqs.remove(request.toString());
            }

            @Override
            public void onResponse(Response response) throws IOException {
                BaseNetCenter.reqs.remove(response.request().toString());
                String json = response.body().string();
                MyLogUtil.json("UdpService", json);
                GetStudentInfoResponse studentInfoResponse = JsonUtils.deserialize(json, GetStudentInfoResponse.class);
                // Copies every profile field into the stored login info and saves it. The push is
                // then stored in the UDPMessage map, and finally the UDPEvent is posted through
                // mHandler, because OkHttp calls onResponse on a background thread.
                LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
                loginInfo.student_no = studentInfoResponse.data.student_no;
                loginInfo.name = studentInfoResponse.data.name;
                loginInfo.room_id = String.valueOf(studentInfoResponse.data.room_id);
                loginInfo.room_name = studentInfoResponse.data.room_name;
                loginInfo.art_teacher_name = studentInfoResponse.data.art_teacher_name;
                loginInfo.teacher_name = studentInfoResponse.data.teacher_name;
                loginInfo.admin_id = studentInfoResponse.data.admin_id;
                loginInfo.art_admin_id = studentInfoResponse.data.art_admin_id;
                loginInfo.school_id = studentInfoResponse.data.school_id;
                loginInfo.school_name = studentInfoResponse.data.school_name;
                loginInfo.grade = studentInfoResponse.data.grade;
                loginInfo.sex = studentInfoResponse.data.sex;
                AppContext.getInstance().updateLoginInfo(loginInfo);
                UDPMessage.putUdpMessage(udpmsg);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BusProvider.getBusInstance().post(new UDPEvent(udpmsg));
                    }
                });
            }
        });
    }

    /**
     * Shape the JSON of the student-info request is parsed into. Only the data fields are read.
     */
    public class GetStudentInfoResponse {
        public int code;
        public Data data;

        public class Data {
            public String student_no;
            public String name;
            public int room_id;
            public String room_name;
            public String teacher_name;
            public String admin_id;
            public String art_teacher_name;
            public String art_admin_id;
            public String school_id;
            public String school_name;
            public int grade;
            public String sex;
        }
    }

    /**
     * 修改群名称等
     *
     * @param message
     */
    private void dealUpdateDiscussion(Message message) {
        // The envelope's content field is itself a JSON string and is parsed a second time.
        // Nothing changes unless the discussion is stored locally.
        UpdateMemberDiscussion discussion = JsonUtils.deserialize((String) message.obj, UpdateMemberDiscussion.class);
        UpdateDiscussionBean content = JsonUtils.deserialize(discussion.content, UpdateDiscussionBean.class);
        try {
            DiscussionBean sql = imDB.findById(DiscussionBean.class, AppContext.getLoginUserId() + "_" + content.discussion.id);
            if (sql != null) {
                sql.dis_name = content.discussion.topic;
                sql.is_classroom_dis = content.discussion.is_classroom == 1;
                sql.is_open = content.discussion.is_open == 1;
                sql.update_time = String.valueOf(content.discussion.update_time);
                //------------消息列表名称也做相应更改---------------
                MessageListBean messageListBean = imDB.findById(MessageListBean.class, AppContext.getLoginUserId() + "_" + sql.dis_id + "_" + 1);
                if (messageListBean != null) {
                    messageListBean.mark_name = sql.dis_name;
                    imDB.saveOrUpdate(messageListBean);
                }
                imDB.saveOrUpdate(sql);
                BusProvider.getBusInstance().post(new ModifyDisNameEvent(sql));

            }


        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the invitation line for a new discussion. The name of the member whose uid equals the
     * creator's becomes the inviter, and every other member except the current user is joined with
     * "、". For example, creator A with members A, B, C and self gives "A邀请了你和B、C加入群聊". With only A
     * and self it gives "A邀请了你加入群聊". An inviter missing from the list leaves that name empty.
     */
    private String generateMessage(UDPMessage udpmessage) {
        StringBuilder stringBuilder = new StringBuilder();
        List<DiscussionMemberVo> discussionMemberVo = udpmessage.user;
        String admin = "";
        for (DiscussionMemberVo memberVo : discussionMemberVo) {
            if (udpmessage.discussion.uid == memberVo.uid) {
                admin = memberVo.name;
            } else if (memberVo.uid != AppContext.getLoginUserId()) {
                stringBuilder.append(memberVo.name + "、");
            }
        }
        if (stringBuilder.length() > 0) {
            return stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("、")).append("加入群聊").insert(0, admin + "邀请了你和").toString();
        }else {
            return admin+"邀请了你加入群聊";
        }
    }

    private void generateCreateDiscussionMessage(DiscussionBean dis, UDPMessage udpMessage) {
        try {
            int uid = AppContext.getLoginUserId();
            MsgData msgData = new MsgData();
            SimpleData simpleData = new SimpleData(generateMessage(udpMessage));
            ArrayList<BaseData> baseDatas = new ArrayList<>();
            baseDatas.add(simpleData);
            msgData.datas = baseDatas;
            String content = MessageUtil.generateMessageContent(msgData);
            ChatBean chatBean = new ChatBean();
            chatBean.content = content;
            chatBean.type = 0;
            chatBean.is_dis = true;
            chatBean.uid = uid;
            chatBean.fromId = udpMessage.from;
            chatBean.disId = dis.dis_id;
            // The Selector sorts by createTime descending, so findFirst returns the newest stored
            // line of this discussion.
            Selector selector = Selector.from(ChatBean.class)
                    .where("uid", "=", uid)
                    .and("disId", "=", dis.dis_id)
                    .orderBy("createTime", true);
            ChatBean chatBean2 = imDB.findFirst(selector);
            // Places the invitation line right after the newest existing line, so a latest line at
            // 5000 gives 5001. A discussion with no lines gets a time 24 hours before now.
            if (chatBean2 == null) {
                chatBean.createTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000L;
            } else {
                chatBean.createTime = chatBean2.createTime + 1L;
            }
            // The line gets its own timeLog and an id of "uid_discId_timeLog".
            chatBean.timeLog = System.currentTimeMillis();
            chatBean.id = uid + "_" + dis.dis_id + "_" + chatBean.timeLog;
            imDB.saveOrUpdate(chatBean);
            BusProvider.getBusInstance().post(new CreateDiscussionMessageEvent(dis));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the local discussion row from the push, with id "uid_disId" and del "0". The member
     * rows are saved next, then the invitation line. A DbException stops the steps that follow.
     */
    private void dealInvitation(UDPMessage udpmessage) {
        DiscussionBean discussionBean = new DiscussionBean();
        discussionBean.dis_id = udpmessage.discussion.id;
        discussionBean.create_time = String.valueOf(udpmessage.discussion.create_time);
        discussionBean.dis_name = udpmessage.discussion.topic;
        discussionBean.dis_size = udpmessage.user.size();
        discussionBean.update_time = String.valueOf(udpmessage.discussion.update_time);
        discussionBean.createUid = udpmessage.discussion.uid;
        discussionBean.headerUrl = udpmessage.discussion.head;
        discussionBean.uid = AppContext.getLoginUserId();
        discussionBean.del = "0";
        discussionBean.classroom_id = udpmessage.discussion.classroom_id;
        discussionBean.id = discussionBean.uid + "_" + discussionBean.dis_id;
        // For a class discussion, every older class discussion of this user is marked deleted
        // first. Because that update runs before the save, the new row keeps del "0". The other
        // order would mark the new row deleted too.
        if (discussionBean.classroom_id > 0) {
            deletePreClassDiscussion();
        }
        try {
            imDB.saveOrUpdate(discussionBean);
            imDB.saveOrUpdateAll(generateDiscussionMemberBeanList(udpmessage.user, discussionBean.dis_id));
            generateCreateDiscussionMessage(discussionBean, udpmessage);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void deletePreClassDiscussion() {
        try {
            String sql = "update " + TableUtils.getTableName(DiscussionBean.class) + " set del = '1' where uid = " + AppContext.getLoginUserId() + " and classroom_id > 0";
            imDB.execNonQuery(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Member ids follow the "disId_uid" scheme that dealChatMessage and dealUpdateMember look up.
     * The discussion display name starts as the member's own name.
     */
    private List<DiscussionMemberBean> generateDiscussionMemberBeanList(List<DiscussionMemberVo> users, int disId) {
        List<DiscussionMemberBean> discussionMemberBeans = new ArrayList<>();
        for (DiscussionMemberVo memberVo : users) {
            DiscussionMemberBean discussionMemberBean = new DiscussionMemberBean();
            discussionMemberBean.id = disId + "_" + memberVo.uid;
            discussionMemberBean.dis_id = disId;
            discussionMemberBean.disMakeName = memberVo.name;
            discussionMemberBean.head_img = memberVo.head_img;
            discussionMemberBean.uid = memberVo.uid;
            discussionMemberBean.name = memberVo.name;
            discussionMemberBean.sex = memberVo.sex;
            discussionMemberBeans.add(discussionMemberBean);
        }
        return discussionMemberBeans;
    }

    /**
     * 添加群成员
     *
     * @param msg
     */
    private void dealAddDisMember(Message msg) {
        // The content field is parsed a second time, into the added users and the discussion's
        // current state.
        UpdateMemberDiscussion discussion = JsonUtils.deserialize((String) msg.obj, UpdateMemberDiscussion.class);
        AddDisMemberBean addDisMemberBean = JsonUtils.deserialize(discussion.content, AddDisMemberBean.class);
        try {
            MsgData msgData = new MsgData();
            FriendsBean friend_operator = imDB.findById(FriendsBean.class, AppContext.getLoginUserId() + "_" + discussion.from);
            // Looks the discussion up only among rows with del 0. A discussion the user had left
            // therefore counts as not joined, and the line says the user was invited.
            DiscussionBean dis = imDB.findFirst(Selector.from(DiscussionBean.class).where("id", "=", AppContext.getLoginUserId() + "_" + discussion.disc_id).and("del", "=", 0));
            String message = "";
            Map<String, Object> result = generateNames(addDisMemberBean.user, discussion.disc_id);
            // With no active local row the user is the one invited, and the line reads
            // "你被X邀请加入了群聊". Otherwise it names the added members: "B,C被X邀请加入了群聊". X is the
            // operator's mark name, or the friend name when the mark name is empty. When the
            // operator is not a friend, X is left out.
            if (dis == null) {
                dis = new DiscussionBean();
                message = "你被" + (friend_operator != null ? ((StringUtils.isEmpty(friend_operator.getMark_name()) ? friend_operator.getFriend_name() : friend_operator.getMark_name()) + "邀请加入了群聊") : "邀请加入了群聊");
            } else {
                message = friend_operator != null ?
                        (String.valueOf(result.get("name")) + "被" + (StringUtils.isEmpty(friend_operator.getMark_name()) ? friend_operator.getFriend_name() : friend_operator.getMark_name()) + "邀请加入了群聊")
                        : String.valueOf(result.get("name")) + "被邀请加入了群聊";
                MessageListBean messageListBean = imDB.findById(MessageListBean.class, dis.id + "_" + 1);
                if (messageListBean != null) {
                    messageListBean.imagePath = addDisMemberBean.discussion.head;
                    imDB.saveOrUpdate(messageListBean);
                }

            }
            dis.dis_id = discussion.disc_id;
            dis.uid = AppContext.getLoginUserId();
            dis.headerUrl = addDisMemberBean.discussion.head;
            dis.createUid = StringUtils.parseInt(addDisMemberBean.discussion.uid);
            dis.id = dis.uid + "_" + dis.dis_id;
            dis.create_time = addDisMemberBean.discussion.create_time;
            dis.del = addDisMemberBean.discussion.del;
            dis.dis_name = addDisMemberBean.discussion.topic;
            dis.is_open = StringUtils.parseInt(addDisMemberBean.discussion.is_open) == 1;
            dis.update_time = addDisMemberBean.discussion.update_time;
            dis.is_classroom_dis = StringUtils.parseInt(addDisMemberBean.discussion.is_classroom) == 1;
            dis.dis_size = StringUtils.parseInt(addDisMemberBean.discussion.size);
            dis.classroom_id = addDisMemberBean.discussion.classroom_id;

            dis.headerUrl = addDisMemberBean.discussion.head;
            // As in dealInvitation, older class discussions are marked deleted before this row is
            // saved, so the row written below keeps the del value from the push.
            if (dis.classroom_id > 0) {
                String sql = "update " + TableUtils.getTableName(DiscussionBean.class) + " set del = '1' where uid = " + AppContext.getLoginUserId() + " and classroom_id > 0";
                imDB.execNonQuery(sql);
            }

            SimpleData simpleData = new SimpleData(message);
            ArrayList<BaseData> baseDatas = new ArrayList<>();
            baseDatas.add(simpleData);
            msgData.datas = baseDatas;
            String content = MessageUtil.generateMessageContent(msgData);
            ChatBean chatBean = new ChatBean();
            chatBean.type = 0;
            chatBean.disId = discussion.disc_id;
            chatBean.content = content;
            chatBean.headerUrl = friend_operator == null ? "" : friend_operator.getUrl();
            chatBean.createTime = discussion.time * 1000;
            chatBean.friend_name = friend_operator == null ? "" : friend_operator.getFriend_name();
            chatBean.mark_name = friend_operator == null ? "" : friend_operator.getMark_name();
            chatBean.fromId = discussion.from;
            chatBean.is_dis = true;
            chatBean.message_send_status = MessageSendStatus.SENDED;
            chatBean.timeLog = System.currentTimeMillis();
            chatBean.sex = friend_operator == null ? "0" : friend_operator.getGender();//谁拉人
            chatBean.uid = AppContext.getLoginUserId();
            // The id here combines the operator id, not the discussion id, with the login id and
            // timeLog.
            chatBean.id = chatBean.uid + "_" + chatBean.fromId + "_" + chatBean.timeLog;


            // The discussion, the system line and the member rows are saved in that order, and
            // then AddMemberEvent is sent. A DbException skips the steps after it, including the
            // event.
            imDB.saveOrUpdate(dis);
            imDB.saveOrUpdate(chatBean);
            imDB.saveOrUpdateAll((List<DiscussionMemberBean>) result.get("members"));
            BusProvider.getBusInstance().post(new AddMemberEvent(dis));
        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    /**
     * Returns "members" with a row for every listed user, the current user included, and "name"
     * with only the other users' names joined by commas. Users 42 (self), B and C give "B,C". uid
     * and sex must be numeric strings, because a NumberFormatException passes through the
     * DbException catch of dealAddDisMember.
     */
    private Map<String, Object> generateNames(List<AddDisMemberBean.UserBean> user, int disId) {
        Map<String, Object> result = new HashMap<>();
        List<DiscussionMemberBean> members = new ArrayList<>();
        int uid = AppContext.getLoginUserId();
        StringBuilder sb = new StringBuilder();
        for (AddDisMemberBean.UserBean userBean : user) {
            DiscussionMemberBean discussionMemberBean = new DiscussionMemberBean();
            discussionMemberBean.uid = Integer.parseInt(userBean.uid);
            discussionMemberBean.sex = Integer.parseInt(userBean.sex);
            discussionMemberBean.head_img = userBean.head_img;
            discussionMemberBean.name = userBean.name;
            discussionMemberBean.dis_id = disId;
            discussionMemberBean.id = discussionMemberBean.dis_id + "_" + discussionMemberBean.uid;
            discussionMemberBean.uuid = AppContext.getLoginUserId();
            members.add(discussionMemberBean);
            if (Integer.parseInt(userBean.uid) == uid)
                continue;
            sb.append(userBean.name).append(",");
        }
        // Keys "name" and "members" are always set. "name" is empty when no other member was
        // named.
        if (!StringUtils.isEmpty(sb.toString())) {
            if (sb.toString().contains(",")) {
                sb.deleteCharAt(sb.lastIndexOf(","));
            }
        }
        result.put("name", sb.toString());
        result.put("members", members);
        return result;
    }

    /**
     * 删除群成员（普通群或者班级群）
     *
     * @param msg
     * @param operatorId
     */
    private void dealRemoveDisMember(Message msg, int operatorId) {
        UpdateMemberDiscussion discussion = JsonUtils.deserialize((String) msg.obj, UpdateMemberDiscussion.class);
        ExitMessageContentBean exitMessageContentBean = JsonUtils.deserialize(discussion.content, ExitMessageContentBean.class);
        try {
            // The current user's id is compared as a string with the exit list. If the user is
            // among those removed, the whole discussion is marked deleted and RemovedFromDisEvent
            // carries the operator id.
            if (exitMessageContentBean.exit.contains("" + AppContext.getLoginUserId())) {
                DiscussionBean discussionBean = imDB.findById(DiscussionBean.class, AppContext.getLoginUserId() + "_" + discussion.disc_id);
                if (discussionBean != null) {
                    discussionBean.dis_size = exitMessageContentBean.discussion.size;
                    discussionBean.del = "1";
                    discussionBean.headerUrl = exitMessageContentBean.discussion.head;
                    MessageListBean messageListBean = imDB.findById(MessageListBean.class, AppContext.getLoginUserId() + "_" + discussionBean.dis_id + "_" + 1);
                    if (messageListBean != null) {
                        messageListBean.imagePath = discussionBean.headerUrl;
                        imDB.saveOrUpdate(messageListBean);
                    }
                    imDB.saveOrUpdate(discussionBean);
                    BusProvider.getBusInstance().post(new RemovedFromDisEvent(discussionBean, operatorId));

                }
            } else {
                // When others are removed, only the size and avatar change, plus the del flag on
                // the removed members' rows. updateAll with "del" writes just that column.
                DiscussionBean discussionBean = imDB.findById(DiscussionBean.class, AppContext.getLoginUserId() + "_" + discussion.disc_id);
                if (discussionBean != null) {
                    discussionBean.dis_size = exitMessageContentBean.discussion.size;
                    discussionBean.headerUrl = exitMessageContentBean.discussion.head;
                    MessageListBean messageListBean = imDB.findById(MessageListBean.class, AppContext.getLoginUserId() + "_" + discussion.disc_id + "_" + 1);
                    if (messageListBean != null) {
                        messageListBean.imagePath = exitMessageContentBean.discussion.head;
                        imDB.update(messageListBean);
                    }

                    List<DiscussionMemberBean> memberBeanList = imDB.findAll(Selector.from(DiscussionMemberBean.class).where("dis_id", "=", exitMessageContentBean.discussion.id).and("uid", "in", exitMessageContentBean.exit));
                    for (DiscussionMemberBean memberBean : memberBeanList) {
                        memberBean.del = 1;
                    }
                    imDB.updateAll(memberBeanList, "del");

                    imDB.saveOrUpdate(discussionBean);
                    BusProvider.getBusInstance().post(new DeleteDisMemberEvent(discussionBean.id));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private String generateUids(List<String> exit) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String uid : exit) {
            stringBuilder.append(uid).append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
        return stringBuilder.toString();
    }

    private void dealUpdateMember(Message msg) {
        UpdateMemberDiscussion discussion = JsonUtils.deserialize((String) msg.obj, UpdateMemberDiscussion.class);
        UpdateMessageContentBean updateMessageContentBean = JsonUtils.deserialize(discussion.content, UpdateMessageContentBean.class);
        // The member row id is "discussionId_userUid". Only the display name in the discussion
        // changes, and the row is left as is when it is not stored.
        String id = updateMessageContentBean.discussion.id + "_" + updateMessageContentBean.user.uid;
        try {
            DiscussionMemberBean discussionMemberBean = imDB.findById(DiscussionMemberBean.class, id);
            if (discussionMemberBean != null) {
                discussionMemberBean.disMakeName = updateMessageContentBean.user.markname;
                imDB.saveOrUpdate(discussionMemberBean);
                sendEvent(new ModifyDisMemberNameEvent(discussionMemberBean));

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理聊天信息
     *
     * @param udpMessage
     * @param isDiscussion 是否从群聊中收到的消息
     */

    private void dealChatMessage(UDPMessage udpMessage, boolean isDiscussion) {
        try {
            // Deduplicates by server msgId and goes on only when the query returns an empty list,
            // so a message already stored is ignored. Content that does not parse returns without
            // storing anything.
            List<ChatBean> chatBeans = imDB.findAll(Selector.from(ChatBean.class).where("msgId", "=", udpMessage.msgid));
            if (chatBeans != null && chatBeans.size() <= 0) {
                setDesktopRedNum(udpMessage);
                //往数据库中插入该条消息
                MsgData msgData = MessageUtil.parseMessage(udpMessage.content);
                if (msgData == null) {
                    return;
                }
                ChatBean chatBean = new ChatBean();
                chatBean.content = udpMessage.content;
                chatBean.message_send_status = MessageSendStatus.SENDED;
                chatBean.msgId = udpMessage.msgid;
                chatBean.fromId = udpMessage.from;
                chatBean.disId = udpMessage.disc_id;
                chatBean.uid = AppContext.getLoginUserId();
                chatBean.createTime = udpMessage.time * 1000L;
                chatBean.timeLog = System.currentTimeMillis();
                chatBean.isMine = false;
                BaseData baseData = msgData.datas.get(0);
                if (baseData.type == 1) {
                    PictureData data = (PictureData) baseData;
                    chatBean.image_width = data.image_width;
                    chatBean.image_size = data.image_size;
                    chatBean.image_height = data.image_height;
                    chatBean.content_type = 1;
                }
                //------------首先做消息列表的一条item-----------------------------
                MessageListBean messageListBean = new MessageListBean();
                String messageListId;
                // The message-list row id is login id, partner id and type. For a discussion that
                // is the discussion id with type 1, giving "42_7_1". For a one-to-one chat it is
                // the sender id with the new bean's type left as it stands.
                if (isDiscussion) {
                    messageListBean.type = 1;
                    messageListId = AppContext.getLoginUserId() + "_" + udpMessage.disc_id + "_" + messageListBean.type;
                } else {
                    messageListId = AppContext.getLoginUserId() + "_" + udpMessage.from + "_" + messageListBean.type;
                }
                messageListBean.id = messageListId;
                //-----------判断消息列表之前是否存在------------
                try {
                    // Carries the unread count forward by one and keeps any draft, so the
                    // saveOrUpdate below does not reset either.
                    MessageListBean tmp = imDB.findById(MessageListBean.class, messageListBean.id);
                    if (tmp == null) {
                        messageListBean.isRed = 1;
                    } else {
                        messageListBean.isRed = tmp.isRed + 1;
                        messageListBean.draft = tmp.draft;
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                //--------------------消息列表显示的消息内容-----------------------
                messageListBean.content = udpMessage.content.replace("\n", " ").replace("\r", " ");
                messageListBean.uid = AppContext.getLoginUserId();
                messageListBean.fid = udpMessage.from;
                messageListBean.time = chatBean.createTime;
                String shortcutContent = "";
                try {
                    if (isDiscussion) {
                        DiscussionBean discussionBean = imDB.findById(DiscussionBean.class, AppContext.getLoginUserId() + "_" + udpMessage.disc_id);
                        if (discussionBean != null) {
                            String sbTitle = discussionBean.dis_name;
                            // The member key is "disId_fromId", the same scheme
                            // generateDiscussionMemberBeanList uses.
                            DiscussionMemberBean disMemberBean = imDB.findById(DiscussionMemberBean.class, String.valueOf(discussionBean.dis_id) + '_' + String.valueOf(udpMessage.from));
                            if (disMemberBean != null) {
                                chatBean.mark_name = discussionBean.dis_name;
                                // The sender's label falls back from the name set for the
                                // discussion, to the nickname, to the plain name. Empty strings
                                // count as missing.
                                if (!StringUtils.isEmpty(disMemberBean.disMakeName)) {
                                    chatBean.disMarkName = disMemberBean.disMakeName;
                                } else if (!StringUtils.isEmpty(disMemberBean.nickName)) {
                                    chatBean.disMarkName = disMemberBean.nickName;
                                } else if (!StringUtils.isEmpty(disMemberBean.name)) {
                                    chatBean.disMarkName = disMemberBean.name;
                                }
                                chatBean.id = AppContext.getLoginUserId() + "_" + discussionBean.dis_id + "_" + chatBean.timeLog;
                                chatBean.is_dis = true;
                                chatBean.headerUrl = disMemberBean.head_img;
                                chatBean.sex = String.valueOf(disMemberBean.sex);
                                //------------设置消息列表item的参数--------------
                                messageListBean.dis_id = discussionBean.dis_id;
                                messageListBean.name = discussionBean.dis_name;
                                messageListBean.imagePath = discussionBean.headerUrl;
                                messageListBean.mark_name = discussionBean.dis_name;
                                //------------收到群消息的推送通知---------------
                                boolean isShield = "1".equals(discussionBean.is_shield);
                                if (!isShield) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                                    bundle.putParcelable("disBean", discussionBean);
                                    shortcutContent = getContent(msgData);
                                    // The notification title is the discussion name, and the text
                                    // is the sender's discussion name, a colon, and the getContent
                                    // summary.
                                    String notificationText = StringUtils.getDisMemberName(disMemberBean) + ":" + shortcutContent;
                                    if (!AppManager.isTopActivity()) {
                                        generateFriendMessageNotification(sbTitle, notificationText, R.mipmap.ic_launcher, ChatDemoActivity.class, 0, bundle);
                                    }
                                }

                            }
                        }
                    } else {
                        chatBean.id = AppContext.getLoginUserId() + "_" + udpMessage.from + "_" + chatBean.timeLog;

                        FriendsBean friendsBean = imDB.findById(FriendsBean.class, AppContext.getLoginUserId() + "_" + udpMessage.from);
                        boolean isShield;
                        if (friendsBean != null) {
                            isShield = "1".equals(friendsBean.getIs_shield());
                            chatBean.mark_name = friendsBean.getMark_name();
                            chatBean.friend_name = friendsBean.getFriend_name();
                            chatBean.sex = friendsBean.getGender();
                            chatBean.headerUrl = friendsBean.getUrl();
                            //------------设置消息列表item的参数--------------
                            messageListBean.name = friendsBean.getFriend_name();
                            messageListBean.imagePath = friendsBean.getUrl();
                            messageListBean.mark_name = friendsBean.getMark_name();
                            messageListBean.grade = friendsBean.getGrade();
                            messageListBean.gender = friendsBean.getGender();
                            messageListBean.vip_id = friendsBean.getVip_id();
                            messageListBean.schoolName = friendsBean.getSchool();
                            // For one-to-one chats the notification title is the friend's mark
                            // name, or the friend name when no mark name is set.
                            shortcutContent = StringUtils.isEmpty(friendsBean.getMark_name()) ? friendsBean.getFriend_name() : friendsBean.getMark_name();
                        } else {
                            // A sender with no friend row gets a placeholder row named after their
                            // id, so later lookups and the chat screen have a record. Such a
                            // sender is never treated as shielded.
                            FriendsBean friendsBeanTmp = new FriendsBean();
                            friendsBeanTmp.setId(messageListBean.uid + "_" + messageListBean.fid);
                            friendsBeanTmp.setUserID(messageListBean.uid + "");
                            friendsBeanTmp.setFriend_id(messageListBean.fid + "");
                            friendsBeanTmp.setFriend_name(String.valueOf(messageListBean.fid));
                            imDB.saveOrUpdate(friendsBeanTmp);
                            friendsBean = friendsBeanTmp;
                            isShield = false;//如果本地不存在朋友信息，就不需要屏蔽，更新过来后，才进行屏蔽的判断。
                        }


                        Bundle bundle = new Bundle();
                        bundle.putString("mark_name", friendsBean.getMark_name());
                        // Integer.parseInt assumes the stored friend id is numeric. The
                        // placeholder row stores the sender's int id as text, so it parses.
                        bundle.putInt("fid", Integer.parseInt(friendsBean.getFriend_id()));
                        bundle.putString("fname", friendsBean.getFriend_name());
                        bundle.putString("img_head", friendsBean.getUrl());
                        bundle.putString("f_sex", friendsBean.getGender());
                        String content = getContent(msgData);
                        if (!isShield) {
                            if (!AppManager.isTopActivity()) {
                                generateFriendMessageNotification(shortcutContent, content, R.mipmap.ic_launcher, ChatDemoActivity.class, 0, bundle);
                            }
                        }
                    }
                    // The chat line is inserted first, then the list row is upserted, and then the
                    // event carries the new line. A DbException in this block skips the rest.
                    imDB.save(chatBean);
                    imDB.saveOrUpdate(messageListBean);
                    BusProvider.getBusInstance().post(new ReceiveMessageEvent(chatBean));
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        } catch (DbException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * 设置桌面红点上面的数字
     */
    private void setDesktopRedNum(UDPMessage udpMessage) {
        // The badge row's id is the login user id. Friend-request codes raise friendRed, and chat
        // codes raise messageRed. Any other code below 500 is stored in the UDPMessage map and
        // counted by analysisUdpMessage.
        if (desktop_red_DB == null) {
            desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        }
        try {
            DesktopRedBean bean = desktop_red_DB.findById(DesktopRedBean.class, AppContext.getLoginUserId() + "");
            if (bean == null) {
                bean = new DesktopRedBean();
                bean.id = AppContext.getLoginUserId() + "";
            }
            if (udpMessage.code == UDPMessage.CODE_FRIEND_APPLY) {
                bean.friendRed++;
            } else if (udpMessage.code == UDPMessage.CODE_ADD_FRIEND_AGREE) {
                bean.friendRed++;
            } else if (udpMessage.code == UDPMessage.CODE_REFUSE_FRIEND) {
                bean.friendRed++;
            } else if (udpMessage.code == UDPMessage.CODE_RECEIVE_MESSAGE) {
                bean.messageRed++;
            } else if (udpMessage.code == UDPMessage.CODE_MESSAGE_DISCUSSION) {
                bean.messageRed++;
            } else if (udpMessage.code < 500) {
                UDPMessage.putUdpMessage(udpMessage);//1.把消息放进去
                analysisUdpMessage(bean, udpMessage);//2.从map中分析消息
            }

            // The launcher badge shows the sum of the five counters. With friendRed 2, messageRed
            // 3 and the rest 0 it shows 5. The sum is set before the row is saved.
            CommonUtils.setLunchRed(bean.friendRed + bean.messageRed + bean.examRed + bean.practiceRed + bean.homeworkRed, this);
            desktop_red_DB.saveOrUpdate(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知栏里显示的消息摘要
     */
    private String getContent(MsgData msgData) {
        // Builds the notification summary from the first data item. Non-empty text is returned as
        // it is. Empty text with no further item gives "发送了一条消息", and empty text followed by
        // another item summarizes that item instead. For example, ["", picture] gives "[图片]". A
        // face item is looked up as "[face_N]" in fileName2ZhMap, and an unknown type gives an
        // empty string.
        BaseData baseData = msgData.datas.get(0);
        if (baseData.type == 0) {
            SimpleData simpleData = (SimpleData) baseData;
            if (!StringUtils.isEmpty(simpleData.content)) {
                return simpleData.content;
            }
            if (msgData.datas.size() <= 1) {
                return "发送了一条消息";
            }
            BaseData nextData = msgData.datas.get(1);
            switch (nextData.type) {
                case 0:
                    return ((SimpleData) nextData).content;
                case 1:
                    return "[图片]";
                case 2:
                    return BaseApplication.fileName2ZhMap.get("[face_" + ((FaceData) nextData).sysfaceindex + "]");
                case 3:
                    return "[分享]";
                case 6:
                    return "[PK]";
                default:
                    return "";
            }
        } else if (baseData.type == 1) {
            return "[图片]";
        } else if (baseData.type == 2) {
            return BaseApplication.fileName2ZhMap.get("[face_" + ((FaceData) baseData).sysfaceindex + "]");
        } else if (baseData.type == 3) {
            return "[分享]";
        } else if (baseData.type == 6) {
            return "[PK]";
        }
        return "";
    }

    /**
     * 分析udpMessage 并赋值给bean
     *
     * @param bean
     * @param au
     */
    private void analysisUdpMessage(DesktopRedBean bean, UDPMessage au) {
        // Every key in the UDPMessage map adds its list size to the matching counters and is then
        // removed from the map. A publish-homework key also raises one notification built from the
        // current message's payload, whatever the count. Two stored practice messages, for
        // example, add 2 to both practiceRed and practiceNum.
        for (Integer key : UDPMessage.getMessageMap().keySet()) {
            switch (key) {
                case UDPMessage.CODE_PRACTICE://练习
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        bean.practiceRed += UDPMessage.getMessageMap().get(key).size();
                        bean.practiceNum += UDPMessage.getMessageMap().get(key).size();
                    }
                    break;
                case UDPMessage.CODE_SIMULATION://考试
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        bean.examRed += UDPMessage.getMessageMap().get(key).size();
                        bean.examNum += UDPMessage.getMessageMap().get(key).size();
                    }
                    break;
                case UDPMessage.CODE_PUBLISH_HOMEWORK://作业
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        bean.homeworkRed += UDPMessage.getMessageMap().get(key).size();
                        bean.homeworkNum += UDPMessage.getMessageMap().get(key).size();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        if (!StringUtils.isEmpty(au.apns_msg)) {
                            ApnsBean apnsBean = JsonUtils.deserialize(au.apns_msg, ApnsBean.class);
                            if (apnsBean != null) {
                                generateNotification(apnsBean.getAps().getAlert().getTitle(), apnsBean.getAps().getAlert().getBody(), R.mipmap.ic_launcher, MyHomeWorkViewPagerActivity.class, 1, bundle);
                            }
                        }

                    }
                    break;
                case UDPMessage.CODE_HOMEWORK_RECORD://作业已读
                    if (UDPMessage.getMessageMap().get(key).size() > 0) {
                        // A homework-record message moves the count from homeworkRed to the record
                        // counters.
                        bean.homeworkRed -= UDPMessage.getMessageMap().get(key).size();
                        bean.homeworkRecordRed += UDPMessage.getMessageMap().get(key).size();
                        bean.homeworkRecordNum += UDPMessage.getMessageMap().get(key).size();
                    }
                    break;
                default:
                    break;
            }
            //一旦绑定到bean中就删除
            UDPMessage.removeMessages(key);
        }
    }

    /**
     * Adds type to the stored new-friend count. The callers here pass 1. The row id is the uid
     * string from the stored login info, and a missing row starts at type.
     */
    private void setHaveFriendData(UDPMessage func, int type) {
        String id = AppContext.getInstance().getLoginInfoFromDb().uid;
        try {
            HaveNewFriend sql = have_new_friend_DB.findById(HaveNewFriend.class, id);
            if (sql != null) {
                sql.id = id;
                sql.hasNewFriend = sql.hasNewFriend + type;
            } else {
                sql = new HaveNewFriend();
                sql.id = id;
                sql.hasNewFriend = type;
            }
            if (have_new_friend_DB == null) {
                have_new_friend_DB = DBUtil.initHave_Newfriend_Db(this);
            }
            have_new_friend_DB.saveOrUpdate(sql);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 锁屏唤醒
     */
    public void acquireWakeLock(long wakeLockTime) {
        m_wakeLockObj = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, TAG);

        // 点亮屏幕
        m_wakeLockObj.acquire(wakeLockTime);
    }

    /**
     * Releases only a lock that is still held and then forgets it, so calling this after the
     * timeout has passed does nothing.
     */
    public void ReleaseWakeLock() {
        if (null != m_wakeLockObj && m_wakeLockObj.isHeld()) {
            m_wakeLockObj.release();
            m_wakeLockObj = null;
        }
    }

    private PowerManager.WakeLock m_wakeLockObj = null;

    private void generateSystemNotification(Class<? extends BaseActivity> target) {
        if (!(AppManager.getAppManager().currentActivity() instanceof RevisionMainActivity)) {
            generateNotification("知育消息", "你有一条新的消息", R.mipmap.ic_launcher, target, 1, null);
        }
    }

    /**
     * Sends the last stored discussion update time, or 0 when none is stored, as the starting
     * point. The server therefore returns only discussions changed since then. The stored value
     * must parse as an int.
     */
    private void loadDiscussionListFromRemote() {
        int uid = AppContext.getLoginUserId();
        try {
            DiscussionLastUpdateBean updateBean = imDB.findById(DiscussionLastUpdateBean.class, uid);
            int lastLoadPoint = 0;
            if (updateBean != null) {
                lastLoadPoint = Integer.parseInt(updateBean.lastUpdateTime);
            }
            iDiscussionPresenter.getDiscusstionList(new GetDiscusstionListRequest(uid, lastLoadPoint));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDiscusstionListCallback(final GetDiscusstionListResponse getDiscusstionListResponse) {
        // A missing response still counts as a finished callback, unless the user has logged out,
        // so the friend callback can still trigger the offline fetch.
        if (getDiscusstionListResponse == null || getDiscusstionListResponse.data == null) {
            if (!BaseApplication.isLogOut) {
                isDisOk = true;
                if (countListCallback()) {
                    getOfflineMessage();
                }
            }
            return;
        }

        // The server time is stored before the logout check, so the next login starts from it even
        // when the rest is skipped.
        DiscussionLastUpdateBean discussionLastUpdateBean = new DiscussionLastUpdateBean();
        discussionLastUpdateBean.id = AppContext.getLoginUserId();
        discussionLastUpdateBean.lastUpdateTime = String.valueOf(getDiscusstionListResponse.data.time);
        try {
            imDB.saveOrUpdate(discussionLastUpdateBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a logout the callback neither stores the list nor counts toward the offline fetch.
        if (BaseApplication.isLogOut) {

            return;
        }

        if (getDiscusstionListResponse == null || getDiscusstionListResponse.data == null || getDiscusstionListResponse.data.list == null || getDiscusstionListResponse.data.list.size() <= 0) {
            isDisOk = true;
            // An empty or missing discussion list still counts as finished. Otherwise the friend
            // callback could never bring the counter to 2, and offline messages would never be
            // requested.
            // Each of the two list callbacks adds one to the counter, so only the second one
            // triggers the offline fetch. The counter is reset to 0 on each successful login.
            if (countListCallback()) {
                getOfflineMessage();
            }
            return;
        }
        // Saving the lists runs on a worker thread. The removal event is posted through mHandler,
        // and the callback is counted last, after the saves.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    DiscussionLastUpdateBean discussionLastUpdateBean = new DiscussionLastUpdateBean();
                    discussionLastUpdateBean.id = AppContext.getLoginUserId();
                    discussionLastUpdateBean.lastUpdateTime = String.valueOf(getDiscusstionListResponse.data.time);
                    imDB.saveOrUpdate(discussionLastUpdateBean);
                    final List<String> ds = new ArrayList<>();
                    for (GetDiscusstionListResponse.DataBean.ListBean listBean : getDiscusstionListResponse.data.list) {
                        for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : listBean.user) {
                            // A user entry for the current user with del "1" means this user has
                            // left. The discussion is marked deleted before mapping, and its
                            // "uid_disId" id is collected for RemovedFromOfflineEvent.
                            if ("1".equals(userBean.del) && AppContext.getLoginUserId() == userBean.uid) {
                                listBean.del = "1";
                                ds.add(AppContext.getLoginUserId() + "_" + listBean.id);
                            }
                        }
                    }
                    imDB.saveOrUpdateAll(mapper2Member(getDiscusstionListResponse.data));
                    imDB.saveOrUpdateAll(mapper(getDiscusstionListResponse.data));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendEvent(new RemovedFromOfflineEvent(ds));
                        }
                    });
                    isDisOk = true;
                    if (countListCallback()) {
                        getOfflineMessage();
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * One member row for each user of each discussion, deleted users included, with ids
     * "disId_uid" and the del flag parsed from the response.
     */
    private List<DiscussionMemberBean> mapper2Member(GetDiscusstionListResponse.DataBean data) {
        List<DiscussionMemberBean> list = new ArrayList<>();
        for (int i = 0, length = data.list.size(); i < length; i++) {
            GetDiscusstionListResponse.DataBean.ListBean listBean = data.list.get(i);
            for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : listBean.user) {
                DiscussionMemberBean bean = new DiscussionMemberBean();
                bean.id = listBean.id + "_" + userBean.uid;
                bean.disMakeName = userBean.markname;
                bean.dis_id = StringUtils.parseInt(listBean.id);
                bean.head_img = userBean.head_img;
                bean.name = userBean.name;
                bean.sex = userBean.sex;
                bean.uid = userBean.uid;
                bean.uuid = AppContext.getLoginUserId();
                bean.del = StringUtils.parseInt(userBean.del);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * A discussion without the current user is skipped unless a local row exists that is not
     * deleted. If self is absent and the local del is "0", the row is still updated. Parse
     * failures in uid, size or id are not caught here.
     */
    private List<DiscussionBean> mapper(GetDiscusstionListResponse.DataBean data) {
        List<DiscussionBean> list = new ArrayList<>();
        for (GetDiscusstionListResponse.DataBean.ListBean listBean : data.list) {
            DiscussionBean bean = new DiscussionBean();
            bean.id = AppContext.getLoginUserId() + "_" + listBean.id;
            try {
                DiscussionBean localBean = imDB.findById(DiscussionBean.class, bean.id);
                if ((localBean != null && "1".equals(localBean.del) && !containsSelf(listBean.user)) || (localBean == null && !containsSelf(listBean.user)))
                    continue;
                bean.create_time = listBean.create_time;
                bean.createUid = Integer.parseInt(listBean.uid);
                bean.del = listBean.del;
                bean.dis_name = listBean.topic;
                bean.dis_size = Integer.parseInt(listBean.size);
                bean.headerUrl = listBean.head;
                bean.dis_id = Integer.parseInt(listBean.id);
                bean.is_shield = listBean.is_shield;
                bean.update_time = listBean.update_time;
                bean.uid = AppContext.getLoginUserId();
                bean.classroom_id = listBean.classroom_id;
                list.add(bean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Returns true at the first user whose uid equals the login id. An empty list gives false.
     */
    private boolean containsSelf(List<GetDiscusstionListResponse.DataBean.ListBean.UserBean> user) {
        int uid = AppContext.getLoginUserId();
        boolean contain = false;
        for (GetDiscusstionListResponse.DataBean.ListBean.UserBean userBean : user) {
            if (userBean.uid == uid)
                return true;
        }
        return contain;
    }

    /**
     * Clears isPlay one second after a sound starts. Together with the check in
     * setNotificationSound, this plays at most one sound per second: two notifications 300 ms
     * apart give one sound.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            isPlay = false;
        }
    };
    boolean isPlay = false;

    private void setNotificationSound() {

        try {
            // Plays the user's default notification sound. The sound is played separately instead
            // of being set on the notification.
            Uri alarmRing = RingtoneManager.getActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarmRing);
            if (!isPlay){
                if (r != null) {
                    r.play();
                }
                isPlay = true;
                mHandler.postDelayed(runnable, 1000);
            }



        } catch (NullPointerException ignored) {
        }
    }

    /**
     * A timestamp of 0 asks for the full friend list on each successful login. The uid string from
     * the stored login info must be numeric.
     */
    private void getFriendDataFromServer() {
        GetFriendRequest getFriendRequest = new GetFriendRequest();
        getFriendRequest.uid = Integer.valueOf(AppContext.getInstance().getLoginInfoFromDb().uid);
        getFriendRequest.timestamp = 0;
        getFriendListPresenter.getFriendList(getFriendRequest);
    }

    /**
     * Reused buffer that is cleared at the start of each friend callback and filled by
     * FriendServerToLocal from the server list before it is saved.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<>();

    @Override
    public void getFriendListCallBack(final GetFriendResponse response) {
        MyLogUtil.e(TAG, "getFriendListCallBack: \nudp中获取好友列表回调");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (response.data != null) {

                    List<FriendsFromServerBean.ListBean> fullList = response.data.getList();
                    SourceDateList.clear();
                    FriendServerToLocal friendServerToLocal = new FriendServerToLocal(getApplicationContext());
                    friendServerToLocal.moreTomore(fullList, SourceDateList);

                    try {
                        imDB.saveOrUpdateAll(SourceDateList);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            BusProvider.getBusInstance().post(new FriendRefreshEvent());

                        }
                    });


                }

                isFriOk = true;
                if (countListCallback()) {
                    getOfflineMessage();
                }
            }
        }).start();
    }

    @Override
    public void getFriendListError() {

    }

    /**
     * Synchronized because the two callbacks can arrive on different threads. Exact equality means
     * only the second call returns true: the discussion callback gives 1 and false, the friend
     * callback 2 and true, and any extra call 3 and false.
     */
    private synchronized boolean countListCallback() {
        friend_discuss_callback++;
        return friend_discuss_callback == 2;
    }

    private void getOfflineMessage() {
        // Both list flags must be set. The fetch starts after the msgid last saved by dealMessage,
        // or from 0 when none is stored.
        if (!(isFriOk && isDisOk)) {
            return;
        }
        Log.d(TAG, "getOfflineMessage: \n获取离线消息");
        try {

            OffLineBean offLineBean = imDB.findById(OffLineBean.class, AppContext.getLoginUserId());
            if (offLineBean != null) {
                UDPProxy.getOfflineMsg(offLineBean.messageid);
            } else {
                UDPProxy.getOfflineMsg(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The type argument is used both as the PendingIntent request code and as the notification id.
     * With FLAG_UPDATE_CURRENT, a later notification of the same type replaces the earlier one and
     * its extras. Chat messages pass 0, so only the newest chat notification is shown.
     */
    private void generateFriendMessageNotification(String contentTitle, String contentText, int icon, Class<? extends BaseActivity> target, int type, Bundle data) {

        Intent intent = new Intent(getApplicationContext(), target);
        if (data != null) {
            intent.putExtra("bundle", data);
        }
        //把Intent包装成PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), type, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            // On API 26 and above, the channel is created on each call under CHANNEL_ONE_ID, named
            // with the notification title.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, contentTitle, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        } else {
            if (notificationManagerCompat == null) {
                notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(icon);
        // The "ring" and "vibration" preferences default to true. The vibration pattern waits 2000
        // ms, vibrates for 1000 ms, then stays still for 2000 ms.
        if (BaseApplication.getPreferences().getBoolean("ring", true))
            setNotificationSound();
        if (BaseApplication.getPreferences().getBoolean("vibration", true)) {
            notificationBuilder.setVibrate(new long[]{2000, 1000, 2000});
        }
        notification = notificationBuilder.build();
        sendMiuiLuncher();
        if (android.os.Build.VERSION.SDK_INT >= 26) {

            mNotificationManager.notify(type, notification);
        } else {
            notificationManagerCompat.notify(type, notification);
        }
        acquireWakeLock(2000);
    }

    /**
     * Runs only when Build.MANUFACTURER matches the one name checked. It reaches a vendor field on
     * the notification by reflection and sets its message count to 0. It must run after
     * notification is built, and any failure is printed and ignored.
     */
    void sendMiuiLuncher() {
        if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            Field field;
            try {
                field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shared by the non-chat alerts. The type argument sets both the notification id and the
     * request code. Homework reminders and system messages use 0, homework publishing 1, friend
     * applications and refusals 3, and agreements, activities and pushes use a uid, so
     * notifications with equal ids replace each other.
     */
    private void generateNotification(String contentTitle, String contentText, int icon, Class<? extends BaseActivity> target, int type, Bundle data) {

        Intent intent = new Intent(getApplicationContext(), target);
        if (data != null) {
            intent.putExtra("bundle", data);
        }
        //把Intent包装成PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), type, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, contentTitle, NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        } else {
            if (notificationManagerCompat == null) {
                notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
            }
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ONE_ID)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(icon);
        if (BaseApplication.getPreferences().getBoolean("ring", true))
            setNotificationSound();
        if (BaseApplication.getPreferences().getBoolean("vibration", true)) {
            notificationBuilder.setVibrate(new long[]{2000, 1000, 2000});
        }
        notification = notificationBuilder.build();
        sendMiuiLuncher();
        if (android.os.Build.VERSION.SDK_INT >= 26) {

            mNotificationManager.notify(type, notification);
        } else {
            notificationManagerCompat.notify(type, notification);
        }
        acquireWakeLock(2000);
    }

    /**
     * Channel id shared by the foreground notification from onStartCommand and every message
     * notification.
     */
    String CHANNEL_ONE_ID = "com.channel.example";
    String CHANNEL_ONE_NAME = "Channel";

    @Subscribe
    public void subscribeNetWorkStateEvent(NetWorkStateEvent event) {
        // When the network returns, the session is rebuilt at once rather than after the 10-second
        // delay of postRelogin.
        if (event.isOk) {
            loginTimes = 0;
            reLogin();
        }
    }

    //断网后，监听到网络恢复时在后台重新登录
    private void reLogin() {
        // Works under the isLogOut lock. It does nothing without stored login info or after an
        // explicit logout. Otherwise it reinitializes the UDP layer with mHandler and logs in with
        // the saved account and the MD5 hash of the saved password. Empty saved credentials send
        // no login.
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        synchronized (BaseApplication.isLogOut) {
            if (loginInfo != null) {
                if (!BaseApplication.isLogOut) {
                    MyLogUtil.e(TAG, "reLogin: \n重新登录");

                    UDPProxy.initUDP(mHandler);
                    String account = (String) SharedPreferencesUtils.getParam(this, "account", "");
                    String password = (String) SharedPreferencesUtils.getParam(this, "password", "");
                    if (!StringUtils.isEmpty(account) && !StringUtils.isEmpty(password)) {
                        UDPProxy.login(account, MD5.getMD5Code(password), BaseApplication.regId, 2);
                    }
                } else {
                    MyLogUtil.e(TAG, "reLogin: \n已经退出");
                }
            }
        }

    }


    @Subscribe
    public void subscribeHideNotificaationEvent(HideNotificaationEvent event) {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (mNotificationManager != null) {

                if (event.type == 1) {
                    mNotificationManager.cancel(1);
                } else if (event.type == 2) {
                    mNotificationManager.cancel(2);
                } else {
                    mNotificationManager.cancel(event.type);
                }
            }
        } else {
            if (notificationManagerCompat != null) {
                if (event.type == 1) {
                    notificationManagerCompat.cancel(1);
                } else if (event.type == 2) {
                    notificationManagerCompat.cancel(2);
                } else {
                    notificationManagerCompat.cancel(event.type);
                }
            }
        }

    }

    @Subscribe
    public void subscribeSexChangeEvent(SexChangeEvent event) {
        try {
            // The user's own chat lines (isMine 1) take the new sex as a quoted text value, and
            // the user's member rows take it as a number.
            String updateChatSql = "update " + TableUtils.getTableName(ChatBean.class)
                    + " set " + "sex" + " = " + "\'" + event.index + "\'" + " where isMine = " + " 1 " + " and uid = " + AppContext.getLoginUserId();
            String updateMemberSql = "update " + TableUtils.getTableName(DiscussionMemberBean.class)
                    + " set " + "sex" + " = " + event.index + " where uid = " + AppContext.getLoginUserId();
            // Both updates run in one transaction, so they succeed or fail together.
            // endTransaction in finally rolls back when setTransactionSuccessful was not reached.
            imDB.getDatabase().beginTransaction();
            imDB.execNonQuery(updateMemberSql);
            imDB.execNonQuery(updateChatSql);
            imDB.getDatabase().setTransactionSuccessful();
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            imDB.getDatabase().endTransaction();
        }


    }

    @Subscribe
    public void subscribeDownGifZip(DownGifZipEvent event) {
        final String gifStartName = event.gifStartName;
        String url = event.url;
        final String gifType = event.gifType;
        final PackageBean mPackageBean = event.mPackageBean;
        // downType records progress in the package row: 1 when the download starts, 2 when the
        // file arrives, and 3 when it fails.
        mPackageBean.setDownType(1);
        try {
            imDB.saveOrUpdate(mPackageBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
        HttpUtils utils = new HttpUtils();
        File mFile = new File(G.APP_Gif + gifStartName + ".zip");
        // Any earlier zip with the same name is deleted first, so the download writes a fresh file
        // at G.APP_Gif plus the name plus ".zip".
        if (mFile.exists()) mFile.delete();
        utils.download(url, G.APP_Gif + gifStartName + ".zip", true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                Log.d("Downing", "onSuccess");

                mPackageBean.setDownType(2);
                try {
                    imDB.saveOrUpdate(mPackageBean);

                } catch (DbException e) {
                    e.printStackTrace();
                }


                new ZipAsy(gifStartName, gifType).execute();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("Downing", msg);

                // A failed download deletes the partial zip and sends DownGifZipFailEvent with the
                // package's gif type.
                File mFile = new File(G.APP_Gif + gifStartName + ".zip");
                if (mFile.exists()) mFile.delete();
                mPackageBean.setDownType(3);
                try {
                    imDB.saveOrUpdate(mPackageBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                sendEvent(new DownGifZipFailEvent(gifType));

            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                Log.d("Downing", "总量：" + total + " 现行：" + current);
            }
        });
    }


    /**
     * Unzips the downloaded package into G.APP_Gif off the main thread. DownGifZipSuccessEvent is
     * sent from onPostExecute, on the main thread.
     */
    class ZipAsy extends AsyncTask<String, String, String> {
        public String gifType;
        String gifStartName;

        public ZipAsy(String gifStartName, String gifType) {
            this.gifStartName = gifStartName;
            this.gifType = gifType;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                ZipUtil.UnZipFolder(G.APP_Gif + gifStartName + ".zip", G.APP_Gif);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            sendEvent(new DownGifZipSuccessEvent(gifType));

        }


    }

    @Subscribe
    public void subscribePower(ChangePawerEvent event) {
        // Starts the recovery timer while power is below the configured total and stops it once
        // the cap is reached.
        if (AppContext.getInstance().getGameBean().user_power < AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical) {
            startGamePower();
        } else {//达到体力上限时，停止体力恢复
            stopGamePower();
        }
    }

    public void startGamePower() {
        // recovering lets only one recovery thread start. A second request while one is running
        // does nothing.
        if (!recovering && AppContext.getInstance().getGameBean().user_power < AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical) {
            needRecover = true;
            recovering = true;
            new Thread(new MyThread()).start();
        }
    }

    @Subscribe
    public void subscriberStopGamePower(StopAddPowerEvent event) {
        stopGamePower();
    }

    /**
     * Resets the tick count and bumps recoverGeneration, which stops any running thread even if a
     * new one starts right away. If thread A holds generation 0 and stop sets it to 1, a new
     * thread B starts with 1, and A exits on its next check because 0 differs from 1.
     */
    public void stopGamePower() {
        recover_power_time = 0;
        needRecover = false;
        recovering = false;
        recoverGeneration++;
    }

    int recover_power_time = 0;
    volatile boolean needRecover = false;
    boolean recovering = false;
    volatile int recoverGeneration = 0;

    public class MyThread implements Runnable {
        /**
         * Takes the generation when the runnable is constructed, which in startGamePower is just
         * before the thread starts.
         */
        private final int generation = recoverGeneration;

        @Override
        public void run() {
            // The loop ends when stopGamePower clears needRecover or a later stop has been made.
            // The current sleep finishes first, so one more tick can still arrive.
            while (needRecover && generation == recoverGeneration) {

                try {
                    // 把线程睡眠１０００Ｍｓ=1秒
                    Thread.sleep(1000);
                    // Each second one tick is sent to timeHandler, so counting and saving happen
                    // on the handler's thread rather than here.
                    Message msg = new Message();
                    msg.what = 1;
                    timeHandler.sendMessage(msg);// 发送消息
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Counts one tick per second into recover_power_time and mirrors it to online_time. Every 60
     * ticks the game bean is saved with the current time.
     */
    Handler timeHandler = new Handler() {

        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                recover_power_time++;
                AppContext.getInstance().getGameBean().online_time = recover_power_time;

                if (recover_power_time % 60 == 0) {
                    try {
                        AppContext.getInstance().getGameBean().last_login_time = String.valueOf(System.currentTimeMillis());
                        imDB.saveOrUpdate(AppContext.getInstance().getGameBean());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                // When the count reaches the configured minutes times 60, physical_num power is
                // added and the count restarts from 0. For example, time 5 fires after 300 ticks,
                // and power 8 with physical_num 2 becomes 10. If power has already reached the
                // total, the timer stops instead.
                if (recover_power_time == AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.time * 60) {
                    if (AppContext.getInstance().getGameBean().user_power < AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.total_physical) {
                        recover_power_time = 0;
                        AppContext.getInstance().getGameBean().online_time = recover_power_time;
                        //真正加体力的地方
                        AppContext.getInstance().getGameBean().user_power = AppContext.getInstance().getGameBean().user_power + AppContext.getInstance().getGoldPowerConfBean().data.conf.power_conf.physical_num;
                        AppContext.getInstance().updateUserPawer(AppContext.getInstance().getGameBean().user_power);
                    } else {//等体力加满到上限时，把线程停掉
                        stopGamePower();
                    }
                }


            }


            super.handleMessage(msg);
        }

    };
    public class MessageId {
        public int code;
        public Data data;

        public class Data {
            public int msgid;
        }
    }
}
