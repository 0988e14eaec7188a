/*
 * Hosts a two-step registration flow in frag_content. The int flag from the intent's "bundle"
 * extra picks the toolbar title from the regist, find or reset strings. The same bundle becomes
 * YzmFragment's arguments when that fragment is first shown, and next swaps in DetailFragment.
 * fragmentType decides what going back does: when it is empty or null the activity closes, and
 * otherwise it is cleared and YzmFragment is shown again. The toolbar back icon and the system
 * back key run the same logic.
 */
package com.renvovel.student.modules.login.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragmentActivity;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.modules.login.view.ISwitchFragmentView;
import com.renvovel.student.utils.StringUtils;

public class RegistActivity extends BaseFragmentActivity implements ISwitchFragmentView, MyToolBar.OnBackNavigationIconClickListener {

    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     * Public and also set through setFragmentType; empty or null makes back close the activity.
     */
    public String fragmentType;
    /**
     * Defaults to 0 when the bundle or the key is absent. 0 and 1 give the register title, 2 find
     * and 3 reset; any other value leaves the title as the layout sets it.
     */
    private int flag;
    private YzmFragment mYzmFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEvent() {

        mToolbar.setOnBackNavigationIconClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            flag = bundle.getInt("flag", 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent only updates flag; the title is set only in initView.
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            flag = bundle.getInt("flag", 0);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_regist);
    }

    @Override
    protected void initView() {
        mToolbar = (MyToolBar) findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        if(flag==1||flag==0){
            toolbar_title.setText(getResources().getString(R.string.regist));
        }else if(flag==2){
            toolbar_title.setText(getResources().getString(R.string.find));
        }else if(flag==3){
            toolbar_title.setText(getResources().getString(R.string.reset));
        }
        // This one YzmFragment instance is kept so back navigation can show it again without
        // building a new one.
        mYzmFragment = new YzmFragment();
        mYzmFragment.setArguments(getIntent().getBundleExtra("bundle"));
        fragmentManager.beginTransaction().replace(R.id.frag_content, mYzmFragment).commit();

    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void next() {
        // Each call creates a new DetailFragment that replaces whatever frag_content holds.
        fragmentManager.beginTransaction().replace(R.id.frag_content, new DetailFragment()).commit();
    }

    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int type) {

    }

    /**
     * Matches onBackPressed, so the toolbar arrow and the back key behave the same.
     */
    @Override
    public void onBackNavigationIconClick() {
        if (StringUtils.isEmpty(fragmentType)) {
            finish();
        } else {
            fragmentType = "";
            fragmentManager.beginTransaction().replace(R.id.frag_content, mYzmFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (StringUtils.isEmpty(fragmentType)) {
            finish();
        } else {
            fragmentType = "";
            fragmentManager.beginTransaction().replace(R.id.frag_content, mYzmFragment).commit();
        }
    }

    public String getFragmentType() {
        return fragmentType;
    }

    public void setFragmentType(String fragmentType) {
        this.fragmentType = fragmentType;
    }
}
