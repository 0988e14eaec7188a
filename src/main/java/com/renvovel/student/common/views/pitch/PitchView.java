/*
 * Draws a horizontally scrollable pitch chart: a fixed column of level labels on the left, one
 * horizontal row line per level boundary, measure and beat labels along the top, reference pitch
 * bars, and bars for the user's sung pitch. setCanvasData takes the song length, level names,
 * measure data and user samples and turns every item into canvas coordinates once. Time maps to
 * pixels at 0.4 per unit, offset by the left column and a lead-in strip, and the results are
 * stored in lists of draw beans that onDraw only replays. Scrolling moves the view's scrollX
 * through an OverScroller driven by fling and computeScroll, and onDraw adds scrollX to the left
 * column so it stays in place while the chart moves. The plain setters only store inputs; the
 * chart changes only after setCanvasData runs again.
 */
package com.renvovel.student.common.views.pitch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PitchView extends View{

    private static final String TAG = "PitchView";
    /**
     * Scale from song time to pixels, applied to songLength for the canvas width; setCanvasData
     * places beats and samples with the same factor written as the literal 0.4f, so the two must
     * change together.
     */
    private final float lengthByMs  = 0.4f;
    /**
     * Height read from getHeight() in setCanvasData; it sets the row spacing and the bottom edge
     * of the left panel and shadow strip.
     */
    private int mHeight;
    //自定义音准视图的背景块颜色， 右侧阴影颜色，音准视图边框刻度颜色；
    private int shadowColor, systemColor, rightColor, errorColor, topFestivalTextColor, topBeatTextColor;
    //顶部文本显示的文字大小
    private int topFestivalTextSize, topBeatTextSize;
    //左侧文字显示的颜色和大小
    private  int leftLabelTextColor, leftLabelTextSize;
    //文本测量区域
    private Rect textTopFRect = new Rect();
    /**
     * Scratch rectangles filled by getTextBounds in setCanvasData: textTopFRect for measure
     * titles, this one for beat labels, textLeftLRect for level labels. Each call overwrites the
     * previous bounds, so a width must be read before the next measurement.
     */
    private Rect textTopBRect = new Rect();
    private Rect textLeftLRect = new Rect();
    //左侧画布总区域宽度
    private int leftLevelWidth = 100;
    //画布整体宽度
    private int totalCanvasLength;
    //阴影区域宽度
    private int shadowWidth;
    //画布起始
    private int mDrawLineStartY;
    //系统音准占条高度
    private int systemLineHeight;

    //设置左侧文字标识画笔
    private Paint leftLevelPaint;
    //自定义横线和竖线画笔
    private Paint axisPaint;
    //边框刻度颜色
    private int axisColor;
    //顶部边框占位画笔
    private Paint shadowPaint;
    //系统音准
    private Paint systemScalePaint;
    //用户音准
    private Paint rightPaint;
    //顶部标识
    private Paint topFestivalPaint, topBeatPaint;
    //默认整个控件最小宽度
    private final int min_size;
    //字体默认大小
    private final int defaultTextSize;
    //默认颜色
    private final int defaultColor;
    //默认系统占条高度
    private final int defaultLineHeight;

    private Context mContext;
    //左侧音级标识
    private List<String> levels;
    /**
     * Row lines, one per level boundary; onDraw treats null here as no chart yet and draws only
     * the white background.
     */
    private List<DrawLineBean> mLineBeans;
    /**
     * Text plus baseline position; measure titles and beat labels use scrolling canvas x, while
     * the left labels' x is relative to the view and gets scrollX added in onDraw.
     */
    private List<DrawTextBean> mTopJList, mTopPList, mLeftTextList;
    /**
     * Short vertical ticks at the end of every beat, longer ones at the end of each measure.
     */
    private List<DrawGapLineBean> mGapList;
    /**
     * Rounded bars: reference pitch built from the measure data, and the user's sung pitch built
     * from rightDatas.
     */
    private List<DrawAnserBean> mSystemAnList, mRightAnsList;
    //数据
    private List<MusicSystemJBean> datas;
    //用户音准数据
    private List<MusicPitchUserBean> userDatas;
    //用户实时音准数据
    private List<MusicPitchUserBean> rightDatas;
    /**
     * Song duration; times lengthByMs it sets the scrollable width of the canvas.
     */
    private long songLength;



    private int leftBorder, rightBorder;
    private boolean isOnBorder;



    //滑动过程中时刻跟踪加速度
    private VelocityTracker mVelocityTracker;
    /**
     * View滑动的加速度，当松开手是，通过加速度来判断手指松开后是怎么滑动View。
     * ViewConfiguration.getMinimumFlingVelocity获取认为可以识别为fling操作的最小速率。
     */
    private int mMinVelocity,mMaxVelocity;

    //原始坐标
    private float lastDownX,  currDownX;
    //系统判断最小滑动距离
    private int touchSlop;
    //收集滑动的OverScroller对象
    private OverScroller mScroller;

    /**
     * Only stores the list; the user bars are rebuilt only by setCanvasData, which also replaces
     * this field with its own argument.
     */
    public void setRightDatas(List<MusicPitchUserBean> rightDatas) {
        this.rightDatas = rightDatas;
    }

    public PitchView(Context context) {
        this(context, null);
    }
    public PitchView(Context mContext,@Nullable AttributeSet attrs){
        this(mContext, attrs, 0);
    }
    /**
     * The default size, text size, color and bar height are computed first because initAttr falls
     * back to them for any attribute the layout leaves out; init runs after so the paints pick up
     * the resolved colors and sizes.
     */
    public PitchView(Context mContext,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        this.mContext = mContext;
        min_size = DisplayUtil.dp2px(getResources(), 100);
        defaultTextSize = DisplayUtil.dp2px(mContext, 12.0f);
        defaultColor = Color.parseColor("#D7D7D7");
        defaultLineHeight = DisplayUtil.dp2px(mContext, 5.0f);
        // Resolves attributes from the layout, the theme and defStyleAttr; the TypedArray is
        // recycled right after initAttr has read it.
        TypedArray mTypedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.PitchView, defStyleAttr, 0);
        initAttr(mTypedArray);
        mTypedArray.recycle();
        init();
    }

    /**
     * Dimensions are cast to int, so fractional pixel sizes are truncated, e.g. 12.7 px becomes
     * 12.
     */
    private void initAttr(TypedArray mTypedArray) {
        topFestivalTextColor = mTypedArray.getColor(R.styleable.PitchView_festivalTextColor, defaultColor);
        topFestivalTextSize = (int) mTypedArray.getDimension(R.styleable.PitchView_festivalTextSize, defaultTextSize);
        topBeatTextColor = mTypedArray.getColor(R.styleable.PitchView_beatTextColor, defaultColor);
        topBeatTextSize = (int) mTypedArray.getDimension(R.styleable.PitchView_beatTextSize, defaultTextSize);
        leftLabelTextColor = mTypedArray.getColor(R.styleable.PitchView_leftLabelTextColor, defaultColor);
        leftLabelTextSize = (int) mTypedArray.getDimension(R.styleable.PitchView_leftLabelTextSize, defaultTextSize);
        shadowColor =mTypedArray.getColor(R.styleable.PitchView_shadowColor, defaultColor);
        systemColor = mTypedArray.getColor(R.styleable.PitchView_systemColor, defaultColor);
        rightColor = mTypedArray.getColor(R.styleable.PitchView_rightColor, defaultColor);
        errorColor = mTypedArray.getColor(R.styleable.PitchView_errorColor, defaultColor);
        axisColor = mTypedArray.getColor(R.styleable.PitchView_axisColor, defaultColor);
        systemLineHeight = (int)mTypedArray.getDimension(R.styleable.PitchView_systemLineHeight, defaultLineHeight);
    }
    /**
     * Builds one Paint per layer drawn in onDraw, then the scroller and the touch thresholds from
     * ViewConfiguration.
     */
    private void init() {
        topFestivalPaint = new Paint();
        topFestivalPaint.setColor(topFestivalTextColor);
        topFestivalPaint.setStyle(Paint.Style.FILL);
        topFestivalPaint.setAntiAlias(true);
        topFestivalPaint.setTextSize(topFestivalTextSize);
        topBeatPaint = new Paint();
        topBeatPaint.setColor(topBeatTextColor);
        topBeatPaint.setStyle(Paint.Style.FILL);
        topBeatPaint.setAntiAlias(true);
        topBeatPaint.setTextSize(topBeatTextSize);
        leftLevelPaint = new Paint();
        leftLevelPaint.setColor(leftLabelTextColor);
        leftLevelPaint.setStyle(Paint.Style.FILL);
        leftLevelPaint.setAntiAlias(true);
        // SRC mode: where a label is drawn, its pixels replace what lies below instead of blending
        // over it.
        leftLevelPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        leftLevelPaint.setTextSize(leftLabelTextSize);
        //画布
        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);
        shadowPaint = new Paint();
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        // setAlpha comes after setColor because setColor also sets the alpha; in this order the
        // shadow keeps the attribute color's RGB at alpha 20 of 255.
        shadowPaint.setAlpha(20);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));//目标图像上层,相交处特殊效果
        axisPaint.setStyle(Paint.Style.STROKE);

        systemScalePaint = new Paint();
        systemScalePaint.setColor(systemColor);
        systemScalePaint.setStyle(Paint.Style.FILL);
        systemScalePaint.setAntiAlias(true);

        rightPaint = new Paint();
        rightPaint.setColor(rightColor);
        rightPaint.setStyle(Paint.Style.FILL);
        rightPaint.setAntiAlias(true);

        // The scroller holds the fling state that computeScroll reads on each frame.
        mScroller = new OverScroller(mContext);
        // Touch slop and fling velocity limits are scaled for this display and read once into
        // fields.
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
       //最大速率
        mMaxVelocity = ViewConfiguration.get(mContext).getScaledMaximumFlingVelocity();
        //最小速率
        mMinVelocity = ViewConfiguration.get(mContext).getScaledMinimumFlingVelocity();
        // Renders the view in a software layer; the PorterDuff modes on the paints then act on
        // that layer's pixels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Being clickable makes the inherited onTouchEvent report touches as handled, so the view
        // keeps receiving the rest of a gesture.
        this.setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Resolves one dimension: EXACTLY uses the given size, AT_MOST takes the smaller of min_size
     * and the limit, and UNSPECIFIED falls back to min_size. For example wrap_content under a 1080
     * px parent gives min(min_size, 1080), i.e. 100dp in pixels.
     */
    private int measure(int origin) {
        int result = min_size;
        int mode = MeasureSpec.getMode(origin);
        int val = MeasureSpec.getSize(origin);
        if (mode == MeasureSpec.EXACTLY) {
            result = val;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(result, val);
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Delegates entirely to View; no scroll handling happens in this method.
        return super.onTouchEvent(event);
    }
    /**
     * Stops any running animation, then starts a horizontal fling from the current scrollX bounded
     * to 0..totalCanvasLength - getWidth(), so the canvas's right edge can reach the view's right
     * edge but not pass it. Example: a 4700 px canvas in a 1080 px view lets scrollX run from 0 to
     * 3620. Posting an animation frame makes computeScroll run on the next draw.
     */
    public void fling(int velocityX) {
        mScroller.forceFinished(true);
        mScroller.fling(getScrollX(), 0, velocityX, 0 /*velocityY*/,
                           0, totalCanvasLength - getWidth(), 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Called by the framework while drawing; computeScrollOffset advances the scroller and returns
     * false once it is done, so each frame applies the new position with scrollTo and asks for
     * another frame until the fling ends.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int currX = mScroller.getCurrX(), currY = mScroller.getCurrY();
            Log.d(TAG, "computeScroll: currX" + currX + "-->currY:" + currY + "-->getScrollX:" + getScrollX());
            scrollTo(currX, currY);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Returns the tracker to its pool and clears the field so initVelocityTrackerIfNotExists
     * obtains a fresh one next time.
     */
    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
    private void initVelocityTrackerIfNotExists() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cleared to white every frame, since each pass redraws the whole chart from the bean
        // lists.
        canvas.drawColor(Color.WHITE);
        //判断数据存在不存在
        if(mLineBeans != null){
            // All bean lists are created together in setCanvasData, so once mLineBeans is set the
            // other lists are non-null too; an empty line list draws nothing past the background.
            if(mLineBeans.size() == 0) return;
            Path path = new Path();
            //绘制直线
            for(int i = 0; i < mLineBeans.size(); i ++){
                // Each row line runs from the left column edge to the end of the canvas at a fixed
                // y.
                DrawLineBean drawLineBean = mLineBeans.get(i);
                path.moveTo(drawLineBean.lineStartX, drawLineBean.lineY);
                path.lineTo(drawLineBean.lineEndX, drawLineBean.lineY);
                canvas.drawPath(path, axisPaint);
            }
            //绘制顶部节
            for(int i = 0; i < mTopJList.size(); i ++){
                // Measure titles and beat labels sit at scrolling x positions, so they move with
                // the chart.
                DrawTextBean topJList = mTopJList.get(i);
                canvas.drawText(topJList.getText(), topJList.getX(), topJList.getY(), topFestivalPaint);
            }
            //绘制顶部拍
            for(int i = 0; i < mTopPList.size(); i ++){
                DrawTextBean topPList = mTopPList.get(i);
                canvas.drawText(topPList.getText(), topPList.getX(), topPList.getY(), topBeatPaint);
            }
            //绘制每条小节虚线标识
            for(int i = 0; i < mGapList.size(); i ++){
                DrawGapLineBean drawGapLineBean = mGapList.get(i);
                // Ticks run upward from the top row line into the label area.
                canvas.drawLine(drawGapLineBean.lineStartX, drawGapLineBean.lineStartY, drawGapLineBean.lineStopX, drawGapLineBean.lineStopY, axisPaint);
            }
            //绘制系统占条音准
            for(int i = 0, len = mSystemAnList.size(); i < len; i ++){
                DrawAnserBean systemAnList = mSystemAnList.get(i);
                // Corner radius is 10 px on both axes for every bar.
                RectF rectF = new RectF();
                rectF.left = systemAnList.getLeft();
                rectF.top = systemAnList.getTop();
                rectF.right = systemAnList.getRight();
                rectF.bottom = systemAnList.getBottom();
                canvas.drawRoundRect(rectF, 10, 10, systemScalePaint);
            }
            //绘制用户实时音准
            for(int i = 0, len = mRightAnsList.size(); i < len; i ++){

                // User bars are drawn after the reference bars, so they sit on top where the two
                // overlap.
                DrawAnserBean rightAnsList = mRightAnsList.get(i);
                RectF rectF = new RectF();
                rectF.left = rightAnsList.getLeft();
                rectF.top = rightAnsList.getTop();
                rectF.right = rightAnsList.getRight();
                rectF.bottom = rightAnsList.getBottom();
                canvas.drawRoundRect(rectF, 10, 10, rightPaint);
            }
            canvas.save();
            //矩形填充
            Paint mPaint = new Paint();
            mPaint.setColor(Color.WHITE);
            // The canvas is already shifted by -scrollX, so adding getScrollX keeps this white
            // panel pinned to view x 0..leftLevelWidth; because it starts at canvas x 0 it also
            // hides everything scrolled left of the column. Example: scrollX 300 fills canvas x
            // 0..400, shown as view x up to 100. The shadow strip drawn next sits just right of
            // it, shadowWidth wide, also pinned.
            canvas.drawRect(new RectF(0, 0, leftLevelWidth + getScrollX(), mHeight), mPaint);
            //绘制左侧文字
            for(int i = 0, len = mLeftTextList.size(); i < len; i ++){
                DrawTextBean leftTextLabel = mLeftTextList.get(i);
                // Label x was computed relative to the view, so scrollX is added for the same
                // pinning as the panel.
                canvas.drawText(leftTextLabel.getText(), leftTextLabel.getX() + getScrollX(), leftTextLabel.getY(), leftLevelPaint);
            }
            //绘制阴影
            canvas.drawRect(new RectF(leftLevelWidth + getScrollX(), mDrawLineStartY, leftLevelWidth + shadowWidth + getScrollX(), mHeight), shadowPaint);
            canvas.restore();
        }

    }


    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    public void setDatas(List<MusicSystemJBean> datas) {
        this.datas = datas;
    }

    public void setSongLength(long songLength) {
        this.songLength = songLength;
    }

    /**
     * Redraws from the existing bean lists without recomputing them; after changing inputs,
     * setCanvasData is what rebuilds the chart.
     */
    public void invalidatePitchView(){
        this.invalidate();
    }

    /**
     * Zero until setCanvasData has run.
     */
    public int getTotalCanvasLength() {
        return totalCanvasLength;
    }

    /**
     * Converts all inputs into draw beans and needs the view laid out, because it reads
     * getHeight(); with a height of 0 the row spacing works out negative. The lists are built and
     * invalidate is called only when levels is non-empty.
     */
    public void setCanvasData(long songLength, List<String> levels, List<MusicSystemJBean> datas, List<MusicPitchUserBean> rightDatas){
        this.songLength = songLength;
        this.levels = levels;
        this.datas = datas;
        this.rightDatas = rightDatas;
        mHeight = getHeight();
        // Lead-in strip of 200dp between the left column and time zero; every beat, tick and
        // sample x below adds shadowWidth.
        shadowWidth = DisplayUtil.dp2px(getContext(), 200);
        // Example: songLength 10000 gives 10000 * 0.4 = 4000, plus 100 for the column and
        // shadowWidth (600 px if 200dp is 600 px) for a total of 4700 px.
        this.totalCanvasLength = (int) (songLength * lengthByMs + leftLevelWidth + shadowWidth);
        //计算第一条直线，相对于顶部节的位置
        float mDrawFestivalStartY = DisplayUtil.dp2px(getResources(), 20);
        float mDrawBeatStartY = DisplayUtil.dp2px(mContext, 20) + mDrawFestivalStartY;
        mDrawLineStartY = (int) (DisplayUtil.dp2px(mContext, 5) + mDrawBeatStartY);
        if(levels != null){
            // An empty list returns before invalidate, leaving any lists from an earlier call in
            // place.
            if(levels.size() == 0) return;
            int levelSize = levels.size() + 1;
            // Integer division. Example: height 800, first line at 45 and 7 levels give (800 - 45)
            // / 8 = 94, so lines fall at 45, 139, 233, ... 703.
            int mSectionHeight = (mHeight - mDrawLineStartY) / levelSize;
            mLineBeans = new ArrayList<>();
            for(int i = 0; i < levelSize; i ++){
                DrawLineBean drawLineBean = new DrawLineBean();
                float lineY =  mDrawLineStartY + (i * mSectionHeight);
                drawLineBean.setLineStartX(leftLevelWidth);
                drawLineBean.setLineEndX(totalCanvasLength);
                //水平线纵坐标
                drawLineBean.setLineY(lineY);
                mLineBeans.add(drawLineBean);
            }
            //生成每个文本描述位置
            mTopJList = new ArrayList<>();
            mTopPList = new ArrayList<>();
            //生成每个节虚线底部位置
            mGapList = new ArrayList<>();
            mSystemAnList = new ArrayList<>();

            //生成每个节对应的文本描述以及上面的音准
            if(datas != null){
                if(datas.size() > 0){
                    int mlastFestivalEnd = 0, mlastBeatEnd = 0;
                    // Walks measures in order and, within each, its beats; mlastBeatEnd and
                    // mlastFestivalEnd carry the previous item's end across iterations, so the
                    // data must be in time order.
                    for(int i = 0; i < datas.size(); i ++){
                        MusicSystemJBean systemDatas = datas.get(i);
                        List<MusicPitchSystemBean> systemPlist = systemDatas.PList;
                        // Each measure needs a non-null PList; an empty one adds nothing for that
                        // measure, not even a title.
                        int len = systemPlist.size();
                        for(int j = 0; j < len; j ++){
                            MusicPitchSystemBean pBean = systemDatas.PList.get(j);
                            DrawTextBean mTopBeatBean = new DrawTextBean();
                            DrawAnserBean mSystemAnBean = new DrawAnserBean();
                            DrawGapLineBean mGapLineBean = new DrawGapLineBean();
                            int p = pBean.p;
                            String p_String = "";
                            // p from 1 to 4 picks the beat label text; any other p leaves the
                            // label with no text.
                            switch (p){
                                case  1:
                                    p_String = "第一拍";
                                    break;
                                case  2:
                                    p_String = "第二拍";
                                    break;
                                case  3:
                                    p_String = "第三拍";
                                    break;
                                case  4:
                                    p_String = "第四拍";
                                    break;
                            }
                            // The beat label is centered over the beat's width, measured from the
                            // previous beat's end: half of ((te - ts) * 0.4 minus the text width),
                            // plus mlastBeatEnd and the two left offsets. Example: ts 0, te 1000,
                            // text width 60 and shadowWidth 600 give (400 - 60) / 2 + 0 + 100 +
                            // 600 = 870, centering 60 px of text on 700..1100. mlastBeatEnd then
                            // becomes te * 0.4 truncated to int.
                            topBeatPaint.getTextBounds(p_String, 0, p_String.length(), textTopBRect);
                            //计算顶部拍的宽度位置
                            int mBeatLabelLen = (int) ((pBean.te - pBean.ts) * 0.4f) - textTopBRect.width();
                            //计算拍的位置
                            mTopBeatBean.setText(p_String);
                            mTopBeatBean.setX(mBeatLabelLen / 2 + mlastBeatEnd + leftLevelWidth + shadowWidth);
                            mTopBeatBean.setY(mDrawBeatStartY);
                            //收集拍位置
                            mTopPList.add(mTopBeatBean);
                            //记录上一拍的结束位置
                            mlastBeatEnd = ((int) (pBean.te * 0.4f));
                            //计算左侧边框中基音的位置
                            float n_top = 0;
                            switch (pBean.n){
                                case 0:
                                    n_top = mDrawLineStartY + mSectionHeight - systemLineHeight/2;
                                    break;
                                case 1:
                                    n_top = mDrawLineStartY + 2 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                                    break;
                                case 2:
                                    n_top = mDrawLineStartY + 2 * mSectionHeight - systemLineHeight/2;
                                    break;
                                case 3:
                                    n_top = mDrawLineStartY + 3 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                                    break;
                                case 4:
                                    n_top = mDrawLineStartY + 3 * mSectionHeight - systemLineHeight/2;
                                    break;
                                case 5:
                                    n_top = mDrawLineStartY + 4 * mSectionHeight - systemLineHeight/2;
                                    break;
                                case 6:
                                    n_top = mDrawLineStartY + 5 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                                    break;
                                case 7:
                                    n_top = mDrawLineStartY + 5 * mSectionHeight - systemLineHeight/2;
                                    break;
                                case 8:
                                    n_top = mDrawLineStartY + 6 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                                    break;
                                case 9:
                                    n_top = mDrawLineStartY + 6 * mSectionHeight - systemLineHeight/2;
                                    break;
                                case 10:
                                    n_top = mDrawLineStartY + 7 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                                    break;
                                case 11:
                                    n_top = mDrawLineStartY + 7 * mSectionHeight - systemLineHeight/2;
                                    break;
                            }
                            // The bar spans the beat from its start to its end time on the same
                            // axis as the ticks, and is systemLineHeight tall.
                            mSystemAnBean.setLeft(leftLevelWidth + pBean.ts * 0.4f + shadowWidth);
                            mSystemAnBean.setTop(n_top);
                            //设计占盘音准的结束位置
                            mSystemAnBean.setRight(leftLevelWidth + pBean.te * 0.4f + shadowWidth);
                            mSystemAnBean.setBottom(mSystemAnBean.top + systemLineHeight);
                            //收集占盘音准
                            mSystemAnList.add(mSystemAnBean);
                            //绘制顶部节虚线到底部位置
                            mGapLineBean.setLineStartX(leftLevelWidth + pBean.te * 0.4f + shadowWidth);
                            // The tick stands at the beat's end x and starts at the first row
                            // line.
                            mGapLineBean.setLineStartY(mDrawLineStartY);
                            mGapLineBean.setLineStopX(leftLevelWidth + pBean.te * 0.4f + shadowWidth);
                            //一个小节结束时，绘制小节标题并延长虚线
                            if(j == len - 1){
                                //绘制到中间位置
                                DrawTextBean mTopFestivalBean = new DrawTextBean();
                                // On a measure's last beat the title is centered over the whole
                                // measure, from its first beat's ts to this te, by the same
                                // half-of-leftover rule as the beat labels, starting from
                                // mlastFestivalEnd; then mlastFestivalEnd moves to this te and
                                // this tick reaches 15dp above the first row line instead of 5dp.
                                int mFestivalLabelLen = (int) ((pBean.te - systemDatas.PList.get(0).ts) * 0.4f);
                                // Measures are numbered from 1 in the title, following their list
                                // order.
                                String j_String = "第" + (i + 1) + "小节";
                                topFestivalPaint.getTextBounds(j_String, 0, j_String.length(), textTopFRect);
                                int mFestivalStartXLen = mFestivalLabelLen - textTopFRect.width();
                                //计算节的位置
                                mTopFestivalBean.setText(j_String);
                                mTopFestivalBean.setX(mFestivalStartXLen/2 + mlastFestivalEnd + leftLevelWidth + shadowWidth);
                                mTopFestivalBean.setY(mDrawFestivalStartY);
                                //收集节位置
                                mTopJList.add(mTopFestivalBean);
                                //记录上一节的结束位置
                                mlastFestivalEnd = ((int) (pBean.te * 0.4f));
                                //计算每个节虚线底部位置
                                mGapLineBean.setLineStopY(mDrawLineStartY - DisplayUtil.dp2px(mContext, 15));
                            }else{
                                // Ticks inside a measure are 5dp long.
                                mGapLineBean.setLineStopY(mDrawLineStartY - DisplayUtil.dp2px(mContext, 5));
                            }
                            mGapList.add(mGapLineBean);
                        }
                    }
                }
            }
            // Each user sample at time t becomes a bar 50 time units long, from t to t + 50, which
            // is 20 px at the 0.4 scale.
            mRightAnsList = new ArrayList<>();
            // preEnd holds the previous sample's end, t + 50; 0 marks that no sample has been
            // placed yet.
            long preEnd = 0;
            if(rightDatas != null && rightDatas.size() > 0){
                int rightPSize = rightDatas.size();
                for(int k = 0; k < rightPSize; k ++){
                    MusicPitchUserBean musicPitchUserBean = rightDatas.get(k);
                    DrawAnserBean rAnserBean = new DrawAnserBean();
                    //设计占盘用户实时音准纵向位置
                    float r_top = 0;
                    // Same n-to-height mapping as the reference bars, so a sung pitch lines up
                    // with the matching reference row.
                    switch (musicPitchUserBean.n){
                        case 0:
                            r_top = mDrawLineStartY + mSectionHeight - systemLineHeight/2;
                            break;
                        case 1:
                            r_top = mDrawLineStartY + 2 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                            break;
                        case 2:
                            r_top = mDrawLineStartY + 2 * mSectionHeight - systemLineHeight/2;
                            break;
                        case 3:
                            r_top = mDrawLineStartY + 3 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                            break;
                        case 4:
                            r_top = mDrawLineStartY + 3 * mSectionHeight - systemLineHeight/2;
                            break;
                        case 5:
                            r_top = mDrawLineStartY + 4 * mSectionHeight - systemLineHeight/2;
                            break;
                        case 6:
                            r_top = mDrawLineStartY + 5 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                            break;
                        case 7:
                            r_top = mDrawLineStartY + 5 * mSectionHeight - systemLineHeight/2;
                            break;
                        case 8:
                            r_top = mDrawLineStartY + 6 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                            break;
                        case 9:
                            r_top = mDrawLineStartY + 6 * mSectionHeight - systemLineHeight/2;
                            break;
                        case 10:
                            r_top = mDrawLineStartY + 7 * mSectionHeight - mSectionHeight / 2 - systemLineHeight/2;
                            break;
                        case 11:
                            r_top = mDrawLineStartY + 7 * mSectionHeight - systemLineHeight/2;
                            break;
                    }
                    rAnserBean.setTop(r_top);
                    //设计占盘音准的结束位置
                    rAnserBean.setRight(leftLevelWidth + (musicPitchUserBean.t + 50) * 0.4f + shadowWidth);
                    rAnserBean.setBottom(rAnserBean.top + systemLineHeight);
                    float left = 0;
                    // When a sample starts exactly where the previous one ended, its left edge
                    // moves back 25 units (10 px), so adjacent bars overlap rather than meeting at
                    // their rounded corners. Example: samples at 1000 and 1050; the second sees
                    // preEnd 1050 and spans 1025..1100 in time. Otherwise, including the first
                    // sample, the bar starts at t.
                    if(preEnd == 0){
                        left = leftLevelWidth + musicPitchUserBean.t * 0.4f + shadowWidth ;
                    }else if(preEnd == musicPitchUserBean.t ){
                        left = leftLevelWidth + (musicPitchUserBean.t - 25) * 0.4f + shadowWidth ;
                    }else if(preEnd != musicPitchUserBean.t ){
                        left = leftLevelWidth +   musicPitchUserBean.t * 0.4f + shadowWidth ;
                    }
                    rAnserBean.setLeft(left);
                    preEnd = musicPitchUserBean.t + 50;
                    //收集用户实时音准
                    mRightAnsList.add(rAnserBean);
                }
            }
            mLeftTextList = new ArrayList<>();
            for(int i = 0; i < levelSize; i ++){
                float lineY =  mDrawLineStartY + (i * mSectionHeight);
                if(i > 0){
                    DrawTextBean mTextBean = new DrawTextBean();
                    String l_String = levels.get(i - 1);
                    mTextBean.setText(l_String);
                    leftLevelPaint.getTextBounds(l_String, 0, l_String.length(), textLeftLRect);
                    int mTextCenterX = (leftLevelWidth - textLeftLRect.width()) / 2;
                    mTextBean.setX(mTextCenterX);
                    mTextBean.setY(lineY + textLeftLRect.height() / 2);
                    mLeftTextList.add(mTextBean);
                }
            }
            // Redraws with the new lists; reached only when levels is non-empty.
            invalidate();
        }
    }
}
