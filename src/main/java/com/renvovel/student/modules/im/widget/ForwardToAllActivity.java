/*
 * Lets the user pick friends from a pinyin-sorted list, with a letter side bar and a search popup,
 * and then forwards one chat message to each chosen target in turn. Friends come from the local IM
 * database in initData. Picks made in list rows, in the search popup or passed in through the
 * intent all go through showCheckImage, which adds the target to forwardList and an avatar to the
 * horizontal strip; deleteImage undoes both. Confirming opens the forward popup. A ForwardEvent
 * then starts a chain: forwardToFriend sends to the target at forwardPositon, and each server
 * callback saves the message and advances the index until the last target finishes the activity.
 */
package com.renvovel.student.modules.im.widget;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;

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
import com.renvovel.student.common.views.SideBar;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ForwardBeanEvent;
import com.renvovel.student.event.ForwardEvent;
import com.renvovel.student.event.ForwardSuccessEvent;
import com.renvovel.student.event.ForwardToAllCheckEvent;
import com.renvovel.student.event.MessageForwardCallbackEvent;
import com.renvovel.student.modules.im.adapter.ForWardFriendListAdapter;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.ForwardBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.popwindow.SearchFriendPopWindow;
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
import com.renvovel.student.utils.PinyinComparator;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * description：
 * "转发到"
 * 选中用户
 */
public class ForwardToAllActivity extends StudentBaseActivity implements SectionIndexer, ISendMessageView {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.friendListView)
    ListView friendListView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    @Bind(R.id.title_layout)
    LinearLayout title_layout;
    @Bind(R.id.title_layout_catalog)
    TextView title_layout_catalog;
    @Bind(R.id.search)
    SearchView search;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.horizonMenu)
    HorizontalScrollView horizonMenu;
    @Bind(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.parent_view)
    CoordinatorLayout parent_view;
    @Bind(R.id.rl_qunzu)
    RelativeLayout rl_qunzu;

    /**
     * Built in initData over SourceDateList and forwardList, so the rows see the same check state
     * and selection that this activity changes.
     */
    private ForWardFriendListAdapter adapter;

    private String uid;
    private InputMethodManager inputMethodManager;
    private PinyinComparator comparator;
    private CharacterParser characterParser;
    private DbUtils imDB;
    /**
     * Friends of the logged-in user, sorted by PinyinComparator. List positions, sections and
     * search results all index into this list.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<>();
    /**
     * Chosen targets in pick order. Forwarding walks this list by forwardPositon, and the confirm
     * label shows its size.
     */
    private List<ForwardBean> forwardList = new ArrayList<>();
    private ForwordPopWindow mForwordPopWindow;
    /**
     * First visible row from the previous scroll callback. It starts at -1 so the first callback
     * always refreshes the header letter.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Count of avatars added to the strip, kept beside forwardList. Above 5 the strip gets a fixed
     * width.
     */
    private int total = 0;
    private SearchFriendPopWindow popWindow;
    private ChatBean chatBean;
    /**
     * Messages sent but not yet answered, keyed by their local id. That id is also the tag sent
     * with each request and handed back to the callbacks.
     */
    private Map<String, ChatBean> messages;
    private String content;
    private ISendMessagePresenter iSendMessagePresenter;
    String editString = "";

    /**
     * Index into forwardList of the target whose send is in flight.
     */
    int forwardPositon = 0;
    /**
     * The value 1, read from the intent, switches the toolbar title to the share wording.
     */
    int fromType = 0;
    /**
     * Created with the activity and used to scroll the avatar strip after a newly added view has
     * been laid out.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        friendListView.setAdapter(adapter);
        // While a letter is touched, the side bar shows that letter in the dialog text view.
        sidrbar.setTextView(dialog);
        // Expands the search view at once, so its field is shown without tapping the icon.
        search.onActionViewExpanded();
    }

    // 获取分享内容
    private String getContent(MsgData msgData) {
       return MessageUtil.generateMessageContent(msgData);
    }

    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View view = this.getCurrentFocus();


            // With no focused view there is no window token to hide from, so the method returns
            // without also clearing the search focus.
            if (view == null) return;
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();

        }
    }

    @Subscribe
    public void checkFriendEvent(ForwardToAllCheckEvent event) {
        // Handles a check change made in a list row. The friend is converted to a ForwardBean and
        // added to or removed from the strip. A ForwardBeanEvent is then posted, with 0 for a pick
        // and 1 for a removal.
        FriendsBean friendsBean = event.friendsBean;
        boolean isChecked = event.isChecked;
        ForwardBean forwardBean = new ForwardBean();
        // A fresh bean is built on every event. Removal therefore cannot rely on object identity,
        // and deleteImage matches entries by id string.
        changeToForWardBean(friendsBean, forwardBean);

        if (isChecked) {
            showCheckImage(forwardBean);
            sendEvent(new ForwardBeanEvent(forwardBean, 0));
        } else {
            deleteImage(forwardBean);
            sendEvent(new ForwardBeanEvent(forwardBean, 1));
        }
    }

    private void changeToForWardBean(FriendsBean friendsBean, ForwardBean forwardBean) {
        // The target id is the friend's id with _0 appended. Elsewhere friend ids are compared
        // with uid_fid, so a friend with uid 7 and fid 12 gives 7_12_0, which is also the tag
        // showCheckImage puts on the avatar.
        forwardBean.id = friendsBean.getId() + "_0";
        forwardBean.name = friendsBean.getFriend_name();
        forwardBean.markName = friendsBean.getMark_name();
        forwardBean.head_url = friendsBean.getUrl();
        // Type 0 marks a friend target. Type 1 marks a discussion, which is identified by dis_id
        // instead of fid.
        forwardBean.type = 0;
        forwardBean.sex = friendsBean.getGender();
        forwardBean.dis_id = 0;
        // Integer.valueOf throws NumberFormatException when the friend id text is not a number.
        forwardBean.fid = Integer.valueOf(friendsBean.getFriend_id());
        forwardBean.uid = AppContext.getLoginUserId();
    }

    /**
     * Removes the first forwardList entry whose id matches the one rebuilt from delF, together
     * with the avatar tagged with that id. It then resizes the strip and relabels the confirm
     * button.
     */
    private void deleteImage(ForwardBean delF) {
        Iterator<ForwardBean> iter = forwardList.iterator();
        while (iter.hasNext()) {
            ForwardBean f = iter.next();
            // The ids are rebuilt from fields rather than read from delF.id: uid_fid_0 for a
            // friend and uid_dis_id_1 for a discussion.
            if (delF.type == 0) {
                if (f.id.equals(delF.uid + "_" + delF.fid + "_0")) {
                    iter.remove();
                    linearLayoutMenu.removeView(linearLayoutMenu.findViewWithTag(f.id));
                    break;
                }
            } else {
                if (delF.type == 1) {
                    if (f.id.equals(delF.uid + "_" + delF.dis_id + "_1")) {
                        iter.remove();
                        linearLayoutMenu.removeView(linearLayoutMenu.findViewWithTag(f.id));
                        break;
                    }

                }
            }
        }
        // The count is lowered once per call, whether or not an entry matched.
        total--;
        RelativeLayout.LayoutParams li;
        // Above five avatars the strip keeps its current width, so the remaining avatars scroll.
        // At five or fewer it wraps its content again.
        if (total > 5) {
            li = new RelativeLayout.LayoutParams(horizonMenu.getWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(li);
        } else {
            li = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(li);
        }
        // The bracketed count comes from forwardList; for example, three picks give 确定(3) and none
        // gives plain 确定.
        if (forwardList.size() == 0) {
            tv_confirm.setText("确定");
        } else {
            tv_confirm.setText("确定(" + forwardList.size() + ")");
        }
    }

    /**
     * Adds a target to forwardList and inflates its avatar into the strip, tagged with the target
     * id. It then animates the avatar in, scrolls the strip to the end and updates the confirm
     * label.
     */
    private void showCheckImage(final ForwardBean delF) {
        forwardList.add(delF);

        total++;
        RelativeLayout.LayoutParams li;
        if (total > 5) {
            // From the sixth avatar on, the strip is fixed at 180dp plus 60 px, so further avatars
            // scroll inside it instead of widening it.
            li = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), 180) + 60, RelativeLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(li);
        } else {
            li = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(li);
        }
        // Each avatar is a 36dp square with weight 1.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), 36), DisplayUtil.dp2px(getApplicationContext(), 36), 1);
        View view = LayoutInflater.from(this).inflate(R.layout.header_item, null);
        CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.iv_avatar);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击已选头像取消选中
                if (delF.type == 0) {
                    // For a friend, the matching list row is unchecked by comparing against
                    // uid_fid and the list is refreshed. A discussion has no row in this list, so
                    // for it only the avatar and entry are removed.
                    for (FriendsBean f : SourceDateList) {
                        if (f.getId().equals(delF.uid + "_" + delF.fid)) {
                            f.setChecked(false);
                            adapter.updateListView(SourceDateList);
                            break;
                        }
                    }
                    deleteImage(delF);
                } else {
                    deleteImage(delF);
                }
                // Tells other listeners the target was removed, using 1 as in checkFriendEvent.
                sendEvent(new ForwardBeanEvent(delF, 1));
            }
        });
        ImageLoaderUtils.displayFriendHeaderByGlide(this, delF.head_url, delF.sex, circleImageView);
        layoutParams.setMargins(6, 16, 6, 6);
        // deleteImage looks up this tag to find and remove the view.
        view.setTag(delF.id);
        linearLayoutMenu.addView(view, layoutParams);


        showImageAnimation(view);


        // Delayed by 100 ms so the scroll runs after the new child is laid out and reaches it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonMenu.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
            }
        }, 100);

        // The list always holds at least the entry just added here, so the bracketed form is
        // always used.
        tv_confirm.setText("确定(" + forwardList.size() + ")");
    }

    /**
     * Grows the view from zero to full size around its centre over 200 ms.
     */
    private void showImageAnimation(View view) {
        ScaleAnimation sa = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        view.setAnimation(sa);
        sa.start();
    }

    @Override
    protected void initEvent() {

        // Passes the message being forwarded to ForwardToDiscussionActivity in a bundle under
        // chatBean.
        rl_qunzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("chatBean", chatBean);

                toActivity(ForwardToDiscussionActivity.class, bundle);
            }
        });

        // popWindow and mForwordPopWindow are created in initData, which must have run before
        // these listeners are attached.
        popWindow.setItemClick(new SearchFriendPopWindow.ItemClick() {
            @Override
            public void itemClick(FriendsBean friendsBean) {
                // With 10 targets already chosen, size 10 > 9, so an unchecked friend is refused.
                // Re-tapping an already checked friend still reaches the 已选中 message.
                if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                    showToast("最多选择10位好友");
                } else {
                    // Follows the same add path as a list check, and also marks the row, closes
                    // the popup and hides the keyboard.
                    if (!friendsBean.isChecked()) {
                        ForwardBean forwardBean = new ForwardBean();
                        changeToForWardBean(friendsBean, forwardBean);
                        showCheckImage(forwardBean);

                        friendsBean.setChecked(true);
                        adapter.updateListView(SourceDateList);
                        popWindow.dismiss();
                        hideSoftInput();
                        sendEvent(new ForwardBeanEvent(forwardBean, 0));
                    } else {
                        showToast("已选中");
                    }
                }
            }
        });
        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideSoftInput();
                // Returning true consumes the close, so the SearchView's default
                // clear-and-collapse does not run.
                return true;
            }
        });
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String str) {
                hideSoftInput();
                //点击后过滤数据
                filterData(str);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String str) {//不管是删除还是输入字符都会回调此方法
                editString = str;
                filterData(editString);
                // Returning false leaves the SearchView to its own handling. Every keystroke or
                // deletion refilters the list and reopens the popup.
                return false;
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing picked only shows a toast. Otherwise the popup receives
                // the current list before it is shown over the root view.
                if (forwardList.size() > 0) {
                    mForwordPopWindow.updateForwardList(forwardList);
                    mForwordPopWindow.show(parent_view);
                } else {
                    showToast("请选择好友");
                }
            }
        });

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = 0;
                if (adapter != null) {
                    // The letter's char code is the section. Touching B passes 66 and selects the
                    // first row whose sort letters start with b or B. A result of -1, when no row
                    // matches, leaves the list where it is.
                    position = adapter.getPositionForSection(s.charAt(0));
                }
                if (position != -1) {
                    friendListView.setSelection(position);
                }

            }
        });

        friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The pinned header runs only with more than two friends. Sections are the char
                // codes of each row's first sort letter.
                if (SourceDateList.size() > 2) {
                    //当前第一个可见元素的分组字母
                    int section = getSectionForPosition(firstVisibleItem);
                    //下一个字母在列表中的位置
                    int nextSection = getSectionForPosition(firstVisibleItem + 1);
                    int nextSecPosition = getPositionForSection(+nextSection);
                    // When the first visible row changes, the header offset is reset to zero and
                    // the header shows that row's section letter.
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title_layout
                                .getLayoutParams();
                        params.topMargin = 0;
                        title_layout.setLayoutParams(params);
                        title_layout_catalog.setText(SourceDateList.get(
                                getPositionForSection(section)).getSortLetters());
                    }
                    // When the next row starts a new section, the header is pushed up by how far
                    // the first row's bottom falls short of the header height. A 40 px header with
                    // the row bottom at 25 px gives topMargin -15, so the next section slides it
                    // out.
                    if (nextSecPosition == firstVisibleItem + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = title_layout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title_layout
                                    .getLayoutParams();
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                title_layout.setLayoutParams(params);
                            } else {
                                // The layout is reset only when an offset is set, which avoids a
                                // layout request on every scroll.
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    title_layout.setLayoutParams(params);
                                }
                            }
                        }
                    }
                    lastFirstVisibleItem = firstVisibleItem;
                }

            }
        });
    }

    /**
     * 删选数据
     *
     * @param searchString
     */

    private void filterData(String searchString) {
        // An empty query leaves the list empty, yet the popup is still updated and shown, with no
        // rows.
        List<FriendsBean> filterList = new ArrayList<FriendsBean>();
        if (!TextUtils.isEmpty(searchString)) {
            filterList.clear();
            //遍历所有的好友，判断名字或拼音是否包含搜索关键字,有就添加到要显示的列表
            for (FriendsBean record : SourceDateList) {
                String name;
                // The mark name wins over the friend name. A row with an empty mark name and no
                // friend name is skipped.
                if (StringUtils.isEmpty(record.getMark_name())) {
                    name = record.getFriend_name();
                } else {
                    name = record.getMark_name();
                }
                if (name == null) {
                    continue;
                }
                String pinyin = record.getAllPinyin();
                String fristLetter = record.getFirstPinyin();
                // A row matches if its name contains the query as typed, or its full pinyin starts
                // with or contains the query as typed or lowercased, or its initials start with
                // the query as typed or lowercased. For initials zs, typing ZS matches through the
                // lowercased form.
                if (name.indexOf(searchString.toString()) != -1 || pinyin.startsWith(searchString.toString())
                        || pinyin.startsWith(searchString.toString().toLowerCase()) || pinyin.contains(searchString.toString().toLowerCase())
                        || pinyin.contains(searchString.toString())
                        || fristLetter.startsWith(searchString.toString())
                        || fristLetter.startsWith(searchString.toString().toLowerCase())
                        ) {
                    filterList.add(record);
                }
            }
        }
        popWindow.upDatePop(filterList);
        popWindow.show(rl_search);

    }

    @Override
    protected void onResume() {
        super.onResume();
        search.clearFocus();
    }

    @Override
    protected void initData() {
        super.initData();
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Both extras come from a bundle stored under "bundle" in the intent, so every caller must
        // supply that bundle.
        chatBean = getIntent().getBundleExtra("bundle").getParcelable("chatBean");
        fromType = getIntent().getBundleExtra("bundle").getInt("fromType", 0);

        mForwordPopWindow = new ForwordPopWindow(this, 2, chatBean);
        mForwordPopWindow.initPopWindow();
        if (fromType == 1) {
            toolbar_title.setText("分享");
        }
        messages = new HashMap<>();

        characterParser = CharacterParser.getInstance();
        comparator = new PinyinComparator();

        uid = mLoginInfo.uid;
        imDB = DBUtil.initIM_DB(this);
        try {
            // Loads only this user's friends with state 0.
            Selector where = Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0");
            // On DbException the list keeps the value it had before the query, which at this point
            // is the empty list from the field.
            SourceDateList = imDB.findAll(where);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        // Sorting happens before the adapter gets the list. The side bar and pinned header rely on
        // rows being grouped by letter.
        Collections.sort(SourceDateList, comparator);
        // Restores picks passed in by the caller before the adapter is built, so matching rows
        // start checked.
        fromForwardActivity();

        adapter = new ForWardFriendListAdapter(ForwardToAllActivity.this, SourceDateList, forwardList);
        popWindow = new SearchFriendPopWindow(this);
        popWindow.initPopWindow();

    }

    /**
     * Replays a forList from the intent. A friend target is shown and its row checked only if it
     * matches a loaded friend as uid_fid. A discussion target is always shown.
     */
    private void fromForwardActivity() {
        if (getIntent().getBundleExtra("bundle").containsKey("forList")) {
            List<ForwardBean> forList = getIntent().getBundleExtra("bundle").getParcelableArrayList("forList");
            for (ForwardBean forwardBean : forList) {
                if (forwardBean.type == 0) {
                    for (FriendsBean f : SourceDateList) {
                        if (f.getId().equals(forwardBean.uid + "_" + forwardBean.fid)) {
                            f.setChecked(true);
                            showCheckImage(forwardBean);
                            break;
                        }
                    }
                } else {
                    showCheckImage(forwardBean);

                }
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forward_to_all);
    }

    @Override
    public void initPresenter() {
        iSendMessagePresenter = new SendMessagePresenterImpl(this);
    }

    @Override
    public Object[] getSections() {
        // No section labels are offered; only the two lookups below are used.
        return null;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Scans linearly for the first row whose upper-cased first sort letter equals sectionIndex
        // as a char code, and returns -1 when none does.
        for (int i = 0; i < SourceDateList.size(); i++) {
            String l = SourceDateList.get(i).getSortLetters();
            char firstChar = l.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the row's first sort letter as stored; for example, 'A' gives
        // 65.
        return SourceDateList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public void sendMessageCallback(SendMessageResponse response, Object tag) {
        // On code 0 the pending message is completed from the reply and stored, and the chain
        // moves on. Any other code drops the pending message, still moves on, and shows the
        // server's text.
        if (response.code == 0) {
            try {
                // The tag is the local id assigned in forwardToFriend, so this finds the message
                // just sent.
                ChatBean chatBean = messages.get(String.valueOf(tag));
                chatBean.msgId = response.data.msgid;
                chatBean.message_send_status = MessageSendStatus.SENDED;// 发送成功的状态
                // The reply time is multiplied by 1000; for example, 1500 becomes 1,500,000 for
                // createTime.
                chatBean.createTime = response.data.time * 1000L;

                imDB.save(chatBean);
                // Sends go one at a time, so the target at forwardPositon is the one this reply
                // belongs to, and its conversation row is saved or updated.
                imDB.saveOrUpdate(mapper2Message(chatBean, forwardList.get(forwardPositon)));
                messages.remove(String.valueOf(tag));
                BusProvider.getBusInstance().post(new MessageForwardCallbackEvent(chatBean));
            } catch (DbException e) {
                e.printStackTrace();
            }
            // gotoFoeward sits after the try block, so a DbException still lets the chain
            // continue.
            gotoFoeward();
        } else {
            ChatBean chatBean = messages.get(String.valueOf(tag));
            messages.remove(String.valueOf(tag));
            gotoFoeward();
            showToast(response.msg);
        }
    }

    @Override
    public void sendMessageErrorCallback(Object tag) {
        // A transport error ends the progress and shows 转发失败 without calling gotoFoeward, so no
        // further targets are sent.
        hideProgress();
        showToast("转发失败");
    }

    private void gotoFoeward() {
        // Advances one target per reply. With three targets, forwardPositon goes 0, 1, 2, and the
        // reply at 2, equal to size - 1, ends the chain.
        if (forwardPositon == forwardList.size() - 1) {
            forwardSuccess();
        } else {
            forwardPositon++;
            forwardToFriend(forwardList.get(forwardPositon));
        }
    }

    private void forwardSuccess() {
        hideProgress();
        showRightToast("转发成功");
        // Type 1 is also the value the forwardSuccess subscriber below finishes on, so other
        // subscribers checking for 1 close as well.
        BusProvider.getBusInstance().post(new ForwardSuccessEvent(1));
        finish();

    }

    @Subscribe
    public void forwardSuccess(ForwardSuccessEvent event) {
        if (event.forwardType == 1) {
            finish();
        }
    }

    /**
     * Builds a local ChatBean copy of the message for one target, records it in messages under its
     * id and sends it through the presenter. The reply arrives in sendMessageCallback or
     * sendMessageErrorCallback.
     */
    private void forwardToFriend(ForwardBean forwardBean) {

        int to_fid = forwardBean.fid;

        content = chatBean.content;
        ChatBean sendnMessageBean = new ChatBean();
        sendnMessageBean.content = content;
        sendnMessageBean.content_type = chatBean.content_type;
        // For a friend, fromId holds the recipient fid. For a discussion it is overwritten below
        // with the user's own id.
        sendnMessageBean.fromId = to_fid;
        if (StringUtils.isEmpty(forwardBean.markName)) {
            sendnMessageBean.friend_name = forwardBean.name;
        } else {
            sendnMessageBean.friend_name = forwardBean.markName;
        }
        sendnMessageBean.imagePath = chatBean.imagePath;
        sendnMessageBean.image_height = chatBean.image_height;
        sendnMessageBean.image_width = chatBean.image_width;
        sendnMessageBean.image_size = chatBean.image_size;
        sendnMessageBean.uid = AppContext.getLoginUserId();
        sendnMessageBean.timeLog = System.currentTimeMillis();
        // The local id is uid_fid_time; user 7 sending to fid 12 at time t gives 7_12_t. A
        // discussion replaces fid with dis_id.
        sendnMessageBean.id = AppContext.getLoginUserId() + "_" + to_fid + "_" + sendnMessageBean.timeLog;

        if (forwardBean.type == 1) {
            sendnMessageBean.is_dis = true;
            sendnMessageBean.disId = forwardBean.dis_id;
            sendnMessageBean.id = AppContext.getLoginUserId() + "_" + forwardBean.dis_id + "_" + sendnMessageBean.timeLog;
            sendnMessageBean.fromId = AppContext.getLoginUserId();
            sendnMessageBean.mark_name = forwardBean.markName;
            messages.put(sendnMessageBean.id, sendnMessageBean);
            // A tag built from the sender, content type and content is sent with the group
            // request.
            String msgTag = SendGMessageRequest.generateUniquMessageTag(AppContext.getLoginUserId(), chatBean.content_type, chatBean.content);

            SendGMessageRequest request = new SendGMessageRequest(forwardBean.dis_id, msgTag, chatBean.content, sendnMessageBean.id);
            iSendMessagePresenter.sendGMessage(request);

        } else {
            messages.put(sendnMessageBean.id, sendnMessageBean);
            SendMessageRequest request = new SendMessageRequest(AppContext.getLoginUserId(), to_fid, chatBean.content, sendnMessageBean.id);
            iSendMessagePresenter.sendMessage(request);
        }
    }

    /**
     * Maps a sent message to its conversation list row. The row id is userId_disId_1 for a
     * discussion or userId_fromId_0 for a friend; user 7 and friend 12 give 7_12_0. The avatar and
     * gender come from the target.
     */
    private MessageListBean mapper2Message(ChatBean bean, ForwardBean forwardBean) {
        MessageListBean mBean = new MessageListBean();
        mBean.id = AppContext.getLoginUserId() + "_" + (bean.is_dis ? bean.disId + "_1" : bean.fromId + "_0");
        mBean.content = bean.content;
        mBean.dis_id = bean.disId;
        mBean.isRed = 0;
        mBean.type = bean.is_dis ? 1 : 0;
        mBean.uid = AppContext.getLoginUserId();
        mBean.fid = bean.fromId;
        mBean.time = bean.timeLog;
        mBean.name = bean.friend_name;
        mBean.mark_name = bean.mark_name;
        mBean.imagePath = forwardBean.head_url;
        mBean.gender = forwardBean.getSex();
        return mBean;
    }

    @Subscribe
    public void subscribeForwardPop(ForwardEvent event) {
        // Starts the chain at the first target. This needs a non-empty forwardList, which the
        // confirm button checks before opening the popup.
        if (event.fromType == 2) {// 转发到好友
            showProgress("正在转发");
            forwardPositon = 0;
            forwardToFriend(forwardList.get(0));

        }
    }

    @Override
    public void sendImageMessageCallback(UploadPhotoResponse sendMessageResponse, Object tag) {

    }

    @Override
    public void sendImageMessageCallbackFailed(Object tag) {

    }
}
