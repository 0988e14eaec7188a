/*
 * Shows a two-tab screen, music then art, where a ViewPager of ChuangGuanListFragment pages is
 * driven by a MagicIndicator tab strip. The screen also shares an image of the honor earned on the
 * current tab. Selecting a page updates cur_position and calls chooseTab, which sets the dialog
 * fragment's type and posts a ChuangguanTypeEvent of 1 or 2. Honors arrive through CurCGHonorEvent
 * and are stored per type. The share button checks for an honor, shows progress, waits 100 ms,
 * then picks a file path and renders the card on a background thread; the save hands off to
 * handler on the main thread.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseViewPagerFragmentAdapter;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.DialogByChuangguanFragment;
import com.renvovel.student.event.ChuangguanTypeEvent;
import com.renvovel.student.event.CurCGHonorEvent;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageFactory;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.ShareUtil;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import magicindicator.ColorFlipPagerTitleView;
import magicindicator.MagicIndicator;
import magicindicator.ViewPagerHelper;
import magicindicator.buildins.commonnavigator.CommonNavigator;
import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ChuangGuanTabActivity extends StudentBaseActivity {

    @Bind(R.id.al_main)
    AppBarLayout al_main;

    @Bind(R.id.tab_layout)
    MagicIndicator mTablayout;

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Bind(R.id.img_review_reward_tips)
    ImageView img_review_reward_tips;

    /**
     * Tab titles in page order: index 0 pairs with the fragment built with 1 in setupViewPager and
     * index 1 with 2, so reordering one list without the other mislabels pages.
     */
    private static final String[] CHANNELS = new String[]{"音乐", "美术"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    DialogByChuangguanFragment dialogByChuangguanFragment;

    /**
     * Index of the page now selected, 0 or 1; set only in onPageSelected and read by the share
     * click and generateShareBitmap to choose the music (m_) or art (a_) honor.
     */
    int cur_position = 0;

    /**
     * Path of the share image; written on the main thread before the render thread starts and read
     * again by handler, so a second click before sharing ends replaces it.
     */
    private String fileName;

    /**
     * Honor for type 1 (tab 0); stays null until a CurCGHonorEvent of type 1 arrives, and the
     * share click stops while the name is null.
     */
    String m_honor_name;
    String m_honor_code;

    /**
     * Same pair for type 2, read on tab 1.
     */
    String a_honor_name;
    String a_honor_code;

    /**
     * Built by the no-argument constructor while the activity is constructed, so it runs on the
     * main thread; handleMessage ignores what the message holds, so any message hides progress and
     * shares whatever fileName points to.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImageWithFriend(ChuangGuanTabActivity.this, fileName);
        }
    };

    @Override
    protected void initData() {
        super.initData();

        // Built once and reused; chooseTab calls setType on it without a null check, so it must
        // exist before any page is selected.
        if(dialogByChuangguanFragment==null){
            dialogByChuangguanFragment = DialogByChuangguanFragment.newInstance("每种主题内关卡，首次闯关");
        }

        dialogByChuangguanFragment.setType(0);

    }

    @Override
    protected void initView() {
        super.initView();


        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));

        setupViewPager(viewpager);

        initMagicIndicator();

    }




    private void initMagicIndicator() {
        mTablayout.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 for CHANNELS, matching the two pages added in setupViewPager.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#505050"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A click posts the type event here; when the page really changes,
                        // onPageSelected calls chooseTab again with the same index, so switching
                        // sends the event twice, while clicking the current tab sends it once and
                        // leaves cur_position unchanged.
                        chooseTab(index);

                        viewpager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // Line height, width and corner radius are converted from dp through DisplayUtil,
                // while the Y offset of 10 below is passed unconverted.
                indicator.setLineHeight(DisplayUtil.dp2px(context, 4));
                indicator.setLineWidth(DisplayUtil.dp2px(context, 20));
                indicator.setRoundRadius(DisplayUtil.dp2px(context, 3));
                indicator.setYOffset(10);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#80d1c6"));
                return indicator;
            }
        });
        mTablayout.setNavigator(navigator);
        // Forwards the pager's scrolling and selection to the strip, so the indicator follows
        // swipes as well as clicks.
        ViewPagerHelper.bind(mTablayout, viewpager);
    }



    @Override
    protected void initEvent() {

        img_review_reward_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tab 0 checks m_honor_name and any other position checks a_honor_name, the same
                // split generateShareBitmap makes.
                if ((cur_position == 0 ? m_honor_name : a_honor_name) == null) {
                    showToast("未获取到荣誉，加油哦！");
                    return;
                }
                showProgress("正在生成图片，请稍后...");
                // Waits 100 ms on the main thread, then chooses the path and starts the render
                // thread; the millisecond timestamp keeps file names apart for clicks more than a
                // millisecond apart.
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

            }
        });


        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Updated before chooseTab so the share button targets the page now showing.
                cur_position = i;
                chooseTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void chooseTab(int index){
        // setType gets the page index itself (0 or 1), while the event carries index + 1; an index
        // outside 0 to 1 still reaches setType but sends no event.
        dialogByChuangguanFragment.setType(index);

        ChuangguanTypeEvent chuangguanTypeEvent = null;
        switch (index){
            case 0:
                chuangguanTypeEvent = new ChuangguanTypeEvent(1);
                break;

            case 1:
                chuangguanTypeEvent = new ChuangguanTypeEvent(2);

                break;

            default:
                return;
        }

        // Posts the value picked above; for example, selecting the second page sends
        // ChuangguanTypeEvent(2).
        sendEvent(chuangguanTypeEvent);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_chaung_guan_tab);
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages are added in CHANNELS order, with position 0 showing type 1 and position 1 type 2,
        // the same mapping chooseTab and subCGHonor use.
        BaseViewPagerFragmentAdapter adapter = new BaseViewPagerFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(ChuangGuanListFragment.newInstance(1), "音乐");
        adapter.addFragment(ChuangGuanListFragment.newInstance(2), "美术");

        viewPager.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {

    }

    @Subscribe
    public void subCGHonor(CurCGHonorEvent curCGHonorEvent) {
        // Type 1 fills the music pair read on tab 0 and type 2 the art pair read on tab 1; other
        // types are dropped, and a later event of the same type overwrites the earlier honor.
        if (curCGHonorEvent.type == 1) {
            m_honor_name = curCGHonorEvent.honor_name;
            m_honor_code = curCGHonorEvent.honor_code;
        } else if (curCGHonorEvent.type == 2) {
            a_honor_name = curCGHonorEvent.honor_name;
            a_honor_code = curCGHonorEvent.honor_code;
        }
    }

    // Renders the share card off-screen and saves it; the handler shares it once saved.
    private void generateShareBitmap() {

        // Inflated without a parent, the card is never attached to the window, so it is measured
        // and laid out by hand below; this runs on the render thread.
        View view = getLayoutInflater().inflate(
                R.layout.layout_share_chuangguan_honor, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        ImageView image_honor = (ImageView) view.findViewById(R.id.image_honor);
        String title = "";
        String image = "";
        String honor_name;
        // The click starts this only once an honor for the current tab has arrived through
        // subCGHonor, because honor_name.length() is called below.
        if (cur_position == 0) {
            honor_name = m_honor_name;
            image =  m_honor_code + "_2x.png";
            title = "我在云帆智学学生端中，音乐类闯关获得" + m_honor_name + "，快来和我一起学习吧！！";
        } else {
            honor_name = a_honor_name;
            image = a_honor_code + "_2x.png";
            title = "我在云帆智学学生端中，美术类闯关获得" + a_honor_name + "，快来和我一起学习吧！！";
        }

        SpannableString ss = new SpannableString(title);
        // Characters 2 to 8 of the fixed prefix are coloured yellow, since the end index 9 is
        // exclusive.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In both branches the text before the honor name is 18 characters long, so the name
        // starts at index 18; for example, a 4-character name is coloured from 18 to 22.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 18, 18 + honor_name.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_title.setText(ss);

        // The honor artwork is read from the cg folder under G.APP_ZIP and named by its code plus
        // _2x.png; for example, code abc gives cg/abc_2x.png.
        Bitmap bitmap_image = ImageFactory.getBitmapWithSample(G.APP_ZIP + "cg/" + image);

        image_honor.setImageBitmap(bitmap_image);

        // Enabled so that buildDrawingCache and getDrawingCache below produce a bitmap of the
        // card.
        view.setDrawingCacheEnabled(true);

        // A width of 667 dp and a height of 375 dp, both EXACTLY, give a fixed landscape card
        // whatever the screen size; layout at the origin then gives the view those bounds.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(
                        DisplayUtil.dp2px(this, 667),
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                        DisplayUtil.dp2px(this, 375),
                        View.MeasureSpec.EXACTLY));

        view.layout(0, 0,
                view.getMeasuredWidth(),
                view.getMeasuredHeight());

        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            // On success, saveImageToSD is handed the handler to signal; on IOException only
            // hideProgress is posted as a Runnable, which bypasses handleMessage, so nothing is
            // shared.
            ImageUtils.saveImageToSD(ChuangGuanTabActivity.this,
                    fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // Recycling happens only after saveImageToSD has returned, and only for a built cache.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && bitmap != null) {
            bitmap.recycle();
        }
    }
}
