/*
 * Lists the signed-in user's friend requests, read from a local database filtered by user id and
 * sorted newest first, and lets the user open a chat with an already-added requester, clear all
 * requests, or go to the add-friend screen. initData builds the adapter and database handles that
 * initView and initEvent use, so it has to run before them. Bus events reload the list
 * (NewFriendEvent, or AgreeEvent with fromType 2), pass an agree or refuse choice on to
 * VerifyFriendActivity, or close the screen. On destroy the stored unread flag is reset, the
 * launcher badge is recalculated and CheckNewFriendEvent is posted.
 */
package com.renvovel.student.modules.im.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.event.AgreeEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.event.NewFriendEvent;
import com.renvovel.student.event.functionEvent.CheckNewFriendEvent;
import com.renvovel.student.modules.im.adapter.NewFriendAdapter;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.HaveNewFriend;
import com.renvovel.student.modules.im.beans.NewFriendBean;
import com.renvovel.student.modules.im.friendsdbutil.FriendDBUtil;
import com.renvovel.student.modules.im.presenter.FriendApplyPresenterImp;
import com.renvovel.student.modules.im.view.NewFriendView;
import com.renvovel.student.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 新朋友申请消息
 */
public class NewFriendActivity extends StudentBaseActivity implements NewFriendView {


    /**
     * Serves both as the fragment tag when the "not your friend" dialog is shown and as the case
     * value its confirm listener matches, so the two must stay the same string.
     */
    private static final String newFriend = "newFriend";
    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.recyclerView_add_friend)
    EasyRecyclerView recyclerView_add_friend;

    @Bind(R.id.search)
    SearchView search;
    @Bind(R.id.iv_show_dialog)
    ImageView iv_show_dialog;
    @Bind(R.id.sdv_add_friend)
    ImageView sdv_add_friend;
    private InputMethodManager inputMethodManager;

    /**
     * Built the first time it is needed and reused on later clicks.
     */
    DialogFragmentWithSingleConfirm isNotYourFriend;

    private NewFriendAdapter newFriendAdapter;

    private DbUtils imDB;
    private DbUtils have_new_friend_DB;
    private DbUtils friend_DB;
    private DbUtils desktop_red_DB;


    /**
     * Starts empty but is replaced by the query result, which the code treats as possibly null, so
     * every reader checks for null first.
     */
    private List<NewFriendBean> newFriendBeenList = new ArrayList<>();
    /**
     * Parsed once in initData; it is the u_id filter for requests, the key of the have-new-friend
     * record (as a string) and the key of the desktop badge record (as an int).
     */
    private int uid;

    private FriendApplyPresenterImp presenterImp;
    private RefuseOrAgreeNewFriendRequest request;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initEvent() {

        newFriendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only requests whose status is "1" or "3" react to a click; any other status does
                // nothing.
                NewFriendBean newFriendBean = newFriendAdapter.getItem(position);
                try {
                    if ("1".equals(newFriendBean.getStatus()) || "3".equals(newFriendBean.getStatus())) {
                        //如果已添加,并且是我的同学
                        FriendsBean friendsBean = imDB.findById(FriendsBean.class, newFriendBean.getId());
                        if (friendsBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mark_name", newFriendBean.getName());
                            bundle.putString("img_head", newFriendBean.getHead_img());
                            bundle.putInt("fid", newFriendBean.getFrom_id());
                            bundle.putString("fname", newFriendBean.getName());
                            bundle.putString("f_sex", newFriendBean.getSex());
                            toActivity(ChatDemoActivity.class, bundle);
                        } else {
                            //如果绑定好友,但是不在好友列表中
                            if (isNotYourFriend == null) {
                                // The dialog is not cancelable, so pressing its single confirm
                                // button is the only way to close it.
                                isNotYourFriend = DialogFragmentWithSingleConfirm.newInstance(
                                        "对方已经不是你的好友，需要添加对方为好友，才能给对方发送对话消息");
                                isNotYourFriend.setOnSingleConfirmClickListener(new DialogFragmentWithSingleConfirm.OnSingleConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(String tag) {
                                        // The base activity's confirm handling runs first, and
                                        // only then is this dialog dismissed when the tag matches.
                                        NewFriendActivity.super.onConfirmClick(tag);
                                        switch (tag) {
                                            case newFriend:
                                                isNotYourFriend.dismiss();
                                                break;
                                        }
                                    }
                                });
                                isNotYourFriend.setCancelable(false);
                            }
                            DialogHelp.showSpecifiedFragmentDialog(isNotYourFriend, fragmentManager, newFriend);
                        }

                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
        });

        sdv_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AddFriendActivity.class);
            }
        });


        iv_show_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming deletes the stored requests through FriendDBUtil on friend_DB, then
                // empties the in-memory list and the adapter to match; the negative button does
                // nothing.
                DialogHelp.getConfirmDialog(NewFriendActivity.this, "清空好友申请？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FriendDBUtil.deleteNewFriendList(friend_DB);
                        showToast("清除成功");
                        if (newFriendBeenList == null) {
                            newFriendBeenList = new ArrayList<>();
                        }
                        newFriendBeenList.clear();
                        newFriendAdapter.clear();
                        newFriendAdapter.addAll(newFriendBeenList);
                        // The list is now empty, so the clear icon hides and the add-friend icon
                        // shows.
                        setImageDialog();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });

        search.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning true consumes the close, so the search view skips its default close
                // handling.
                return true;
            }
        });


        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Submitting only hides the keyboard; no filtering is done, and returning false on
            // text change leaves typing to the default behaviour.
            @Override
            public boolean onQueryTextSubmit(String query) {
                //搜索
                hideSoftInput();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

    }


    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        if (inputMethodManager != null) {
            View v = getCurrentFocus();
            if (v == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            search.clearFocus();
        }
    }


    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();

        // A uid that is not numeric throws here and stops the rest of the setup.
        uid = Integer.valueOf(mLoginInfo.uid);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        newFriendAdapter = new NewFriendAdapter(this);
        imDB = DBUtil.initIM_DB(this);
        have_new_friend_DB = DBUtil.initHave_Newfriend_Db(this);
        friend_DB = DBUtil.initNew_Friend_DB(this);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(this);

        try {
            newFriendBeenList = friend_DB.findAll(Selector.from(NewFriendBean.class).where("u_id", "=", "" + uid));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // If the query threw, the list keeps its earlier empty value; a null result skips both the
        // promotion loop and the adapter fill.
        if (null != newFriendBeenList) {
            for (NewFriendBean newFriendBean : newFriendBeenList) {
                try {
                    FriendsBean friendsBean = imDB.findById(FriendsBean.class, newFriendBean.getId());
                    if (friendsBean != null && "0".equals(friendsBean.getState())) {
                        if ("0".equals(newFriendBean.getStatus())) {
                            newFriendBean.setStatus("1");
                            friend_DB.saveOrUpdate(newFriendBean);
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            Collections.sort(newFriendBeenList, new NewFriendComparator());
            newFriendAdapter.addAll(newFriendBeenList);
        }


    }

    @Subscribe
    public void showNewFriendView(NewFriendEvent newFriendEvent) {
        try {
            if (newFriendBeenList != null) {
                newFriendBeenList.clear();
            }
            newFriendAdapter.clear();
            newFriendBeenList = friend_DB.findAll(Selector.from(NewFriendBean.class).where("u_id", "=", "" + uid));
            if (null != newFriendBeenList) {
                Collections.sort(newFriendBeenList, new NewFriendComparator());
                newFriendAdapter.addAll(newFriendBeenList);

            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        setImageDialog();
    }

    @Subscribe
    public void agreeEvent(AgreeEvent agreeEvent) {
        boolean isAgree = agreeEvent.isAgree;
        int fromType = agreeEvent.fromType;
        NewFriendBean newFriendBean = agreeEvent.newFriendBean;
        // With fromType 2 the list is only reloaded like a NewFriendEvent and the method returns
        // before the icons are updated; any other fromType opens the verify screen.
        if (fromType == 2) {
            try {
                if (newFriendBeenList != null) {
                    newFriendBeenList.clear();
                }
                newFriendAdapter.clear();
                newFriendBeenList = friend_DB.findAll(Selector.from(NewFriendBean.class).where("u_id", "=", "" + uid));
                if (null != newFriendBeenList) {
                    Collections.sort(newFriendBeenList, new NewFriendComparator());
                    newFriendAdapter.addAll(newFriendBeenList);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            return;
        }
        // Both branches pass the requester id as a string together with the request bean; only
        // verify_type differs, 2 when agreeing and 3 when refusing.
        if (isAgree) {
            Intent intent = new Intent(this, VerifyFriendActivity.class);
            intent.putExtra("fid", "" + newFriendBean.getFrom_id());
            intent.putExtra("verify_type", 2);
            intent.putExtra("newFriendBean", newFriendBean);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, VerifyFriendActivity.class);
            intent.putExtra("fid", "" + newFriendBean.getFrom_id());
            intent.putExtra("verify_type", 3);
            intent.putExtra("newFriendBean", newFriendBean);
            startActivity(intent);
        }
        setImageDialog();
    }

    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // The search view is expanded and then hidden, so it stays out of sight on this screen.
        search.onActionViewExpanded();
        search.setVisibility(View.GONE);

        // Runs after initData has filled the list, so the icons match the loaded rows from the
        // start.
        setImageDialog();

        recyclerView_add_friend.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_add_friend.setItemAnimator(new DefaultItemAnimator());
        recyclerView_add_friend.setAdapter(newFriendAdapter);

    }

    /**
     * 是否显示dialog
     */
    private void setImageDialog() {
        if (null != newFriendBeenList) {
            if (newFriendBeenList.size() > 0) {
                iv_show_dialog.setVisibility(View.VISIBLE);
                sdv_add_friend.setVisibility(View.GONE);
            } else {
                iv_show_dialog.setVisibility(View.GONE);
                sdv_add_friend.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_new_friend);
    }

    @Override
    public void initPresenter() {
        presenterImp = new FriendApplyPresenterImp(this);
        request = new RefuseOrAgreeNewFriendRequest();
    }


    @Override
    public void agreeOrRefuseCallBack(String result) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        setHaveFriendData(0);
        BusProvider.getBusInstance().post(new CheckNewFriendEvent());
    }

    /**
     * Orders by create_time descending, e.g. times 9 and 5 give B.compareTo(A) > 0 for A=5, so 9
     * comes first; a missing time sorts after any present one, two missing times are equal, and a
     * null bean makes it return -1.
     */
    class NewFriendComparator implements Comparator<NewFriendBean> {
        public int compare(NewFriendBean messageA, NewFriendBean messageB) {
            // 降序
            if (messageA != null && messageB != null) {
                if (messageB.getCreate_time() == null) {
                    return messageA.getCreate_time() == null ? 0 : -1;
                } else if (messageA.getCreate_time() == null) {
                    return 1;
                } else {
                    return messageB.getCreate_time().compareTo(messageA.getCreate_time());
                }
            } else {
                return -1;
            }
        }
    }

    /**
     * @param hasNewFriend 0代表没有新朋友  1代表有新朋友未读
     */
    private void setHaveFriendData(int hasNewFriend) {
        // setLunchRed reads hasNewFriend before it is overwritten, so the badge drops by the
        // previously stored value, e.g. a stored 1 turns friendRed 3 into 2, and then 0 is saved.
        try {
            HaveNewFriend newFriend = have_new_friend_DB.findById(HaveNewFriend.class, "" + uid);
            if (newFriend != null) {
                newFriend.id = "" + uid;
                setLunchRed(newFriend);
                newFriend.hasNewFriend = hasNewFriend;
            } else {
                newFriend = new HaveNewFriend();
                newFriend.id = "" + uid;
                setLunchRed(newFriend);
                newFriend.hasNewFriend = hasNewFriend;
            }
            if (have_new_friend_DB == null) {
                have_new_friend_DB = DBUtil.initHave_Newfriend_Db(this);
            }
            have_new_friend_DB.saveOrUpdate(newFriend);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过好友消息数量获取桌面红点数量并设置桌面红点
     */
    private void setLunchRed(HaveNewFriend newFriend) {
        try {
            DesktopRedBean desktopRedBean;
            desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class, uid);
            if (desktopRedBean != null) {
                desktopRedBean.friendRed = desktopRedBean.friendRed - newFriend.hasNewFriend;
                CommonUtils.setLunchRed((desktopRedBean.friendRed + desktopRedBean.messageRed + desktopRedBean.examRed + desktopRedBean.practiceRed + desktopRedBean.homeworkRed), this);
                desktop_red_DB.saveOrUpdate(desktopRedBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
