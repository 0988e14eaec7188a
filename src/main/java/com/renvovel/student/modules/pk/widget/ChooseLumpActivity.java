/*
 * Runs a colour-block game: a square grid of equally coloured blocks contains one block flagged as
 * different, and the player must tap it. initData and startNextLevel build the grid the same way:
 * they pick a random colour, take the grid size and the odd block's alpha from the level, size the
 * blocks from the screen width and flag one random cell. Tapping the odd block builds the next
 * level in place. Tapping any other block marks it and uploads the level reached through the
 * presenter, whose callbacks either open the result screen or offer a retry dialog. The three
 * boolean flags keep uploads and level changes from overlapping.
 */
package com.renvovel.student.modules.pk.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lanlelix.manager.NoScroolGridManager;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseActivity;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.interfaces.OnClickCancleListener;
import com.renvovel.student.interfaces.OnClickOkListener;
import com.renvovel.student.modules.pk.adapter.ColorLumpAdapter;
import com.renvovel.student.modules.pk.bean.ColorLumpBean;
import com.renvovel.student.modules.pk.holder.ColorLunpViewHolder;
import com.renvovel.student.modules.pk.presenter.ColorLumpLevelPresenterImp;
import com.renvovel.student.modules.pk.view.ColorLumpLevelView;
import com.renvovel.student.modules.pk.vo.request.ColorLumpLevelRequest;
import com.renvovel.student.modules.pk.vo.response.ColorLumpLevelResponse;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Random;

//选择色块游戏
public class ChooseLumpActivity extends BaseActivity implements OnClickCancleListener, ColorLumpLevelView, OnClickOkListener {

    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @Bind(R.id.fl_bg)
    FrameLayout fl_bg;
    @Bind(R.id.im_color_lump_cut_time)
    ImageView im_color_lump_cut_time;
    @Bind(R.id.ll_tip)
    LinearLayout ll_tip;
    @Bind(R.id.text_tip)
    TextView text_tip;
    @Bind(R.id.text_guan)
    TextView text_guan;
    int image_bound_width;//横竖边界的宽度
    int spanCount = 6;
    ColorLumpAdapter adapter;
    ArrayList<ColorLumpBean> colorLumpBeans;
    int dif_lump_index;//不同色块的 位置
    String lump_color = "#509EDB";//色块的颜色
    float dif_lump_alpha;//不同色块的透明度
    String[] color_list;//色块颜色的数组
    int magin_width;//fl_bg 2边的间隙
    int lump_width;//色块的宽度
    int image_width;//图片的宽度
    /**
     * A value of -1 means no wrong block has been marked yet.
     */
    int err_lump_index = -1;//上一个位置
    int level = 1;//当前第几关

    /* 时间进度 */
    final int TIME = 101;//时间的唯一标识
    final int DELAY_TIME = 1000;//时间的间隔单位
    int times;//当前进行的时间
    int divider_width;//分割线的宽度

    ColorLumpLevelPresenterImp presenterImp;

    /**
     * Set before an upload starts, and cleared only when the upload fails, so a retry is possible.
     */
    boolean isUpload = false;//防止多次提交数据
    boolean isStartNext = false;//防止多次进入下一关
    boolean isLastMiao = false;//防止在最后一秒进入下一关 或者 上传数据 等

    private DialogFragmentWithConfirm mQuitDialog;  //退出对话框
    private DialogFragmentWithConfirm reUploadDialog;  //重新上传对话框

    ColorLumpLevelRequest request;//传递的bean

    /**
     * Uploads the level reached; the answer opens EyesColorPowerEndActivity, a failure offers a
     * retry.
     */
    private synchronized void submitLevel() {
        // Sends the level the player was on when they missed, not the next one.
        request.level = level;
        showProgress(getResources().getString(R.string.waiting_moment));
        presenterImp.uploadColorLump(request);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no "level" extra the game starts at level 1.
        level = getIntent().getIntExtra("level", 1);//1.2.3...

        color_list = getResources().getStringArray(R.array.lump_color);//色块颜色的数组

        // An empty lump_color array would make nextInt throw, so the resource must hold at least
        // one colour.
        int lump_color_index = new Random().nextInt(color_list.length);
        if (lump_color_index < 0 || lump_color_index >= color_list.length)
            lump_color_index = 0;
        lump_color = color_list[lump_color_index];

        spanCount = CommonUtils.getSpanCount(level);//初始化每行 或者 每列 几个
        dif_lump_alpha = CommonUtils.getDifLumpAlpha(spanCount);//初始化不同色块的透明度

        divider_width = DisplayUtil.dp2px(this, 2);//分割线的宽度
        magin_width = DisplayUtil.dp2px(this, 10);//fl_bg 2边的间隙
        image_width = AppContext.screenWidth - magin_width * 2;//图片的宽度
        // The playing area is kept square: its height is set to the screen width minus both side
        // margins.
        fl_bg.getLayoutParams().height = image_width;

        image_bound_width = (int) (image_width * 28 / 688f);//横竖边界的宽度
        // For a 1080 px screen with 30 px margins, 6 px dividers and 6 columns: image_bound_width
        // is (int)(1020*28/688) = 41, so the width is (1080 - 60 - 9 - 82 - 72) / 6 = 142.8,
        // truncated to 142.
        lump_width = (int) ((AppContext.screenWidth - magin_width * 2 - magin_width * 3 / 10f - image_bound_width * 2 - divider_width * spanCount * 2) / (1.0f * spanCount));//色块的宽度
        adapter = new ColorLumpAdapter(this, lump_width);

        colorLumpBeans = new ArrayList<>();

        // Creates one bean per cell, spanCount squared in all, for example 36 cells for a 6 by 6
        // grid.
        for (int i = 0; i < spanCount * spanCount; i++) {
            ColorLumpBean bean = new ColorLumpBean();
            bean.index = i;
            bean.lump_color = lump_color;
            bean.index = i;
            bean.dif_lump_alpha = dif_lump_alpha;
            colorLumpBeans.add(bean);
        }
        // The odd block lands on a random cell from 0 to spanCount squared minus 1.
        dif_lump_index = new Random().nextInt(spanCount * spanCount);
        if (dif_lump_index < 0 || dif_lump_index >= spanCount * spanCount)
            dif_lump_index = 0;

        colorLumpBeans.get(dif_lump_index).dif_color = true;
    }

    @Override
    protected void initView() {
        super.initView();

        text_guan.setText("第" + level + "关");
        recyclerView.setLayoutManager(new NoScroolGridManager(this, spanCount));
        recyclerView.setAdapter(adapter);
        adapter.addAll(colorLumpBeans);//填充adapter
    }

    @Override
    protected void initEvent() {
        //点击提示 闪烁不同色块
        ll_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the on-screen holder of the odd block and flashes its colour view.
                View dif_lump_view = ((ColorLunpViewHolder) recyclerView.getmRecycler().findViewHolderForAdapterPosition(dif_lump_index)).lump_color_view;
                startFlashAnimation(dif_lump_view);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tap is ignored while an upload or a level change is under way.
                if (position == dif_lump_index) {
                    if (isUpload || isLastMiao || isStartNext)
                        return;

                    isStartNext = true;
                    // startNextLevel clears isStartNext before it returns, so the flag only blocks
                    // taps during that call.
                    startNextLevel(level + 1);
                } else {
                    // Only one block carries the error mark at a time: the previous one is cleared
                    // before the new one is set.
                    if (err_lump_index != -1)
                        colorLumpBeans.get(err_lump_index).show_error = false;

                    err_lump_index = position;
                    colorLumpBeans.get(err_lump_index).show_error = true;

                    // Reloading the whole list redraws the grid with the new error mark, even when
                    // the upload below is skipped.
                    adapter.clear();
                    adapter.addAll(colorLumpBeans);

                    if (isUpload || isStartNext || isLastMiao)
                        return;

                    isUpload = true;
                    submitLevel();
                }
            }
        });

    }

    /**
     * Rebuilds the grid for the given level in place, using the same steps as initData, and resets
     * the elapsed time to 0.
     */
    private void startNextLevel(int level) {
        times = 0;
        isStartNext=false;
        text_guan.setText("第" + level + "关");
        this.level = level;//1.2.3...


        int lump_color_index = new Random().nextInt(color_list.length);
        if (lump_color_index < 0 || lump_color_index >= color_list.length)
            lump_color_index = 0;
        lump_color = color_list[lump_color_index];

        spanCount = CommonUtils.getSpanCount(level);//初始化每行 或者 每列 几个

        // Assumes the layout manager set in initView is still attached; its views are removed
        // before the span count changes.
        NoScroolGridManager layoutManager = (NoScroolGridManager) recyclerView.getLayoutManager();
        layoutManager.removeAllViews();
        layoutManager.setSpanCount(spanCount);
        dif_lump_alpha = CommonUtils.getDifLumpAlpha(spanCount);//初始化不同色块的透明度

        image_width = AppContext.screenWidth - magin_width * 2;//图片的宽度
        fl_bg.getLayoutParams().height = image_width;
        image_bound_width = (int) (image_width * 28 / 688f);//横竖边界的宽度
        lump_width = (int) ((AppContext.screenWidth - magin_width * 2 - magin_width * 3 / 10f - image_bound_width * 2 - divider_width * spanCount * 2) / (1.0f * spanCount));//色块的宽度

        // The adapter must know the new block width before it is refilled below.
        adapter.setLump_width(lump_width);

        colorLumpBeans = new ArrayList<>();

        for (int i = 0; i < spanCount * spanCount; i++) {
            ColorLumpBean bean = new ColorLumpBean();
            bean.index = i;
            bean.lump_color = lump_color;
            bean.index = i;
            bean.dif_lump_alpha = dif_lump_alpha;
            colorLumpBeans.add(bean);
        }
        dif_lump_index = new Random().nextInt(spanCount * spanCount);
        if (dif_lump_index < 0 || dif_lump_index >= spanCount * spanCount)
            dif_lump_index = 0;
        colorLumpBeans.get(dif_lump_index).dif_color = true;

        adapter.clear();
        adapter.addAll(colorLumpBeans);//填充adapter

        // Resets the countdown image for the new level.
        im_color_lump_cut_time.setBackgroundResource(R.mipmap.pk_master_cut_5);
    }



    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it only opens the quit dialog.
        showQuitDialog();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_choose_lump);
    }

    @Override
    public void initPresenter() {
        presenterImp = new ColorLumpLevelPresenterImp(this);
        request = new ColorLumpLevelRequest();

    }

    AnimationDrawable cutTimeDrawable;

    public void startFlashAnimation(final View dif_lump_view) {
        // Over 1000 ms the cycle interpolator moves alpha from 1 down to 0.1 at the quarter mark
        // and ends back at 1.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.1f);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new CycleInterpolator(1));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                dif_lump_view.setAlpha(value);
            }
        });
        valueAnimator.start();

    }

    /**
     * 弹出退出对话框
     */
    private void showQuitDialog() {
        // The dialog is built once and reused; only its cancel listener is registered, and its tag
        // "quit" is routed in onClickCancle.
        if (mQuitDialog == null) {
            mQuitDialog = new DialogFragmentWithConfirm();
            mQuitDialog.setCancel("退出游戏");
            mQuitDialog.setOk("继续游戏");
            mQuitDialog.setMessage("是否退出游戏？");
            mQuitDialog.setOnClickCancleListener(this);
            mQuitDialog.setTag("quit");
        }

        DialogHelp.showPkMasterNetFragmentDialog(mQuitDialog, fragmentManager, "quit");
    }

    private void showreUploadDialog() {
        // A visible quit dialog is dismissed first, so the two dialogs never show together.
        if (mQuitDialog != null && mQuitDialog.isVisible())
            mQuitDialog.dismiss();

        // Built once with both listeners and the tag "reUpload", which onClickCancle and onCLickOk
        // use to tell the dialogs apart.
        if (reUploadDialog == null) {
            reUploadDialog = new DialogFragmentWithConfirm();
            reUploadDialog.setCancel("退出游戏");
            reUploadDialog.setOk("重新上传");
            reUploadDialog.setMessage("是否重新上传？");
            reUploadDialog.setOnClickCancleListener(this);
            reUploadDialog.setOnClickOkListener(this);
            reUploadDialog.setTag("reUpload");
        }

        DialogHelp.showPkMasterNetFragmentDialog(reUploadDialog, fragmentManager, "reUpload");


    }


    @Override
    public void onClickCancle(String tag) {
        // Either dialog's cancel button ends the game.
        if (tag.equals("quit")) {
            finish();
        } else if (tag.equals("reUpload")) {
            finish();
        }
    }


    @Override
    public void uploadColorLumpLevelCallBack(ColorLumpLevelResponse response) {
        hideProgress();
        // Code 0 passes the response data as "data" to EyesColorPowerEndActivity and closes this
        // screen; any other code re-enables uploading and offers a retry.
        if (response.code == 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", response.getData());
            toActivity(EyesColorPowerEndActivity.class, bundle);
            finish();
        } else {
            isUpload = false;
            showErrorToast(response.msg);
            showreUploadDialog();
        }
    }

    @Override
    public void uploadColorLumpLevelError() {
        // A network failure takes the same retry path as an error code, showing the network error
        // text first.
        isUpload = false;
        hideProgress();
        showErrorToast(getResources().getString(R.string.net_error));
        showreUploadDialog();
    }

    @Override
    public void onCLickOk(String tag) {
        if (tag.equals("reUpload")) {
            // The flag is set again before resubmitting, so grid taps cannot start a second upload
            // meanwhile.
            isUpload = true;
            submitLevel();
        }
    }
}
