/*
 * Shows the logged-in user's photo and name and starts a PK game, either by creating a room to
 * invite a friend or by asking the server for a match. Clicks on the start, tip and back images
 * open dialogs or leave the screen. A PkMasterCreatRoomEvent received through Otto picks which of
 * the two presenters to call. The presenters report back through the view callbacks here, which
 * hide the progress shown before the request. On success, the callbacks open either the invite
 * screen with a share message or the waiting screen with the match data.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.DialogPKMasterChooseFriendFragment;
import com.renvovel.student.common.views.DialogPKMasterTipFragment;
import com.renvovel.student.common.views.FilterView;
import com.renvovel.student.event.PkMasterCreatRoomEvent;
import com.renvovel.student.event.RefreshGameListEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.pk.presenter.CreatPKRoomPresenterImp;
import com.renvovel.student.modules.pk.presenter.PkMasterMatchPresenterImpl;
import com.renvovel.student.modules.pk.view.CreatPKRoomView;
import com.renvovel.student.modules.pk.view.PkMasterMatchView;
import com.renvovel.student.modules.pk.vo.PkMasterMatchResponse;
import com.renvovel.student.modules.pk.vo.response.CreatPKRoomResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * PK大师
 */
public class PKMasterActivity extends StudentBaseActivity implements CreatPKRoomView, PkMasterMatchView {

    @Bind(R.id.image_start_pk)
    FilterView image_start_pk;

    @Bind(R.id.image_back)
    ImageView image_back;

    @Bind(R.id.image_tip)
    ImageView image_tip;

    @Bind(R.id.photo)
    CircleImageView photo;

    @Bind(R.id.tv_name)
    TextView tv_name;

    //创建PK大师房间
    private int room_id;
    /**
     * Both presenters are built in initPresenter with this activity as their view, so they must
     * exist before a PkMasterCreatRoomEvent arrives.
     */
    CreatPKRoomPresenterImp creatPKRoomPresenterImp;
    private PkMasterMatchPresenterImpl mMatchPresenter;

    //弹出选择好友类型的框
    private DialogPKMasterChooseFriendFragment chooseFriendFragment;
    //弹出提示框
    private DialogPKMasterTipFragment tipFragment;
    /**
     * Stamina cost of a match, kept as text. creatRoomEvent compares it with user_power through
     * StringUtils.parseInt, and it is deducted through Integer.parseInt after a successful match.
     */
    private String powerNeed;

    @Override
    protected void initEvent() {
        image_start_pk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFriendPop();
            }
        });
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The RefreshGameListEvent is posted before the screen closes, so it goes out even
                // though this activity is finishing.
                sendEvent(new RefreshGameListEvent());
                onBackPressed();
            }
        });

        image_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipPop();
            }
        });
    }

    private void showFriendPop() {
        // The dialog fragment is created on the first tap and reused on later taps, always shown
        // under the tag "choose".
        if (chooseFriendFragment == null) {
            chooseFriendFragment = DialogPKMasterChooseFriendFragment.newInstance();
        }
        DialogHelp.showSpecifiedFragmentDialog(chooseFriendFragment, fragmentManager, "choose");
    }

    private void showTipPop() {
        if (tipFragment == null) {
            tipFragment = DialogPKMasterTipFragment.newInstance();
        }
        DialogHelp.showSpecifiedFragmentDialog(tipFragment, fragmentManager, "tip");
    }

    @Override
    protected void initData() {
        super.initData();
        // Walks the app-wide config down to this game's stamina setting, so initData must run
        // before any match request reads powerNeed.
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_pk.getPhysical();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pk_master);
    }

    @Override
    public void initPresenter() {
        creatPKRoomPresenterImp = new CreatPKRoomPresenterImp(this);
        mMatchPresenter = new PkMasterMatchPresenterImpl(this);
    }

    @Override
    protected void initView() {
        super.initView();
        image_start_pk.setFilterColor("#dadada");
        // The head image and sex from the stored login info are both passed to the loader.
        ImageLoaderUtils.displayPhotoByGlide(PKMasterActivity.this, AppContext.getInstance().getLoginInfoFromDb().head_img, AppContext.getInstance().getLoginInfoFromDb().sex, photo);
        tv_name.setText(AppContext.getInstance().getLoginInfoFromDb().name);
    }

    @Override
    public void creatPKRoomCallback(CreatPKRoomResponse creatPKRoomResponse) {
        hideProgress();
        // Code 0 means the room was made. Any other code shows the server's msg text and leaves
        // this screen as it is.
        if (creatPKRoomResponse.code == 0) {
            room_id = creatPKRoomResponse.getData().getRoom_id();
            Intent intent = new Intent(this, PKInviteFriendActivity.class);
            Bundle bundle = new Bundle();
            MsgData msgData = new MsgData();
            // The room id becomes text in the share data, so room 42 is carried as "42".
            GameShareData shareData = new GameShareData("PK大师", "" + room_id, "快来挑战我吧!", "", "");
            shareData.setType(6);
            msgData.datas.add(shareData);
            ChatBean chatBean = new ChatBean();
            // The share data is wrapped in MsgData and turned into the chat message content by
            // MessageUtil.
            chatBean.content = MessageUtil.generateMessageContent(msgData);
            chatBean.uid = AppContext.getLoginUserId();
            // Both timestamps take the current time in milliseconds, so the message is stamped
            // when the room is created.
            chatBean.timeLog = System.currentTimeMillis();
            chatBean.createTime = System.currentTimeMillis();
            // PKInviteFriendActivity receives the chat bean and the room id inside one Bundle
            // stored under the "bundle" extra.
            bundle.putParcelable("chatBean", chatBean);
            bundle.putInt("room_id", room_id);
            intent.putExtra("bundle", bundle);
            startActivity(intent);

        } else {
            //创建房间错误
            showErrorToast(creatPKRoomResponse.msg);
        }
    }

    @Override
    public void creatPKRoomError() {
        // The progress shown by creatRoomEvent is hidden here as well, so a failed request does
        // not leave it on screen.
        hideProgress();
        showErrorToast("网络异常");
    }

    @Subscribe
    public void creatRoomEvent(PkMasterCreatRoomEvent event) {
        // Type 1 creates a room and type 2 requests a match. Any other type does nothing.
        switch (event.type) {
            //创建房间
            case 1:
                showProgress("创建房间");
                creatPKRoomPresenterImp.creatPKRoom();
                break;

            //请求匹配
            case 2:
                // With user_power 3 and powerNeed "5", 3 < 5, so no progress is shown and no
                // request is sent. Only a toast appears, after 300 ms.
                if (AppContext.getInstance().getGameBean().user_power < StringUtils.parseInt(powerNeed)) {
                    // new Handler() binds to the looper of the thread that runs this subscriber,
                    // and posts the toast 300 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast("体力不足哟！");
                        }
                    }, 300);
                } else {
                    showProgress("请求匹配");
                    mMatchPresenter.pkMasterMatch();
                }
                break;
        }

    }

    @Override
    public void pkMasterMatchGameCallback(PkMasterMatchResponse pkMasterMatchCallback) {
        // Progress is hidden before the code check, so both the success and the failure paths
        // clear it.
        hideProgress();
        if (pkMasterMatchCallback.code == 0) {
            // Stamina is deducted only after the server accepts the match, never at request time.
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            // The questions map is keyed by room id, and each value is the question list from the
            // response.
            LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
            Bundle bundle = new Bundle();
            // With a non-empty question list, the waiting screen gets room, role, opponent name
            // and questions; otherwise it gets the room and role to wait in.
            if (pkMasterMatchCallback.data.question_list != null && pkMasterMatchCallback.data.question_list.size() > 0) {
                LoadPracticesResponse.Data data = new LoadPracticesResponse.Data();
                // For room_id 7, questions becomes {7: question_list}, which is wrapped in a
                // LoadPracticesResponse.Data under "questions".
                questions.put(pkMasterMatchCallback.data.room_id, pkMasterMatchCallback.data.question_list);
                data.questions = questions;
                bundle.putInt("match_type", pkMasterMatchCallback.data.match_type);
                bundle.putInt("match_time", pkMasterMatchCallback.data.match_time);
                bundle.putInt("room_id", pkMasterMatchCallback.data.room_id);
                // The response's user_type is stored under the key "type".
                bundle.putInt("type", pkMasterMatchCallback.data.user_type);
                bundle.putString("friend_name", pkMasterMatchCallback.data.user_name);
                bundle.putParcelable("questions", data);
            } else {
                bundle.putInt("match_type", pkMasterMatchCallback.data.match_type);
                bundle.putInt("match_time", pkMasterMatchCallback.data.match_time);
                bundle.putInt("room_id", pkMasterMatchCallback.data.room_id);
                bundle.putInt("type", pkMasterMatchCallback.data.user_type);
            }
            // Both branches open PKMasterWaitingActivity with the bundle they filled.
            toActivity(PKMasterWaitingActivity.class, bundle);

        } else {
            showErrorToast(pkMasterMatchCallback.msg);
        }
    }

    @Override
    public void pkMasterMatchGameError() {
        // Progress is hidden on a network failure too, so the match request never leaves it
        // showing.
        hideProgress();
        showErrorToast("网络异常");
    }
}
