/*
 * Draws one key as a digit label with an optional # to its left and up to two dots above or below.
 * Colour, dot radius, text size, text and most flags come from XML attributes or setters, and
 * setTones maps a number to a digit plus flags. onMeasure derives the text origin (textCenterX,
 * textCenterY) and the content size from the text and radius. onDraw positions everything from
 * that origin, so a measure pass must come before drawing. Setters only store values and do not
 * themselves trigger a relayout or redraw.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renvovel.student.R;

public class PainoKeyView extends View {

    /**
     * All three paints share textColor. textPaint is left-aligned, so the x given to drawText is
     * the text's left edge.
     */
    Paint textPaint;
    Paint jingPaint;
    Paint criclePaint;

    /**
     * 是否有井号
     */
    boolean hasJing = false;
    /**
     * 顶部是否有圆点
     */
    boolean hasTopDian = false;
    /**
     * The second, higher top dot. No XML attribute sets it; only setTones(72) does.
     */
    boolean hasTopDian2 = false;
    /**
     * 底部是否有圆点
     */
    boolean hasBottomDian1 = false;
    boolean hasBottomDian2 = false;


    /**
     * 字体颜色
     */
    int textColor;

    /**
     * 字体大小
     */
    float textSize;

    /**
     * Dot radius in pixels. It is also the unit for vertical spacing in onMeasure (8 radii above
     * the text, 4 below the baseline) and for the # offset in onDraw.
     */
    float radiu;


    /**
     * Despite the names, these are the text's drawing origin: the x of its left edge and the y of
     * its baseline. Both are computed in onMeasure.
     */
    float textCenterX;
    float textCenterY;

    /**
     * 显示在按键上的字体
     */
    String text;

    /**
     * Stored by setTones but not read when measuring or drawing.
     */
    int tones;

    Paint.FontMetrics fontMetrics;


    public PainoKeyView(Context context) {
        this(context, null);

    }

    public PainoKeyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PainoKeyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The defaults of 2 and 15 are used as raw pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PainoKeyView, defStyleAttr, 0);
        textColor = typedArray.getColor(R.styleable.PainoKeyView_key_textColor, Color.BLACK);
        radiu = typedArray.getDimension(R.styleable.PainoKeyView_key_radius, 2);
        textSize = typedArray.getDimension(R.styleable.PainoKeyView_key_textSize, 15);
        text = typedArray.getString(R.styleable.PainoKeyView_key_text);

        hasJing = typedArray.getBoolean(R.styleable.PainoKeyView_key_hasJing, false);
        hasTopDian = typedArray.getBoolean(R.styleable.PainoKeyView_key_hasTopDian, false);
        hasBottomDian1 = typedArray.getBoolean(R.styleable.PainoKeyView_key_hasBottomDian1, false);
        hasBottomDian2 = typedArray.getBoolean(R.styleable.PainoKeyView_key_hasBottomDian2, false);
        typedArray.recycle();
        init();
    }

    /**
     * Builds the paints from the attribute values already read. Changing textColor or textSize
     * afterwards has no effect unless init runs again.
     */
    public void init() {
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);

        jingPaint = new Paint();
        jingPaint.setColor(textColor);
        jingPaint.setTextSize(textSize);
        jingPaint.setAntiAlias(true);

        criclePaint = new Paint();
        criclePaint.setColor(textColor);
        criclePaint.setAntiAlias(true);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect rect = new Rect();
        // The bounds of # are measured even when hasJing is false. They place the sharp one radius
        // left of the text and raise its baseline by half its height.
        jingPaint.getTextBounds("#", 0, "#".length(), rect);
        if (hasJing) {
            canvas.drawText("#", textCenterX - rect.width() - radiu, textCenterY - rect.height() / 2.0F, jingPaint);
        }
        Rect rectText = new Rect();
        String text = this.text;
        // Needs non-null text, as onMeasure does. The bounds are relative to the origin, so
        // rectText.left plus half the width gives the glyph's horizontal middle, which every dot
        // uses.
        textPaint.getTextBounds(text, 0, text.length(), rectText);
        canvas.drawText(text, textCenterX, textCenterY, textPaint);
        fontMetrics = textPaint.getFontMetrics();
        // fontMetrics.top is negative, so top lies above the baseline and bottom lies below it.
        float bottom = textCenterY + fontMetrics.bottom;
        float top = textCenterY + fontMetrics.top;
        // The first bottom dot is centred one radius below the font bottom. The second is three
        // radii lower, leaving a gap of one radius between the dots.
        if (hasBottomDian1) {
            canvas.drawCircle(textCenterX + rectText.width() / 2.0F + rectText.left, bottom + radiu, radiu, criclePaint);
        }

        if (hasBottomDian2) {
            canvas.drawCircle(textCenterX + rectText.width() / 2.0F + rectText.left, bottom + radiu * 4, radiu, criclePaint);
        }

        // The top dot is centred on the font's top line; the second one sits four radii above it.
        if (hasTopDian) {
            canvas.drawCircle(textCenterX + rectText.width() / 2.0F + rectText.left, top, radiu, criclePaint);
        }

        if (hasTopDian2) {
            canvas.drawCircle(textCenterX + rectText.width() / 2.0F + rectText.left, top - radiu * 4, radiu, criclePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = 0;
        int contentHeight = 0;

        // With a #, the width is doubled and the text starts at the middle, leaving the left half
        // for the sharp. Without one, the text starts at x 0 and the width is just the text's
        // width.
        if (hasJing) {
            contentWidth = (int) (textPaint.measureText(text) + jingPaint.measureText("#"));
            contentWidth = 2 * contentWidth;
            textCenterX = contentWidth / 2F;

        } else {
            contentWidth = (int) textPaint.measureText(text);
            textCenterX = 0;
        }

        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // The baseline sits 8 radii below the text height and the total adds 4 more radii. For
        // example, radius 2 and text height 20 give a baseline of 36 and a height of 44.
        contentHeight = (int) (rect.height() + radiu * 12);
        textCenterY = rect.height() + radiu * 8;
        int width = 0;
        int height = 0;
        // AT_MOST is treated like UNSPECIFIED: the content size is used even if it exceeds the
        // parent's limit.
        switch (widthSpecMode) {
            case MeasureSpec.EXACTLY:
                width = widthSpecSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                width = contentWidth;
                break;
        }
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
                height = heightSpecSize;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                height = contentHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }


    public void setHasJing(boolean hasJing) {
        this.hasJing = hasJing;
    }

    public void setHasTopDian(boolean hasTopDian) {
        this.hasTopDian = hasTopDian;
    }

    public void setHasBottomDian1(boolean hasBottomDian1) {
        this.hasBottomDian1 = hasBottomDian1;
    }

    public void setHasBottomDian2(boolean hasBottomDian2) {
        this.hasBottomDian2 = hasBottomDian2;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {

        return text;
    }

    /**
     * Each run of twelve values follows the digit pattern 1, 1#, 2, 2#, 3, 4, 4#, 5, 5#, 6, 6#, 7.
     * Values 36 to 47 add a bottom dot, 48 to 59 add no dot, 60 to 71 add a top dot, and 72 gives
     * 1 with two top dots. For example, 61 gives 1 with # and one top dot, and any other value
     * shows 0. Flags are only switched on here, so earlier true values stay as they are.
     */
    public void setTones(int tones) {
        this.tones = tones;
        text = "0";
        switch (tones) {
            case 36:
				text = "1";
                hasBottomDian1 = true;
				break;
            case 37:
				text = "1";
                hasJing = true;
                hasBottomDian1 = true;
				break;
            case 38:
				text = "2";
                hasBottomDian1 = true;
				break;
            case 39:
				text = "2";
                hasJing = true;
                hasBottomDian1 = true;
				break;
            case 40:
				text = "3";
                hasBottomDian1 = true;
				break;
            case 41:
				text = "4";
                hasBottomDian1 = true;
				break;
            case 42:
				text = "4";
				hasJing = true;
				hasBottomDian1 = true;
				break;
            case 43:
				text = "5";
				hasBottomDian1 = true;
				break;
            case 44:
				text = "5";
				hasJing = true;
				hasBottomDian1 = true;
				break;
            case 45:
				text = "6";
				hasBottomDian1 = true;
				break;
            case 46:
				text = "6";
				hasJing = true;
				hasBottomDian1 = true;
				break;
            case 47:
				text = "7";
				hasBottomDian1 = true;
				break;
            case 48:
				text = "1";
				break;
            case 49:
				text = "1";
				hasJing = true;
				break;
            case 50:
				text = "2";
				break;
            case 51:
				text = "2";
				hasJing = true;
				break;
            case 52:
				text = "3";
				break;
            case 53:
				text = "4";
				break;
            case 54:
				text = "4";
				hasJing = true;
				break;
            case 55:
				text = "5";
				break;
            case 56:
				text = "5";
				hasJing = true;
				break;
            case 57:
				text = "6";
				break;
            case 58:
				text = "6";
				hasJing = true;
				break;
            case 59:
				text = "7";
				break;
            case 60:
				text = "1";
				hasTopDian = true;
				break;
            case 61:
				text = "1";
				hasJing = true;
				hasTopDian = true;
				break;
            case 62:
				text = "2";
				hasTopDian = true;
				break;
            case 63:
				text = "2";
				hasJing = true;
				hasTopDian = true;
				break;
            case 64:
				text = "3";
				hasTopDian = true;
				break;
            case 65:
				text = "4";
				hasTopDian = true;
				break;
            case 66:
				text = "4";
				hasJing = true;
				hasTopDian = true;
				break;
            case 67:
				text = "5";
				hasTopDian = true;
				break;
            case 68:
				text = "5";
				hasJing = true;
				hasTopDian = true;
				break;
            case 69:
				text = "6";
				hasTopDian = true;
				break;
            case 70:
				text = "6";
				hasJing = true;
				hasTopDian = true;
				break;
            case 71:
				text = "7";
				hasTopDian = true;
				break;
            case 72:
				text = "1";
				hasTopDian = true;
                hasTopDian2 = true;
				break;
        }
    }
}
