package com.renvovel.student.modules.practice.widget;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import com.github.paolorotolo.appintro.LastPageSwipeLeftCallback;
import com.lidroid.xutils.DbUtils;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.animations.DepthPageTransformer;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.greendao.practice.PracticeDaoUtil;
import com.renvovel.student.common.net.upload.UploadPresenterImpl;
import com.renvovel.student.common.views.MyToolBar;
import com.renvovel.student.common.views.TestingViewPager;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.interfaces.IUploadPresenter;
import com.renvovel.student.interfaces.IUploadView;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.eBook.presenter.OperatingBookPresenterImpl;
import com.renvovel.student.modules.eBook.view.OperatingBookView;
import com.renvovel.student.modules.performance.presenter.IReviewAnalysisPresenter;
import com.renvovel.student.modules.performance.presenter.ReviewAnalysisPresenterImpl;
import com.renvovel.student.modules.performance.view.IReviewAnalysisView;
import com.renvovel.student.modules.performance.vo.response.PerformanceAnalysisResponse;
import com.renvovel.student.modules.pk.presenter.GetGameLevelInfoPresentImp;
import com.renvovel.student.modules.pk.view.GetGameLevelInfoView;
import com.renvovel.student.modules.pk.vo.request.GetGameLevelInfoRequest;
import com.renvovel.student.modules.practice.adapter.PracticeFragmentPagerAdapter;
import com.renvovel.student.modules.practice.beans.EBookUnitBean;
import com.renvovel.student.modules.practice.beans.PracticeBean;
import com.renvovel.student.modules.practice.beans.TestBean;
import com.renvovel.student.modules.practice.presenter.EBookTestPresenterImpl;
import com.renvovel.student.modules.practice.presenter.IPracticeDownloadPresenter;
import com.renvovel.student.modules.practice.presenter.ITestingPresenter;
import com.renvovel.student.modules.practice.presenter.PracticeDownloadPresenterImpl;
import com.renvovel.student.modules.practice.presenter.TestingPresenterImpl;
import com.renvovel.student.modules.practice.view.CheckVoiceView;
import com.renvovel.student.modules.practice.view.IEBookTestView;
import com.renvovel.student.modules.practice.view.IPracticeDownloadView;
import com.renvovel.student.modules.practice.view.IReviewSubmitView;
import com.renvovel.student.modules.practice.view.ITestingView;
import com.renvovel.student.modules.practice.view.IUploadGameView;
import com.renvovel.student.modules.practice.vo.request.GetEBookTestRequest;
import com.renvovel.student.modules.practice.vo.response.LoadPracticesResponse;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.audio.AudioRecordFunc;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class TestingActivity extends StudentBaseActivity implements IUploadView, OnClickCancleListener,
        OnClickOkListener, ITestingView, IUploadGameView, View.OnClickListener, LastPageSwipeLeftCallback,
        GetGameLevelInfoView, MyToolBar.OnBackNavigationIconClickListener, IReviewSubmitView, IPracticeDownloadView,
        TutorialFragment.OnTutorialClickListener, IReviewAnalysisView, IEBookTestView, CheckVoiceView,
        OperatingBookView {


    @Bind(R.id.viewpager)
    TestingViewPager viewpager;
    private LoadPracticesResponse.Data data;




    private ITestingPresenter iTestingPresenter;

    private PracticeFragmentPagerAdapter adapter;

    private AudioRecordFunc audioRecordFunc;

    private ArrayList<PracticeBean> practiceBeanArrayList;

    private String homeworkId;
    private String recordId;
    private PerformanceAnalysisResponse.Data scantro;
    private String sex;


    private int del_done;

    protected int tid;
    protected int cg_type;
    protected int sort;
    protected int mine_unlock_level;
    protected int consume_power;
    protected int rewards;
    protected int max_level;


    private GetGameLevelInfoPresentImp levelInfoPresentImp;

    private GetGameLevelInfoRequest levelInfoRequest;

    public int isGame = 0;

    /**
     * In game mode, this is the only question shown.
     */
    protected PracticeBean question;
    protected boolean showStart = false;

    /**
     * Position of the next page added through initFragment. Starts at 0 and becomes the page count
     * once setup ends.
     */
    int index = 0;

    int i = 0;

    private IUploadPresenter iUploadPresenter;
    private int total;

    private boolean hasCachePractice;

    private String paper_id;
    private IPracticeDownloadPresenter mIPracticeDownloadPresenter;


    private String practice_id;


    private int homeWorkType;

    private IReviewAnalysisPresenter iReviewAnalysisPresenter;

    TestBean bean = new TestBean();

    public boolean needHeadOnHint = true;
    private int delTime;
    EBookTestPresenterImpl eBookTestPresenter;
    GetEBookTestRequest eBookTestRequest;
    DbUtils commonDB;
    private ArrayList<EBookUnitBean> eBookUnitList;
    private ArrayList<PracticeBean> eBookPracticeList;
    /**
     * Created only on the homework and practice path, so in game and e-book mode it stays null.
     */
    Map<Integer, SubmitEvent> submitEventMap;
    public int collection;
    String bookID;
    String bookName;
    String bookVersion;
    String book_image;
    int isMineBook;

    OperatingBookPresenterImpl mOperatPresenter;

    /**
     * Reads the launch bundle and builds the pager for one of three modes: a game level (isGame
     * 1), an e-book test (type 10), or homework and practice data. With no login info, the
     * activity closes before anything is read.
     */
    @Override
    protected void initData() {
        super.initData();
        if (mLoginInfo == null) {
            finish();
            return;
        }
        sex = mLoginInfo.sex;
        practiceBeanArrayList = new ArrayList<>();
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The type is read once with a default of 0 to choose the branch, then read again inside
        // each branch.
        type = bundle.getInt("type",0);
        collection = bundle.getInt("collection",0);
        if (bundle != null) {
            isGame = bundle.getInt("isGame", 0);
            if (isGame == 1) {
                type = bundle.getInt("type");
                question = (PracticeBean) bundle.getParcelable("question");
                tid = bundle.getInt("tid");
                sort = bundle.getInt("sort");
                cg_type = bundle.getInt("cg_type");
                mine_unlock_level = bundle.getInt("mine_unlock_level");
                consume_power = bundle.getInt("consume_power");
                rewards = bundle.getInt("rewards");
                max_level = bundle.getInt("max_level");
                showStart = bundle.getBoolean("showStart");
                needHeadOnHint = bundle.getBoolean("needHeadOnHint");
            } else if (type == 10){
                commonDB = DBUtil.init_COMMON_DB(TestingActivity.this);
                eBookTestPresenter = new EBookTestPresenterImpl(this);
                eBookTestRequest = new GetEBookTestRequest();
                eBookPracticeList = bundle.getParcelableArrayList("questions");
                bookID = bundle.getString("book_id");
                bookName = bundle.getString("book_name");
                bookVersion = bundle.getString("book_version");
                book_image = bundle.getString("book_image");
                isMineBook = bundle.getInt("isMineBook");
                eBookUnitList = (ArrayList<EBookUnitBean>) bundle.getSerializable("eBookUnit");
                type = bundle.getInt("type");
            } else {
                submitEventMap = new HashMap<>();
                data = bundle.getParcelable("questions");
                homeworkId = bundle.getString("homeworkId");
                recordId = bundle.getString("recordId");
                del_done = StringUtils.parseInt(bundle.getString("done"));
                scantro = bundle.getParcelable("scantro");
                type = bundle.getInt("type");
                showStart = bundle.getBoolean("showStart");
                practice_id = bundle.getString("practice_id");
                paper_id = bundle.getString("paper_id");
                hasCachePractice = bundle.getBoolean("hasCachePractice");
                homeWorkType = bundle.getInt("homeWorkType", 0);
                // When no delTime is given in the bundle, it defaults to 1.
                delTime = bundle.getInt("delTime",1);
            }

        }
        // isGame is checked before type 10, so a game bundle always takes the single-question game
        // path, even if its type is 10.
        if (isGame == 1) {
            levelInfoPresentImp = new GetGameLevelInfoPresentImp(this);
            levelInfoRequest = new GetGameLevelInfoRequest();
            setupGameViewPager(viewpager);
        } else if (type == 10){
            setEBookViewPager();
        }else{
            setupViewPager(viewpager);
        }
        audioRecordFunc = new AudioRecordFunc();
        // Tells the recorder it runs on API 23 or later.
        if (Build.VERSION.SDK_INT >= 23)
            audioRecordFunc.setAfterAndroidM(true);
    }



    /**
     * Appends a sub-kind's list to its group. The first list for a key is copied into a new list,
     * so later addAll calls grow that copy and not the list held by the source map. Within a
     * group, items keep the order in which their sub-kinds were visited.
     */
    private void putArray(TreeMap<Integer, ArrayList<PracticeBean>> integratePracticesList, Integer integer, ArrayList<PracticeBean> arrayList) {
        if (integratePracticesList.get(integer) == null) {
            ArrayList<PracticeBean> temp = new ArrayList<>();
            temp.addAll(arrayList);
            integratePracticesList.put(integer, temp);
        } else {
            integratePracticesList.get(integer).addAll(arrayList);
        }
    }

    /**
     * 将练习整合到几个大的类型
     *
     * @param stype             类型
     * @param integratePractice 练习包含的小类
     */
    private TreeMap<Integer, ArrayList<PracticeBean>> generateIntegrate(int stype, LinkedHashMap<Integer, ArrayList<PracticeBean>> integratePractice) {
        // Groups are kept in a TreeMap so pages come out in ascending group key order, whatever
        // order the source map used. For painting (stype 2), kinds 1 and 2 keep their keys, 3 and
        // 4 become 10 and 11, and 5 to 11 become 105 to 111, so painting-only kinds sort after the
        // shared ones. For other stypes, kinds 3 to 7 merge under 3 and kinds 8 and 9 merge under
        // 8. Example: a source of {4:[a], 3:[b], 9:[c]} gives {3:[a, b], 8:[c]}. Kinds outside 1
        // to 11 match no case and are dropped.
        TreeMap<Integer, ArrayList<PracticeBean>> integratePracticesList = new TreeMap<>();
        for (Integer integer : integratePractice.keySet()) {
            if(stype == 2){//绘画
                switch (integer) {
                    case 1:
                        putArray(integratePracticesList, 1, integratePractice.get(integer));
                        break;
                    case 2:
                        putArray(integratePracticesList, 2, integratePractice.get(integer));
                        break;
                    case 3:
                        putArray(integratePracticesList, 10, integratePractice.get(integer));
                        break;
                    case 4:
                        putArray(integratePracticesList, 11, integratePractice.get(integer));
                        break;
                    case 5:
                        putArray(integratePracticesList, 105, integratePractice.get(integer));
                        break;
                    case 6:
                        putArray(integratePracticesList, 106, integratePractice.get(integer));
                        break;
                    case 7:
                        putArray(integratePracticesList, 107, integratePractice.get(integer));
                        break;
                    case 8:
                        putArray(integratePracticesList, 108, integratePractice.get(integer));
                        break;
                    case 9:
                        putArray(integratePracticesList, 109, integratePractice.get(integer));
                        break;
                    case 10:
                        putArray(integratePracticesList, 110, integratePractice.get(integer));
                        break;
                    case 11:
                        putArray(integratePracticesList, 111, integratePractice.get(integer));
                        break;
                }

            }else {//普通类别
                switch (integer) {
                    case 1:
                        putArray(integratePracticesList, 1, integratePractice.get(integer));
                        break;
                    case 2:
                        putArray(integratePracticesList, 2, integratePractice.get(integer));
                        break;

                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        putArray(integratePracticesList, 3, integratePractice.get(integer));
                        break;

                    case 8:
                    case 9:
                        putArray(integratePracticesList, 8, integratePractice.get(integer));
                        break;

                    case 10:
                        putArray(integratePracticesList, 10, integratePractice.get(integer));
                        break;
                    case 11:
                        putArray(integratePracticesList, 11, integratePractice.get(integer));
                        break;

                }
            }
        }
        return integratePracticesList;
    }


    /**
     * E-book questions get one EBookMusicFragment each, in list order. The page index comes from a
     * local counter, not from the index field, so the beans' index is not set here.
     */
    private void setEBookViewPager() {
        if (Build.VERSION.SDK_INT >= 18) {
            viewpager.setPageTransformer(true, new DepthPageTransformer());
        }
        adapter = new PracticeFragmentPagerAdapter(getSupportFragmentManager());
        int i = 0;
        for (PracticeBean practiceBean : eBookPracticeList){
            practiceBeanArrayList.add(practiceBean);
            adapter.addFragment(BaseTestingFragment.newInstance(new EBookMusicFragment(),practiceBean,i));
            i++;
        }
        this.total = i;
        viewpager.setAdapter(adapter);
    }

    /**
     * Game mode shows a single question. The transformer is set here without the API level check
     * that the other two pager setups use.
     */
    private void setupGameViewPager(ViewPager viewPager) {

        viewPager.setPageTransformer(true, new DepthPageTransformer());

        FragmentManager childFragmentManager = getSupportFragmentManager();
        adapter = new PracticeFragmentPagerAdapter(childFragmentManager);

        initFragment(question);
        viewPager.setAdapter(adapter);
    }

    /**
     * Adds one page for the question and numbers it. A question_type outside 1 to 11 adds no page
     * and takes no index, so that question is silently left out. The index passed to newInstance
     * is read before setPracticeIndex increments it, so the page's index equals its adapter
     * position.
     */
    private void initFragment(PracticeBean subquestion) {
        if (subquestion.stype == 2) {//绘画
            Log.e(TAG,"TYPE_PAINTING: ");
            switch (subquestion.question_type) {
                case 1:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 2:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 3:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 4:
                    adapter.addFragment(BaseTestingFragment.newInstance(new LigatureFragment(), subquestion,index));//连线
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 5:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintExpressionFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 6:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintSortFragment(), subquestion,index));// 图片调序
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 7:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintPuzzleFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 8:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintDragLineFragment(), subquestion,index)); //连线
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 9:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintFillColorFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 10:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintMatchColorFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 11:
                    adapter.addFragment(BaseTestingFragment.newInstance(new PaintFIllinFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
            }
        } else {//普通类型

            Log.e(TAG,"normal");
            switch (subquestion.question_type) {
                case 1:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 2:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 3:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 4:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 5:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 6:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 7:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 8:
                    adapter.addFragment(BaseTestingFragment.newInstance(new RhythmFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;
                case 9:
                    adapter.addFragment(BaseTestingFragment.newInstance(new RhythmMonicaFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 10:
                    adapter.addFragment(BaseTestingFragment.newInstance(new SingleTestingFragment(), subquestion,index));
                    setPracticeIndex(subquestion);//设置索引
                    break;

                case 11:
                    adapter.addFragment(BaseTestingFragment.newInstance(new LigatureFragment(), subquestion,index));//连线
                    setPracticeIndex(subquestion);//设置索引
                    break;


            }
        }
    }

    /**
     * Keeps three things in step: the bean's index, its position in practiceBeanArrayList, and its
     * page position in the adapter. It must run once per addFragment and right after it, or the
     * numbering drifts.
     */
    private void setPracticeIndex(PracticeBean subquestion) {
        subquestion.index = index;
        practiceBeanArrayList.add(subquestion);
        index++;
    }


    /**
     * Builds the pages for homework and practice data. Outer keys are sorted ascending and each
     * one is passed to generateIntegrate as the stype. The page order is therefore stype, then
     * group key, then source order.
     */
    private void setupViewPager(ViewPager viewPager) {
        if (Build.VERSION.SDK_INT >= 18) {
            viewPager.setPageTransformer(true, new DepthPageTransformer());
        }
        adapter = new PracticeFragmentPagerAdapter(getSupportFragmentManager());
        Integer[] keys = data.questions.keySet().toArray(new Integer[0]);
        Arrays.sort(keys, new Comparator<Integer>() {//按type升序排序
            @Override
            public int compare(Integer int1, Integer int2) {
                return int1 - int2;
            }
        });
        int allSize = keys.length;

        // This local copy shadows the field of the same name for the cache lookups below.
        String paper_id = this.paper_id;
        String studentId = mLoginInfo.student_id;
        if (hasCachePractice) {
            for (int i = 0; i < allSize; i++) {
                LinkedHashMap<Integer, ArrayList<PracticeBean>> integratePractice = data.questions.get(keys[i]);
                TreeMap<Integer, ArrayList<PracticeBean>> integratePracticesList = generateIntegrate(keys[i], integratePractice);
                for (Map.Entry<Integer, ArrayList<PracticeBean>> integrateEntry : integratePracticesList.entrySet()) {
                    ArrayList<PracticeBean> integrate = integrateEntry.getValue();
                    int oneIntegrateSize = integrate.size();
                    for (int j = 0; j < oneIntegrateSize; j++) {
                        PracticeBean subQuestion = integrate.get(j);
                        // With a cached paper, the student's saved answer and time are put back on
                        // the question before its page is built. This lookup uses the paper id,
                        // the student id and the question id.
                        com.renvovel.student.common.greendao.practice.PracticeBean practiceBean = PracticeDaoUtil.getPractice(paper_id, studentId, subQuestion.id);
                        if (practiceBean != null) {//有缓存数据
                            subQuestion.select = practiceBean.getSelect();
                            // The cached answer time must be a decimal integer string; otherwise
                            // Integer.parseInt throws NumberFormatException and page setup stops.
                            subQuestion.time = Integer.parseInt(practiceBean.getAnswerTime());
                        }
                        initFragment(subQuestion);
                    }
                }
            }

        } else {
            for (int i = 0; i < allSize; i++) {
                LinkedHashMap<Integer, ArrayList<PracticeBean>> integratePractice = data.questions.get(keys[i]);//获取大题下的练习类型
                TreeMap<Integer, ArrayList<PracticeBean>> integratePracticesList = generateIntegrate(keys[i], integratePractice);
                for (Map.Entry<Integer, ArrayList<PracticeBean>> integrateEntry : integratePracticesList.entrySet()) {
                    ArrayList<PracticeBean> integrate = integrateEntry.getValue();
                    int oneIntegrateSize = integrate.size();
                    for (int j = 0; j < oneIntegrateSize; j++) {
                        PracticeBean subQuestion = integrate.get(j);
                        initFragment(subQuestion);
                    }
                }

            }
        }
        // The total counts only the pages actually added, so questions dropped for an unknown type
        // or group are not counted.
        total = index;
        viewPager.setAdapter(adapter);
    }



    public LoadPracticesResponse.Data getData() {
        return data;
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_testing);
    }


    @Override
    public void initPresenter() {
        iUploadPresenter = new UploadPresenterImpl(this);
        iTestingPresenter = new TestingPresenterImpl(this);
        mIPracticeDownloadPresenter = new PracticeDownloadPresenterImpl(this);
        iReviewAnalysisPresenter = new ReviewAnalysisPresenterImpl(this);
        mOperatPresenter = new OperatingBookPresenterImpl(this);
    }

}
