/*
 * Lets the user pick activity filters and a keyword, then opens ActivityFilterResultActivity with
 * them. initEvent routes taps on nine TextViews to onClick. Eight of them form three groups (type,
 * stage, level): a tap stores a code in a field and restyles the group so only the tapped view has
 * the checked look. The confirm view packs the stored codes and the EditText text into a Bundle.
 * Until a tap, fields keep their defaults: 0 for stype and stage, null for level.
 */
package com.renvovel.student.modules.archive.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.utils.DisplayUtil;

/**
 * 筛选活动
 */

public class ActivityFilterActivity extends StudentBaseActivity implements View.OnClickListener {
    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.rel_tool_bar)
    RelativeLayout rel_tool_bar;

    @Bind(R.id.text_music)
    TextView text_music;
    @Bind(R.id.text_paint)
    TextView text_paint;
    @Bind(R.id.text_going)
    TextView text_going;
    @Bind(R.id.text_end)
    TextView text_end;


    @Bind(R.id.text_sheng)
    TextView text_sheng;
    @Bind(R.id.text_shi)
    TextView text_shi;
    @Bind(R.id.text_ban)
    TextView text_ban;
    @Bind(R.id.text_qu)
    TextView text_qu;

    @Bind(R.id.tv_grow_up_filter)
    TextView tv_grow_up_filter;

    @Bind(R.id.ed_key)
    EditText ed_key;//搜索关键字



    /**
     * Type code: 1 for text_music, 2 for text_paint, 0 if neither was tapped.
     */
    private int stype;
    /**
     * Stage code: 1 for text_going, 2 for text_end, 0 if neither was tapped.
     */
    private int stage;
    /**
     * Sent as a String, "1" to "4", and stays null until one of the four level views is tapped.
     */
    private String level;
    private String keyword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar comes from the base class and must already be set when super.onCreate returns,
        // or this line throws.
        mToolbar.setFitsSystemWindows(false);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_activity_filter);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {
        text_music.setOnClickListener(this);
        text_paint.setOnClickListener(this);
        text_going.setOnClickListener(this);
        text_end.setOnClickListener(this);

        text_sheng.setOnClickListener(this);
        text_shi.setOnClickListener(this);
        text_ban.setOnClickListener(this);
        text_qu.setOnClickListener(this);

        // ed_key gets no listener; its text is read only when the confirm view is tapped.
        tv_grow_up_filter.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {

    }


    @Override
    public void onClick(View v) {
        // Each group branch also resets the other members of its group. For example, tapping
        // text_ban sets level to "3", gives text_ban the checked style and gives text_shi,
        // text_sheng and text_qu the unchecked one. Tapping the same view again just repeats that
        // state.
        switch (v.getId()) {
            case R.id.text_music:
                stype = 1;
                setBlue(text_music);
                setWhite(text_paint);
                break;
            case R.id.text_paint:
                stype = 2;
                setBlue(text_paint);
                setWhite(text_music);

                break;
            case R.id.text_going://进行中
                stage = 1;
                setBlue(text_going);
                setWhite(text_end);
                break;
            case R.id.text_end://已结束
                stage = 2;
                setBlue(text_end);
                setWhite(text_going);
                break;

            case R.id.text_sheng://全省
                level = "1";
                setBlue(text_sheng);
                setWhite(text_shi);
                setWhite(text_ban);
                setWhite(text_qu);
                break;
            case R.id.text_shi://市内
                level ="2";
                setBlue(text_shi);
                setWhite(text_sheng);
                setWhite(text_ban);
                setWhite(text_qu);
                break;
            case R.id.text_ban://班级
                level = "3";
                setBlue(text_ban);
                setWhite(text_shi);
                setWhite(text_sheng);
                setWhite(text_qu);
                break;
            case R.id.text_qu://区县
                level = "4";
                setBlue(text_qu);
                setWhite(text_shi);
                setWhite(text_sheng);
                setWhite(text_ban);
                break;
            case R.id.tv_grow_up_filter://确认筛选
                Bundle bundle = new Bundle();
                bundle.putInt("stype", stype);
                bundle.putInt("stage", stage);
                bundle.putString("level",level);

                // The keyword is captured as it stands at confirm time; an empty box yields ""
                // rather than null.
                keyword = ed_key.getText().toString();
                bundle.putString("keyword", keyword);

                // The result page reads these four keys back by the same names, so renaming a key
                // means changing it in both places.
                toActivity(ActivityFilterResultActivity.class, bundle);
                break;

        }
    }

    /**
     * Applies the checked drawable and white text. Padding is set after the background because
     * changing a background can replace the view's padding with the drawable's; the result is 8dp
     * top and bottom and none at the sides.
     */
    public void setBlue(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_checked);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Unchecked counterpart of setBlue: same padding handling, with the other drawable and text
     * color.
     */
    public void setWhite(TextView textView) {
        textView.setBackgroundResource(R.drawable.border_item_no_checked);
        textView.setTextColor(Color.parseColor("#6bc5b8"));
        textView.setPadding(0, DisplayUtil.dp2px(this, 8), 0, DisplayUtil.dp2px(this, 8));
    }

    /**
     * Fixes the width at 75dp for any index up to 4, negatives included, and leaves larger indexes
     * unchanged. The width is written into the view's existing LayoutParams object.
     */
    public void setTagViewPadding(TextView view, int index) {
        if (index <= 4) {
            view.getLayoutParams().width = DisplayUtil.dp2px(this, 75);
        }
    }



}
