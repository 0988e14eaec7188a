/*
 * Runs the wait before a PK master match and then opens PKMasterGameActivity. initData reads the
 * starter's bundle, and initView either shows both players at once or starts the per-second
 * countDown on the shared handler. The wait can end in three ways: a match event, the robot
 * request's callback, or the back button. Each of them checks started, which is set when the game
 * launches or the player leaves, so whichever comes first wins and later ones do nothing. setMatch
 * turns a server match into the same question structure the starter would pass.
 */
package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.event.PkMasterMatchEvent;
import com.renvovel.student.modules.pk.presenter.PkMasterQuitPresenterImpl;
import com.renvovel.student.modules.pk.presenter.PkMasterWithRobotPresenterImpl;
import com.renvovel.student.modules.pk.view.PkMasterQuitView;
import com.renvovel.student.modules.pk.view.PkMasterWithRobotView;
import com.renvovel.student.modules.pk.vo.PkMasterMatchResponse;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRequest;
import com.renvovel.student.modules.pk.vo.PkMasterQuitRespose;
import com.renvovel.student.modules.pk.vo.PkMasterWithRobotResponse;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Waiting room of a PK master match. When the starter already brings the room, the opponent and
 * the questions (a friend's invitation, or a match found at once), the two players are shown and
 * the match starts after a short pause. Otherwise it waits up to match_time seconds for the server
 * to announce a match (UDP code 610, PkMasterMatchEvent); when none comes, a robot match is
 * requested. Leaving before the start tells the server through the quit request.
 */
public class PKMasterWaitingActivity extends StudentBaseActivity implements PkMasterWithRobotView, PkMasterQuitView {

    /**
     * Both names stay on screen for two seconds before the game opens.
     */
    private static final long SHOW_PLAYERS_TIME = 2000;

    private ImageView image_back;
    private ImageView photo;
    private TextView tv_name;
    private TextView tv_other_name;
    private TextView tv_waiting;

    /**
     * Non-empty questions here mean the match is settled, which makes any later match event or
     * robot answer return early.
     */
    private LoadPracticesResponse.Data data;
    private int room_id;
    private int type;
    private String friend_name;
    /**
     * Seconds left to wait for a real opponent, lowered by one on each countDown tick.
     */
    private int match_time;
    /**
     * Set once the game is launched or the player leaves; every timer and callback returns early
     * when it is true, so neither can happen twice and both cannot happen.
     */
    private boolean started;

    private PkMasterWithRobotPresenterImpl mRobotPresenter;
    private PkMasterQuitPresenterImpl mQuitPresenter;
    private Handler handler = new Handler();
    /**
     * Ticks once a second on handler. With match_time 3 it shows 3, 2 and 1 at 0 s, 1 s and 2 s,
     * and at 3 s it finds 0 and asks for a robot match instead of rescheduling.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            if (started) {
                return;
            }
            if (match_time <= 0) {
                tv_waiting.setText("正在进入对战...");
                mRobotPresenter.pkMasterWithRobot();
                return;
            }
            tv_waiting.setText("正在匹配对手..." + match_time + "s");
            match_time--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.pk_activity_pk_master_waiting);
    }

    @Override
    public void initPresenter() {
        mRobotPresenter = new PkMasterWithRobotPresenterImpl(this);
        mQuitPresenter = new PkMasterQuitPresenterImpl(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Bundle.getInt returns 0 for a missing key, so without match_time the countdown asks for
        // a robot on its first tick.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        data = bundle.getParcelable("questions");
        room_id = bundle.getInt("room_id");
        type = bundle.getInt("type");
        friend_name = bundle.getString("friend_name");
        match_time = bundle.getInt("match_time");
    }

    @Override
    protected void initView() {
        super.initView();
        image_back = (ImageView) findViewById(R.id.image_back);
        photo = (ImageView) findViewById(R.id.photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_other_name = (TextView) findViewById(R.id.tv_other_name);
        tv_waiting = (TextView) findViewById(R.id.tv_waiting);
        LoginInfo loginInfo = AppContext.getInstance().getLoginInfoFromDb();
        if (loginInfo != null) {
            ImageLoaderUtils.displayPhotoByGlide(this, loginInfo.head_img, loginInfo.sex, photo);
            tv_name.setText(loginInfo.name);
        }
        // Questions passed in mean the opponent is already known; otherwise the opponent shows as
        // ? until a match arrives.
        if (data != null && data.questions != null && data.questions.size() > 0) {
            showPlayersAndStart(friend_name, false);
        } else {
            tv_other_name.setText("?");
            handler.post(countDown);
        }
    }

    @Override
    protected void initEvent() {
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (started) {
            return;
        }
        // Marking started and clearing every pending Runnable stops both the countdown and a
        // scheduled game launch, so leaving cannot be followed by a start.
        started = true;
        handler.removeCallbacksAndMessages(null);
        PkMasterQuitRequest request = new PkMasterQuitRequest();
        request.room_id = room_id;
        request.type = type;
        // The request carries the room and type known at this moment: the starter's values, or the
        // matched ones after setMatch; the activity finishes without waiting for the answer.
        mQuitPresenter.pkMasterQiutGame(request);
        finish();
    }

    /**
     * The server found an opponent: its content is the match data (room, role, opponent name and
     * questions).
     */
    @Subscribe
    public void subscribeMatch(PkMasterMatchEvent event) {
        // A match already settled, by the starter or by an earlier event, is not replaced.
        if (started || (data != null && data.questions != null && data.questions.size() > 0)) {
            return;
        }
        PkMasterMatchResponse.Data match = JsonUtils.deserialize(event.josnString, PkMasterMatchResponse.Data.class);
        // Content that cannot be parsed or has no questions is ignored, and the countdown keeps
        // running.
        if (match == null || match.question_list == null || match.question_list.size() <= 0) {
            return;
        }
        // Only the countdown is stopped, so no robot request goes out after this; a robot answer
        // to an earlier request meets the guard in pkMasterWithRobotCallback.
        handler.removeCallbacks(countDown);
        setMatch(match.room_id, match.user_type, match.question_list);
        showPlayersAndStart(match.user_name, false);
    }

    @Override
    public void pkMasterWithRobotCallback(PkMasterWithRobotResponse response) {
        // A real match may have arrived while the robot request was under way; its questions then
        // win and this answer is dropped.
        if (started || (data != null && data.questions != null && data.questions.size() > 0)) {
            return;
        }
        if (response.code == 0 && response.data != null && response.data.question_list != null
                && response.data.question_list.size() > 0) {
            setMatch(response.data.room_id, response.data.user_type, response.data.question_list);
            showPlayersAndStart("神秘对手", true);
        } else {
            // A nonzero code or an empty question list closes the waiting room with the server's
            // message.
            showErrorToast(response.msg);
            finish();
        }
    }

    @Override
    public void pkMasterWithRobotError() {
        showErrorToast(getResources().getString(R.string.net_error));
        finish();
    }

    @Override
    public void pkMasterQuitGameCallback(PkMasterQuitRespose response) {
    }

    /**
     * Stores the match under room_id as the only key, in the nested map shape of
     * LoadPracticesResponse.Data.questions, so the game screen reads matched and passed-in
     * questions alike.
     */
    private void setMatch(int room_id, int type, LinkedHashMap<Integer, ArrayList<PracticeBean>> question_list) {
        this.room_id = room_id;
        this.type = type;
        LinkedHashMap<Integer, LinkedHashMap<Integer, ArrayList<PracticeBean>>> questions = new LinkedHashMap<>();
        questions.put(room_id, question_list);
        data = new LoadPracticesResponse.Data();
        data.questions = questions;
    }

    private void showPlayersAndStart(final String otherName, final boolean isRobot) {
        tv_other_name.setText(otherName);
        tv_waiting.setText("匹配成功，即将开始");
        // started is checked again at run time because the player may leave during the two-second
        // pause.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    return;
                }
                started = true;
                Bundle bundle = new Bundle();
                bundle.putParcelable("questions", data);
                // The game screen uses keys that differ from the ones read in initData: roomId and
                // friendName.
                bundle.putInt("roomId", room_id);
                bundle.putInt("type", type);
                bundle.putString("friendName", otherName);
                bundle.putBoolean("isRobot", isRobot);
                toActivity(PKMasterGameActivity.class, bundle);
                finish();
            }
        }, SHOW_PLAYERS_TIME);
    }

    @Override
    protected void onDestroy() {
        // Without this, a pending countdown or launch Runnable would run against a finished
        // activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
