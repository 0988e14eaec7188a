/*
 * Shows one puzzle picture with its name and description on a full-screen page, and opens its
 * ranking bill on request. initData reads every value from the intent's "bundle" extra. initView
 * prefers a locally saved bitmap over the network URL, and onResume decides whether to show the
 * pull hint based on the height of the scroll content. Tapping the level mark sends a bill request
 * through PuzzleGameBillPresenterImpl, whose callback passes the game fields, the student info and
 * the ranking list on to PuzzleBillActivity.
 */
package com.renvovel.student.modules.pk.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jpeng.progress.CircleProgress;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.modules.pk.presenter.PuzzleGameBillPresenterImpl;
import com.renvovel.student.modules.pk.view.PuzzleBillView;
import com.renvovel.student.modules.pk.vo.request.GetPuzzleGameBillRequest;
import com.renvovel.student.modules.pk.vo.response.GetPuzzleGameBillResponse;
import com.renvovel.student.utils.FileUtil;
import com.renvovel.student.utils.NetUtils;
import com.renvovel.student.utils.StringUtils;

import java.io.Serializable;

/**
 * 拼图游戏详情页面
 */

public class PuzzleDrawDetailActivity extends StudentBaseActivity implements PuzzleBillView{

    @Bind(R.id.rl_puzzle_detail)
    RelativeLayout puzzleDetail;
    @Bind(R.id.image_back)
    ImageView back;
    @Bind(R.id.tv_puzzle_drawname)
    TextView drawName;
    @Bind(R.id.tv_level_mark)
    TextView levelMark;
    @Bind(R.id.img_item_puzzle_draweeview)
    SimpleDraweeView drawPic;
    @Bind(R.id.img_item_puzzle)
    ImageView imageDraw;
    @Bind(R.id.tv_puzzle_draw_detail)
    TextView drawDetail;
    @Bind(R.id.img_puzzle_draw_pull)
    ImageView pull;
    @Bind(R.id.scroll_puzzle_draw)
    ScrollView detailScroll;

    private String mDrawName;
    private String mDrawDesc;
    private String mGameId;
    private String mDrawImage;
    /**
     * Origin tag from the caller; only the value "detail" causes mIsPass to be read, and the tag
     * is forwarded unchanged to the bill page.
     */
    private String mFrom;
    /**
     * Stays null unless mFrom is "detail", and is then passed on to the bill page as null.
     */
    private String mIsPass;
    /**
     * Name of a locally stored image file; when it is non-empty, the local bitmap is shown instead
     * of loading mDrawImage from the network.
     */
    private String mFileName;
    private PuzzleGameBillPresenterImpl mPuzzleGameBillPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // puzzleDetail must already be bound by the time super.onCreate returns, or this call
        // throws. The flags hide the status and navigation bars, and sticky immersive mode lets
        // them reappear only briefly after a swipe.
        puzzleDetail.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_puzzle_draw_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent=this.getIntent();
        // The caller must supply a "bundle" extra containing a "from" string, because both are
        // dereferenced without checks.
        Bundle bundle=intent.getBundleExtra("bundle");
        mDrawName=bundle.getString("name");
        mDrawDesc=bundle.getString("desc");
        mGameId=bundle.getString("gameId");
        mDrawImage=bundle.getString("image");
        mFrom=bundle.getString("from");
        mFileName=bundle.getString("fileName");
        if (mFrom.equals("detail")){
            mIsPass=bundle.getString("ispass");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // With no image URL neither image view is touched, so both keep the visibility set in the
        // layout.
        if(mDrawImage!=null){
            if (!StringUtils.isEmpty(mFileName)){
                imageDraw.setVisibility(View.VISIBLE);
                drawPic.setVisibility(View.GONE);
                Bitmap bitmap=FileUtil.getBitMap(mFileName);
                imageDraw.setImageBitmap(bitmap);
            }else {
                imageDraw.setVisibility(View.GONE);
                drawPic.setVisibility(View.VISIBLE);
                if (NetUtils.isNetworkConnected(PuzzleDrawDetailActivity.this)) {
                    drawPic.setImageURI(mDrawImage);

                    // A grey circular progress indicator is attached to drawPic while its URI
                    // loads.
                    CircleProgress.Builder builder = new CircleProgress.Builder();
                    CircleProgress progress = builder
                            .setTextColor(Color.parseColor("#D7D7D7"))
                            .setProgressColor(Color.parseColor("#D7D7D7"))
                            .build();
                    progress.injectFresco(drawPic);
                } else {
                    showToast("网络异常");
                }
            }
        }
        drawName.setText(mDrawName);
        drawDetail.setText(mDrawDesc);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        //是否需要隐藏或显示下拉图标
        detailScroll.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(detailScroll.getHeight()< detailScroll.getChildAt(0).getHeight()){
                    pull.setVisibility(View.VISIBLE);
                }else{
                    pull.setVisibility(View.INVISIBLE);
                }
            }
        },500);
    }

    @Override
    public void initPresenter() {
        mPuzzleGameBillPresenter = new PuzzleGameBillPresenterImpl(this);
    }

    @OnClick({R.id.image_back,R.id.tv_level_mark})
    public void click(View view){
        switch (view.getId()){
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_level_mark:
                showProgress("正在请求数据...");
                GetPuzzleGameBillRequest getPuzzleGameBillRequest=new GetPuzzleGameBillRequest();
                // mGameId must hold a decimal integer, otherwise parseInt throws
                // NumberFormatException before any request is sent.
                getPuzzleGameBillRequest.puzzle_id=Integer.parseInt(mGameId);
                mPuzzleGameBillPresenter.getPuzzleGameBill(getPuzzleGameBillRequest);
                break;
        }
    }

    @Override
    public void getPuzzleGameBillCallback(GetPuzzleGameBillResponse response) {
        // Only code 0 counts as success; any other code shows the server's msg instead of
        // navigating.
        if(response.code==0){
            Bundle bundle=new Bundle();
            bundle.putString("gameId",mGameId);
            bundle.putString("name",mDrawName);
            bundle.putString("from",mFrom);
            bundle.putString("ispass",mIsPass);
            bundle.putSerializable("userInfo",response.data.getStudent_info());
            // The cast requires the list returned by getList to be Serializable at runtime, or a
            // ClassCastException is raised here.
            bundle.putSerializable("rankInfo",(Serializable)response.data.getList());
            toActivity(PuzzleBillActivity.class,bundle);
        }else{
            showToast(response.msg);
        }
    }

    @Override
    public void getPuzzleGameBillError() {

    }
}
