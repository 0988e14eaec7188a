/*
 * Shows a two-column grid of mini games with pull-to-refresh, the user's gold and power counters,
 * and a panel for the latest honor, and starts a game when a row is tapped. A refresh sends a
 * page-1 list request through the PK presenter. Its reply fills the adapter, the countdown text
 * and the honor panel, and is kept for the honor-tips dialog. A tap arrives as a PKItemClickEvent:
 * the position is stored, storage permissions and the network are checked, and a resource request
 * is sent. Its reply either downloads a package to a fixed path or reuses the local copy, and then
 * toGame loads that package as a skin and opens the game matching the row's code. Otto
 * subscriptions keep the counters, honor dialog, list and download state in step with events
 * posted elsewhere.
 */
package com.renvovel.student.modules.main.widget;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.lanlelix.MyRecycleView;
import com.lanlelix.manager.NoScroolGridManager;
import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.skin_uitls.SkinManager;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.constants.UMengType;
import com.renvovel.student.common.views.DialogByGameHonorTipFragment;
import com.renvovel.student.common.views.DialogByQuxueHonorFragment;
import com.renvovel.student.common.views.MyScrollView2;
import com.renvovel.student.common.views.NewGoldAndPowerLayout;
import com.renvovel.student.event.CancelDownEvent;
import com.renvovel.student.event.ChangeGoldEvent;
import com.renvovel.student.event.ChangePawerEvent;
import com.renvovel.student.event.GameHonorEvent;
import com.renvovel.student.event.PKItemClickEvent;
import com.renvovel.student.event.RefreshGameListEvent;
import com.renvovel.student.modules.main.adapter.PkAdapter;
import com.renvovel.student.modules.main.beans.HonorTipsBean;
import com.renvovel.student.modules.main.beans.PkBean;
import com.renvovel.student.modules.main.holder.PkViewHolder;
import com.renvovel.student.modules.main.presenter.GetResourcePresenterImpl;
import com.renvovel.student.modules.main.presenter.IPkPresenter;
import com.renvovel.student.modules.main.presenter.PkPresenterImpl;
import com.renvovel.student.modules.main.view.GetRescource;
import com.renvovel.student.modules.main.view.IPkView;
import com.renvovel.student.modules.main.vo.request.GetGameRewardRequest;
import com.renvovel.student.modules.main.vo.request.GetPkGameListRequest;
import com.renvovel.student.modules.main.vo.request.GetResourceRequest;
import com.renvovel.student.modules.main.vo.response.GetGameRewardResponse;
import com.renvovel.student.modules.main.vo.response.GetPkGameListResponse;
import com.renvovel.student.modules.main.vo.response.GetResouceResponse;
import com.renvovel.student.modules.pk.bean.GameHonorTipBean;
import com.renvovel.student.modules.pk.presenter.GuessWordTreePresenterImpl;
import com.renvovel.student.modules.pk.presenter.IGuessWordTreePresenter;
import com.renvovel.student.modules.pk.presenter.PanioMasterGameListPresenterImpl;
import com.renvovel.student.modules.pk.view.IPlayWordGameView;
import com.renvovel.student.modules.pk.view.PanioMasterListView;
import com.renvovel.student.modules.pk.vo.request.GetPanioMasterListRequest;
import com.renvovel.student.modules.pk.vo.request.PlayWordGameRequest;
import com.renvovel.student.modules.pk.vo.response.GetPanioMasterGameResponse;
import com.renvovel.student.modules.pk.vo.response.GetUnlockPanioMasterGameResponse;
import com.renvovel.student.modules.pk.vo.response.PlayWordGameResponse;
import com.renvovel.student.modules.pk.widget.ChooseSongPianoKeyActivity;
import com.renvovel.student.modules.pk.widget.EyesColorPowerActivity;
import com.renvovel.student.modules.pk.widget.GuessWordTreeActivity;
import com.renvovel.student.modules.pk.widget.HonorBillboardActivity;
import com.renvovel.student.modules.pk.widget.PKMasterActivity;
import com.renvovel.student.modules.pk.widget.PanioMasterGameListActivity;
import com.renvovel.student.modules.pk.widget.PuzzleListActivity;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.SdCardUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.UIHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyGameFragment extends StudentBaseFragment implements IPkView, BGARefreshLayout.BGARefreshLayoutDelegate, PkViewHolder.OnRewardReceiveListener, IPlayWordGameView, PanioMasterListView, GetRescource {
    @Bind(R.id.recyclerView_pk)
    MyRecycleView recyclerView_pk;
    @Bind(R.id.scrollView)
    MyScrollView2 scrollView;
    @Bind(R.id.refresh_layout)
    BGARefreshLayout refresh_layout;
    /**
     * Backs the grid. initView passes this field to setAdapter, so initData must already have
     * created it.
     */
    private PkAdapter adapter;
    /**
     * A single request object reused for every reward claim; only its uniqueu_code changes from
     * one claim to the next.
     */
    private GetGameRewardRequest mRewardRequest;
    private IPkPresenter iPkPresenter;
    private IGuessWordTreePresenter iGuessWordTreePresenter;
    @Bind(R.id.tv_honor)
    TextView tv_honor;
    @Bind(R.id.tv_daojishi)
    TextView tv_daojishi;
    @Bind(R.id.tv_honor_title)
    TextView tv_honor_title;
    @Bind(R.id.ll_honor)
    LinearLayout ll_honor;
    @Bind(R.id.image_honor)
    ImageView image_honor;
    @Bind(R.id.image_honor_dialog)
    ImageView image_honor_dialog;
    @Bind(R.id.gold_power_layout)
    NewGoldAndPowerLayout goldAndPowerLayout;
    /**
     * Adapter row of the most recent reward claim. onReceive sets it and getRewardCallBack reads
     * it when the reply arrives, so only one pending row is tracked at a time.
     */
    private int rewardPosition;
    /**
     * Latest list reply, kept so showTipDialog can build its rows. It is null until the first
     * reply and is stored even when its code reports failure.
     */
    GetPkGameListResponse response;
    /**
     * Bound to the looper of the thread that creates the fragment. It runs the delayed list reload
     * and the delayed opening of the piano master list.
     */
    Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_dh;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting the refresh here is what leads to onBGARefreshLayoutBeginRefreshing and its
        // page-1 list request, so the list loads each time the activity is created.
        refresh_layout.beginRefreshing();
    }

    @Subscribe
    public void subscribePKItemClickEvent(PKItemClickEvent pkItemClickEvent) {
        // The tapped position is held in curPosintion because toGame reads it only later, after
        // the permission, network, resource and download steps.
        curPosintion = pkItemClickEvent.position;
        startActivityForPromisstion();
    }

    @Override
    public void initEvent() {
        refresh_layout.setDelegate(this);
        tv_honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toActivity(HonorBillboardActivity.class);
            }
        });
        ll_honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipDialog();
            }
        });
        // Pull-to-refresh is enabled only while the scroll view is at its top. At scrollY 0 it is
        // on, and at scrollY 120 it is off, so a drag inside scrolled content scrolls the view
        // instead of refreshing.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refresh_layout != null)
                        refresh_layout.setEnabled(scrollView.getScrollY() == 0);
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system's permission answer to the grant library, which then runs the
        // onGranted or onDenied action registered in downZip or startActivityForPromisstion.
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    @Override
    public void initData() {
        // Each presenter is given this fragment as its view, so its replies come back to the
        // callback methods below.
        adapter = new PkAdapter(mActivity, this);
        mRewardRequest = new GetGameRewardRequest();
        iPkPresenter = new PkPresenterImpl(this);
        iGuessWordTreePresenter = new GuessWordTreePresenterImpl(this);
        mGameListPresenter = new PanioMasterGameListPresenterImpl(this);
        getResourcePresenter = new GetResourcePresenterImpl(this);
    }

    @Override
    public void initView() {
        // The counters start from the values cached in AppContext. Later changes arrive through
        // the ChangeGoldEvent and ChangePawerEvent subscribers.
        goldAndPowerLayout.setFragmentManager(getFragmentManager());
        goldAndPowerLayout.setText_gold(AppContext.getInstance().getGameBean().getUser_gold());
        goldAndPowerLayout.setText_power(AppContext.getInstance().getGameBean().getUser_power());
        recyclerView_pk.setLayoutManager(new NoScroolGridManager(mActivity, 2));
        recyclerView_pk.setItemAnimator(new DefaultItemAnimator());
        recyclerView_pk.setAdapter(adapter);
        refresh_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(getContext(), false));
    }

    @Override
    public void getPkGameListCallback(GetPkGameListResponse response) {
        // The reply is stored before its code is checked, and showTipDialog checks the code again
        // before using it.
        this.response = response;
        refresh_layout.endRefreshing();
        // The request's page chooses between replacing and appending. Page 1 clears the adapter
        // and loads the new list along with the countdown and honor header. Any other page appends
        // the list, or adds a null item when the code is non-zero, without showing the message.
        if (getPkGameListRequest.page == 1) {
            if (response.code != 0) {
                showToast(response.msg);
            } else {
                tv_daojishi.setText("距离本次排行结束还有" + response.getData().getRest_time());
                ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(), response.getData().getHonor().getIcon(), image_honor, R.mipmap.image_quxue_rongyu, R.mipmap.image_quxue_rongyu);
                // An empty honor name shows the no-honor text instead of the prefixed name.
                if (StringUtils.isEmpty(response.getData().getHonor().getHonor_name())) {
                    tv_honor_title.setText("暂无荣誉");
                } else {
                    tv_honor_title.setText("最新获得：" + response.getData().getHonor().getHonor_name());
                }
                adapter.clear();
                adapter.addAll(response.getData().getList());
            }
        } else {
            if (response.code != 0) adapter.add(null);
            else adapter.addAll(response.getData().getList());
        }
        adapter.getCount();
    }

    @Override
    public void getPkGameListError() {
        // Only the refresh indicator stops; the adapter keeps whatever it showed before.
        refresh_layout.endRefreshing();
    }

    private DialogByQuxueHonorFragment dialogByQuxueHonorFragment;

    @Override
    public void getRewardCallBack(GetGameRewardResponse response) {
        if (response.code == 0) {
            hideProgressSuccess("领取成功");
            // mine_gold_num is the new total and is parsed with Integer.parseInt, which throws
            // NumberFormatException for text that is not a decimal integer. add_gold is only shown
            // as text.
            AppContext.getInstance().updateGameGold(Integer.parseInt(response.data.mine_gold_num));
            showRewardGetedTip(response.data.add_gold);
            // Setting the waiting flag to "0" and passing the bean as the payload lets the adapter
            // rebind only the claimed row.
            PkBean pkBean = adapter.getItem(rewardPosition);
            pkBean.setWaitting_reward("0");
            adapter.notifyItemChanged(rewardPosition, pkBean);
        } else {
            hideProgressFailure(response.msg);
        }
    }

    @Override
    public void getRewardError() {
        hideProgressFailure("领取失败");
    }

    @Override
    public void onReceive(String uniqueu_code, int position) {
        // The position is stored before the request goes out, so the reply can find the row it
        // belongs to.
        rewardPosition = position;
        showProgress("正在获取奖励...");
        mRewardRequest.uniqueu_code = uniqueu_code;
        iPkPresenter.getGameReward(mRewardRequest);
    }


    @Subscribe
    public void updataGold(ChangeGoldEvent goldEvent) {
        // Rereads the cached game bean rather than the event, so the event only signals that the
        // value changed; updataPower works the same way.
        goldAndPowerLayout.setText_gold(AppContext.getInstance().getGameBean().user_gold);
    }

    @Subscribe
    public void updataPower(ChangePawerEvent pawerEvent) {
        goldAndPowerLayout.setText_power(AppContext.getInstance().getGameBean().user_power);
    }

    @Override
    public void playWordGameCallback(PlayWordGameResponse response) {
        // Opens the word game only when the reply succeeds and carries data. Otherwise this method
        // does nothing.
        if (response.code == 0 && response.data != null) {
            CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_GUESS_WORD);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", response.data);
            toActivity(GuessWordTreeActivity.class, bundle);
        }
    }

    /**
     * Shows the gained amount as a long, centered toast built from a custom layout. Inflating with
     * a null root is enough because the toast owns the view.
     */
    private void showRewardGetedTip(final String rewardNum) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.reward_get_tip, null);

        TextView textView = (TextView) layout.findViewById(R.id.tv_reward_get_tip);
        textView.setText(rewardNum);

        Toast toast = new Toast(getContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    private PanioMasterGameListPresenterImpl mGameListPresenter;

    @Override
    public void unLockPanioMasterGameCallBack(GetUnlockPanioMasterGameResponse getUnlockPanioMasterGameResponse) {

    }

    @Override
    public void unLockPanioMasterGameError() {

    }

    @Override
    public void getPanioMasterGameListCallback(final GetPanioMasterGameResponse response) {
        if (response.code == 0 && response.data != null) {
            // Opens the piano master list 100 ms after the reply, through the handler, with the
            // reply's list passed as a Serializable extra under the key data.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PANIO_MASTER);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("data", (Serializable) response.data.getList());
                    toActivity(PanioMasterGameListActivity.class, mBundle);
                }
            }, 100);
        }
    }


    @Override
    public void getPanioMasterGameListError() {
    }

    private GetPkGameListRequest getPkGameListRequest;

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The request is created once and then reused. Each later refresh resets its page to 1, so
        // getPkGameListCallback takes the replace branch.
        if (getPkGameListRequest == null) {
            getPkGameListRequest = new GetPkGameListRequest();
        } else {
            getPkGameListRequest.page = 1;
        }
        iPkPresenter.getPkGameList(getPkGameListRequest);
    }

    /**
     * Created on the first tap of the honor panel and reused by every later tap.
     */
    DialogByGameHonorTipFragment dialogByChuangguanHonorTipFragment;

    /**
     * Honor details from the last GameHonorEvent. honor_name also acts as a pending flag, which
     * onResume clears after showing the dialog.
     */
    private String honor_name;
    private String honor_icon;
    private String honor_sub_id;

    @Subscribe
    public void subGameHonorEvent(GameHonorEvent event) {
        // Only stores the values. The panel and dialog are updated in onResume, once the fragment
        // is showing again.
        honor_name = event.honor_name;
        honor_icon = event.honor_icon;
        honor_sub_id = event.honor_sub_id;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-empty name means an honor not yet shown. The panel gets the new icon and name, the
        // reused dialog gets the same values, and the name is then reset to an empty string so the
        // next resume does not show it again.
        if (!StringUtils.isEmpty(honor_name)) {
            ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(), honor_icon, image_honor, R.mipmap.image_quxue_rongyu, R.mipmap.image_quxue_rongyu);
            tv_honor_title.setText("最新获得：" + honor_name);
            if (dialogByQuxueHonorFragment == null)
                dialogByQuxueHonorFragment = DialogByQuxueHonorFragment.newInstance();
            dialogByQuxueHonorFragment.message = honor_name;
            dialogByQuxueHonorFragment.honor_url = honor_icon;
            dialogByQuxueHonorFragment.honor_sub_id = honor_sub_id;
            DialogHelp.showSpecifiedFragmentDialog(dialogByQuxueHonorFragment, getFragmentManager(), "honor");
            honor_name = "";
        }
    }

    private void showTipDialog() {
        // Created once with an empty message; its content is set below only when a usable reply
        // exists.
        if (dialogByChuangguanHonorTipFragment == null)
            dialogByChuangguanHonorTipFragment = DialogByGameHonorTipFragment.newInstance("");
        // Rows are rebuilt only from a stored successful reply; with no reply or a failed one, the
        // dialog opens with whatever content it last had. For example, a reply listing two games
        // gives three rows: the header pair first, then one game name and honor name pair per
        // entry.
        if (response != null && response.code == 0) {
            List<GameHonorTipBean> list = new ArrayList<>();
            GameHonorTipBean tipBean = new GameHonorTipBean();
            tipBean.row_1 = "版块";
            tipBean.row_2 = "荣誉";
            list.add(tipBean);
            if (response.getData().getHonor_tips().getList() != null) {
                for (HonorTipsBean.ListBean bean : response.getData().getHonor_tips().getList()) {
                    GameHonorTipBean tipBean1 = new GameHonorTipBean();
                    tipBean1.row_1 = bean.getGame_name();
                    tipBean1.row_2 = bean.getHonor_name();
                    list.add(tipBean1);
                }
            }
            dialogByChuangguanHonorTipFragment.setType(1);
            dialogByChuangguanHonorTipFragment.setHonorTipBeans(list);
            dialogByChuangguanHonorTipFragment.setMessage(response.getData().getHonor_tips().getDesc());
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogByChuangguanHonorTipFragment, getFragmentManager(), "gameHonorTip");
    }


    @Subscribe
    public void subRefreshGameListEvent(RefreshGameListEvent event) {
        // Reloads the list 500 ms after the event, reusing the existing request and whatever page
        // it holds; with page 1 the list is replaced.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                iPkPresenter.getPkGameList(getPkGameListRequest);
            }
        }, 500);
    }

    GetResourcePresenterImpl getResourcePresenter;

    @Override
    public void getRecourceCallBack(GetResouceResponse response) {
        if (response.code == 0) {
            // local_time is read before the server's new time is stored. The comparison therefore
            // uses the previous value, while the next call will see the new one.
            String local_time = (String) SharedPreferencesUtils.getParam(getContext(), "eye_update_time", "");
            SharedPreferencesUtils.setParam(getContext(), "eye_update_time", response.getData().getUpdate_time());
            // Download again when the server's update time changed or the local package is missing
            if (StringUtils.isEmpty(local_time) || StringUtils.isEmpty(response.getData().getUpdate_time()) || !local_time.equals(response.getData().getUpdate_time())) {
                downZip(response.getData().getUrl_file());
            } else {
                // With equal times, the package is reused only if CommonUtils reports it present
                // locally. For example, stored time A, server time A and no local package still
                // leads to a download.
                if (CommonUtils.localZipEyeResouce()) {
                    hideProgress();
                    toGame();
                } else {
                    downZip(response.getData().getUrl_file());
                }
            }
        } else {
            // A failed code ends the waiting dialog and shows the server message; nothing is
            // downloaded.
            hideProgress();
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getRecourceError() {
        hideProgress();
        showErrorToast(getContext().getResources().getString(R.string.net_error));
    }

    /**
     * Handle of the running download, kept so cancelDown can stop it.
     */
    private HttpHandler mDownHandler;
    /**
     * Set true from the first progress callback until success, failure or cancel. cancelDown acts
     * only while it is true, so a download that has not yet reported progress is not cancelled.
     */
    public boolean isDown = false;

    private void downZip(final String url) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        // If the fragment is paused by the time permission is granted, nothing is
                        // downloaded.
                        if (isPause) return;
                        if (SdCardUtil.getSDPath() != null) {
                            HttpUtils http = new HttpUtils();
                            // Any earlier file at the fixed path is deleted first, so the download
                            // writes a fresh copy. toGame later loads this same path, and failure
                            // or cancel removes it.
                            File downFile = new File(G.APP_ZIP + "app-skin-release.apk");
                            if (downFile.exists()) {
                                downFile.delete();
                            }
                            mDownHandler = http.download(url, G.APP_ZIP + "app-skin-release.apk", true, new RequestCallBack<File>() {
                                @Override
                                public void onSuccess(ResponseInfo<File> responseInfo) {
                                    isDown = false;
                                    try {
                                        // toGame runs before hideProgress. If it throws, the catch
                                        // still hides the dialog and shows the retry toast.
                                        toGame();
                                        hideProgress();
                                    } catch (Exception e) {
                                        hideProgress();
                                        com.renvovel.student.utils.Toast.makeText(getContext(), "资源加载失败，请重试", android.widget.Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(HttpException e, String s) {
                                    isDown = false;
                                    hideProgress();
                                    com.renvovel.student.utils.Toast.makeText(getContext(), "资源加载失败，请重试", android.widget.Toast.LENGTH_SHORT).show();
                                    // A failed download's file is removed so that no partial
                                    // package stays at the path toGame loads.
                                    File downFile = new File(G.APP_ZIP + "app-skin-release.apk");
                                    if (downFile.exists()) {
                                        downFile.delete();
                                    }
                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {
                                    super.onLoading(total, current, isUploading);
                                    isDown = true;
                                    // The multiply is done in float before dividing. For example,
                                    // current 512 of total 2048 gives 51200 / 2048 = 25 percent,
                                    // and the cast drops any fraction.
                                    float scaled = current * 100.0F;
                                    int percent = (int) (scaled / total);
                                    getBaseActivity().setProgerssMessage("加载资源包" + percent + "%");
                                }
                            });
                        } else {
                            // Without an SD card path the download is skipped, the waiting dialog
                            // is hidden and the user is told.
                            hideProgress();
                            UIHelper.showToast(getContext(), "SD卡不存在");
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        // The progress dialog shown before the resource request is hidden here,
                        // since no download will follow.
                        if (isPause) return;
                        hideProgress();
                        com.renvovel.student.utils.Toast.makeText(getContext(), "没有写入文件权限,请到设置->应用管理 添加本应用的相关权限", android.widget.Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public void toGame() {
        // Positions outside the adapter's range are ignored, so a list that shrank after the tap
        // opens nothing. The skin package is loaded before the code is matched. The first matching
        // code decides the game, and an unknown code opens nothing.
        if (curPosintion >= 0 && curPosintion < adapter.getCount()) {
            SkinManager.getInstance().loadSkin(G.APP_ZIP + "app-skin-release.apk");
            PkBean mBean = adapter.getItem(curPosintion);
            if ("yishenhanggame_qinjian".equals(mBean.uniqueu_code)) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PIANO_GAME);
                Bundle mBundle = new Bundle();
                // The bean id is parsed to an int for the gid extra; a non-numeric id throws
                // NumberFormatException.
                mBundle.putInt("gid", Integer.parseInt(mBean.id));
                toActivity(ChooseSongPianoKeyActivity.class, mBundle);
            } else if ("yishenhanggame_tianzi".equals(mBean.uniqueu_code)) {
                // The word game and the piano master game each need one more server call first.
                // Their callbacks, playWordGameCallback and getPanioMasterGameListCallback, open
                // the screens.
                showProgress(getResources().getString(R.string.waiting_moment));
                iGuessWordTreePresenter.playWOrdGame(new PlayWordGameRequest());
            } else if ("yishenhanggame_puzzle".equals(mBean.uniqueu_code)) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PUZZLE_GAME);
                toActivity(PuzzleListActivity.class);
            } else if ("yishenhanggame_gangqin".equals(mBean.uniqueu_code)) {
                showProgress(getResources().getString(R.string.waiting_moment));
                mGameListPresenter.getPanioMasterGameList(new GetPanioMasterListRequest());
            } else if ("yishenhanggame_pk".equals(mBean.uniqueu_code)) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_PK_MASTER);
                toActivity(PKMasterActivity.class);
            } else if ("yishenhanggame_ylj".equals(mBean.uniqueu_code)) {
                CommonUtils.getCountByUmeng(getContext(), UMengType.GOTO_EYE_COLOR);
                toActivity(EyesColorPowerActivity.class);
            }
        }
    }

    /**
     * Adapter position of the last tapped row, set by subscribePKItemClickEvent. It is 0 until a
     * tap arrives.
     */
    int curPosintion;

    public void startActivityForPromisstion() {
        // Asks for both storage permissions. Once they are granted and the device is online, a
        // resource request starts the chain that ends in toGame.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(mActivity, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPause) return;
                        if (!NetUtils.isNetworkConnected(getContext())) {
                            showErrorToast(getResources().getString(R.string.net_error));
                            return;
                        }
                        showProgress("请稍等");
                        GetResourceRequest request = new GetResourceRequest();
                        // These fixed field values go unchanged with every resource request.
                        request.client = 2;
                        request.type = 2;
                        request.game_type = 2;
                        request.number = "1.3.2";
                        getResourcePresenter.getRecource(request);
                    }

                    @Override
                    public void onDenied(String permission) {
                        // On denial no request is sent and no progress dialog has been shown yet,
                        // so nothing needs hiding.
                        Toast.makeText(mActivity, "没有读写文件权限,请到设置->应用管理 添加本应用的相关权限", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Subscribe
    public void cancelDown(CancelDownEvent cancelDownEvent) {
        // Cancels only a download that has reported progress, then drops the handle, clears the
        // flag and deletes the partial file at the fixed path.
        if (mDownHandler != null && isDown) {
            mDownHandler.cancel();
            mDownHandler = null;
            isDown = false;
            File downFile = new File(G.APP_ZIP + "app-skin-release.apk");
            if (downFile.exists()) {
                downFile.delete();
            }
        }
    }


}
