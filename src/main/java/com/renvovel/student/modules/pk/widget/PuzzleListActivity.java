/*
 * Shows a paged list of puzzles, with pull-to-refresh and load-more, and opens either a puzzle's
 * ranking page or the puzzle game itself. The list presenter answers into
 * getPuzzleGameListCallback, and all list loading shares one mRequest whose page number decides
 * whether a reply replaces the list or is appended to it. A detail click fetches the puzzle's
 * ranking data before opening PuzzleBillActivity. A start click first asks the player to confirm
 * the power cost, then makes sure the puzzle image is on local storage, deducts the power and
 * opens PuzzleGameActivity.
 */
package com.renvovel.student.modules.pk.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.DialogFragmentWithPowerConfirm;
import com.renvovel.student.common.views.DialogFragmentWithTipForPK;
import com.renvovel.student.event.UpdateGameListEvent;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.adapter.PuzzleListAdapter;
import com.renvovel.student.modules.pk.bean.PuzzleBean;
import com.renvovel.student.modules.pk.holder.PuzzleListViewHolder;
import com.renvovel.student.modules.pk.presenter.PuzzleGameBillPresenterImpl;
import com.renvovel.student.modules.pk.presenter.PuzzleGameListPresenterImpl;
import com.renvovel.student.modules.pk.view.PuzzleBillView;
import com.renvovel.student.modules.pk.view.PuzzleListView;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameBillRequest;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameListRequest;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameBillResponse;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameListResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.FileUtil;

import java.io.Serializable;
import java.util.List;

public class PuzzleListActivity extends StudentBaseActivity implements PuzzleListViewHolder.OnButtonClickListener, PuzzleListView,
        SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, PuzzleBillView
        , OnClickOkListener, OnClickCancleListener {

    /**
     * Each constant is used both as the dialog's own tag and as the fragment-manager tag it is
     * shown under.
     */
    public static final String TIPS = "TIPS";
    public static final String USEPOWER = "USEPOWER";

    @Bind(R.id.rl_puzzle)
    RelativeLayout rl_puzzle;
    @Bind(R.id.ea_puzzle_list)
    EasyRecyclerView mRecyclerView;

    private PuzzleListAdapter mAdapter;
    private PuzzleGameListPresenterImpl mPuzzleGameListPresenter;
    private GetPuzzleGameListRequest mRequest;
    private PuzzleGameBillPresenterImpl mPuzzleGameBillPresenter;
    private Bundle mBundle;

    /**
     * Passed to the tips dialog as its reward lines.
     */
    private List<String> rewardList;
    /**
     * Power cost as text, read from the app's game config in initData; it is shown in dialog text
     * and parsed with Integer.parseInt before deduction, so it must hold a plain integer.
     */
    private String powerNeed;
    /**
     * Only the value "2" selects the monthly-settlement wording in the tips dialog; any other
     * value selects the weekly wording.
     */
    private String rewardTime = "1";

    private DialogFragmentWithTipForPK mTipsDialog;
    private DialogFragmentWithPowerConfirm mUsePowerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void showTipsDialog() {
        setTipsDialog("每次拼图消耗" + powerNeed,
                rewardTime.equals("2")
                        ? "单幅排行榜不同名次每自然月结算奖励"
                        : "单幅排行榜不同名次每自然周结算奖励",
                rewardList);
        DialogHelp.showSpecifiedFragmentDialog(mTipsDialog, fragmentManager, TIPS);
    }

    /**
     * The dialog is built once, with the activity as its OK listener, and reused; its message, tip
     * and rewards are overwritten on every call.
     */
    private void setTipsDialog(String message, String messageTip, List<String> rewards) {
        if (mTipsDialog == null) {
            mTipsDialog = new DialogFragmentWithTipForPK();
            mTipsDialog.setOnClickOkListener(this);
            mTipsDialog.setCancelable(false);
            mTipsDialog.setTag(TIPS);
        }
        mTipsDialog.setMessage(message);
        mTipsDialog.setMessageTip(messageTip);
        mTipsDialog.setRewardList(rewards);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_list);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created here because initView attaches it to the list, so it must exist
        // before initView runs.
        mAdapter = new PuzzleListAdapter(this, this);
        powerNeed = AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_puzzle.physical;
        mRecyclerView.setRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemBar();
    }

    private void hideSystemBar() {
    }

    @Override
    protected void initEvent() {

    }


    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The list starts with all of its state views hidden; rows appear only after
        // getPuzzleGameListCallback adds data.
        mRecyclerView.hideAll();
        // The activity is the load-more listener, so scrolling to the footer calls onLoadMore.
        mAdapter.setMore(R.layout.view_more, this);
        mAdapter.setNoMore(R.layout.view_nomore_gone);

        mRecyclerView.startRefresh();
    }


    @Override
    public void initPresenter() {
        mPuzzleGameListPresenter = new PuzzleGameListPresenterImpl(this);
        mPuzzleGameBillPresenter = new PuzzleGameBillPresenterImpl(this);
    }

    @Override
    public void onDetailItemClick(PuzzleBean.PuzzleGameInfo puzzleBean, int position) {
        // mBundle is kept in a field because the ranking reply arrives later, and
        // getPuzzleGameBillCallback adds the rank data to this same bundle.
        mBundle = new Bundle();
        mBundle.putString("name", puzzleBean.getName());
        mBundle.putString("gameId", puzzleBean.getId());
        mBundle.putString("image", puzzleBean.getImage());
        mBundle.putString("desc", puzzleBean.getDesc());
        mBundle.putString("from", "detail");
        mBundle.putString("ispass", puzzleBean.getIs_pass());
        // The last path segment of the image URL is the cache file name; for example "a/b/pic.png"
        // splits into a, b and pic.png, so the name is pic.png.
        String[] urls = puzzleBean.getImage().split("/");
        String fileName = urls[urls.length - 1];
        // The file name is passed on only when the image is already cached.
        if (FileUtil.puzzleBitMapExist(fileName)) {
            mBundle.putString("fileName", fileName);
        }
        showProgress(getResources().getString(R.string.waiting_moment));
        GetPuzzleGameBillRequest getPuzzleGameBillRequest = new GetPuzzleGameBillRequest();
        // The puzzle id arrives as a string and must be numeric, or parseInt throws before the
        // request is sent.
        getPuzzleGameBillRequest.puzzle_id = Integer.parseInt(puzzleBean.getId());
        mPuzzleGameBillPresenter.getPuzzleGameBill(getPuzzleGameBillRequest);
    }

    @Override
    public void onStartItemClick(PuzzleBean.PuzzleGameInfo puzzleBean, int position) {
        showUsePowerDialog(puzzleBean, position);
    }

    private void showUsePowerDialog(final PuzzleBean.PuzzleGameInfo puzzleBean, int position) {
        setPowerDialog("每关需消耗" + powerNeed + "个", powerNeed, puzzleBean, position);
        DialogHelp.showSpecifiedFragmentDialog(mUsePowerDialog, fragmentManager, USEPOWER);
    }

    /**
     * The dialog is created once, with the first message, and keeps that text. The OK listener is
     * replaced on every call, so confirming always starts the puzzle and row from the most recent
     * click.
     */
    private void setPowerDialog(String message, String containPowerTip, final PuzzleBean.PuzzleGameInfo puzzleBean, final int position) {
        if (mUsePowerDialog == null) {
            mUsePowerDialog = DialogFragmentWithPowerConfirm.newInstance(message, containPowerTip);
            mUsePowerDialog.setCancelable(false);
            mUsePowerDialog.setTag(USEPOWER);
            mUsePowerDialog.setOnClickCancleListener(this);
        }
        mUsePowerDialog.setOnClickOkListener(new OnClickOkListener() {
            @Override
            public void onCLickOk(String value) {
                startGame(puzzleBean, position);
            }
        });
    }

    private void startGame(PuzzleBean.PuzzleGameInfo puzzleBean, int position) {
        final Bundle bundle = new Bundle();
        // small_pic is passed as the piece count, and position identifies the clicked row.
        bundle.putInt("count", puzzleBean.getSmall_pic());
        bundle.putString("drawName", puzzleBean.getName());
        bundle.putString("gameId", puzzleBean.getId());
        bundle.putString("image", puzzleBean.getImage());
        bundle.putString("desc", puzzleBean.getDesc());
        bundle.putString("type", "start");
        bundle.putInt("position", position);
        String[] urls = puzzleBean.getImage().split("/");
        final String fileName = urls[urls.length - 1];
        // A cached bitmap skips the download and goes straight to the game, at the same power cost.
        if (FileUtil.puzzleBitMapExist(fileName)) {
            bundle.putString("fileName", fileName);
            // Power is deducted only once the image file is known to exist, just before the game
            // opens.
            AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
            toActivity(PuzzleGameActivity.class, bundle);
        } else {
            showProgress("正在加载图片...");
            // Glide loads the image as a Bitmap; power is deducted and the game opened only if
            // writing that Bitmap to the cache file succeeds.
            Glide.with(this).load(puzzleBean.getImage()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    hideProgress();
                    if (FileUtil.writeBitMap(resource, fileName)) {
                        bundle.putString("fileName", fileName);
                        AppContext.getInstance().removeUserPawer(Integer.parseInt(powerNeed));
                        toActivity(PuzzleGameActivity.class, bundle);
                    } else {
                        // A failed write shows the same toast as a failed load, and no power is
                        // deducted.
                        showToast("图片加载失败");
                    }
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    hideProgress();
                    PuzzleListActivity.this.showToast("图片加载失败");
                }
            });
        }
    }

    @Override
    public void getPuzzleGameListCallback(GetPuzzleGameListResponse response) {
        // The refresh indicator is stopped on every reply, whether or not it succeeded.
        mRecyclerView.setRefreshing(false);
        if (response.code == 0) {
            // Page 1 means a refresh, so old rows are cleared; for later pages the rows are
            // appended.
            if (mRequest.page == 1) {
                mAdapter.clear();
            }
            // A null or empty page means there is nothing more to load, so the load-more footer is
            // stopped.
            if (response.data.getList() != null && response.data.getList().size() > 0) {
                mAdapter.addAll(response.data.getList());
            } else {
                mAdapter.stopMore();
            }
        } else {
            showErrorToast(response.msg);
        }
    }

    @Override
    public void getPuzzleGameListError() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // The first refresh creates the request and attaches the student id only when login info
        // exists; later refreshes keep that request and reset its page. For example, after two
        // load-mores the page is 3, and a refresh sets it back to 1, so the reply clears and
        // replaces the list.
        if (mRequest == null) {
            mRequest = new GetPuzzleGameListRequest();
            if (mLoginInfo != null) {
                mRequest.student_id = mLoginInfo.uid;
            }
        } else {
            mRequest.page = 1;
        }
        mPuzzleGameListPresenter.getPuzzleGameList(mRequest);
    }

    @Override
    public void onLoadMore() {
        // The page is increased before sending, so getPuzzleGameListCallback sees a page above 1
        // and appends the rows. This needs mRequest to have been created by onRefresh first.
        mRequest.page++;
        mPuzzleGameListPresenter.getPuzzleGameList(mRequest);
    }

    @Subscribe
    public void subscribeUpdateGameList(UpdateGameListEvent event) {
        // event.position is used as an adapter row: that puzzle is marked passed with is_pass "1",
        // and only that row is redrawn, with the item as payload.
        PuzzleBean.PuzzleGameInfo info = mAdapter.getItem(event.position);
        info.setIs_pass("1");
        mAdapter.notifyItemChanged(event.position, info);
    }


    @Override
    public void getPuzzleGameBillCallback(GetPuzzleGameBillResponse response) {
        hideProgress();
        if (response.code == 0) {
            // The rank list is cast to Serializable so it can travel in the bundle, so the list
            // object returned must itself be serializable.
            mBundle.putSerializable("userInfo", response.data.getStudent_info());
            mBundle.putSerializable("rankInfo", (Serializable) response.data.getList());
            toActivity(PuzzleBillActivity.class, mBundle);
        } else {
            // When the code is not 0, the server message is shown and the page is not opened.
            showToast(response.msg);
        }
    }

    @Override
    public void getPuzzleGameBillError() {

    }

    /**
     * The tips dialog's OK and the power dialog's cancel both end up here.
     */
    @Override
    public void onCLickOk(String value) {
        hideSystemBar();
    }

    @Override
    public void onClickCancle(String value) {
        hideSystemBar();
    }
}
