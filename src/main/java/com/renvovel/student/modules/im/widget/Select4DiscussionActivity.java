/*
 * Lets the user pick people for a discussion group, in one of three modes read from the "type"
 * extra: create a discussion, add members or delete members. initData loads candidates from the
 * local IM database for that mode, sorts them by pinyin and builds the list adapter and the search
 * popup. initEvent wires the search box, side letter bar and pinned section header. The selection
 * lives in forwardList, and showCheckImage and deleteImage keep it matched with the avatar strip
 * whether the change comes from the list's event, the popup or a tap on an avatar. Confirm sends
 * the request for the mode to the presenter; its callback writes the result to the local database,
 * posts an event and finishes.
 */
package com.renvovel.student.modules.im.widget;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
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
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.ChatType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.SideBar;
import com.renvovel.student.event.AddDisMemberEvent;
import com.renvovel.student.event.CreatDisFromFriendSettingEvent;
import com.renvovel.student.event.CreateDiscussionEvent;
import com.renvovel.student.event.DeleteDisMemberEvent;
import com.renvovel.student.event.ForwardToAllCheckEvent;
import com.renvovel.student.modules.im.adapter.ForWardFriendListInDiscussionAdapter;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionLastUpdateBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.modules.im.popwindow.SearchFriendPopWindow;
import com.renvovel.student.modules.im.presenter.CreateOrSetDiscussionPresenterImpl;
import com.renvovel.student.modules.im.presenter.ICreateOrSetDiscussionPresenter;
import com.renvovel.student.modules.im.view.ICreateDiscussionView;
import com.renvovel.student.modules.im.vo.request.AddDiscussionUserRequest;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.DiscussionRequest;
import com.renvovel.student.modules.im.vo.response.AddDiscussionUserResponse;
import com.renvovel.student.modules.im.vo.response.DeleteAndExitDisResponse;
import com.renvovel.student.modules.im.vo.response.DiscussionResponse;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.utils.CharacterParser;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.PinyinComparator;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 创建讨论组。增删成员
 */

public class Select4DiscussionActivity extends StudentBaseActivity implements ICreateDiscussionView, SectionIndexer {

    /**
     * Mode codes passed in the bundle's "type" extra. The first three pick the list that is loaded
     * and what confirm does; the fourth only goes into createType, marking a create that began
     * with one friend preselected.
     */
    public static final int SELECT_CREATE_DIS = 400001;
    public static final int SELECT_ADD_DISMEMBER = 400002;
    public static final int SELECT_DEL_DISMEMBER = 400003;
    public static final int SELECT_CREATE_DIS_FROM_FRIENDSETTING = 400004;

    @Bind(R.id.friendListView)
    ListView friendListView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.tv_confirm)
    TextView tv_confirm;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;
    @Bind(R.id.title_layout)
    LinearLayout title_layout;
    @Bind(R.id.title_layout_catalog)
    TextView title_layout_catalog;
    @Bind(R.id.search)
    SearchView search;
    @Bind(R.id.horizonMenu)
    HorizontalScrollView horizonMenu;
    @Bind(R.id.linearLayoutMenu)
    LinearLayout linearLayoutMenu;
    @Bind(R.id.rl_search)
    RelativeLayout rl_search;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    /**
     * Candidate rows, indexed by list position in the section methods and filterData. They are
     * sorted in place after the adapter has been built around the same list object.
     */
    private List<FriendsBean> SourceDateList = new ArrayList<>();
    /**
     * Friends who are already members of the discussion, filled only in add mode and passed to the
     * adapter.
     */
    private List<FriendsBean> fDisMember = new ArrayList<>();
    /**
     * Current picks in the order they were made; its size sets the confirm label, and it supplies
     * the uids, topic and member rows sent on confirm.
     */
    private List<FriendsBean> forwardList = new ArrayList<>();
    private DiscussionBean createDiscussionBean;
    private CharacterParser characterParser;
    private PinyinComparator comparator;
    private SearchFriendPopWindow popWindow;
    private InputMethodManager inputMethodManager;
    /**
     * Starts at -1 so that the first scroll callback always counts as a new first row and sets the
     * header text.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Number of avatars in the strip; above 5 the strip's width is fixed at its current width so
     * that it scrolls instead of growing.
     */
    private int total = 0;
    private int comeInType;
    /**
     * Read from the bundle's "disId"; Bundle.getInt returns 0 when the key is missing.
     */
    private int disId;
    private ForWardFriendListInDiscussionAdapter adapter;
    private ICreateOrSetDiscussionPresenter iCreateOrSetDiscussionPresenter;
    private String uid;
    /**
     * Stays 0 unless the bundle has "fid"; the success paths send CreatDisFromFriendSettingEvent
     * only when it holds SELECT_CREATE_DIS_FROM_FRIENDSETTING.
     */
    private int createType;


    private DbUtils imDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        friendListView.setAdapter(adapter);
        sidrbar.setTextView(dialog);
        search.onActionViewExpanded();
        switch (comeInType) {
            case SELECT_ADD_DISMEMBER:
                break;
            case SELECT_DEL_DISMEMBER:
                toolbar_title.setText("删除成员");
                break;
            default:
                break;
        }
    }

    String editString = "";
    int forwardPositon = 0;
    /**
     * Delays the strip scroll in showCheckImage so that it runs after the new avatar has been laid
     * out.
     */
    Handler handler = new Handler();

    @Override
    protected void initEvent() {

        // A pick from the search popup is refused with a toast if the row is already checked;
        // otherwise it is added to the strip, checked, shown in the list, and the popup and
        // keyboard are closed.
        popWindow.setItemClick(new SearchFriendPopWindow.ItemClick() {

            @Override
            public void itemClick(FriendsBean friendsBean) {
                if (friendsBean.isChecked()) {
                    showToast("已选中");
                    return;
                }
                showCheckImage(friendsBean);
                friendsBean.setChecked(true);
                adapter.updateListView(SourceDateList);
                popWindow.dismiss();
                hideSoftInput();
            }

        });

        //扩展后的SearchView-CloseListener
        search.setOnCloseListener(new SearchView.OnCloseListener() {

            // Returning true overrides SearchView's default close handling, so the field keeps its
            // text and stays expanded; only the keyboard is hidden.
            @Override
            public boolean onClose() {
                hideSoftInput();
                return true;
            }
        });

        //扩展后的SearchView-QueryTextListener
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Submitting filters once more and hides the keyboard; returning true tells SearchView
            // the submit was handled.
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideSoftInput();
                filterData(query);
                return true;
            }

            // Filters on every keystroke; returning false leaves SearchView's own handling in
            // place.
            @Override
            public boolean onQueryTextChange(String newText) {
                editString = newText;
                filterData(editString);
                return false;
            }
        });

        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getPositionForSection takes a char code: touching "B" passes 66 and gets the
                // first row whose sort letter is B. With no such row it returns -1 and the list
                // does not move; with a null adapter the position stays 0 and the list jumps to
                // the top.
                int position = 0;
                if (adapter != null)
                    position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    friendListView.setSelection(position);
                }
            }
        });

        friendListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Keeps a pinned letter header over the list, and only runs when there are more
                // than two rows.
                if (SourceDateList.size() > 2) {
                    // 得到当前页的值
                    int section = getSectionForPosition(firstVisibleItem);
                    // 得到下一项所在组的值
                    int nextSection = getSectionForPosition(firstVisibleItem + 1);

                    // 得到下一组的第一条的索引
                    int sectionPosition = getPositionForSection(nextSection);
                    // 当firstVisibleItem是一个新的值时才更新标题
                    if (firstVisibleItem != lastFirstVisibleItem) {
                        // Each time a new row comes to the top, the header goes back to margin 0
                        // and shows the letter of that row's section.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title_layout
                                .getLayoutParams();
                        params.topMargin = 0;
                        title_layout.setLayoutParams(params);
                        title_layout_catalog
                                .setText(SourceDateList.get(getPositionForSection(section)).getSortLetters());
                    }
                    // When the next section starts just below the top row, the header is pushed up
                    // by the space that row has left. For example, a child bottom of 20 px with a
                    // 48 px header gives a top margin of -28.
                    if (sectionPosition == firstVisibleItem + 1) {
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
     * Needs the focused view's window token; with nothing focused it returns early, so the search
     * box keeps its focus in that case.
     */
    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }

    /**
     * Event bus subscriber that applies a check or uncheck to the picks and the avatar strip; it
     * does not change the bean's checked flag itself.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void checkFriendEvent(ForwardToAllCheckEvent event) {
        FriendsBean delF = event.friendsBean;
        if (event.isChecked) {
            showCheckImage(delF);
        } else {
            deleteImage(delF);
        }
    }

    /**
     * Finds the avatar by its tag, which showCheckImage set to the same bean, and removes it from
     * the picks by equality. It then applies the width rule again and shows the plain label once
     * the count reaches 0, otherwise the label with the count.
     */
    private void deleteImage(FriendsBean delF) {
        forwardList.remove(delF);
        View view = linearLayoutMenu.findViewWithTag(delF);
        linearLayoutMenu.removeView(view);
        total--;
        RelativeLayout.LayoutParams layoutParams;
        if (total > 5) {
            layoutParams = new RelativeLayout.LayoutParams(horizonMenu.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(layoutParams);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(layoutParams);
        }
        if (forwardList.size() == 0) {
            tv_confirm.setText("确定");
        } else {
            tv_confirm.setText("确定(" + forwardList.size() + ")");
        }
    }

    /**
     * Appends the bean without checking for duplicates, adds a tagged avatar to the strip and
     * updates the confirm label with the new count.
     */
    private void showCheckImage(final FriendsBean delF) {
        forwardList.add(delF);
        total++;
        RelativeLayout.LayoutParams layoutParams;
        if (total > 5) {
            layoutParams = new RelativeLayout.LayoutParams(horizonMenu.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(layoutParams);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            horizonMenu.setLayoutParams(layoutParams);
        }
        // The avatar is 36 dp square with weight 1, while setMargins below takes raw pixels, not
        // dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dp2px(getApplicationContext(), 36), DisplayUtil.dp2px(getApplicationContext(), 36), 1f);
        View view = LayoutInflater.from(Select4DiscussionActivity.this).inflate(R.layout.header_item, null);
        CircleImageView iv_avatar = (CircleImageView) view.findViewById(R.id.iv_avatar);

        // Tapping an avatar unchecks the same bean's row, found by equality in the list, refreshes
        // the list and removes the avatar.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = SourceDateList.indexOf(delF);
                SourceDateList.get(index).setChecked(false);
                adapter.updateListView(SourceDateList);
                deleteImage(delF);
            }
        });

        ImageLoaderUtils.displayFriendHeaderByGlide(Select4DiscussionActivity.this, delF.getUrl(), delF.getGender(), iv_avatar);
        params.setMargins(6, 16, 6, 6);
        view.setTag(delF);
        linearLayoutMenu.addView(view, params);
        showImageAnimation(view);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizonMenu.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);

        tv_confirm.setText("确定(" + forwardList.size() + ")");
    }

    /**
     * Shrinks the view from full size to nothing over 200 ms, scaling about its centre.
     */
    private void hideImageAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Grows the view from nothing to full size over 200 ms about its centre, so each new avatar
     * pops in.
     */
    private void showImageAnimation(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        view.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    private String getContent(MsgData msgData) {
        return MessageUtil.generateMessageContent(msgData);
    }

    @Override
    protected void onResume() {
        super.onResume();
        search.clearFocus();
    }

    @Override
    protected void initData() {
        // Reads the bundle named "bundle", so the intent must carry it. If the database throws, or
        // the mode is unknown, SourceDateList stays as it was and adapter stays null.
        super.initData();
        createDiscussionBean = new DiscussionBean();
        inputMethodManager = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        characterParser = CharacterParser.getInstance();
        comparator = new PinyinComparator();
        comeInType = getIntent().getBundleExtra("bundle").getInt("type");
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        uid = mLoginInfo.uid;
        imDB = DBUtil.initIM_DB(this);

        try {
            switch (comeInType) {
                case SELECT_CREATE_DIS:
                    // Create mode: the user's friends with state "0". fromFriendSetting runs
                    // before the adapter is built and touches the strip views, so the views must
                    // already be bound when initData runs.
                    SourceDateList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
                    fromFriendSetting();
                    adapter = new ForWardFriendListInDiscussionAdapter(Select4DiscussionActivity.this, SourceDateList, forwardList, null);
                    break;
                case SELECT_DEL_DISMEMBER:
                    // Delete mode: members of this discussion not marked deleted, leaving out the
                    // user, turned into friend rows.
                    SourceDateList = mapper2FriendList(imDB.findAll(Selector.from(DiscussionMemberBean.class).where("dis_id", "=", disId).and("del", "=", 0).and("uid", "<>", uid)));
                    adapter = new ForWardFriendListInDiscussionAdapter(Select4DiscussionActivity.this, SourceDateList, forwardList);
                    break;
                case SELECT_ADD_DISMEMBER:
                    // Add mode: loads existing members first, so the adapter gets both the full
                    // friend list and the members already in the discussion.
                    loadFriendInDisMember();
                    SourceDateList = imDB.findAll(Selector.from(FriendsBean.class).where("UserID", "=", uid).and("state", "=", "0"));
                    adapter = new ForWardFriendListInDiscussionAdapter(Select4DiscussionActivity.this, SourceDateList, forwardList, fDisMember);
                    break;
                default:
                    break;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Sorts in place the same list object the adapter holds, so the adapter sees the sorted
        // order.
        Collections.sort(SourceDateList, comparator);
        popWindow = new SearchFriendPopWindow(Select4DiscussionActivity.this);
        popWindow.initPopWindow();
    }

    /**
     * Preselects the friend named by "fid". Row ids have the form uid + "_" + fid, so user "12"
     * with fid "34" matches "12_34". It stops at the first match; with no match nothing is picked,
     * but createType is still set.
     */
    private void fromFriendSetting() throws DbException {
        if (getIntent().getBundleExtra("bundle").containsKey("fid")) {
            String fid = (String) getIntent().getBundleExtra("bundle").get("fid");
            createType = SELECT_CREATE_DIS_FROM_FRIENDSETTING;
            for (FriendsBean f : SourceDateList) {
                if (f.getId().equals(uid + "_" + fid)) {
                    f.setChecked(true);
                    showCheckImage(f);
                    return;
                }
            }
        }
    }

    private void loadFriendInDisMember() {
        // Joins member rows to friend rows where the friend's friend_id equals the member uid, for
        // this discussion and the logged-in user, keeping only state 0 and del 0. The numbers are
        // joined straight into the SQL text.
        String sql = "select f.* from " + TableUtils.getTableName(DiscussionMemberBean.class) +
                " d," + TableUtils.getTableName(FriendsBean.class) + " f" + " where dis_id = " + disId +
                " and UserId = " + AppContext.getLoginUserId() + " and state = 0 and f.[friend_id] = d.uid and del = 0";
        try {
            Cursor cursor = imDB.execQuery(sql);
            // The inner finally closes the cursor even if reading a column throws.
            try {
            while (cursor.moveToNext()) {
                FriendsBean friendsBean = new FriendsBean();
                friendsBean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
                friendsBean.setSortLetters(cursor.getString(cursor.getColumnIndex("sortLetters")));
                friendsBean.setFriend_id(cursor.getString(cursor.getColumnIndex("friend_id")));
                friendsBean.setGender(cursor.getString(cursor.getColumnIndex("gender")));
                friendsBean.setAllPinyin(cursor.getString(cursor.getColumnIndex("allPinyin")));
                friendsBean.setChecked(cursor.getInt(cursor.getColumnIndex("isChecked")) == 1 ? true : false);
                friendsBean.setFriend_name(cursor.getString(cursor.getColumnIndex("friend_name")));
                friendsBean.setMark_name(cursor.getString(cursor.getColumnIndex("mark_name")));
                friendsBean.setId(cursor.getString(cursor.getColumnIndex("id")));
                fDisMember.add(friendsBean);
            }
            } finally {
                cursor.close();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds to the SourceDateList field and returns it, so in delete mode the caller assigns the
     * same list back to itself.
     */
    private List<FriendsBean> mapper2FriendList(List<DiscussionMemberBean> findAll) {
        for (DiscussionMemberBean d : findAll) {
            FriendsBean f = new FriendsBean();
            f.setFriend_id(String.valueOf(d.uid));
            f.setFriend_name(d.name);
            f.setMark_name(d.disMakeName);
            f.setGender(String.valueOf(d.sex));
            f.setUrl(d.head_img);

            // The sort letter is the upper-cased first pinyin letter of the mark name, or of the
            // friend name if there is no mark name. A first character outside A-Z gives "#", as
            // does having neither name.
            if (!StringUtils.isEmpty(f.getMark_name())) {
                f.setAllPinyin(characterParser.getSelling(f.getMark_name()));
                f.setFirstPinyin(characterParser.getFistSpelling(f.getMark_name()));
                String seling = characterParser.getSelling(f.getMark_name()).substring(0, 1).toUpperCase();
                String sortString = seling.matches("[A-Z]") ? seling.toUpperCase() : "#";
                f.setSortLetters(sortString);
            } else if (!StringUtils.isEmpty(f.getFriend_name())) {
                String selText = f.getFriend_name();
                if (StringUtils.isEmpty(selText)) {
                    selText = "";
                }
                f.setFriend_name(selText);
                f.setAllPinyin(characterParser.getSelling(selText));
                f.setFirstPinyin(characterParser.getFistSpelling(selText));

                // 汉字转换成拼音
                String seling = characterParser.getSelling(selText).substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否是英文字母
                String sortString = seling.matches("[A-Z]") ? seling.toUpperCase() : "#";
                f.setSortLetters(sortString);
            } else {
                f.setSortLetters("#");
            }

            SourceDateList.add(f);
        }
        return SourceDateList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty query gives an empty list, and the popup is still updated and shown.
        List<FriendsBean> filterDateList = new ArrayList<>();

        if (!TextUtils.isEmpty(filterStr)) {
            filterDateList.clear();
            for (FriendsBean sortModel : SourceDateList) {
                String selText = "";
                // Matches against the mark name, or the friend name when there is none; rows with
                // neither are skipped.
                if (StringUtils.isEmpty(sortModel.getMark_name())) {
                    selText = sortModel.getFriend_name();
                } else
                    selText = sortModel.getMark_name();
                if (selText == null) continue;
                String allPinYin = sortModel.getAllPinyin();
                String firstPinYin = sortModel.getFirstPinyin();

                // A row matches if its name contains the query, if its full pinyin starts with or
                // contains the query as typed or lower-cased, or if its initials start with it.
                // For example "zs" matches the initials "zs".
                if (selText.indexOf(filterStr.toString()) != -1 || allPinYin.startsWith(filterStr.toString())

                        || allPinYin.startsWith(filterStr.toString().toLowerCase()) || allPinYin.contains(filterStr.toString().toLowerCase()) ||
                        allPinYin.contains(filterStr.toString()) || firstPinYin.startsWith(filterStr.toString())
                        || firstPinYin.startsWith(filterStr.toString().toLowerCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // Shows the popup anchored to the search row on every call, including when nothing
        // matched.
        popWindow.upDatePop(filterDateList);
        popWindow.show(rl_search);
        // 展示pop
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_select4dis);
    }

    @Override
    public void initPresenter() {
        iCreateOrSetDiscussionPresenter = new CreateOrSetDiscussionPresenterImpl(this);
    }

    @OnClick({R.id.tv_confirm, R.id.rl_confirm})
    public void click(View v) {
        // Both confirm views do the same thing; with no picks only a toast is shown, so the
        // request builders always get a non-empty list.
        switch (v.getId()) {
            case R.id.tv_confirm:
            case R.id.rl_confirm:
                if (forwardList.size() > 0) {
                    dealClickEnsure();
                } else {
                    showToast("请选择好友");
                }
                break;

        }
    }

    /**
     * Sends the request for the current mode; the result arrives in the matching callback below.
     */
    private void dealClickEnsure() {
        switch (comeInType) {
            case SELECT_CREATE_DIS:
                createDis();
                break;
            case SELECT_DEL_DISMEMBER:
                delMember();
                break;
            case SELECT_ADD_DISMEMBER:
                addMember();
                break;
            default:
                break;
        }
    }

    private void delMember() {
        iCreateOrSetDiscussionPresenter.deleteDisMembers(new DeleteAndExitDisRequest(disId, generateUids(forwardList)));
    }

    private void addMember() {
        iCreateOrSetDiscussionPresenter.addDiscussionUser(new AddDiscussionUserRequest(disId, generateUids(forwardList)));
    }

    private void createDis() {
        // 是否是点对点聊天
        if (forwardList.size() == 1) {
            Bundle bundle = new Bundle();
            try {
                FriendsBean findById = imDB.findById(FriendsBean.class, forwardList.get(0).getId());
                String fName = findById.getFriend_name();
                bundle.putInt("chatType", ChatType.CHAT_SINGLE);
                bundle.putInt("fid", Integer.parseInt(findById.getFriend_id()));
                bundle.putString("img_head", findById.getUrl());
                bundle.putString("fname", fName);
                bundle.putString("mark_name", findById.getMark_name());
                bundle.putString("f_sex", findById.getGender());

                if (createType == SELECT_CREATE_DIS_FROM_FRIENDSETTING) {
                    sendEvent(new CreatDisFromFriendSettingEvent());
                }
                toActivity(ChatDemoActivity.class, bundle);
                finish();
            } catch (DbException e) {
                e.printStackTrace();
                showToast("创建聊天失败");
            }
            return;
        }
        // disc_id 0 asks for a new discussion. createDiscussionBean gets the name and del flag
        // here; createDiscussionCallback fills in the rest.
        DiscussionRequest discussionRequest = new DiscussionRequest();
        discussionRequest.disc_id = 0;
        discussionRequest.uids = generateUids(forwardList);
        discussionRequest.topic = generateTopic(forwardList, true);

        iCreateOrSetDiscussionPresenter.createOrSetDiscussion(discussionRequest);
        createDiscussionBean.dis_name = discussionRequest.topic;
        createDiscussionBean.del = "0";
    }

    /**
     * Joins friend ids with commas and drops the last comma; for example ids 5 and 9 give "5,9".
     */
    private String generateUids(List<FriendsBean> friendsBeans) {
        StringBuilder sb = new StringBuilder();
        for (FriendsBean f : friendsBeans) {
            sb.append(f.getFriend_id());
            sb.append(",");
        }
        sb.deleteCharAt(sb.lastIndexOf(","));
        return sb.toString();
    }

    /**
     * With isSelf the topic is the user's name plus the first two picks only, so it needs at least
     * two; createDis only reaches it with two or more. Without isSelf it lists every pick. Names
     * are joined with "、", and an empty name still adds a separator.
     */
    private String generateTopic(List<FriendsBean> friendsBeans, boolean isSelf) {
        StringBuilder topic = new StringBuilder();
        if (isSelf) {
            topic.append(mLoginInfo.name);
            topic.append("、");
        }
        int size = isSelf ? 2 : friendsBeans.size();

        for (int i = 0; i < size; i++) {
            String name_f;
            if (StringUtils.isEmpty(friendsBeans.get(i).getMark_name())) {
                if (StringUtils.isEmpty(friendsBeans.get(i).getFriend_name()))
                    name_f = "";
                else
                    name_f = friendsBeans.get(i).getFriend_name();
            } else {
                name_f = friendsBeans.get(i).getMark_name();
            }

            topic.append(name_f).append("、");
        }
        topic.deleteCharAt(topic.lastIndexOf("、"));
        return topic.toString();
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    @Override
    public int getSectionForPosition(int position) {
        // Returns the char code of the row's sort letter, for example 66 for "B", without
        // upper-casing, while getPositionForSection upper-cases before comparing.
        return SourceDateList.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first row whose upper-cased sort letter equals the code; returns -1
        // when no row has it.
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
    public Object[] getSections() {
        // Returns null; the side bar passes its own letter to getPositionForSection instead.
        return null;
    }

    /**
     * Builds a conversation row whose id has the form loginId_fromId_0, ending in 0 where the
     * discussion row built in inset ends in 1.
     */
    private MessageListBean mapper2Message(ChatBean chatBean, FriendsBean friendsBean) {
        MessageListBean message = new MessageListBean();
        message.id = AppContext.getLoginUserId() + "_" + chatBean.fromId + "_0";
        message.content = chatBean.content;
        message.isRed = 0;
        message.uid = AppContext.getLoginUserId();
        message.fid = chatBean.fromId;
        message.time = chatBean.timeLog;
        message.name = chatBean.friend_name;
        message.mark_name = chatBean.mark_name;
        message.imagePath = friendsBean.getUrl();
        return message;
    }

    @Override
    public void createDiscussionCallback(DiscussionResponse Response) {
        // Code 0 means success; any other code only shows the server's message.
        if (Response.code == 0) {
            createDiscussionBean.dis_id = Response.data.id;
            createDiscussionBean.create_time = String.valueOf(Response.data.time);
            createDiscussionBean.headerUrl = Response.data.head;
            createDiscussionBean.createUid = AppContext.getLoginUserId();
            // The size counts the picks plus the user. The local id has the form uid_disId.
            createDiscussionBean.dis_size = forwardList.size() + 1;
            createDiscussionBean.uid = Integer.parseInt(uid);
            createDiscussionBean.id = createDiscussionBean.uid + "_" + createDiscussionBean.dis_id;

            // Saves the discussion, the member rows (picks plus the user), and a conversation and
            // chat entry before opening the chat. If a database write throws, the screen stays
            // open with no message.
            try {
                imDB.save(createDiscussionBean);
                imDB.saveAll(generateDiscussionMemberBeanList());
                inset();
                sendEvent(new CreateDiscussionEvent(createDiscussionBean));
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", ChatType.CHAT_DISCUSSION);
                bundle.putParcelable("disBean", createDiscussionBean);
                if (createType == SELECT_CREATE_DIS_FROM_FRIENDSETTING) {
                    sendEvent(new CreatDisFromFriendSettingEvent());
                }
                toActivity(ChatDemoActivity.class, bundle);
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else
            showToast(Response.msg);
    }

    @Override
    public void addDiscussionUserCallback(AddDiscussionUserResponse response) {
        // On success, stores the server time under the logged-in user's id and saves or updates
        // the member rows for the picks, then posts the event and closes.
        if (response.code == 0) {
            try {
                DiscussionLastUpdateBean bean = new DiscussionLastUpdateBean();
                bean.id = AppContext.getLoginUserId();
                bean.lastUpdateTime = String.valueOf(response.data.time);
                imDB.saveOrUpdate(bean);
                imDB.saveOrUpdateAll(mapper2DisMember(forwardList));
                sendEvent(new AddDisMemberEvent());
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else
            showToast(response.msg);
    }

    @Override
    public void deleteDisMembersCallback(DeleteAndExitDisResponse response) {
        // On success, stores the server time and deletes this discussion's rows for the picked
        // uids, for example "dis_id = 7 and uid in (5,9)". The event key has the form
        // loginId_disId.
        if (response.code == 0) {
            try {
                DiscussionLastUpdateBean bean = new DiscussionLastUpdateBean();
                bean.id = AppContext.getLoginUserId();
                bean.lastUpdateTime = String.valueOf(response.data.time);
                imDB.saveOrUpdate(bean);
                imDB.delete(DiscussionMemberBean.class, WhereBuilder.b("dis_id", "=", disId).expr(" and uid in (" + generateUids(forwardList) + ")"));
                sendEvent(new DeleteDisMemberEvent(AppContext.getLoginUserId() + "_" + disId));
                finish();
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else
            showToast(response.msg);
    }

    /**
     * Builds member rows with ids of the form disId_uid, the same form
     * generateDiscussionMemberBeanList uses, so saveOrUpdateAll replaces the rows of users who
     * were already stored.
     */
    private List<DiscussionMemberBean> mapper2DisMember(List<FriendsBean> forwardList) {
        List<DiscussionMemberBean> list = new ArrayList<>();
        for (FriendsBean f : forwardList) {
            DiscussionMemberBean d = new DiscussionMemberBean();
            d.disMakeName = f.getMark_name();
            d.name = f.getFriend_name();
            d.uid = StringUtils.parseInt(f.getFriend_id());
            d.dis_id = disId;
            d.head_img = f.getUrl();
            d.sex = StringUtils.parseInt(f.getGender());
            d.id = disId + "_" + d.uid;
            d.uuid = AppContext.getLoginUserId();
            list.add(d);
        }
        return list;
    }

    /**
     * Adds a type 1 conversation row with an id of the form creatorUid_disId_1 and the invitation
     * text naming every pick, then a matching chat row.
     */
    private void inset() {
        try {
            MessageListBean message = new MessageListBean();
            message.id = createDiscussionBean.createUid + "_" + createDiscussionBean.dis_id + "_1";
            message.uid = createDiscussionBean.createUid;
            message.fid = createDiscussionBean.dis_id;
            message.name = createDiscussionBean.dis_name;
            message.type = 1;
            message.imagePath = createDiscussionBean.headerUrl;
            message.time = System.currentTimeMillis();
            message.isRed = 0;
            message.dis_id = createDiscussionBean.dis_id;

            MsgData msgMine = new MsgData();
            SimpleData simpleData = new SimpleData("你邀请了" + generateTopic(forwardList, false) + "加入群聊");
            ArrayList<BaseData> base = new ArrayList<>();
            base.add(simpleData);
            msgMine.datas = base;
            String mMsg = getContent(msgMine);
            message.content = mMsg;
            imDB.saveOrUpdate(message);

            // 同时保存到 ChatBean 中
            ChatBean ac = new ChatBean();
            ac.content = mMsg;
            ac.type = 0;
            ac.is_dis = true;
            ac.disId = createDiscussionBean.dis_id;
            ac.uid = createDiscussionBean.createUid;
            ac.fromId = createDiscussionBean.createUid;
          // Orders by createTime descending, so findFirst returns the latest stored row; adding 1
          // places the new row after it.
          Selector selector=Selector.from(ChatBean.class).where("uid", "=", createDiscussionBean.createUid).and("fromId", "=", createDiscussionBean.dis_id).orderBy("createTime", true);
          ChatBean lastBean =imDB.findFirst(selector);
            if (lastBean == null) {
                // With no earlier row, createTime is set one day before now, while timeLog keeps
                // the current time.
                ac.createTime = System.currentTimeMillis() - 86400 * 1000L;
            }else {
            ac.createTime=lastBean.createTime+1;
            }
            ac.timeLog = System.currentTimeMillis();
            // The chat row id has the form loginId_disId_timeLog, so two rows saved in the same
            // millisecond share an id.
            ac.id = AppContext.getLoginUserId() + "_" + createDiscussionBean.dis_id + "_" + ac.timeLog;
            imDB.saveOrUpdate(ac);

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes one member row for each pick, using the mark name, else the friend name, else "". It
     * then adds a row for the user built from the login info, with ids of the form disId_uid.
     */
    private List<DiscussionMemberBean> generateDiscussionMemberBeanList() {
        List<DiscussionMemberBean> list = new ArrayList<>();
        for (FriendsBean f : forwardList) {
            DiscussionMemberBean memberBean = new DiscussionMemberBean();
            memberBean.dis_id = createDiscussionBean.dis_id;
            memberBean.disMakeName = f.getMark_name();
            memberBean.head_img = f.getUrl();
            memberBean.uid = Integer.parseInt(f.getFriend_id());
            memberBean.id = memberBean.dis_id + "_" + memberBean.uid;
            memberBean.name = StringUtils.isEmpty(f.getMark_name()) ?
                    (StringUtils.isEmpty(f.getFriend_name()) ? "" : f.getFriend_name()) : f.getMark_name();
            memberBean.sex = StringUtils.parseInt(f.getGender());
            list.add(memberBean);
        }
        DiscussionMemberBean discussionMemberBean = new DiscussionMemberBean();
        LoginInfo loginInfo = mLoginInfo;
        discussionMemberBean.sex = Integer.parseInt(loginInfo.sex);
        discussionMemberBean.name = loginInfo.name;
        discussionMemberBean.uid = Integer.parseInt(loginInfo.uid);
        discussionMemberBean.head_img = loginInfo.head_img;
        discussionMemberBean.dis_id = createDiscussionBean.dis_id;
        discussionMemberBean.disMakeName = loginInfo.name;
        discussionMemberBean.id = discussionMemberBean.dis_id + "_" + discussionMemberBean.uid;
        list.add(discussionMemberBean);
        return list;
    }
}
