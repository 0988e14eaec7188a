/*
 * Shows the results screen of a head-to-head quiz match. initData reads the room id, type and
 * robot data from the intent bundle, builds a PKClearingRequest and asks the presenter for the
 * result, which comes back through getPkClearingCallback or getPkClearingError. setView turns the
 * response into one row per question, running totals, reward lines and a win, lose, draw or
 * waiting image, and it keeps rt_state and win_num for later use. Pull-to-refresh resends the
 * stored request, and an Otto event carrying pushed JSON redraws the screen when its room id
 * matches. The share button renders an offscreen layout to a PNG on a worker thread, after which
 * handler hides progress and opens sharing.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.lanlelix.swipe.NewBGARefreshViewHolder;
import com.squareup.otto.Subscribe;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.StrokeTextView;
import com.renvovel.student.event.GameHonorEvent;
import com.renvovel.student.event.PkMasterLastScoreEvent;
import com.renvovel.student.event.ShareGameToFriendEvent;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.GameShareData;
import com.renvovel.student.modules.im.beans.MsgData;
import com.renvovel.student.modules.im.widget.ForwardToAllActivity;
import com.renvovel.student.modules.pk.presenter.GetPkClearingPresenterImp;
import com.renvovel.student.modules.pk.view.GetPkClearingView;
import com.renvovel.student.modules.pk.vo.request.PKClearingRequest;
import com.renvovel.student.modules.pk.vo.response.GetPKClearingResponse;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.JsonUtils;
import com.renvovel.student.utils.MessageUtil;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;

public class PKMasterClearingActivity extends BaseActivity implements GetPkClearingView {
    private String other_name;//对方昵称
    private GetPkClearingPresenterImp getPkClearingPresenterImp;
    /**
     * Room id from the intent bundle; it is sent in the request and compared against pushed
     * results so that updates for other rooms are ignored.
     */
    private int room_id;
    private int type;
    /**
     * Set on the main thread just before the share bitmap thread starts and read again by handler
     * when sharing, so both use the same path.
     */
    private String fileName;
    /**
     * Reset to zero in every setView call and rebuilt as sums of the per-question scores; the two
     * totals are then compared to choose the result image.
     */
    private int mine_score, other_score;
    @Bind(R.id.ll_list)
    LinearLayout ll_list;
    @Bind(R.id.tv_mine_name)
    TextView tv_mine_name;
    @Bind(R.id.tv_other_name)
    TextView tv_other_name;
    @Bind(R.id.tv_mine_score)
    TextView tv_mine_score;
    @Bind(R.id.tv_other_score)
    TextView tv_other_score;
    @Bind(R.id.tv_award)
    TextView tv_award;
    @Bind(R.id.tv_extra_award)
    TextView tv_extra_award;
    @Bind(R.id.image_share)
    ImageView image_share;
    @Bind(R.id.image_again)
    ImageView image_again;
    @Bind(R.id.image_status)
    ImageView image_status;
    @Bind(R.id.image_back)
    ImageView image_back;
    @Bind(R.id.image_extra)
    ImageView image_extra;
    @Bind(R.id.swipe_layout)
    BGARefreshLayout swipe_layout;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    private int radiu = 3, dx = -3, dy = -3;
    /**
     * Last rt_state received from the server; 1 means the result is still pending, which blocks
     * sharing.
     */
    private int rt_state;
    private PKClearingRequest request;
    private boolean isRobot = false;
    /**
     * Per-question robot scores as strings from the intent, read only when isRobot is true; in
     * setView they replace the server's opponent list.
     */
    private ArrayList<String> robotSocre;
    private int robotTotalScore = 0;
    /**
     * Taken from the last result shown; it appears in the share image text and in the forwarded
     * chat message.
     */
    private int win_num;//胜利次数

    @Override
    protected void initData() {
        super.initData();
        // Every extra comes from the Bundle stored under "bundle" in the launching intent, so the
        // intent must carry it.
        other_name = getIntent().getBundleExtra("bundle").getString("other_name");
        getPkClearingPresenterImp = new GetPkClearingPresenterImp(this);
        room_id = getIntent().getBundleExtra("bundle").getInt("roomId");
        type = getIntent().getBundleExtra("bundle").getInt("type");
        isRobot = getIntent().getBundleExtra("bundle").getBoolean("isRobot");
        if (isRobot) {
            robotSocre = getIntent().getBundleExtra("bundle").getStringArrayList("robotSocre");
        }

        request = new PKClearingRequest();
        request.room_id = room_id;
        request.type = type;

        // For robot matches the client supplies the opponent's total: robotSocre ["8","10","0"]
        // gives robotTotalScore 18, which is sent as robot_score together with is_robot 1.
        if (isRobot) {
          request.is_robot = 1;
            if (robotSocre != null && robotSocre.size() > 0) {
                for (String score : robotSocre) {
                    robotTotalScore += StringUtils.parseInt(score);
                }
            }
            request.robot_score = robotTotalScore;
        }

        // Progress stays visible until one of the two presenter callbacks hides it.
        showProgress("请稍等");
        getPkClearingPresenterImp.getPKClearing(request);

    }


    @Override
    protected void initView() {
        super.initView();
        swipe_layout.setRefreshViewHolder(new NewBGARefreshViewHolder(getBaseContext(), false));
    }

    @Override
    protected void initEvent() {

        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the result is pending (rt_state 1), sharing is refused with a toast.
                if (rt_state == 1) {
                    showErrorToast("请等待比赛结果！");
                } else {

                    showProgress("正在生成图片，请稍后...");
                    // This Handler is created on the main thread, so the delayed step runs there
                    // 100 ms later. It fixes fileName from the current time before the bitmap work
                    // moves to a worker thread.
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

            }
        });

        image_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each pull-to-refresh resends the request built in initData, including robot data;
        // load-more is declined by returning false.
        swipe_layout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getPkClearingPresenterImp.getPKClearing(request);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                return false;
            }
        });

        // Pull-to-refresh is enabled only while the scroll view sits at its top (scrollY 0), so
        // dragging down inside a scrolled list scrolls it instead of starting a refresh.
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (swipe_layout != null) {
                        swipe_layout.setEnabled(scrollView.getScrollY() == 0);
                    }
                }
            });
        }

    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_pkmaster_clearing);
    }


    @Override
    public void initPresenter() {

    }


    @Override
    public void getPkClearingCallback(GetPKClearingResponse response) {
        // Both callbacks end the refresh animation and hide progress, since either the initial
        // load or a pull-to-refresh may have started the request.
        swipe_layout.endRefreshing();
        hideProgress();
        // Only code 0 counts as success. The user's gold in AppContext is then set to
        // mine_gold_num before drawing, and a non-empty honor_name is broadcast as a
        // GameHonorEvent.
        if (response.code == 0) {
            int mine_gold_num = response.data.pk_result.mine_gold_num;
            AppContext.getInstance().updateGameGold(mine_gold_num);
            setView(response);
            if (!StringUtils.isEmpty(response.data.pk_result.honor_name)) {
                sendEvent(new GameHonorEvent(response.data.pk_result.honor_name, response.data.pk_result.honor_icon, response.data.pk_result.honor_sub_id));
            }
        } else {
            showErrorToast(response.msg);
        }

    }

    @Override
    public void getPkClearingError() {
        swipe_layout.endRefreshing();
        hideProgress();
        showErrorToast("网络异常");
    }

    /**
     * Any null along response.data.pk_result leaves the screen unchanged. Otherwise rows are
     * rebuilt from scratch (list cleared, totals reset), so repeated calls from refresh or push
     * events do not stack.
     */
    private void setView(GetPKClearingResponse response) {
        if (response == null) {
            return;
        }
        if (response.data == null) {
            return;
        }
        if (response.data.pk_result == null) {
            return;
        }
        GetPKClearingResponse.answBean.pkResult result = response.data.pk_result;

        // In robot matches the locally known robot scores replace the server's opponent list for
        // both the rows and the totals.
        if (isRobot) {
            result.another = robotSocre;
        }

        ll_list.removeAllViews();
        mine_score = 0;
        other_score = 0;
        win_num = result.win_num;
        // The row count follows result.self; entry i of another is read as the opponent's score
        // for the same question.
        for (int i = 0; i < result.self.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_pk_master_clearing, null);
            StrokeTextView tv_mine = (StrokeTextView) view.findViewById(R.id.tv_mine);
            TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
            TextView tv_other = (TextView) view.findViewById(R.id.tv_other);


            int minescore = StringUtils.parseInt(result.self.get(i));
            int otherscore = StringUtils.parseInt(result.another.get(i));

            // Own score is outlined green when above the opponent's score for that question and
            // red when below; on a tie the outline is turned off. For example, 8 vs 5 gives green.
            if (minescore > otherscore) {
                tv_mine.setM_bDrawSideLine(true);
                tv_mine.setmInnerColor(getResources().getColor(R.color.white));
                tv_mine.setmOuterColor(getResources().getColor(R.color.green_deep));
            } else if (minescore < otherscore) {
                tv_mine.setM_bDrawSideLine(true);
                tv_mine.setmInnerColor(getResources().getColor(R.color.white));
                tv_mine.setmOuterColor(getResources().getColor(R.color.progress_red));
            } else {
                tv_mine.setM_bDrawSideLine(false);
                tv_mine.setShadowLayer(0f, 0f, 0f, getResources().getColor(R.color.white));
            }


            tv_mine.setText(result.self.get(i));
            tv_other.setText(result.another.get(i));
            // The label uses i+1, so the first row is numbered 1.
            tv_number.setText("第" + (i + 1) + "题");
            ll_list.addView(view);
            mine_score = mine_score + StringUtils.parseInt(result.self.get(i));
            other_score = other_score + StringUtils.parseInt(result.another.get(i));
        }

        tv_mine_name.setText(AppContext.getInstance().getLoginInfoFromDb().name);
        tv_other_name.setText(other_name);
        tv_mine_score.setText("" + mine_score);
        tv_other_score.setText("" + other_score);
        tv_award.setText("获得奖励   " + result.gold);
        // The extra reward text and icon appear only when added_gold is positive; otherwise both
        // are removed from the layout with GONE.
        if (result.added_gold > 0) {
            image_extra.setVisibility(View.VISIBLE);
            tv_extra_award.setVisibility(View.VISIBLE);
            tv_extra_award.setText("额外奖励   " + result.added_gold);
        } else {
            image_extra.setVisibility(View.GONE);
            tv_extra_award.setVisibility(View.GONE);
        }

        // rt_state 1 overrides the score comparison and shows the waiting image. Otherwise the
        // totals decide: 18 vs 15 shows the victory image, and equal totals show the draw image.
        rt_state = result.rt_state;
        if (result.rt_state == 1) {
            //等待结果
            image_status.setBackgroundResource(R.mipmap.image_pk_clearing_waiting);
        } else {
            if (mine_score > other_score) {
                //赢了
                image_status.setBackgroundResource(R.mipmap.image_pk_master_clearing_vectory);
            } else if (mine_score < other_score) {
                //输了
                image_status.setBackgroundResource(R.mipmap.image_pk_master_clearing_fail);
            } else {
                //平局
                image_status.setBackgroundResource(R.mipmap.image_pk_master_clearing_ping);
            }

        }
    }

    /**
     * Runs on a worker thread. It inflates the share layout, fills in the title and win count,
     * lays the view out at exactly 667 x 375 dp and captures it from the drawing cache. It then
     * writes the image to fileName at quality 100 through ImageUtils, passing handler along.
     */
    private void generateShareBitmap() {
        View view = getLayoutInflater().inflate(R.layout.layout_share_pk_master, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);

        SpannableString spannableString = new SpannableString("我在星光课堂客户端中，趣学PK大师中获得胜利，快来和我一起学习吧！！");
        // Span offsets are character indices into this fixed text, start inclusive and end
        // exclusive; editing the sentence means recomputing 2–9 and 20–22.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体前景色为黄色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 20, 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字体前景色为黄色
        tv_title.setText(spannableString);
        TextView tv_my_rank = (TextView) view.findViewById(R.id.tv_my_rank);
        tv_my_rank.setText("胜利次数：" + win_num);
        view.setDrawingCacheEnabled(true);
        // The view is never attached to a window, so measuring with EXACTLY specs and then calling
        // layout is what gives it a size; without that the drawing cache would have nothing to
        // capture.
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 667), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(this, 375), View.MeasureSpec.EXACTLY));
        //设置大小
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        final Bitmap bitmap = view.getDrawingCache();
        try {
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // Below API 21 the captured bitmap is recycled once saving returns.
        if (Build.VERSION.SDK_INT < 21) {
            bitmap.recycle();
        }
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. It ignores the
     * message content and always hides progress and shares the image at fileName.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(PKMasterClearingActivity.this, fileName);
        }
    };

    /**
     * Otto subscriber that builds a chat message with one GameShareData entry naming the win
     * count. It stamps the message with the login user id and the current time in both time
     * fields, then opens ForwardToAllActivity with it and fromType 1.
     */
    @Subscribe
    public void subscribeShareToFriend(ShareGameToFriendEvent event) {
        Intent intent = new Intent(this, ForwardToAllActivity.class);
        Bundle bundle = new Bundle();
        MsgData data = new MsgData();
        data.datas.add(new GameShareData("PK大师", "", "第" + win_num + "次胜利", "", ""));
        ChatBean chatBean = new ChatBean();
        chatBean.content = MessageUtil.generateMessageContent(data);
        chatBean.uid = AppContext.getLoginUserId();
        chatBean.timeLog = System.currentTimeMillis();
        chatBean.createTime = System.currentTimeMillis();
        bundle.putParcelable("chatBean", chatBean);
        bundle.putInt("fromType", 1);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Pushed result JSON is deserialized into the data part of a fresh response. It is drawn only
     * when its room id equals this screen's room_id, which also refreshes rt_state and win_num.
     */
    @Subscribe
    public void subscribeUpdateList(PkMasterLastScoreEvent event) {
        GetPKClearingResponse.answBean answBean = JsonUtils.deserialize(event.josnString, GetPKClearingResponse.answBean.class);
        GetPKClearingResponse response = new GetPKClearingResponse();
        if (room_id == answBean.pk_result.getRoom_id()) {
            response.data = answBean;
            setView(response);
        }

    }


}
