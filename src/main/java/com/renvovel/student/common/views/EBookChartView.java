/*
 * A horizontally scrollable line chart. The caller supplies left-axis texts, bottom labels and
 * values through setData, or through the setters followed by invalidateChartView. Each draw lays
 * the points out from the measured width of every bottom label. It then paints dashed gridlines,
 * the points, the segments between them with a shaded area beneath, and finally a left label
 * column pinned against scrolling. onDraw also computes totalTextLength, rightBorder and
 * xScrollMax, which the touch, fling and scrollToEnd code read, so scrolling only works after the
 * first draw.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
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

public class EBookChartView extends View {
    private static final String TAG = "ChartView";
    /**
     * Fallback size of 100dp used for both width and height whenever the measure spec is not
     * EXACTLY.
     */
    private final int min_size;
    private final int defaultTextSize;
    private final int defaultColor;
    private int bottomLabelTextColor;
    private int bottomLabelTextSize;
    private int bottomLabelTextOffset;
    private int axisColor;
    private int leftLabelTextColor;
    /**
     * Cleared and refilled on every onDraw; getPoints hands out this same list.
     */
    private List<Point> mPoints = new ArrayList<>();
    /**
     * Read by index in parallel with labels, so it needs at least as many entries; 1 maps to the
     * top gridline and 0 to the chart bottom.
     */
    private List<Float> datas;
    private List<String> labels;
    /**
     * One dashed gridline per entry, listed top to bottom; onDraw reads it whenever labels is
     * non-empty.
     */
    private List<String> levels;
    private int leftLabelTextSize;
    private Paint bottomLabelPaint;
    private Paint leftLabelPaint;
    private Paint axisPaint;
    private Paint lastAxisPaint;
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private int mMaxVelocity;
    private int mMinVelocity;
    /**
     * Set in onDraw to the right edge of the last label minus the view width; scrollToEnd scrolls
     * here.
     */
    private int xScrollMax;
    private Paint pointPaint;
    private Paint shadowPaint;
    private int pointColor;
    private int pointRadius;
    private int shadowColor;
    private Paint p2pLinePaint;
    private int p2pLineColor;
    private int p2pLineWidth;
    /**
     * Width of all bottom labels plus gaps, computed in onDraw; it is 0 before the first draw, so
     * onTouchEvent ignores touches until then.
     */
    private int totalTextLength;
    private   Paint verLinePaint;//垂直虚线画笔
    private Context mContext;
    private float currDownX;
    /**
     * Not assigned anywhere in this class, so it keeps 0 and scroll position 0 is the left limit.
     */
    private int leftBorder;
    /**
     * Set by calculateTotalTextLength to the content width; the largest scroll position allowed
     * while dragging is rightBorder minus the view width.
     */
    private int rightBorder;
    /**
     * Written in the MOVE branch of onTouchEvent and read by dispatchTouchEvent on the next MOVE
     * to decide whether the parent may intercept.
     */
    private boolean isOnBorder;
    /**
     * Raw x of the previous touch event; the difference from the current raw x is the drag
     * distance.
     */
    private float lastDownX;
    private Paint pointValueUnitPaint;
    private int pointValueTextColor;
    private int pointValueTextSize;
    private String pointValueUnit;
    private int pointValueUnitTextSize;
    private int pointValueUnitTextColor;
    private int touchSlop;
    private List<String> pointValues;
    private Rect textRect = new Rect();
    private Path shadowPath;
    /**
     * Only hides the bottom text; point positions are still derived from the label widths.
     */
    private boolean needBottomText = true;

    public void setNeedBottomText(boolean needBottomText) {
        this.needBottomText = needBottomText;
    }

    public EBookChartView(Context context) {
        this(context, null);
    }

    public EBookChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBookChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        min_size = DisplayUtil.dp2px(getResources(), 100);
        defaultTextSize = DisplayUtil.dp2px(mContext, 12f);
        defaultColor = Color.parseColor("#D7D7D7");
        // Values are read from the view's attributes, falling back to the defaults above, and the
        // array is recycled once initAttr has copied them.
        TypedArray typedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.EBookChartView, defStyleAttr, 0);
        initAttr(typedArray);
        typedArray.recycle();

        init();
    }

    private void initAttr(TypedArray typedArray) {
        bottomLabelTextColor = typedArray.getColor(R.styleable.EBookChartView_bottom_label_color, defaultColor);
        // onDraw overwrites this with the bottom_label_offset dimension on every draw, so this
        // value only lasts until then.
        bottomLabelTextOffset = (int) typedArray.getDimension(R.styleable.EBookChartView_bottom_label_offset, 0);
        bottomLabelTextSize =
                (int) typedArray.getDimension(R.styleable.EBookChartView_bottom_label_size, defaultTextSize);

        leftLabelTextColor = typedArray.getColor(R.styleable.EBookChartView_left_label_color, defaultColor);
        leftLabelTextSize = (int) typedArray.getDimension(R.styleable.EBookChartView_left_label_size, defaultTextSize);

        pointColor = typedArray.getColor(R.styleable.EBookChartView_point_color, defaultColor);
        pointRadius = (int) typedArray.getDimension(R.styleable.EBookChartView_point_radius,
                DisplayUtil.dp2px(mContext, 5f));

        shadowColor = typedArray.getColor(R.styleable.EBookChartView_shadow_color, defaultColor);

        p2pLineColor = typedArray.getColor(R.styleable.EBookChartView_p2pline_color, defaultColor);
        p2pLineWidth = (int) typedArray.getDimension(R.styleable.EBookChartView_p2pline_width,
                DisplayUtil.dp2px(mContext, 3f));

        pointValueTextColor = typedArray.getColor(R.styleable.EBookChartView_point_value_color, defaultColor);
        pointValueTextSize =
                (int) typedArray.getDimension(R.styleable.EBookChartView_point_value_size, defaultTextSize);

        pointValueUnitTextColor = typedArray.getColor(R.styleable.EBookChartView_point_value_unit_color, defaultColor);
        pointValueUnitTextSize =
                (int) typedArray.getDimension(R.styleable.EBookChartView_point_value_unit_size, defaultTextSize);

        axisColor = typedArray.getColor(R.styleable.EBookChartView_axis_color, defaultColor);
    }

    private void init() {
        bottomLabelPaint = new Paint();
        bottomLabelPaint.setColor(bottomLabelTextColor);
        bottomLabelPaint.setStyle(Paint.Style.FILL);
        bottomLabelPaint.setAntiAlias(true);
        bottomLabelPaint.setTextSize(bottomLabelTextSize);

        leftLabelPaint = new Paint();
        leftLabelPaint.setColor(leftLabelTextColor);
        leftLabelPaint.setStyle(Paint.Style.FILL);
        leftLabelPaint.setAntiAlias(true);
        // SRC makes the white rectangle drawn under the left labels replace the chart pixels
        // beneath it rather than blend with them.
        leftLabelPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        leftLabelPaint.setTextSize(leftLabelTextSize);

        axisPaint = new Paint();
        axisPaint.setColor(axisColor);
        axisPaint.setStyle(Paint.Style.STROKE);
        axisPaint.setAntiAlias(true);

        lastAxisPaint = new Paint();
        lastAxisPaint.setColor(axisColor);
        lastAxisPaint.setStyle(Paint.Style.STROKE);
        lastAxisPaint.setAntiAlias(true);

        pointPaint = new Paint();
        pointPaint.setColor(pointColor);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);
        pointPaint.setStrokeWidth(10);

        p2pLinePaint = new Paint();
        p2pLinePaint.setColor(p2pLineColor);
        p2pLinePaint.setStyle(Paint.Style.FILL);
        p2pLinePaint.setAntiAlias(true);
        p2pLinePaint.setStrokeWidth(p2pLineWidth);

        shadowPaint = new Paint();
        shadowPaint.setColor(shadowColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        // 51 of 255 is about 20%. This must come after setColor, because setColor also sets the
        // alpha from the colour.
        shadowPaint.setAlpha(51);// 透明度 20%
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

        verLinePaint = new Paint();
        verLinePaint.setColor(p2pLineColor);
        verLinePaint.setStyle(Paint.Style.STROKE);
        verLinePaint.setAntiAlias(true);

        pointValueUnitPaint = new Paint();
        pointValueUnitPaint.setTextSize(pointValueUnitTextSize);
        pointValueUnitPaint.setColor(pointValueUnitTextColor);
        pointValueUnitPaint.setAntiAlias(true);

        shadowPath = new Path();

        mScroller = new OverScroller(mContext);
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mMaxVelocity = ViewConfiguration.get(mContext).getScaledMaximumFlingVelocity();
        mMinVelocity = ViewConfiguration.get(mContext).getScaledMinimumFlingVelocity();


        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Being clickable makes View.onTouchEvent return true, so the view keeps receiving the
        // rest of a gesture after DOWN.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = measure(widthMeasureSpec);
        int height = measure(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * EXACTLY uses the given size, and AT_MOST caps min_size. For example, min_size 300 with
     * AT_MOST 200 gives 200, while UNSPECIFIED gives 300.
     */
    private int measure(int measureSpec) {

        int result = 0;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = min_size;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the content fits the view there is nothing to scroll, and the event is left
        // unconsumed.
        if (totalTextLength <= getWidth()) {
            return false;
        }
        initVelocityTrackerIfNotExists();
        // Every event, DOWN included, is fed in, so the velocity read at UP covers the whole drag.
        mVelocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching down stops a running fling where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currDownX = event.getRawX();
                // Moving the finger left gives a positive delta, which scrolls the content left.
                // For example, lastDownX 300 and currDownX 280 give a delta of 20.
                int scrollX = (int) (lastDownX - currDownX);

                if (getScrollX() == 0 || getScrollX() == rightBorder - getWidth()) {
                    isOnBorder = true;
                }
                // A move past the left limit clamps to it and lets the parent take over. lastDownX
                // is not updated on this path.
                if (getScrollX() + scrollX < leftBorder) {
                    scrollTo(leftBorder, 0);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }

                // For example, with rightBorder 1500, width 1000, scrollX 480 and a delta of 30,
                // 1510 exceeds 1500, so the view clamps to scroll position 500.
                if (getScrollX() + getWidth() + scrollX > rightBorder) {
                    scrollTo(rightBorder - getWidth(), 0);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }


                scrollBy(scrollX, 0);
                isOnBorder = false;
                // Moving the baseline after each scroll keeps the next delta incremental.
                lastDownX = currDownX;
                break;
            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity is measured in pixels per second and capped at the system maximum fling
                // velocity.
                velocityTracker.computeCurrentVelocity(1000, mMaxVelocity);

                int initialVelocity = (int) velocityTracker.getXVelocity();
                // The sign is flipped because a leftward swipe has negative velocity but must
                // increase the scroll position.
                fling(-initialVelocity);

                // The tracker is released at UP; initVelocityTrackerIfNotExists obtains a new one
                // on the next event.
                recycleVelocityTracker();
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Stops any running fling, then starts a new one from the current scroll position, bounded to
     * 0 through totalTextLength minus width with y fixed at 0. Posting an animation frame makes
     * computeScroll step the fling.
     */
    public void fling(int velocityX) {
        mScroller.forceFinished(true);
        mScroller.fling(getScrollX(), 0, velocityX, 0, 0, totalTextLength - getWidth(), 0, 0);

        ViewCompat.postInvalidateOnAnimation(this);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 如果滑动到左右边界，允许父控件拦截滑动事件；否则自己消费滑动事件
                if (!isOnBorder) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The baseline for the drag delta is set here, because the DOWN branch of
                // onTouchEvent does not set it.
                currDownX = event.getRawX();
                lastDownX = currDownX;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;

        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while the fling runs; each frame applies the position and
        // schedules the next frame.
        if (mScroller.computeScrollOffset()) {
            // 让ViewGroup中的内容滚动到指定的坐标位置
            int currX = mScroller.getCurrX();
            int currY = mScroller.getCurrY();

            Log.d(TAG, "computeScroll: currX" + currX + "-->currY:" + currY + "-->getScrollX:" + getScrollX());

            scrollTo(currX, currY);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void scrollToEnd() {
        // Depends on xScrollMax from the most recent draw.
        scrollTo(xScrollMax, 0);
    }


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
        // The background is filled white on every draw.
        canvas.drawColor(Color.WHITE);

        int width = getWidth();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        float textMarginY = DisplayUtil.dp2px(getResources(), 10.0f);

        // Leaves room below the chart for the bottom text and a 10dp margin. For example, height
        // 600, no padding, text size 36 and a 30px margin give 534.
        int chartAreaBottomY = (int) (height - paddingBottom - bottomLabelTextSize - textMarginY);
        int p2pHorizontalOffset = (int) getResources().getDimension(R.dimen.bottom_text_offset);

        // A null labels list draws only the white background; an empty list returns before
        // anything else is drawn.
        if (labels != null) {
            if (labels.size() == 0) {
                return;
            }

            int dataSize = labels.size();
            bottomLabelTextOffset =
                    (int) getResources().getDimension(R.dimen.bottom_label_offset);
            mPoints.clear();

            int left = bottomLabelTextOffset;
            // The gridlines start here: left padding plus the widest level text plus 5dp.
            // findLongestStr chooses that text by character count.
            int leftLabelTotalWidth =
                    (int) (paddingLeft + leftLabelPaint.measureText(findLongestStr(levels)) + DisplayUtil.dp2px(mContext
                            , 5f));
            // Y of the first gridline, leaving room above it for a value's text plus 5dp.
            int top = pointValueTextSize + DisplayUtil.dp2px(mContext, 5f) + paddingTop;
            int moveToLeft;

            // Also sets rightBorder as a side effect.
            totalTextLength = calculateTotalTextLength(p2pHorizontalOffset);
            if (totalTextLength <= width) {
                // For example, width 1000, offset 20, no padding, longest level 40,
                // leftLabelTotalWidth 55 and total 700 give (1000+20-40-55-700)/2, which is 112.
                int paddingCenter =
                        (int) ((width + bottomLabelTextOffset - paddingLeft - leftLabelPaint.measureText(findLongestStr(levels)) - leftLabelTotalWidth - totalTextLength) / 2f);
                // Both branches shift all labels and points 50dp to the left.
                moveToLeft = DisplayUtil.dp2px(mContext, 50);
                left = paddingCenter;
            } else {
                moveToLeft = DisplayUtil.dp2px(mContext, 50);
            }

            for (int i = 0; i < dataSize; i++) {

                String value = labels.get(i);
                float valueWidth = bottomLabelPaint.measureText(value);
                // The glyph bounds are used so that subtracting textRect.left starts the ink at
                // the label's x. textRect.top is negative, so subtracting it lowers the baseline
                // enough for the text to sit fully above the bottom padding.
                bottomLabelPaint.getTextBounds(value, 0, value.length(), textRect);
                if (needBottomText) {
                    canvas.drawText(value,
                            (left + leftLabelTotalWidth - textRect.left - moveToLeft),
                            (height - bottomLabelTextSize - textRect.top - paddingBottom),
                            bottomLabelPaint);
                }


                Point point = new Point();
                point.value = datas.get(i);
                // x is the centre of the label. For y, with top 50, bottom 534 and value 0.25, the
                // point sits at 50 + 0.75 × 484, which is 413.
                point.x = (int) (left + valueWidth / 2f + leftLabelTotalWidth - moveToLeft);
                point.y = top + (1 - point.value) * (chartAreaBottomY - top);
                mPoints.add(point);
                // Advances by the label width plus the gap, and drops the gap after the last
                // label, the same as calculateTotalTextLength.
                left = (int) (left + (measureTextWidth(bottomLabelPaint, value) + p2pHorizontalOffset));
                if (i == dataSize - 1) {
                    left -= p2pHorizontalOffset;
                }
            }

            xScrollMax = left - width;

            // Dashes are 15px on and 10px off, starting 10px into the pattern.
            axisPaint.setPathEffect(new DashPathEffect(new float[]{15, 10, 15, 10}, 10));

            int level = levels.size();
            int lastPosition = level - 1;
            // Splits the span from top to chartAreaBottomY into one fewer interval than there are
            // levels. For example, top 50, bottom 534 and 5 levels give 121, placing lines at 50,
            // 171, 292, 413 and 534.
            int unitLength = (int) ((chartAreaBottomY - paddingTop - (pointValueTextSize + DisplayUtil.dp2px(mContext
                    , 5f))) * 1.0f / lastPosition);

            int startX = leftLabelTotalWidth;
            // Gridlines reach at least the view width, or further when the last point plus the
            // 50dp shift lies beyond it.
            int endX =
                    (int) (mPoints.get(mPoints.size() - 1).x + moveToLeft) < width ? width : (int) (mPoints.get(mPoints.size() - 1).x + moveToLeft);
            for (int i = 0; i < level; i++) {
                Path path = new Path();
                int startY = i * unitLength + top;

                path.moveTo(startX, startY);
                path.lineTo(endX, startY);
                // The last, bottom line uses lastAxisPaint, which has no dash effect, so the
                // baseline is solid.
                canvas.drawPath(path, i == lastPosition ? lastAxisPaint : axisPaint);
            }
            int pointSize = mPoints.size();

            verLinePaint.setPathEffect(new DashPathEffect(new float[]{15, 10, 15, 10}, 10));

            Path path = new Path();

            // For each point, this draws a circle and a dashed drop line to the chart bottom. From
            // the second point on, it also draws the segment from the previous point and its
            // shaded area.
            for (int i = 0; i < pointSize; i++) {
                Point point = mPoints.get(i);
                canvas.drawCircle(point.x, point.y, pointRadius, pointPaint);
                path.moveTo(point.x, point.y);
                path.lineTo(point.x, chartAreaBottomY);
                canvas.drawPath(path, verLinePaint);
                if (i > 0) {
                    Point startPoint = mPoints.get(i - 1);
                    Point endPoint = point;

                    canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, p2pLinePaint);

                    // A closed quadrilateral from the segment down to the chart bottom; the reset
                    // after drawing keeps areas from accumulating in the shared path.
                    shadowPath.moveTo(startPoint.x, startPoint.y);
                    shadowPath.lineTo(endPoint.x, endPoint.y);
                    shadowPath.lineTo(endPoint.x, chartAreaBottomY);
                    shadowPath.lineTo(startPoint.x, chartAreaBottomY);
                    shadowPath.lineTo(startPoint.x, startPoint.y);

                    canvas.save();
                    canvas.drawPath(shadowPath, shadowPaint);
                    canvas.restore();
                    shadowPath.reset();
                }

            }

            canvas.save();
            float cls_width = leftLabelPaint.measureText(findLongestStr(levels));
            RectF rectF = new RectF();
            // Canvas coordinates include the scroll offset, so a rectangle from 0 to the label
            // column edge plus getScrollX covers everything left of the column on screen, hiding
            // chart content scrolled beneath it.
            rectF.set(0, 0, paddingLeft + cls_width + getScrollX(), height);
            // The paint is temporarily white for the background and restored before drawing text,
            // since both share leftLabelPaint.
            leftLabelPaint.setColor(Color.WHITE);//背景颜色
            canvas.drawRect(rectF, leftLabelPaint);
            leftLabelPaint.setColor(leftLabelTextColor);//变回原来的颜色

            int length = levels.size();
            int paddingLeftLevel = DisplayUtil.dp2px(mContext, 2f);
            for (int i = 0; i < length; i++) {

                String cls = levels.get(i);
                bottomLabelPaint.getTextBounds(cls, 0, cls.length(), textRect);

                float clsLength = measureTextWidth(leftLabelPaint, cls);

                // Right-aligns each text to the widest one and adds getScrollX so the column stays
                // fixed on screen. y is the gridline minus 2dp plus half the text size, roughly
                // centring the text on its line.
                canvas.drawText(cls, (paddingLeft - textRect.left) + cls_width - clsLength + getScrollX(),
                        top + unitLength * i - paddingLeftLevel + leftLabelTextSize / 2, leftLabelPaint);
            }
            canvas.restore();
        }
    }


    public void setPointValueUnit(String pointValueUnit) {
        this.pointValueUnit = pointValueUnit;
    }

    /**
     * Sums the label widths plus gaps, starting from the offset, and drops the last gap. For
     * example, offset 20, widths 60, 80 and 70, and a gap of 30 give 20+90+110+100-30, which is
     * 290. The result also becomes rightBorder.
     */
    private int calculateTotalTextLength(int p2pHorizontalOffset) {
        int length = bottomLabelTextOffset;
        int dataSize = labels.size();

        for (int i = 0; i < dataSize; i++) {

            String value = labels.get(i);
            length = (int) (length + (measureTextWidth(bottomLabelPaint, value) + p2pHorizontalOffset));
            if (i == dataSize - 1) {
                length = length - p2pHorizontalOffset;
            }
        }
        rightBorder = length;
        return length;
    }

    /**
     * Compares by character count, not pixel width. Ties go to the later entry, and an empty list
     * yields "".
     */
    private String findLongestStr(List<String> strs) {
        String longestStr = "";
        int dataSize = strs.size();

        for (int i = 0; i < dataSize; i++) {

            if (i == 0) {
                longestStr = strs.get(i);
            } else {
                String value = strs.get(i);
                int strLength = value.length();
                if (strLength >= longestStr.length()) {
                    longestStr = value;
                }
            }
        }
        return longestStr;
    }

    private float measureTextWidth(Paint paint, String str) {
        return paint.measureText(str);
    }

    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }


    /**
     * Like the other single-field setters, this does not redraw; call invalidateChartView
     * afterwards.
     */
    public void setDatas(List<Float> datas) {
        this.datas = datas;
    }


    public void invalidateChartView() {
        invalidate();
    }

    /**
     * Returns the live list that the next draw rebuilds; x and y are in scrolled content
     * coordinates.
     */
    public List<Point> getPoints() {
        return mPoints;
    }

    public void setPointValues(List<String> pointValues) {
        this.pointValues = pointValues;
    }

    /**
     * Replaces all three lists and schedules a redraw; data needs at least as many entries as
     * labels.
     */
    public void setData(List<String> levels, List<String> labels, List<Float> data) {
        this.levels = levels;
        this.labels = labels;
        this.datas = data;
        invalidate();
    }

    /**
     * Non-static inner class, so each instance holds its view. x and y are pixel positions, and
     * value is the datum they came from.
     */
    public class Point {
        public float x;
        public float y;
        public float value;
    }

}
