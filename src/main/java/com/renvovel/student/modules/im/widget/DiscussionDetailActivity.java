/*
 * Shows and manages one chat discussion for the logged-in user: its name, the user's card name, a
 * member grid and a shield toggle, with actions to rename, search or clear history, and exit or
 * delete. initData loads the local discussion and member rows and asks the presenter for members
 * and server details. initView and initEvent wire the UI, or finish when initData built no
 * adapter. Presenter callbacks refresh the grid, rewrite local member rows and complete the exit
 * flow. Otto subscriptions reload members or update labels after changes made on other screens.
 */
package com.renvovel.student.modules.im.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lanlelix.decoration.SpaceItemDecoration;
import com.lanlelix.manager.NoScroolGridManager;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.event.AddDisMemberEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.DeleteAndExitDisEvent;
import com.renvovel.student.event.DeleteDisMemberEvent;
import com.renvovel.student.event.DisDetailClickFunctionEvent;
import com.renvovel.student.event.GetDiscussionDetailEvent;
import com.renvovel.student.event.MessageRefreshEvent;
import com.renvovel.student.event.ModifyDisMarkNameEvent;
import com.renvovel.student.event.ModifyDisNameEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.im.adapter.DiscussionDetailAdapter;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionLastUpdateBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.presenter.DiscussionDetailPresenterImpl;
import com.renvovel.student.modules.im.presenter.IDiscussionDetailPresenter;
import com.renvovel.student.modules.im.view.IDiscussionDetailView;
import com.renvovel.student.modules.im.vo.request.DeleteAndExitDisRequest;
import com.renvovel.student.modules.im.vo.request.GetDiscussionDetailRequest;
import com.renvovel.student.modules.im.vo.response.DeleteAndExitDisResponse;
import com.renvovel.student.modules.im.vo.response.GetDiscussionDetailResponse;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import widget.togglebutton.ToggleButton;

public class DiscussionDetailActivity extends StudentBaseActivity implements IDiscussionDetailView, OnClickCancleListener, OnClickOkListener {

    @Bind(R.id.recyclerView_discussion_detail)
    EasyRecyclerView easyRecyclerView;
    @Bind(R.id.tv_delete_dis)
    TextView tv_delete_dis;
    @Bind(R.id.tb_shield)
    ToggleButton tb_shield;
    @Bind(R.id.tv_all_member)
    TextView tv_all_member;
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tv_dis_name)
    TextView tv_dis_name;
    @Bind(R.id.tv_dis_mark_name)
    TextView tv_dis_mark_name;

    /**
     * Member grid adapter, built only in initData after the discussion row is found, so null here
     * means the screen should close.
     */
    private DiscussionDetailAdapter adapter;
    /**
     * Local row for this discussion, keyed loginUid_disId and replaced by the refreshed row in
     * getDiscussionDetailCallback; its del value "1" marks that the user is no longer in the
     * discussion and gates most actions.
     */
    private DiscussionBean discussionBean;
    /**
     * Exit/delete confirmation dialog, created on first use and reused afterwards.
     */
    private DialogFragmentWithConfirm delete;
    private IDiscussionDetailPresenter iDiscussionDetailPresenter;
    /**
     * Discussion id read from the intent in initData; every DB key and request on this screen uses
     * it.
     */
    private int disId;
    private DbUtils im_db;
    /**
     * The logged-in user's own member row, keyed disId_uid and read once, used only to show a
     * custom card name.
     */
    private DiscussionMemberBean me;

    /**
     * Listeners are registered only when initData built the adapter; otherwise the screen finishes
     * here.
     */
    @Override
    protected void initEvent() {
        if (adapter == null) {
            finish();
            return;
        }
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the last two items of a non-classroom discussion are the add/remove buttons
                int diff = 0;
                if (discussionBean.classroom_id > 0)
                    diff = 0;
                else
                    diff = 2;
                // Example: a non-classroom discussion showing 10 members has an adapter count of
                // 12, so positions 0 to 9 open a profile and positions 10 and 11 do nothing here.
                if (position < adapter.getCount() - diff) {
                    DiscussionMemberBean discussionMemberBean = adapter.getItem(position);
                    Bundle bundle = new Bundle();
                    try {
                        // Friend rows are keyed loginUid_memberUid. When one exists, the friend
                        // settings screen opens with the stored friend details; otherwise a plain
                        // profile opens, built from the member row. A DbException is only logged
                        // and no screen opens.
                        FriendsBean friendsBean = im_db.findById(FriendsBean.class, AppContext.getLoginUserId() + "_" + discussionMemberBean.uid);
                        if (friendsBean != null) {
                            bundle.putString("mark_name", friendsBean.getMark_name());
                            bundle.putString("fname", discussionMemberBean.name);
                            bundle.putString("fid", discussionMemberBean.uid + "");
                            bundle.putString("f_head_url", friendsBean.getUrl());
                            bundle.putString("schoolName", friendsBean.getSchool());
                            bundle.putString("vip_id", friendsBean.getVip_id());
                            bundle.putString("gender", friendsBean.getGender());
                            bundle.putString("grade", friendsBean.getGrade());
                            bundle.putInt("comeFromType", 1);
                            toActivity(FriendSettingActivity.class, bundle);
                        } else {
                            bundle.putString("fid", discussionMemberBean.uid + "");
                            bundle.putString("fname", discussionMemberBean.name);
                            bundle.putString("f_head_url", discussionMemberBean.head_img);
                            bundle.putString("gender", discussionMemberBean.sex + "");
                            toActivity(FriendInformationActivity.class, bundle);
                        }
                    } catch (DbException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        //添加监听
        tb_shield.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                try {
                    // The choice is written to the local discussion row at once as "1" or "0";
                    // initView reads the same field for the toggle's starting state.
                    discussionBean.is_shield = on ? "1" : "0";
                    im_db.saveOrUpdate(discussionBean);
                } catch (DbException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * All bound views share this handler and are told apart by id.
     */
    @OnClick({R.id.rl_dis_name, R.id.rl_all_member, R.id.rl_chat_record, R.id.rl_clear_message, R.id.rl_my_card, R.id.tv_delete_dis, R.id.rl_shield, R.id.tb_shield})
    public void click(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_dis_name:
                // Names of classroom discussions (classroom_id > 0) cannot be edited here, so the
                // tap is ignored without a message.
                if (discussionBean.classroom_id > 0)
                    return;
                if ("1".equals(discussionBean.del)) {
                    showToast("你已被移出群");
                    return;
                }
                bundle.putInt("disId", disId);
                bundle.putString("disName", tv_dis_name.getText().toString());
                toActivity(ModifyDisNameActivity.class, bundle);
                break;
            case R.id.rl_shield:
            // Tapping either the row or the toggle itself flips the toggle from its current state.
            case R.id.tb_shield:
                if (tb_shield.isToggleOn())
                    tb_shield.toggleOff();
                else
                    tb_shield.toggleOn();
                break;
            case R.id.rl_my_card:
                if ("1".equals(discussionBean.del)) {
                    showToast("你已被移出群组");
                    return;
                }
                bundle.putInt("disId", disId);
                bundle.putString("disMarkName", tv_dis_mark_name.getText().toString());
                toActivity(ModifyDisMarkNameActivity.class, bundle);
                break;
            case R.id.rl_clear_message:
                clearMessage();
                break;
            case R.id.rl_chat_record:
                bundle.putInt("disId", disId);
                toActivity(SearchMessageActivity.class, bundle);
                break;
            case R.id.rl_all_member:
                bundle.putInt("disId", disId);
                // dis_size is the full member count set in loadDidMemberCallback, not the trimmed
                // grid size.
                bundle.putInt("size", discussionBean.dis_size);
                toActivity(AllDisMemberActivity.class, bundle);
                break;
            case R.id.tv_delete_dis:
                deleteAndExitDis();
                break;
        }
    }

    private void deleteAndExitDis() {
        // The message is picked from del when the dialog is first built, and later calls reuse
        // that instance and its text. This activity receives both buttons through onClickCancle
        // and onCLickOk.
        if (delete == null)
            delete = DialogHelp.newInstance("1".equals(discussionBean.del) ?
                            "删除后将删除此群的所有记录" : "退出后不会通知群聊中的其他成员，且不会再收到此群聊消息"
                    , "", "", this, this, "deletes");
        DialogHelp.showSpecifiedFragmentDialog(delete, fragmentManager, "deletes");
    }

    /**
     * The exit request names only the logged-in user's id.
     */
    private String generateUids() {
        StringBuilder uids = new StringBuilder();
        uids.append(AppContext.getLoginUserId());
        return uids.toString();
    }

    private void clearMessage() {
        // Only the confirm button acts; the cancel listener is empty, so the dialog just closes.
        DialogHelp.getConfirmDialog(this, "清空聊天记录？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showProgress("正在清理");
                try {
                    // Removes this user's chat rows for the discussion and its message list entry,
                    // keyed loginUid_disId_1, then posts MessageRefreshEvent so subscribers can
                    // reload the list.
                    im_db.delete(ChatBean.class, WhereBuilder.b("disId", "=", disId).and("uid", "=", mLoginInfo.uid));
                    im_db.delete(MessageListBean.class, WhereBuilder.b("id", "=", AppContext.getLoginUserId() + "_" + disId + "_1"));
                    BusProvider.getBusInstance().post(new MessageRefreshEvent());
                } catch (DbException ex) {
                    ex.printStackTrace();
                }
                // Runs after the try, so the progress closes even when a delete throws.
                hideProgress();
                showToast("清空聊天记录成功");
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Four members per row, spaced 10dp apart.
        easyRecyclerView.setLayoutManager(
                new NoScroolGridManager(this, 4));
        easyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        easyRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dp2px(this, 10)));
        // Layout setup above runs first. Without an adapter from initData, the screen closes
        // before any discussionBean field is read, since that field may be null.
        if (adapter == null) {
            finish();
            return;
        }
        easyRecyclerView.setAdapter(adapter);
        if ("1".equals(discussionBean.is_shield))
            tb_shield.setToggleOn();
        else
            tb_shield.setToggleOff();
        // Falls back to the user's login name when no card name is stored.
        if (me != null && !StringUtils.isEmpty(me.disMakeName))
            tv_dis_mark_name.setText(me.disMakeName);
        else
            tv_dis_mark_name.setText(mLoginInfo.name);
        // Classroom discussions get no exit button.
        if (discussionBean.classroom_id > 0)
            tv_delete_dis.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        im_db = DBUtil.initIM_DB(this);
        // disId is the int stored under "disId" in the "bundle" extra; a missing key gives 0.
        disId = getIntent().getBundleExtra("bundle").getInt("disId");
        try {
            // Discussion rows are keyed loginUid_disId while member rows are keyed disId_uid, so
            // the order differs by table. When no discussion row exists the screen closes and
            // adapter stays null.
            discussionBean = im_db.findById(DiscussionBean.class, mLoginInfo.uid + "_" + disId);
            if (discussionBean == null) {
                finish();
                return;
            }
            me = im_db.findById(DiscussionMemberBean.class, disId + "_" + mLoginInfo.uid);
            // The flag is true when the stored creator equals the row's uid, which mapper2Dis sets
            // to the logged-in user, meaning this user created the discussion.
            adapter = new DiscussionDetailAdapter(this
                    , discussionBean.createUid == discussionBean.uid);
            // The member load starts before the server detail request. When the details arrive,
            // getDiscussionDetailCallback saves fresh rows and calls loadDisMember again.
            iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid)
                    , discussionBean.classroom_id > 0, discussionBean.createUid == StringUtils.parseInt(mLoginInfo.uid));
            tv_dis_name.setText(discussionBean.dis_name);
            iDiscussionDetailPresenter.getDiscussionDetail(new GetDiscussionDetailRequest(disId));
        } catch (DbException ex) {
            // A DB failure here closes the screen.
            ex.printStackTrace();
            finish();
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_discussion_detail);
    }

    @Override
    public void initPresenter() {
        // initData dereferences this presenter, so it must be created before initData runs.
        iDiscussionDetailPresenter = new DiscussionDetailPresenterImpl(this);
    }

    @Override
    public void loadDidMemberCallback(List<DiscussionMemberBean> list) {
        adapter.clear();
        // The header and dis_size take the full count before the grid list is trimmed.
        tv_all_member.setText(getResources().getText(R.string.all_member).toString() + "(" + list.size() + ")");
        discussionBean.dis_size = list.size();
        int size = list.size();
        // Grid caps are 40 for classroom discussions, 39 for the creator and 38 for anyone else.
        // Example: a non-creator in a 50-member discussion sees "(50)" and 38 members plus the 2
        // placeholders added below, 40 items in all.
        if (discussionBean.classroom_id > 0) {
            if (size > 40)
                list = list.subList(0, 40);
        } else {
            if (discussionBean.createUid == StringUtils.parseInt(mLoginInfo.uid)) {
                if (size > 39)
                    list = list.subList(0, 39);
            } else if (size > 38)
                list = list.subList(0, 38);
        }
        if (discussionBean.classroom_id <= 0) {
            // The placeholders go last, which matches the diff of 2 that the item click listener
            // skips.
            list.add(new DiscussionMemberBean(true, 1));
            list.add(new DiscussionMemberBean(true, 2));
        }
        adapter.addAll(list);
    }

    @Override
    public void getDiscussionDetailCallback(GetDiscussionDetailResponse response) {
        // Removes every local member row of this discussion stored for the current user (uuid), so
        // members who have left do not survive the refresh; the rows saved below carry the same
        // uuid.
        String sql = "delete from " + TableUtils.getTableName(DiscussionMemberBean.class) + " where dis_id = " + disId + " and uuid = " + mLoginInfo.uid;
        try {
            im_db.execNonQuery(sql);
            // This local shadows the field; the field is replaced once the refreshed row is saved.
            DiscussionBean discussionBean = mapper2Dis(response);
            tv_dis_name.setText(discussionBean.dis_name);
            // With no data or no user list, the method stops after the delete and the name update.
            // Neither the discussion nor any members are saved, and no reload happens.
            if (response.data == null || response.data.user == null)
                return;
            // Member ids take the discussion id from the response rather than disId.
            List<DiscussionMemberBean> listMember = mapper2DisMember(response.data.user, Integer.parseInt(response.data.id));
            // The refreshed row is saved first and then becomes the field, so later reloads and
            // event handlers see the server's values.
            iDiscussionDetailPresenter.saveOrUpdateDiscussionBean(discussionBean);
            this.discussionBean = discussionBean;
            iDiscussionDetailPresenter.saveOrUpdateDisMembers(listMember);
            // Reloading after the save lets the grid show the rows just written.
            iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid)
                    , discussionBean.classroom_id > 0, discussionBean.createUid == AppContext.getLoginUserId());
            // Tells subscribers that this discussion's details were refreshed.
            sendEvent(new GetDiscussionDetailEvent(discussionBean.dis_id));
        } catch (DbException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Hides the progress shown in onCLickOk. Code 0 completes the exit; any other code shows a
     * toast.
     */
    @Override
    public void deleteAndExitDis(DeleteAndExitDisResponse response) {
        hideProgress();
        if (response.code == 0) {
            try {
                //保存最后更新时间
                DiscussionLastUpdateBean bean = new DiscussionLastUpdateBean();
                // The server's time is stored as this user's last discussion update time, keyed by
                // login user id.
                bean.id = AppContext.getLoginUserId();
                bean.lastUpdateTime = response.data.time + "";
                im_db.saveOrUpdate(bean);
                im_db.deleteById(MessageListBean.class, AppContext.getLoginUserId() + "_" + disId + "_1");
                // The row is kept and marked del "1" instead of being deleted, so the discussion
                // remains stored in its removed state.
                discussionBean.del = "1";
                im_db.update(discussionBean);
                sendEvent(new DeleteAndExitDisEvent());
                // A successful exit returns to the main screen; after a DbException the screen
                // stays open.
                toActivity(RevisionMainActivity.class);
                finish();
            } catch (DbException ex) {
                ex.printStackTrace();
            }
        } else {
            showToast("退出失败");
        }
    }

    /**
     * Starts from the stored row, loaded through the presenter by the current id, so fields the
     * response does not carry, such as classroom_id and is_shield, keep their local values. With
     * no data the stored row comes back unchanged. Flags are true only for "1". The id is rebuilt
     * as loginUid_disId; for example, user 7 and discussion 12 give "7_12".
     */
    private DiscussionBean mapper2Dis(GetDiscussionDetailResponse response) {
        DiscussionBean dis = iDiscussionDetailPresenter.loadDisById(discussionBean.id);
        if (response.data != null) {
            dis.headerUrl = response.data.head;
            dis.create_time = response.data.create_time;
            dis.del = response.data.del;
            dis.dis_id = Integer.parseInt(response.data.id);
            dis.is_classroom_dis = Integer.parseInt(response.data.is_classroom) == 1;
            dis.is_open = Integer.parseInt(response.data.is_open) == 1;
            dis.dis_size = Integer.parseInt(response.data.size);
            dis.dis_name = response.data.topic;
            dis.createUid = Integer.parseInt(response.data.uid);
            dis.update_time = response.data.update_time;
            dis.uid = AppContext.getLoginUserId();
            dis.id = dis.uid + "_" + dis.dis_id;
        }
        return dis;
    }

    /**
     * Each member gets id dis_id_uid, the key initData looks up, and uuid is set to the current
     * user, the column the delete in getDiscussionDetailCallback filters on.
     */
    private List<DiscussionMemberBean> mapper2DisMember(List<GetDiscussionDetailResponse.DataBean.UserBean> dismembers, int dis_id) {
        List<DiscussionMemberBean> disMakes = new ArrayList<>();
        for (GetDiscussionDetailResponse.DataBean.UserBean dis : dismembers) {
            DiscussionMemberBean disMake = new DiscussionMemberBean();
            disMake.uid = dis.uid;
            disMake.sex = dis.sex;
            disMake.name = dis.name;
            disMake.head_img = dis.head_img;
            disMake.dis_id = dis_id;
            disMake.disMakeName = dis.markname;
            disMake.id = dis_id + "_" + dis.uid;
            disMake.del = StringUtils.parseInt(dis.del);
            disMake.uuid = StringUtils.parseInt(mLoginInfo.uid);
            disMakes.add(disMake);
        }
        return disMakes;
    }

    @Subscribe
    public void subscribeModifyDisMarkNameEvent(ModifyDisMarkNameEvent event) {
        // Reloads the grid, which shows card names, then sets the label to the new card name.
        iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid)
                , discussionBean.classroom_id > 0, discussionBean.createUid == AppContext.getLoginUserId());
        tv_dis_mark_name.setText(event.disMarkName);
    }

    @Override
    public void onClickCancle(String type) {
        delete.dismiss();
    }

    @Override
    public void onCLickOk(String type) {
        delete.dismiss();
        showProgress("正在删除...请稍后");
        // Already removed from the discussion: delete every local trace without a server call.
        // Member rows for disId are deleted for this user's uuid only.
        if ("1".equals(discussionBean.del)) {
            try {
                im_db.deleteById(MessageListBean.class, AppContext.getLoginUserId() + "_" + disId + "_1");
                im_db.delete(discussionBean);
                im_db.delete(DiscussionMemberBean.class, WhereBuilder.b("dis_id", "=", disId).and("uuid", "=", StringUtils.parseInt(mLoginInfo.uid)));
                sendEvent(new DeleteAndExitDisEvent());
                hideProgress();
                toActivity(RevisionMainActivity.class);
                finish();
            } catch (DbException ex) {
                ex.printStackTrace();
            }
        } else {
            // Server exit; the progress shown above is hidden in deleteAndExitDis(response).
            DeleteAndExitDisRequest deleteAndExitDisRequest = new DeleteAndExitDisRequest(disId, generateUids());
            iDiscussionDetailPresenter.deleteAndExitDis(deleteAndExitDisRequest);
        }
    }

    @Subscribe
    public void subscribeDisDetailClickFunctionEvent(DisDetailClickFunctionEvent event) {
        // Users who were removed cannot add or remove members.
        if ("1".equals(discussionBean.del)) {
            showToast("你已被移出群组");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("disId", disId);
        // Only plus and minus clicks open the selector, with a type telling it to add or remove
        // members; other click types are ignored.
        switch (event.clickType) {
            case DisDetailClickFunctionEvent.CLICK_PLUS:
                bundle.putInt("type", Select4DiscussionActivity.SELECT_ADD_DISMEMBER);
                break;
            case DisDetailClickFunctionEvent.CLICK_MINUS:
                bundle.putInt("type", Select4DiscussionActivity.SELECT_DEL_DISMEMBER);
                break;
            default:
                return;
        }
        toActivity(Select4DiscussionActivity.class, bundle);
    }

    @Subscribe
    public void subscribeAddDisMemberEvent(AddDisMemberEvent event) {
        // Membership changed on another screen, so the grid and count are reloaded.
        iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid)
                , discussionBean.classroom_id > 0, discussionBean.createUid == AppContext.getLoginUserId());
    }

    @Subscribe
    public void subscribeDeleteDisMemberEvent(DeleteDisMemberEvent event) {
        iDiscussionDetailPresenter.loadDisMember(disId, StringUtils.parseInt(mLoginInfo.uid)
                , discussionBean.classroom_id > 0, discussionBean.createUid == AppContext.getLoginUserId());
    }

    @Subscribe
    public void subscribeModifyDisNameEvent(ModifyDisNameEvent event) {
        // Events for other discussions are ignored. The new name updates only the in-memory row
        // and the label; nothing is saved here.
        if (event.discussionBean.dis_id == disId) {
            discussionBean.dis_name = event.discussionBean.dis_name;
            tv_dis_name.setText(event.discussionBean.dis_name);
        }
    }
}
