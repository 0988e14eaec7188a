/*
 * Hosts a PracticeFragment in the frag_content container and offers a popup menu from the
 * add-friend button for starting a discussion or adding a friend. The base activity's init hooks
 * set the layout, place the fragment and wire the button to showPop. The popup and its inflated
 * view are built on the first tap and reused afterwards, since the positioning code in showPop
 * reads both fields on every call.
 */
package com.renvovel.student.modules.main.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.PopWindowImHome;
import com.renvovel.student.modules.im.widget.AddFriendActivity;
import com.renvovel.student.modules.im.widget.Select4DiscussionActivity;
import com.renvovel.student.utils.DisplayUtil;

public class StudentChatActivity extends StudentBaseActivity {

    @Bind(R.id.fl_add_friend)
    FrameLayout fl_add_friend;
    private PracticeFragment chatFragment;

    private PopWindowImHome popupWindow_im;
    private static final int ARROW_WIDTH = 15;// pop向上三角形箭头的宽,单位：dp
    private static final int ARROW_HEIGHT = 7;// pop向上三角形箭头的高,单位：dp
    /**
     * Inflated popup content, kept so each showing can re-measure it to compute the horizontal
     * offset.
     */
    private LinearLayout popupView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void initPresenter() {
    }

    @Override
    protected void initEvent() {
        fl_add_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_student_chat);
    }


    @Override
    protected void setFunctionsForFragment(BaseTestingFragment fragment, int index) {

    }
    @Override
    protected void initView() {
        super.initView();
            chatFragment = new PracticeFragment();
            // replace clears anything already in frag_content before the fragment is added;
            // fragmentManager comes from the base activity.
            fragmentManager.beginTransaction().replace(R.id.frag_content, chatFragment).commit();
    }

    private void showPop() {
        // The popup is built only once; later taps skip straight to positioning and reuse the same
        // window and listeners.
        if(popupWindow_im == null){
            ImageView iv_arrowUp = new ImageView(StudentChatActivity.this);
            iv_arrowUp.setImageResource(R.mipmap.icon_add_dis_friend);
            popupView = (LinearLayout) LayoutInflater.from(StudentChatActivity.this).inflate(R.layout.popup_im_home, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    DisplayUtil.dp2px(StudentChatActivity.this, ARROW_WIDTH), DisplayUtil.dp2px(StudentChatActivity.this, ARROW_HEIGHT));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.gravity = Gravity.RIGHT;
            params.rightMargin = DisplayUtil.dp2px(StudentChatActivity.this,10);
            // Index 0 puts the arrow ahead of the inflated menu items, sized ARROW_WIDTH by
            // ARROW_HEIGHT dp and inset 10 dp from the right edge.
            popupView.addView(iv_arrowUp, 0, params);
            popupWindow_im = new PopWindowImHome(StudentChatActivity.this, popupView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.NO_GRAVITY);
            popupWindow_im.getContentView().findViewById(R.id.tv_start_dis).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each item dismisses the popup before navigating, so it is not still open
                    // when the user comes back.
                    popupWindow_im.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", Select4DiscussionActivity.SELECT_CREATE_DIS);
                    toActivity(Select4DiscussionActivity.class , bundle);
                }
            });
            popupWindow_im.getContentView().findViewById(R.id.tv_add_friend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow_im.dismiss();
                    toActivity(AddFriendActivity.class);
                }
            });
        }
        // An open popup is dismissed and then shown again below, so a tap while it is open
        // re-shows it rather than closing it.
        if (popupWindow_im.isShowing()) {
            popupWindow_im.dismiss();
        }
            int[] xy = new int[2];
            fl_add_friend.getLocationOnScreen(xy);
            // (1 << 30) - 1 is the largest size a MeasureSpec can carry, so AT_MOST lets the popup
            // content measure to its natural size before it is placed.
            int measureHeight = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                    View.MeasureSpec.AT_MOST);
            int measureWidth = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1,
                    View.MeasureSpec.AT_MOST);
            popupView.measure(measureWidth, measureHeight);
            int popupWidth = popupView.getMeasuredWidth();
            // Right-aligns the popup 5 dp from the screen edge: with a 1080 px display, a 400 px
            // measured width and 5 dp converting to 15 px, x = 1080 - 415 = 665.
            int x = DisplayUtil.getCurrDisplayWidth(StudentChatActivity.this) - (popupWidth + DisplayUtil.dp2px(StudentChatActivity.this,5));
            // y is the anchor's top on screen plus its height, so the popup opens just under the
            // add-friend button.
            popupWindow_im.showAtLocation(fl_add_friend, Gravity.NO_GRAVITY, x, xy[1] + fl_add_friend.getHeight());
    }

}
