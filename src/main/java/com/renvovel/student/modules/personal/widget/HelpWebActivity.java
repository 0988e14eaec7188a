/*
 * Hosts two tabs, help and feedback, in the fl_content container and switches between them.
 * initData builds the fragment list with a HelpWebFragment at index 0 and a FeedbackFragment at
 * index 1. initView swaps in any fragments the fragment manager restored under their CHANNELS
 * tags, then shows the help tab. Clicks on the tab rows go through changeFragment, which restyles
 * labels and indicators and calls switchContent to hide the shown fragment and show or add the
 * chosen one, with currentFragment tracking which list entry is visible.
 */
package com.renvovel.student.modules.personal.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.base.StudentBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HelpWebActivity extends StudentBaseActivity {



    private List<String> mChannelsList = Arrays.asList(CHANNELS);

    private StudentBaseFragment currentFragment;//当前显示的fragment
    private ArrayList<StudentBaseFragment> fragments;

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;
    //帮助频道
    @Bind(R.id.ll_help)
    LinearLayout ll_help;
    @Bind(R.id.tv_help)
    TextView tv_help;
    @Bind(R.id.v_help)
    View v_help;
    //反馈频道
    @Bind(R.id.ll_feed)
    LinearLayout ll_feed;
    @Bind(R.id.tv_feed)
    TextView tv_feed;
    @Bind(R.id.v_feed)
    View v_feed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolbar.setFitsSystemWindows(false);
    }

    /**
     * The titles double as fragment tags by list index: index 0 tags the help fragment and index 1
     * the feedback one. Being static, the array is already set when the mChannelsList field
     * initializer above runs.
     */
    private static final String[] CHANNELS = new String[] {
            "帮助","反馈"};

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_help_web);
    }

    @Override
    protected void initData() {
        super.initData();
        if(fragments == null){
            fragments = new ArrayList<>();
            fragments.add(new HelpWebFragment());
            fragments.add(new FeedbackFragment());
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();

        al_main.setBackgroundColor(ContextCompat.getColor(this,R.color.white));

        switch2Help();
        //默认显示帮助界面

        for (int i = 0; i < fragments.size(); i++) {
            // After a recreation the fragment manager may already hold fragments under these tags;
            // using those instead of the fresh instances avoids adding a second copy of a tab.
            // This loop needs fragments filled by initData first.
            StudentBaseFragment restored = (StudentBaseFragment) fragmentManager.findFragmentByTag(CHANNELS[i]);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
        currentFragment = fragments.get(0);
        // A restored help fragment is shown and a restored feedback fragment hidden in one
        // transaction; otherwise the help fragment is added fresh under its tag.
        if (currentFragment.isAdded()) {
            FragmentTransaction ft = fragmentManager.beginTransaction().show(currentFragment);
            if (fragments.get(1).isAdded()) {
                ft.hide(fragments.get(1));
            }
            ft.commit();
        } else {
            fragmentManager.beginTransaction().add(R.id.fl_content,currentFragment,CHANNELS[0]).commit();
        }
    }

    public void switch2Help(){
        tv_feed.setTextColor(Color.parseColor("#505050"));
        // Masking out FAKE_BOLD_TEXT_FLAG clears only bold and keeps the label's other paint
        // flags.
        tv_feed.setPaintFlags(tv_feed.getPaintFlags() & (~ Paint.FAKE_BOLD_TEXT_FLAG));
        tv_feed.getPaint().setAntiAlias(true);
        v_feed.setVisibility(View.INVISIBLE);

        tv_help.setTextColor(Color.BLACK);
        // setFlags replaces all paint flags with fake bold alone, so anti-aliasing has to be
        // turned back on in the next line.
        tv_help.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tv_help.getPaint().setAntiAlias(true);
        v_help.setVisibility(View.VISIBLE);
    }
    public void switch2Feed(){
        tv_help.setTextColor(Color.parseColor("#505050"));
        tv_help.setPaintFlags(tv_help.getPaintFlags() & (~ Paint.FAKE_BOLD_TEXT_FLAG));
        tv_help.getPaint().setAntiAlias(true);
        v_help.setVisibility(View.INVISIBLE);

        tv_feed.setTextColor(Color.BLACK);
        tv_feed.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        tv_feed.getPaint().setAntiAlias(true);
        v_feed.setVisibility(View.VISIBLE);
    }
    @Override
    protected void initEvent() {
        ll_feed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(1);
            }
        });
        ll_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeFragment(0);
            }
        });
    }
    /**
     * 切换界面函数
     * @param position 选择界面的position
     */
    public void changeFragment(int position){

        // Any position other than 0 or 1 is ignored, leaving styling and fragments unchanged.
        switch (position){
            case 0:
                switch2Help();
                switchContent(currentFragment,fragments.get(0));

                break;
            case 1:
                switch2Feed();
                switchContent(currentFragment,fragments.get(1));
                break;
        }
    }
    /**
     * 实现fragment跳转并储存状态的函数
     * @param from 当前fragment
     * @param to 将要跳转的fragment
     */
    public void switchContent(StudentBaseFragment from, StudentBaseFragment to) {
        // Selecting the tab already shown does nothing; currentFragment is updated before any
        // transaction so the next switch hides the right fragment.
        if (currentFragment != to) {
            currentFragment = to;
            if (!to.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                fragmentManager.beginTransaction()
                        .remove(to)
                        .commitAllowingStateLoss();
                // The tag comes from the fragment's list index, matching the tags that initView
                // looks up after a recreation. Both transactions allow state loss, so a switch
                // made after the state is saved may not be restored.
                fragmentManager.beginTransaction().hide(from)
                        .add(R.id.fl_content, to, CHANNELS[fragments.indexOf(to)])
                        .commitAllowingStateLoss();
            } else {
                // 隐藏当前的fragment，显示下一个
                fragmentManager.beginTransaction().hide(from)
                        .show(to)
                        .commitAllowingStateLoss();
            }
        }
    }
}
