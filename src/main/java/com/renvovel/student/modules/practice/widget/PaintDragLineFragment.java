/*
 * Shows a line-dragging exercise: a picture drawn at a 600 by 400 aspect ratio, scaled to the
 * screen width, with red lines laid over it in `ClickLineView`. `initData` parses the answer JSON,
 * computes the canvas size and turns point strings on the 600 by 400 reference grid into pixel
 * `RedLine` objects. `initView` and the event handlers read the `canvasW`, `canvasH` and
 * `redLines` it fills. In test mode the correct lines are shifted at random as a start state and
 * handed to a popup, and `PaintDragLineEvent` writes lines back. A `SubmitEvent` rebuilds the
 * correct lines for the analysis overlay, while report mode shows the uploaded answer beside the
 * correct one, neither draggable.
 */
package com.renvovel.student.modules.practice.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.constants.ComeInTypeConstants;
import com.renvovel.student.common.views.ClickLineView;
import com.renvovel.student.common.views.RedLine;
import com.renvovel.student.event.PaintDragLineEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.practice.beans.PaintDragLineAnswer;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * 连线拖动题
 */

public class PaintDragLineFragment extends BaseTestingFragment<PaintDragLineAnswer> {
    @Bind(R.id.image_drag_line)
    ImageView image_drag_line;
    @Bind(R.id.tv_answer)
    TextView tv_answer;
    @Bind(R.id.iv_answer)
    ImageView iv_answer;
    @Bind(R.id.tv_right)
    TextView tv_right;
    @Bind(R.id.image_p)
    ImageView image_p;
    @Bind(R.id.click_line_view)
    ClickLineView click_line_view;
    @Bind(R.id.fl_drag_line)
    FrameLayout fl_drag_line;
    @Bind(R.id.fl_drag_line1)
    FrameLayout fl_drag_line1;


    @Bind(R.id.analusis_image_p)
    ImageView analusis_image_p;
    @Bind(R.id.analusis_image_drag_line)
    ImageView analusis_image_drag_line;
    @Bind(R.id.analusis_click_line_view)
    ClickLineView analusis_click_line_view;
    @Bind(R.id.ll_answer)
    LinearLayout ll_answer;

    /**
     * Set to true only by a successful image load. While it is false, tapping either picture frame
     * retries the load instead of opening the preview.
     */
    boolean loadImageSuccess = false;

    /**
     * Holds the correct lines in pixels after `setRightAnswer`. In test mode they are then shifted
     * into a random start state, and `PaintDragLineEvent` replaces the list with the user's lines.
     */
    ArrayList<RedLine> redLines;//答案
    /**
     * Single-item list holding the picture URL, passed to the preview dialog at position 0.
     */
    ArrayList<String> urls;

    /**
     * Lines parsed from `upload_answer` in report mode, or from `select` when the exercise was
     * already worked. It is filled only on those paths and otherwise stays null.
     */
    ArrayList<RedLine> myAnswerRedLines;//考生答案
    /**
     * Pixel size of the drawing area. `canvasH` keeps the 600:400 ratio of `canvasW`.
     */
    int canvasH;
    int canvasW;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_drag_line;
    }


    @Override
    public void initData() {
        super.initData();
        // Report mode reads `question_answer` and other modes read `answer`; both are parsed into
        // the same `PaintDragLineAnswer` shape.
        if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintDragLineAnswer.class);
        } else {
            mAnswer = CommonUtils.getGson().fromJson(practiceBean.answer, PaintDragLineAnswer.class);
        }

        // Canvas width is the screen width minus a 30dp margin, and the height is two thirds of
        // it. For example, a 1080 px screen where `dp2px` gives 90 yields `canvasW` 990 and
        // `canvasH` 660. These must be set before `setRightAnswer`, which scales every point by
        // them; otherwise all coordinates would be zero.
        canvasW = DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 30);
        canvasH = (int) (canvasW * 400 / 600f);

        urls = new ArrayList<>();
        urls.add(mAnswer.getArt_pic());
        // The lines are built only once. While `redLines` already holds a list, this block is
        // skipped, so the start state and any lines taken from an event are kept.
        if (redLines == null) {
            setRightAnswer();
            if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE) {
                //查看报告用到之前的答案
                myAnswerRedLines = new ArrayList<>();
                // `upload_answer` holds one line per ;-separated item, each with one or two
                // comma-separated points written as x^y on the 600 by 400 grid. Two points give a
                // type 1 line and one point a type 3 marker; other counts leave the type unset,
                // and points after the second are ignored. Example: on a 990 by 660 canvas,
                // "300^200" becomes 495, 330.
                if (!StringUtils.isEmpty(practiceBean.upload_answer) && !"-1".equals(practiceBean.upload_answer)) {//点击探究先并且完成
                    String as[] = practiceBean.upload_answer.split(";");
                    for (int i = 0; i < as.length; i++) {
                        String aside[] = as[i].split(",");
                        RedLine redLine = new RedLine();
                        if (aside.length == 2) {
                            redLine.type = 1;
                        }
                        if (aside.length == 1) {
                            redLine.type = 3;
                        }
                        for (int k = 0; k < aside.length; k++) {
                            String asidex[] = aside[k].split("\\^");
                            if (asidex == null) continue;
                            if (asidex.length == 2) {
                                if (k == 0) {
                                    redLine.startX = StringUtils.parseFloat(asidex[0]) * canvasW / 600f;
                                    redLine.startY = StringUtils.parseFloat(asidex[1]) * canvasH / 400f;
                                }
                                if (k == 1) {
                                    redLine.stopX = StringUtils.parseFloat(asidex[0]) * canvasW / 600f;
                                    redLine.stopY = StringUtils.parseFloat(asidex[1]) * canvasH / 400f;
                                }
                            }
                        }
                        myAnswerRedLines.add(redLine);
                    }
                }
            } else {//测试，如果没有点击过探究，此处应该展示随机答案； 如果点击探究，展示答案
                // With no earlier attempt, each correct line moves by a random offset along its
                // own axis while staying on the canvas. Type 1 shifts in x: if the space right of
                // `maxX` is at least `minX`, it moves right by 0 to remain-1, otherwise left by 0
                // to minX-1. Example: with `canvasW` 990, a line from x 100 to 400 gives remain
                // 590, so both ends move right by up to 589. `Math.max(1, …)` keeps the bound
                // positive when a line touches an edge.
                if (TextUtils.isEmpty(practiceBean.select) || "-1".equals(practiceBean.select)) {
                    //没有点击探究
                    Random random = new Random();
                    for (RedLine redLine : redLines) {
                        if (redLine.type == 1) {
                            float maxX = Math.max(redLine.startX, redLine.stopX);
                            float minX = Math.min(redLine.startX, redLine.stopX);
                            float remain = canvasW - maxX;
                            if (remain >= minX) {
                                int deltax = random.nextInt(Math.max(1, (int) remain));
                                redLine.startX = redLine.startX + deltax;
                                redLine.stopX = redLine.stopX + deltax;
                            } else {
                                int deltax = random.nextInt(Math.max(1, (int) minX));
                                redLine.startX = redLine.startX - deltax;
                                redLine.stopX = redLine.stopX - deltax;
                            }
                        }
                        // Type 2 applies the same rule in y, against `canvasH`.
                        if (redLine.type == 2) {
                            float maxY = Math.max(redLine.startY, redLine.stopY);
                            float minY = Math.min(redLine.startY, redLine.stopY);
                            float remain = canvasH - maxY;
                            if (remain >= minY) {
                                int deltay = random.nextInt(Math.max(1, (int) remain));
                                redLine.startY = redLine.startY + deltay;
                                redLine.stopY = redLine.stopY + deltay;
                            } else {
                                int deltay = random.nextInt(Math.max(1, (int) minY));
                                redLine.startY = redLine.startY - deltay;
                                redLine.stopY = redLine.stopY - deltay;
                            }
                        }
                        // A type 3 marker gets a fresh random start anywhere on the canvas, and
                        // its stop point is left unchanged.
                        if (redLine.type == 3) {//自由移动
                            redLine.startX = random.nextInt(canvasW);
                            redLine.startY = random.nextInt(canvasH);
                        }
                        // The positions after shifting are copied into the old fields for every
                        // line, so those fields hold the start state shown to the user.
                        redLine.oldstartX = redLine.startX;
                        redLine.oldstartY = redLine.startY;
                        redLine.oldstopX = redLine.stopX;
                        redLine.oldstopY = redLine.stopY;
                    }
                } else {
                    // An earlier attempt is stored in `select` in the same ;, comma and ^ format
                    // as `upload_answer`, and is parsed the same way into `myAnswerRedLines`.
                    // `redLines` is left unshuffled on this path.
                    myAnswerRedLines = new ArrayList<>();
                    String as[] = practiceBean.select.split(";");
                    for (int i = 0; i < as.length; i++) {
                        String aside[] = as[i].split(",");
                        RedLine redLine = new RedLine();
                        if (aside.length == 2) {
                            redLine.type = 1;
                        }
                        if (aside.length == 1) {
                            redLine.type = 3;
                        }
                        for (int k = 0; k < aside.length; k++) {
                            String asidex[] = aside[k].split("\\^");
                            if (asidex == null) continue;
                            if (asidex.length == 2) {
                                if (k == 0) {
                                    redLine.startX = StringUtils.parseFloat(asidex[0]) * canvasW / 600f;
                                    redLine.startY = StringUtils.parseFloat(asidex[1]) * canvasH / 400f;
                                }
                                if (k == 1) {
                                    redLine.stopX = StringUtils.parseFloat(asidex[0]) * canvasW / 600f;
                                    redLine.stopY = StringUtils.parseFloat(asidex[1]) * canvasH / 400f;
                                }
                            }
                        }
                        myAnswerRedLines.add(redLine);
                    }
                }
            }
        }
    }

    /**
     * Builds `redLines` afresh from each correct entry. `move` gives the type, and `points` holds
     * up to two comma-separated x-y pairs scaled from the 600 by 400 grid. Example:
     * "60-40,540-360" on a 990 by 660 canvas gives a line from 99, 66 to 891, 594. Pairs after the
     * second, or ones not split into two parts, are skipped. Because a new list is assigned,
     * anything still holding the old list keeps it unchanged.
     */
    private void setRightAnswer() {
        redLines = new ArrayList<>();
        for (PaintDragLineAnswer.CorrectBean correctBean : mAnswer.getCorrect()) {
            RedLine redLine = new RedLine();
            redLine.type = correctBean.getMove();
            String as[] = correctBean.getPoints().split(",");
            for (int i = 0; i < as.length; i++) {
                String asidex[] = as[i].split("-");
                if (asidex == null) continue;
                if (asidex.length == 2) {
                    if (i == 0) {
                        redLine.startX = StringUtils.parseFloat(asidex[0]) * canvasW / 600f;
                        redLine.startY = StringUtils.parseFloat(asidex[1]) * canvasH / 400f;
                    }
                    if (i == 1) {
                        redLine.stopX = StringUtils.parseFloat(asidex[0]) * canvasW / 600f;
                        redLine.stopY = StringUtils.parseFloat(asidex[1]) * canvasH / 400f;
                    }
                }
            }
            redLines.add(redLine);
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The answer button stays disabled until the picture loads, and `onResourceReady` enables
        // it.
        ll_answer.setEnabled(false);
        loadImage();
        // Outside report mode, the canvas bounds and the current `redLines` go to the draggable
        // overlay. Report mode sets the overlays up in `initPerformanceBySubClass`.
        if (mActivity.getType() != ComeInTypeConstants.PERFORMANCE) {//测试状态
            click_line_view.setMaxXP(canvasW);
            click_line_view.setMaxYP(canvasH);
            click_line_view.getLayoutParams().height = canvasH;
            click_line_view.setRedLines(redLines);
        }
    }

    /**
     * Each call resets the flag and shows the loading placeholders, then loads `art_pic` as a
     * `Bitmap` through Glide with full disk caching. It runs from `initView` and again from a
     * frame tap after a failure.
     */
    private void loadImage() {
        loadImageSuccess = false;
        image_p.setImageResource(R.mipmap.image_loading_new);
        analusis_image_p.setImageResource(R.mipmap.image_loading_new);
        Glide.with(this).load(mAnswer.getArt_pic()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                loadImageSuccess = true;
                ll_answer.setEnabled(true);
                tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_69D75F));
                iv_answer.setBackgroundResource(R.mipmap.test_paint_sort);
                ll_answer.setBackgroundResource(R.drawable.shap_rect_paint_bg);

                // The picture view gets the canvas height, the same height given to the line
                // overlays, so lines and picture share one scale.
                image_drag_line.getLayoutParams().height = canvasH;
                image_drag_line.setImageBitmap(resource);
                image_p.setVisibility(View.GONE);

                // The analysis copy of the picture is filled only in the modes that show it:
                // report, error library, collection and e-book practice.
                if (mActivity.getType() == ComeInTypeConstants.PERFORMANCE || mActivity.getType() == ComeInTypeConstants.ERRORLIBRARY||mActivity.getType() == ComeInTypeConstants.COLLECTION||mActivity.getType()==ComeInTypeConstants.E_BOOK_PRACTICE) {
                    analusis_image_drag_line.getLayoutParams().height = canvasH;
                    analusis_image_drag_line.setImageBitmap(resource);
                    analusis_image_p.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure, both placeholders switch to the reload image and the answer button
                // is disabled again. The user then retries by tapping a frame.
                ll_answer.setEnabled(false);
                loadImageSuccess = false;
                image_p.setVisibility(View.VISIBLE);
                analusis_image_p.setVisibility(View.VISIBLE);
                image_p.setImageResource(R.mipmap.image_practice_reload);
                analusis_image_p.setImageResource(R.mipmap.image_practice_reload);
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        ll_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The popup gets the canvas size, the picture URL, the current `redLines` list and
                // this question's index. That index is the one `subscribePaintDragLineEvent`
                // compares against `test_index`.
                PopupDragLine popup = new PopupDragLine(getContext(), canvasW, canvasH, mAnswer.getArt_pic(), redLines);
                popup.setIndex(index);
                popup.showAsDropDown(mActivity.mToolbar, 0, 0);
            }
        });
        // `fl_drag_line1` previews using `image_p`, and `fl_drag_line` using `analusis_image_p`.
        // Both reload instead while no picture has loaded.
        fl_drag_line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadImageSuccess) {
                    showPreviewDialog(image_p, urls, 0);
                } else {
                    loadImage();
                }
            }
        });

        fl_drag_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadImageSuccess) {
                    showPreviewDialog(analusis_image_p, urls, 0);
                } else {
                    loadImage();
                }
            }
        });
    }

    /**
     * This exercise has no background file or download. Both URL getters return null,
     * `generateDownloadBean` and this method do nothing, and the practice type constant is 0.
     */
    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected void generateDownloadBean(String url) {

    }

    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }

    /**
     * Report mode hides the answer button and recording area and shows the result text. It then
     * sets up two non-draggable overlays: `click_line_view` with the uploaded answer and
     * `analusis_click_line_view` with the correct lines. The right/wrong label is hidden when
     * `collection` is 1. This relies on `canvasW`, `canvasH` and both line lists already being
     * filled by `initData`.
     */
    @Override
    protected void initPerformanceBySubClass() {
        fl_drag_line.setVisibility(View.VISIBLE);
        ll_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        tv_result.setText("正确答案:");
        click_line_view.setMaxXP(canvasW);
        click_line_view.setMaxYP(canvasH);
        click_line_view.getLayoutParams().height = canvasH;
        click_line_view.setCanDrag(false);
        click_line_view.setRedLines(myAnswerRedLines);
        analusis_click_line_view.setMaxXP(canvasW);
        analusis_click_line_view.setMaxYP(canvasH);
        analusis_click_line_view.getLayoutParams().height = canvasH;
        analusis_click_line_view.setCanDrag(false);
        analusis_click_line_view.setRedLines(redLines);
    }

    @Subscribe
    public void subscribePaintDragLineEvent(PaintDragLineEvent event) {
        // Events that arrive while the fragment is paused are dropped, and only events for this
        // question's index are applied.
        if (isPaused) return;

        if (event.test_index == index) {
            //用户改变了操作
            redLines = event.redLines;
            click_line_view.setRedLines(event.redLines);
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        // `super` handles every event; the rest runs only for this question.
        super.subscribeSubmitEvent(event);
        if (event.index != index) return;
        ll_answer.setVisibility(View.GONE);
        fl_drag_line.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        // Rebuilds `redLines` from the correct answer, replacing the user's lines in the field. It
        // then draws them in the non-draggable analysis overlay with the same bounds as the main
        // canvas.
        setRightAnswer();
        analusis_click_line_view.setMaxXP(canvasW);
        analusis_click_line_view.setMaxYP(canvasH);
        analusis_click_line_view.getLayoutParams().height = canvasH;
        analusis_click_line_view.setCanDrag(false);
        analusis_click_line_view.setRedLines(redLines);
    }


}
