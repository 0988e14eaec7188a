/*
 * Shows a finished PK game's results and its school and nationwide rankings, and offers replay,
 * challenge, share-image and try-another actions. initPresenter creates the presenter, and
 * initData then reads gid, num and used_time from the intent's "bundle" extra and requests the
 * board. The presenter answers through getPKBillboradCallback, which fills the three stat lines,
 * builds two ranking pages in a tabbed pager and reveals the action row. The click handler reuses
 * the stats stored by the callback: the challenge message reads the static used_time and
 * answer_num. The share path renders a layout off screen on a worker thread, saves it as a PNG and
 * shares it once the Handler gets a message.
 */
package com.renvovel.student.modules.pk.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.PKBillboardDialog;
import com.renvovel.student.common.views.WrapContentHeightViewPager;
import com.renvovel.student.modules.VIP.widgets.VipActivity;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.beans.SimpleData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.main.beans.PkBean;
import com.renvovel.student.modules.pk.bean.PKBillboradBean;
import com.renvovel.student.modules.pk.presenter.PKBillboradImp;
import com.renvovel.student.modules.pk.presenter.PKBillboradPresenter;
import com.renvovel.student.modules.pk.view.IPKBillboradView;
import com.renvovel.student.modules.pk.vo.GetPKBillboradRequest;
import com.renvovel.student.modules.pk.vo.GetPKBillboradRespose;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.TimeZoneUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for PKBillboradPresenter and as the click listener for all four action views.
 */
public class PKBillboardActivity extends StudentBaseActivity implements IPKBillboradView, View.OnClickListener {
    @Bind(R.id.tabs)
    public TabLayout tabs;
    @Bind(R.id.viewPager)
    public WrapContentHeightViewPager viewPager;
    @Bind(R.id.complete_num_tv)
    TextView complete_num_tv;
    @Bind(R.id.again_text)
    TextView again_text;
    @Bind(R.id.max_num_tv)
    TextView max_num_tv;
    @Bind(R.id.used_time_tv)
    TextView used_time_tv;
    @Bind(R.id.pk_text)
    TextView pk_text;
    @Bind(R.id.line_view)
    View line_view;
    @Bind(R.id.option_LL)
    LinearLayout option_LL;
    @Bind(R.id.tv_share)
    TextView tv_share;
    @Bind(R.id.tv_try_other_test)
    TextView tv_try_other_test;
    @Bind(R.id.rl_other)
    RelativeLayout rl_other;
    /**
     * Index 0 holds the school-ranking page and index 1 the nationwide page, matching the order of
     * the adapter's title array.
     */
    private List<PKBillboardFragment> fragmentList = new ArrayList<>();
    private PkBillboardFragmentAdapter adapter;
    private PKBillboradBean pkBillboradBeanList;
    private PKBillboradPresenter pkBillboradPresenter;
    private PKBillboardDialog pkBillboardDialog;
    private SpannableString spannableString;
    private GetPKBillboradRequest getPKBillboradRequest;
    private PkBean mPkBean;
    /**
     * These three statics are set by setTextColor from the response and read by the challenge
     * branch of onClick; being static, they are shared by every instance of this activity.
     */
    public static String max_num;
    public static int used_time;
    public static int answer_num;
    /**
     * Set on the main thread just before the worker thread starts; both generateShareBitmap and
     * the Handler read it.
     */
    private String fileName;


    @Override
    protected void initEvent() {
        // Sharing is allowed only when the logged-in student_no is non-empty and not "0".
        tv_share.setEnabled(!StringUtils.isEmpty(mLoginInfo.student_no) && !"0".equals(mLoginInfo.student_no));
        again_text.setOnClickListener(this);
        pk_text.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_try_other_test.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        super.initData();
        getPKBillboradRequest = new GetPKBillboradRequest();
        // The caller must supply a Bundle under the key "bundle", or the next line throws
        // NullPointerException; a missing gid, num or used_time defaults to 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        mPkBean = bundle.getParcelable("pkBean");
        getPKBillboradRequest.gid = bundle.getInt("gid", 0);
        getPKBillboradRequest.num = bundle.getInt("num", 0);
        getPKBillboradRequest.used_time = bundle.getInt("used_time", 0);
        // pkBillboradPresenter must already be set by initPresenter, or this call throws
        // NullPointerException; the result arrives in getPKBillboradCallback.
        pkBillboradPresenter.getPKBillboradList(getPKBillboradRequest);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_pkbillboard);
    }

    @Override
    public void initPresenter() {
        pkBillboradPresenter = new PKBillboradImp(this);
    }

    @Override
    public void getPKBillboradCallback(GetPKBillboradRespose respose) {
        pkBillboradBeanList = respose.data;
        setTextColor();
        // The second argument is the page id that PKBillboardFragment uses to choose its header: 0
        // shows tv_room and 1 shows tv_region.
        fragmentList.add(new PKBillboardFragment(pkBillboradBeanList.getSchool_ranking(), 0));
        fragmentList.add(new PKBillboardFragment(pkBillboradBeanList.getAll_ranking(), 1));
        adapter = new PkBillboardFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // setupWithViewPager takes each tab's text from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager);
        // The action row and divider become visible only after data has arrived.
        option_LL.setVisibility(View.VISIBLE);
        line_view.setVisibility(View.VISIBLE);
    }

    private void setTextColor() {
        max_num = pkBillboradBeanList.getMax_num();
        used_time = pkBillboradBeanList.getUsed_time();
        answer_num = pkBillboradBeanList.getAnswer_num();

        // The label prefix is 5 characters, so the span from index 5 to length-1 colours the
        // number but not the trailing unit character; for answer_num 12 the text is 8 characters
        // long and indexes 5 to 7 cover "12".
        spannableString = new SpannableString("完成答题：" + answer_num + "题");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        complete_num_tv.setText(spannableString);

        spannableString = new SpannableString("最好成绩：" + max_num + "题");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        max_num_tv.setText(spannableString);

        // This text has no trailing unit, so the span runs to the full length.
        spannableString = new SpannableString("消耗时间：" + TimeZoneUtil.transformTimeToMMss(used_time));
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#41a160")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        used_time_tv.setText(spannableString);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.again_text:
                // Replay builds a PkBean that carries only the gid, as a string, and then finishes
                // this screen so Back does not return to the old results.
                PkBean pkBean = new PkBean("" + getPKBillboradRequest.gid, "", "", "");
                Bundle bundle = new Bundle();
                bundle.putParcelable("pkBean", pkBean);
                toActivity(GameActivity.class, bundle);
                finish();
                break;
            case R.id.pk_text:
                ChatBean chatBean = new ChatBean();
                MsgData msgData = new MsgData();
                // mPkBean comes from the intent's "pkBean" entry; if that entry is absent,
                // mPkBean.name throws here.
                String content = "不服来战！你的朋友" + mLoginInfo.name + "在" + mPkBean.name + "游戏里用时" + TimeZoneUtil.transformTimeToMMss(used_time) + "成功答对" + answer_num + "题。";
                msgData.datas.add(new SimpleData(content));
                chatBean.content = MessageUtil.generateMessageContent(msgData);
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("chatBean", chatBean);
                toActivity(ForwardToAllActivity.class, mBundle);
                break;
            case R.id.tv_share:
                showProgress("正在生成图片，请稍后...");
                // This Handler posts to the main thread; after 100 ms it builds a file name from
                // the current millis, so each share writes a new file under G.STORAGEPATH, and
                // then starts the worker thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                generateShareBitmap();
                            }
                        }).start();
                    }
                }, 100);
                break;
            case R.id.tv_try_other_test:
                toActivity(VipActivity.class);
                break;
        }
    }

    /**
     * Inflates the share layout without a parent, sets the rank text, gives the view a fixed size,
     * captures its drawing cache as a Bitmap and saves it to fileName at quality 100; it runs on
     * the worker thread started in onClick.
     */
    private void generateShareBitmap() {
        View view = getLayoutInflater().inflate(R.layout.layout_share, null);
        final TextView tv_rank = (TextView) view.findViewById(R.id.tv_rank);
        tv_rank.setText("我的排名    第2名");
        final SpannableStringBuilder builder = new SpannableStringBuilder(tv_rank.getText().toString());
        final TextAppearanceSpan span = new TextAppearanceSpan(null, Typeface.NORMAL, DisplayUtil.dp2px(this, 30), null, null);
        builder.setSpan(span, tv_rank.getText().toString().indexOf("第") + 1, tv_rank.getText().length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_rank.setText(builder);
        view.setDrawingCacheEnabled(true);
        // Because the view has no parent, both dimensions are forced with EXACTLY (screen width by
        // 360dp), and layout must follow before buildDrawingCache, otherwise the cache has no
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 360), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            // handler is passed to saveImageToSD; its handleMessage hides the progress and shares
            // fileName.
            ImageUtils.saveImageToSD(PKBillboardActivity.this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // Posting to handler runs hideProgress on the main thread, since this catch block runs
            // on the worker thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper; every message,
     * whatever its contents, hides the progress and opens the native share for fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PKBillboardActivity.this, fileName);
        };
    };

    /**
     * Serves the given fragments as pages and takes their tab titles from a fixed two-entry array,
     * so position 2 or higher would make getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    class PkBillboardFragmentAdapter extends FragmentPagerAdapter {

        String[] title = new String[]{"全校排名", "全国排名"};
        /**
         * The constructor replaces this initial list with the activity's own fragmentList, so both
         * refer to the same list.
         */
        public List<PKBillboardFragment> fragmentList = new ArrayList<>();

        public PkBillboardFragmentAdapter(FragmentManager fm, List<PKBillboardFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
