// Replacement for the app's MagicIndicator module: a rounded line under the selected title that slides
// with the pager (left edge eased by the start, right edge by the end interpolator).
package magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** As wide as the title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** As wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, ViewGroup titles) {
        int count = titles.getChildCount();
        if (count == 0) {
            line.setEmpty();
        } else {
            position = Math.max(0, Math.min(position, count - 1));
            float[] from = edges(titles.getChildAt(position));
            float[] to = edges(titles.getChildAt(Math.min(position + 1, count - 1)));
            line.left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(positionOffset);
            line.right = from[1] + (to[1] - from[1]) * endInterpolator.getInterpolation(positionOffset);
            line.bottom = getHeight() - yOffset;
            line.top = line.bottom - lineHeight;
            if (colors != null && !colors.isEmpty()) {
                // Switches to the next colour at the half-way point; the library's
                // LinePagerIndicator blends the two colours by positionOffset instead.
                paint.setColor(colors.get((positionOffset > 0.5f ? position + 1 : position) % colors.size()));
            }
        }
        invalidate();
    }

    private float[] edges(View title) {
        float left = title.getLeft(), right = title.getRight(), centre = (left + right) / 2;
        if (mode == MODE_EXACTLY) {
            return new float[]{centre - lineWidth / 2, centre + lineWidth / 2};
        }
        if (mode == MODE_WRAP_CONTENT && title instanceof TextView) {
            // Measures the text here; the library takes content edges from titles that implement
            // IMeasurablePagerTitleView and uses the whole title otherwise.
            float half = ((TextView) title).getPaint().measureText(((TextView) title).getText().toString()) / 2;
            return new float[]{centre - half, centre + half};
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
