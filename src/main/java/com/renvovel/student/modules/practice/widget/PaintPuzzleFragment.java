/*
 * Shows one picture-puzzle practice question whose pieces are rearranged to rebuild an image.
 * initData parses the answer JSON into the grid size, a pinned default piece and any saved piece
 * order. initView then loads the image with Glide, scales it to fit the screen, cuts it into
 * cell-sized pieces and hands everything to ArtPuzzleLayout. The answer button opens
 * PopupArtPuzzle on the same pieces, and Otto events bring back a new order or, on submit, reveal
 * the full image. indexList, mPiecesList and mIntactBitMap are shared by all of these steps.
 */
package com.renvovel.student.modules.practice.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseTestingFragment;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.common.views.ArtPuzzleLayout;
import com.renvovel.student.event.PaintPuzzleEvent;
import com.renvovel.student.event.SubmitEvent;
import com.renvovel.student.modules.pk.bean.ImagePiece;
import com.renvovel.student.modules.pk.bean.ImageSpliterUtils;
import com.renvovel.student.modules.practice.beans.PaintPuzzleAnswer;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习作品拼图
 */
public class PaintPuzzleFragment extends BaseTestingFragment<PaintPuzzleAnswer> {

    @Bind(R.id.tv_answer)
    TextView tv_answer;  //答案
    @Bind(R.id.ll_answer)
    LinearLayout ll_answer;  //回答按钮
    @Bind(R.id.iv_answer)
    ImageView iv_answer;  //回答图标
    @Bind(R.id.tv_right)
    TextView tv_right;   //正确
    @Bind(R.id.puzzleLayout)
    ArtPuzzleLayout puzzleLayout;
    @Bind(R.id.iv_puzzle_right_anwer)
    ImageView iv_puzzle_right_anwer;
    @Bind(R.id.image_load)
    ImageView image_load;
    //拼图图片实际宽高
    private int bitWidth;
    private int bitHeight;
    //拼图长宽
    private int mWidth;
    /**
     * mWidth starts as the screen width minus 30 dp; getIntactBitMap then derives mHight and may
     * shrink mWidth so the image keeps its aspect ratio.
     */
    private int mHight;
    //割图片的列数和行数
    private int mColumn;
    private int mRow;
    //接口数据的默认项
    private int mDefulatIndex;
    //当前选择的顺序
    private List<Integer> indexList;
    //图片切割后的list集合
    private List<ImagePiece> mPiecesList;
    //线的宽度
    private int lineWidth = DisplayUtil.dp2px(getContext(), 1);
    //拼图的宽度和高度
    private float puzzleWidth;
    /**
     * Size of one cell: the puzzle side, minus the mColumn + 1 (or mRow + 1) separator lines,
     * split evenly across the cells.
     */
    private float puzzleHight;
    //完整图片的bitMap对象
    private Bitmap mIntactBitMap;

    /**
     * Must run before getIntactBitMap, which reads mColumn, mRow, mWidth, mDefulatIndex and
     * indexList set here.
     */
    @Override
    public void initData() {
        // After the base setup, mAnswer is read from question_answer when the activity type is 5
        // and from answer otherwise.
        super.initData();
        //解析答案数据
        mAnswer = mActivity.getType() == 5 ?
                CommonUtils.getGson().fromJson(practiceBean.question_answer, PaintPuzzleAnswer.class) :
                CommonUtils.getGson().fromJson(practiceBean.answer, PaintPuzzleAnswer.class);
        //列数和行数
        mColumn = StringUtils.parseInt(mAnswer.getPt_art_pic_frag_x());
        mRow = StringUtils.parseInt(mAnswer.getPt_art_pic_frag_y());
        //默认的起始位置
        mDefulatIndex = StringUtils.parseInt(mAnswer.getDefault_no());
        //宽度
        mWidth = DisplayUtil.getWidthInPx(getContext()) - DisplayUtil.dp2px(getContext(), 30);
        //恢复已上传或已选择的顺序
        if (StringUtils.isEmpty(practiceBean.upload_answer) || "-1".equals(practiceBean.upload_answer)) {
            // Reached only when nothing was uploaded (empty or "-1"), so an uploaded order always
            // takes precedence over the locally kept select string.
            if (!StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
                // Each comma-separated entry becomes one Integer, e.g. "3,1,2" becomes [3, 1, 2].
                String[] strings = practiceBean.select.split(",");
                if (strings != null && strings.length > 0) {
                    indexList = new ArrayList();
                    for (int i = 0; i < strings.length; i++) {
                        indexList.add(StringUtils.parseInt(strings[i]));
                    }
                }
            }
        } else {
            String[] strings = practiceBean.upload_answer.split(",");
            if (strings != null && strings.length > 0) {
                indexList = new ArrayList();
                for (int i = 0; i < strings.length; i++) {
                    indexList.add(StringUtils.parseInt(strings[i]));
                }
            }
        }
        //将默认正确的的位置替换也当前的位置
        if (indexList != null && indexList.size() > 0) {
            // mDefulatIndex is 1-based: a default of 2 writes the value 2 into list slot 1. Values
            // below 1 leave the list exactly as it was read.
            if (mDefulatIndex >= 1) {
                indexList.set((mDefulatIndex - 1), mDefulatIndex);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        //默认没作答不可点击
        tv_answer.setEnabled(false);
        // Builds the puzzle, either from pieces already cut or by loading the image.
        getIntactBitMap();
    }

    /**
     * Pieces exist only after a successful load, so the first call always loads. A later call,
     * such as the reload tap, reuses mIntactBitMap and the cut pieces.
     */
    private void getIntactBitMap() {
        //已切割过图片时直接使用已有的图片
        if (mPiecesList != null && mPiecesList.size() != 0) {
            //存在完整bitmap集合
            iv_answer.setBackgroundResource(R.mipmap.test_paint_sort);
            image_load.setVisibility(View.GONE);
            puzzleLayout.setVisibility(View.VISIBLE);
            // For type 5 the full image is shown as the right answer straight away.
            if (mActivity.getType() == 5){
                iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
            }
            ll_answer.setEnabled(true);
            tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_69D75F));
            ll_answer.setBackgroundResource(R.drawable.shap_rect_paint_bg);
            bitWidth = mIntactBitMap.getWidth();
            bitHeight = mIntactBitMap.getHeight();
            // Integer scaling to fit. With mWidth 690 and an 800 x 600 bitmap, mHight =
            // 690*600/800 = 517. With a 600 x 900 bitmap, mHight would be 1035, so it is capped at
            // 690 and mWidth becomes 690*600/900 = 460.
            mHight = mWidth * bitHeight / bitWidth;
            if (mHight > mWidth) {
                mHight = mWidth;
                mWidth = mHight * bitWidth / bitHeight;
            }
            //拼图的宽度和高度
            puzzleWidth = (mWidth - lineWidth * (mColumn + 1)) / (float) mColumn;
            puzzleHight = (mHight - lineWidth * (mRow + 1)) / (float) mRow;
            // setSelectIndex runs here for every type, while the load path below sets it only for
            // type 5.
            puzzleLayout.setAnalysis(true);
            puzzleLayout.setPuzzleWidth(mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight);
            puzzleLayout.setOneRightIndex(mDefulatIndex);
            puzzleLayout.setSelectIndex(indexList);
            puzzleLayout.setBitMap(mPiecesList);
        } else {
            //否则直接加载
            Glide.with(this)
                    .load(mAnswer.getPt_art_pic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    image_load.setVisibility(View.GONE);
                    puzzleLayout.setVisibility(View.VISIBLE);
                    ll_answer.setEnabled(true);
                    tv_answer.setTextColor(ContextCompat.getColor(getContext(), R.color.color_69D75F));
                    iv_answer.setBackgroundResource(R.mipmap.test_paint_sort);
                    ll_answer.setBackgroundResource(R.drawable.shap_rect_paint_bg);
                    // Keeping the bitmap lets the cached branch and subscribeSubmitEvent reuse it.
                    mIntactBitMap = resource;
                    bitWidth = mIntactBitMap.getWidth();
                    bitHeight = mIntactBitMap.getHeight();
                    mHight = mWidth * bitHeight / bitWidth;
                    if (mHight > mWidth) {
                        mHight = mWidth;
                        mWidth = mHight * bitWidth / bitHeight;
                    }
                    //拼图的宽度和高度
                    puzzleWidth = (mWidth - lineWidth * (mColumn + 1)) / (float) mColumn;
                    puzzleHight = (mHight - lineWidth * (mRow + 1)) / (float) mRow;
                    //切割图片成bitMap集合
                    mPiecesList = ImageSpliterUtils.splitImage(mIntactBitMap, mColumn, mRow, puzzleWidth, puzzleHight);
                    puzzleLayout.setAnalysis(true);
                    puzzleLayout.setPuzzleWidth(mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight);
                    puzzleLayout.setOneRightIndex(mDefulatIndex);
                    if (mActivity.getType() == 5){
                        puzzleLayout.setSelectIndex(indexList);
                        iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
                    }
                    puzzleLayout.setBitMap(mPiecesList);
                    // When a select string was present, the restored order is also applied to the
                    // layout through updataRealIndex.
                    if (!StringUtils.isEmpty(practiceBean.select) && !"-1".equals(practiceBean.select)) {
                        puzzleLayout.updataRealIndex(indexList);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // On failure the reload image replaces the puzzle and ll_answer is disabled;
                    // tapping image_load retries.
                    image_load.setVisibility(View.VISIBLE);
                    image_load.setImageResource(R.mipmap.image_practice_reload);
                    puzzleLayout.setVisibility(View.GONE);
                    ll_answer.setEnabled(false);
                }
            });
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //点击回答按钮
        ll_answer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mPiecesList != null && mPiecesList.size() > 0) {
                    //创建弹窗
                    PopupArtPuzzle popupArtPuzzle = new PopupArtPuzzle(getActivity());
                    popupArtPuzzle.setIndex(index);
                    popupArtPuzzle.initView(indexList, true, mDefulatIndex, mColumn, mRow, mWidth, mHight, puzzleWidth, puzzleHight, mPiecesList);
                    popupArtPuzzle.showAsDropDown(mTActivity.mToolbar, 0, 0);
                }
            }
        });
        //重新加载
        image_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading image, then retries; with no pieces cut yet this goes back to
                // the Glide branch.
                image_load.setImageResource(R.mipmap.image_loading_new);
                getIntactBitMap();
            }
        });
    }

    /**
     * Switches to the results view with the right-answer image visible. The right/wrong mark stays
     * hidden when collection is 1.
     */
    @Override
    protected void initPerformanceBySubClass() {
        //显示正确答案区域
        ll_answer.setVisibility(View.GONE);
        rl_record.setVisibility(View.GONE);
        tv_result.setVisibility(View.VISIBLE);
        iv_puzzle_right_anwer.setVisibility(View.VISIBLE);
        if (mTActivity.collection == 1) {
            tv_right_wrong.setVisibility(View.GONE);
        } else {
            tv_right_wrong.setVisibility(View.VISIBLE);
        }
        tv_result.setText("正确答案:");
    }

    /**
     * 监听拼图排序结果
     */
    @Subscribe
    public void subscribePuzzleEvent(PaintPuzzleEvent puzzleEvent) {
        if (isPaused) {
            // Fragment is paused, ignore the event.
            return;
        }
        // Only events for this question that carry a non-empty order are taken. indexList then
        // refers to the event's own list, so the pinned slot written below also changes sortList
        // before it reaches updataRealIndex.
        if (index == puzzleEvent.testIndex && null != puzzleEvent.sortList && puzzleEvent.sortList.size() > 0) {
            indexList = puzzleEvent.sortList;
            if (mDefulatIndex >= 1) {
                indexList.set((mDefulatIndex - 1), mDefulatIndex);
            }
            puzzleLayout.updataRealIndex(puzzleEvent.sortList);
        }
    }

    @Override
    @Subscribe
    public void subscribeSubmitEvent(SubmitEvent event) {
        // The base handler runs for every event, before the index check. Only this question's
        // submit reveals the full image and the 'right' label and hides the answer button.
        super.subscribeSubmitEvent(event);
        if (event.index != index) {
            return;
        }
        iv_puzzle_right_anwer.setImageBitmap(mIntactBitMap);
        iv_puzzle_right_anwer.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        ll_answer.setVisibility(View.GONE);
    }

    /**
     * No background file is checked and no download bean is built for this question type.
     */
    @Override
    public void checkIfBackGroundFileExist() {

    }

    @Override
    protected void generateDownloadBean(String type) {

    }

    /**
     * getDownloadUrl and getBanzouUrl both return null here.
     */
    @Override
    protected String getDownloadUrl() {
        return null;
    }

    @Override
    protected String getBanzouUrl() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paint_puzzle;
    }

    /**
     * Returns 0 as this fragment's practice type constant.
     */
    @Override
    protected int getPracticeTypeConstants() {
        return 0;
    }
}
