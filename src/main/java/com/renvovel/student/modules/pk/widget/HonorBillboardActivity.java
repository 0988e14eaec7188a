/*
 * Shows a list of games with the honors won in each, plus a count of honors won out of the total,
 * and can turn them into a single shared image. The presenter's callback fills honorBeans and the
 * adapter. The share button then loads the first honor icon of each game one after another,
 * building bitmaps in the same order as honorBeans. When the last icon is done, a background
 * thread draws an off-screen grid of those icons and saves it to fileName. The handler then hides
 * the progress and opens the native share for that file. Tapping a list item opens a dialog that
 * lists the levels of that game's honor.
 */
package com.renvovel.student.modules.pk.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanlelix.EasyRecyclerView;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.DialogByGameHonorTipFragment;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.event.HonorItemClickEvent;
import com.renvovel.student.modules.pk.adapter.HonorAdapter;
import com.renvovel.student.modules.pk.adapter.HonorShareWallImageAdapter;
import com.renvovel.student.modules.pk.bean.GameHonorTipBean;
import com.renvovel.student.modules.pk.bean.HonorBean;
import com.renvovel.student.modules.pk.bean.HonorImageBean;
import com.renvovel.student.modules.pk.bean.HonorShareWallBean;
import com.renvovel.student.modules.pk.bean.HonorTipBean;
import com.renvovel.student.modules.pk.presenter.HonorBillPresenterImp;
import com.renvovel.student.modules.pk.view.GetHonorBillView;
import com.renvovel.student.modules.pk.vo.response.GetHonorBillResponse;
import com.renvovel.student.utils.DialogHelp;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HonorBillboardActivity extends StudentBaseActivity implements GetHonorBillView {

    @Bind(R.id.image_share)
    ImageView image_share;
    @Bind(R.id.tv_honor)
    TextView tv_honor;
    @Bind(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    HonorBillPresenterImp honorBillPresenterImp;
    HonorAdapter adapter;
    /**
     * Holds the same HonorBean objects that the adapter and the response list hold, so padding a
     * bean's honor list shows in all three.
     */
    List<HonorBean> honorBeans;
    /**
     * Kept so item clicks can read the honor tips at an item's position; stays null until the
     * first callback arrives.
     */
    GetHonorBillResponse response;

    DialogByGameHonorTipFragment dialogByChuangguanHonorTipFragment;

    /**
     * Index into honorBeans of the icon being loaded. It also equals bitmaps.size() while the
     * chain runs, because each step adds exactly one entry and then increments it.
     */
    int curIndex;
    List<Bitmap> bitmaps;
    List<HonorShareWallBean> honorShareWallBeans;


    /**
     * Set just before the generating thread starts, then read again by handler when it shares the
     * file.
     */
    private String fileName;
    /**
     * Passed to the image save call. When it receives a message it ends the progress shown by the
     * share click and shares the saved file.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImage(HonorBillboardActivity.this,fileName);
        }
    };

    /**
     * Becomes true once any game comes back with at least one honor; without it, the share click
     * only shows a toast.
     */
    boolean hasHonor = false;

    @Override
    protected void initEvent() {
        image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasHonor) {
                    showProgress("正在生成图片，请稍后...");
                    // Resets the chain state so a second share starts again from the first game
                    // with empty lists.
                    curIndex = 0;
                    honorShareWallBeans = new ArrayList<>();
                    bitmaps = new ArrayList<>();
                    // Only each game's first honor is drawn. The callback gives every game at
                    // least one entry, so get(0) has an element even for a game that had a null
                    // honor list.
                    loadBitmap(honorBeans.get(curIndex).honor.get(0));
                }else {
                    showToast("未获取到荣誉，加油哦！");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        super.initData();
        honorBeans=new ArrayList<>();
        adapter=new HonorAdapter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapterWithProgress(adapter);
        showProgress("请稍等");
        // The request is sent after the adapter is attached, so the callback can fill a list that
        // is already on screen.
        honorBillPresenterImp.getHonorBill();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.content_honor_billboard);
    }

    @Override
    public void initPresenter() {
        honorBillPresenterImp=new HonorBillPresenterImp(this);
    }

    /**
     * 生成图片
     */
    private void generateShareBitmap() {
        // Inflated with no parent and never attached to the window, so it has to be measured, laid
        // out and drawn by hand below.
        View view = getLayoutInflater().inflate(R.layout.layout_share_honor_wall, null);
        MyGridView gridView = (MyGridView) view.findViewById(R.id.gridview);
        int honor_num = 0;
        int i = 0;
        // i counts every entry, null or not, so bitmaps[i] always pairs with honorBeans[i]. If
        // bitmaps = [b0, null, b2], games 0 and 2 are added and honor_num is 2.
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                honor_num++;
                HonorShareWallBean honorShareWallBean = new HonorShareWallBean();
                honorShareWallBean.bitmap = bitmap;
                honorShareWallBean.name = honorBeans.get(i).game_name + "：" + honorBeans.get(i).honor.get(0).name;
                honorShareWallBeans.add(honorShareWallBean);
            }
            i++;
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // The count goes in at index 15. The yellow span from 2 to 9 covers characters 2 through 8
        // of the fixed prefix, so the number itself is never coloured.
        SpannableString spannableString = new SpannableString("我在星光学堂学生端中，趣学获得" + honor_num + "枚荣誉，快来和我一起学习吧！");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        spannableString.setSpan(span, 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(spannableString);
        HonorShareWallImageAdapter adapter = new HonorShareWallImageAdapter(honorShareWallBeans, this);
        gridView.setAdapter(adapter);
        view.setDrawingCacheEnabled(true);
        // The page is fixed at 667 by 375 dp, wider than tall, and not sized to the screen.
        int width = DisplayUtil.dp2px(this, 667);
        int height = DisplayUtil.dp2px(this, 375);   //指定生成图片的高度
        // EXACTLY makes the view take that size whatever its layout asks for, so getDrawingCache
        // returns a bitmap of that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()); //从（0,0）开始布局，指定视图的大小是实际测试的大小。
        //下面相当于执行draw方法。
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        try {
            ImageUtils.saveImageToSD(this, fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // This runs on the worker thread, so hiding the progress is posted to the handler to
            // run on the main thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // The cached bitmap, if one was built, is recycled only below API 21.
        if (Build.VERSION.SDK_INT < 21 && bitmap != null) {
            bitmap.recycle();
        }
    }

    /**
     * 加载图片
     */
    public void loadBitmap(HonorImageBean honorImageBean) {
        // A missing image, an empty icon or a failed load still adds a null entry and advances
        // curIndex. This keeps the list aligned and lets the chain reach the end.
        if (honorImageBean != null && !StringUtils.isEmpty(honorImageBean.icon)) {
            // The load is asynchronous, so the next load starts from inside this callback. That
            // keeps the icons in order and one at a time.
            Glide.with(this).load(honorImageBean.icon).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    bitmaps.add(bitmap);
                    curIndex++;
                    // Once curIndex passes the last game, generation starts. With 3 games the
                    // loads go 0, 1, 2, and curIndex 3 ends the chain.
                    if (curIndex >= 0 && curIndex < honorBeans.size()) {
                        loadBitmap(honorBeans.get(curIndex).honor.get(0));
                    } else {
                        // Generation waits 100 ms and then runs on a new thread, so drawing and
                        // saving the image stay off the main thread.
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

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // An icon that fails to load counts as missing, so the chain still goes on.
                    onResourceReady(null, null);
                }
            });
        } else {
            // A null entry keeps its place in the list, so generateShareBitmap skips that game
            // without mixing up the names of the others.
            bitmaps.add(null);
            curIndex++;
            if (curIndex >= 0 && curIndex < honorBeans.size()) {
                loadBitmap(honorBeans.get(curIndex).honor.get(0));
            } else {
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
    }

    @Override
    public void getHonorBillCallBack(GetHonorBillResponse getHonorBillResponse) {
        this.response=getHonorBillResponse;
        hideProgress();
        // Only code 0 replaces the list; any other code leaves the previous list in place and
        // shows the server message.
        if (getHonorBillResponse.code==0){
            honorBeans.clear();
            honorBeans.addAll(getHonorBillResponse.getData().getList());
            adapter.clear();
            for (HonorBean honorBean:honorBeans){
                if (honorBean.honor!=null){
                    // hasHonor is checked before padding, so a placeholder added below never
                    // counts as a won honor.
                    if (honorBean.honor.size() > 0) {
                        hasHonor = true;
                    }
                    // Adds at most one empty slot per game, only when fewer honors were returned
                    // than honor_num. For example, honor_num 3 with 1 honor gives a list of 2.
                    if (honorBean.honor.size()<honorBean.honor_num){
                        honorBean.honor.add(new HonorImageBean());
                    }
                }else {
                    // A null honor list becomes a single empty slot, so the adapter and the share
                    // chain can both read get(0).
                    honorBean.honor=new ArrayList<>();
                    honorBean.honor.add(new HonorImageBean());
                }
            }
            adapter.addAll(honorBeans);
            // Shows won over total, for example 5/12, straight from the response data.
            tv_honor.setText("获得荣誉："+getHonorBillResponse.getData().getMine_honor_num()+"/"+
                    getHonorBillResponse.getData().getHonor_total());
        }else {
            showErrorToast(getHonorBillResponse.msg);
        }
    }

    @Override
    public void getHonorBillError() {
        hideProgress();
        showErrorToast(getResources().getString(R.string.net_error));
    }

    @Subscribe
    public void subHonorItemClickEvent(HonorItemClickEvent honorItemClickEvent){
        // Reads the saved response instead of the adapter. The position indexes the same list that
        // filled honorBeans.
        if (response!=null&&response.code==0){
            showTipDialog(response.getData().getList().get(honorItemClickEvent.position).honor_tips);
        }
    }

    private void showTipDialog(HonorTipBean honorTipBean){
        // Created once and then reused, so each later call only replaces its rows and message.
        if (dialogByChuangguanHonorTipFragment == null) {
            dialogByChuangguanHonorTipFragment = DialogByGameHonorTipFragment.newInstance("");
        }
        // When honorTipBean is null the dialog's content is not set here, so it is shown with
        // whatever an earlier call set.
        if (honorTipBean!=null){
            List<GameHonorTipBean> honorTipBeen = new ArrayList<>();
            // The first row is a fixed header; each level from the tip data then adds one row of
            // level and condition.
            GameHonorTipBean one = new GameHonorTipBean();
            one.row_1 = "等级";
            one.row_2 = "获取";
            honorTipBeen.add(one);
            for (HonorTipBean.ListBean listBean : honorTipBean.getList()) {
                GameHonorTipBean two = new GameHonorTipBean();
                two.row_1 = listBean.getLevel();
                two.row_2 = listBean.getCond();
                honorTipBeen.add(two);
            }
            dialogByChuangguanHonorTipFragment.setType(2);
            dialogByChuangguanHonorTipFragment.setHonorTipBeans(honorTipBeen);
            dialogByChuangguanHonorTipFragment.setMessage(honorTipBean.getDesc());
        }
        DialogHelp.showSpecifiedFragmentDialog(dialogByChuangguanHonorTipFragment, fragmentManager, "gameHonorTip");
    }

}
