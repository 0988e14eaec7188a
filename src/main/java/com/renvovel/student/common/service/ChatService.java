/*
 * Sends chat messages for a bound client, uploads image messages one at a time, downloads GIF
 * files and pages chat history out of the local IM database. Clients talk to it through a
 * Messenger: MSG_BIND stores the reply messenger and the open conversation, and the load requests
 * answer through that messenger, so a bind has to come first. Each outgoing message is saved, kept
 * in the messages map under its id and handed to the presenter; the presenter's callbacks (this
 * class is its view) find the bean by that id as tag, set its status, persist it and broadcast the
 * result. Images queue in uploadImage and run as a chain guarded by isUploading and
 * currentUploadChatBean, each finished or failed upload calling sendJpgOrGif for the next. GIF
 * downloads come in as bus events and run one after another from downGifList.
 */
package com.renvovel.student.common.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import cn.edu.zafu.coreprogress.listener.impl.UIProgressListener;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.base.BaseService;
import com.renvovel.student.common.constants.ChatMSG;
import com.renvovel.student.common.constants.MessageSendStatus;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.DownCollectionEvent;
import com.renvovel.student.event.DownCollectionSuccessEvent;
import com.renvovel.student.event.DownGifEvent;
import com.renvovel.student.event.MessageCallbackEvent;
import com.renvovel.student.event.UpdateGifList;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.PictureData;
import com.renvovel.student.modules.im.presenter.ISendMessagePresenter;
import com.renvovel.student.modules.im.presenter.SendMessagePresenterImpl;
import com.renvovel.student.modules.im.view.ISendMessageView;
import com.renvovel.student.modules.im.vo.request.SendGMessageRequest;
import com.renvovel.student.modules.im.vo.request.SendMessageRequest;
import com.renvovel.student.modules.im.vo.response.SendMessageResponse;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageFactory;
import com.renvovel.student.utils.MessageUtil;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class ChatService extends BaseService implements ISendMessageView {

    /**
     * Local IM database opened in onCreate; chat, conversation-list, friend and discussion rows
     * are all read and written here.
     */
    private DbUtils    imDB;
    /**
     * Reply messenger taken from MSG_BIND; every load method sends its result to it, so it must be
     * set before any load request.
     */
    private Messenger  mMessenger;
    /**
     * FIFO of image messages waiting to upload; filled on MSG_UPLOAD_IMAGE and drained by
     * sendJpgOrGif.
     */
    private Queue<ChatBean>               uploadImage = new ArrayDeque<>();
    private Queue<Map<String, ChatBean>> sendMessages = new ArrayDeque<>();
    /**
     * Messages in flight keyed by bean id; presenter callbacks look beans up here by tag, and
     * entries are removed once a send ends.
     */
    private Map<String, ChatBean>        messages;
    /**
     * Image bean now being compressed or uploaded, or null when the queue has run dry; desc also
     * copies its progress into loaded rows.
     */
    private ChatBean                     currentUploadChatBean;
    private ISendMessagePresenter iSendMessagePresenter;
    /**
     * True while an upload chain runs, so a new image only starts the chain when none is active.
     */
    private volatile boolean isUploading = false;
    /**
     * Broadcast intents are built on first use and then reused, with the extra overwritten on each
     * send.
     */
    private Intent chatIntent;
    private Intent progressIntent;
    private Intent notFriendIntent;
    /**
     * Friend id and name of the open conversation, set on MSG_BIND and used by loadChatList.
     */
    private int fId;
    private String fname;
    //gif下载
    private List<Map<String, ChatBean>> downGifList;
    /**
     * Index of pending GIF URLs so a URL already queued is not queued again; each downGifList
     * entry is a one-entry map of URL to bean, and its head is the download in progress.
     */
    private Map<String, ChatBean>       downMap;
    HttpUtils utils;
    /**
     * True while the head of downGifList is downloading; cleared in both download callbacks.
     */
    boolean downing = false;
    ChatBean downBean;
    /**
     * URL and bean of the GIF now downloading, read by the download callbacks.
     */
    String path;
    String CHANNEL_ONE_ID = "chatservice.example";
    String CHANNEL_ONE_NAME = "Channel";
    /**
     * Notification id used for startForeground.
     */
    private static final int GRAY_SERVICE_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8.0 the service is put in the foreground with an empty notification on a
        // low-importance channel created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(ChatService.this, CHANNEL_ONE_ID).build();
            startForeground(GRAY_SERVICE_ID, notification);
        }
        // Registered on the event bus so the @Subscribe methods receive GIF download events;
        // unregistered in onDestroy.
        BusProvider.getBusInstance().register(this);
        messages = new HashMap<>();
        downGifList = new ArrayList<>();
        downMap = new HashMap<>();
        utils = new HttpUtils();
        imDB = DBUtil.initIM_DB(this);
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
        // Every own message still at send status 0 when the service starts is moved to status 2
        // with progress 0, since no send from before this start is still running.
        try {
            imDB.execNonQuery("update " + TableUtils.getTableName(ChatBean.class) +
                    " set progress = 0, message_send_status = 2 where message_send_status = 0 and isMine = 1");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new Messenger over the same mHandler, so requests from all clients are
        // handled one at a time on that handler's thread.
        return new Messenger(mHandler).getBinder();
    }

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The bean goes into messages before the request so the callback can find it by
                // bean.id, which is passed as the tag; the bean and its conversation-list row are
                // saved first.
                case ChatMSG.MSG_SEND_MESSAGE:
                    ChatBean bean = (ChatBean) msg.obj;
                    try {
                        messages.put(bean.id, bean);
                        imDB.saveOrUpdate(bean);
                        // A group message is sent to the discussion id with a tag built from uid,
                        // content type and content; a single message is sent from the login user
                        // to bean.fromId.
                        if (bean.is_dis) {
                            MessageListBean listBean = mapper2Message(bean, true);
                            imDB.saveOrUpdate(listBean);
                            String uniqueMessageTag = SendGMessageRequest.generateUniquMessageTag(bean.uid, bean.content_type, bean.content);
                            SendGMessageRequest request = new SendGMessageRequest(bean.disId, uniqueMessageTag, bean.content, bean.id);
                            iSendMessagePresenter.sendGMessage(request);
                        } else {
                            MessageListBean listBean = mapper2Message(bean, false);
                            imDB.saveOrUpdate(listBean);
                            SendMessageRequest request = new SendMessageRequest(AppContext.getLoginUserId(), bean.fromId, bean.content, bean.id);
                            iSendMessagePresenter.sendMessage(request);
                        }
                        sendEvent(new MessageCallbackEvent(bean));
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                // The image is queued and saved; the chain is started only when idle, otherwise
                // the running chain reaches it when it polls the queue.
                case ChatMSG.MSG_UPLOAD_IMAGE:
                    ChatBean imgBean = (ChatBean) msg.obj;
                    uploadImage.add(imgBean);
                    messages.put(imgBean.id, imgBean);
                    try {
                        imDB.saveOrUpdate(imgBean);
                        if (!isUploading) {
                            isUploading = true;
                            sendJpgOrGif();
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    break;
                // A parcelled chatBean in the bundle wins; without it the plain fid and fname
                // extras give the conversation.
                case ChatMSG.MSG_BIND:
                    mMessenger = msg.replyTo;
                    Bundle bundle = (Bundle) msg.obj;
                    ChatBean intentBean = bundle.getParcelable("chatBean");
                    if (intentBean == null) {
                        fId = bundle.getInt("fid");
                        fname = bundle.getString("fname");
                    } else {
                        fId = intentBean.fromId;
                        fname = intentBean.friend_name;
                    }
                    break;
                // Newest page of the open conversation; the reply carries what MSG_CALLBACK_LOAD_DONE.
                case ChatMSG.MSG_LOAD_CHAT_LIST:
                    loadChatList();
                    break;
                // Page of messages older than the given one; the reply carries what MSG_CALLBACK_LOAD_MORE_DONE.
                case ChatMSG.MSG_LOAD_MORE_CHAT_LIST:
                    ChatBean readMessage = (ChatBean) msg.obj;
                    loadMoreChatList(readMessage);
                    break;
                // Posted by ImageFactory once compression is done (compressImage passes mHandler);
                // the upload then starts after a one-second delay.
                case COMPRESS_IMAGE_DONE:
                    mHandler.postDelayed(runnable_upload_image, 1000);
                    break;
            }
        }
    };
    //压缩完图片触发
    public static final int COMPRESS_IMAGE_DONE = 2004;

    /**
     * Takes the next queued image; an empty queue ends the chain by clearing isUploading. The
     * extension is checked case-insensitively, so "Photo.GIF" becomes "photo.gif" and is uploaded
     * as is, while other images are compressed first and uploaded when COMPRESS_IMAGE_DONE
     * arrives.
     */
    private void sendJpgOrGif() {
        if (isUploading) {
            currentUploadChatBean = uploadImage.poll();
            MyLogUtil.d("ChatService", String.valueOf(currentUploadChatBean == null));
            if (currentUploadChatBean == null) {
                isUploading = false;
                return;
            }
            String name = currentUploadChatBean.imagePath.toLowerCase();
            if (name.endsWith(".gif")) {
                uploadImage();
                MyLogUtil.d("ChatService", "发送gif");
            } else {
                compressImage();
                MyLogUtil.d("ChatService", "发送jpg");
            }
        } else {
            MyLogUtil.d("ChatService", "图片已经发送完成");
        }
    }

    @Subscribe
    public void subscribeDownGifEvent(DownGifEvent mEven) {
        String path = mEven.path;//gif文件
        ChatBean chatBean = mEven.c;//gif消息
        // A URL already pending is ignored; once its download ends it leaves downMap and can be
        // requested again.
        if (!downMap.containsKey(path)) {
            Map<String, ChatBean> map = new HashMap<>();
            map.put(path, chatBean);
            downGifList.add(map);
            downMap.put(path, chatBean);
            downGif();
        }
    }

    private void downGif() {
        // Starts only when the list has work and nothing is downloading; the head map holds one
        // entry, whose URL and bean become path and downBean.
        if (downGifList.size() > 0 && !downing) {
            for (Map.Entry<String, ChatBean> em : downGifList.get(0).entrySet()) {
                path = em.getKey();
                downBean = em.getValue();
            }
            downing = true;
            // The target is the storage folder plus the file name taken from the URL; an old file
            // of that name is deleted so the download writes fresh.
            final String fileTargetPath = G.STORAGEPATH + CommonUtils.getHttpFileName(path);
            File file = new File(fileTargetPath);
            if (file.exists()) {
                file.delete();
            }
            utils.download(path, fileTargetPath, new RequestCallBack<File>() {

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    // On success and on failure the head is removed, downing cleared and downGif
                    // called again, so the queue moves on either way.
                    downGifList.remove(0);
                    downMap.remove(path);
                    downing = false;
                    try {
                        // The bean now points at the local file, is saved and announced through
                        // UpdateGifList; errors here still let the queue continue.
                        downBean.imagePath = fileTargetPath;
                        imDB.saveOrUpdate(downBean);
                        sendEvent(new UpdateGifList(downBean));
                    } catch (Exception e) {
                    }
                    downGif();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    downGifList.remove(0);
                    downMap.remove(path);
                    downing = false;
                    // A failed download deletes whatever partial file it left.
                    File file = new File(fileTargetPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    downGif();
                }
            });
        }
    }

    @Subscribe
    public void subscribeDownCollectionGifEvent(DownCollectionEvent event) {
        //gif文件
        String pathGif = event.urlPath;
        downGifCollection(pathGif);
    }

    /**
     * Uses its own HttpUtils, with no queue or duplicate check, so collection downloads run apart
     * from the chat GIF queue; only success sends an event.
     */
    private void downGifCollection(String pathStoreGif) {

        final String fileTargetPath = G.STORAGEPATH + CommonUtils.getHttpFileName(pathStoreGif);
        HttpUtils utilsCollect = new HttpUtils();
        utilsCollect.download(pathStoreGif, fileTargetPath, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                sendEvent(new DownCollectionSuccessEvent());
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        });

    }

    /**
     * Uploads the file at image_thumbnail with the bean as listener tag; progress becomes a
     * percent, e.g. 512 of 2048 bytes gives 0.25 * 100 = 25, and each update is broadcast. With no
     * current bean the chain just stops.
     */
    private void uploadImage() {
        if (currentUploadChatBean != null) {
            iSendMessagePresenter.sendImageMessage(new File(currentUploadChatBean.image_thumbnail), currentUploadChatBean.id, new UIProgressListener(currentUploadChatBean) {
                @Override
                public void onUIProgress(long current, long total, boolean isDone, Object tag) {
                    MyLogUtil.e(TAG, "onUIProgress: \n" + (float) current / total);
                    currentUploadChatBean.progress = (int) ((float) current / (float) total * 100);
                    dealProgressCallback(currentUploadChatBean);
                }

                @Override
                public void onFailed(Object tag) {
                    uploadImageFailed(tag);
                }
            });
        } else {
            isUploading = false;
        }
    }

    private void uploadImageFailed(Object tag) {
        // The tag may be the bean itself or its id; only a match with the current upload is
        // handled, so a late failure for another bean is ignored.
        if (tag.equals(currentUploadChatBean) || currentUploadChatBean != null && tag.equals(currentUploadChatBean.id)) {
            try {
                currentUploadChatBean.isUploaded = true;
                currentUploadChatBean.message_send_status = MessageSendStatus.SEND_FAILED;
                currentUploadChatBean.progress = 0;
                messages.remove(tag);
                imDB.saveOrUpdate(currentUploadChatBean);
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                // In finally, so the failure is broadcast and the next image starts even if the
                // save throws.
                dealSendMessageCallback(currentUploadChatBean);
                sendJpgOrGif();
            }
        }
    }

    /**
     * Decodes the original and writes the compressed copy to image_thumbnail, which uploadImage
     * then sends; an IOException counts as a failed upload for this bean.
     */
    private void compressImage() {
        try {
            Bitmap mBitmap = BitmapFactory.decodeFile(currentUploadChatBean.imagePath);
            ImageFactory.compressAndGenImage(mBitmap, currentUploadChatBean.image_thumbnail, 300, mHandler);
        } catch (IOException e) {
            e.printStackTrace();
            uploadImageFailed(currentUploadChatBean.id);
        }
    }

    private Runnable runnable_upload_image = new Runnable() {
        @Override
        public void run() {
            uploadImage();
        }
    };

    /**
     * Asks for the 20 newest rows of the open conversation, newest first, then desc reorders them
     * oldest first; e.g. rows at times 50 down to 31 come back as 31 up to 50.
     */
    private void loadChatList() {
        try {
            Message msg = new Message();
            Selector selector = Selector
                    .from(ChatBean.class)
                    .orderBy("createTime", true)
                    .limit(20)
                    .offset(0)
                    .where("uid", "=", AppContext.getLoginUserId())
                    .and("fromId", "=", fId);
            msg.what = ChatMSG.MSG_CALLBACK_LOAD_DONE;
            msg.obj = desc(imDB.findAll(selector));
            try {
                mMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单聊 刷新最后消息
     */
    private void loadChatList(ChatBean message) {
        try {
            Message msg = new Message();

            // Every message in this single chat from the given message's time on, replied with
            // what MSG_LOAD_CHAT_LIST_FROM_SEARCH.
            Selector selector = Selector
                    .from(ChatBean.class)
                    .orderBy("createTime", true)
                    .where("uid", "=", AppContext.getLoginUserId())
                    .and("fromId", "=", message.fromId)
                    .and("createTime", ">=", message.createTime + "");

            msg.what = ChatMSG.MSG_LOAD_CHAT_LIST_FROM_SEARCH;
            msg.obj = desc(imDB.findAll(selector));
            try {
                mMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same page size, limited to rows older than the given message; a createTime of 0 adds no
     * bound and so returns the newest 20. The friend comes from the message, not from fId.
     */
    private void loadMoreChatList(ChatBean message) {
        try {
            Selector selector = Selector
                    .from(ChatBean.class)
                    .orderBy("createTime", true)
                    .limit(20)
                    .offset(0)
                    .where("uid", "=", AppContext.getLoginUserId())
                    .and("fromId", "=", message.fromId);
            if (message.createTime != 0) {
                selector = selector.and("createTime", "<", message.createTime+"");
            }
            List<ChatBean> beans = desc(imDB.findAll(selector));
            Message msg = new Message();
            msg.what = ChatMSG.MSG_CALLBACK_LOAD_MORE_DONE;
            msg.obj = beans;
            try {
                mMessenger.send(msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private MessageListBean mapper2Message(ChatBean bean, boolean isDiscussion) {
        MessageListBean mMessage = new MessageListBean();
        // The row id is login uid, target id and a group flag, e.g. uid 7 and friend 42 give
        // "7_42_0", discussion 9 gives "7_9_1"; sendMessageCallback rebuilds the same key to find
        // it.
        mMessage.id = AppContext.getLoginUserId() + "_" + (isDiscussion ? bean.disId + "_1" : bean.fromId + "_0");
        mMessage.fid = bean.fromId;
        try {
            DiscussionBean byId = null;
            // Avatar and gender come from the DiscussionBean or FriendsBean row when present, else
            // from the existing conversation-list row under the same key.
            if (bean.is_dis) {
                byId = imDB.findById(DiscussionBean.class, AppContext.getLoginUserId() + "_" + bean.disId);
                mMessage.type = 1;
                mMessage.dis_id = bean.disId;
                if (byId != null) {
                    mMessage.imagePath = byId.headerUrl;
                } else {
                    MessageListBean byId1 = imDB.findById(MessageListBean.class, bean.uid + "_" + bean.disId + "_1");
                    if (byId1 != null) {
                        mMessage.imagePath = byId1.imagePath;
                        mMessage.gender = byId1.getGender();
                    }
                }
            } else {
                mMessage.type = 0;
                FriendsBean mFriend = imDB.findById(FriendsBean.class, bean.uid + "_" + bean.fromId);
                if (mFriend != null) {
                    mMessage.imagePath = mFriend.getUrl();
                    mMessage.gender = mFriend.getGender();
                } else {
                    MessageListBean byId1 = imDB.findById(MessageListBean.class, bean.uid + "_" + bean.fromId + "_0");
                    if (byId1 != null) {
                        mMessage.imagePath = byId1.imagePath;
                        mMessage.gender = byId1.getGender();
                    }
                }
            }
            mMessage.content = bean.content;
            mMessage.isRed = 0;
            mMessage.uid = AppContext.getLoginUserId();
            mMessage.time = bean.createTime;
            mMessage.name = bean.friend_name;
            // For a group the discussion name is used, or "" when no discussion row was found.
            mMessage.mark_name = (isDiscussion ? (byId == null ? "" : byId.dis_name) : bean.mark_name);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return mMessage;
    }

    private List<ChatBean> desc(List<ChatBean> all) {
        // Sorts in place, oldest first; Collections.sort is stable, so rows with equal times keep
        // their query order. While comparing, a row with the current upload's id takes its live
        // progress, so a reloaded list shows the running upload.
        Collections.sort(all, new Comparator<ChatBean>() {
            @Override
            public int compare(ChatBean o1, ChatBean o2) {
                if (currentUploadChatBean != null && o1.id != null && o1.id.equals(currentUploadChatBean.id)) {
                    o1.progress = currentUploadChatBean.progress;
                }
                return o1.createTime < o2.createTime ? -1 : (o1.createTime == o2.createTime ? 0 : 1);
            }
        });
        return all;
    }

    @Override
    public void sendMessageCallback(SendMessageResponse response, Object tag) {
        ChatBean data = messages.get(tag);
        // Code 0: the server time is in seconds and becomes milliseconds, e.g. 1234 gives 1234000;
        // the server msgid is stored and success is broadcast.
        if (response.code == 0) {
            data.createTime = response.data.time * 1000L;
            data.msgId = response.data.msgid;
            data.message_send_status = MessageSendStatus.SENDED;
            dealSendMessageCallback(data);
        } else if (response.code == 500) {
            data.message_send_status = MessageSendStatus.SEND_FAILED;
            if (response.msg.contains("不是") && response.msg.contains("好友") || response.msg.contains("非群组成员"))
                dealIsNotFriendCallback(data);
            else
                dealSendMessageCallback(data);
        }
        try {
            imDB.saveOrUpdate(data);
            // Finds the conversation-list row by the same key mapper2Message builds, creating it
            // if absent, and moves its time to the message's time.
            String key = data.is_dis ? data.uid + "_" + data.disId + "_1" : data.uid + "_" + data.fromId + "_0";
            MessageListBean messageListBean = imDB.findById(MessageListBean.class, key);
            if (messageListBean == null) messageListBean = mapper2Message(data, data.is_dis);
            messageListBean.time = data.createTime;
            imDB.saveOrUpdate(messageListBean);
            // When the finished bean is the image being uploaded, the chain moves to the next
            // image; only then is the bean dropped from messages.
            if (messages.get(tag) == currentUploadChatBean) {
                sendJpgOrGif();
            }
            messages.remove(tag);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessageErrorCallback(Object tag) {
        // The tag is turned into a string for the lookup; an unknown tag is ignored.
        ChatBean data = messages.get(tag + "");
        if (data == null) return;
        data.message_send_status = MessageSendStatus.SEND_FAILED;
        try {
            imDB.saveOrUpdate(data);
            messages.remove(tag);
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            dealSendMessageCallback(data);
            if (data == currentUploadChatBean) {
                sendJpgOrGif();
            }
        }
    }

    private void dealProgressCallback(ChatBean chatBean) {
        if (progressIntent == null) {
            progressIntent = new Intent();
            progressIntent.setAction("ACTION_PROGRESS");
            // setPackage limits each broadcast to this app; the bean travels as the extra.
            progressIntent.setPackage(getPackageName());
        }
        progressIntent.putExtra("BC_PROGRESS", chatBean);
        sendBroadcast(progressIntent);
    }

    private void dealSendMessageCallback(ChatBean bean) {
        if (chatIntent == null) {
            chatIntent = new Intent();
            chatIntent.setAction("ACTION_CALLBACK_SEND_MESSAGE");
            chatIntent.setPackage(getPackageName());
        }
        chatIntent.putExtra("BC_CALLBACK_SEND_MESSAGE", bean);
        sendBroadcast(chatIntent);
    }

    private void dealIsNotFriendCallback(ChatBean bean) {
        if (notFriendIntent == null) {
            notFriendIntent = new Intent();
            notFriendIntent.setAction("ACTION_NOT_FRIEND");
            notFriendIntent.setPackage(getPackageName());
        }
        notFriendIntent.putExtra("BC_NOT_FRIEND", bean);
        sendBroadcast(notFriendIntent);
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse response, Object tag) {
        ChatBean chatBean = messages.get(tag);
        if (chatBean != null) {
            MsgData msgData = MessageUtil.parseMessage(chatBean.content);
            msgData.datas.clear();
            PictureData pictureData = new PictureData(response.img_path, currentUploadChatBean.image_height, currentUploadChatBean.image_width, currentUploadChatBean.image_size);
            msgData.datas.add(pictureData);
            chatBean.content = MessageUtil.generateMessageContent(msgData);
            chatBean.isUploaded = true;
            if (chatBean.is_dis) {
                String uniqueMessageTag = SendGMessageRequest.generateUniquMessageTag(chatBean.uid, chatBean.content_type, chatBean.content);
                SendGMessageRequest request = new SendGMessageRequest(chatBean.disId, uniqueMessageTag, chatBean.content, chatBean.id);
                iSendMessagePresenter.sendGMessage(request);
            } else {
                SendMessageRequest request = new SendMessageRequest(chatBean.uid, chatBean.fromId, chatBean.content, tag);
                iSendMessagePresenter.sendMessage(request);
            }
        }
    }

    @Override
    public void sendImageMessageCallbackFailed(Object tag) {
        uploadImageFailed(tag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLogUtil.d(TAG, "onDestroy: \n聊天服务销毁");
        // Unregistering from the bus stops event delivery to this destroyed service.
        BusProvider.getBusInstance().unregister(this);
    }
}
