/*
 * Draws a set of green RedLine items and, while canDrag is on, lets the user move them by touch.
 * Types 1 and 2 are drawn as line segments, and type 3 as a dot with an optional drag image.
 * onDraw also widens each line into a hit box stored in its j* fields, which judgeOnLine reads on
 * ACTION_DOWN, so hit-testing uses the bounds from the latest draw. ACTION_DOWN chooses selectLine
 * through judgeOnLine and then judgeOnCircle. ACTION_MOVE then changes that line's coordinates in
 * place, within the minXP..maxXP and minYP..maxYP limits.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * 点击竖线
 */

public class ClickLineView extends View {
    Paint paint;
    ArrayList<RedLine> redLines;
    /**
     * Stroke width for drawn lines. init sets it to 5dp, and getMianji2 also uses it as the touch
     * tolerance.
     */
    float lineW = 10;
    float cLineW = 10;
    Bitmap dragBitmap;
    /**
     * Half the drag image's width. It is used on both axes, both to offset the image around a dot
     * and as the half-size of the square hit box in judgeOnCircle.
     */
    int bitmapW;
    /**
     * Drag limits in px. init sets maxXP to the screen width and maxYP to 300dp, and the setters
     * can change them.
     */
    int minXP, minYP, maxXP, maxYP;
    boolean canDrag = false;
    /**
     * Touch position of the last DOWN or MOVE; line drags measure each step's delta from it.
     */
    float x_down = 0, y_down = 0;
    /**
     * Line picked on ACTION_DOWN. It is the same object held in redLines, so moves change the
     * list's entry directly.
     */
    RedLine selectLine;
    boolean isOnLine = false, isOnCircle = false;
    int radius, whiteRadius;
    int tranRadius;
    static final int HORIZONTAL_SCROLL = 0x0001;// 横向滚动
    static final int VERTICAL_SCROLL = 0x0002;// 纵向滚动
    static final int RANDOM_SCROLL = 0x0003;// 无限制滚动

    public ClickLineView(Context context) {
        this(context, null);
    }

    public ClickLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    /**
     * onDraw shows the drag images only while this flag is set, and no redraw is requested here,
     * so they appear or vanish at the next invalidate.
     */
    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void init(Context c) {
        lineW = DisplayUtil.dp2px(c, 5);
        cLineW = DisplayUtil.dp2px(c, 1);
        paint = new Paint();
        paint.setColor(Color.parseColor("#69D75F"));
        paint.setStrokeWidth(lineW);
        paint.setAntiAlias(true);
        minXP = 0;
        minYP = 0;
        maxXP = DisplayUtil.getWidthInPx(c);
        maxYP = DisplayUtil.dp2px(c, 300);

        radius = DisplayUtil.dp2px(c, 5);//线上圆点的半径
        tranRadius = DisplayUtil.dp2px(c, 20);
        whiteRadius = DisplayUtil.dp2px(c, 21);
        dragBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.image_drag_line);
        bitmapW = (int) (dragBitmap.getWidth() / 2f);
        redLines = new ArrayList<>();
    }

    public void setMaxYP(int maxYP) {
        this.maxYP = maxYP;
    }

    public void setMaxXP(int maxXP) {
        this.maxXP = maxXP;
    }

    /**
     * The list is kept by reference, so drags and onDraw's hit-box updates write into the caller's
     * RedLine objects, and getRedLines returns the moved coordinates.
     */
    public void setRedLines(ArrayList<RedLine> redLines) {
        this.redLines = redLines;
        invalidate();

    }

    public ArrayList<RedLine> getRedLines() {
        return redLines;
    }




    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT);

        // Each line's box is its ends pushed outward by wucha on both axes. For example,
        // (100,0)-(100,200) gets jStartX 0, jStopX 200, jStartY -100, jStopY 300. Reversed
        // coordinates are pushed the other way, so the min/max checks in judgeOnLine still hold.
        for (RedLine redLine : redLines) {
//加大识别面积
            if (redLine.startX <= redLine.stopX) {
                redLine.jStartX = (redLine.startX - wucha);
                redLine.jStopX = (redLine.stopX + wucha);
            } else {
                redLine.jStartX = (redLine.startX + wucha);
                redLine.jStopX = (redLine.stopX - wucha);
            }

            if (redLine.startY <= redLine.stopY) {
                redLine.jStartY = (redLine.startY - wucha);
                redLine.jStopY = (redLine.stopY + wucha);
            } else {
                redLine.jStartY = (redLine.startY + wucha);
                redLine.jStopY = (redLine.stopY - wucha);
            }

            // Types other than 1, 2 and 3 are not drawn, though their hit boxes are still set
            // above.
            if (redLine.type == 1 || redLine.type == 2) {
                canvas.drawLine(redLine.startX, redLine.startY, redLine.stopX, redLine.stopY, paint);
            } else if (redLine.type == 3) {
                if (canDrag) {
                    canvas.drawBitmap(dragBitmap, redLine.startX - bitmapW, redLine.startY - bitmapW, paint);
                }
                canvas.drawCircle(redLine.startX, redLine.startY, radius, paint);
            }

        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means this view receives no further events for that
        // gesture.
        if (!canDrag) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x_down = event.getX();
                y_down = event.getY();
                isOnLine = false;
                isOnCircle = false;
                isOnLine = judgeOnLine();
                // judgeOnCircle runs second, so when a touch hits both a line and a dot,
                // selectLine ends as the dot's line and the circle branch wins in ACTION_MOVE.
                isOnCircle = judgeOnCircle();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isOnCircle) {
                    //拖动调整线的位置
                    if (selectLine.type == 3) {

                        float moveX = event.getX();
                        float moveY = event.getY();
                        // The dot follows the finger only while it lies strictly inside (0, maxXP)
                        // x (0, maxYP); positions outside are ignored, not clamped.
                        if (moveX > 0 && moveY > 0 && moveX < maxXP && moveY < maxYP) {
                            selectLine.startX = moveX;
                            selectLine.startY = moveY;
                            invalidate();
                        }
                    }
                } else if (isOnLine) {
                    //拖动调整线的位置
                    float moveX = event.getX();
                    float moveY = event.getY();
                    // x_down and y_down advance even when the step below is refused, so a refused
                    // delta is dropped rather than saved up.
                    float addX = moveX - x_down;
                    float addY = moveY - y_down;
                    x_down = moveX;
                    y_down = moveY;
                    // Type 1 moves only horizontally and keeps both ends strictly inside
                    // minXP..maxXP. For example, startX 50 with addX -60 gives a minimum of -10,
                    // so the step is refused.
                    if (selectLine.type == 1 && Math.min(selectLine.startX + addX, selectLine.stopX + addX) > minXP && Math.max(selectLine.startX + addX, selectLine.stopX + addX) < maxXP) {
                        selectLine.startX += addX;
                        selectLine.stopX += addX;
                        invalidate();
                    }
                    // Type 2 moves only vertically, under the same rule with minYP..maxYP.
                    if (selectLine.type == 2 && Math.min(selectLine.startY + addY, selectLine.stopY + addY) > minYP && Math.max(selectLine.startY + addY, selectLine.stopY + addY) < maxYP) {
                        selectLine.stopY += addY;
                        selectLine.startY += addY;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                x_down = 0;
                y_down = 0;
                break;
            default:
                break;
        }
        // While dragging is on, every event is consumed so the whole gesture stays with this view.
        return true;
    }

    /**
     * Padding in raw px, not converted from dp, added around each line's ends to build its hit box
     * in onDraw.
     */
    float wucha = 100;

    /**
     * Returns the first line, in list order, that passes the area test and whose padded box
     * contains the touch. For a vertical line (100,0)-(100,200) with lineW 15, a touch at (104,50)
     * gives getMianji 800 against getMianji2 6000 and lies inside the box, so that line is
     * selected.
     */
    boolean judgeOnLine() {
        for (RedLine line : redLines) {
            if (getMianji(line) < getMianji2(line)) {
                if (x_down >= Math.min(line.jStartX, line.jStopX) && x_down <= Math.max(line.jStartX, line.jStopX) && y_down >= Math.min(line.jStartY, line.jStopY) && y_down <= Math.max(line.jStartY, line.jStopY)) {
                    selectLine = line;
                    return true;
                }


            }

        }

        return false;
    }

    /**
     * Tests a square of half-size bitmapW around each type-3 dot using strict bounds, whether or
     * not the drag image is being drawn.
     */
    boolean judgeOnCircle() {
        for (RedLine line : redLines) {
            if (line.type == 3) {
                if (x_down > line.startX - bitmapW && x_down < line.startX + bitmapW && y_down > line.startY - bitmapW && y_down < line.startY + bitmapW) {
                    selectLine = line;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Combines |(x_down-startX)(startY-stopY)| and |(startX-stopX)(y_down-startY)|. For an
     * axis-aligned line one of the terms is zero, so the result is the touch's distance from the
     * line times the line's length.
     */
    float getMianji(RedLine line) {
        float mj1 = Math.abs((x_down - line.startX) * (line.startY - line.stopY));
        float mj2 = Math.abs(mj1 - Math.abs((line.startX - line.stopX) * (y_down - line.startY)));

        return mj2;
    }

    /**
     * Returns 2 x lineW x segment length. For an axis-aligned line the test in judgeOnLine passes
     * when the touch is within 2 x lineW of it. A zero-length line yields 0 on both sides and
     * never passes.
     */
    float getMianji2(RedLine line) {
        double mj2 = lineW;
        float base1 = Math.abs((line.stopX - line.startX) * (line.stopX - line.startX));
        float base2 = Math.abs((line.stopY - line.startY) * (line.stopY - line.startY));
        double ac = Math.sqrt(base1 + base2);
        float mj3 = (float) (ac * mj2) * 2;
        return mj3;
    }

}
