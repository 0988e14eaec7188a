/*
 * Shows the student's study home tab: a profile header, the grade, shortcut tiles to record and
 * library screens, and red-dot badges for homework, exams and chat. Badge flags and record counts
 * live in a per-user DesktopRedBean row in redDb, keyed by the login user id. Tile clicks clear
 * flags in that row, and setRedData repaints the homework and exam dots from it in initView and on
 * UDPEvent or ReadEvent. Home page data is requested through GetHomePageDataPresenterImpl on
 * resume, tab click, pull-to-refresh and DelErrorEvent; its callback stores the counts and turns a
 * new system message into a chat-list row. The chat dot is recomputed by checkRed from the message
 * and new-friend databases, or forced on by incoming message events.
 */
package com.renvovel.student.modules.main.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.views.HomeHeadImageView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.CheckRecordEvent;
import com.renvovel.student.event.DelErrorEvent;
import com.renvovel.student.event.DeleteDisMemberEvent;
import com.renvovel.student.event.MessageRedEvent;
import com.renvovel.student.event.NewFriendEvent;
import com.renvovel.student.event.OnMyTabClickEvent;
import com.renvovel.student.event.ReadEvent;
import com.renvovel.student.event.ReceiveMessageEvent;
import com.renvovel.student.event.ReceiveSysMessageEvent;
import com.renvovel.student.event.RemovedFromDisEvent;
import com.renvovel.student.event.RemovedFromOfflineEvent;
import com.renvovel.student.event.ShowHomeSignPopEvent;
import com.renvovel.student.event.SignInStateEvent;
import com.renvovel.student.event.UDPEvent;
import com.renvovel.student.event.functionEvent.CheckNewFriendEvent;
import com.renvovel.student.modules.archive.baseview.GetArchivesScoreView;
import com.renvovel.student.modules.archive.presenter.GetStudentArchivesScorePresenterImpl;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;
import com.renvovel.student.modules.archive.widget.AcademicRecordsViewPagerActivity;
import com.renvovel.student.modules.im.beans.HaveNewFriend;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.modules.main.beans.HomePageBean;
import com.renvovel.student.modules.main.presenter.GetHomePageDataPresenterImpl;
import com.renvovel.student.modules.main.view.IGetHomePageDataView;
import com.renvovel.student.modules.main.vo.response.GetHomePageDataResponse;
import com.renvovel.student.modules.myHomeWork.widget.HomeWorkRecordActivity;
import com.renvovel.student.modules.myLibrary.widget.CollectionActivity;
import com.renvovel.student.modules.myLibrary.widget.LibraryActivity;
import com.renvovel.student.modules.performance.widget.ReviewRecordActivity;
import com.renvovel.student.modules.performance.widget.TestRecordActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;

import java.util.List;

/**
 * 功能：主页-学习
 */

public class MyStudyFragment extends StudentBaseFragment implements IGetHomePageDataView, BGARefreshLayout.BGARefreshLayoutDelegate, GetArchivesScoreView {

    /**
     * Recreated on every onResume and tab click, and null until the first onResume, so
     * pull-to-refresh and DelErrorEvent do nothing before that.
     */
    GetHomePageDataPresenterImpl getHomePageDataPresenter;

    /**
     * Assumes the views are already bound; all seven tiles use NoDoubleClickListener for their
     * navigation clicks.
     */
    @Override
    public void initEvent() {
        if (null != scrollView) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null) {
                        // Pull-to-refresh is enabled only while the scroll view sits at its top,
                        // so a downward drag inside scrolled content scrolls it rather than
                        // starting a refresh; for example, scrollY 240 disables it and scrollY 0
                        // re-enables it.
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                    }

                }
            });
        }
        // Setting a listener makes the container clickable, so taps on it are consumed here with
        // no effect instead of reaching views beneath it.
        ll_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        refresh_layout.setDelegate(this);
        rl_chat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Chat opens only for a bound account; otherwise an error toast says that binding
                // is required first.
                if (AppContext.getInstance().isBounded()) {
                    toActivity(StudentChatActivity.class);
                } else {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", 0).show();
                }
            }
        });
        rl_cuoti.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_ERROR_LIBRARY);
                toActivity(LibraryActivity.class);
            }
        });
        rl_shoucang.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_MY_COLLECT);
                toActivity(CollectionActivity.class);
            }
        });
        rl_kaoshi.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //清除考试中小红点
                text_red_exam.setVisibility(View.INVISIBLE);

                // The dot is hidden at once, then examRed is zeroed in the user's stored row so
                // later setRedData calls keep it hidden. If no row exists nothing is stored, and a
                // database failure is only logged, so navigation still happens.
                try {
                    DesktopRedBean model = redDb.findById(DesktopRedBean.class, "" + AppContext.getLoginUserId());
                    if (model != null) {
                        model.setExamRed(0);
                        try {
                            redDb.saveOrUpdate(model);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EXAM_RECORD);
                // Posted after the save attempt, so any subscriber that reads the row sees examRed
                // at 0 when the save succeeded.
                BusProvider.getBusInstance().post(new CheckRecordEvent());
                toActivity(TestRecordActivity.class);
            }
        });
        rl_zuoye.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //清除作业中的小红点
                text_red_homework.setVisibility(View.INVISIBLE);
                // Same flow as the exam tile, but it clears homeworkRecordRed by writing the field
                // directly rather than through a setter.
                try {
                    DesktopRedBean model = redDb.findById(DesktopRedBean.class, "" + AppContext.getLoginUserId());
                    if (model != null) {
                        model.homeworkRecordRed = 0;
                        try {
                            redDb.saveOrUpdate(model);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_HOMEWORK_RECORD);
                BusProvider.getBusInstance().post(new CheckRecordEvent());
                toActivity(HomeWorkRecordActivity.class);
            }
        });
        rl_inquire.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // There is no bound-account check here because onResume, onHiddenChanged and
                // initView make this tile INVISIBLE for unbound accounts, and an invisible view
                // receives no clicks.
                toActivity(TestScoreInquiryActivity.class);
            }
        });
        rl_review.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_REVIEW_RECORD);
                toActivity(ReviewRecordActivity.class);
            }
        });
    }

    /**
     * Opens the three databases and reads the cached login info; initView and the click handlers
     * read redDb and mLoginInfo, so this must run before them.
     */
    @Override
    public void initData() {
        redDb = DBUtil.initHave_DESKTOPRED_DB(mActivity);
        imDB = DBUtil.initIM_DB(mActivity);
        have_new_friend_db = DBUtil.initHave_Newfriend_Db(mActivity);
        presenter = new GetStudentArchivesScorePresenterImpl(this);
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();
    }

    /**
     * Holds the per-user DesktopRedBean rows with badge flags and record counts.
     */
    private DbUtils redDb;
    /**
     * Holds the chat list rows (MessageListBean); checkRed reads them and dealSysMsg writes them.
     */
    private DbUtils imDB;
    /**
     * Holds HaveNewFriend rows keyed by user id, which checkRed reads.
     */
    private DbUtils have_new_friend_db;

    /**
     * Any positive flag shows its dot, and zero or a negative value hides it; INVISIBLE keeps the
     * dot's space, so the tile layout does not shift. For example, homeworkRecordRed 3 with
     * examRed 0 shows only the homework dot.
     */
    private void setRedData(DesktopRedBean model) {
        if (model.homeworkRecordRed > 0) {

            text_red_homework.setVisibility(View.VISIBLE);
        } else {

            text_red_homework.setVisibility(View.INVISIBLE);
        }
        if (model.examRed > 0) {

            text_red_exam.setVisibility(View.VISIBLE);
        } else {

            text_red_exam.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests made on resume stay silent on a network failure; only a user pull-to-refresh
        // sets showErrorToast to true.
        showErrorToast = false;
        // A new presenter replaces the previous one on each resume before the request is sent.
        getHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        getHomePageDataPresenter.getHomePageData();

        // A bound account hides the chat lock icon and shows the score inquiry tile; an unbound
        // one shows the icon and makes the tile INVISIBLE, which keeps its slot but stops it
        // taking clicks. The same block repeats in onHiddenChanged and initView.
        if (AppContext.isBounded()) {
            iv_chat_cant.setVisibility(View.GONE);
            rl_inquire.setVisibility(View.VISIBLE);
        } else {
            iv_chat_cant.setVisibility(View.VISIBLE);
            rl_inquire.setVisibility(View.INVISIBLE);
        }
        getSignInState();
    }

    // 当Fragment显示的时候
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies only the binding state when the fragment becomes visible; unlike onResume it
        // sends no data request.
        if (!hidden) {
            if (AppContext.isBounded()) {
                iv_chat_cant.setVisibility(View.GONE);
                rl_inquire.setVisibility(View.VISIBLE);
            } else {
                iv_chat_cant.setVisibility(View.VISIBLE);
                rl_inquire.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Re-fetches home data with a new presenter on each tab click and leaves showErrorToast as it
     * is, so a failure shows a toast only if a pull-to-refresh set the flag and no callback has
     * cleared it yet.
     */
    @Subscribe
    public void subscribeMyTabClickEvent(OnMyTabClickEvent myTabClickEvent) {
        getHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        getHomePageDataPresenter.getHomePageData();
    }


    /**
     * Fills the header from the cached login info, using the mobile number when the name is empty.
     * It then restores the homework and exam dots from the stored row, recomputes the chat dot and
     * sets the grade text; with no stored row, both dots keep their layout default.
     */
    @Override
    public void initView() {
        ImageLoaderUtils.displayPhotoByGlide(getContext(), mLoginInfo.head_img, mLoginInfo.sex, photo);
        if (StringUtils.isEmpty(mLoginInfo.name)) {
            tv_username.setText(mLoginInfo.mobile);
        } else {
            tv_username.setText(mLoginInfo.name);
        }
        refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));
        try {
            DesktopRedBean model = redDb.findById(DesktopRedBean.class, "" + AppContext.getLoginUserId());
            if (model != null) {
                setRedData(model);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        checkRed();
        setRoomName();

        if (AppContext.isBounded()) {
            iv_chat_cant.setVisibility(View.GONE);
            rl_inquire.setVisibility(View.VISIBLE);
        } else {
            iv_chat_cant.setVisibility(View.VISIBLE);
            rl_inquire.setVisibility(View.INVISIBLE);
        }
    }

    private void setRoomName() {
        // Grades outside 1..15 count as unbound, so grade 0 or 16 shows 未绑定. A valid grade becomes
        // text through getGradeStr and, when room_name is non-empty, is followed by it in
        // parentheses; for example, room_name "3" appends "(3)".
        if (mLoginInfo.grade > 15 || mLoginInfo.grade < 1) {
            tv_grade.setText("未绑定");
        } else {
            String text = StringUtils.getGradeStr(mLoginInfo.grade);
            if (!StringUtils.isEmpty(mLoginInfo.room_name)) {
                text = text + "(" + mLoginInfo.room_name + ")";
                tv_grade.setText(text);
            } else {
                tv_grade.setText(text);
            }
        }
    }

    /**
     * Repaints the homework and exam dots from the stored row on each UDPEvent; the event's
     * contents are not read.
     */
    @Subscribe
    public void subscribeUdbEvent(UDPEvent event) {
        try {
            DesktopRedBean model = redDb.findById(DesktopRedBean.class, "" + AppContext.getLoginUserId());
            if (model != null) {
                setRedData(model);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every response, including null, ends the refresh spinner and resets showErrorToast. Only
     * code 0 is processed: the new system message goes into the chat list first, then the counts
     * are saved into the user's row, creating one keyed by the user id if none exists. Red flags
     * are not changed here.
     */
    @Override
    public void getHomePageDataCallback(GetHomePageDataResponse response) {
        showErrorToast = false;
        refresh_layout.endRefreshing();
        if (response != null) {
            if (response.code == 0) {
                dealSysMsg(response.data);
                //将红点信息、首页记录信息保存到数据库中
                try {
                    DesktopRedBean model = redDb.findById(DesktopRedBean.class, "" + AppContext.getLoginUserId());
                    if (model != null) {
                        setRecordNum(response, model);
                    } else {
                        model = new DesktopRedBean();
                        model.id = "" + AppContext.getLoginUserId();
                        setRecordNum(response, model);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Turns the server's latest system message into the single system-message chat row keyed
     * userId_0_2; for example, user 42 gives "42_0_2". A row is created when none exists, and an
     * existing row is rewritten only when the message id differs from its stored fid, so the same
     * message seen on every refresh does not re-mark it red or repost the event.
     */
    private void dealSysMsg(HomePageBean bean) {
        if (bean == null || bean.new_system_msg == null) {
            return;
        }
        try {
            MessageListBean msgBean = imDB.findById(MessageListBean.class, AppContext.getLoginUserId() + "_" + 0 + "_" + 2);
            if (msgBean == null) {
                MessageListBean newBean = new MessageListBean();
                newBean.isRed = 1;
                newBean.setId(AppContext.getLoginUserId() + "_" + 0 + "_" + 2);
                newBean.type = 2;
                newBean.setUid(AppContext.getLoginUserId());
                SystemMessageBean temp = bean.new_system_msg;
                newBean.fid = StringUtils.parseInt(temp.id);
                temp.uid = AppContext.getLoginUserId() + "";
                temp.setSys_id(StringUtils.parseInt(temp.id));
                // The title serves as the row's name, its mark name and its preview content.
                newBean.setName(temp.getTitle());
                newBean.setMark_name(temp.getTitle());
                MsgData content = new MsgData();
                content.datas = MessageUtil.parseEtContentStr(temp.getTitle());
                newBean.setContent(MessageUtil.generateMessageContent(content));
                // The server time is in seconds and the row stores milliseconds, so "5" becomes
                // 5000.
                newBean.setTime(1000 * StringUtils.parseLong(temp.getTime()));
                imDB.saveOrUpdate(newBean);
                // Posted after saving; when this fragment is registered on the bus, its own
                // receiveSysMessage then shows the chat dot.
                BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(temp));
            } else {
                SystemMessageBean temp = bean.new_system_msg;
                // The comparison is done as strings: id "17" against fid 17 matches and skips the
                // update, while "18" does not and marks the row red again.
                if (!temp.id.equals("" + msgBean.fid)) {
                    msgBean.isRed = 1;
                    msgBean.fid = StringUtils.parseInt(temp.id);
                    msgBean.setId(AppContext.getLoginUserId() + "_" + 0 + "_" + 2);
                    msgBean.type = 2;
                    msgBean.setUid(AppContext.getLoginUserId());
                    temp.uid = AppContext.getLoginUserId() + "";
                    temp.setSys_id(StringUtils.parseInt(temp.id));
                    msgBean.setName(temp.getTitle());
                    msgBean.setMark_name(temp.getTitle());
                    MsgData content = new MsgData();
                    content.datas = MessageUtil.parseEtContentStr(temp.getTitle());
                    msgBean.setContent(MessageUtil.generateMessageContent(content));
                    msgBean.setTime(1000 * StringUtils.parseLong(temp.getTime()));
                    imDB.saveOrUpdate(msgBean);
                    BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(temp));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadHomePageFromDBCallback(HomePageBean bean) {

    }

    @Override
    public void insertHomePageIntoDBCallback() {

    }

    /**
     * Copies the six counts from the response data and saves the row; when the data is null
     * nothing is written, so a newly created row is not stored either.
     */
    private void setRecordNum(GetHomePageDataResponse response, DesktopRedBean model) {
        if (null != response.data) {
            model.homeworkRecordNum = response.data.done_homework_num;
            model.errorNum = response.data.err_question_num;
            model.collectNum = response.data.favorite_question_num;
            model.practiceNum = response.data.practice_num;
            model.examNum = response.data.exam_num;
            model.review_num = response.data.review_num;
            try {
                redDb.saveOrUpdate(model);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only between the start of a pull-to-refresh and the next callback or error; it gates
     * the network error toast.
     */
    boolean showErrorToast = false;

    @Override
    public void getHomePageDataError(NetWorkException e) {
        // isAdded guards getResources, which throws when the fragment is not attached.
        if (isAdded() && showErrorToast) {
            showErrorToast(getResources().getString(R.string.net_error));
        }
        showErrorToast = false;
        refresh_layout.endRefreshing();
    }

    /**
     * Performs the same repaint as for UDPEvent, on each ReadEvent.
     */
    @Subscribe
    public void subscribeReadEvent(ReadEvent readEvent) {
        try {
            DesktopRedBean model = redDb.findById(DesktopRedBean.class, "" + AppContext.getLoginUserId());
            if (model != null) {
                setRedData(model);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returning false declines load-more, so this layout is used only for pull-to-refresh.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Does nothing before the first onResume creates the presenter; otherwise it marks the
        // request as user-triggered so that a failure shows a toast.
        if (getHomePageDataPresenter != null) {
            showErrorToast = true;
            getHomePageDataPresenter.getHomePageData();
        }
    }

    @Subscribe
    public void subscribeDelError(DelErrorEvent delErrorEvent) {
        // Re-fetches the counts silently after a DelErrorEvent.
        if (getHomePageDataPresenter != null) {
            showErrorToast = false;
            getHomePageDataPresenter.getHomePageData();
        }
    }

    /**
     * Created in initData; its result arrives in getArchivesCallBack.
     */
    GetStudentArchivesScorePresenterImpl presenter;

    @Override
    public void getArchivesCallBack(StudentArchivesScoreResponse response) {
        // Code 0 opens the archives pager with the data under the bundle key "response"; any other
        // code shows the server's msg as a toast.
        if (response.code == 0) {
            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_STUDENT_ARCHIVES);
            Bundle bundle = new Bundle();
            bundle.putSerializable("response", response.getData());
            toActivity(AcademicRecordsViewPagerActivity.class, bundle);
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getArchivesCallBackError() {

    }

    private LoginInfo mLoginInfo;
    @Bind(R.id.text_red_homework)
    TextView text_red_homework;//作业记录小红点
    @Bind(R.id.text_red_exam)
    TextView text_red_exam;//考试记录小红点
    @Bind(R.id.text_red_im)
    TextView text_red_im;//聊天小红点
    @Bind(R.id.tv_grade)
    TextView tv_grade;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;

    /**
     * 错题本
     */
    @Bind(R.id.rl_cuoti)
    RelativeLayout rl_cuoti;
    /**
     * 收藏
     */
    @Bind(R.id.rl_shoucang)
    RelativeLayout rl_shoucang;
    /**
     * 考试记录
     */
    @Bind(R.id.rl_kaoshi)
    RelativeLayout rl_kaoshi;
    /**
     * 作业
     */
    @Bind(R.id.rl_zuoye)
    RelativeLayout rl_zuoye;
    /**
     * 成绩查询
     */
    @Bind(R.id.rl_inquire)
    RelativeLayout rl_inquire;
    /**
     * 自我复盘
     */
    @Bind(R.id.rl_review)
    RelativeLayout rl_review;
    /**
     * 聊天
     */
    @Bind(R.id.rl_chat)
    RelativeLayout rl_chat;
    /**
     * 聊天 不能点击图片
     */
    @Bind(R.id.iv_chat_cant)
    ImageView iv_chat_cant;

    @Bind(R.id.ll_ll)
    LinearLayout ll_ll;

    @Bind(R.id.tv_username)
    TextView tv_username;

    @Bind(R.id.photo)
    HomeHeadImageView photo;

    @Subscribe
    public void receiveMessage(ReceiveMessageEvent receiveMessageEvent) {
        // An incoming chat message, system message or new friend forces the chat dot on without
        // consulting the databases; only checkRed can clear it.
        text_red_im.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void receiveSysMessage(ReceiveSysMessageEvent receiveSysMessageEvent) {
        text_red_im.setVisibility(View.VISIBLE);
    }

    @Subscribe
    public void showNewFriendView(NewFriendEvent newFriendEvent) {
        text_red_im.setVisibility(View.VISIBLE);
    }

    /**
     *   check小红点
     *
     */
    private void checkRed() {
        // Sums isRed over every chat row of the current user and reads hasNewFriend; if either is
        // above zero the chat dot shows, and otherwise GONE removes it. For example, rows with
        // isRed 1, 0 and 1 give imRed 2. On a database error, the counts gathered so far are used.
        int imRed = 0;
        int newRed = 0;
        try {
            //1、检查新消息小红点
            List<MessageListBean> beans = imDB.findAll(Selector.from(MessageListBean.class).where("uid", "=", "" + AppContext.getLoginUserId()));
            if (beans != null) {
                for (MessageListBean bean : beans) {
                    imRed += bean.isRed;
                }
            }

            //2、检查新朋友小红点
            HaveNewFriend haveNewFriend = have_new_friend_db.findById(HaveNewFriend.class, AppContext.getLoginUserId());
            if (haveNewFriend != null) {
                newRed = haveNewFriend.hasNewFriend;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        //3、根据上诉情况看是否需要修改小红点
        if (imRed > 0 || newRed > 0) {//显示小红点
            text_red_im.setVisibility(View.VISIBLE);
        } else {
            text_red_im.setVisibility(View.GONE);
        }


    }

    @Subscribe
    public void subscribeDeleteDisMemberEvent(DeleteDisMemberEvent deleteDisMemberEvent) {
        // Each of these five events only triggers a recount of the chat dot from the databases.
        checkRed();
    }

    @Subscribe
    public void subscribeDeleteRemovedFromDisEvent(RemovedFromDisEvent removedFromDisEvent) {
        checkRed();
    }

    @Subscribe
    public void subscribeRemovedFromOfflineEvent(RemovedFromOfflineEvent removedFromOfflineEvent) {
        checkRed();
    }

    @Subscribe
    public void subscribeMessageRedEvent(MessageRedEvent messageRedEvent) {
        checkRed();
    }

    @Subscribe
    public void checkNewFriendEvent(CheckNewFriendEvent checkNewFriendEvent) {
        checkRed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the annotated fields on the view returned by super, and they stay valid until
        // onDestroyView unbinds them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Bind(R.id.tv_sign_in)
    TextView tvSignIn;


    @OnClick(R.id.tv_sign_in)
    public void onViewClicked() {
        // Only posts ShowHomeSignPopEvent; the binder delivers this click through a debounced
        // listener.
        BusProvider.getBusInstance().post(new ShowHomeSignPopEvent());

    }
    /**
     * 签到后将签到按钮置为已签到
     */
    @Subscribe
    public void signInStateEvent(SignInStateEvent event) {
        // Disables the button and shows 已签到 on each SignInStateEvent; nothing in this fragment
        // re-enables it.
        tvSignIn.setEnabled(false);
        tvSignIn.setText("已签到");
    }
}
