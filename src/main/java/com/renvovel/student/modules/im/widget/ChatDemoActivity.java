/*
 * Runs one chat conversation, either one-to-one or a discussion, and keeps its screen, its local
 * database rows and ChatService in step. History is read from the IM database through
 * ChatPresenter, sorted oldest first and handed to ChatAdapter by way of mHander. Outgoing text,
 * GIF and image messages are shown at once and then passed to ChatService over the Messenger bound
 * in onCreate. Send results, upload progress and not-friend notices come back through mHander,
 * chatReceiver and bus subscriptions, and other bus events patch names, avatars and buttons. The
 * same screen also runs the emotion and more panel against the soft keyboard height, a bitmap
 * cache for face spans, GIF playback in visible rows and a long-press menu. On back press it
 * writes the conversation's list row back with either a draft or the newest message.
 */
package com.renvovel.student.modules.im.widget;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.skin_uitls.SkinManager;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.ChatMSG;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.MessageSendStatus;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.service.ChatService;
import com.renvovel.student.common.views.ChatEditText;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.event.AddMemberEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ChatProgressEvent;
import com.renvovel.student.event.CollectExpressionEvent;
import com.renvovel.student.event.CreatDisFromFriendSettingEvent;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.event.GetDiscussionDetailEvent;
import com.renvovel.student.event.MessageCallbackEvent;
import com.renvovel.student.event.MessageForwardCallbackEvent;
import com.renvovel.student.event.MessageRedEvent;
import com.renvovel.student.event.MessageRefreshEvent;
import com.renvovel.student.event.ModifyDisMemberNameEvent;
import com.renvovel.student.event.ModifyDisNameEvent;
import com.renvovel.student.event.ModifyMarkEvent;
import com.renvovel.student.event.OnChatItemClickEvent;
import com.renvovel.student.event.OnChatItemHeadClickEvent;
import com.renvovel.student.event.OnChatItemLongClickEvent;
import com.renvovel.student.event.OnChatItemSendFailClickEvent;
import com.renvovel.student.event.OnChatShareGameItemClickEvent;
import com.renvovel.student.event.ReceiveMessageEvent;
import com.renvovel.student.event.RemoveDiscussionEvent;
import com.renvovel.student.event.RemovedFromDisEvent;
import com.renvovel.student.event.SendCollectionFaceEvent;
import com.renvovel.student.event.SendGifFaceEvent;
import com.renvovel.student.event.UpdateFriendDesEvent;
import com.renvovel.student.event.UpdateGifList;
import com.renvovel.student.event.ZipDownLoadEvent;
import com.renvovel.student.event.functionEvent.DeleteFaceEvent;
import com.renvovel.student.event.functionEvent.SelectStaticFaceEvent;
import com.renvovel.student.modules.im.adapter.ChatAdapter;
import com.renvovel.student.modules.im.adapter.FaceViewPagerAdapter;
import com.renvovel.student.modules.im.adapter.GifAdapter;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.beans.FaceBean;
import com.renvovel.student.modules.im.beans.FaceData;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.GifFaceBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.PackageBean;
import com.renvovel.student.modules.im.beans.PictureData;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.modules.im.beans.ZipBean;
import com.renvovel.student.modules.im.fragment.CollectExpressionFragment;
import com.renvovel.student.modules.im.fragment.GifFaceFragment;
import com.renvovel.student.modules.im.fragment.StaticFaceFragment;
import com.renvovel.student.modules.im.friendsdbutil.FriendDBUtil;
import com.renvovel.student.modules.im.holder.ChatViewHolder;
import com.renvovel.student.modules.im.presenter.ChatPresenter;
import com.renvovel.student.modules.im.presenter.PostCollectExpressPresenterImp;
import com.renvovel.student.modules.im.presenter.ZipPresenterImp;
import com.renvovel.student.modules.im.view.CollectExpressionView;
import com.renvovel.student.modules.im.view.ZipView;
import com.renvovel.student.modules.im.vo.request.PostCollectExpressionRequest;
import com.renvovel.student.modules.im.vo.request.ZipRequest;
import com.renvovel.student.modules.im.vo.response.PostCollectionExpressionResponse;
import com.renvovel.student.modules.im.vo.response.ZipResponse;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.modules.main.widget.NewStudentActionActivity;
import com.renvovel.student.modules.personal.vo.response.UploadPhotoResponse;
import com.renvovel.student.modules.pk.presenter.GuessWordTreePresenterImpl;
import com.renvovel.student.modules.pk.presenter.IGuessWordTreePresenter;
import com.renvovel.student.modules.pk.presenter.InviterEnterPKPresenterImp;
import com.renvovel.student.modules.pk.presenter.PanioMasterGameListPresenterImpl;
import com.renvovel.student.modules.pk.view.IPlayWordGameView;
import com.renvovel.student.modules.pk.view.InviterEnterPKView;
import com.renvovel.student.modules.pk.view.PanioMasterListView;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterListRequest;
import com.renvovel.student.modules.pk.vo.request.InvitedPKRequest;
import com.renvovel.student.modules.pk.vo.request.PlayWordGameRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.renvovel.student.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;
import com.renvovel.student.modules.pk.vo.response.InviterEnterPKResponse;
import com.renvovel.student.modules.pk.vo.response.PlayWordGameResponse;
import com.renvovel.student.modules.pk.widget.ChooseSongPianoKeyActivity;
import com.renvovel.student.modules.pk.widget.EyesColorPowerActivity;
import com.renvovel.student.modules.pk.widget.GuessWordTreeActivity;
import com.renvovel.student.modules.pk.widget.PKMasterActivity;
import com.renvovel.student.modules.pk.widget.PKMasterWaitingActivity;
import com.renvovel.student.modules.pk.widget.PanioMasterGameListActivity;
import com.renvovel.student.modules.pk.widget.PuzzleListActivity;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.BitmapMemoCache;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.FileUtil;
import com.renvovel.student.utils.GlideImageEngine;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MediaUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;
import com.yongchun.library.model.LocalMedia;
import com.yongchun.library.view.ImageSelectorActivity;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Chat screen for one conversation. chatType CHAT_SINGLE is a one-to-one chat keyed by fId.
 * chatType CHAT_DISCUSSION is a discussion keyed by discussionBean.dis_id and is_dis = true. Outgoing messages go to
 * ChatService through mMessenger. Results come back through mHander, chatReceiver and bus events.
 */
public class ChatDemoActivity extends StudentBaseActivity implements SwipeRefreshLayout.OnRefreshListener, TextWatcher,
        ZipView, CollectExpressionView, IPlayWordGameView, PanioMasterListView, InviterEnterPKView {

    private static final int ARROW_HEIGHT = 7;
    /**
     * Both sizes are in dp. They set the arrow image added under the long-press popup, and
     * ARROW_WIDTH also sets the face span size in dealExpression.
     */
    private static final int ARROW_WIDTH = 15;
    public static final int COMPRESS_IMAGE_DONE = 2004;
    private static final int LOAD_CHATLIST_DONE = 2000;
    private static final int LOAD_HEAD_IMG = 2002;
    /**
     * Of these local codes, mHander handles only LOAD_MORE_CHATLIST_DONE, which replaces the whole
     * list and jumps to the first row.
     */
    private static final int LOAD_MORE_CHATLIST_DONE = 2003;
    private static final int LOAD_MORE_DONE = 2001;
    private static final int WINDOW_CORNERS_RADIUS = 8;
    /**
     * These compile-time constants serve twice: as the fragment tag when a confirmation dialog is
     * shown, and as the case labels in onConfirmClick. A dialog shown under any other tag is not
     * matched there.
     */
    private static final String mNotFriend = "notFriend";
    private static final String mNotInDiscussion = "notInDiscussion";

    /**
     * Static, and set in initData to the friend id in single chats or the discussion id in
     * discussions. It keeps its last value after the activity is gone, because nothing in this
     * class resets it.
     */
    public static int FID;
    /**
     * Friend user id, set only for CHAT_SINGLE. In discussions it keeps its default 0.
     */
    private int fId;
    /**
     * Opened in initData. It holds the ChatBean, MessageListBean, FriendsBean, DiscussionBean,
     * DiscussionMemberBean, PackageBean and GifFaceBean rows read and written here.
     */
    private DbUtils imDB;
    private PopupWindow popupWindow;
    private LinearLayout popView;
    private LinearLayout ll_delete;
    private LinearLayout ll_copy;
    private LinearLayout ll_forward;
    private LinearLayout ll_collect_expression;
    private ClipboardManager myClipboard;
    /**
     * Adapter position of the last long-pressed row. The popup's click listeners are built once
     * and read this field when clicked, so they always act on the most recent long press.
     */
    private int longPressedPosition;
    private String f_sex;
    private String img_head;
    /**
     * Either ChatType.CHAT_SINGLE or CHAT_DISCUSSION, read from the launch bundle with single as
     * the default. Most send, load and navigation paths branch on it.
     */
    private int chatType;
    private ChatPresenter mChatPresenter;
    /**
     * Created lazily the first time the matching broadcast arrives, then reused for later
     * broadcasts.
     */
    DialogFragmentWithSingleConfirm isNotYourFriend;
    DialogFragmentWithSingleConfirm isNotInDiscussion;

    /**
     * Values passed to showEmotionLayout. EMOTION shows fl_face and hides sv_more; MORE does the
     * reverse inside the same mEmotionLayout.
     */
    public static final int EMOTION = 4000;
    public static final int MORE = 4001;
    /**
     * Copy of the field text taken before each edit. onTextChanged puts it back when an insertion
     * holds characters that are not accepted.
     */
    private String inputAfterText;
    /**
     * Set just before the field text is restored, so the callbacks fired by that setText skip both
     * the snapshot and the check. The nested onTextChanged call then clears it again.
     */
    private boolean resetText;

    /**
     * Path of the photo file returned by MediaUtils.startCamera, read again in onActivityResult
     * for request codes 0 and 1.
     */
    private String theLarge;
    /**
     * File in the camera directory whose name is "thumb_" plus the name of theLarge. ImageUtils
     * writes the reduced image there, and that file is what gets sent.
     */
    private String theThumbnail;
    private File imgFile;
    /**
     * Separate database holding the DesktopRedBean unread counters, which updateMessageDb lowers
     * when the conversation is left.
     */
    private DbUtils desktop_red_DB;
    private MessageListBean messageListBean;
    /**
     * Set only in onServiceConnected. Every send path calls it directly, so sends assume the
     * service is already bound.
     */
    private Messenger mMessenger;
    private IGuessWordTreePresenter iGuessWordTreePresenter;
    private InviterEnterPKPresenterImp inviterEnterPKPresenterImp;
    private PanioMasterGameListPresenterImpl mGameListPresenter;
    /**
     * Created in initPresenter and used in initData to request the GIF packages, so initPresenter
     * has to run before initData.
     */
    ZipPresenterImp zipPresenterImp;

    @Bind(R.id.content_chat_demo)
    LinearLayout content_chat_demo;
    @Bind(R.id.btn_more)
    ImageView btn_more;
    /**
     * Created in initData and attached in initView. Its rows are kept in ascending createTime
     * order: loaded history is sorted by desc(), new messages are appended, and older pages are
     * inserted at index 0.
     */
    ChatAdapter chatAdapter;
    @Bind(R.id.sv_more)
    ScrollView sv_more;
    @Bind(R.id.fl_face)
    FrameLayout fl_face;
    @Bind(R.id.rl_selecet_pic)
    RelativeLayout rl_selecet_pic;
    @Bind(R.id.ib_face)
    ImageView ib_face;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.ib_send)
    TextView ib_send;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.viewpage_face)
    ViewPager viewpage_face;
    @Bind(R.id.recyclerView_chat)
    EasyRecyclerView recyclerView_chat;
    @Bind(R.id.et_content)
    ChatEditText et_content;
    @Bind(R.id.ib_inputmethod)
    ImageView ib_inputmethod;
    @Bind(R.id.rl_to_friend_setting)
    RelativeLayout rl_to_friend_setting;
    @Bind(R.id.image_to_friend_setting)
    ImageView image_to_friend_setting;
    @Bind(R.id.rl_emotion)
    RelativeLayout mEmotionLayout;
    @Bind(R.id.ll_input)
    LinearLayout ll_input;
    /**
     * Coordinates of the last touch-down on the chat list. y is compared with later move events to
     * detect a downward drag of at least MOVE_MIN pixels.
     */
    private int x;
    private int y;

    /**
     * Display settings handed to MNImageBrowser when a picture row is clicked, and imageEngine
     * loads the images through Glide.
     */
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private ImageEngine imageEngine = new GlideImageEngine();

    /**
     * Runs on the main thread. It is also passed to ChatService as replyTo, so list loads and
     * upload progress arrive here. In cases MSG_CALLBACK_LOAD_DONE and MSG_CALLBACK_LOAD_MORE_DONE, EmojiAsy is started and the beans
     * are added to the adapter straight away without waiting, so rows can bind before their
     * spannable text has been built.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            List<ChatBean> chatBeans;
            // msg.obj holds a List<ChatBean> for the load cases and a single ChatBean for the
            // progress case.
            switch (msg.what) {
                case LOAD_MORE_CHATLIST_DONE:
                    chatBeans = (List<ChatBean>) msg.obj;
                    // Replaces every row and then shows the first one.
                    chatAdapter.clear();
                    chatAdapter.addAll(chatBeans);
                    recyclerView_chat.getLayoutManager().scrollToPosition(0);
                    break;
                case ChatMSG.MSG_CALLBACK_LOAD_DONE://首次加载聊天记录，滚动到最底部
                    chatBeans = (List<ChatBean>) msg.obj;
                    new EmojiAsy(chatBeans).execute();
                    chatAdapter.addAll(chatBeans);
                    // Jumps to the newest row, since the list is sorted oldest first.
                    recyclerView_chat.getLayoutManager().scrollToPosition(chatAdapter.getCount() - 1);
                    break;
                case ChatMSG.MSG_LOAD_CHAT_LIST_FROM_SEARCH://从搜索进入的聊天记录
                    chatBeans = (List<ChatBean>) msg.obj;
                    chatAdapter.addAll(chatBeans);
                    recyclerView_chat.getLayoutManager().scrollToPosition(0);
                    break;
                case ChatMSG.MSG_CALLBACK_LOAD_MORE_DONE://下拉加载更多，插入到顶部
                    chatBeans = (List<ChatBean>) msg.obj;
                    new EmojiAsy(chatBeans).execute();
                    // Inserting N older rows at index 0 moves the previous first row to index N.
                    // Scrolling to N with offset 0 keeps that row at the top, so the view does not
                    // jump; for example, after 20 older rows load, the old first row is at index
                    // 20.
                    chatAdapter.addAll(0, chatBeans);
                    ((LinearLayoutManager) recyclerView_chat.getLayoutManager()).scrollToPositionWithOffset(chatBeans.size(), 0);
                    break;
                case ChatMSG.MSG_UPLOAD_IMAGE_PROGRESS://上传进度
                    // Progress can also arrive through chatReceiver and ChatProgressEvent, and all
                    // three routes go to dealProgress.
                    dealProgress((ChatBean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * On connect, sends MSG_BIND with a reply Messenger wrapping mHander, plus the launch bundle
     * extended with "chatBean" (the search hit, or null). The intent must carry the "bundle"
     * extra; initData reads the same extra.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the service binder so that messages reach the service's handler.
            mMessenger = new Messenger(service);
            Messenger replyMessenger = new Messenger(mHander);
            Message message = new Message();
            message.what = ChatMSG.MSG_BIND;
            // replyTo lets the service post load results and upload progress back into mHander.
            message.replyTo = replyMessenger;
            try {
                // The search hit is added to the same bundle object the intent carries. The key is
                // written with a null value when there is no hit, so the service always finds it.
                Bundle bundle = getIntent().getBundleExtra("bundle");
                if (chatBeanFromSearchActivity != null) {
                    bundle.putParcelable("chatBean", chatBeanFromSearchActivity);
                } else {
                    bundle.putParcelable("chatBean", null);
                }
                message.obj = bundle;
                // A RemoteException is only logged. The bind message is not retried, and later
                // sends still go through mMessenger.
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setFitsSystemWindows(false);
        // chatReceiver handles these three actions. Any other action reaching it falls to its
        // default branch.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_PROGRESS");
        filter.addAction("ACTION_CALLBACK_SEND_MESSAGE");
        filter.addAction("ACTION_NOT_FRIEND");
        // From API 33 a dynamically registered receiver needs an export flag, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Older versions use the plain
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatReceiver, filter);
        }
        // BIND_AUTO_CREATE creates ChatService if it is not running. onDestroy unbinds it,
        // unregisters the receiver and stops the service.
        bindService(new Intent(this, ChatService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Creates the bitmap cache used by dealExpression; it has to exist before any face token is
     * parsed.
     */
    public void initCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024); //说明一下Runtime.getRuntime().maxMemory()获取的是该应用程序被分配的最大内存。
        // The budget is one eighth of the maximum heap, counted in KB. For example, a 256 MB heap
        // gives 262144 KB, so the cache allows 32768 KB.
        int cacheSize = maxMemory / 8;
        bitmapMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Counts each entry in KB so it matches the KB budget. A 45×45 ARGB_8888 bitmap is
                // 8100 bytes and counts as 7.
                return value.getByteCount() / 1024; //getByteCount表示知道一个位图按照其配置在内存中所使用的内存量
            }
        };
    }

    /**
     * 添加一个bitmap到缓存中
     */
    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is never replaced, so the first bitmap stored under a key stays until
        // the LRU evicts it. Empty keys and null bitmaps are not stored.
        if (getBitmapFromMemCache(key) == null && !StringUtils.isEmpty(key) && bitmap != null) {
            bitmapMemoryCache.put(key, bitmap);
        }
    }

    /**
     * 从缓存中获取一张图片
     */
    public Bitmap getBitmapFromMemCache(String key) {
        return bitmapMemoryCache.get(key);
    }

    /**
     * Wraps the text in a SpannableString and puts an image over each bracketed token that names a
     * known face. isSmall chooses the smaller of the two image sizes.
     */
    private SpannableString parseImageText(String str, boolean isSmall) {

        SpannableString spannableString = new SpannableString(str);
        Pattern pattern = Pattern.compile(zhengze);

        dealExpression(spannableString, pattern, 0, isSmall);

        return spannableString;
    }

    private LruCache<String, Bitmap> bitmapMemoryCache;

    /**
     * Matches the shortest run of non-whitespace inside square brackets. In "hi[face_3]x" it
     * matches "[face_3]"; "[a b]" is not matched, because of the space.
     */
    public static String zhengze = "\\[(\\S+?)\\]";

    /*添加表情*/
    private void dealExpression(SpannableString spannableString, Pattern patten, int start, boolean isSmall) {
        // A token counts as a face if it is a file key in fileName2ZhMap, or a display name that
        // zh2FileNameMap turns into a file key. Other bracketed text stays plain.
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            String file = "";

            if (BaseApplication.fileName2ZhMap.get(key) != null) {//[0001]
                file = key;
            } else if (BaseApplication.zh2FileNameMap.get(key) != null) {//[微笑]
                file = BaseApplication.zh2FileNameMap.get(key); //[微笑] ->[0001]
            }

            if (StringUtils.isEmpty(file)) {
                continue;
            }

            Bitmap bitmap, smallBitmap;
            // Bitmaps are cached under the matched token, so a display-name token and its file
            // token get separate entries even when they decode the same resource.
            if (getBitmapFromMemCache(key) != null) {
                bitmap = getBitmapFromMemCache(key);
            } else {

                // The resource is found by name: the brackets are stripped from the file token and
                // the rest is looked up among this package's mipmap resources.
                int id = getResources().getIdentifier(file.replace("[", "").replace("]", ""), "mipmap", getPackageName());
                bitmap = BitmapFactory.decodeResource(getResources(), id);
                addBitmapToMemoryCache(key, bitmap);
            }

            //bitmap图片的宽高
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            if (getBitmapFromMemCache(key + "new") != null) {
                smallBitmap = getBitmapFromMemCache(key + "new");
            } else {
                if (!isSmall) {
                    // Normal size is a square of 15dp converted to pixels plus 30 pixels. At
                    // density 3 that is 45 + 30 = 75 pixels on each side.
                    int bmpSize = DisplayUtil.dp2px(this, ARROW_WIDTH) + 30;

                    // Width and height are scaled on their own to reach that square, so the aspect
                    // ratio is not kept.
                    float widthScale = bmpSize / (float) bitmapWidth;
                    float heightScale = bmpSize / (float) bitmapHeight;
                    Matrix matrix = new Matrix();
                    matrix.postScale(widthScale, heightScale);

                    smallBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
                } else {

                    // Small size is a plain 15dp square, for example 45 by 45 pixels at density 3.
                    smallBitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtil.dp2px(this, ARROW_WIDTH),
                            DisplayUtil.dp2px(this, ARROW_WIDTH), true);
                }

                addBitmapToMemoryCache(key + "new", smallBitmap); //[微笑] [0001]new weixiao0001new
            }

            // The span covers the whole token from its first to its last bracket, so the bracketed
            // text is drawn as the image. SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
            // out of the span.
            ImageSpan imageSpan = new ImageSpan(this, smallBitmap);
            int startIndex = matcher.start();
            int endIndex = startIndex + key.length();
            spannableString.setSpan(imageSpan, matcher.start(), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public void getZipCallBack(ZipResponse zipResponse) {
        if (zipResponse != null && zipResponse.data != null) {
            ZipBean zipBean = zipResponse.data;
            List<PackageBean> packageBeanList = zipBean.getPackageX();
            List<GifFaceBean> gifFaceBeanList = new ArrayList<GifFaceBean>();
            Map<String, Map<String, String>> filepaths = zipBean.getFile_path();
            Map<String, Map<String, String>> filenames = zipBean.getFile_name();

            for (PackageBean packageBean : packageBeanList) {
                try {
                    // The local row, keyed by package name, keeps its downType. Fetching the list
                    // again therefore does not reset what has already been downloaded.
                    PackageBean localPackage = imDB.findById(PackageBean.class, packageBean.getName());
                    if (localPackage != null) {
                        packageBean.setDownType(localPackage.getDownType());
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                String type = packageBean.getTag();
                // Both maps are keyed by the package tag, so every package's tag has to be present
                // in file_path and file_name.
                Map<String, String> filepathMap = filepaths.get(type);
                Map<String, String> filenameMap = filenames.get(type);
                Set<Map.Entry<String, String>> entries = filepathMap.entrySet();

                for (Map.Entry<String, String> entry : entries) {
                    String gifName = entry.getKey();
                    GifFaceBean mGifFaceBean = new GifFaceBean();
                    mGifFaceBean.setName(gifName);
                    mGifFaceBean.setUrl(entry.getValue());
                    mGifFaceBean.setType(type);
                    // The face index is the part of the file key after the tag and one separator
                    // character, and it must be numeric. For tag "abc" and key "abc_12", the
                    // substring from index 4 is "12", giving 12.
                    mGifFaceBean.setFaceIndex(Integer.parseInt(gifName.substring(type.length() + 1, gifName.length())));
                    mGifFaceBean.setFileName(filenameMap.get(gifName));
                    gifFaceBeanList.add(mGifFaceBean);
                }
            }

            // Packages are appended after the two fixed tabs before the strip is redrawn, so the
            // new tabs appear with their local-GIF marks worked out.
            mPackageBeanList.addAll(packageBeanList);
            setImageFaceTabBg();
            try {
                imDB.saveOrUpdateAll(packageBeanList);
                imDB.saveOrUpdateAll(gifFaceBeanList);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Fragments are appended in the same order as mPackageBeanList. Pager page i and tab i
            // therefore stay the same package, and currentPosition indexes both.
            for (PackageBean packageBean : packageBeanList) {
                faceFragmentList.add(new GifFaceFragment(packageBean.getTag(), packageBean));
            }
            mFaceViewPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getZipError() {

    }

    @Override
    public void postCollectExpressionCallBack(PostCollectionExpressionResponse postCollectionExpressionResponse) {
        // The success toast is shown before the response is checked. The first returned id, if
        // any, is posted on the bus as a CollectExpressionEvent.
        hideProgress();
        showToast("收藏成功");
        if (postCollectionExpressionResponse != null && postCollectionExpressionResponse.data != null
                && postCollectionExpressionResponse.data.getIds() != null && postCollectionExpressionResponse.data.getIds().size() > 0) {
            CollectExpressionEvent collectExpressionEvent = new CollectExpressionEvent(postCollectionExpressionResponse.data.getIds().get(0));
            sendEvent(collectExpressionEvent);
        }
    }

    @Override
    public void postCollectExpressionError() {
        hideProgress();
        showToast("网络异常");
    }

    private PostCollectExpressPresenterImp mPostCollectExpressPresenterImp;

    @Override
    public void postCollectExpressionAdded() {
        hideProgress();
        showToast("已经收藏过该表情");
    }

    GifAdapter mGifAdapter;
    FaceViewPagerAdapter mFaceViewPagerAdapter;
    List<BaseFragment> faceFragmentList = new ArrayList<BaseFragment>();
    List<PackageBean> mPackageBeanList = new ArrayList<PackageBean>();
    /**
     * Selected page of viewpage_face. It also indexes mPackageBeanList in setImageFaceTabBg, so it
     * has to stay below that list's size.
     */
    int currentPosition = 0;

    @Override
    public void inviterEnterPKCallback(InviterEnterPKResponse inviterEnterPKResponse) {
        hideProgress();
        if (inviterEnterPKResponse.code == 0) {
            // The questions are keyed by room id and wrapped in a LoadPracticesResponse.Data, so
            // they can be passed as one parcelable.
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
            if (inviterEnterPKResponse.data.room_id == 0) {
                toActivity(PKMasterActivity.class);
                return;
            }
            if (inviterEnterPKResponse.data.question_list != null
                    && inviterEnterPKResponse.data.question_list.size() > 0) {
                CommonUtils.getCountByUmeng(this, UMengType.GOTO_PK_MASTER);
                Bundle bundle = new Bundle();
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();

                questions.put(inviterEnterPKResponse.data.room_id, inviterEnterPKResponse.data.question_list);
                data.questions = questions;
                bundle.putInt("room_id", inviterEnterPKResponse.data.room_id);
                bundle.putInt("type", 2);
                bundle.putString("friend_name", fname);
                bundle.putParcelable("questions", data);

                toActivity(PKMasterActivity.class);
                toActivity(PKMasterWaitingActivity.class, bundle);
            }
        } else {
            showErrorToast(inviterEnterPKResponse.msg);
        }
    }

    @Override
    public void inviterEnterPKError() {
        hideProgress();
        showToast("网络异常");
    }

    /**
     * Decodes a GIF at most once per file name into the shared BitmapMemoCache. Files with the
     * same name in different folders share one entry.
     */
    private void saveGifDrawableCache(ChatBean mChatBean, File file) throws IOException {
        String gifName = file.getName();
        if (!BitmapMemoCache.getInstance().giflist.containsKey(gifName)) {
            //存到内存中
            GifDrawable gifDrawable = new GifDrawable(file);
            BitmapMemoCache.getInstance().setGifDrawable(gifName, gifDrawable);
        }
    }

    /**
     * Background pass that turns each bean's content into display text and stores a face-rendered
     * spannable on the bean. Text parts are kept, faces become "[face_N]" tokens, and picture
     * parts add no text, though GIF files are decoded into the cache. Nothing is returned and
     * there is no onPostExecute, so the results exist only on the beans.
     */
    class EmojiAsy extends AsyncTask<String, String, String> {
        List<ChatBean> all_chatBeens;

        public EmojiAsy(List<ChatBean> all_chatBeens) {
            this.all_chatBeens = all_chatBeens;
        }

        @Override
        protected String doInBackground(String... params) {
            for (ChatBean mChatBean : all_chatBeens) {
                List<BaseData> datas;
                // A bean with null content is treated as one empty text part, so it still gets a
                // blank spannable.
                if (mChatBean.content == null) {

                    datas = new ArrayList<BaseData>();
                    SimpleData simpleData = new SimpleData();
                    datas.add(simpleData);
                } else {
                    datas = MessageUtil.parseMessage(mChatBean.content).datas; //内容
                }
                StringBuilder sb = new StringBuilder();
                for (BaseData mBaseData : datas) {
                    String content = "";
                    switch (mBaseData.type) {
                        case MsgData.SIMPLE_DATA:
                            SimpleData sData = (SimpleData) mBaseData;
                            content = StringUtils.isEmpty(sData.content) ? "" : ((SimpleData) mBaseData).content;
                            break;
                        case MsgData.PICTURE_DATA:
                            PictureData pictureData = (PictureData) mBaseData;
                            // A picture part counts as a GIF when either the remote path or the
                            // local imagePath ends in .gif or .GIF.
                            if (pictureData.filepath.endsWith(".gif") || pictureData.filepath.endsWith(".GIF")
                                    || (!StringUtils.isEmpty(mChatBean.imagePath) && (mChatBean.imagePath.endsWith(".gif") || mChatBean.imagePath.endsWith(".GIF")))) {
                                //本地拍下的图片 imagePath:""
                                try {
                                    // The local imagePath is preferred. Otherwise the file name is
                                    // taken from the URL and looked up first in G.STORAGEPATH,
                                    // then in G.APP_Gif, and a GIF found in neither is skipped.
                                    if (!StringUtils.isEmpty(mChatBean.imagePath)) {
                                        File file = new File(mChatBean.imagePath);
                                        if (file.exists()) {
                                            saveGifDrawableCache(mChatBean, file);
                                        }
                                    } else if (!StringUtils.isEmpty(((PictureData) mBaseData).filepath)) {
                                        String fileName = CommonUtils.getHttpFileName(((PictureData) mBaseData).filepath);
                                        File gifFile = new File(G.STORAGEPATH + fileName);
                                        File file = new File(G.APP_Gif + fileName);
                                        if (gifFile.exists()) {
                                            saveGifDrawableCache(mChatBean, gifFile);
                                        } else if (file.exists()) {
                                            saveGifDrawableCache(mChatBean, file);
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case MsgData.FACE_DATA:
                            FaceData faceData = (FaceData) mBaseData;
                            // Faces are written as "[face_N]" tokens, which parseImageText then
                            // replaces by images through fileName2ZhMap.
                            content = "[face_" + faceData.sysfaceindex + "]";
                            break;
                    }
                    sb.append(content);
                }
                // false selects the larger face size used inside chat bubbles.
                mChatBean.setSpannableString(parseImageText(sb.toString(), false));
            }
            return null;
        }
    }

    @Subscribe
    public void sendGifFromFaceKeyBoard(SendGifFaceEvent sendGifFaceEvent) {
        GifFaceBean mGifFaceBean = sendGifFaceEvent.mGifFaceBean;
        MsgData data = new MsgData();
        data.datas.add(new PictureData(mGifFaceBean.getUrl(), 150, 150, 500 * 3));
        final ChatBean mChatBean = new ChatBean();
        mChatBean.content = getContent(data);
        mChatBean.uid = Integer.valueOf(mLoginInfo.uid);
        mChatBean.timeLog = System.currentTimeMillis();
        mChatBean.createTime = System.currentTimeMillis();
        mChatBean.message_send_status = MessageSendStatus.SENDING;
        mChatBean.sex = mLoginInfo.sex;
        mChatBean.content_type = 1;
        mChatBean.imagePath = mGifFaceBean.getFilePath();
        // A GIF uses its own file as thumbnail. Anything else gets a new timestamped jpeg path
        // under G.IMAGETHUMBNAIL.
        mChatBean.image_thumbnail = mChatBean.imagePath.endsWith("gif") || mChatBean.imagePath.endsWith("GIF") ? mChatBean.imagePath : G.IMAGETHUMBNAIL + "thumb_" + System.currentTimeMillis() + ".jpeg";
        mChatBean.image_height = 150;
        mChatBean.image_width = 150;
        mChatBean.image_size = 500 * 3;
        //config bean  ChatBean
        mChatBean.headerUrl = mLoginInfo.head_img;
        // The message id is own uid, target id and timeLog joined by "_". For example, uid "10",
        // discussion 7 and timeLog 1234 give "10_7_1234". In discussions fromId is the sender,
        // that is this user; in single chats it is the friend.
        if (chatType == ChatType.CHAT_DISCUSSION) {
            mChatBean.disId = discussionBean.dis_id;
            mChatBean.is_dis = true;
            mChatBean.mark_name = discussionBean.dis_name; //标题
            mChatBean.id = mLoginInfo.uid + "_" + mChatBean.disId + "_" + mChatBean.timeLog;
            mChatBean.fromId = mChatBean.uid;
        } else if (chatType == ChatType.CHAT_SINGLE) {
            mChatBean.friend_name = fname;
            mChatBean.mark_name = mark_name;
            mChatBean.id = mLoginInfo.uid + "_" + fId + "_" + mChatBean.timeLog;
            mChatBean.fromId = fId;
        }
        try {
            // The send is inside the same try as the database write, so a DbException from
            // saveOrUpdate also skips the send after the row has been added.
            chatAdapter.add(mChatBean);
            // mapper2Message turns the bean into the conversation-list row, so the list screen
            // shows this message before the service answers.
            imDB.saveOrUpdate(mapper2Message(mChatBean));//保存草稿
            sendEvent(new MessageCallbackEvent(mChatBean));
            recyclerView_chat.smoothToPosition(chatAdapter.getCount());
            Message message = new Message();
            message.what = ChatMSG.MSG_SEND_MESSAGE;
            message.obj = mChatBean;// 给对象赋值
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void sendGifFromCollectionFaceKeyBoard(SendCollectionFaceEvent sendCollectionFaceEvent) {
        CollectExpressionBean.IdsBean collectExpression = sendCollectionFaceEvent.collectBean;
        MsgData data = new MsgData();
        data.datas.add(new PictureData(collectExpression.getUrl(), collectExpression.getH(), collectExpression.getW(), collectExpression.getSize()));
        final ChatBean mChatBean = new ChatBean();
        mChatBean.content = getContent(data);
        mChatBean.uid = Integer.valueOf(mLoginInfo.uid);
        mChatBean.timeLog = System.currentTimeMillis();
        mChatBean.createTime = System.currentTimeMillis();
        mChatBean.message_send_status = MessageSendStatus.SENDING;
        mChatBean.sex = mLoginInfo.sex;
        mChatBean.content_type = 1;
        mChatBean.imagePath = G.STORAGEPATH + CommonUtils.getHttpFileName(collectExpression.getUrl());
        // Only GIFs keep a local imagePath. Other collected images get an empty path and a new
        // timestamped thumbnail path.
        if (!mChatBean.imagePath.endsWith("gif") && !mChatBean.imagePath.endsWith("GIF")) {
            mChatBean.imagePath = "";
            mChatBean.image_thumbnail = G.IMAGETHUMBNAIL + "thumb_" + System.currentTimeMillis() + ".jpeg";
        } else {
            mChatBean.image_thumbnail = mChatBean.imagePath;
        }
        mChatBean.image_height = collectExpression.getH();
        mChatBean.image_width = collectExpression.getW();
        mChatBean.image_size = collectExpression.getSize();
        //config bean  ChatBean
        mChatBean.headerUrl = mLoginInfo.head_img;
        if (chatType == ChatType.CHAT_DISCUSSION) {
            mChatBean.disId = discussionBean.dis_id;
            mChatBean.is_dis = true;
            mChatBean.mark_name = discussionBean.dis_name; //标题
            mChatBean.id = mLoginInfo.uid + "_" + mChatBean.disId + "_" + mChatBean.timeLog;
            mChatBean.fromId = mChatBean.uid;
        } else if (chatType == ChatType.CHAT_SINGLE) {
            mChatBean.friend_name = fname;
            mChatBean.mark_name = mark_name;
            mChatBean.id = mLoginInfo.uid + "_" + fId + "_" + mChatBean.timeLog;
            mChatBean.fromId = fId;
        }
        try {
            chatAdapter.add(mChatBean);
            imDB.saveOrUpdate(mapper2Message(mChatBean));//保存草稿
            sendEvent(new MessageCallbackEvent(mChatBean));
            recyclerView_chat.smoothToPosition(chatAdapter.getCount());
            Message message = new Message();
            message.what = ChatMSG.MSG_SEND_MESSAGE;
            message.obj = mChatBean;// 给对象赋值
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the content view of every visible chat row while the list is being dragged. Holders
     * that are not ChatViewHolder, or not found, are skipped.
     */
    private void stopGif() {
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = layout.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItemPosition = layout.findLastVisibleItemPosition();
        for (int i = firstItemPosition; i <= lastItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof ChatViewHolder) {
                ChatViewHolder chatViewHolder = (ChatViewHolder) viewHolder;
                if (chatViewHolder != null) {
                    chatViewHolder.tv_chatcontent.stop();
                }
            }
        }
    }

    /**
     * For every visible row it restarts the content view and chooses between GIF and static image
     * views for each picture part. A GIF is decoded from disk on each call, using the same file
     * search as EmojiAsy, rather than taken from BitmapMemoCache.
     */
    private void startGif() {
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = layout.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItemPosition = layout.findLastVisibleItemPosition();
        for (int i = firstItemPosition; i <= lastItemPosition; i++) {
            RecyclerView.ViewHolder viewHolder = recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof ChatViewHolder) {
                ChatViewHolder chatViewHolder = (ChatViewHolder) viewHolder;
                if (chatViewHolder != null) {
                    chatViewHolder.tv_chatcontent.start();
                    // The holder and the bean are looked up by the same adapter position i, so
                    // both belong to one row.
                    ChatBean mChatBean = chatAdapter.getItem(i);
                    List<BaseData> datas;
                    if (mChatBean.content == null) {

                        datas = new ArrayList<BaseData>();
                        SimpleData simpleData = new SimpleData();
                        datas.add(simpleData);
                    } else {
                        datas = MessageUtil.parseMessage(mChatBean.content).datas; //内容
                    }
                    for (BaseData mBaseData : datas) {

                        switch (mBaseData.type) {
                            case MsgData.SIMPLE_DATA:
                                break;
                            case MsgData.PICTURE_DATA:
                                PictureData pictureData = (PictureData) mBaseData;
                                if (pictureData.filepath.endsWith(".gif") || pictureData.filepath.endsWith(".GIF")
                                        || (!StringUtils.isEmpty(mChatBean.imagePath) && (mChatBean.imagePath.endsWith(".gif") || mChatBean.imagePath.endsWith(".GIF")))) {
                                    chatViewHolder.iv_chat_item.setVisibility(View.GONE);
                                    chatViewHolder.iv_chat_item_overlay.setVisibility(View.GONE);


                                    chatViewHolder.gif_imageview.setVisibility(View.GONE);

                                    // The placeholder stays visible until showGif finds a file. If
                                    // no local file exists, the row keeps showing it.
                                    chatViewHolder.gif_def.setVisibility(View.VISIBLE);

                                    try {
                                        if (!StringUtils.isEmpty(mChatBean.imagePath)) {//本地拍下的图片 imagePath:""
                                            File file = new File(mChatBean.imagePath);

                                            if (file.exists()) {
                                                showGif(chatViewHolder, file);
                                            }
                                        } else if (!StringUtils.isEmpty(((PictureData) mBaseData).filepath)) {
                                            String fileName = CommonUtils.getHttpFileName(((PictureData) mBaseData).filepath);
                                            File gifFile = new File(G.STORAGEPATH + fileName);
                                            File file = new File(G.APP_Gif + fileName);
                                            if (gifFile.exists()) {
                                                showGif(chatViewHolder, gifFile);
                                            } else if (file.exists()) {
                                                showGif(chatViewHolder, file);
                                            }
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }


                                } else {
                                    // Non-GIF pictures get their static image and overlay back, in
                                    // case a recycled holder was last used for a GIF.
                                    chatViewHolder.gif_imageview.setVisibility(View.GONE);
                                    chatViewHolder.gif_def.setVisibility(View.GONE);
                                    chatViewHolder.iv_chat_item.setVisibility(View.VISIBLE);
                                    chatViewHolder.iv_chat_item_overlay.setVisibility(View.VISIBLE);
                                }
                                break;
                            case MsgData.FACE_DATA:
                                break;
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void showGif(ChatViewHolder chatViewHolder, File file) throws IOException {
        chatViewHolder.gif_imageview.setVisibility(View.VISIBLE);
        chatViewHolder.gif_def.setVisibility(View.GONE);
        final GifDrawable gifFromFile = new GifDrawable(file);
        chatViewHolder.gif_imageview.setBackground(gifFromFile);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Restarts GIF playback 500 ms after the window gets focus back, for example after a
        // dialog or another screen closes.
        if (hasFocus) {
            Log.d("hasFocus", "显示");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startGif();
                }
            }, 500L);
        } else {
            Log.d("hasFocus", "隐藏");
        }
    }

    /**
     * Baseline used by resetSendMsgRl. It stays 0 until a negative visible-frame difference is
     * read.
     */
    int lastHeigh = 0;
    /**
     * Main-thread handler used to post delayed runnables (GIF restarts and game screen launches);
     * its handleMessage adds nothing to the default.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void onBackPressed() {
        // super runs first. The conversation row is then updated from the field and history, and
        // MessageRedEvent is posted so list screens refresh their unread marks.
        super.onBackPressed();
        updateMessageDb();
        BusProvider.getBusInstance().post(new MessageRedEvent());
    }

    @Override
    protected void initEvent() {
        mToolbar.setOnBackNavigationIconClickListener(new MyToolBar.OnBackNavigationIconClickListener() {
            @Override
            public void onBackNavigationIconClick() {
                onBackPressed();
            }
        });
        // Selecting a page moves the check mark to the tab with the same index.
        viewpage_face.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                setImageFaceTabBg();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a tab opens the pager page with the same index, since tabs and pages share one
        // order.
        mGifAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewpage_face.setCurrentItem(position);
                currentPosition = position;
                setImageFaceTabBg();
            }
        });
        // Treats growth of the root view's bottom by more than keyHeight as the keyboard closing,
        // and then restarts GIFs after 500 ms. keyHeight keeps its declared 0 in this class, so
        // any growth counts.
        activityRootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
                    Log.d("onLayoutChange", "监听到软键盘弹起");
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
                    Log.d("onLayoutChange", "监听到软件盘关闭");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startGif();
                        }
                    }, 500L);
                }
            }
        });

        // Dragging pauses the GIFs and going idle restarts them; the settling state only logs.
        recyclerView_chat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Log.d("OnScrollListener", "停止...");
                        startGif();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Log.d("OnScrollListener", "正在滑动...");
                        stopGif();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Log.d("OnScrollListener", "开始滚动...");
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Touch-down on the list closes the panel and keyboard and records the point. A move that
        // ends at least MOVE_MIN pixels below the down point hides the keyboard and the panel
        // again. Every path returns false, so the list still scrolls.
        recyclerView_chat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        hideEmotionLayout(false);
                        hideSoftInput();
                        x = (int) event.getX();
                        y = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE://滑动
                        //上下滑动
                        int moveY = (int) event.getY();
                        if ((moveY - y) >= MOVE_MIN) {
                            hideSoftInput();
                            if (mEmotionLayout.isShown()) {
                                hideEmotionLayout(false);
                                return false;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:

                        break;
                }
                return false;
            }
        });
        ib_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String record = et_content.getText().toString();
                // Text of 500 characters or more is refused with a toast; 499 characters pass.
                if (!StringUtils.isEmpty(record) && record.length() >= 500) {
                    showToast("发送文本过长");
                    return;
                }

                // Text made only of whitespace is dropped without any message.
                if (record.replaceAll("\\s", "").equals("")) {
                    return;
                }
                MsgData data = new MsgData();
                // parseEtContentStr splits the typed text into message parts, and getContent then
                // serializes them into the content string.
                data.datas = MessageUtil.parseEtContentStr(record);
                final ChatBean mChatBean = new ChatBean();
                mChatBean.content = getContent(data);
                mChatBean.uid = Integer.valueOf(mLoginInfo.uid);
                mChatBean.timeLog = System.currentTimeMillis();
                mChatBean.createTime = System.currentTimeMillis();
                mChatBean.message_send_status = MessageSendStatus.SENDING;
                //config bean  ChatBean
                mChatBean.headerUrl = mLoginInfo.head_img;
                mChatBean.sex = mLoginInfo.sex;
                if (chatType == ChatType.CHAT_DISCUSSION) {
                    mChatBean.disId = discussionBean.dis_id;
                    mChatBean.is_dis = true;
                    mChatBean.mark_name = discussionBean.dis_name; //标题
                    // Unlike the GIF and image paths, the text path also sets disMarkName to the
                    // discussion name.
                    mChatBean.disMarkName = discussionBean.dis_name;
                    mChatBean.id = mLoginInfo.uid + "_" + mChatBean.disId + "_" + mChatBean.timeLog;
                    mChatBean.fromId = mChatBean.uid;
                } else if (chatType == ChatType.CHAT_SINGLE) {
                    mChatBean.friend_name = fname;
                    mChatBean.mark_name = mark_name;
                    mChatBean.id = mLoginInfo.uid + "_" + fId + "_" + mChatBean.timeLog;
                    mChatBean.fromId = fId;
                }
                // This path writes no conversation-list row and posts no MessageCallbackEvent;
                // only the adapter and the service get the bean.
                chatAdapter.add(mChatBean);
                // Clearing the field triggers afterTextChanged, which swaps the send button back
                // to the more button.
                et_content.setText("");
                recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                Message message = new Message();
                message.what = ChatMSG.MSG_SEND_MESSAGE;
                message.obj = mChatBean;// 给对象赋值
                try {
                    mMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        });
        btn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The face icon is reset because the panel is about to show the MORE page instead
                // of faces.
                ib_face.setImageResource(R.drawable.selector_chat_face);
                if (isSoftInputShown()) {//同样，是否显示软件键盘
                    lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                    showEmotionLayout(MORE);//显示表情布局
                    unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                } else {
                    showEmotionLayout(MORE);//两者都没显示，直接显示表情布局

                }
            }
        });

        // Tapping the field while the panel is open swaps the panel for the keyboard, and locks
        // the list height only when the saved inputMethodIsShowed flag is set. Any other touch
        // scrolls to the newest message 200 ms later. Returning false leaves focus and cursor
        // placement to the EditText.
        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    ib_face.setImageResource(R.drawable.selector_chat_face);
                    if (!inputMethodIsShowed) {
                        hideEmotionLayout(true);
                    } else {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideEmotionLayout(true);//隐藏表情布局，显示软件盘
                        //软件盘显示后，释放内容高度
                        et_content.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200L);
                    }
                } else {
                    et_content.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom();
                        }
                    }, 200L);
                }

                return false;
            }
        });

        // Toggles between the face panel and the keyboard. The icon always shows what the next tap
        // will open: the keyboard icon while faces are shown, the face icon otherwise.
        ib_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fl_face.isShown()) {
                    ib_face.setImageResource(R.drawable.selector_chat_inputmethod);
                    if (isSoftInputShown()) {//同样，是否显示软件键盘
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        showEmotionLayout(EMOTION);//显示表情布局
                        unlockContentHeightDelayed();//软件盘显示后，释放内容高度
                    } else {
                        showEmotionLayout(EMOTION);//两者都没显示，直接显示表情布局

                    }
                } else {
                    ib_face.setImageResource(R.drawable.selector_chat_face);
                    if (!inputMethodIsShowed) {
                        hideEmotionLayout(true);//隐藏表情布局，显示软件盘
                    } else {
                        lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                        hideEmotionLayout(true);//隐藏表情布局，显示软件盘
                        //软件盘显示后，释放内容高度
                        et_content.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unlockContentHeightDelayed();
                            }
                        }, 200L);
                    }
                }
            }
        });
        // The activity itself is the TextWatcher, so the three callbacks below run on every edit.
        et_content.addTextChangedListener(this);
    }

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    /**
     * Root content view from initData, watched for layout changes in initEvent.
     */
    private View activityRootView;
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_PROGRESS":
                    // Upload progress for one bean, handled the same way as the mHander progress
                    // case.
                    ChatBean mChatBean1 = intent.getParcelableExtra("BC_PROGRESS");
                    dealProgress(mChatBean1);
                    break;
                case "ACTION_CALLBACK_SEND_MESSAGE":
                    //get value
                    ChatBean mChatBean2 = intent.getParcelableExtra("BC_CALLBACK_SEND_MESSAGE");
                    // Final send result; it updates the matching row's status and icons.
                    dealMessageCallback(mChatBean2);
                    break;
                case "ACTION_NOT_FRIEND":
                    //收是否好友回执
                    ChatBean mChatBean3 = intent.getParcelableExtra("BC_NOT_FRIEND");
                    // A not-friend receipt also ends a send, so the row's status is updated before
                    // the dialog is shown.
                    dealMessageCallback(mChatBean3);

                    if (mChatBean3.is_dis) {
                        if (isNotInDiscussion == null) {
                            isNotInDiscussion = DialogFragmentWithSingleConfirm.newInstance("你已被移出群组，不能发送对话消息");
                            isNotInDiscussion.setOnSingleConfirmClickListener(ChatDemoActivity.this);
                            // The dialog cannot be cancelled, so it closes only through the
                            // confirm button handled in onConfirmClick.
                            isNotInDiscussion.setCancelable(false);
                        }
                        DialogHelp.showSpecifiedFragmentDialog(isNotInDiscussion, fragmentManager, mNotInDiscussion);
                    } else {
                        if (isNotYourFriend == null) {
                            isNotYourFriend = DialogFragmentWithSingleConfirm.newInstance("对方已经不是你的好友，需要添加对方为好友，才能给对方发送对话消息");
                            isNotYourFriend.setOnSingleConfirmClickListener(ChatDemoActivity.this);
                            isNotYourFriend.setCancelable(false);
                        }
                        try {
                            // The local friend row, keyed by uid_fromId, is removed. Later lookups
                            // in toFriendSetting and mapper2Message then no longer find the
                            // friend.
                            FriendsBean mFriendsBean = imDB.findById(FriendsBean.class, mChatBean3.uid + "_" + mChatBean3.fromId);
                            if (mFriendsBean != null) {
                                imDB.deleteById(FriendsBean.class, mChatBean3.uid + "_" + mChatBean3.fromId);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        DialogHelp.showSpecifiedFragmentDialog(isNotYourFriend, fragmentManager, mNotFriend);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Copies status, progress and upload flag from the callback bean onto the adapter's own bean,
     * so later binds show the new state. A bean that getPosition cannot find, index -1, is
     * ignored. If the row is on screen its views are changed directly, without notifying the
     * adapter.
     */
    private void dealMessageCallback(ChatBean mChatBean) {
        MyLogUtil.d(TAG, "dealMessageCallback: \n" + mChatBean.id + ": " + mChatBean.message_send_status);
        int index = chatAdapter.getPosition(mChatBean);
        if (index >= 0) {
            ChatBean mChatBean1 = chatAdapter.getItem(index);
            mChatBean1.message_send_status = mChatBean.message_send_status;
            mChatBean1.progress = mChatBean.progress;
            mChatBean1.isUploaded = mChatBean.isUploaded;

            ChatViewHolder mChatViewHolder = (ChatViewHolder) recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(index);
            if (mChatViewHolder != null) {
                //update ui  , close ui
                mChatViewHolder.getPb_chat_item_send_status().setVisibility(View.GONE);
                mChatViewHolder.getIv_chat_item_overlay().setVisibility(View.GONE);
                mChatViewHolder.getTv_progress().setVisibility(View.GONE);
                // Only SEND_FAILED shows the failure icon; every other status hides it.
                if (mChatBean1.message_send_status == MessageSendStatus.SEND_FAILED) {
                    mChatViewHolder.getSd_send_fail().setVisibility(View.VISIBLE);
                } else {
                    mChatViewHolder.getSd_send_fail().setVisibility(View.GONE);
                }
            }
        }
    }

    private void showEmotionLayout(int type) {
        // The panel takes the current keyboard height, else the last saved height, else 250dp.
        // With the keyboard closed and nothing saved, at density 3 that is 750 pixels. Matching
        // the keyboard keeps the list the same height when the two are swapped.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            softInputHeight = sp.getInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, DisplayUtil.dp2px(this, 250));
        }
        // The keyboard is hidden only after its height has been read, because
        // getSupportSoftInputHeight measures the keyboard as it is on screen.
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);

        switch (type) {
            case EMOTION:
                sv_more.setVisibility(View.GONE);
                fl_face.setVisibility(View.VISIBLE);
                break;
            case MORE:
                fl_face.setVisibility(View.GONE);
                sv_more.setVisibility(View.VISIBLE);
                break;
        }

        scrollToBottom();
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // Does nothing when the panel is not shown, so the keyboard opens only when this call
        // actually closed the panel.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    /**
     * Pins the chat list to its current pixel height with weight 0, so the list does not resize
     * while the keyboard and panel swap. unlockContentHeightDelayed sets the weight back to 1
     * after 200 ms.
     */
    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView_chat.getLayoutParams();
        params.height = recyclerView_chat.getHeight();//暂时写死高度即可
        params.weight = 0.0F;
    }

    private void unlockContentHeightDelayed() {
        et_content.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) recyclerView_chat.getLayoutParams()).weight = 1.0F;
            }
        }, 200L);
    }

    /**
     * 显示输入法键盘
     */
    private void showSoftInput() {
        // Focus is requested first, and showSoftInput is posted so it runs after the focus change.
        // The persisted flag then records that the keyboard has been shown at least once.
        et_content.requestFocus();
        et_content.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_content, 0);
                inputMethodIsShowed = true;
                sp.edit().putBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, true).apply();//软键盘显示一次记住高度和记住是否吊起输入法
                scrollToBottom();
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
    }

    /**
     * 软件盘底部菜单ui是否显示
     *
     * @return
     */
    private boolean isSoftInputShown() {
        // Any nonzero reading counts as shown, negative values included.
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * Keys inside the preferences file. The file itself is opened under the same name as the
     * height key, in initData.
     */
    private static final String SHARE_PREFERENCE_SOFT_INPUT_HEIGHT = "soft_input_height";
    private static final String SHARE_PREFERENCE_SOFT_INPUT_SHOW = "soft_input_show";
    private boolean inputMethodIsShowed;

    private InputMethodManager inputMethodManager;
    private SharedPreferences sp;

    /**
     * 获取软件盘的高度
     *
     * @return
     */
    private int getSupportSoftInputHeight() {
        // The keyboard height is the root view height minus the bottom of the visible frame, minus
        // the navigation bar on API 20 and up. For example, root 2160, visible bottom 1260 and bar
        // 120 give 780. Each positive result is saved as the last known height, so even a check
        // from isSoftInputShown updates it.
        Rect r = new Rect();
        /**
         * decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
         * 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
         */
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //获取屏幕的高度
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        //计算内容布局底部的位置
        int statusHeight = r.bottom;

        //屏幕高度与底部区域高度Gird位置高度差
        int softInputHeight = screenHeight - statusHeight;
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            softInputHeight = softInputHeight - getSoftButtonsBarHeight();
        }
        if (softInputHeight < 0) {
            Log.w("TAG", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        if (softInputHeight > 0) {
            sp.edit().putInt(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return softInputHeight;
    }

    /**
     * 底部虚拟按键栏的高度
     *
     * @return
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // The bar height is the real display height minus the usable height, or 0. For example,
        // real 2280 and usable 2160 give 120. getRealMetrics needs API 17, and the only caller
        // uses it on API 20 and up.
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    private void scrollToBottom() {
        // The target is getCount(), one past the last index, so the scroll reaches the newest row.
        recyclerView_chat.getLayoutManager().smoothScrollToPosition(recyclerView_chat.getmRecycler(), null, chatAdapter.getCount());
    }

    private String getContent(MsgData data) {//生成多条消息内容 content
        return MessageUtil.generateMessageContent(data);
    }

    /**
     * Minimum downward drag, in pixels, that hides the keyboard and panel.
     */
    private static final int MOVE_MIN = 50;

    /**
     * Runs on the calling thread and hands the sorted list to mHander under MSG_CALLBACK_LOAD_DONE rather than
     * touching the adapter. During initData this defers the adapter update until the adapter has
     * been created.
     */
    private void loadChatList(int fId, boolean isDiscussion) {
        Message message = new Message();

        // Discussions are queried by the argument, single chats by the field this.fId, so the
        // argument only matters for discussions.
        List<ChatBean> chatBeans = isDiscussion ? mChatPresenter.loadDiscussionChatList(mLoginInfo, fId) : mChatPresenter.loadFriendChatList(mLoginInfo, this.fId);

        message.what = ChatMSG.MSG_CALLBACK_LOAD_DONE;
        message.obj = desc(chatBeans);
        mHander.sendMessage(message);
    }

    /**
     * Same deferral as the other loadChatList. Results from a search hit are posted under MSG_LOAD_CHAT_LIST_FROM_SEARCH,
     * which keeps the view at the top instead of scrolling to the newest message.
     */
    private void loadChatList(ChatBean tempBean, boolean isDiscussion) {
        List<ChatBean> chatBeans;
        try {
            // On a DbException nothing is posted and the list stays empty.
            chatBeans = isDiscussion ? mChatPresenter.loadDisChatListFromSearch(mLoginInfo, tempBean) : mChatPresenter.loadChatListFromSearch(mLoginInfo, tempBean, fId);
            Message message = mHander.obtainMessage(ChatMSG.MSG_LOAD_CHAT_LIST_FROM_SEARCH);
            message.obj = desc(chatBeans);
            mHander.sendMessage(message);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The search hit passed under ChatBean's simple class name. When it is non-null, history loads
     * around the hit instead of from the newest message, and the same hit is forwarded to the
     * service in MSG_BIND.
     */
    private ChatBean chatBeanFromSearchActivity;
    private String fname;
    private String mark_name;
    /**
     * Set only for discussions, from the bundle or from the database, and null in single chats.
     * updateMessageDb uses that null to tell the two kinds apart.
     */
    private DiscussionBean discussionBean;

    @Override
    protected void initData() {
        super.initData();
        isNeedHide = false;

        // The cache has to exist before any EmojiAsy, which the loads started below cause, calls
        // dealExpression.
        this.initCache();

        mChatPresenter = new ChatPresenter(this);

        // Creates the GIF folder so that getLocalGifNum and the GIF file lookups have a directory
        // to read.
        File file = new File(G.APP_Gif);
        if (!file.exists()) {
            file.mkdirs();
        }

        activityRootView = findViewById(R.id.content_chat_demo);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        imDB = DBUtil.initIM_DB(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The preferences file is opened under the height key's name; it holds the keyboard height
        // and the shown flag.
        sp = getSharedPreferences(SHARE_PREFERENCE_SOFT_INPUT_HEIGHT, Context.MODE_PRIVATE);
        inputMethodIsShowed = sp.getBoolean(SHARE_PREFERENCE_SOFT_INPUT_SHOW, false);
        Intent intent = getIntent();
        // The "bundle" extra must be present; every value below, and the MSG_BIND message, read
        // from it.
        chatType = intent.getBundleExtra("bundle").getInt("chatType", ChatType.CHAT_SINGLE);
        chatBeanFromSearchActivity = intent.getBundleExtra("bundle").getParcelable(ChatBean.class.getSimpleName());

        int tempid = 0;
        if (chatType == ChatType.CHAT_SINGLE) {
            // A search hit supplies the friend id and names. Otherwise they come from the bundle
            // keys fid, fname, mark_name and f_sex.
            if (chatBeanFromSearchActivity != null) {//search outside
                fId = chatBeanFromSearchActivity.fromId;
                fname = chatBeanFromSearchActivity.friend_name;
                mark_name = chatBeanFromSearchActivity.mark_name;
                loadChatList(chatBeanFromSearchActivity, false);
            } else {
                fId = intent.getBundleExtra("bundle").getInt("fid");
                fname = intent.getBundleExtra("bundle").getString("fname");
                mark_name = intent.getBundleExtra("bundle").getString("mark_name");
                f_sex = intent.getBundleExtra("bundle").getString("f_sex");
                loadChatList(fId, false);
            }
            FID = fId;
            img_head = intent.getBundleExtra("bundle").getString("img_head");
            tempid = fId;
        } else if (chatType == ChatType.CHAT_DISCUSSION) {
            if (chatBeanFromSearchActivity != null) {
                // For a search hit the discussion is loaded from the database under uid_disId. If
                // no row exists, discussionBean stays null.
                FID = chatBeanFromSearchActivity.disId;
                tempid = chatBeanFromSearchActivity.disId;
                try {
                    discussionBean = imDB.findById(DiscussionBean.class, mLoginInfo.uid + "_" + chatBeanFromSearchActivity.disId);
                    loadChatList(chatBeanFromSearchActivity, true);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {//群组
                discussionBean = intent.getBundleExtra("bundle").getParcelable("disBean");
                FID = discussionBean.dis_id;
                tempid = discussionBean.dis_id;
                loadChatList(discussionBean.dis_id, true);
            }
            // A discussion marked del "1" hides the entry to its detail screen.
            if (discussionBean != null && "1".equals(discussionBean.del)) {//已经被移除，隐藏跳转按钮
                image_to_friend_setting.setVisibility(View.GONE);
                rl_to_friend_setting.setVisibility(View.GONE);
            }
        }
        // tempid is the friend or discussion id used to build the draft row's id.
        dealDraft(tempid);
        chatAdapter = new ChatAdapter(this);
        mGifAdapter = new GifAdapter(this);
        // Two fixed tabs, static faces and collected expressions, come first in the same order as
        // the two fragments added below. Their beans have no tag, so setImageFaceTabBg never
        // counts local GIFs for them.
        PackageBean mPackageBean = new PackageBean();
        mPackageBean.setGifTabRes(R.mipmap.image_smil);
        mPackageBeanList.add(mPackageBean);

        PackageBean mPackageBean1 = new PackageBean();
        mPackageBean1.setGifTabRes(R.mipmap.image_collect_expression);
        mPackageBeanList.add(mPackageBean1);
        setImageFaceTabBg();
        ZipRequest zipRequest = new ZipRequest();
        // Asynchronous; the package list arrives later in getZipCallBack, which appends tabs and
        // pages after these two.
        zipPresenterImp.getZip(zipRequest);
        if (this.faceFragmentList == null) {
            this.faceFragmentList = new ArrayList<>();
        }
        this.faceFragmentList.add(new StaticFaceFragment());
        this.faceFragmentList.add(new CollectExpressionFragment());
        // The pager adapter keeps this same list, so pages appended in getZipCallBack appear after
        // notifyDataSetChanged.
        mFaceViewPagerAdapter = new FaceViewPagerAdapter(getSupportFragmentManager(), this, faceFragmentList);
    }

    @Subscribe
    public void subscribeZipDownLoad(ZipDownLoadEvent zipDownLoadEvent) {
        setImageFaceTabBg();
    }

    /**
     * 设置点击大表情图片的背景
     */
    private void setImageFaceTabBg() {
        // Each pass clears every check mark but only ever sets hasLocalGif to true; a flag once
        // set is not cleared here.
        for (PackageBean packageBean : mPackageBeanList) {
            packageBean.setCheck(false);
            if (!StringUtils.isEmpty(packageBean.getTag()) && getLocalGifNum(packageBean.getTag()) > 0) { //获取本地的gif 图片 ,显示对号标志
                packageBean.setHasLocalGif(true);
            }
        }
        // currentPosition indexes both the pager and this list, and their orders match.
        mPackageBeanList.get(currentPosition).setCheck(true);
        mGifAdapter.clear();
        mGifAdapter.addAll(mPackageBeanList);
    }

    /**
     * Counts the files in G.APP_Gif whose names start with the tag and end in ".gif". For tag
     * "ab", the files "ab_1.gif" and "ab_2.gif" give 2, and "ab_3.png" is not counted.
     */
    private int getLocalGifNum(String tag) {
        File file = new File(G.APP_Gif);
        int count = 0;
        if (file != null) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File file1 : files) {
                    if (!StringUtils.isEmpty(file1.getName()) && file1.getName().startsWith(tag) && file1.getName().endsWith(".gif")) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    private void dealDraft(int fId) {//在草稿现实之前 需要显示草稿的头像名称？
        // Restores a saved draft into the input field. The row id is uid, target id and "_0" for
        // single or "_1" for discussion chats, so uid "10" and friend 25 give "10_25_0".
        try {
            String dbId = "";
            if (chatType == ChatType.CHAT_SINGLE) {
                dbId = mLoginInfo.uid + "_" + fId + "_0";
            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                dbId = mLoginInfo.uid + "_" + fId + "_1";
            }
            MessageListBean mMessageListBean = imDB.findById(MessageListBean.class, dbId);
            if (mMessageListBean != null && !StringUtils.isEmpty(mMessageListBean.getDraft())) {
                List<BaseData> datas = MessageUtil.parseMessage(mMessageListBean.getDraft()).datas;//内容
                String content;
                StringBuilder sb = new StringBuilder();

                for (BaseData mBaseData : datas) {
                    content = "";
                    switch (mBaseData.type) {
                        case MsgData.SIMPLE_DATA:
                            content = StringUtils.isEmpty(((SimpleData) mBaseData).content) ? "" : ((SimpleData) mBaseData).content;
                            break;
                        // A picture part is restored as the literal text "[图片]" rather than as an
                        // image.
                        case MsgData.PICTURE_DATA:
                            content = "[图片]";
                            break;
                        case MsgData.FACE_DATA:
                            FaceData faceData = (FaceData) mBaseData;
                            content = "[face_" + faceData.sysfaceindex + "]";
                            break;
                    }
                    sb.append(content);
                }
                // The "[草稿]" marker that updateMessageDb puts in front of drafts is removed before
                // the text is placed in the field.
                et_content.setFaceText(sb.toString().replace("[草稿]", ""));
                // The buttons are set here to match a non-empty field: send shown and more hidden.
                btn_more.setVisibility(View.GONE);
                ib_send.setVisibility(View.VISIBLE);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private List<ChatBean> desc(final List<ChatBean> chatBeans) {
        // Sorts the list in place by ascending createTime, oldest first, and returns the same list
        // object. Collections.sort is stable, so equal timestamps keep their query order.
        Collections.sort(chatBeans, new Comparator<ChatBean>() {
            @Override
            public int compare(ChatBean chatBean, ChatBean t1) {
                return Long.compare(chatBean.createTime, t1.createTime);
            }
        });
        return chatBeans;
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chat_demo);
    }

    @Override
    protected void initView() {
        super.initView();
        if (chatType == ChatType.CHAT_SINGLE) {
            // The friend's mark name is the title when set, otherwise the friend name.
            toolbar_title.setText(StringUtils.isEmpty(mark_name) ? this.fname : mark_name);
        } else if (chatType == ChatType.CHAT_DISCUSSION) {
            toolbar_title.setText(discussionBean.dis_name);//备注群组名
            image_to_friend_setting.setImageResource(R.drawable.selector_discussion_detail);
        }
        viewpage_face.setAdapter(mFaceViewPagerAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView_chat.setLayoutManager(linearLayoutManager);
        recyclerView_chat.setItemAnimator(new DefaultItemAnimator());
        recyclerView_chat.setAdapter(chatAdapter);
        recyclerView_chat.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark,
                R.color.colorPrimaryLight, R.color.colorAccent);
        // Pull-to-refresh calls onRefresh, which loads the page of messages older than the first
        // row.
        recyclerView_chat.setRefreshListener(this);

        // Horizontal strip of face package tabs, filled by setImageFaceTabBg through mGifAdapter.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mGifAdapter);

        resetSendMsgRl();
    }

    /**
     * On every global layout, sets ll_input's bottom margin to screen height minus visible bottom,
     * relative to the last negative reading. For example, height 1920 and visible bottom 1080 give
     * a margin of 840 − lastHeigh. A negative difference resets the margin to 0 and becomes the
     * new baseline. The listener is never removed; it lays out again only when the margin changed.
     */
    private void resetSendMsgRl() {

        final View decorView = getWindow().getDecorView();

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();

                        //r will be populated with the coordinates of your view that area still visible.
                        decorView.getWindowVisibleDisplayFrame(r);
                        //get screen height and calculate the difference with the useable area from the r
                        int height = DisplayUtil.getHeightInPx(ChatDemoActivity.this);
                        int softinputHeight = height - r.bottom;

                        LinearLayout.LayoutParams rl = (LinearLayout.LayoutParams) ll_input.getLayoutParams();
                        int oldBottomMargin = rl.bottomMargin;
                        if (softinputHeight < 0) {
                            lastHeigh = softinputHeight;
                            rl.setMargins(0, 0, 0, 0);
                        } else {
                            rl.setMargins(0, 0, 0, softinputHeight - lastHeigh);
                        }
                        // requestLayout runs only when the margin actually changed, so the layout
                        // pass it starts sets the same margin and does not request another one.
                        if (rl.bottomMargin != oldBottomMargin) ll_input.requestLayout();
                    }
                });
    }

    @Override
    public void initPresenter() {
        zipPresenterImp = new ZipPresenterImp(this);
        mPostCollectExpressPresenterImp = new PostCollectExpressPresenterImp(this);
        iGuessWordTreePresenter = new GuessWordTreePresenterImpl(this);
        mGameListPresenter = new PanioMasterGameListPresenterImpl(this);
        inviterEnterPKPresenterImp = new InviterEnterPKPresenterImp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String permissions[], @NonNull final int[] grantResults) {
        // Forwards the result to PermissionsManager, which then runs the pending
        // PermissionsResultAction from camera or readLocationImage.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Asks for storage and camera permissions and starts the camera only after they are granted.
     */
    private void camera() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}
                ,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // A result that arrives while the activity is paused is dropped.
                        if (isPaused) {
                            return;
                        }
                        theLarge = MediaUtils.startCamera(ChatDemoActivity.this);
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) {
                            return;
                        }
                        Toast.makeText(ChatDemoActivity.this, "没有读写文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Subscribe
    public void subscribeResendEvent(OnChatItemSendFailClickEvent onChatItemSendFailClickEvent) {//点击重发。
        ChatBean mChatBean = chatAdapter.getItem(onChatItemSendFailClickEvent.position);
        mChatBean.message_send_status = MessageSendStatus.SENDING;//改变状态会立即触发view
        chatAdapter.notifyItemChanged(onChatItemSendFailClickEvent.position); //update UI
        if (mChatBean.content_type == 1) {//imageView图片
            // obtainMessage only takes a pooled Message. The message is delivered to the service
            // through mMessenger, not to mHander.
            final Message message = mHander.obtainMessage(ChatMSG.MSG_UPLOAD_IMAGE);
            try {
                message.obj = mChatBean;
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            final Message message = mHander.obtainMessage(ChatMSG.MSG_SEND_MESSAGE);
            try {
                message.obj = mChatBean;
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the conversation-list row for an outgoing bean. The id ends in "_1" for discussions
     * and "_0" for single chats, so uid "10" and discussion 7 give "10_7_1". isRed is 0 because
     * own messages are never unread.
     */
    private MessageListBean mapper2Message(ChatBean chatBean) {
        MessageListBean messageListBean = new MessageListBean();
        messageListBean.id = mLoginInfo.uid + "_" + (chatBean.is_dis ? chatBean.disId + "_1" : chatBean.fromId + "_0");
        messageListBean.content = chatBean.content;
        messageListBean.isRed = 0;
        messageListBean.uid = Integer.valueOf(mLoginInfo.uid);
        messageListBean.fid = chatBean.fromId; //群fromId 发送者 id
        messageListBean.time = chatBean.timeLog;
        messageListBean.name = fname; //friendName
        messageListBean.mark_name = chatBean.mark_name;
        messageListBean.type = chatBean.is_dis ? 1 : 0; //1指的是群聊，0指的是单聊
        messageListBean.dis_id = chatBean.disId;
        FriendsBean mFriendsBean = FriendDBUtil.findFriendById(imDB, String.valueOf(fId));
        // Discussions take the discussion avatar. Single chats take the friend's stored avatar,
        // looked up by fId, or "" when no friend row exists.
        messageListBean.imagePath = chatBean.is_dis ? discussionBean.headerUrl : mFriendsBean == null ? "" : mFriendsBean.getUrl();
        return messageListBean;
    }

    @Subscribe
    public void subscribeRMEvent(ReceiveMessageEvent receiveMessageEvent) {
        if (receiveMessageEvent.chatBean != null) {
            if (receiveMessageEvent.chatBean.is_dis) { //群组
                if (chatType != ChatType.CHAT_DISCUSSION)
                    return;
                if (receiveMessageEvent.chatBean.disId != discussionBean.dis_id)
                    return;
                chatAdapter.add(receiveMessageEvent.chatBean);
                if (!recyclerView_chat.getmRecycler().canScrollVertically(1)) {//在最底部时才滚动到新消息
                    recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                }
            } else {
                if (chatType != ChatType.CHAT_SINGLE)
                    return;
                if (receiveMessageEvent.chatBean.fromId != fId)
                    return;
                chatAdapter.add(receiveMessageEvent.chatBean);
                if (!recyclerView_chat.getmRecycler().canScrollVertically(1)) {//在最底部时才滚动到新消息
                    recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                }
            }
        }
    }

    /**
     * Saves a copy of the text so an emoji insertion can be undone. The saving is
     * skipped while resetText is set, so the restore does not overwrite its own snapshot.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!resetText) {
            // 这里用s.toString()而不直接用s是因为如果用s，
            // 那么，inputAfterText和s在内存中指向的是同一个地址，s改变了，
            // inputAfterText也就改变了，那么表情过滤就失败了
            inputAfterText = s.toString();
        }
    }


    /**
     * Returns true as soon as one character is outside the set accepted by isEmojiCharacter.
     * Surrogate halves, 0xD800 to 0xDFFF, fall outside that set, so any character beyond the BMP
     * such as U+1F600 triggers it, and so do control characters like 0x1.
     */
    public boolean containsEmoji(String source) { //在onTextChanged判断包含emoji表情发送去掉表情
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /*
     * 判断字符是否为非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     * @return
     */
    private boolean isEmojiCharacter(char codePoint) {
        // Accepted: NUL, tab, LF, CR, 0x20 to 0xD7FF, and 0xE000 to 0xFFFD. Surrogates, 0xFFFE,
        // 0xFFFF and the other control characters are rejected.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    /**
     * Only insertions of two or more chars are checked. A single emoji such as U+1F600 arrives as
     * a surrogate pair, count 2. The inserted slice begins at start.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!resetText) {
            if (count >= 2) {//表情符号的字符长度最小为2
                // The end is clamped to the text length. For example, start 5, count 2, length
                // 6 gives end 6.
                int end = start + count > s.length() ? s.length() : start + count;
                CharSequence input = s.subSequence(start, end);
                if (containsEmoji(input.toString())) {
                    // The flag is set before setText, so the nested callbacks fired by it skip the
                    // snapshot and the check, and the nested onTextChanged clears the flag.
                    resetText = true;
                    //是表情符号就将文本还原为输入表情符号之前的内容
                    com.renvovel.student.utils.Toast.makeText(ChatDemoActivity.this, "不支持输入Emoji表情符号", Toast.LENGTH_SHORT).show();
                    // The whole text from before the edit is put back, so everything inserted in
                    // that edit is discarded, not only the rejected characters.
                    et_content.setText(inputAfterText);
                    CharSequence text = et_content.getText();
                    if (text instanceof Spannable) {
                        Spannable spanText = (Spannable) text;
                        // The cursor is moved to the end of the restored text, because setText
                        // would otherwise leave it at the start.
                        if (text.length() > 0) {
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            }
        } else {
            resetText = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A non-empty field shows the send button and an empty one shows the more button, so the
        // two are never visible together.
        if (s.length() > 0) {//文字，隐藏+，显示发送
            btn_more.setVisibility(View.GONE);
            ib_send.setVisibility(View.VISIBLE);
        } else {
            ib_send.setVisibility(View.GONE);
            btn_more.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {

        ChatBean tempBean;
        if (chatAdapter.getCount() > 0) {
            tempBean = chatAdapter.getItem(0);
        } else {
            tempBean = new ChatBean();
            tempBean.fromId = fId;
            tempBean.createTime = 0L;
        }
        loadMoreChatList(tempBean);
    }

    /**
     * Queries on the main thread; results are posted under MSG_CALLBACK_LOAD_MORE_DONE so they are inserted at the top.
     */
    private void loadMoreChatList(ChatBean tempBean) {
        List<ChatBean> chatBeans = null;
        try {
            // Only the two chat types are handled; the bean list from the presenter is sorted
            // before it is posted.
            if (chatType == ChatType.CHAT_DISCUSSION) {//刷新从第0个
                chatBeans = mChatPresenter.loadMoreDiscussionChatList(tempBean, mLoginInfo);
            } else if (chatType == ChatType.CHAT_SINGLE) {//刷新从第0个
                chatBeans = mChatPresenter.loadMoreFriendChatList(tempBean, mLoginInfo);
            }
            List<ChatBean> beans = desc(chatBeans);
            Message message = new Message();
            message.what = ChatMSG.MSG_CALLBACK_LOAD_MORE_DONE;
            message.obj = beans;
            mHander.sendMessage(message);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent deleteFriendEvent) {
        finish();
    }

    @Subscribe
    public void subscribeAddMemberEvent(AddMemberEvent addMemberEvent) {
        // Discussions are compared by the id string here, not by dis_id. A member joining this
        // discussion shows the detail entry again.
        if (chatType != ChatType.CHAT_DISCUSSION || !addMemberEvent.discussionBean.id.equals(discussionBean.id))
            return;
        image_to_friend_setting.setVisibility(View.VISIBLE);
        rl_to_friend_setting.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void subscribeRemovedFromDisEvent(RemovedFromDisEvent removedFromDisEvent) {
        hideToDetailButton(removedFromDisEvent.mDiscussionBean.id);
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent removeDiscussionEvent) {
        hideToDetailButton(removeDiscussionEvent.id);
    }

    /**
     * The dis_id argument is compared with discussionBean.id; a different discussion, or a single
     * chat, is ignored.
     */
    private void hideToDetailButton(String dis_id) {
        if (chatType != ChatType.CHAT_DISCUSSION || !dis_id.equals(discussionBean.id))
            return;
        image_to_friend_setting.setVisibility(View.GONE);
        rl_to_friend_setting.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // After this the service gets no more messages from this screen, and the receiver is
        // released so it does not outlive the activity.
        super.onDestroy();
        unbindService(mConnection);
        unregisterReceiver(chatReceiver);
        stopService(ChatService.class);
    }

    /**
     * Writes the conversation-list row when the screen is left. An existing row with text in the
     * field becomes a draft; an existing row with an empty field shows the newest message, or a
     * blank if there are no messages. With no row, only a non-empty field creates one, as a draft.
     * Most branches post MessageRedEvent.
     */
    private void updateMessageDb() {
        try {
            ChatBean chatBean = null;
            int tag = 0;
            if (chatType == ChatType.CHAT_SINGLE) {
                tag = fId;
                // With true, orderBy sorts createTime descending in xUtils, so findFirst returns
                // the newest message of this conversation.
                chatBean = imDB.findFirst(Selector.from(ChatBean.class).where("uid", "=", mLoginInfo.uid).and("fromId", "=", fId).orderBy("createTime", true).and("is_dis", "=", 0));
            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                tag = discussionBean.dis_id;
                chatBean = imDB.findFirst(Selector.from(ChatBean.class).where("uid", "=", mLoginInfo.uid).and("disId", "=", tag).orderBy("createTime", true).and("is_dis", "=", 1));
            }
            String id = "";
            if (chatType == ChatType.CHAT_SINGLE) {
                id = mLoginInfo.uid + "_" + tag + "_0";
            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                id = mLoginInfo.uid + "_" + tag + "_1";
            }
            MessageListBean mMessageListBean = imDB.findById(MessageListBean.class, id);
            if (mMessageListBean != null) { //如果list存在，
                try {
                    // This conversation's unread count is taken off messageRed, and the launcher
                    // badge becomes the sum of the five counters. For example, messageRed 5, isRed
                    // 2 and the others 1, 0, 0, 0 give messageRed 3 and a badge of 4.
                    DesktopRedBean mDesktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, mMessageListBean.uid + "");
                    if (mDesktopRedBean != null) {
                        mDesktopRedBean.messageRed = mDesktopRedBean.messageRed - mMessageListBean.isRed;
                        CommonUtils.setLunchRed(mDesktopRedBean.messageRed + mDesktopRedBean.friendRed + mDesktopRedBean.examRed + mDesktopRedBean.practiceRed + mDesktopRedBean.homeworkRed, ChatDemoActivity.this);
                        desktop_red_DB.saveOrUpdate(mDesktopRedBean);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Discussions use the discussion name; single chats use the newest message's mark
                // name, or "" if there are no messages.
                mMessageListBean.mark_name = discussionBean == null ? (chatBean == null ? "" : chatBean.mark_name) : discussionBean.dis_name;//更新备注名称
                mMessageListBean.isRed = 0;
                if (!StringUtils.isEmpty(et_content.getText().toString())) {//有文字
                    MsgData data = new MsgData();
                    // The draft is stored with the "[草稿]" marker in front; dealDraft removes it
                    // when the chat is opened again.
                    data.datas = MessageUtil.parseEtContentStr("[草稿]" + et_content.getText().toString());
                    mMessageListBean.setContent(getContent(data));
                    mMessageListBean.setDraft(getContent(data));//草稿
                    mMessageListBean.setSend_status(1);//更新为历史消息
                    imDB.saveOrUpdate(mMessageListBean);
                    BusProvider.getBusInstance().post(new MessageRedEvent());
                } else {//无文字
                    if (chatBean == null) {
                        mMessageListBean.isRed = 0;
                        mMessageListBean.setDraft("");
                        MsgData data = new MsgData();
                        // With no messages left, the row's content becomes a single space, so the
                        // list screen shows a blank entry.
                        data.datas = MessageUtil.parseEtContentStr(" ");
                        mMessageListBean.setContent(getContent(data));
                        mMessageListBean.setSend_status(0);//更新为历史消息，草稿为空，显示[content]
                        imDB.saveOrUpdate(mMessageListBean);
                        BusProvider.getBusInstance().post(new MessageRedEvent());
                    } else {//替换为聊天记录最后一条
                        mMessageListBean.setContent(chatBean.content);
                        mMessageListBean.setDraft("");
                        mMessageListBean.setSend_status(0);
                        imDB.saveOrUpdate(mMessageListBean);
                        BusProvider.getBusInstance().post(new MessageRedEvent());
                    }
                }
            } else {// 没有记录，创建
                // With no existing row and an empty field nothing is written and no event is
                // posted.
                if (StringUtils.isEmpty(et_content.getText().toString()))
                    return;
                MessageListBean mMessageListBean1 = new MessageListBean();
                MsgData data = new MsgData();
                data.datas = MessageUtil.parseEtContentStr("[草稿]" + et_content.getText().toString());
                mMessageListBean1.setContent(getContent(data));
                mMessageListBean1.setDraft(getContent(data));//草稿
                mMessageListBean1.send_status = 1;
                if (chatType == ChatType.CHAT_DISCUSSION) {
                    mMessageListBean1.id = mLoginInfo.uid + "_" + tag + "_1";
                    mMessageListBean1.dis_id = discussionBean.dis_id;
                    mMessageListBean1.type = 1;
                } else if (chatType == ChatType.CHAT_SINGLE) {
                    mMessageListBean1.id = mLoginInfo.uid + "_" + tag + "_0";
                }
                mMessageListBean1.isRed = 0;
                mMessageListBean1.uid = Integer.valueOf(mLoginInfo.uid);
                mMessageListBean1.fid = tag;
                mMessageListBean1.time = System.currentTimeMillis();
                mMessageListBean1.name = discussionBean == null ? fname : discussionBean.dis_name; //firendName 表情处理，确保和显示对齐
                // In single chats the picture and mark name come from the newest message when one
                // exists.
                mMessageListBean1.imagePath = discussionBean == null ? (chatBean == null ? "" : chatBean.imagePath) : discussionBean.headerUrl;
                mMessageListBean1.mark_name = discussionBean == null ? (chatBean == null ? "" : chatBean.mark_name) : discussionBean.dis_name;
                imDB.saveOrUpdate(mMessageListBean1);
                BusProvider.getBusInstance().post(new MessageRedEvent());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeOnChatItemLongClickEvent(OnChatItemLongClickEvent onChatItemLongClickEvent) {
        longPressedPosition = onChatItemLongClickEvent.position;
        ChatBean chatBean = chatAdapter.getItem(longPressedPosition);
        if (chatBean != null && chatBean.message_send_status == MessageSendStatus.SENDED) {
            showPopWindow(onChatItemLongClickEvent.parent, onChatItemLongClickEvent.focusedView, longPressedPosition);
        } else if (chatBean != null && !chatBean.isMine) {
            showPopWindow(onChatItemLongClickEvent.parent, onChatItemLongClickEvent.focusedView, longPressedPosition);
        }
    }

    @Subscribe
    public void subscribeOnChatItemHeadClickEvent(OnChatItemHeadClickEvent onChatItemHeadClickEvent) {
        // Ignores a position past the end, for example an event sent for a row that has since been
        // removed.
        if (onChatItemHeadClickEvent.position >= chatAdapter.getCount()) {
            return;
        }
        toFriendSetting(chatAdapter.getItem(onChatItemHeadClickEvent.position));
    }

    @Subscribe //当收到 未读软件消息更新时，调用
    public void subxcribeMessageRefreshEvent(MessageRefreshEvent messageRefreshEvent) {
        // Always clears the list. Type 1 also closes the screen; for other types the list stays
        // empty until something reloads it.
        chatAdapter.clear();
        if (messageRefreshEvent.type == 1) {
            finish();
        }
    }

    @Subscribe
    public void subxcribeMessageForwardCallbackEvent(MessageForwardCallbackEvent messageForwardCallbackEvent) {
        chatAdapter.clear();
        int mFId;
        boolean isDiscussion;
        if (chatType == ChatType.CHAT_DISCUSSION) {
            mFId = discussionBean.dis_id;
            isDiscussion = true;
        } else {
            mFId = fId;
            isDiscussion = false;
        }
        loadChatList(mFId, isDiscussion);
    }

    /**
     * Shows the long-press menu centred above the pressed message. The window and its listeners
     * are built once; later calls only reset item visibility and position it again.
     */
    private void showPopWindow(View parent, View focusedView, int position) {
        int[] location = new int[2];
        if (popupWindow == null) {
            popView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_chat_long_click_dialog, null);
            ll_copy = (LinearLayout) popView.findViewById(R.id.ll_copy);
            ll_forward = (LinearLayout) popView.findViewById(R.id.ll_forward);
            ll_delete = (LinearLayout) popView.findViewById(R.id.ll_delete);
            ll_collect_expression = (LinearLayout) popView.findViewById(R.id.ll_collect_expression);

            //add arrow
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.mipmap.pop_bottom);
            // The arrow is 15 by 7 dp, centred horizontally at the bottom of the menu.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(this, ARROW_WIDTH), DisplayUtil.dp2px(this, ARROW_HEIGHT));
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            popView.addView(imageView, layoutParams);
            //update UI
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // A background drawable is set so touches outside dismiss the window on platforms that
            // need one for outside touches to work.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            ll_collect_expression.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    PostCollectExpressionRequest request = new PostCollectExpressionRequest();
                    ChatBean mChatBean = chatAdapter.getItem(longPressedPosition);
                    request.h = mChatBean.image_height + "";
                    request.w = mChatBean.image_width + "";
                    request.size = mChatBean.image_size + "";
                    request.md5 = "";
                    request.uid = mLoginInfo.uid;
                    // request.url takes the path of the last picture part in the message; text
                    // parts are skipped and md5 is sent empty.
                    for (BaseData baseData : MessageUtil.parseMessage(chatAdapter.getItem(longPressedPosition).content).datas) {
                        switch (baseData.type) {
                            case MsgData.SIMPLE_DATA:
                                continue;
                            case MsgData.PICTURE_DATA:
                                request.url = ((PictureData) baseData).filepath;
                                continue;
                        }
                    }
                    showProgress("请稍等...");
                    mPostCollectExpressPresenterImp.postCollectExpression(request);
                }
            });
            //选择转发
            ll_forward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Bundle bundle = new Bundle();
                    // The whole bean is passed on to ForwardActivity.
                    bundle.putParcelable("chatBean", chatAdapter.getItem(longPressedPosition));
                    toActivity(ForwardActivity.class, bundle);
                }
            });

            //复制文本
            ll_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();

                    StringBuilder sb = new StringBuilder();
                    List<BaseData> datas = MessageUtil.parseMessage(chatAdapter.getItem(longPressedPosition).content).datas;
                    for (BaseData baseData : datas) {
                        switch (baseData.type) {
                            case MsgData.SIMPLE_DATA:
                                SimpleData simpleData = (SimpleData) baseData;
                                String text = StringUtils.isEmpty(simpleData.content) ? "" : simpleData.content;
                                sb.append(text);
                                break;
                            case MsgData.PICTURE_DATA:
                                continue;
                            case MsgData.FACE_DATA:
                                FaceData mFaceData = (FaceData) baseData;
                                // Faces are copied as display names looked up in fileName2ZhMap,
                                // and pictures are left out of the copied text.
                                String faceData = BaseApplication.fileName2ZhMap.get("[face_" + mFaceData.sysfaceindex + "]");
                                sb.append(faceData);
                                break;
                        }
                    }
                    ClipData clipData = ClipData.newPlainText("copy", sb);
                    myClipboard.setPrimaryClip(clipData);
                }
            });

            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    ChatBean mChatBean = chatAdapter.getItem(longPressedPosition);
                    try {
                        // The database row is deleted first; the list row is removed only if the
                        // delete did not throw.
                        imDB.delete(mChatBean);
                        chatAdapter.remove(longPressedPosition);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            });

        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        //init
        ll_copy.setVisibility(View.VISIBLE);
        popView.findViewById(R.id.v_hline).setVisibility(View.VISIBLE);
        ll_forward.setVisibility(View.VISIBLE);
        popView.findViewById(R.id.v_line).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.v_line_expression).setVisibility(View.GONE);
        ll_collect_expression.setVisibility(View.GONE);

        //set gone
        List<BaseData> datas = MessageUtil.parseMessage(chatAdapter.getItem(longPressedPosition).content).datas;
        for (BaseData data : datas) {
            switch (data.type) {
                // A picture hides copy and shows collect; a game share or invite hides both copy
                // and forward.
                case MsgData.PICTURE_DATA:
                    ll_copy.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_line).setVisibility(View.GONE);
                    ll_collect_expression.setVisibility(View.VISIBLE);
                    popView.findViewById(R.id.v_line_expression).setVisibility(View.VISIBLE);
                    break;
                case MsgData.GAME_SHARE_DATA:
                    ll_copy.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_hline).setVisibility(View.GONE);
                    ll_forward.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_line).setVisibility(View.GONE);
                    break;
                case MsgData.GAME_INVITE_DATA:
                    ll_copy.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_hline).setVisibility(View.GONE);
                    ll_forward.setVisibility(View.GONE);
                    popView.findViewById(R.id.v_line).setVisibility(View.GONE);
                    break;
            }
        }


        // Measured with AT_MOST and the largest size a MeasureSpec holds, 2^30 − 1, so the menu
        // gets its wrap-content size before it is placed.
        int texH = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        int texW = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                View.MeasureSpec.AT_MOST);
        popView.measure(texW, texH);

        focusedView.getLocationOnScreen(location);
        int[] vsLoc = new int[2];
        parent.getLocationOnScreen(vsLoc);

        // x centres the menu on focusedView, and y puts the menu's bottom at the top of parent.
        // For example, a view at x 300 with width 200 and a menu 240 wide give x = 300 + 100 − 120
        // = 280.
        popupWindow.showAtLocation(parent,
                Gravity.NO_GRAVITY,
                location[0] + focusedView.getWidth() / 2 - popView.getMeasuredWidth() / 2, vsLoc[1] - popView.getMeasuredHeight());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @OnClick({R.id.rl_to_friend_setting, R.id.rl_selecet_pic, R.id.rl_camera})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_to_friend_setting:
                if (chatType == ChatType.CHAT_SINGLE) {
                    toFriendSetting(false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("disId", discussionBean.dis_id);
                    toActivity(DiscussionDetailActivity.class, bundle);
                }
                break;
            case R.id.rl_selecet_pic:
                readLocationImage();
                break;
            case R.id.rl_camera:
                camera();
                break;
        }
    }

    /**
     * Opens the image selector once the storage permissions are granted; a result that arrives
     * while paused is dropped.
     */
    private void readLocationImage() {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}
                ,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPaused) {
                            return;
                        }
                        ImageSelectorActivity.start(ChatDemoActivity.this, 9, 1, false, true, true);
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (isPaused) {
                            return;
                        }
                        Toast.makeText(ChatDemoActivity.this, "没有读写文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
            case 1://拍照结果
                if (resultCode == RESULT_OK) {
                    String directory = Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/xzmusic/Camera/";

                    // The thumbnail is written next to the camera directory's other files under
                    // "thumb_" plus the photo's file name.
                    String thumbFile = FileUtil.getFileName(theLarge);
                    theThumbnail = directory + thumbFile;
                    String pre = "thumb_";
                    thumbFile = pre + thumbFile;
                    theThumbnail = directory + thumbFile;
                    try {
                        ImageUtils.createImageThumbnail(this, theLarge, theThumbnail, 800, 80);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        options.inPurgeable = true;
                        options.inInputShareable = true;
                        // The thumbnail is decoded at half size, so the width, height and byte
                        // count recorded are those of the half-size decode.
                        options.inSampleSize = 2;

                        LocalMedia media = new LocalMedia(theThumbnail);
                        Bitmap bitmap = BitmapFactory.decodeFile(media.getPath(), options);
                        media.setWidth(options.outWidth);
                        media.setHeight(options.outHeight);
                        if (bitmap != null) {
                            media.setSize(bitmap.getByteCount());
                        }
                        // The bitmap is recycled only below API 21; it was decoded only to read
                        // its size.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            bitmap.recycle();
                        }
                        List<LocalMedia> localMedias = new ArrayList<>();
                        localMedias.add(media);
                        dealImageResult(localMedias);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;

            case ImageSelectorActivity.REQUEST_IMAGE://多图选择
                if (resultCode == ImageSelectorActivity.RESULT_CODE) {
                    if (data == null)
                        return;
                    dealImageResult(data);
                }
                break;

            case 5002://多图选择
                dealImageResult(data);
                break;
        }
    }

    /**
     * Builds and sends one bean per image under MSG_UPLOAD_IMAGE. The list needs at least one entry, because
     * get(0) is read before the loop.
     */
    private void dealImageResult(List<LocalMedia> localMedias) {
        File file = new File(localMedias.get(0).getPath()); //测试下路径
        Log.d("file", file.exists() ? "exists" : "not_exists");
        for (int i = 0; i < localMedias.size(); i++) {
            MsgData data = new MsgData();//得到结果，包装好给service
            // The picture part is left empty, so the service uploads the file from imagePath under
            // MSG_UPLOAD_IMAGE before the message goes out.
            data.datas.add(new PictureData());
            final ChatBean mChatBean = new ChatBean();
            mChatBean.content = getContent(data);
            mChatBean.uid = Integer.valueOf(mLoginInfo.uid);
            mChatBean.timeLog = System.currentTimeMillis();
            mChatBean.createTime = System.currentTimeMillis();
            mChatBean.message_send_status = MessageSendStatus.SENDING;
            mChatBean.headerUrl = mLoginInfo.head_img;
            mChatBean.sex = mLoginInfo.sex;
            mChatBean.content_type = 1;
            mChatBean.imagePath = localMedias.get(i).getPath();
            // Each image gets a new timestamped thumbnail path under G.IMAGETHUMBNAIL.
            mChatBean.image_thumbnail = G.IMAGETHUMBNAIL + "thumb_" + System.currentTimeMillis() + ".jpeg";
            mChatBean.image_height = localMedias.get(i).getHeight();
            mChatBean.image_width = localMedias.get(i).getWidth();
            mChatBean.image_size = localMedias.get(i).getSize();
            //config bean  ChatBean
            if (chatType == ChatType.CHAT_DISCUSSION) {
                mChatBean.disId = discussionBean.dis_id;
                mChatBean.is_dis = true;
                mChatBean.mark_name = discussionBean.dis_name; //标题
                mChatBean.id = mLoginInfo.uid + "_" + mChatBean.disId + "_" + mChatBean.timeLog;
                mChatBean.fromId = mChatBean.uid;
            } else if (chatType == ChatType.CHAT_SINGLE) {
                mChatBean.fromId = fId;
                mChatBean.friend_name = fname;
                mChatBean.mark_name = mark_name;
                mChatBean.id = mLoginInfo.uid + "_" + fId + "_" + mChatBean.timeLog;
                mChatBean.fromId = fId;
            }
            try {
                chatAdapter.add(mChatBean);
                imDB.saveOrUpdate(mapper2Message(mChatBean));//保存草稿
                sendEvent(new MessageCallbackEvent(mChatBean));
                recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                Message message = new Message();
                message.what = ChatMSG.MSG_UPLOAD_IMAGE;
                message.obj = mChatBean;// 给对象赋值
                try {
                    mMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as the list version, but the list comes from the "outputList" extra and GIF paths are
     * kept as their own thumbnails.
     */
    private void dealImageResult(Intent data) {

        List<LocalMedia> selectList = (List<LocalMedia>) data.getSerializableExtra("outputList");
        File file = new File(selectList.get(0).getPath()); //测试下路径
        Log.d("file", file.exists() ? "exists" : "not_exists");

        for (int i = 0; i < selectList.size(); i++) {
            MsgData data1 = new MsgData();//得到结果，包装好给service
            data1.datas.add(new PictureData());
            final ChatBean mChatBean = new ChatBean();
            mChatBean.content = getContent(data1);
            mChatBean.uid = Integer.valueOf(mLoginInfo.uid);
            mChatBean.timeLog = System.currentTimeMillis();
            mChatBean.createTime = System.currentTimeMillis();
            mChatBean.message_send_status = MessageSendStatus.SENDING;
            mChatBean.sex = mLoginInfo.sex;
            mChatBean.content_type = 1;
            mChatBean.imagePath = selectList.get(i).getPath();
            mChatBean.image_thumbnail = mChatBean.imagePath.endsWith("gif") || mChatBean.imagePath.endsWith("GIF") ? mChatBean.imagePath : G.IMAGETHUMBNAIL + "thumb_" + System.currentTimeMillis() + ".jpeg";
            mChatBean.image_height = selectList.get(i).getHeight();
            mChatBean.image_width = selectList.get(i).getWidth();
            mChatBean.image_size = selectList.get(i).getSize();
            //config bean  ChatBean
            mChatBean.headerUrl = mLoginInfo.head_img;
            if (chatType == ChatType.CHAT_DISCUSSION) {
                mChatBean.disId = discussionBean.dis_id;
                mChatBean.is_dis = true;
                mChatBean.mark_name = discussionBean.dis_name; //标题
                mChatBean.id = mLoginInfo.uid + "_" + mChatBean.disId + "_" + mChatBean.timeLog;
                mChatBean.fromId = mChatBean.uid;
            } else if (chatType == ChatType.CHAT_SINGLE) {
                mChatBean.friend_name = fname;
                mChatBean.mark_name = mark_name;
                mChatBean.id = mLoginInfo.uid + "_" + fId + "_" + mChatBean.timeLog;
                mChatBean.fromId = fId;
            }
            try {
                chatAdapter.add(mChatBean);
                imDB.saveOrUpdate(mapper2Message(mChatBean));//保存草稿
                sendEvent(new MessageCallbackEvent(mChatBean));
                recyclerView_chat.smoothToPosition(chatAdapter.getCount());
                Message message = new Message();
                message.what = ChatMSG.MSG_UPLOAD_IMAGE;
                message.obj = mChatBean;// 给对象赋值
                try {
                    mMessenger.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } catch (DbException e) {
                e.printStackTrace();
                MyLogUtil.e("ChatDemoActivity", e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Opens the friend settings for fId from the friend row, or else from the conversation row. If
     * neither row exists nothing opens. comeFromType 0 marks a single-chat entry.
     */
    private void toFriendSetting(boolean isMine) {
        if (isMine) {
            toActivity(MyInformationActivity.class);
        } else {
            MessageListBean mMessageListBean = null;
            FriendsBean friendsBean = null;
            try {
                friendsBean = imDB.findById(FriendsBean.class, mLoginInfo.uid + "_" + fId);
            } catch (DbException e) {
                e.printStackTrace();
            }

            if (friendsBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("mark_name", friendsBean.getMark_name());
                bundle.putString("fname", fname);
                bundle.putString("fid", fId + "");
                bundle.putString("f_head_url", friendsBean.getUrl());
                bundle.putString("schoolName", friendsBean.getSchool());
                bundle.putString("vip_id", friendsBean.getVip_id());
                bundle.putString("gender", friendsBean.getGender());
                bundle.putString("grade", friendsBean.getGrade());
                bundle.putInt("comeFromType", 0);
                toActivity(FriendSettingActivity.class, bundle);
            } else {
                try {
                    mMessageListBean = imDB.findById(MessageListBean.class, mLoginInfo.uid + "_" + fId + "_0");
                } catch (DbException e) {
                    e.printStackTrace();
                }

                if (mMessageListBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mark_name", mMessageListBean.getMark_name());
                    bundle.putString("fname", fname);
                    bundle.putString("fid", fId + "");
                    bundle.putString("f_head_url", mMessageListBean.getImagePath());
                    bundle.putString("schoolName", mMessageListBean.getSchoolName());
                    bundle.putString("vip_id", mMessageListBean.getVip_id());
                    bundle.putString("gender", mMessageListBean.getGender());
                    bundle.putString("grade", mMessageListBean.getGrade());
                    bundle.putInt("comeFromType", 0);
                    toActivity(FriendSettingActivity.class, bundle);
                }
            }
        }
    }


    /**
     * Tapping your own avatar opens your profile. In single chats it acts like the boolean
     * version. In discussions a sender who is a friend opens the friend settings with comeFromType
     * 1, and anyone else opens the stranger profile built from the bean's fields.
     */
    private void toFriendSetting(ChatBean mChatBean) {
        if (mChatBean.isMine) {
            toActivity(MyInformationActivity.class);
        } else {
            MessageListBean mMessageListBean = null;
            FriendsBean friendsBean = null;
            try {
                friendsBean = imDB.findById(FriendsBean.class, mLoginInfo.uid + "_" + fId);
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (chatType == ChatType.CHAT_SINGLE) {
                if (friendsBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mark_name", friendsBean.getMark_name());
                    bundle.putString("fname", fname);
                    bundle.putString("fid", fId + "");
                    bundle.putString("f_head_url", friendsBean.getUrl());
                    bundle.putString("schoolName", friendsBean.getSchool());
                    bundle.putString("vip_id", friendsBean.getVip_id());
                    bundle.putString("gender", friendsBean.getGender());
                    bundle.putString("grade", friendsBean.getGrade());
                    bundle.putInt("comeFromType", 0);
                    toActivity(FriendSettingActivity.class, bundle);
                } else {
                    try {
                        mMessageListBean = imDB.findById(MessageListBean.class, mLoginInfo.uid + "_" + fId + "_0");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    if (mMessageListBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("mark_name", mMessageListBean.getMark_name());
                        bundle.putString("fname", fname);
                        bundle.putString("fid", fId + "");
                        bundle.putString("f_head_url", mMessageListBean.getImagePath());
                        bundle.putString("schoolName", mMessageListBean.getSchoolName());
                        bundle.putString("vip_id", mMessageListBean.getVip_id());
                        bundle.putString("gender", mMessageListBean.getGender());
                        bundle.putString("grade", mMessageListBean.getGrade());
                        bundle.putInt("comeFromType", 0);
                        toActivity(FriendSettingActivity.class, bundle);
                    }
                }
            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                Bundle bundle = new Bundle();
                try {//群成员
                    // In discussions the lookup uses the sender's fromId instead of fId, which is
                    // 0 there.
                    friendsBean = imDB.findById(FriendsBean.class, mLoginInfo.uid + "_" + mChatBean.fromId); //member存在 ，是好友，去好友设置页面
                    if (friendsBean != null) {
                        bundle.putString("mark_name", friendsBean.getMark_name());
                        bundle.putString("fname", mChatBean.friend_name);
                        bundle.putString("fid", mChatBean.fromId + "");
                        bundle.putString("f_head_url", friendsBean.getUrl());
                        bundle.putString("schoolName", friendsBean.getSchool());
                        bundle.putString("vip_id", friendsBean.getVip_id());
                        bundle.putString("gender", friendsBean.getGender());
                        bundle.putString("grade", friendsBean.getGrade());
                        bundle.putInt("comeFromType", 1);
                        toActivity(FriendSettingActivity.class, bundle);
                    } else {//跳到陌生人
                        bundle.putString("fid", mChatBean.fromId + "");
                        bundle.putString("fname", mChatBean.friend_name);
                        bundle.putString("f_head_url", mChatBean.headerUrl);
                        bundle.putString("gender", mChatBean.sex);
                        toActivity(FriendInformationActivity.class, bundle);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe
    public void subscribeOnChatGameShareClickEvent(OnChatShareGameItemClickEvent onChatShareGameItemClickEvent) {
        ChatBean tempChatBean = chatAdapter.getItem(onChatShareGameItemClickEvent.position);
        List<BaseData> datas = MessageUtil.parseMessage(tempChatBean.content).datas;
        if (!NetUtils.isNetworkConnected(this)) {
            showErrorToast(getResources().getString(R.string.net_error));
        } else {
            if (CommonUtils.localZipEyeResouce()) {//加载 数据 存在
                SkinManager.getInstance().loadSkin(G.APP_ZIP + "app-skin-release.apk");
                for (BaseData baseData : datas) {
                    switch (baseData.type) {
                        case MsgData.GAME_SHARE_DATA:
                            GameShareData data = (GameShareData) baseData;
                            if ("看图填字".equals(data.name)) {
                                showProgress(getResources().getString(R.string.waiting_moment));
                                iGuessWordTreePresenter.playWOrdGame(new PlayWordGameRequest());
                            } else if ("弹弹琴块".equals(data.name)) {
                                Bundle bundle = new Bundle();
                                // The shared id must be numeric, because Integer.valueOf parses
                                // it.
                                bundle.putInt("gid", Integer.valueOf(((GameShareData) baseData).id));
                                toActivity(ChooseSongPianoKeyActivity.class, bundle);
                            } else if ("名画收藏家".equals(data.name)) {
                                toActivity(PuzzleListActivity.class);
                            } else if ("大钢琴师".equals(data.name)) {
                                showProgress(getResources().getString(R.string.waiting_moment));
                                mGameListPresenter.getPanioMasterGameList(new GetPanioMasterListRequest());
                            } else if ("PK大师".equals(data.name)) {
                                toActivity(PKMasterActivity.class);
                            } else if ("眼力劲".equals(data.name)) {
                                toActivity(EyesColorPowerActivity.class);
                            } else if ("测测我的艺术天分".equals(data.name)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data.url);
                                toActivity(NewStudentActionActivity.class, bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data.url);
                                toActivity(KnowledgeDetailActivity.class, bundle);
                            }
                            break;
                        case MsgData.GAME_INVITE_DATA:
                            if (!tempChatBean.isMine) {//不是自己，邀请入群，需要将大圣，PK大师切入群聊。是自己，跳到pk大师。
                                showProgress("请稍等");
                                InvitedPKRequest invitedPKRequest = new InvitedPKRequest();
                                invitedPKRequest.room_id = StringUtils.parseInt(((GameShareData) baseData).id);
                                invitedPKRequest.inviter_id = tempChatBean.fromId;
                                inviterEnterPKPresenterImp.inviteEnterPK(invitedPKRequest);
                            } else {
                                toActivity(PKMasterActivity.class);
                            }
                            break;
                    }
                }
            } else {
                showErrorToast("请到趣学界面加载游戏资源");
            }
        }
    }

    @Subscribe
    public void subscribeOnChatItemClickEvent(OnChatItemClickEvent onChatItemClickEvent) {
        List<LocalMedia> localMedias = new ArrayList<>();
        List<ChatBean> chatBeans = null;
        try {
            if (chatType == ChatType.CHAT_SINGLE) {
                Selector selector = Selector.from(ChatBean.class);
                selector.orderBy("createTime", true).orderBy("msgId").where("uid", "=", mLoginInfo.uid).and("fromId", "=", fId).and("content_type", "=", "1").and("is_dis", "=", 0);
                chatBeans = imDB.findAll(selector);
            } else if (chatType == ChatType.CHAT_DISCUSSION) {
                Selector selector = Selector.from(DiscussionMemberBean.class);
                selector.where("dis_id", "=", discussionBean.dis_id);
                List<DiscussionMemberBean> discussionMemberBeans = imDB.findAll(selector);
                StringBuilder sb = new StringBuilder();
                for (DiscussionMemberBean bean : discussionMemberBeans) {
                    sb.append(bean.uid);
                    sb.append(",");
                }
                // Needs at least one member row. The trailing comma is removed, so "3,8," becomes
                // "3,8" inside the IN list.
                sb.deleteCharAt(sb.lastIndexOf(","));
                String sql = "SELECT cb.*,db.[head_img] head_url,db.[disMakeName],db.[nickName],db.[name],db.nickName,db.dis_id FROM " + TableUtils.getTableName(ChatBean.class) + " cb join " + TableUtils.getTableName(DiscussionMemberBean.class) + " db on db.[dis_id] = cb.[disId] and db.[uid] = cb.[fromId] WHERE cb.disId = " + discussionBean.dis_id + " and cb.[uid] = " + mLoginInfo.uid + " and cb.fromId in (" + sb + ") and content_type = 1  ORDER BY cb.createTime DESC,msgId";
                chatBeans = new ArrayList<>();
                Cursor cursor = imDB.execQuery(sql);
                try {
                while (cursor.moveToNext()) {
                    ChatBean mChatBean = new ChatBean();
                    mChatBean.message_send_status = cursor.getInt(cursor.getColumnIndex("message_send_status"));
                    mChatBean.createTime = cursor.getLong(cursor.getColumnIndex("createTime"));
                    mChatBean.image_height = cursor.getInt(cursor.getColumnIndex("image_height"));
                    mChatBean.image_width = cursor.getInt(cursor.getColumnIndex("image_width"));
                    mChatBean.content = cursor.getString(cursor.getColumnIndex("content"));
                    mChatBean.isMine = cursor.getShort(cursor.getColumnIndex("isMine")) == 1;
                    mChatBean.headerUrl = cursor.getString(cursor.getColumnIndex("head_url"));
                    mChatBean.is_dis = cursor.getShort(cursor.getColumnIndex("is_dis")) == 1;
                    mChatBean.mark_name = cursor.getString(cursor.getColumnIndex("nickName"));
                    mChatBean.friend_name = cursor.getString(cursor.getColumnIndex("name"));
                    mChatBean.disId = cursor.getInt(cursor.getColumnIndex("dis_id"));
                    mChatBean.sex = cursor.getString(cursor.getColumnIndex("sex"));
                    mChatBean.imagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
                    chatBeans.add(mChatBean);
                }
                } finally {
                    // The cursor is closed in finally, so it is released even if reading a column
                    // throws.
                    cursor.close();
                }
            }
            ChatBean chatBean = chatAdapter.getItem(onChatItemClickEvent.position);
            long tempCreateTime = chatBean.createTime;
            int endPosition = 0;
            int count = chatBeans.size();
            for (int i = 0; i < count; i++) {
                // The start index is the last image whose createTime equals the clicked bean's, or
                // 0 if none matches.
                if (tempCreateTime == chatBeans.get(i).createTime) {
                    endPosition = i;
                }
                // A local imagePath is preferred; otherwise the first part of the content is read
                // as the picture and its filepath is used.
                if (StringUtils.isEmpty(chatBeans.get(i).imagePath) == false) {
                    localMedias.add(new LocalMedia(chatBeans.get(i).imagePath));
                } else {
                    PictureData pictureData = (PictureData) MessageUtil.parseMessage(chatBeans.get(i).content).datas.get(0);
                    localMedias.add(new LocalMedia(pictureData.filepath));
                }
            }
            ArrayList<String> mUrlList = new ArrayList<String>();
            for (LocalMedia mLocalMedia : localMedias) {
                mUrlList.add(mLocalMedia.getPath());
            }
            MNImageBrowser.with(this)
                    .setTransformType(transformType)
                    .setIndicatorType(indicatorType)
                    .setIndicatorHide(false)
                    .setCustomShadeView(null)
                    .setCurrentPosition(endPosition)
                    .setImageEngine(imageEngine)
                    .setImageList(mUrlList)
                    .setScreenOrientationType(screenOrientationType)
                    .show(onChatItemClickEvent.imageView);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeModifyMarkEvent(ModifyMarkEvent modifyMarkEvent) {
        // An empty mark name falls back to the friend name.
        if (StringUtils.isEmpty(modifyMarkEvent.markname)) {
            toolbar_title.setText(fname);
        } else {
            toolbar_title.setText(modifyMarkEvent.markname);
        }
    }

    @Subscribe
    public void subscribeUploadPhotoResponse(UploadPhotoResponse uploadPhotoResponse) {
        onRefresh();
    }

    @Override
    public void onConfirmClick(String tag) {
        super.onConfirmClick(tag);
        DialogFragmentWithSingleConfirm dialogFragment = null;
        switch (tag) {
            case mNotFriend:
                // Only a dialog that is still visible is dismissed; a tag that matches neither
                // constant does nothing.
                if (isNotYourFriend != null && isNotYourFriend.isVisible()) {
                    dialogFragment = isNotYourFriend;
                }
                break;
            case mNotInDiscussion:
                if (isNotInDiscussion != null && isNotInDiscussion.isVisible()) {
                    dialogFragment = isNotInDiscussion;
                }
                break;
        }
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Subscribe
    public void subscribeCreatDisFromFriendSettingEvent(CreatDisFromFriendSettingEvent creatDisFromFriendSettingEvent) {
        finish();
    }


    @Subscribe
    public void subscribeDeleteEvent(DeleteFaceEvent deleteFaceEvent) {
        KeyEvent dkeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        et_content.onKeyDown(KeyEvent.KEYCODE_DEL, dkeyEvent);
    }

    @Subscribe
    public void subscribeSelectStaticFaceEvent(SelectStaticFaceEvent selectStaticFaceEvent) {
        FaceBean mFaceBean = selectStaticFaceEvent.mFaceBean;
        if (mFaceBean != null) {

            int src = mFaceBean.index;
            float textSize = et_content.getTextSize();

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), src);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            int bmpSize = (int) textSize + 30;
            float widthScale = (float) bmpSize / (float) bitmapWidth;
            float heightScale = (float) bmpSize / (float) bitmapHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(widthScale, heightScale);

            Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);

            ImageSpan imageSpan = new ImageSpan(this, bmp);

            SpannableString spannableString = new SpannableString("[" + mFaceBean.id + "]");
            // The span covers the id plus its two brackets. The inserted text reaches
            // onTextChanged with a count of 2 or more, and passes the emoji check as long as the
            // id uses only accepted characters.
            spannableString.setSpan(imageSpan, 0, mFaceBean.id.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Editable edit = et_content.getEditableText();//获取EditText的文字
            int selectionStart = et_content.getSelectionStart();
            edit.insert(selectionStart, spannableString);
        }
    }

    @Subscribe
    public void subscribeChatProgressEvent(ChatProgressEvent chatProgressEvent) {
        dealProgress(chatProgressEvent.chatBean);
    }

    /**
     * Updates an upload row only while it is on screen. The text shows the percent up to 99. Up to
     * 95 the dark overlay shrinks to the part not yet uploaded: a 400 px image at 30% gives a 280
     * px overlay. The adapter's bean is not changed here.
     */
    private void dealProgress(ChatBean mChatBean) {
        LinearLayoutManager layout = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = layout.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItemPosition = layout.findLastVisibleItemPosition();
        int index = chatAdapter.getPosition(mChatBean);
        MyLogUtil.e(TAG, "dealProgress: \n" + mChatBean.id + ": " + mChatBean.message_send_status);
        if (index >= firstItemPosition && index <= lastItemPosition) { //即在屏幕内的view
            // index can be -1 when the bean is not in the adapter, which this check catches after
            // the range test.
            if (index >= 0) {
                ChatViewHolder mChatViewHolder = (ChatViewHolder) recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(index);
                if (mChatViewHolder == null) {
                    return;
                }
                mChatViewHolder.getTv_progress().setVisibility(View.VISIBLE);
                if (mChatBean.progress <= 99) {
                    mChatViewHolder.getTv_progress().setText(mChatBean.progress + "%");
                }
                if (mChatBean.progress <= 95) {
                    RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) mChatViewHolder.getIv_chat_item_overlay().getLayoutParams());
                    float fullHeight = mChatViewHolder.getIv_chat_item().getHeight();
                    layoutParams.height = (int) ((fullHeight * (100 - mChatBean.progress)) / 100);
                    mChatViewHolder.getIv_chat_item_overlay().setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Subscribe
    @SuppressLint("NewApi")
    public void SubscribeUpdateGifList(UpdateGifList mUpdateGifList) { //更新gif列表

        LinearLayoutManager layout = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        //获取第一个可见view的位置
        int firstItemPosition = layout.findFirstVisibleItemPosition();
        //获取最后一个可见view的位置
        int lastItemPosition = layout.findLastVisibleItemPosition();
        int index = chatAdapter.getPosition(mUpdateGifList.mChatBean);
        if (index >= firstItemPosition && index <= lastItemPosition) { //即在屏幕内的view
            if (index >= 0) {
                ChatViewHolder mChatViewHolder = (ChatViewHolder) recyclerView_chat.getmRecycler().findViewHolderForAdapterPosition(index);
                if (mChatViewHolder != null && !StringUtils.isEmpty(mUpdateGifList.mChatBean.imagePath)) {
                    File file = new File(mUpdateGifList.mChatBean.imagePath);
                    if (file.exists()) {
                        //更新ui
                        try {
                            mChatViewHolder.gif_def.setVisibility(View.GONE);
                            final GifDrawable gifFromFile = new GifDrawable(file);
                            mChatViewHolder.gif_imageview.setVisibility(View.VISIBLE);
                            mChatViewHolder.gif_imageview.setBackground(gifFromFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent modifyDisNameEvent) {
        //当前群id
        if (chatType != ChatType.CHAT_DISCUSSION || modifyDisNameEvent.discussionBean.dis_id != discussionBean.dis_id)
            return;
        //修改题目 title 栏
        discussionBean.dis_name = modifyDisNameEvent.discussionBean.dis_name;
        toolbar_title.setText(modifyDisNameEvent.discussionBean.dis_name);
    }

    @Subscribe
    public void subscribeModifyDisMemberNameEvent(ModifyDisMemberNameEvent modifyDisMemberNameEvent) {
        // The adapter returns the beans whose header data it changed; these are saved and the list
        // redrawn.
        List<ChatBean> chatBeenList = chatAdapter.setNeedHeadUpdate(modifyDisMemberNameEvent.discussionMemberBean);
        //ui 更新 head 和 名字 disMarkName
        try {
            imDB.saveOrUpdateAll(chatBeenList);
            chatAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeGetDiscussionDetailEvent(GetDiscussionDetailEvent getDiscussionDetailEvent) {
        if (chatType != ChatType.CHAT_DISCUSSION || getDiscussionDetailEvent.dis_id != discussionBean.dis_id)
            return; //是当前的群id
        try {
            List<DiscussionMemberBean> discussionMemberBeans = imDB.findAll(Selector.from(DiscussionMemberBean.class).where("dis_id", "=", getDiscussionDetailEvent.dis_id));
            int discussionMemberBeansCount = discussionMemberBeans.size();
            int countNum = chatAdapter.getCount();
            Map<Integer, List<ChatBean>> map = new ArrayMap<>();
            for (int i = 0; i < countNum; i++) {
                ChatBean chatBean = chatAdapter.getItem(i);
                if (map.containsKey(chatBean.fromId)) {
                    map.get(chatBean.fromId).add(chatBean);
                } else {
                    List<ChatBean> chatBeens = new ArrayList<>();
                    chatBeens.add(chatBean);
                    map.put(chatBean.fromId, chatBeens);
                }
            }
            List<ChatBean> chatBeanList;
            for (int i = 0; i < discussionMemberBeansCount; i++) {
                DiscussionMemberBean discussionMemberBean = discussionMemberBeans.get(i);
                chatBeanList = map.get(discussionMemberBean.uid);
                if (chatBeanList != null && chatBeanList.size() > 0) {
                    for (ChatBean chatBean : chatBeanList) {
                        chatBean.headerUrl = discussionMemberBean.head_img;
                        chatBean.sex = String.valueOf(discussionMemberBean.sex);
                        chatBean.disMarkName = StringUtils.getDisMemberName(discussionMemberBean);
                    }
                }
            }
            chatAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void subscribeUpdateFriendDesEvent(UpdateFriendDesEvent mUpdateFriendDesEvent) {
        if (StringUtils.parseInt(mUpdateFriendDesEvent.mFriendsBean.getFriend_id()) != fId) {
            return;
        }
        switch (mUpdateFriendDesEvent.updateType) {
            case 1:
                updateHead(mUpdateFriendDesEvent);
                break;
            case 2:
                if (!StringUtils.isEmpty(mUpdateFriendDesEvent.mFriendsBean.getMark_name())) {
                    return;
                }
                toolbar_title.setText(mUpdateFriendDesEvent.mFriendsBean.getFriend_name());
                break;
            case 3:
                updateHead(mUpdateFriendDesEvent);
                break;
        }


    }

    /**
     * Puts the friend's new name, avatar and sex on every message not sent by this user. It then
     * redraws the visible range widened by up to two rows. For visible rows 10 to 15 of 30, start
     * is 8 and the count 9 covers rows 8 to 16. When the last visible row is the newest, or end is
     * 0, the count stays 0 and everything is redrawn.
     */
    private void updateHead(UpdateFriendDesEvent mUpdateFriendDesEvent) {
        List<ChatBean> tempChatBeens = chatAdapter.getChatBeans();
        if (tempChatBeens == null || tempChatBeens.size() <= 0)
            return;
        for (ChatBean chatBean : tempChatBeens) {
            if (!chatBean.isMine) {
                chatBean.friend_name = mUpdateFriendDesEvent.mFriendsBean.getFriend_name();
                chatBean.headerUrl = mUpdateFriendDesEvent.mFriendsBean.getUrl();
                chatBean.sex = mUpdateFriendDesEvent.mFriendsBean.getGender();
            }
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView_chat.getLayoutManager();
        int start = layoutManager.findFirstVisibleItemPosition(), end = layoutManager.findLastVisibleItemPosition();
        if (start != 0) {
            if (start == 1) {
                start = start - 1;
            } else if (start >= 2) {
                start = start - 2;
            }
        }
        int itemCount = 0;
        if (end != 0) {
            if ((tempChatBeens.size() - 1 - end) == 1) {
                itemCount = end - start + 1;
            } else if ((tempChatBeens.size() - 1 - end) >= 2) {
                itemCount = end - start + 2;
            }
        }
        if (itemCount == 0) {
            chatAdapter.notifyDataSetChanged();
        } else {
            chatAdapter.notifyItemRangeChanged(start, itemCount);
        }
    }

    @Override
    public void playWordGameCallback(final PlayWordGameResponse playWordGameResponse) {
        hideProgress();
        if (playWordGameResponse.code != 0 || playWordGameResponse.data == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.getCountByUmeng(ChatDemoActivity.this, UMengType.GOTO_GUESS_WORD);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", playWordGameResponse.data);
                toActivity(GuessWordTreeActivity.class, bundle);
            }
        }, 100L);
    }

    @Override
    public void getPanioMasterGameListCallback(final GetPanioMasterGameResponse getPanioMasterGameResponse) {
        hideProgress();
        if (getPanioMasterGameResponse.code != 0 || getPanioMasterGameResponse.data == null)
            return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.getCountByUmeng(ChatDemoActivity.this, UMengType.GOTO_PANIO_MASTER);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) getPanioMasterGameResponse.data.getList());
                toActivity(PanioMasterGameListActivity.class, bundle);
            }
        }, 100L);
    }

    @Override
    public void getPanioMasterGameListError() {

    }

    @Override
    public void unLockPanioMasterGameCallBack(GetUnlockPanioMasterGameResponse getUnlockPanioMasterGameResponse) {

    }

    @Override
    public void unLockPanioMasterGameError() {

    }
}
