/*
 * Runs one color-matching exercise. A base picture is overlaid with one tintable layer per option,
 * the student colors layers through bus events, and after submitting, or in review mode, an
 * analysis list shows the adjacent and contrast colors around each group's base color. initData
 * parses the answer JSON once into grouped options, a flat option list and a URL list, all in the
 * same order, so one image_index addresses each of them. initView starts a chained Glide download
 * of the base picture and then every layer URL. When the chain ends, setView stacks the layers in
 * fl_fill and replays saved colors, and Otto events for this question's index then update
 * highlights, tints and the submitted state.
 */
package com.renvovel.student.modules.practice.widget;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renvovel.student.common.views.MyListView;
import com.renvovel.student.event.ChooseColorEnent;
import com.renvovel.student.event.HideColorBanEvent;
import com.renvovel.student.event.ShowMatchColorOptionEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.adapter.PaintMatchColorAdapter;
import com.renvovel.student.modules.practice.adapter.PaintMatchColorAnalysisAdapter;
import com.renvovel.student.modules.practice.beans.MatchAnswerColorBean;
import com.renvovel.student.modules.practice.beans.MatchColorAnalysisBean;
import com.renvovel.student.modules.practice.beans.MatchColorGroupBean;
import com.renvovel.student.modules.practice.beans.MatchColorGroupOptionBean;
import com.renvovel.student.modules.practice.beans.PaintFillColorBean;
import com.renvovel.student.modules.practice.beans.PaintMatchColorAnswer;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PaintMatchColorFragment extends BaseTestingFragment<PaintMatchColorAnswer> {

    @Bind(R.id.option_line)
    View option_line;

    @Bind(R.id.ll_reset)
    LinearLayout ll_reset;

    @Bind(R.id.tv_reset)
    TextView tv_reset;

    @Bind(R.id.tv_match_color_score)
    TextView tv_match_color_score;

    @Bind(R.id.fl_fill)
    FrameLayout fl_fill;

    @Bind(R.id.image_p)
    ImageView image_p;

    @Bind(R.id.image_fill)
    ImageView image_fill;

    @Bind(R.id.list_fill)
    MyListView list_fill;

    @Bind(R.id.list_match_color_analysis)
    MyListView list_match_color_analysis;

    /**
     * Layer URLs in global option order across all groups, so position i belongs to the option
     * with image_index i.
     */
    List<String> imageUrls;
    /**
     * Entry 0 is the base picture and entry i+1 is the layer for imageUrls entry i, so a finished
     * download holds imageUrls.size() + 1 bitmaps.
     */
    List<Bitmap> bitmaps;
    /**
     * isDownloading stops a second chain from starting; isDownloadSuccess lets initView rebuild
     * from the kept bitmaps without downloading again.
     */
    boolean isDownloading = false;
    boolean isDownloadSuccess = false;
    /**
     * Number of finished downloads in the current chain; it is set back to 0 before each new chain
     * starts.
     */
    int downloadPosition;
    List<MatchColorGroupBean> groupBeanList;
    PaintMatchColorAdapter adapter;
    /**
     * One entry per layer holding its ImageView, bitmap, visibility and chosen tint, so setView
     * can rebuild the views after the fragment's view is recreated.
     */
    List<PaintFillColorBean> fillColorBeanList;
    boolean canSubmit = true;

    @Bind(R.id.ll_analysis_match_color)
    LinearLayout ll_analysis_match_color;

    PaintMatchColorAnalysisAdapter analysisAdapter;

    List<MatchColorAnalysisBean> analysisOptionsBeanList;
    List<MatchColorGroupOptionBean> optionBeanList;



    /**
     * Set in initData from the activity's come-in type; true switches to review mode.
     */
    boolean PERFORMANCE = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_match_color;
    }

    @Override
    public void initData() {

        super.initData();
        // Review mode parses the reference answer from question_answer, the normal mode from
        // answer.
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            PERFORMANCE = true;
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintMatchColorAnswer.class);
        } else {
            PERFORMANCE = false;
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintMatchColorAnswer.class);
        }

        // The lists are built only once, so a recreated view reuses the same option objects and
        // the colors already chosen on them.
        if(groupBeanList==null) {
            imageUrls = new ArrayList<>();
            groupBeanList = new ArrayList<>();
            optionBeanList = new ArrayList<>();

            // image_index counts across all groups, not per group, so the Nth option overall gets
            // N-1 and reads the Nth comma-separated saved value.
            int image_index = 0;
            for (PaintMatchColorAnswer.OptionsBean bean : mAnswer.getOptions()) {
                MatchColorGroupBean beanGroup = new MatchColorGroupBean();
                beanGroup.group_name = bean.getText();

                // This local list shadows the field; each option object goes into both the group's
                // own list and the flat field list through this.optionBeanList.
                List<MatchColorGroupOptionBean> optionBeanList = new ArrayList<>();
                for (PaintMatchColorAnswer.OptionsBean.OpBean opBean : bean.getOp()) {
                    MatchColorGroupOptionBean optionBean = new MatchColorGroupOptionBean();
                    optionBean.type = opBean.getType();
                    // Type 1 gets the adjacent-color label and type 2 the contrast-color label;
                    // any other type gets no label.
                    if (1 == StringUtils.parseInt(opBean.getType())) {
                        optionBean.color_name = "邻近色";
                    } else if (2 == StringUtils.parseInt(opBean.getType())) {
                        optionBean.color_name = "对比色";
                    }
                    optionBean.name = opBean.getName();

                    optionBean.image_index = image_index;

                    optionBean.image_url = opBean.getUrl();

                    // Saved answers are comma-separated color indices. For example, "3,-1,7" gives
                    // option 0 color 3, option 1 color -1 (none chosen) and option 2 color 7. In
                    // review mode an empty or "-1" string marks every option as unchosen.
                    if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
                        if (StringUtils.isEmpty(practiceBean.upload_answer) || "-1".equals(practiceBean.upload_answer)) {
                            optionBean.color_index = -1;
                        } else {
                            String[] colorss = practiceBean.upload_answer.split(",");
                            optionBean.color_index = StringUtils.parseInt(colorss[image_index]);
                        }
                    } else if (!StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
                        // Reached only outside review mode when select holds values; when select
                        // is empty or "-1", color_index keeps the bean's default.
                        if (StringUtils.isEmpty(practiceBean.select) || "-1".equals(practiceBean.select)) {
                            optionBean.color_index = -1;
                        } else {
                            String[] colorss = practiceBean.select.split(",");
                            optionBean.color_index = StringUtils.parseInt(colorss[image_index]);
                        }
                    }

                    optionBeanList.add(optionBean);
                    this.optionBeanList.add(optionBean);

                    image_index += 1;
                    imageUrls.add(opBean.getUrl());

                }
                beanGroup.optionBeanList = optionBeanList;
                groupBeanList.add(beanGroup);
            }

        }


        // Each group adds three rows: a title carrying its base color, then an adjacent-color row
        // and a contrast-color row of five colors each.
        if(analysisOptionsBeanList==null) {
            analysisOptionsBeanList = new ArrayList<>();
            for (int i = 0; i < mAnswer.getOptions().size(); i += 1) {

                MatchColorAnalysisBean beanTitle = new MatchColorAnalysisBean();
                beanTitle.isTitle = true;
                beanTitle.title = "第" + (i + 1) + "组（基准色）";
                // The base color is an index on the 1-to-12 scale that getMatchColorByIndex turns
                // into a color string.
                int color_baseInt = StringUtils.parseInt(mAnswer.getOptions().get(i).getColor());
                beanTitle.title_color = Color.parseColor(StringUtils.getMatchColorByIndex(color_baseInt));
                analysisOptionsBeanList.add(beanTitle);


                for (int j = 0; j < 2; j += 1) {
                    MatchColorAnalysisBean bean = new MatchColorAnalysisBean();
                    bean.isTitle = false;
                    if (j == 0) {
                        bean.option_color_name = "邻近色";
                    }

                    if (j == 1) {
                        bean.option_color_name = "对比色";
                    }

                    bean.option_colors = new ArrayList<>();

                    // k from 0 to 4 gives offsets -2 to +2 around the base on a 12-step wheel.
                    // Adding 12 keeps the dividend positive, and a remainder of 0 maps back to 12.
                    // For base 1 the five indices are 11, 12, 1, 2 and 3.
                    for (int k = 0; k < 5; k += 1) {

                        if (j == 0) {
                            int color_index = (color_baseInt + k - 2 + 12) % 12;
                            if (color_index == 0) {
                                color_index = 12;
                            }
                            MatchAnswerColorBean colorBean = new MatchAnswerColorBean();
                            colorBean.color = Color.parseColor(StringUtils.getMatchColorByIndex(color_index));
                            bean.option_colors.add(colorBean);

                        }

                        if (j == 1) {
                            int color_index_c = (color_baseInt + k - 2 + 12) % 12;
                            if (color_index_c == 0) {
                                color_index_c = 12;
                            }
                            // The contrast row walks the same five wheel positions and maps each
                            // one through getDuibiseIndex before looking up its color.
                            int color_index = StringUtils.getDuibiseIndex(color_index_c);
                            MatchAnswerColorBean colorBean = new MatchAnswerColorBean();
                            colorBean.color = Color.parseColor(StringUtils.getMatchColorByIndex(color_index));
                            bean.option_colors.add(colorBean);

                        }
                    }

                    analysisOptionsBeanList.add(bean);
                }
            }
        }

        // The adapter gets the question index, the total number of options and the review flag
        // along with the groups.
        if(adapter==null) {
            adapter = new PaintMatchColorAdapter(groupBeanList, getContext(), index, imageUrls.size(), PERFORMANCE);
        }

        if(analysisAdapter==null) {
            analysisAdapter = new PaintMatchColorAnalysisAdapter(analysisOptionsBeanList, getContext());
        }

        if(bitmaps==null) {
            bitmaps = new ArrayList<>();
        }

    }

    /**
     * Downloads run as a chain: each success stores its bitmap and starts the next request, so at
     * most one request is in flight and the bitmaps stay in URL order.
     */
    public void downloadBitmap(String url) {
        isDownloading = true;
        isDownloadSuccess = false;


        Glide.with(this).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                // With three layer URLs: the base picture arrives and the position becomes 1, so
                // url 0 loads. Then 2 loads url 1 and 3 loads url 2. At 4 the test against size +
                // 1 = 4 fails and setView runs, leaving four bitmaps.
                downloadPosition += 1;
                bitmaps.add(resource);
                if (imageUrls != null && downloadPosition < imageUrls.size() + 1) {
                    downloadBitmap(imageUrls.get(downloadPosition - 1));
                    return;
                }
                setView();
                isDownloading = false;
                isDownloadSuccess = true;
                list_fill.setVisibility(View.VISIBLE);

            }

            // A failed step ends the chain and shows a reload image on image_p. The partial
            // bitmaps stay until the retry click clears them.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                isDownloading = false;
                isDownloadSuccess = false;
                image_p.setVisibility(View.VISIBLE);
                image_p.setImageResource(R.mipmap.image_practice_reload);
                list_fill.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Needs the complete bitmap list from the download chain: entry 0 fills the base image and
     * entries 1 onward fill the layers.
     */
    public void setView() {

        image_p.setVisibility(View.GONE);
        image_fill.setImageBitmap(bitmaps.get(0));

        // On the first run each URL gets a hidden layer. The local index starts at 1 to skip the
        // base bitmap and shadows the question-index field, which is what fillBean.index receives.
        if (fillColorBeanList == null) {
            fillColorBeanList = new ArrayList<>();
            int index = 1;
            for (String url : imageUrls) {
                PaintFillColorBean fillBean = new PaintFillColorBean();

                ImageView imageViewBig = new ImageView(getContext());
                imageViewBig.setAdjustViewBounds(true);
                imageViewBig.setVisibility(View.GONE);
                imageViewBig.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                fillBean.imageView = imageViewBig;

                fillBean.bitmap = bitmaps.get(index);
                fillBean.imageView.setImageBitmap(bitmaps.get(index));

                fillBean.index = this.index;
                fillBean.option_index = index;
                fillBean.url = url;
                fillColorBeanList.add(fillBean);
                // Children of a FrameLayout draw in the order they are added, so later layers sit
                // over earlier ones and over the base picture.
                fl_fill.addView(imageViewBig);

                index += 1;
            }

        } else {
            // After the view is recreated, the old ImageViews belong to the discarded tree, so new
            // ones are made and each layer's isShow and color_int are applied again.
            int index = 1;
            for (PaintFillColorBean bean : fillColorBeanList) {

                bean.imageView = null;

                ImageView imageViewBig = new ImageView(getContext());
                imageViewBig.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                imageViewBig.setAdjustViewBounds(true);

                bean.bitmap = bitmaps.get(index);
                imageViewBig.setImageBitmap(bean.bitmap);
                bean.imageView = imageViewBig;
                if (bean.isShow) {
                    bean.imageView.setVisibility(View.VISIBLE);
                } else {
                    bean.imageView.setVisibility(View.GONE);
                }

                setColor(bean.imageView, bean.color_int,bean.bitmap);

                fl_fill.addView(imageViewBig);

                index += 1;
            }
        }


        // Saved colors are replayed in order. Position j in the split string matches layer j
        // because both follow the global option order, and "-1" entries are skipped so those
        // layers keep their current state.
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            if (!StringUtils.isEmpty(practiceBean.upload_answer)&&!"-1".equals(practiceBean.upload_answer)) {
                String[] ss = practiceBean.upload_answer.split(",");
                for (int j = 0; j < ss.length; j += 1) {
                    if ("-1".equals(ss[j])) {
                        continue;
                    }
                    String matchColor = StringUtils.getMatchColorByIndex(StringUtils.parseInt(ss[j]));
                    PaintFillColorBean bean = fillColorBeanList.get(j);

                    bean.imageView.setVisibility(View.VISIBLE);

                    setColor(bean.imageView,Color.parseColor(matchColor),bean.bitmap);

                }
            }
        } else {
            if (!StringUtils.isEmpty(practiceBean.select)&&!"-1".equals(practiceBean.select)) {
                String[] ss = practiceBean.select.split(",");
                for (int j = 0; j < ss.length; j += 1) {

                    if ("-1".equals(ss[j])) {
                        continue;
                    }

                    String matchColor = StringUtils.getMatchColorByIndex(StringUtils.parseInt(ss[j]));
                    PaintFillColorBean bean = fillColorBeanList.get(j);

                    bean.imageView.setVisibility(View.VISIBLE);

                    setColor(bean.imageView,Color.parseColor(matchColor),bean.bitmap);
                }
            }

        }
    }

    /**
     * Tints a layer in place; a null bitmap or a null view makes the call do nothing.
     */
    public void setColor(ImageView imageView,int color_int,Bitmap bitmap){

        if (bitmap == null) {
            return;
        }

        if(imageView==null){
            return;
        }


        // On API 21 and later the view's image tint list is set. Older versions wrap a drawable
        // made from the bitmap with DrawableCompat, tint it and set it on the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageView.setImageTintList(ColorStateList.valueOf(color_int));
        }else{
            Drawable sourceDrawable = ImageUtils.bitmapToDrawable(bitmap);
            Drawable newDrawable = DrawableCompat.wrap(sourceDrawable);
            DrawableCompat.setTint(newDrawable, color_int);
            imageView.setImageDrawable(newDrawable);
        }
    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    @Override
    protected void generateDownloadBean(String string) {
    }

    @Override
    public void checkIfBackGroundFileExist() {
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        canSubmit = true;
        if (bitmaps != null) {
            // A fresh chain starts only when nothing has been downloaded and no chain is running.
            // After a completed download, a recreated view is rebuilt from the kept bitmaps. While
            // a chain is still running nothing happens here, and its last callback calls setView.
            if (bitmaps.size() <= 0 && !isDownloading) {
                downloadPosition = 0;
                downloadBitmap(mAnswer.getArt_color_pic());
            } else if (isDownloadSuccess) {
                setView();
                list_fill.setVisibility(View.VISIBLE);
            }
        }

        // The adapters are set again because the list views are new after each bind.
        list_fill.setAdapter(adapter);

        list_match_color_analysis.setAdapter(analysisAdapter);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        image_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry happens only after a failure and while idle. Clearing bitmaps drops
                // partial results so entry 0 will again be the base picture.
                if (!isDownloading && !isDownloadSuccess) {
                    image_p.setImageResource(R.drawable.image_loading_new);
                    isDownloading = true;
                    bitmaps.clear();
                    downloadPosition = 0;
                    downloadBitmap(mAnswer.getArt_color_pic());
                }
            }
        });

        ll_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset hides every layer, sets each option's color_index to 0 and clears all
                // highlights.
                if (fillColorBeanList != null) {
                    for (PaintFillColorBean bean : fillColorBeanList) {
                        bean.imageView.setVisibility(View.GONE);
                        bean.isShow = false;
                    }
                }

                if (optionBeanList != null) {
                    for (MatchColorGroupOptionBean bean : optionBeanList) {
                        bean.color_index = 0;
                        bean.isChoose = false;
                    }
                }

                adapter.notifyDataSetChanged();

                // With select set to "-1", a later setView replays no saved colors.
                practiceBean.select = "-1";

                mTActivity.hideColorBan();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Clearing the bitmaps and flags makes the next initView download everything again.
        super.onDestroy();
        bitmaps.clear();
        isDownloading = false;
        isDownloadSuccess = false;
        downloadPosition = 0;
    }

    @Override
    protected void initPerformanceBySubClass() {
        option_line.setVisibility(View.VISIBLE);
        ll_analysis_match_color.setVisibility(View.VISIBLE);
        ll_reset.setVisibility(View.GONE);
        tv_right_wrong.setVisibility(View.GONE);
        // The score label is hidden when collection equals 1.
        if(mTActivity.collection == 1) {
            tv_match_color_score.setVisibility(View.GONE);
        } else {
            tv_match_color_score.setVisibility(View.VISIBLE);
        }


        // real_score is rounded to a whole number, so "87.6" shows as 88; when it is empty, the
        // accuracy percentage is shown instead.
        if (!StringUtils.isEmpty(practiceBean.real_score)) {
            float score = Float.parseFloat(practiceBean.real_score);
            tv_match_color_score.setText("分数:  " + Math.round(score) + "分");
        } else {
            tv_match_color_score.setText("正确率:  " + practiceBean.accuracy + "%");
        }

        // An answer of "0" replaces whichever text was set above with the unanswered label in
        // orange.
        if (practiceBean.answer.equals("0")) {
            tv_match_color_score.setText("未答题");
            tv_match_color_score.setTextColor(getContext().getResources().getColor(R.color.orange));
        } else {
            tv_match_color_score.setTextColor(getContext().getResources().getColor(R.color.black));
        }
    }


    @Subscribe
    @Override
    public void subscribeSubmitEvent(SubmitEvent event) {

        super.subscribeSubmitEvent(event);

        // The submit event reaches every question fragment; only the one whose index matches
        // reacts.
        if (event.index != index) {
            return;
        }

        // The adapter is switched to its submitted state, the analysis is shown, reset is hidden,
        // and the event's score is shown as the accuracy.
        adapter.updateStatus(true);
        option_line.setVisibility(View.VISIBLE);

        tv_result.setVisibility(View.GONE);
        canSubmit = false;

        ll_analysis_match_color.setVisibility(View.VISIBLE);

        ll_reset.setVisibility(View.GONE);
        tv_right_wrong.setVisibility(View.GONE);
        this.tv_match_color_score.setText("正确率:  " + event.data.score + "%");
    }

    @Subscribe
    public void subscribeChooseColorEnent(ChooseColorEnent enent) {
        // image_index addresses optionBeanList and fillColorBeanList alike, and the layers must
        // already have been built by setView. color_int is stored so a rebuilt layer gets the same
        // tint.
        if (enent.test_index == index) {
            optionBeanList.get(enent.image_index).color_index = enent.color_index;
            PaintFillColorBean bean = fillColorBeanList.get(enent.image_index);
            bean.imageView.setVisibility(View.VISIBLE);
            bean.isShow = true;

            bean.color_int = enent.color;
            setColor(bean.imageView,enent.color,bean.bitmap);
        }
    }


    @Subscribe
    public void subShowMatchColorOptionEvent(ShowMatchColorOptionEvent event) {
        // Only the tapped option is marked as chosen and every other mark is cleared, so at most
        // one option is highlighted.
        if (event.test_index == index) {

            for (MatchColorGroupOptionBean bean : optionBeanList) {
                bean.isChoose = false;
            }

            optionBeanList.get(event.image_index).isChoose = true;

            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void subHideColorBanEvent(HideColorBanEvent event) {
        // Hiding the color picker clears every highlight for this question.
        if (event.test_index == index) {

            for (MatchColorGroupOptionBean bean : optionBeanList) {
                bean.isChoose = false;
            }

            adapter.notifyDataSetChanged();
        }
    }
}
