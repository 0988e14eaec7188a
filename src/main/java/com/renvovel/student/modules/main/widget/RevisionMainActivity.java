/*
 * The tab code from the starting or new intent goes to selectTab. On first use selectTab creates
 * the chosen tab's fragment and adds it under the tag "tab" plus index; otherwise it shows the
 * fragment again. Either way it hides the current one, marks the tab view and copies its label to
 * the toolbar. fragments, tabs and currentTab share the index of TAB_IDS, so the three must stay
 * aligned. An isLogout intent while nobody is logged in ends the screen before any tab work;
 * otherwise a repeating eye-rest reminder is posted to the Handler and removed in onDestroy.
 */
package com.renvovel.student.modules.main.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.anthonycr.grant.PermissionsManager;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.TabFragmentConstants;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.event.NewHomeMessageEvent;
import com.renvovel.student.event.OnMusicMapTabClickEvent;
import com.renvovel.student.event.OnMyTabClickEvent;
import com.renvovel.student.event.ShowHomeSignPopEvent;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.renvovel.student.modules.musicMap.widget.MapFragment;

/**
 * 主界面：底部标签切换首页、交流、游戏、个人（TabFragmentConstants 的四个编号），以及学习和音乐地图。
 * 标签页只创建一次，切换时显示/隐藏；签到弹窗、首页作业红点和护眼提醒由这里负责。
 */
public class RevisionMainActivity extends StudentBaseActivity implements View.OnClickListener {

    /**
     * 护眼提醒：连续使用一小时后第一次提醒，之后每半小时提醒一次
     */
    private static final long EYE_REST_FIRST = 60 * 60 * 1000L;
    /**
     * Both values are milliseconds: 60*60*1000 is 3,600,000 and 30*60*1000 is 1,800,000, and the L
     * on the last factor makes each product a long.
     */
    private static final long EYE_REST_NEXT = 30 * 60 * 1000L;

    /**
     * Tab index = position in these arrays; the first four are the TabFragmentConstants codes.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_communication, R.id.tab_pk,
            R.id.tab_personal, R.id.tab_study, R.id.tab_music_map};
    /**
     * Study and music map have no TabFragmentConstants code, so their indexes sit right after the
     * four coded tabs and must match their places in TAB_IDS.
     */
    private static final int TAB_STUDY = 4;
    private static final int TAB_MUSIC_MAP = 5;

    /**
     * A slot stays null until its tab is first selected or is found by tag in onCreate.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private final View[] tabs = new View[TAB_IDS.length];
    /**
     * -1 means nothing is selected yet, so the first selectTab never matches it and has nothing to
     * hide.
     */
    private int currentTab = -1;

    private TextView toolbar_title;
    private TextView tv_home_badge;

    private final Handler eyeRestHandler = new Handler();
    private int eyeRestCount = 0;
    /**
     * Each run raises the count, asks the activity AppManager reports as current to show it, then
     * reschedules itself; the first run, at 60 minutes, passes 1, and the next, at 90 minutes,
     * passes 2.
     */
    private final Runnable eyeRestRunnable = new Runnable() {
        @Override
        public void run() {
            eyeRestCount++;
            BaseActivity current = AppManager.getAppManager().currentActivity();
            if (current != null) {
                current.showTimeCutDonw(eyeRestCount);
            }
            eyeRestHandler.postDelayed(this, EYE_REST_NEXT);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a logout redirect onCreate stops here, so no tab is selected and the eye-rest
        // reminder is never scheduled.
        if (checkLogout(getIntent())) {
            return;
        }
        // After a recreation the tab fragments come back from the fragment manager, all hidden.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tags tab0 to tab5 match those given in selectTab, so restored fragments land in the
        // same slots and selectTab shows them instead of adding duplicates.
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fragmentManager.findFragmentByTag("tab" + i);
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
        selectTab(tabFromIntent(getIntent()));
        eyeRestHandler.postDelayed(eyeRestRunnable, EYE_REST_FIRST);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent.
        setIntent(intent);
        if (!checkLogout(intent)) {
            selectTab(tabFromIntent(intent));
        }
    }

    /**
     * A push opens this screen with isLogout; when nobody is logged in the login screen comes
     * instead.
     */
    private boolean checkLogout(Intent intent) {
        // Both conditions must hold: isLogout alone does nothing while a login is still stored.
        if (intent.getBooleanExtra("isLogout", false)
                && (BaseApplication.isLogOut || AppContext.getInstance().getLoginInfoFromDb() == null)) {
            toActivity(LoginActivity.class);
            finish();
            return true;
        }
        return false;
    }

    /**
     * The tab code comes as the FRAGMENTINTENT extra, directly or inside the "bundle" extra.
     */
    private int tabFromIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("bundle");
        // A code inside the bundle is read first and a direct extra overrides it; an out-of-range
        // value such as 9 or -1 falls back to TAB_HOME.
        int tab = bundle != null ? bundle.getInt(TabFragmentConstants.FRAGMENTINTENT, TabFragmentConstants.TAB_HOME) : TabFragmentConstants.TAB_HOME;
        tab = intent.getIntExtra(TabFragmentConstants.FRAGMENTINTENT, tab);
        return tab >= 0 && tab < TAB_IDS.length ? tab : TabFragmentConstants.TAB_HOME;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_revision_main);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        super.initData();
        DBUtil.initA_DB(this);
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        tv_home_badge = (TextView) findViewById(R.id.tv_home_badge);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = findViewById(TAB_IDS[i]);
        }
    }

    @Override
    protected void initEvent() {
        for (View tab : tabs) {
            // Every TAB_IDS view has to exist in the layout; a missing one would leave a null in
            // tabs, and this call would throw.
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view back to its index by scanning TAB_IDS; a click from any other view
        // does nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
                // The study and music map events are posted even when the tab was already current,
                // because the early return in selectTab does not stop them.
                if (i == TAB_STUDY) {
                    sendEvent(new OnMyTabClickEvent());
                } else if (i == TAB_MUSIC_MAP) {
                    sendEvent(new OnMusicMapTabClickEvent());
                }
                return;
            }
        }
    }

    private Fragment createFragment(int tab) {
        // Any code not listed here, TAB_HOME included, builds the home fragment.
        switch (tab) {
            case TabFragmentConstants.TAB_COMMUNICATION:
                return new CommunicationFragment();
            case TabFragmentConstants.TAB_PK:
                return new StudyGameFragment();
            case TabFragmentConstants.TAB_PERSONAL:
                return new PersonalFragment();
            case TAB_STUDY:
                return new MyStudyFragment();
            case TAB_MUSIC_MAP:
                return new MapFragment();
            default:
                return new HomeRevisionFragment();
        }
    }

    private void selectTab(int tab) {
        // Reselecting the current tab does nothing, so a repeated intent does not run the
        // transaction again.
        if (tab == currentTab) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // currentTab is -1 before the first selection, so nothing is hidden then.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setSelected(false);
        }
        if (fragments[tab] == null) {
            fragments[tab] = createFragment(tab);
            // onCreate looks up this same tag after recreation.
            transaction.add(R.id.fl_tab_content, fragments[tab], "tab" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        transaction.commitAllowingStateLoss();
        tabs[tab].setSelected(true);
        // The toolbar title is copied from the tab's own tv_tab_text label, so each tab layout
        // must contain that view.
        toolbar_title.setText(((TextView) tabs[tab].findViewById(R.id.tv_tab_text)).getText());
        currentTab = tab;
    }

    @Subscribe
    public void subscribeShowHomeSignPopEvent(ShowHomeSignPopEvent event) {
        showSignDialog();
    }

    /**
     * 首页作业数红点
     */
    @Subscribe
    public void subscribeNewHomeMessageEvent(NewHomeMessageEvent event) {
        // Hidden unless flag is set and the count is positive; counts above 99 are capped, so 120
        // shows as 99+.
        if (event.flag && event.red_num > 0) {
            tv_home_badge.setText(event.red_num > 99 ? "99+" : String.valueOf(event.red_num));
            tv_home_badge.setVisibility(View.VISIBLE);
        } else {
            tv_home_badge.setVisibility(View.GONE);
        }
    }

    /** The tabs ask through this screen; their waiting actions hear the answer, as on every screen. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable stops the repeating reminder; otherwise the Handler would keep
        // rescheduling it, and the anonymous runnable would keep this activity reachable.
        eyeRestHandler.removeCallbacks(eyeRestRunnable);
        super.onDestroy();
    }
}
