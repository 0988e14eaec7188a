/*
 * Shows a two-column grid of challenge categories for one type, under a header with gold, power,
 * stars, honor badge and countdown. Cached rows for the logged-in user and type are read from the
 * local database first. A page-one request through the game-list presenter then replaces them and
 * writes them back. Tapping a category, when this instance's type is the selected one, asks the
 * level-list presenter for its levels and opens the tree screen with them. Bus subscribers keep
 * header values and the selected type current; firstLoad, isRefresh and isLoadMore decide what
 * each list callback does.
 */
package com.renvovel.student.modules.pk.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lanlelix.decoration.SpaceChuangguanItemDecorationF;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.ChuangguanStarLayout;
import com.renvovel.student.common.views.DialogByChuangguanHonorTipFragment;
import com.renvovel.student.common.views.NewGoldAndPowerLayout;
import com.renvovel.student.event.ChangeGoldEvent;
import com.renvovel.student.event.ChangePawerEvent;
import com.renvovel.student.event.ChuangguanItemClickEvent;
import com.renvovel.student.event.ChuangguanTypeEvent;
import com.renvovel.student.event.CurCGHonorEvent;
import com.renvovel.student.modules.pk.adapter.ChuangguanTypeAdapter;
import com.renvovel.student.modules.pk.bean.ChuangGuanHonorTipBean;
import com.renvovel.student.modules.pk.bean.ChuangGuanTypeBean;
import com.renvovel.student.modules.pk.bean.FameTipBean;
import com.renvovel.student.modules.pk.presenter.GetGameLevelListPresentImp;
import com.renvovel.student.modules.pk.presenter.GetGameListPresentImp;
import com.renvovel.student.modules.pk.view.GetGameLevelListView;
import com.renvovel.student.modules.pk.view.GetGameListView;
import com.renvovel.student.modules.pk.vo.request.GetGameLevelListRequest;
import com.renvovel.student.modules.pk.vo.request.GetThroughGameListRequest;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelListResponse;
import com.renvovel.student.modules.pk.vo.response.GetGameListResponse;
import com.renvovel.student.utils.ClickUtil;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.Toast;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChuangGuanListFragment extends StudentBaseFragment implements SwipeRefreshLayout.OnRefreshListener, GetGameListView, GetGameLevelListView {
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private ChuangguanTypeAdapter adapter;
    private List<ChuangGuanTypeBean> chuangGuanTypeBeanList;
    GetGameListPresentImp presentImp;
    private GetGameLevelListPresentImp presentImp2;

    private GetGameLevelListRequest request2;

    GetThroughGameListRequest request;
    /**
     * Read from the "type" argument in initData; it is the request type, the database filter and
     * the key for matching events.
     */
    private int type;
    /**
     * Selected type, changed only by ChuangguanTypeEvent; it starts at 1, so an instance of
     * another type ignores clicks and onResume reloads until that event names it.
     */
    private int cur_type = 1;

    /**
     * Opened in initData; onActivityCreated reads cached ChuangGuanTypeBean rows through it and
     * the list callback saves them.
     */
    private DbUtils imDB;

    /**
     * isRefresh makes the next list callback replace list and cache, isLoadMore makes it append;
     * onRefresh and onResume both reset to refresh mode with page 1.
     */
    int page = 1;
    boolean isRefresh = true,isLoadMore = false;

    /**
     * Puts titleId under "type", which initData reads back, so instances need that argument.
     */
    public static ChuangGuanListFragment newInstance(int titleId) {
        Bundle args = new Bundle();
        args.putInt("type", titleId);
        ChuangGuanListFragment fragment = new ChuangGuanListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean firstLoad = false;
    /**
     * When true, getGameListError shows no failure message; onResume sets it for quiet reloads and
     * onRefresh clears it.
     */
    public boolean isHideLoad = false;

    /**
     * Needs adapter, imDB and type already set by initData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // The filter matches the uid and type the list callback writes before saving, so the
            // grid shows the last known list before the network answers.
            chuangGuanTypeBeanList = imDB.findAll(Selector.from(ChuangGuanTypeBean.class).where("uid","=",AppContext.getLoginUserId()).and("type","=",type));
            // A null result becomes an empty list, so later size, clear and addAll calls have a
            // list to work on.
            if(chuangGuanTypeBeanList==null)
                chuangGuanTypeBeanList = new ArrayList<>();
            if(chuangGuanTypeBeanList!=null&&chuangGuanTypeBeanList.size()>0)
                adapter.addAll(chuangGuanTypeBeanList);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // When a request is sent, this stays true until the list callback or the error callback
        // clears it, so onResume sends no second request while the first is pending.
        firstLoad = true;
        // With no network the flag is cleared at once, leaving onResume free to send its own
        // request later.
        if(NetUtils.isNetworkConnected(getContext()))
            recyclerView.startRefresh();
        else
            firstLoad = false;
    }

    @Subscribe
    public void subscribeChuangguanItemClickEvent(ChuangguanItemClickEvent event){
        // Every subscribed instance gets the same event; only the one whose type equals cur_type
        // acts on it.
        if(cur_type==type){
            if (!ClickUtil.isNotFastClick()) {
                return;
            }
            // Categories other than the four exempt codes need a bound account; otherwise an error
            // toast is shown and nothing is requested.
            if(needCheckLock(event.un_code)){
                if(!AppContext.isBounded()){
                    Toast.makeTextError(mActivity, "开通功能需先绑定账号", 0).show();
                    return;
                }
            }
            int position = event.position;
            position--;//去除一个头布局
            // For example event.position 3 becomes index 2 and is used only if the list holds at
            // least three items; a tap on the header gives -1 and is ignored.
            if (chuangGuanTypeBeanList.size() > 0 && (position) < chuangGuanTypeBeanList.size() && position >= 0) {
                showProgress(getResources().getString(R.string.waiting_moment));
                // tid and uniqueu_code are kept in fields because getGameLevelListCallBack puts
                // them into the bundle for the tree screen.
                tid = chuangGuanTypeBeanList.get(position).getTid();
                uniqueu_code = chuangGuanTypeBeanList.get(position).getUniqueu_code();
                // request2 is reused across taps; only its tid is changed, parsed from the bean's
                // string tid.
                request2.tid = StringUtils.parseInt(tid);
                presentImp2.getGameLevelList(request2);
            }
        }
    }
    /**
     * Returns false for the four listed codes and true for any other; equals is called on the
     * argument, so it must not be null.
     */
    private boolean needCheckLock(String qun_code){
        if(qun_code.equals("yishenhanggame_through_yichui"))
            return false;
        else if(qun_code.equals("yishenhanggame_through_shensi"))
            return false;
        else if(qun_code.equals("yishenhanggame_through_art_yichui"))
            return false;
        else if(qun_code.equals("yishenhanggame_through_art_shensi"))
            return false;
        else
            return true;
    }
    private String tid;
    private String uniqueu_code;

    /**
     * Makes pull-to-refresh gestures call onRefresh.
     */
    @Override
    public void initEvent() {
        recyclerView.setRefreshListener(this);
    }

    /**
     * Builds adapter, presenters, requests and the database handle that every later callback uses;
     * the list request asks for 10 rows per page of this fragment's type.
     */
    @Override
    public void initData() {
        adapter = new ChuangguanTypeAdapter(getActivity());
        type = getArguments().getInt("type");
        chuangGuanTypeBeanList = new ArrayList<>();
        presentImp = new GetGameListPresentImp(this);
        request = new GetThroughGameListRequest();
        request.limit = 10;
        request.page = page;
        request.type = type;

        imDB = DBUtil.initIM_DB(getActivity());

        presentImp2 = new GetGameLevelListPresentImp(this);
        request2 = new GetGameLevelListRequest();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chuangguan;
    }

    /**
     * Reloads page one quietly on each resume when no request is pending and this type is
     * selected; isHideLoad keeps failures silent and the host's error toast is switched off first.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!firstLoad&&cur_type==type){
            mActivity.setShowErrorToast(false);
            isHideLoad = true;
            isRefresh = true;isLoadMore = false;page = 1;request.page = page;
            presentImp.getGameList(request);
        }
    }

    @Override
    public void initView() {
        // Two columns, with a 10dp gap in both directions converted to pixels for the decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpaceChuangguanItemDecorationF(DisplayUtil.dp2px(getContext(),10), DisplayUtil.dp2px(getContext(),10)));
        recyclerView.setAdapter(adapter);
        recyclerView.hideAll();
        // The adapter creates the header view itself, so the four header fields stay null until
        // then and every later use checks them.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(mActivity).inflate(R.layout.head_layout_chuangguan, parent, false);

                gold_power_layout = (NewGoldAndPowerLayout) view.findViewById(R.id.gold_power_layout);
                chuangguan_star = (ChuangguanStarLayout) view.findViewById(R.id.chuangguan_star);
                image_honor = (ImageView) view.findViewById(R.id.image_honor);
                tv_daojishi = (TextView) view.findViewById(R.id.tv_daojishi);
                image_honor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showTipDialog();
                    }
                });
                // Before any response the badge comes from the first cached row, whose honor_name
                // holds the fame code; a code abc loads G.APP_ZIP + "cg/abc_2x.png".
                if(chuangGuanTypeBeanList!=null&&chuangGuanTypeBeanList.size()>0) {
                    String file_name = chuangGuanTypeBeanList.get(0).getHonor_name() + "_2x.png";
                    File file = new File(G.APP_ZIP + "cg/" + file_name);
                    Glide.with(getContext()).load(file).into(image_honor);
                }
                // Gold and power start from the app-wide game bean; the gold and power event
                // handlers refresh them later.
                gold_power_layout.setFragmentManager(getFragmentManager());
                gold_power_layout.setText_gold(AppContext.getInstance().getGameBean().user_gold);
                gold_power_layout.setText_power(AppContext.getInstance().getGameBean().user_power);
                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    /**
     * User-driven refresh: failures are shown because isHideLoad is cleared, and the request
     * restarts at page 1 in replace mode.
     */
    @Override
    public void onRefresh() {
        mActivity.setShowErrorToast(false);
        isRefresh = true;
        isHideLoad = false;
        isLoadMore = false;
        page = 1;
        request.page = page;
        presentImp.getGameList(request);
    }

    /**
     * Keeps the response for showTipDialog and clears firstLoad so onResume may reload again.
     */
    @Override
    public void getGameListCallBack(GetGameListResponse response) {
        this.response = response;
        firstLoad = false;
        if(isRefresh){
            recyclerView.setRefreshing(false);
            // A non-empty page replaces list, adapter and cache; missing data or an empty list
            // shows the empty view and leaves the cache as it was.
            if(response.getData()!=null&&response.getData().getList().size()>0){
                String honor_name = response.getData().getFame().getFame_name();
                String honor_code = response.getData().getFame().getFame_code();
                // Every instance of the same type handles this in subCGHonor, reloading its badge
                // for the new fame code.
                sendEvent(new CurCGHonorEvent(type,honor_name,honor_code));
                float star_num = StringUtils.parseFloat(response.getData().getFame().getStar_num());
                if(chuangguan_star!=null)chuangguan_star.setStarNum(star_num);
                if(tv_daojishi!=null)tv_daojishi.setText("距离本次排行结束还有"+response.getData().getRest_time());
                chuangGuanTypeBeanList.clear();
                chuangGuanTypeBeanList.addAll(response.getData().getList());
                adapter.clear();
                adapter.addAll(chuangGuanTypeBeanList);
                try {
                    // Each row gets uid, type and an id of user id plus "_" plus uniqueu_code, for
                    // example user 42 and code abc give "42_abc", so saving again updates one row
                    // per user and category; honor_name is set to the fame code used for the badge
                    // file.
                    for(ChuangGuanTypeBean item:chuangGuanTypeBeanList){
                        item.setUid(""+AppContext.getLoginUserId());
                        item.setId(AppContext.getLoginUserId()+"_"+item.getUniqueu_code());
                        item.setType(type);
                        item.setHonor_name(response.getData().getFame().getFame_code());
                    }
                    imDB.saveOrUpdateAll(chuangGuanTypeBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }else
                recyclerView.showEmpty();
        }
        // Appends the page to list and adapter, then tags and saves the whole list; an empty page
        // makes the adapter stop asking for more.
        if(isLoadMore){
            if(response.getData()!=null&&response.getData().getList().size()>0) {
                chuangGuanTypeBeanList.addAll(response.getData().getList());
                adapter.addAll(response.getData().getList());
                try {
                    for(ChuangGuanTypeBean item:chuangGuanTypeBeanList){
                        item.setUid(""+AppContext.getLoginUserId());
                        item.setId(AppContext.getLoginUserId()+"_"+item.getUniqueu_code());
                        item.setType(type);
                        item.setHonor_name(response.getData().getFame().getFame_code());
                    }
                    imDB.saveOrUpdateAll(chuangGuanTypeBeanList);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else
                adapter.stopMore();
        }
    }

    @Override
    public void getGameListError() {
        // isAdded guards the getResources and view calls once the fragment is detached; the empty
        // view is shown only when nothing is listed.
        if(isAdded()) {
            if(!isHideLoad)
                hideProgressFailure(getResources().getString(R.string.net_error));
            firstLoad = false;
            recyclerView.setRefreshing(false);
            if (chuangGuanTypeBeanList != null && chuangGuanTypeBeanList.size() <= 0) {
                recyclerView.showEmpty();
            }
            if (isLoadMore)
                adapter.stopMore();
        }
    }

    @Override
    public void getGameLevelListCallBack(GetGameLevelListResponse response) {
        // Counted as the music event for type 1 and the art event for every other type.
        if(type==1)
            CommonUtils.getCountByUmeng(getContext(),UMengType.GOTO_CHUANGGUAN_MUSIC_GAME);
        else
            CommonUtils.getCountByUmeng(getContext(),UMengType.GOTO_CHUANGGUAN_ART_GAME);
        int mine_level = response.getData().getMine_level();
        // max_level is the count of returned levels, for example 12 for a list of 12.
        int max_level = response.getData().getLevel_list().size();
        int mine_unlock_level = response.getData().getMine_unlock_level();
        List<GetGameLevelListResponse.DataBean.LevelListBean> levelListBeanList = response.getData().getLevel_list();
        Bundle bundle = new Bundle();
        bundle.putString("tid",tid);
        bundle.putString("uniqueu_code",uniqueu_code);
        bundle.putInt("mine_level",mine_level);
        bundle.putInt("max_level",max_level);
        bundle.putInt("mine_unlock_level",mine_unlock_level);
        bundle.putInt("cg_type",type);
        bundle.putSerializable("levelListBeanList", (Serializable) levelListBeanList);
        // The tree screen opens only when at least one level came back; otherwise an error toast
        // is shown.
        if(levelListBeanList.size()>0)
            toActivity(ChuangGuanTreeActivity.class, bundle);
        else
            showErrorToast("暂无关卡");
    }

    @Override
    public void getGameLevelListError() {

    }
    /**
     * Records the selected type, which gates clicks and onResume reloads in each instance.
     */
    @Subscribe
    public void chuangguanTypeEvent(ChuangguanTypeEvent event){
        cur_type = event.cur_type;
    }
    /**
     * The new value is read from the game bean, not from the event; before the header exists
     * nothing is updated.
     */
    @Subscribe
    public void changPowerEvent(ChangePawerEvent event){
        if(gold_power_layout!=null)
            gold_power_layout.setText_power(AppContext.getInstance().getGameBean().user_power);
    }
    @Subscribe
    public void changGoldEvent(ChangeGoldEvent event){
        if(gold_power_layout!=null)
            gold_power_layout.setText_gold(AppContext.getInstance().getGameBean().user_gold);
    }
    /**
     * Only the honor for this instance's type is applied; DiskCacheStrategy.NONE keeps Glide off
     * its disk cache so a changed file at the same path is shown.
     */
    @Subscribe
    public void subCGHonor(CurCGHonorEvent event){
        if(event.type==type){
            if(image_honor!=null) {
                String file_name = event.honor_code + "_2x.png";
                File file = new File(G.APP_ZIP + "cg/" + file_name);
                Glide.with(getContext()).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).into(image_honor);
            }
        }
    }
    ChuangguanStarLayout chuangguan_star;
    NewGoldAndPowerLayout gold_power_layout;
    ImageView image_honor;
    TextView tv_daojishi;
    DialogByChuangguanHonorTipFragment dialogByChuangguanHonorTipFragment;

    /**
     * Last successful list response, needed by showTipDialog.
     */
    GetGameListResponse response;

    /**
     * Does nothing until a response with code 0 has arrived; the dialog fragment is created once
     * and reused, its rows and message replaced on each call.
     */
    private void showTipDialog(){
        if(response!=null&&response.code==0) {
            if (dialogByChuangguanHonorTipFragment == null)
                dialogByChuangguanHonorTipFragment = DialogByChuangguanHonorTipFragment.newInstance("");
            List<ChuangGuanHonorTipBean> honorTipBeanList = new ArrayList<>();
            ChuangGuanHonorTipBean titleChuangGuanHonorTipBean = new ChuangGuanHonorTipBean();
            titleChuangGuanHonorTipBean.honhrName = "名号";
            titleChuangGuanHonorTipBean.upHonor = "升星要求";
            titleChuangGuanHonorTipBean.dropHonor = "失败降星";
            // The first row holds the column titles (name, promotion requirement, demotion on
            // failure), followed by one row per fame tip.
            honorTipBeanList.add(titleChuangGuanHonorTipBean);
            if (response.getData().getFame_tips().getList() != null) {
                for (FameTipBean.ListBean item : response.getData().getFame_tips().getList()) {
                    ChuangGuanHonorTipBean chuangGuanHonorTipBean = new ChuangGuanHonorTipBean();
                    chuangGuanHonorTipBean.honhrName = item.getFame_name();
                    chuangGuanHonorTipBean.upHonor = item.getCombo_request();
                    chuangGuanHonorTipBean.dropHonor = item.getLoss_star();
                    honorTipBeanList.add(chuangGuanHonorTipBean);
                }
            }
            dialogByChuangguanHonorTipFragment.setHonorTipBeans(honorTipBeanList);
            dialogByChuangguanHonorTipFragment.setMessage(response.getData().getFame_tips().getDesc());
            DialogHelp.showSpecifiedFragmentDialog(dialogByChuangguanHonorTipFragment, getFragmentManager(), "cgHonorTip");
        }
    }
}
