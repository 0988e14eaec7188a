/*
 * Shows two ranking lists for one question as tabs in a view pager, and lets the user share a
 * picture of the screen. initData reads the question id from the launching intent and asks the
 * presenter for the data. The presenter answers through getAnalysisBillCallBack, which copies both
 * ranking lists into the bean type the page fragments take, builds one fragment per list and only
 * then attaches the pager and tabs. Sharing saves a bitmap on a worker thread and shares the
 * resulting file from the handler.
 */
package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.task.SaveBitmap;
import com.renvovel.student.common.views.WrapContentHeightViewPager;
import com.renvovel.student.modules.pk.bean.AnalysisBillBean;
import com.renvovel.student.modules.pk.bean.PKBillboradBean;
import com.renvovel.student.modules.pk.presenter.AnalysisBillPresenterImp;
import com.renvovel.student.modules.pk.view.IAnalysisBillView;
import com.renvovel.student.modules.pk.vo.GetAnalysisBillRequest;
import com.renvovel.student.modules.pk.vo.GetAnalysisBillResponse;
import com.renvovel.student.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class BillboardActivity extends StudentBaseActivity implements IAnalysisBillView, View.OnClickListener {


    @Bind(R.id.al_main)
    AppBarLayout al_main;
    @Bind(R.id.tabs)
    public TabLayout tabs;
    @Bind(R.id.viewPager)
    public WrapContentHeightViewPager viewPager;
    @Bind(R.id.line_view)
    View line_view;
    @Bind(R.id.option_LL)
    LinearLayout option_LL;
    @Bind(R.id.tv_share)
    TextView tv_share;

    private PkBillboardFragmentAdapter adapter;
    private PKBillboradBean pkBillboradBeanList;
    /**
     * The adapter holds this same list object, so fragments added here change what the pager
     * shows.
     */
    private List<PKBillboardFragment> fragmentList = new ArrayList<>();
    private AnalysisBillBean analysisBillBean;
    private AnalysisBillPresenterImp analysisBillPresenterImp;
    private GetAnalysisBillRequest getPKBillboradRequest;
    private String fileName;

    @Override
    protected void initEvent() {
        // Sharing stays disabled while the logged-in uid equals the string "0"; any other uid
        // enables it.
        tv_share.setEnabled("0".equals(mLoginInfo.uid) ? false : true);
        tv_share.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();

        getPKBillboradRequest = new GetAnalysisBillRequest();
        // The intent must carry a bundle under "bundle" whose "id" string holds a number, because
        // Integer.valueOf throws NumberFormatException for text such as "" or "abc".
        Bundle bundle = getIntent().getBundleExtra("bundle");
        String id = bundle.getString("id");
        getPKBillboradRequest.question_id = Integer.valueOf(id);

        // Relies on initPresenter having already created the presenter; the result comes back
        // through getAnalysisBillCallBack.
        analysisBillPresenterImp.getAnalysisBillModeData(getPKBillboradRequest);


    }

    @Override
    protected void initView() {
        super.initView();
        al_main.setBackgroundColor(ContextCompat.getColor(this, R.color.colorBackground));


    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_billboard);
    }

    @Override
    public void initPresenter() {
        analysisBillPresenterImp = new AnalysisBillPresenterImp(this);
    }

    /**
     * Serves the fragments from the shared list as pager pages, titled from a fixed two-entry
     * array.
     */
    class PkBillboardFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Titles exist only for positions 0 and 1, so the page order must match: the school list
         * first, then the overall list.
         */
        String[] title = new String[]{"全校排名", "全国排名"};
        public List<PKBillboardFragment> fragmentList = new ArrayList<>();

        public PkBillboardFragmentAdapter(FragmentManager fm, List<PKBillboardFragment> fragmentList) {
            super(fm);

            // Replaces the empty default list with the caller's list, so getCount follows whatever
            // the activity adds to it.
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                // The progress message stays up until the handler receives a message and hides it.
                showProgress("正在生成图片，请稍后...");
                // The save starts 100 ms later on a new thread, so the main thread is not blocked
                // while the bitmap is written.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // A name such as STORAGEPATH followed by the current milliseconds and
                        // ".png" gives each share its own file, and the handler later reads this
                        // same field.
                        fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";
                        new Thread(new SaveBitmap(BillboardActivity.this, handler, fileName, R.id.ms_main)).start();
                    }
                }, 100);

                break;

        }
    }

    /**
     * The handler ignores the message's content: any message hides the progress and shares the
     * file named in fileName.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(BillboardActivity.this, fileName);
        }
    };


    @Override
    public void getAnalysisBillCallBack(GetAnalysisBillResponse response) {
        analysisBillBean = response.data;
        // Either list may be null, in which case its copy below stays empty and its page shows no
        // entries.
        List<AnalysisBillBean.SchoolRankingBean> all_ranking = analysisBillBean.getAll_ranking();
        List<AnalysisBillBean.SchoolRankingBean> school_ranking = analysisBillBean.getSchool_ranking();

        List<PKBillboradBean.SchoolRankingBean> list = new ArrayList<>();
        if (all_ranking != null) {
            for (AnalysisBillBean.SchoolRankingBean schoolRankingBean : all_ranking) {
                PKBillboradBean.SchoolRankingBean schoolRankingBean1 = new PKBillboradBean.SchoolRankingBean();
                schoolRankingBean1.setM_student_id(schoolRankingBean.getM_student_id());
                schoolRankingBean1.setUsed_time(schoolRankingBean.getUsed_time());
                schoolRankingBean1.setRanking(schoolRankingBean.getRanking());
                schoolRankingBean1.setStudent_name(schoolRankingBean.getName());
                // Accuracy is turned into text by string concatenation, so 85 becomes "85".
                schoolRankingBean1.setCorrect_num(schoolRankingBean.getAccuracy() + "");
                // The room name is cast to String, which fails with a ClassCastException if the
                // response holds any other type there.
                schoolRankingBean1.setRoom_name((String) schoolRankingBean.getRoom_name());
                list.add(schoolRankingBean1);
            }
        }
        List<PKBillboradBean.SchoolRankingBean> list2 = new ArrayList<>();
        if (school_ranking != null) {
            for (AnalysisBillBean.SchoolRankingBean schoolRankingBean : school_ranking) {
                PKBillboradBean.SchoolRankingBean schoolRankingBean1 = new PKBillboradBean.SchoolRankingBean();
                schoolRankingBean1.setM_student_id(schoolRankingBean.getM_student_id());
                schoolRankingBean1.setUsed_time(schoolRankingBean.getUsed_time());
                schoolRankingBean1.setRanking(schoolRankingBean.getRanking());
                schoolRankingBean1.setStudent_name(schoolRankingBean.getName());
                schoolRankingBean1.setCorrect_num(schoolRankingBean.getAccuracy() + "");
                schoolRankingBean1.setRoom_name((String) schoolRankingBean.getRoom_name());
                list2.add(schoolRankingBean1);
            }
        }

        // Page 0 gets the school ranking and page 1 the overall ranking, matching the order of the
        // adapter's titles.
        PKBillboardFragment fragment0 = new PKBillboardFragment(list2, 0);
        fragmentList.add(fragment0);

        PKBillboardFragment fragment1 = new PKBillboardFragment(list, 1);
        fragmentList.add(fragment1);

        // The pager and tabs are wired only after data arrives, and the option row and divider
        // become visible at the same moment.
        adapter = new PkBillboardFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        tabs.setupWithViewPager(viewPager);
        option_LL.setVisibility(View.VISIBLE);
        line_view.setVisibility(View.VISIBLE);
    }


}
