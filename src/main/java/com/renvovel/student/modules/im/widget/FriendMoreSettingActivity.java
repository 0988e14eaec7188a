/*
 * Lets the user change one friend's remark name or remove that friend, using the fid and mark_name
 * read from the intent's "bundle" extra. Both actions go through presenters that answer through
 * the view callbacks. A successful rename writes the new name to the local IM database and posts a
 * ModifyMarkEvent. A removal deletes the friend's local rows and messages, posts events on the
 * shared bus and closes the screen. initView reads mark_name, so the field is prefilled only if
 * initData has already run.
 */
package com.renvovel.student.modules.im.widget;

import android.content.DialogInterface;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CustomeEditText;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.DeleteFriendEvent;
import com.renvovel.student.event.MessageRedEvent;
import com.renvovel.student.event.MessageRefreshEvent;
import com.renvovel.student.event.ModifyMarkEvent;
import com.renvovel.student.event.functionEvent.UpdateFriendListEvent;
import com.renvovel.student.modules.archive.db.ZoneDbUtil;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.friendsdbutil.FriendDBUtil;
import com.renvovel.student.modules.im.presenter.IModifyMarkPresenter;
import com.renvovel.student.modules.im.presenter.ModifyMarkPresenterImpl;
import com.renvovel.student.modules.im.presenter.RemoveFriendImp;
import com.renvovel.student.modules.im.view.IModifyMarkView;
import com.renvovel.student.modules.im.view.RemoveFriendView;
import com.renvovel.student.modules.im.vo.request.ModifyMarkRequest;
import com.renvovel.student.modules.im.vo.request.RemoveFriendRequest;
import com.renvovel.student.modules.im.vo.response.ModifyMarkResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.StringUtils;

public class FriendMoreSettingActivity extends StudentBaseActivity implements RemoveFriendView, IModifyMarkView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;

    RemoveFriendImp removeFriendImp;

    /**
     * Friend id kept as text; it is parsed to an int for each request and for the zone and message
     * deletions, so it must hold a decimal integer.
     */
    private String fid;
    private String mark_name;
    private IModifyMarkPresenter iModifyMarkPresenter;

    @Bind(R.id.et_modify)
    CustomeEditText et_modify;
    @Bind(R.id.tv_ensure)
    TextView tv_ensure;
    /**
     * Local IM database opened in initData and used by both result callbacks.
     */
    private DbUtils imDB;


    @Override
    protected void initEvent() {
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All whitespace is stripped only for this check, so input like "   " is rejected,
                // while non-blank text is sent exactly as typed, spaces included.
                if (et_modify.getText().toString().replaceAll("\\s","").length() == 0) {

                    showToast("输入的内容不能为空");
                } else {

                    // Integer.parseInt throws NumberFormatException if fid is not a decimal
                    // integer; the server's answer arrives in modifyMarkNameCallback.
                    iModifyMarkPresenter.modifyMark(new ModifyMarkRequest(Integer.parseInt(fid), AppContext.getLoginUserId(), et_modify.getText().toString()));
                }
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        // With a saved remark, the field takes focus and the cursor goes after the last character;
        // for example "Tom" puts it at index 3.
        if (!StringUtils.isEmpty(mark_name)) {
            et_modify.requestFocus();
            et_modify.setText(mark_name);
            et_modify.setSelection(mark_name.length());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        iModifyMarkPresenter = new ModifyMarkPresenterImpl(this);
        // getBundleExtra returns null when no "bundle" extra was passed, and the getString call
        // would then throw.
        fid = getIntent().getBundleExtra("bundle").getString("fid");
        mark_name = getIntent().getBundleExtra("bundle").getString("mark_name");
        imDB = DBUtil.initIM_DB(this);

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_friend_more_setting);
    }

    @Override
    public void initPresenter() {
        removeFriendImp = new RemoveFriendImp(this);
    }


    @OnClick({R.id.tv_delete_friend})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_delete_friend:
                // The first listener sends the removal request, which is answered in
                // removeFriendCallBack; the second listener has an empty body, so choosing it
                // changes nothing.
                DialogHelp.getConfirmDialog(this, "删除好友？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int isSure) {
                        RemoveFriendRequest removeRq = new RemoveFriendRequest();
                        removeRq.fid = Integer.valueOf(fid);
                        removeRq.uid = AppContext.getLoginUserId();
                        removeFriendImp.removeFriend(removeRq);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int isSure) {

                    }
                }).show();
                break;
        }
    }

    /**
     * Finishes this screen whenever the bus delivers a DeleteFriendEvent, including the one posted
     * in removeFriendCallBack.
     */
    @Subscribe
    public void subscribeDeleteFriendEvent(DeleteFriendEvent event) {
        finish();
    }

    @Override
    public void removeFriendCallBack(String message) {
        // Local cleanup runs only after the removal callback arrives: zone entries, the friend
        // row, the chat messages and then the conversation row.
        ZoneDbUtil.delFriendZone(imDB,AppContext.getLoginUserId(), Integer.valueOf(fid)); //更新好友个人圈列表
        FriendDBUtil.deleteFriendInLocal(fid, imDB);
        try {
            FriendDBUtil.deleteFriendMessage(imDB, Integer.valueOf(fid));
            // Conversation rows use the id loginUid_fid_0, so uid 7 and fid "42" give "7_42_0";
            // the uid condition restricts the delete to the logged-in user's rows.
            imDB.delete(MessageListBean.class, WhereBuilder.b("id", "=", AppContext.getLoginUserId()+"_"+fid+"_0").and("uid","=",AppContext.getLoginUserId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Four events go out on the shared bus so that subscribers elsewhere can update after the
        // removal.
        BusProvider.getBusInstance().post(new MessageRedEvent());
        BusProvider.getBusInstance().post(new MessageRefreshEvent(1));
        BusProvider.getBusInstance().post(new UpdateFriendListEvent(2));
        BusProvider.getBusInstance().post(new DeleteFriendEvent());
        finish();
    }

    @Override
    public void SetFirendAttrCallBack(String message) {

    }

    @Override
    public void SetFirendAttrError(String message) {

    }

    @Override
    public void modifyMarkNameCallback(ModifyMarkResponse response) {
        // Code 0 counts as success; any other code shows the failure toast and leaves the database
        // unchanged.
        if (response.code == 0) {
            try {
                showToast("修改备注名成功");
                Selector selector = Selector.from(FriendsBean.class);
                selector.where("friend_id", "=", fid);
                // The friend row is matched by friend_id against the fid string, and only its
                // mark_name column is written back.
                FriendsBean friendBean = imDB.findFirst(selector);
                friendBean.setMark_name(et_modify.getText().toString());
                imDB.update(friendBean, "mark_name");

                // The conversation id is built from the friend row's user id, then fid, then "_0";
                // when no such conversation exists, that update is skipped.
                MessageListBean listBean = imDB.findById(MessageListBean.class, friendBean.getUserID()+"_"+fid+"_0");
                if(listBean != null){
                    listBean.mark_name = et_modify.getText().toString();
                    imDB.update(listBean, "mark_name");
                }

                // The event carries the same typed text that was just stored in both tables.
                sendEvent(new ModifyMarkEvent(et_modify.getText().toString()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        } else {
            showToast("修改备注名失败");
        }
    }
}
