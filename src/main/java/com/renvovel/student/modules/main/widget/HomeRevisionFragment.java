/*
 * Drives the home screen. It fills the header from the stored login info and fetches home-page
 * data and banner ads through presenters, whose results come back through the view-interface
 * callbacks below. Home-page results update a homework badge, store its count in a local table and
 * merge any new system message into the IM database; ad results rebuild the carousel. Entry tiles
 * either open an activity directly or first send a request whose callback decides where to go,
 * with flag and chuangguanUpdateTime carrying state from the tap to that callback. Otto handlers
 * refresh data, the network hint, power and gold. initData must run before initView, which reads
 * mLoginInfo.
 */
package com.renvovel.student.modules.main.widget;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.otto.Subscribe;
import com.stx.xhb.xbanner.XBanner;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.exception.NetWorkException;
import com.renvovel.student.common.views.DialogByGoldFragment;
import com.renvovel.student.common.views.DialogByPowerFragment;
import com.renvovel.student.common.views.HomeHeadImageView;
import com.renvovel.student.common.views.banner.transformers.DefaultPageTransformer;
import com.renvovel.student.common.views.roundView.RoundAngelImageView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ChangeGoldEvent;
import com.renvovel.student.event.ChangePawerEvent;
import com.renvovel.student.event.ModifyPhotoEvent;
import com.renvovel.student.event.NetWorkStateEvent;
import com.renvovel.student.event.NewHomeMessageEvent;
import com.renvovel.student.event.ReadZoneMessageEvent;
import com.renvovel.student.event.ReceiveSysMessageEvent;
import com.renvovel.student.event.ReceiveZoneMessageEvent;
import com.renvovel.student.event.RefreshHomeWorkEvent;
import com.renvovel.student.event.RemoveDiscussionEvent;
import com.renvovel.student.event.ShowHomeSignPopEvent;
import com.renvovel.student.event.SignInStateEvent;
import com.renvovel.student.event.UDPEvent;
import com.renvovel.student.modules.archive.baseview.GetArchivesScoreView;
import com.renvovel.student.modules.archive.db.ZoneMsgBean;
import com.renvovel.student.modules.archive.presenter.GetActivitySchoolDataListPresenterImpl;
import com.renvovel.student.modules.archive.presenter.GetStudentArchivesScorePresenterImpl;
import com.renvovel.student.modules.archive.vo.GetActivityRequest;
import com.renvovel.student.modules.archive.vo.StudentArchivesScoreResponse;
import com.renvovel.student.modules.archive.widget.AcademicRecordsViewPagerActivity;
import com.renvovel.student.modules.archive.widget.ActivityRecordActivity;
import com.renvovel.student.modules.eBook.widget.EBookActivity;
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.renvovel.student.modules.main.beans.DesktopRedBean;
import com.renvovel.student.modules.main.beans.HomeAdsBean;
import com.renvovel.student.modules.main.beans.HomePageBean;
import com.renvovel.student.modules.main.presenter.GetEvaluationConfigInfoForStudentPresenterImpl;
import com.renvovel.student.modules.main.presenter.GetHomeAdsDataPresenterImpl;
import com.renvovel.student.modules.main.presenter.GetHomePageDataPresenterImpl;
import com.renvovel.student.modules.main.presenter.GetResourcePresenterImpl;
import com.renvovel.student.modules.main.presenter.IGetHomeAdsDataPresenter;
import com.renvovel.student.modules.main.presenter.IGetHomePageDataPresenter;
import com.renvovel.student.modules.main.view.GetActivitySchoolDataListView;
import com.renvovel.student.modules.main.view.GetEvaluationConfigInfoForStudent;
import com.renvovel.student.modules.main.view.GetRescource;
import com.renvovel.student.modules.main.view.IGetHomeAdsDataView;
import com.renvovel.student.modules.main.view.IGetHomePageDataView;
import com.renvovel.student.modules.main.vo.request.GetEvaluationConfigInfoForStudentRequest;
import com.renvovel.student.modules.main.vo.request.GetHomeAdsDataRequest;
import com.renvovel.student.modules.main.vo.request.GetResourceRequest;
import com.renvovel.student.modules.main.vo.response.GetActivityOutsideDataListResponse;
import com.renvovel.student.modules.main.vo.response.GetActivitySchoolDataListResponse;
import com.renvovel.student.modules.main.vo.response.GetEvaluationConfigInfoForStudentResponse;
import com.renvovel.student.modules.main.vo.response.GetHomeAdsDataResponse;
import com.renvovel.student.modules.main.vo.response.GetHomePageDataResponse;
import com.renvovel.student.modules.main.vo.response.GetResouceResponse;
import com.renvovel.student.modules.myHomeWork.widget.GeneralHomeWorkActivity;
import com.renvovel.student.modules.myLibrary.widget.DelErrorActivity;
import com.renvovel.student.modules.pk.widget.ChuangGuanTabActivity;
import com.renvovel.student.modules.practice.widget.RepositoryActivity;
import com.renvovel.student.modules.simulation.widget.RevisionExamActivity;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.SdCardUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;
import com.renvovel.student.utils.UIHelper;
import com.renvovel.student.utils.ZipUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Desc : 复习中心模块的主界面
 */
public class HomeRevisionFragment extends StudentBaseFragment implements IGetHomePageDataView,
        IGetHomeAdsDataView, BGARefreshLayout.BGARefreshLayoutDelegate, GetArchivesScoreView, GetRescource, GetEvaluationConfigInfoForStudent, GetActivitySchoolDataListView {

    /**
     * Filled by ButterKnife in onCreateView and nulled in onDestroyView. That is why callbacks
     * that can arrive late check swipe_layout, adBanner or tv_net_hint for null before touching
     * them.
     */
    @Bind(R.id.photo) HomeHeadImageView photo;
    @Bind(R.id.tv_username) TextView tv_username;
    @Bind(R.id.tv_homework_count) TextView tv_homework_count;
    @Bind(R.id.swipe_layout) BGARefreshLayout swipe_layout;
    @Bind(R.id.scrollView) ScrollView scrollView;
    @Bind(R.id.tv_net_hint) TextView tv_net_hint;
    @Bind(R.id.banner_ad) XBanner adBanner;
    @Bind(R.id.ll_power) LinearLayout ll_power;
    @Bind(R.id.text_power) TextView text_power;
    @Bind(R.id.ll_gold) LinearLayout ll_gold;
    @Bind(R.id.text_gold) TextView text_gold;
    @Bind(R.id.ll_task) LinearLayout ll_task;
    @Bind(R.id.text_task) TextView text_task;
    @Bind(R.id.tv_grade) TextView tv_grade;
    @Bind(R.id.ll_home_record) LinearLayout ll_home_record;
    @Bind(R.id.iv_dangan_cant) ImageView iv_dangan_cant;
    @Bind(R.id.tv_sign_in) TextView tvSignIn;

    /**
     * 广告页的图片列表和加载图片的url的集合
     */
    private List<String> mAdImgesUrl;
    /**
     * Ads in server order: index i here matches index i of mAdImgesUrl and banner position i, so
     * the item click can look up an ad by position. It is null while the banner shows only
     * initBanner's single page, and banner taps then do nothing.
     */
    private List<HomeAdsBean> adsList;
    /**
     *轮播图位置
     **/
    private int bannerPosition=-1;

    /**
     * Latest home-page data, taken either from the local cache through loadHomePageFromDBCallback
     * or from the server; setRedDot reads it.
     */
    HomePageBean homePageBean;
    private IGetHomePageDataPresenter iGetHomePageDataPresenter;
    private IGetHomeAdsDataPresenter iGetHomeAdsDataPresenter;
    private GetHomeAdsDataRequest adsRequest;
    /**
     * Table of per-user badge counts keyed by uid; getHomePageDataCallback writes the homework
     * count into it.
     */
    private DbUtils desktop_red_DB;
    private DbUtils imDb;
    private DbUtils imDB;
    private LoginInfo mLoginInfo;
    /**
     * 轮播图的宽度
     */
    private int mWidth;

    private DialogByPowerFragment dialogByPowerFragment;
    private DialogByGoldFragment dialogByGoldFragment;
    /**
     * Records which tile started the evaluation-config request: 3 for ll_art, 2 for ll_xiaowai.
     * getEvaluationCallBack reads it to pick the record tab. It is never reset, so it always holds
     * the last such tile tapped.
     */
    private int flag=0;
    GetStudentArchivesScorePresenterImpl presenter;
    GetResourcePresenterImpl getResourcePresenter;
    private GetEvaluationConfigInfoForStudentRequest requestEvaluation;
    private GetEvaluationConfigInfoForStudentPresenterImpl getEvaluationPresenter;
    boolean showErrorToast = false;
    /**
     * Server update time from the latest resource response. It is held here until the downloaded
     * archive unpacks, so downZip can save it to preferences only after that succeeds.
     */
    private String chuangguanUpdateTime;
    GetActivitySchoolDataListPresenterImpl presenter_school;
    GetActivityRequest activityRequest;
    @Override public int getLayoutId() {
        return R.layout.fragment_home_revision;
    }

    @Override public void onResume() {
        super.onResume();
        // If the user left through a banner tap, the banner returns to that page on resume. The
        // position is then cleared, so a later resume without a tap leaves the banner alone.
        if(mAdImgesUrl!=null&&adBanner!=null&&bannerPosition!=-1){
            adBanner.onPageSelected(bannerPosition);
            bannerPosition=-1;
        }
        AnimationUtils.loadAnimation(getContext(), R.anim.rotate_pk_reward_animation);
        getSignInState();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override public void initEvent() {
        // Pull-to-refresh gestures come back to onBGARefreshLayoutBeginRefreshing.
        swipe_layout.setDelegate(this);
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override public void onScrollChanged() {
                    if (swipe_layout != null) {
                        // Refresh is allowed only while the scroll view sits at its very top. With
                        // scrollY at 40, for example, a downward drag scrolls the content instead
                        // of starting a refresh.
                        swipe_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

        adBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // adsList is null while the banner shows only initBanner's single page, so taps on
                // it are ignored; otherwise position indexes adsList directly.
                if(adsList!=null){
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_BANNER);
                    // Saved so onResume can bring the banner back to this page.
                    bannerPosition=position;
                    final HomeAdsBean bean = adsList.get(position);
                    toHomeActionActivity(bean);
                }
            }
        });

        ll_power.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showPowerDialog();
            }
        });
        ll_gold.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showGoldDialog();
            }
        });
        ll_task.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_TASK);
                toActivity(HomeTaskActivity.class);
            }
        });

        ll_home_record.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only bound accounts may open the record. The progress shown here belongs to the
                // archive request, whose result arrives in getArchivesCallBack.
                if (AppContext.isBounded()){
                    showProgress(getResources().getString(R.string.wait_moment));
                    presenter.getStudentArchivesScore();
                }else{
                    Toast.makeTextError(mActivity,"开通功能需先绑定账号",0).show();
                }
            }
        });
    }

    @Override public void initData() {
        // Banner image width is the screen width minus 30dp. For example, a 1080px screen at
        // density 3 gives 1080 − 90 = 990px, and loadBanner scales each ad bitmap to this width.
        mWidth = DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 30);
        imDb = DBUtil.initIM_DB(getActivity());
        adsRequest = new GetHomeAdsDataRequest(2);
        desktop_red_DB = DBUtil.initHave_DESKTOPRED_DB(mActivity);
        imDB = DBUtil.initIM_DB(mActivity);
        // mLoginInfo must be non-null here, because the next line and initView dereference it
        // without a check.
        mLoginInfo = AppContext.getInstance().getLoginInfoFromDb();//获取登录信息
        adsRequest.school_id = mLoginInfo.school_id;
        // Each presenter reports back through this fragment's view-interface methods, so the
        // callbacks below are where every result arrives.
        iGetHomePageDataPresenter = new GetHomePageDataPresenterImpl(this);
        iGetHomeAdsDataPresenter = new GetHomeAdsDataPresenterImpl(this);
        iGetHomeAdsDataPresenter.getHomeAdsData(adsRequest);
        iGetHomePageDataPresenter.getHomePageData();
        // These presenters are created after the first two requests are sent; only later taps and
        // the archive click use them.
        presenter = new GetStudentArchivesScorePresenterImpl(this);
        getResourcePresenter = new GetResourcePresenterImpl(this);

        requestEvaluation = new GetEvaluationConfigInfoForStudentRequest();
        getEvaluationPresenter = new GetEvaluationConfigInfoForStudentPresenterImpl(this);

        activityRequest = new GetActivityRequest();
        presenter_school =new GetActivitySchoolDataListPresenterImpl(this);

    }

    @Override public void initView() {
        //头像
        ImageLoaderUtils.displayPhotoByGlide(getContext(), mLoginInfo.head_img, mLoginInfo.sex, photo);
        //用户名
        tv_username.setText(StringUtils.isEmpty(mLoginInfo.name) ? mLoginInfo.mobile : mLoginInfo.name);

        //年级
        setRoomName();

        swipe_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));
        initBanner();
        // The game bean may be missing at this point. In that case the text is filled only when
        // the ChangePawerEvent or ChangeGoldEvent handlers run.
        if(AppContext.getInstance().getGameBean()!=null){
            setTextPower(AppContext.getInstance().getGameBean().user_power);
            setTextGold(AppContext.getInstance().getGameBean().user_gold);
        }
        setUnReadZone();


    }
    private void setRoomName(){
        // Grades outside 1..15 count as not bound, so grade 0 or 16 shows the unbound text. Grade
        // 7 with room_name "2" shows the grade string followed by "(2)", and an empty room_name
        // shows the grade string alone.
        if(mLoginInfo.grade > 15 || mLoginInfo.grade < 1){
            tv_grade.setText("未绑定");
        }else {
            String grade = StringUtils.getGradeStr(mLoginInfo.grade);
            if(StringUtils.isEmpty(mLoginInfo.room_name)){
                tv_grade.setText(grade);
            }else {
                tv_grade.setText(grade + "(" + mLoginInfo.room_name + ")");
            }
        }
    }
    /**
     * Shared handler for the eleven tiles. ClickUtil filters fast repeats first. Cases that set
     * targetClass break to the single toActivity call at the end; the others start a request or
     * post an event and return, leaving navigation to the matching callback.
     */
    @OnClick({
            R.id.iv_e_book,
            R.id.iv_del_error,
            R.id.ll_xiaonei,
            R.id.ll_xiaowai,
            R.id.ll_art,
            R.id.iv_home_library,
            R.id.iv_home_practice,
            R.id.iv_home_review,
            R.id.iv_home_exam,
            R.id.iv_home_chuangguan,
            R.id.tv_sign_in})
    public void click(View view) {
        if(!ClickUtil.isNotFastClick()){
            return;
        }
        // Every case that reaches the final toActivity assigns it, and every other case returns,
        // so it is never read unassigned.
        Class<? extends BaseActivity> targetClass;
        switch (view.getId()) {
            case R.id.iv_home_practice://自由练习
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_NEW_HOMEWORK);
                targetClass=GeneralHomeWorkActivity.class;
                break;
            case R.id.iv_home_library://题库(我的专练)
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_LIBRARY);
                targetClass=RepositoryActivity.class;
                break;
            case R.id.iv_del_error://错题清本
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_ERROR_CLEAR);
                targetClass=DelErrorActivity.class;
                break;
            case R.id.iv_e_book://配套同步电子书
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EBOOK);
                targetClass=EBookActivity.class;
                break;

            case R.id.iv_home_review://在线复习
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_REVIEW);
                targetClass=RevisionReviewActivity.class;
                break;
            case R.id.iv_home_exam://模拟考试
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_MOCK_TEST);
                targetClass=RevisionExamActivity.class;
                break;
            case R.id.ll_art:
                // Art and off-campus send the same request; only flag differs, and
                // getEvaluationCallBack uses it to open tab 3 or tab 2.
                requestEvaluation.s_type = 0;
                requestEvaluation.type = 8;
                getEvaluationPresenter.getEvaluation(requestEvaluation);
                flag=3;
                return;
            case R.id.ll_xiaowai:
                requestEvaluation.s_type = 0;
                requestEvaluation.type = 8;
                getEvaluationPresenter.getEvaluation(requestEvaluation);
                flag=2;
                return;
            case R.id.ll_xiaonei:
                // Always asks for the first page. getGetActivitySchoolDataListViewCallBack opens
                // tab 1 only if that page holds at least one activity.
                activityRequest.page =1;
                presenter_school.getActivitySchoolDataList(activityRequest);
                return;
            case R.id.iv_home_chuangguan://闯关
                // The progress stays up until getRecourceCallBack, getRecourceError or the
                // download steps in downZip hide it.
                showProgress("请稍等");
                GetResourceRequest request = new GetResourceRequest();
                request.client=2;
                request.type = 2;
                request.game_type = 1;
                request.number = "1.3.2";
                getResourcePresenter.getRecource(request);
                return;
            case R.id.tv_sign_in://签到
                // The sign-in popup is left to whoever handles ShowHomeSignPopEvent. This button
                // changes state only when SignInStateEvent arrives.
                BusProvider.getBusInstance().post(new ShowHomeSignPopEvent());
                return;
            default:
                return;
        }
        toActivity(targetClass);
    }

    @Subscribe
    public void signInStateEvent(SignInStateEvent event) {
        // Once sign-in is reported, the button is disabled and relabelled so it cannot be used
        // again on this screen.
        tvSignIn.setEnabled(false);
        tvSignIn.setText("已签到");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes permission results to the grant library, so the pending PermissionsResultAction
        // callbacks in downZip and the two navigation helpers can fire.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }
    /**
     * Opens the activity-record screen at the given tab, passed as "huodong_flag", after the
     * storage permissions are granted. Both callbacks return early when isPause is set, so a
     * paused fragment neither navigates nor shows a toast.
     */
    private void toGrowUpViewPagerActivity(final int position){
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getBaseActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPause) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("huodong_flag", position);
                toActivity(ActivityRecordActivity.class, bundle);
            }

            @Override
            public void onDenied(String permission) {
                if (isPause) {
                    return;
                }
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    /**
     * 跳转到具体的 URL
     * @param bean
     */
    private void toHomeActionActivity(final HomeAdsBean bean){
        // Once storage permissions are granted, passes the ad's url, image path and id to
        // NewStudentActionActivity. On denial it shows the settings hint unless the fragment is
        // paused.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(getBaseActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPause) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.getUrl());
                bundle.putString("image", bean.getImage_path());
                bundle.putInt("id", bean.getId());
                toActivity(NewStudentActionActivity.class, bundle);
            }

            @Override
            public void onDenied(String permission) {
                if (isPause) {
                    return;
                }
                showToast("没有读取文件权限,请到设置->应用管理 添加本应用的相关权限");
            }
        });
    }

    /**
     * 收到UDP消息后重新请求首页数据
     */
    @Subscribe
    public void subscribeUDPEvent(UDPEvent event) {
        iGetHomePageDataPresenter.getHomePageData();
    }

    @Override public void getHomePageDataCallback(GetHomePageDataResponse response) {
        // Results that arrive after logout are dropped, so no badge or database write happens for
        // a signed-out user.
        if (BaseApplication.isLogOut) {
            return;
        }
        if (response.code == 0) {
            homePageBean = response.data;
            //放到数据库里面去
            try {
                DesktopRedBean desktopRedBean =null;
                // Looks up the badge row for the current uid and creates one if it is missing, so
                // the homework count is stored either way. A database error is only logged, and
                // setRedDot still runs afterwards.
                desktopRedBean = desktop_red_DB.findById(DesktopRedBean.class,mActivity.getLoginInfo().uid);
                if(desktopRedBean!=null){
                    desktopRedBean.homeworkRed= homePageBean.homework_num;
                }else{
                    desktopRedBean = new DesktopRedBean();
                    desktopRedBean.id = mActivity.getLoginInfo().uid;
                    desktopRedBean.homeworkRed = homePageBean.homework_num;
                }
                desktop_red_DB.saveOrUpdate(desktopRedBean);
            }catch (DbException e){
                e.printStackTrace();
            }
            setRedDot(this.homePageBean);
        } else {
            showToast(response.msg);
        }
    }

    @Override public void getHomePageDataError(NetWorkException e) {

    }

    @Override public void insertHomePageIntoDBCallback() {

    }

    /**
     * Shows the cached data first, then asks the server for fresh data, whose callback replaces
     * homePageBean.
     */
    @Override
    public void loadHomePageFromDBCallback(HomePageBean homePageBean) {
        this.homePageBean = homePageBean;
        setRedDot(homePageBean);
        iGetHomePageDataPresenter.getHomePageData();
    }

    /**
     * 根据首页数据设置作业数量红点，并处理系统消息
     */
    private void setRedDot(HomePageBean bean) {

        // Unbound accounts never see the badge and no NewHomeMessageEvent is posted. For a bound
        // account, homework_num 3 shows "3" and posts an event carrying true and 3, while 0 hides
        // the badge and posts false and 0. A null bean just hides it.
        if(!AppContext.getInstance().isBounded()){
            tv_homework_count.setVisibility(View.GONE);
        }else{
            if(bean!=null){
                if (bean.homework_num > 0) {
                    tv_homework_count.setText(bean.homework_num + "");
                    tv_homework_count.setVisibility(View.VISIBLE);
                    sendEvent(new NewHomeMessageEvent(true, bean.homework_num));
                } else {
                    sendEvent(new NewHomeMessageEvent(false, 0));
                    tv_homework_count.setVisibility(View.GONE);
                }
            }else{
                tv_homework_count.setVisibility(View.GONE);
            }
        }

        //处理系统消息(存进数据库)
        dealSysMsg(bean);
    }

    /**
     * Merges the newest system message into the IM conversation list. For user u the conversation
     * row has id u + "_0_2". The row is created if absent, or updated only when its stored fid
     * differs from the new message id. In both cases it is marked unread and announced with
     * ReceiveSysMessageEvent.
     */
    private void dealSysMsg(HomePageBean bean) {
        if (bean == null || bean.new_system_msg == null) {
            return;
        }
        try {
            // 系统消息会话的 id 为 "用户id_0_2"，类型为 2
            MessageListBean messageListBean = imDB.findById(MessageListBean.class,
                    AppContext.getLoginUserId() + "_0_2");
            if (messageListBean == null) {
                //保存系统消息的基本数据
                MessageListBean messBean = new MessageListBean();
                messBean.isRed = 1;
                messBean.setId(AppContext.getLoginUserId() + "_0_2");
                messBean.type = 2;
                messBean.setUid(AppContext.getLoginUserId());

                messBean.fid = StringUtils.parseInt(bean.new_system_msg.id);
                // The message object itself receives the uid and numeric sys_id before it is
                // posted, so subscribers get it already filled in.
                bean.new_system_msg.uid = AppContext.getLoginUserId() + "";
                bean.new_system_msg.setSys_id(StringUtils.parseInt(bean.new_system_msg.id));
                messBean.setName(bean.new_system_msg.getTitle());
                messBean.setMark_name(bean.new_system_msg.getTitle());
                MsgData msgData = new MsgData();
                msgData.datas = MessageUtil.parseEtContentStr(bean.new_system_msg.getTitle());
                messBean.setContent(MessageUtil.generateMessageContent(msgData));
                // The message time arrives in seconds and is stored in milliseconds, e.g. 120
                // becomes 120000.
                messBean.setTime(StringUtils.parseLong(bean.new_system_msg.getTime()) * 1000);

                imDB.saveOrUpdate(messBean);
                BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(bean.new_system_msg));
            } else {
                // Returns if the stored fid already matches this message. For example, stored fid
                // 42 and incoming id "42" return here, so the row is not marked unread again and
                // no event is posted; id "43" falls through and updates the row.
                if (bean.new_system_msg.id.equals(messageListBean.fid + "")) {
                    return;
                }
                messageListBean.isRed = 1;
                messageListBean.fid = StringUtils.parseInt(bean.new_system_msg.id);
                messageListBean.setId(AppContext.getLoginUserId() + "_0_2");
                messageListBean.type = 2;
                messageListBean.setUid(AppContext.getLoginUserId());
                bean.new_system_msg.uid = AppContext.getLoginUserId() + "";
                bean.new_system_msg.setSys_id(StringUtils.parseInt(bean.new_system_msg.id));
                messageListBean.setName(bean.new_system_msg.getTitle());
                messageListBean.setMark_name(bean.new_system_msg.getTitle());
                MsgData msgData = new MsgData();
                msgData.datas = MessageUtil.parseEtContentStr(bean.new_system_msg.getTitle());
                messageListBean.setContent(MessageUtil.generateMessageContent(msgData));
                messageListBean.setTime(StringUtils.parseLong(bean.new_system_msg.getTime()) * 1000);
                imDB.saveOrUpdate(messageListBean);
                BusProvider.getBusInstance().post(new ReceiveSysMessageEvent(bean.new_system_msg));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //网络状态变化
    @Subscribe
    public void subscribeNetWorkStateEvent(final NetWorkStateEvent event) {
        // When the network comes back, the hint slides up by its own height over 500 ms and is
        // hidden once the slide ends. When the network drops, the hint simply reappears.
        if (event.isOk) {
            if (tv_net_hint == null) {
                return;
            }
            AnimationSet animationSet = new AnimationSet(true);
            TranslateAnimation translate = new TranslateAnimation(0, 0, 0, -tv_net_hint.getHeight());
            translate.setDuration(500);
            animationSet.setFillEnabled(true);
            animationSet.addAnimation(translate);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override public void onAnimationStart(Animation animation) {

                }

                @Override public void onAnimationEnd(Animation animation) {
                    tv_net_hint.setVisibility(View.GONE);
                }

                @Override public void onAnimationRepeat(Animation animation) {

                }
            });
            tv_net_hint.startAnimation(animationSet);
        } else {
            tv_net_hint.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void subscribeRemoveDiscussionEvent(RemoveDiscussionEvent event) {
        iGetHomePageDataPresenter.getHomePageData();
    }

    /**
     * @Description: 提交作业后通知首页刷新
     */
    @Subscribe
    public void subscribeDoneHomeWorkEvent(RefreshHomeWorkEvent event) {
        iGetHomePageDataPresenter.getHomePageData();
    }

    @Override
    public void getHomeAdsDataCallback(GetHomeAdsDataResponse response) {
        if (swipe_layout != null) {
            // Ending the spinner here and in getHomeAdsDataError makes the ads request, not the
            // home-page request, decide when a pull-to-refresh finishes.
            swipe_layout.endRefreshing();
        }
        if (response.code == 0) {
            // An empty list or a non-zero code falls back to initBanner after clearing adsList, so
            // banner taps are ignored from then on.
            if(response.data.size()>0){
                adsList = response.data;
                // Built in adsList order, so banner position p shows the image of adsList.get(p).
                mAdImgesUrl = new ArrayList<>();
                for (int i = 0; i < adsList.size(); i++) {
                    mAdImgesUrl.add(adsList.get(i).getImage_path());
                }
                // Indicator points are shown only when there are two or more pages.
                if(mAdImgesUrl.size()>1){
                    adBanner.setPointsIsVisible(true);
                }else{
                    adBanner.setPointsIsVisible(false);
                }
                adBanner.setData(R.layout.item_ad_image,mAdImgesUrl, null);
                adBanner.setmAdapter(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        final RoundAngelImageView image = (RoundAngelImageView) view.findViewById(R.id.ad_image_view);
                        // Each image is loaded as a bitmap with full disk caching, showing
                        // banner_default until it is ready. It is then scaled to mWidth by 120dp
                        // before display.
                        Glide.with(mActivity).load(mAdImgesUrl.get(position)).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.banner_default).into(new SimpleTarget<Bitmap>() {
                            @Override public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                image.setImageBitmap(ImageLoaderUtils.getBitmap(resource, mWidth,
                                        DisplayUtil.dp2px(mActivity, 120)));
                            }
                        });
                    }
                });
                adBanner.setCustomPageTransformer(new DefaultPageTransformer());
            }else{
                mAdImgesUrl = null;
                adsList=null;
                initBanner();
            }
        } else {
            mAdImgesUrl = null;
            adsList=null;
            initBanner();
        }
    }
    /**
     * 初始化占位图
     */
    private void initBanner() {
        // A one-item list gives the banner a single page with its indicator points hidden.
        mAdImgesUrl = new ArrayList<>();
        mAdImgesUrl.add("我是占位图");
        adBanner.setPointsIsVisible(false);
        adBanner.setData(R.layout.item_ad_image, mAdImgesUrl, null);
    }

    @Override
    public void getHomeAdsDataError() {
        if (swipe_layout != null) {
            swipe_layout.endRefreshing();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-play stops while the fragment is paused.
        if (adBanner != null) {
            adBanner.stopAutoPlay();
        }
    }

    /**
     * A pull re-requests both the home data and the ads; only the ads callbacks call
     * endRefreshing.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout) {
        showErrorToast = true;
        iGetHomePageDataPresenter.getHomePageData();
        iGetHomeAdsDataPresenter.getHomeAdsData(adsRequest);
    }

    /**
     * Returning false tells BGARefreshLayout there is nothing more to load, so load-more never
     * starts.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout) {
        return false;
    }

    /**
     * Reads the current value from the app's game bean rather than from the event, so that bean
     * must be set whenever this event or ChangeGoldEvent is posted.
     */
    @Subscribe
    public void changPowerEvent(ChangePawerEvent event){
        //体力
        setTextPower(AppContext.getInstance().getGameBean().user_power);
    }
    @Subscribe
    public void changGoldEvent(ChangeGoldEvent event){
        //金币
        setTextGold(AppContext.getInstance().getGameBean().user_gold);
    }

    /**
     * 广播弹性空间未读数
     *
     * @param event
     */
    @Subscribe
    public void subscribeZoneMsgEvent(ReceiveZoneMessageEvent event) {
        setUnReadZone();
    }

    /**
     * 弹性空间的消息已读，刷新未读消息
     * @param event
     */
    @Subscribe
    public void subscribeReadZoneMessageEvent(ReadZoneMessageEvent event) {
        setUnReadZone();
    }

    private void setUnReadZone() {
        //弹性空间的未读数
        try {
            imDb.findAll(Selector.from(ZoneMsgBean.class).where("uid", "=", AppContext.getInstance().getLoginInfoFromDb().uid).and("isRead", "=", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows power over the configured total, e.g. power 25 with total_physical 60 gives "25/60".
     * Without goldPowerConfBean the text is left as it was.
     */
    private void setTextPower(int power){
        if(AppContext.goldPowerConfBean!=null)
        //体力
        text_power.setText(power+"/"+AppContext.goldPowerConfBean.data.conf.power_conf.total_physical);
    }
     /**
     * 设置 金币数
     *
     * @param gold
     */
    private void setTextGold(int gold) {
        //金币
        text_gold.setText(gold + "");
    }
    /**
     * The dialog is created on the first tap and reused after that; the "power" tag identifies it
     * in the fragment manager, as "gold" does below.
     */
    private void showPowerDialog(){
        if(dialogByPowerFragment==null){
            dialogByPowerFragment =  DialogByPowerFragment.newInstance(getResources().getString(R.string.power_alert));
        }
        CommonUtils.getCountByUmeng(getContext(), UMengType.CLICK_POWER);
        DialogHelp.showSpecifiedFragmentDialog(dialogByPowerFragment,getFragmentManager(),"power");
    }
    private void showGoldDialog(){
        if(dialogByGoldFragment==null){
            dialogByGoldFragment =DialogByGoldFragment.newInstance(getResources().getString(R.string.gold_alert));
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogByGoldFragment,getFragmentManager(),"gold");
    }

    @Override
    public void getArchivesCallBack(StudentArchivesScoreResponse response) {
        // On success the archive data is passed to AcademicRecordsViewPagerActivity as a
        // Serializable under "response"; otherwise the server message is shown.
        if (response.code == 0){
            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_STUDENT_ARCHIVES);
            Bundle bundle = new Bundle();
            bundle.putSerializable("response",response.getData());
            toActivity(AcademicRecordsViewPagerActivity.class,bundle);
        }else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getArchivesCallBackError() {

    }

    @Override
    public void getRecourceCallBack(GetResouceResponse response) {
        if (response.code == 0){
            // Reads the stored update time. The server's new one is kept and stored only after the
            // resources unzip successfully. The comparison below compares the old stored value with the server's new one.
            String update_time = (String) SharedPreferencesUtils.getParam(getContext(),"chuangguan_update_time","");
            chuangguanUpdateTime = response.getData().getUpdate_time();
            // Goes straight to ChuangGuanTabActivity only when the stored and server times are
            // both non-empty and equal and CommonUtils.localZipCGResouce reports the resources are
            // present; every other case downloads the archive. For example, stored "100", server
            // "100" and resources present skip the download. Server "101", or no stored time yet,
            // always downloads.
            if (!StringUtils.isEmpty(update_time) && !StringUtils.isEmpty(response.getData().getUpdate_time()) && update_time.equals(response.getData().getUpdate_time())){
               if (!CommonUtils.localZipCGResouce()){
                   downZip(response.getData().getUrl_file());
               }else {
                   hideProgress();
                   CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_CHUANGGUAN_GAME);
                   toActivity(ChuangGuanTabActivity.class);
               }
            }else {
                downZip(response.getData().getUrl_file());
            }


        }else {
            hideProgress();
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getRecourceError() {
        // Hides the progress shown by the tile tap before reporting the network error.
        hideProgress();
        showErrorToast(getContext().getResources().getString(R.string.net_error));
    }

    /**
     * Asks for write permission, replaces any earlier archive file under G.APP_ZIP and downloads
     * into it. It then checks and unpacks the archive into the cg folder, saves
     * chuangguanUpdateTime and opens ChuangGuanTabActivity. Each failure path hides the progress
     * and shows a toast, while a grant or denial that reaches a paused fragment returns without
     * acting.
     */
    private void downZip(final String url){
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                if (isPause){
                    return;
                }
                if (SdCardUtil.getSDPath() == null) {
                    hideProgress();
                    UIHelper.showToast(getContext(), "SD卡不存在");
                    return;
                }
                HttpUtils http = new HttpUtils();
                File file = new File(G.APP_ZIP + "ChuangGuan.zip");
                // The old archive is removed first, so the download writes a fresh file.
                if (file.exists()) {
                    file.delete();
                }
                http.download(url, G.APP_ZIP + "ChuangGuan.zip", true, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        try {
                            // Entries are checked before anything is extracted, so an archive with
                            // a rejected entry throws here and this call extracts nothing from it.
                            checkZipEntries(G.APP_ZIP + "ChuangGuan.zip", G.APP_ZIP + "cg/");
                            ZipUtil.UnZipFolder(G.APP_ZIP + "ChuangGuan.zip", G.APP_ZIP + "cg/");
                            SharedPreferencesUtils.setParam(getContext(),"chuangguan_update_time",chuangguanUpdateTime);
                            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_CHUANGGUAN_GAME);
                            toActivity(ChuangGuanTabActivity.class);
                            hideProgress();
                        }catch (Exception e){
                            hideProgress();
                            Toast.makeText(getContext(), "资源加载失败，请重试", 0).show();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        hideProgress();
                        Toast.makeText(getContext(), "资源加载失败，请重试", 0).show();
                        // The partial file from a failed download is removed, so the next attempt
                        // starts clean.
                        File file = new File(G.APP_ZIP + "ChuangGuan.zip");
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                    }
                });

            }

            @Override
            public void onDenied(String permission) {
                if (isPause) {
                    return;
                }
                hideProgress();
                Toast.makeText(getContext(), "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", 0).show();
            }
        });
    }

    /**
     * Throws IOException if any entry's canonical path falls outside targetDir. With targetDir
     * resolving to /base/cg, entry "a/b.png" gives /base/cg/a/b.png and passes, and "../x" gives
     * /base/x and fails. An entry resolving to /base/cgx/y also fails, because the prefix check
     * includes the separator.
     */
    private static void checkZipEntries(String zipPath, String targetDir) throws IOException {
        File base = new File(targetDir).getCanonicalFile();
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(base, entry.getName()).getCanonicalFile();
                if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                    throw new IOException("Invalid zip entry: " + entry.getName());
                }
            }
        } finally {
            // Closed in finally, so the zip file is released even when an entry is rejected.
            zipFile.close();
        }
    }

    @Subscribe
    public void subscribeName(ModifyPhotoEvent event) {
        // Reloads the header photo from the event's image path after the user changes it.
        ImageLoaderUtils.displayImageByGlide(getContext(),event.head_img,photo);
    }

    @Override
    public void getEvaluationCallBack(GetEvaluationConfigInfoForStudentResponse response) {
        // Only a yes from the server opens a record tab. flag, left by the last art or off-campus
        // tap, picks the tab, and every branch first requires a bound account.
        if (response.getData().isYes()){
            if (flag==3){//艺团
                if (!AppContext.isBounded()) {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", 0).show();
                    return;
                }
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_GRAW_UP);
                toGrowUpViewPagerActivity(3);
            }else if (flag==2){//校外
                if (!AppContext.isBounded()) {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", 0).show();
                    return;
                }
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_GRAW_UP);
                toGrowUpViewPagerActivity(2);
            }else if (flag==1){//校内
                if (!AppContext.isBounded()) {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", 0).show();
                    return;
                }
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_GRAW_UP);
                toGrowUpViewPagerActivity(1);
            }
        }else {
            showToast("指标未下发，请联系管理员");
        }
    }

    @Override
    public void getEvaluationError() {

    }

    @Override
    public void getGetActivitySchoolDataListViewCallBack(GetActivitySchoolDataListResponse response) {
        if (response.code == 0){
            // A non-empty first page opens tab 1 for bound accounts; an empty or missing list
            // shows an error toast instead.
            if (response.getData().getList()!=null && response.getData().getList().size()>0) {
                if (!AppContext.isBounded()) {
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", 0).show();
                    return;
                }
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_GRAW_UP);
                toGrowUpViewPagerActivity(1);
            }else {
                Toast.makeTextError(mActivity, "活动未下发，请联系任课老师", 0).show();
            }
        }else {
            showToast(response.msg);
        }
    }

    @Override
    public void getGetActivityOutsideDataListViewCallBack(GetActivityOutsideDataListResponse response) {

    }

    @Override
    public void getGetActivitySchoolDataListViewError() {

    }
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the view fields, so any callback that arrives later must not
        // assume they are set.
        ButterKnife.unbind(this);
    }

}
