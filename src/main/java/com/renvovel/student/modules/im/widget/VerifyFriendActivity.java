/*
 * Shows one short text box that serves three flows, chosen by verify_type: sending a friend
 * request with a verification message (1), accepting a pending request with a remark name (2), or
 * refusing it with a reason (3). A click on the send row reads the text into reason and passes a
 * request to SendAddFriendMessageImp. The presenter answers through sendAddFriendMessageCallBack
 * or agreeOrRefuseCallBack, which write the outcome to the IM and new-friend databases, post bus
 * events and close the screen.
 */
package com.renvovel.student.modules.im.widget;

import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.AgreeEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.functionEvent.UpdateFriendListEvent;
import com.renvovel.student.modules.im.beans.BaseData;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.NewFriendBean;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.modules.im.friendsdbutil.FriendDBUtil;
import com.renvovel.student.modules.im.presenter.SendAddFriendMessageImp;
import com.renvovel.student.modules.im.view.SendAddFriendMessageView;
import com.renvovel.student.modules.im.vo.SendAddFriendMessageRequest;
import com.renvovel.student.modules.im.vo.request.RefuseOrAgreeNewFriendRequest;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyFriendActivity extends StudentBaseActivity implements SendAddFriendMessageView {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.send_apply_message)
    TextView send_apply_message;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.text_size)
    TextView text_size;
    @Bind(R.id.rl_send_apply_message)
    RelativeLayout rl_send_apply_message;
    @Bind(R.id.et_apply_message)
    EditText et_apply_message;
    /**
     * Id of the other user, parsed from the "fid" intent extra in initData.
     */
    private int fid;
    /**
     * The logged-in user's id, taken from mLoginInfo in initData.
     */
    private int uid;
    /**
     * One request object made in initPresenter; each type-1 click overwrites its fid, uid and
     * reason before sending.
     */
    private SendAddFriendMessageRequest request;
    private String friendName;
    private SendAddFriendMessageImp sendAddFriendMessageImp;
    private DbUtils imDB;
    /**
     * New-friend database, separate from imDB; the callbacks store newFriendBean records here.
     */
    private DbUtils dbUtils;
    private int verify_type = 1;//默认为1,    1为可以输入验证信息,2为填写备注,3为填写拒绝理由
    /**
     * The pending request being answered; types 2 and 3 dereference it on click and in
     * agreeOrRefuseCallBack, so it must come in the intent for them.
     */
    private NewFriendBean newFriendBean;
    /**
     * Text read from the box on the last click; the callbacks reuse it as the stored reason or
     * remark name.
     */
    private String reason;


    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // Type 1 prefills an introduction with the user's name and puts the cursor at its end so
        // typing appends. This reads verify_type and newFriendBean, so initData must already have
        // run.
        if(verify_type == 1){
            et_apply_message.setText("我是" + mLoginInfo.name);
            et_apply_message.setSelection(et_apply_message.getText().length());
        }
        if(verify_type == 2){
            toolbar_title.setText("好友备注");
            tv_title.setText("请输入好友备注名");
            // The hint shows the requester's current name when the record is present, so an empty
            // box visibly keeps that name.
            et_apply_message.setHint(newFriendBean == null?"请输入备注名":newFriendBean.getName());
            send_apply_message.setText("完成");
        }else if(verify_type == 3){
            toolbar_title.setText("拒绝原因");
            tv_title.setText("请输入拒绝原因");
            et_apply_message.setHint("请输入原因");
        }
        // Sets the counter from the prefilled text, for example "我是Tom" gives "5/16"; the counter
        // only displays the length, and nothing here limits input to 16.
        text_size.setText(et_apply_message.getText().toString().length() + "/16");
    }

    @Override
    protected void initEvent() {


        et_apply_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the length of the whole text s, not just the changed span, so the counter
                // stays correct after pastes and deletions.
                text_size.setText(s.length() + "/16");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rl_send_apply_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reason = et_apply_message.getText().toString();
                if(verify_type == 1){
                    request.fid = fid;
                    request.uid = uid;
                    request.reason = reason;
                    try {
                        //检查一下本地数据库是否已经有该好友
                        FriendsBean friendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
                        // An existing friend (state "0") stops the flow before any network call;
                        // a deleted one (state "1") may be asked again.
                        if (friendsBean != null && "0".equals(friendsBean.getState())) {
                            showToast("已有该好友，请勿重复添加");
                            hideProgress();
                            return;
                        }
                    } catch (DbException e) {
                        // If the lookup throws, the duplicate check is skipped and the request is
                        // still sent.
                        e.printStackTrace();
                    }
                    showProgress("发送中");
                    sendAddFriendMessageImp.sendAddFriendMessage(request);
                }
                if(verify_type == 2){
                    // Types 2 and 3 take the ids from the pending record, not from the fid and uid
                    // fields.
                    RefuseOrAgreeNewFriendRequest request = new RefuseOrAgreeNewFriendRequest();
                    request.fid = newFriendBean.getFrom_id();
                    request.uid = newFriendBean.getU_id();
                    if(StringUtils.isEmpty(reason)){
                        reason = "";
                    }
                    request.markname = reason;
                    // State 1 accepts and sends markname; the refusal branch below uses state 2
                    // and sends reason instead.
                    request.state = 1;
                    // The local status changes before the server answers and is only saved to the
                    // database in the callback.
                    newFriendBean.setStatus("1");
                    showProgress(getResources().getString(R.string.waiting_moment));
                    sendAddFriendMessageImp.agreeOrRefuse(request);
                }
                if(verify_type == 3){
                    RefuseOrAgreeNewFriendRequest request = new RefuseOrAgreeNewFriendRequest();
                    request.fid = newFriendBean.getFrom_id();
                    request.uid = newFriendBean.getU_id();
                    if(StringUtils.isEmpty(reason)){
                        reason = "";
                    }
                    request.reason = reason;
                    request.state = 2;
                    newFriendBean.setStatus("2");
                    showProgress(getResources().getString(R.string.waiting_moment));
                    sendAddFriendMessageImp.agreeOrRefuse(request);
                }

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        dbUtils = DBUtil.initNew_Friend_DB(this);
        Intent intent = getIntent();
        // A missing or non-numeric "fid" extra makes Integer.valueOf throw NumberFormatException,
        // so every launch must supply it as a numeric string.
        fid = Integer.valueOf(intent.getStringExtra("fid"));
        if (intent.hasExtra("friendName")) {
            friendName = intent.getStringExtra("friendName");
        }
        if (intent.hasExtra("verify_type")) {
            // The default of 1 also applies when the extra is absent, matching the field's initial
            // value.
            verify_type = intent.getIntExtra("verify_type", 1);
        }
        if (intent.hasExtra("newFriendBean")) {
            newFriendBean = (NewFriendBean) intent.getSerializableExtra("newFriendBean");
        }
        uid = Integer.valueOf(mLoginInfo.uid);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_verify_friend);

    }

    @Override
    public void initPresenter() {
        // Creates the shared request and the presenter that calls back into this activity through
        // SendAddFriendMessageView.
        request = new SendAddFriendMessageRequest();
        sendAddFriendMessageImp = new SendAddFriendMessageImp(this);
    }

    @Override
    public void sendAddFriendMessageCallBack() {
        hideProgressSuccess("发送成功");
        // Only when the screen was opened with a pending record: it is stored with status "5", the
        // typed reason and the current time in milliseconds as a string.
        if (newFriendBean != null) {
            newFriendBean.setReason(reason);
            newFriendBean.setStatus("5");
            newFriendBean.setCreate_time(System.currentTimeMillis() + "");
            try {
                dbUtils.saveOrUpdate(newFriendBean);
                BusProvider.getBusInstance().post(new AgreeEvent(newFriendBean, true,2));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Closes the screen 500 ms later rather than at once; the Runnable runs on the handler's
        // thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                VerifyFriendActivity.this.finish();
            }
        },500);
    }

    @Override
    public void sendAddFriendMessageError() {

    }

    /**
     * Built when the activity is constructed, so it posts to the thread that created the activity.
     */
    Handler handler = new Handler();
    @Override
    public void agreeOrRefuseCallBack(String response) {
        hideProgress();
        try {
            // The response must hold a "data" object; otherwise the JSONException skips all local
            // writes, and the screen still finishes.
            JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
            // A "state" key in data takes the refusal path; its absence is treated as acceptance
            // and builds the new chat entries.
            if(jsonObject.has("state")){
                MyLogUtil.e("拒绝好友申请");
                newFriendBean.setStatus("2");
                dbUtils.saveOrUpdate(newFriendBean);
                BusProvider.getBusInstance().post(new AgreeEvent(newFriendBean,true,2));
            }else{
                try {
                    MessageListBean bean = new MessageListBean();
                    // The message-list row id is the record id with "_0" appended, for example 7
                    // gives "7_0".
                    bean.id = newFriendBean.getId() + "_0";
                    bean.uid = newFriendBean.getU_id();
                    bean.fid = newFriendBean.getFrom_id();
                    bean.name = newFriendBean.getName();
                    if(!StringUtils.isEmpty(reason)){
                        bean.mark_name = reason;
                    }
                    bean.imagePath = newFriendBean.getHead_img();
                    // The server time is in seconds, so it is multiplied by 1000L as a long to get
                    // milliseconds without int overflow.
                    bean.time = jsonObject.getInt("time") * 1000L;
                    bean.isRed = 0;
                    MsgData data = new MsgData();
                    SimpleData simpleData = new SimpleData("你已经添加了" + bean.name + "为好友，现在可以开始聊天了");
                    ArrayList<BaseData> datas = new ArrayList<>();
                    datas.add(simpleData);
                    data.datas = datas;
                    // The greeting line is wrapped in MsgData and serialized, and the same content
                    // is reused for the chat row below.
                    bean.content = MessageUtil.generateMessageContent(data);
                    imDB.saveOrUpdate(bean);

                    ChatBean bean1 = new ChatBean();
                    bean1.content = bean.content;
                    bean1.type = 0;
                    bean1.uid = newFriendBean.getU_id();
                    bean1.fromId = newFriendBean.getFrom_id();
                    bean1.id = newFriendBean.getId();
                    // Passing true to orderBy sorts createTime in descending order, so findFirst
                    // returns the newest chat between this pair.
                    Selector selector = Selector.from(ChatBean.class)
                            .where("uid", "=", Integer.valueOf(newFriendBean.getU_id())).and("fromId", "=", Integer.valueOf(newFriendBean.getFrom_id()))
                            .orderBy("createTime", true);
                    ChatBean lastChatBean = imDB.findFirst(selector);
                    // With no earlier chat the greeting is dated 24 hours back; otherwise it goes
                    // one millisecond after the newest, for example 1700 becomes 1701, so it sorts
                    // last.
                    if (lastChatBean == null) {
                        bean1.createTime = System.currentTimeMillis() - 24 * 3600 * 1000L;
                    } else {
                        bean1.createTime = lastChatBean.createTime + 1;
                    }
                    imDB.saveOrUpdate(bean1);
                    newFriendBean.setCreate_time(System.currentTimeMillis() + "");
                    dbUtils.saveOrUpdate(newFriendBean);
                    BusProvider.getBusInstance().post(new AgreeEvent(newFriendBean,true,2));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Stores the new friend from the raw response, using the current box text as the
                // remark name.
                FriendDBUtil.saveFriendToDB(response, this, et_apply_message.getText().toString());
                BusProvider.getBusInstance().post(new UpdateFriendListEvent(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Runs after either branch and after caught exceptions, so the screen closes whatever the
        // outcome.
        finish();
    }

    @Override
    public void agreeOrRefuseError() {
        // Unlike the success path, an error leaves the screen open with the text intact, so the
        // user can tap send again.
        showToast(getResources().getString(R.string.net_error));
        hideProgress();
    }
}
