/*
 * Shows a ranking screen. A header holds the logged-in user's photo, name, school and own rank,
 * and a list below holds the ranked entries passed in by the previous screen. Tapping an entry
 * gathers its id, name, school, photo and sex into a Bundle. That entry's record is looked up in
 * the local chat database under the key "uid_fid". The code then opens either a friend-information
 * screen or a friend-settings screen.
 */
package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.widget.FriendInformationActivity;
import com.renvovel.student.modules.im.widget.FriendSettingActivity;
import com.renvovel.student.modules.pk.adapter.EyesColorPowerBillAdapter;
import com.renvovel.student.modules.pk.bean.EyeColorPowerBillBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.List;

public class EyesColorPowerBillActivity extends StudentBaseActivity {

    @Bind(R.id.activity_eys_color_power_bill)
    LinearLayout activity_eys_color_power_bill;

    @Bind(R.id.text_user_name)
    TextView text_user_name;

    @Bind(R.id.text_user_school)
    TextView text_user_school;

    @Bind(R.id.text_user_bill)
    TextView text_user_bill;

    @Bind(R.id.listview_eys_color_power_bill)
    ListView listview_eys_color_power_bill;

    @Bind(R.id.iv_click)
    ImageView iv_click;

    @Bind(R.id.image_head)
    CircleImageView image_head;

    EyesColorPowerBillAdapter mAdapter;

    /**
     * Read from the "userInfo" key of the incoming bundle; only its cnt field is used, for the
     * rank line.
     */
    private EyeColorPowerBillBean.useInfo mUseInfo;
    private List<EyeColorPowerBillBean.BillInfo> mRankList;
    private DbUtils imDB;
    /**
     * The login uid as an int. It is later joined with an entry's id to form the database key, and
     * compared to that id to detect the user's own row.
     */
    private int uid;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_eyes_color_power_bill);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses activity_eys_color_power_bill right after super.onCreate, so the view must already
        // be bound by then or this call hits a null field.
        activity_eys_color_power_bill.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    @Override
    protected void initData() {
        super.initData();
        imDB = DBUtil.initIM_DB(this);
        // Integer.valueOf throws if the login uid is not a decimal integer.
        uid = Integer.valueOf(mLoginInfo.uid);
        // The data arrives inside a "bundle" extra. If the screen starts without it, mBundle is
        // null and the next lines throw.
        Bundle mBundle = getIntent().getBundleExtra("bundle");
        mUseInfo = (EyeColorPowerBillBean.useInfo) mBundle.getSerializable("userInfo");
        // Unchecked cast of the list placed under "rankInfo" by the previous screen.
        mRankList = (List<EyeColorPowerBillBean.BillInfo>) mBundle.getSerializable("rankInfo");

    }

    @Override
    protected void initView() {
        super.initView();
        ImageLoaderUtils.setImageBg(this, mLoginInfo.sex, mLoginInfo.head_img, image_head);
        text_user_name.setText("姓名：" + mLoginInfo.name);
        // An empty school name shows "not bound" text instead of the school.
        text_user_school.setText(StringUtils.isEmpty(mLoginInfo.school_name) ? "学校：未绑定" : "学校：" + mLoginInfo.school_name);
        // An empty cnt shows the "not ranked" text; otherwise the value is wrapped as a rank, so
        // "3" becomes "第3名".
        text_user_bill.setText(StringUtils.isEmpty(mUseInfo.cnt) ? "未上榜" : "第" + mUseInfo.cnt + "名");
        // The adapter receives the ranking list and also the login uid.
        mAdapter = new EyesColorPowerBillAdapter(mRankList, this, mLoginInfo.uid);
        listview_eys_color_power_bill.setAdapter(mAdapter);

    }

    @Override
    protected void initEvent() {
        iv_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listview_eys_color_power_bill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int fPosition, long id) {

                EyeColorPowerBillBean.BillInfo fBean = (EyeColorPowerBillBean.BillInfo) mAdapter.getItem(fPosition);
                String fid = fBean.getM_student_id();
                String fname = fBean.getName();
                String schoolName = fBean.getSchool_name();
                String f_head_url = fBean.getHead_img();
                String h = fBean.getSex();
                Bundle bundle = new Bundle();
                bundle.putString("fid", fid);
                bundle.putString("fname", fname);
                bundle.putString("schoolName", schoolName);
                bundle.putString("f_head_url", f_head_url);
                bundle.putString("gender", h);

                try {
                    // The key joins the two ids with an underscore; uid 12 and fid "34" give
                    // "12_34". The lookup runs before the own-row check, so the user's own row is
                    // looked up too.
                    FriendsBean mMFriendsBean = imDB.findById(FriendsBean.class, uid + "_" + fid);
                    if (("" + uid).equals(fid)) {// the current user's own entry
                        toActivity(FriendInformationActivity.class, bundle);
                    } else {
                        // A stored record whose state is anything but "1" opens the settings
                        // screen, with comeFromType 1. No record, or state "1", falls through to
                        // the information screen.
                        if (mMFriendsBean != null && !"1".equals(mMFriendsBean.getState())) {
                            bundle.putInt("comeFromType", 1);
                            toActivity(FriendSettingActivity.class, bundle);
                        } else {
                            toActivity(FriendInformationActivity.class, bundle);
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }


            }
        });
    }
}
