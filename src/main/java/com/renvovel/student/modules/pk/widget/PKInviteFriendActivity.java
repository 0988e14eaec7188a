/*
 * Hosts PKInviteFriendListFragment in R.id.content below an app bar given the background colour,
 * with a row that opens AddFriendActivity. initData creates the fragment and initView adds it, so
 * initData must run first or add receives null.
 */
package com.renvovel.student.modules.pk.widget;

import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.modules.im.widget.AddFriendActivity;
import com.renvovel.student.modules.im.widget.PKInviteFriendListFragment;

public class PKInviteFriendActivity extends BaseActivity {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rl_add_new_friend)
    RelativeLayout rl_add_new_friend;
    PKInviteFriendListFragment friendListFragment;

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));
        // fragmentManager is inherited from BaseActivity; the fragment is added, not replaced, so
        // each call to initView adds one more copy.
        fragmentManager.beginTransaction().add(R.id.content, friendListFragment).commit();
    }

    @Override
    protected void initData() {
        super.initData();
        // Only creates the fragment; it is shown when initView commits the transaction.
        friendListFragment = new PKInviteFriendListFragment();
    }

    @Override
    protected void initEvent() {
        rl_add_new_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(AddFriendActivity.class);
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pkinvite_friend);
    }

    @Override
    public void initPresenter() {

    }
}
