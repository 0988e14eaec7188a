/*
 * Looks up each view of FriendInformationActivity's layout by resource id, casts it to the field's
 * declared type and stores it in that field of the target. Clicks on rl_more and
 * lin_friend_has_dynamic are routed to the target's click method. bind needs the layout already
 * set on source, and unbind nulls the same sixteen fields so the activity no longer holds its
 * views.
 */
package com.renvovel.student.modules.im.widget;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.common.views.MyListView;

public class FriendInformationActivity$$ViewBinder<T extends FriendInformationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup: each pair of lines finds the view by id, then
        // casts it into the field.
        View view;
        // findRequiredView fails with an error if the id is absent from source; the quoted text
        // only names the field in that error message, and castView does the same when the view has
        // a different type.
        view = (View) finder.findRequiredView(source, R.id.al_main, "field 'al_main'");
        target.al_main = (AppBarLayout) finder.castView(view, R.id.al_main, "field 'al_main'");
        view = (View) finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = (CircleImageView) finder.castView(view, R.id.photo, "field 'photo'");
        view = (View) finder.findRequiredView(source, R.id.iv_flag, "field 'iv_flag'");
        target.iv_flag = (ImageView) finder.castView(view, R.id.iv_flag, "field 'iv_flag'");
        view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
        target.iv_sex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = (TextView) finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
        target.tv_account = (TextView) finder.castView(view, R.id.tv_account, "field 'tv_account'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_friend, "field 'tv_add_friend'");
        target.tv_add_friend = (TextView) finder.castView(view, R.id.tv_add_friend, "field 'tv_add_friend'");
        // The field name differs from the id here, so the message names the field
        // settingOrAddFriend rather than the id.
        view = (View) finder.findRequiredView(source, R.id.image_to_friend_setting, "field 'settingOrAddFriend'");
        target.settingOrAddFriend = (ImageView) finder.castView(view, R.id.image_to_friend_setting, "field 'settingOrAddFriend'");
        // The message mentions the method as well because this view gets both a field and a click
        // listener.
        view = (View) finder.findRequiredView(source, R.id.rl_more, "field 'rl_more' and method 'click'");
        target.rl_more = (RelativeLayout) finder.castView(view, R.id.rl_more, "field 'rl_more'");
        // The debouncing listener guards against rapid repeated taps and passes the tapped view
        // on, so click can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_mark_name, "field 'tv_mark_name'");
        target.tv_mark_name = (TextView) finder.castView(view, R.id.tv_mark_name, "field 'tv_mark_name'");
        view = (View) finder.findRequiredView(source, R.id.tv_dynamic, "field 'tv_dynamic'");
        target.tv_dynamic = (TextView) finder.castView(view, R.id.tv_dynamic, "field 'tv_dynamic'");
        view = (View) finder.findRequiredView(source, R.id.list_dynamic, "field 'list_dynamic'");
        target.list_dynamic = (MyListView) finder.castView(view, R.id.list_dynamic, "field 'list_dynamic'");
        view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
        target.swipe_layout = (BGARefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
        // The id is scroll but the field is scrollView, which initEvent uses to sync the refresh
        // layout.
        view = (View) finder.findRequiredView(source, R.id.scroll, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.scroll, "field 'scrollView'");
        // This is the second of the two views wired to click; both share one handler.
        view = (View) finder.findRequiredView(source, R.id.lin_friend_has_dynamic, "field 'lin_friend_has_dynamic' and method 'click'");
        target.lin_friend_has_dynamic = (LinearLayout) finder.castView(view, R.id.lin_friend_has_dynamic, "field 'lin_friend_has_dynamic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_friend_dynamic_title, "field 'tv_friend_dynamic_title'");
        target.tv_friend_dynamic_title = (TextView) finder.castView(view, R.id.tv_friend_dynamic_title, "field 'tv_friend_dynamic_title'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears every field that bind set, in the same order, and leaves the click
        // listeners on the views.
        target.al_main = null;
        target.photo = null;
        target.iv_flag = null;
        target.iv_sex = null;
        target.tv_name = null;
        target.tv_account = null;
        target.tv_add_friend = null;
        target.settingOrAddFriend = null;
        target.rl_more = null;
        target.tv_mark_name = null;
        target.tv_dynamic = null;
        target.list_dynamic = null;
        target.swipe_layout = null;
        target.scrollView = null;
        target.lin_friend_has_dynamic = null;
        target.tv_friend_dynamic_title = null;
    }
}
