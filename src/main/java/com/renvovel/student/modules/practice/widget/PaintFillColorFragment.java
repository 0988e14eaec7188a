/*
 * Shows a picture-colouring question: a base picture with one overlay layer per option, stacked in
 * a FrameLayout, where each layer is tinted with the colour the student picks. initData parses the
 * answer JSON and creates the option list, adapter and bitmap list, and these are shared by every
 * later step. initView starts a chained Glide download (base picture, then each option layer in
 * order) that ends in setView, which builds or rebuilds the overlay views and replays a saved
 * answer. FillColorEvent tints a layer, and SubmitEvent locks colouring and builds a second stack
 * in the correct colours through setRightAnswer. In performance mode that stack is shown right
 * away.
 */
package com.renvovel.student.modules.practice.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.event.FillColorEvent;
import com.renvovel.student.event.HideColorBanEvent;
import com.renvovel.student.event.ShowMatchColorOptionEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.adapter.PaintFillColorAdapter;
import com.renvovel.student.modules.practice.beans.PaintFillColorAnswer;
import com.renvovel.student.modules.practice.beans.PaintFillColorBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaintFillColorFragment extends BaseTestingFragment<PaintFillColorAnswer> {
    @Bind(R.id.image_fill)
    ImageView image_fill;
    @Bind(R.id.image_p)
    ImageView image_p;
    @Bind(R.id.list_fill)
    MyGridView list_fill;
    @Bind(R.id.fl_fill)
    FrameLayout fl_fill;
    @Bind(R.id.analysis_fl_fill)
    FrameLayout analysis_fl_fill;
    @Bind(R.id.analysis_image_p)
    ImageView analysis_image_p;
    @Bind(R.id.analysis_image_fill)
    ImageView analysis_image_fill;
    @Bind(R.id.tv_right)
    TextView tv_right;

    /**
     * One entry per option, in option order, holding the option's overlay view and bitmap plus the
     * colour and visibility the student gave it. It is kept when the view is recreated, so setView
     * can rebuild the overlays in the same state.
     */
    List<PaintFillColorBean> fillColorBeanList;
    /**
     * Same layout as fillColorBeanList, but each layer carries the correct colour.
     */
    List<PaintFillColorBean> analysisFillColorBeanList;
    PaintFillColorAdapter adapter;
    /**
     * The adapter is given this same list instance, so isChoose and checked flags changed here
     * show after adapter.updateList.
     */
    List<PaintFillColorAnswer.OptionsBean> optionsBeanList;
    /**
     * Index 0 is the base picture and index i + 1 is the layer for option i, so a question with 3
     * options holds 4 bitmaps once loading finishes.
     */
    List<Bitmap> bitmaps;
    /**
     * True while a download chain runs. Together with isDownloadSuccess it decides whether
     * initView or a tap on image_p may start a new chain.
     */
    boolean isDownload = false;
    boolean isDownloadSuccess = false;
    /**
     * Number of bitmaps the current chain has delivered; it also picks which option URL to request
     * next.
     */
    int downloadPosition;
    /**
     * Set false by a submit so later FillColorEvents are ignored; initView sets it true again.
     */
    boolean canSubmit = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fill_color;
    }

    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    protected void generateDownloadBean(String filePath) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();

        // Performance mode reads the answer definition from question_answer, and other modes read
        // it from answer.
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintFillColorAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintFillColorAnswer.class);
        }

        // Each of these is created only once, so a repeated initData keeps the existing options
        // (with their choose and checked flags), adapter and bitmaps.
        if (optionsBeanList == null) {
            optionsBeanList = mAnswer.getOptions();
        }

        if (adapter == null) {
            adapter = new PaintFillColorAdapter(optionsBeanList, getContext(), index);
        }

        if (bitmaps == null) {
            bitmaps = new ArrayList<>();
        }

    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    // Loads the base picture first, then one layer per option, one after another
    public void downloadBitmap(String url) {
        isDownload = true;
        isDownloadSuccess = false;

        Glide.with(this).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Trace for 2 options: the base arrives, position becomes 1, and 1 < 3 so option 0
                // is requested. Option 0 arrives, position 2, so option 1 is requested. Option 1
                // arrives, position 3, and 3 < 3 fails, so the chain ends. The list fills in
                // request order with the base at index 0.
                downloadPosition++;
                bitmaps.add(resource);
                if (downloadPosition < mAnswer.getOptions().size() + 1) {
                    downloadBitmap(mAnswer.getOptions().get(downloadPosition - 1).getUrl());
                } else {
                    // setView does not read the success flag, so calling it before the flag is set
                    // is fine. The flag is set only once every layer is present.
                    setView();
                    isDownload = false;
                    isDownloadSuccess = true;
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // A failure anywhere in the chain leaves the bitmaps already loaded in the list.
                // The retry in initEvent clears them and starts again from position 0.
                isDownload = false;
                isDownloadSuccess = false;

                // Both placeholders show the reload image, and tapping either one retries through
                // the image_p click handler.
                image_p.setVisibility(View.VISIBLE);
                image_p.setImageResource(R.mipmap.image_practice_reload);
                analysis_image_p.setImageResource(R.mipmap.image_practice_reload);


            }
        });

    }

    @Override
    protected void initPerformanceBySubClass() {
        // The grid and the recording area are hidden, and the stack with the correct colours is
        // shown.
        list_fill.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        analysis_fl_fill.setVisibility(View.VISIBLE);
        // The right/wrong label is hidden when mTActivity.collection equals 1 and is shown
        // otherwise.
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        tv_result.setText("正确答案:");
    }

    @Override
    public void initView() {
        super.initView();
        // Colouring is allowed again each time the view is initialised, even after an earlier
        // submit.
        canSubmit = true;
        // A new chain starts only when nothing has loaded and no chain is running. If all layers
        // are loaded, setView just rebuilds the views from them. A chain still running calls
        // setView itself when it ends.
        if (bitmaps != null && bitmaps.size() <= 0 && !isDownload) {
            downloadPosition = 0;
            downloadBitmap(mAnswer.getArt_color_pic());
        } else if (isDownloadSuccess) {
            setView();
        }
        list_fill.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting here makes the next initView download every layer again, while
        // fillColorBeanList keeps the student's colours for the rebuild.
        bitmaps.clear();
        isDownload = false;
        isDownloadSuccess = false;
        downloadPosition = 0;
    }

    public void setView() {
        // Precondition: bitmaps holds the base picture plus one layer per option, as a finished
        // download chain ensures; the get(num) calls below depend on it.
        image_p.setVisibility(View.GONE);
        image_fill.setImageBitmap(bitmaps.get(0));
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            analysis_image_p.setVisibility(View.GONE);
            analysis_image_fill.setImageBitmap(bitmaps.get(0));
        }

        // num starts at 1 because index 0 of bitmaps is the base picture, so option i uses
        // bitmaps.get(i + 1).
        int num = 1;
        if (fillColorBeanList == null) {
            fillColorBeanList = new ArrayList<>();
            for (PaintFillColorAnswer.OptionsBean optionsBean : mAnswer.getOptions()) {
                PaintFillColorBean fillColorBean = new PaintFillColorBean();
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                // A new layer stays hidden until it is given a colour.
                imageView.setVisibility(View.GONE);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                fillColorBean.imageView = imageView;
                fillColorBean.bitmap = bitmaps.get(num);
                fillColorBean.imageView.setImageBitmap(bitmaps.get(num));
                fillColorBean.index = index;
                fillColorBean.option_index = num;
                fillColorBean.url = optionsBean.getUrl();
                fillColorBeanList.add(fillColorBean);
                fl_fill.addView(imageView);
                num++;
            }
        } else {
            // On later calls the old ImageViews belong to an earlier view hierarchy. Each bean
            // therefore gets a new view and bitmap, and its saved visibility and colour are
            // applied again.
            for (PaintFillColorBean fillColorBean : fillColorBeanList) {
                fillColorBean.imageView = null;
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                fillColorBean.bitmap = bitmaps.get(num);
                imageView.setImageBitmap(fillColorBean.bitmap);
                fillColorBean.imageView = imageView;

                if (fillColorBean.isShow) {
                    fillColorBean.imageView.setVisibility(View.VISIBLE);
                } else {
                    fillColorBean.imageView.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(fillColorBean.color)) {
                    // Colours are stored as hex without the leading '#', so "FF8800" becomes
                    // "#FF8800". Color.parseColor throws IllegalArgumentException for text it
                    // cannot parse.
                    setColor(fillColorBean.imageView, Color.parseColor("#" + fillColorBean.color), fillColorBean.bitmap);
                }
                fl_fill.addView(imageView);
                num++;
            }
        }


        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            // upload_answer has one comma-separated entry per option: the index of the chosen
            // colour in that option's colour list, or -1 for an option left blank. For "2,-1,0",
            // layer 0 gets its colour 2, layer 1 stays hidden and layer 2 gets its colour 0. The
            // whole string being "-1" means nothing was answered.
            if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {
                String upload_answer = practiceBean.upload_answer;
                String[] upload_answerStr = upload_answer.split(",");
                for (int i = 0; i < upload_answerStr.length; i++) {
                    if (!"-1".equals(upload_answerStr[i])) {
                        int option_index = StringUtils.parseInt(upload_answerStr[i]);
                        String rgb = mAnswer.getOptions().get(i).getColors().get(option_index).getRgb();
                        PaintFillColorBean fillColorBean1 = fillColorBeanList.get(i);
                        fillColorBean1.imageView.setVisibility(View.VISIBLE);
                        setColor(fillColorBean1.imageView, Color.parseColor("#" + rgb), fillColorBean1.bitmap);
                    }
                }
            }
            // In performance mode the correct stack is built here instead of waiting for a
            // SubmitEvent.
            setRightAnswer();
        } else {
            // Other modes replay practiceBean.select, which uses the same format as upload_answer.
            String selectStr = practiceBean.select;
            if (!TextUtils.isEmpty(selectStr)) {
                if (selectStr.equals("-1")) {

                } else {
                    if (!StringUtils.isEmpty(selectStr) && !"-1".equals(selectStr)) {
                        String[] upload_answerStr = selectStr.split(",");
                        for (int i = 0; i < upload_answerStr.length; i++) {
                            if (!"-1".equals(upload_answerStr[i])) {
                                int option_index = StringUtils.parseInt(upload_answerStr[i]);
                                String rgb = mAnswer.getOptions().get(i).getColors().get(option_index).getRgb();
                                PaintFillColorBean fillColorBean1 = fillColorBeanList.get(i);
                                fillColorBean1.imageView.setVisibility(View.VISIBLE);
                                setColor(fillColorBean1.imageView, Color.parseColor("#" + rgb), fillColorBean1.bitmap);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the answer stack on the first call and rebuilds its views on later calls, the same
     * way setView handles the student's layers.
     */
    private void setRightAnswer() {
        int num = 1;
        if (analysisFillColorBeanList == null) {
            analysisFillColorBeanList = new ArrayList<>();
            for (PaintFillColorAnswer.OptionsBean optionsBean : mAnswer.getOptions()) {
                PaintFillColorBean fillColorBean = new PaintFillColorBean();
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setVisibility(View.VISIBLE);
                // getCorrect() holds one entry per option: the index of the correct colour in that
                // option's colours. num - 1 turns the 1-based layer number back into the option
                // position.
                int correct = StringUtils.parseInt(mAnswer.getCorrect().get(num - 1));

                fillColorBean.color = optionsBean.getColors().get(correct).getRgb();
                // Storing isShow and color lets the rebuild branch below restore the same tint.
                fillColorBean.isShow = true;

                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                fillColorBean.imageView = imageView;
                fillColorBean.bitmap = bitmaps.get(num);
                fillColorBean.imageView.setImageBitmap(bitmaps.get(num));
                setColor(fillColorBean.imageView, Color.parseColor("#" + fillColorBean.color), fillColorBean.bitmap);
                analysisFillColorBeanList.add(fillColorBean);
                analysis_fl_fill.addView(imageView);
                num++;
            }
        } else {
            for (PaintFillColorBean fillColorBean : analysisFillColorBeanList) {
                fillColorBean.imageView = null;
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                imageView.setAdjustViewBounds(true);
                fillColorBean.bitmap = bitmaps.get(num);
                imageView.setImageBitmap(fillColorBean.bitmap);
                fillColorBean.imageView = imageView;

                if (fillColorBean.isShow) {
                    fillColorBean.imageView.setVisibility(View.VISIBLE);
                } else {
                    fillColorBean.imageView.setVisibility(View.GONE);
                }

                if (!StringUtils.isEmpty(fillColorBean.color)) {
                    setColor(fillColorBean.imageView, Color.parseColor("#" + fillColorBean.color), fillColorBean.bitmap);
                }
                analysis_fl_fill.addView(imageView);
                num++;
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        list_fill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an option marks only that option as chosen in the grid.
                for (PaintFillColorAnswer.OptionsBean optionsBean : optionsBeanList) {
                    optionsBean.setIsChoose(0);
                }
                PaintFillColorAnswer.OptionsBean bean = optionsBeanList.get(position);
                bean.setIsChoose(1);
                adapter.updateList(optionsBeanList);

                // The first checked colour of the tapped option, or -1 when none is checked, goes
                // into the event. This local variable hides the field index, which is why the
                // event reads the question index through PaintFillColorFragment.this.
                int index = -1;
                for (int i = 0, size = bean.getColors().size(); i < size; ++i) {
                    if (bean.getColors().get(i).isChecked()) {
                        index = i;
                        break;
                    }
                }
                sendEvent(new ShowMatchColorOptionEvent(PaintFillColorFragment.this.index, position
                        , index, optionsBeanList.size(), 2, PaintFillColorFragment.this.optionsBeanList));
            }
        });
        image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only after a failed or never-started download. The tap is ignored while a
                // chain runs or after success.
                if (!isDownload && !isDownloadSuccess) {
                    image_p.setImageResource(R.drawable.image_loading_new);
                    analysis_image_p.setImageResource(R.drawable.image_loading_new);
                    isDownload = true;
                    bitmaps.clear();
                    downloadPosition = 0;
                    downloadBitmap(mAnswer.getArt_color_pic());
                }
            }
        });
        analysis_image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both placeholders share one retry path.
                image_p.performClick();
            }
        });
    }

    /**
     * Returns without change when the bitmap or the view is null. From Lollipop on, the
     * ImageView's image tint recolours the bitmap already shown. Older versions wrap the bitmap in
     * a new drawable and tint it through DrawableCompat. In the default SRC_IN tint mode, opaque
     * pixels take the colour and transparent ones stay clear, so only the layer's shape is filled.
     */
    public void setColor(ImageView imageView, int color, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(ColorStateList.valueOf(color));
        } else {
            Drawable replacing = ImageUtils.bitmapToDrawable(bitmap);
            replacing = DrawableCompat.wrap(replacing);
            DrawableCompat.setTint(replacing, color);
            imageView.setImageDrawable(replacing);
        }
    }

    @Subscribe
    public void subscribeFillColor(FillColorEvent event) {
        // Every question fragment receives these events, so each one drops them while paused or
        // when they carry another test_index.
        if (isPaused) {
            return;
        }
        if (event.test_index == index) {
            // The event is ignored after submit, and also before every layer is loaded, because
            // fillColorBeanList is only built by setView.
            if (!canSubmit) {
                return;
            }

            if (!isDownloadSuccess) {
                return;
            }
            // event.index is the option position, and event.answer_index is the chosen colour's
            // position in that option's colour list.
            PaintFillColorBean fillColorBean = fillColorBeanList.get(event.index);
            fillColorBean.imageView.setVisibility(View.VISIBLE);
            fillColorBean.isShow = true;
            // Saving isShow and color lets setView restore this colour when the views are rebuilt.
            fillColorBean.color = event.color;
            setColor(fillColorBean.imageView, Color.parseColor("#" + fillColorBean.color), fillColorBean.bitmap);
            // Only one colour per option stays checked, and the grid click later reports it back.
            for (PaintFillColorAnswer.OptionsBean.ColorsBean colorsBean : optionsBeanList.get(event.index).getColors()) {
                colorsBean.setChecked(false);
            }
            optionsBeanList.get(event.index).getColors().get(event.answer_index).setChecked(true);
            adapter.updateList(optionsBeanList);
        }
    }

    @Subscribe
    @Override
    public void subscribeSubmitEvent(final SubmitEvent event) {
        super.subscribeSubmitEvent(event);
        if (!(event.index == index)) {
            return;
        }
        // Colouring is locked even when the layers never loaded.
        canSubmit = false;
        // Without loaded bitmaps the answer stack is not shown, because setRightAnswer reads
        // bitmaps by index.
        if (isDownloadSuccess) {
            analysis_fl_fill.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            analysis_image_fill.setImageBitmap(bitmaps.get(0));
            setRightAnswer();
        }
    }


    @Subscribe
    public void subHideColorBanEvent(HideColorBanEvent event) {
        // Clears the chosen highlight on every option of this question only.
        if (event.test_index == index) {
            for (PaintFillColorAnswer.OptionsBean optionsBean : optionsBeanList) {
                optionsBean.setIsChoose(0);
            }
            adapter.updateList(optionsBeanList);
        }
    }
}
