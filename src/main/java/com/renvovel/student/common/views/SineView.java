/*
 * Draws three translucent bands stacked from two-thirds of the view height down to the bottom.
 * While isRun is true, the band edges follow a sine of (x + angle) degrees, so increasing angle
 * scrolls the wave sideways. drawThread raises angle on a background thread and requests redraws
 * with postInvalidate. The flag and angle are volatile because they are written on that thread and
 * read in onDraw.
 */
package com.renvovel.student.common.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class SineView extends View {
    private volatile boolean isRun = false;
    private volatile int angle = 0; // 正玄波开始的角度 不断增加
    Paint paint1 = new Paint();
    Paint paint2 = new Paint();
    Paint paint3 = new Paint();

    /** 代码动态加载 */
    public SineView(Context context) {
        super(context);
    }

    /** 布局加载.有属性集合 */
    public SineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.setBackgroundColor(Color.TRANSPARENT);
        int height = getHeight(); // 获得 view的高度
        int width = getWidth(); // 获得 view 的宽度
        paint1.setColor(Color.rgb(205, 243, 246));
        paint2.setColor(Color.rgb(150, 206, 231));
        paint2.setAlpha(200);
        paint3.setColor(Color.rgb(89, 186, 231));
        paint3.setAlpha(150);
        // Each pixel column gets three one-pixel-wide segments. With height 300 the base is 200,
        // and at rest the edges are 200, 220, 250 and 300. When running at i+angle = 90°, the sine
        // is 1, giving edges at 201, 230, 270 and 300.
        for (int i = 0; i < width; i++) {
            double y1 = 0;
            double middleYOffset = 20;
            double topYOffset = 50;
            if (isRun) {
                y1 = Math.sin((i + angle) * Math.PI / 180);
                middleYOffset = Math.sin((i + angle) * Math.PI / 180) * 10 + 20;
                topYOffset = Math.sin((i + angle) * Math.PI / 180) * 20 + 50;
            }
            canvas.drawLine(i, (int) (y1 + height / 1.5), i + 1, (int) (middleYOffset + height / 1.5), paint1);
            canvas.drawLine(i, (int) (middleYOffset + height / 1.5), i + 1, (int) (topYOffset + height / 1.5), paint2);
            canvas.drawLine(i, (int) (topYOffset + height / 1.5), i + 1, height, paint3);
        }
    }

    class drawThread extends Thread {
        /**
         * Sets isRun before starting so the loop does not exit at once; run then executes on a new
         * Thread wrapping this object.
         */
        public void start() {
            isRun = true;
            new Thread(this).start();
        }

        public void run() {
            while (isRun) {
                angle++;
                // Wraps at 360 so angle stays within 0–359; since the sine repeats every 360°, the
                // wrap causes no visible jump.
                if (angle == 360) {
                    angle = 0;
                }
                SineView.this.postInvalidate();
                try {
                    // A one-millisecond pause between steps, so the wave advances about one degree
                    // per iteration.
                    this.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 构造方法2 */
    public SineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** api 21 以上才可使用 */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SineView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
