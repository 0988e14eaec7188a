/*
 * Draws outlined text by drawing the text twice each frame. The first pass uses the outer colour
 * with a 5px fill-and-stroke and fake bold; the second draws the inner colour with no stroke on
 * top. Each pass writes its colour into TextView's private mCurTextColor and into the paint,
 * because TextView.onDraw takes the paint colour from that field.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renvovel.student.R;

import java.lang.reflect.Field;

@SuppressLint("AppCompatCustomView")
public class StrokeTextView extends TextView {

	/**
	 * This is TextView's own paint, so style changes here apply to super.onDraw.
	 */
	TextPaint m_TextPaint;
	int mInnerColor;
	int mOuterColor;
	private boolean m_bDrawSideLine = true;

	public StrokeTextView(Context context, int outerColor, int innerColor) {
		super(context);
		m_TextPaint = getPaint();
		mInnerColor = innerColor;
		mOuterColor = outerColor;
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		m_TextPaint = getPaint();
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
		// The default 0xFFFFFF has no alpha bits, so it is fully transparent.
		mInnerColor = typedArray.getColor(R.styleable.StrokeTextView_stroke_innerColor, 0xFFFFFF);
		mOuterColor = typedArray.getColor(R.styleable.StrokeTextView_stroke_outerColor, 0xFFFFFF);
		typedArray.recycle();
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyle, int outerColor, int innerColor) {
		super(context, attrs, defStyle);
		m_TextPaint = getPaint();
		mInnerColor = innerColor;
		mOuterColor = outerColor;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// When the outline is off, only the single pass below runs, with whatever paint state an
		// earlier outline pass left.
		if (m_bDrawSideLine) {
			// 描边
			setTextColorUseReflection(mOuterColor);
			// The 5px stroke widens each glyph outward, which forms the visible outline around the
			// inner pass.
			m_TextPaint.setStrokeWidth(5);
			m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			//加粗
			m_TextPaint.setFakeBoldText(true);
			m_TextPaint.setShadowLayer(1, 0, 0, Color.TRANSPARENT);
			// The outline pass; the inner pass below draws the same text layout over it.
			super.onDraw(canvas);
			//中间
			setTextColorUseReflection(mInnerColor);
			// The paint is reset to plain glyphs so the inner pass covers only the glyph body.
			m_TextPaint.setStrokeWidth(0);
			m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			m_TextPaint.setFakeBoldText(false);
			m_TextPaint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
		}
		super.onDraw(canvas);
	}


	public int getmInnerColor() {
		return mInnerColor;
	}

	public void setmInnerColor(int mInnerColor) {
		this.mInnerColor = mInnerColor;
	}

	public int getmOuterColor() {
		return mOuterColor;
	}

	public void setmOuterColor(int mOuterColor) {
		this.mOuterColor = mOuterColor;
	}

	public boolean isM_bDrawSideLine() {
		return m_bDrawSideLine;
	}

	public void setM_bDrawSideLine(boolean m_bDrawSideLine) {
		this.m_bDrawSideLine = m_bDrawSideLine;
	}

	/**
	 * Reflection failures are printed and skipped; the paint colour is still set on the last line.
	 */
	private void setTextColorUseReflection(int color) {
		Field textColorField;
		try {
			textColorField = TextView.class.getDeclaredField("mCurTextColor");
			textColorField.setAccessible(true);
			textColorField.set(this, color);
			textColorField.setAccessible(false);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		m_TextPaint.setColor(color);
	}

}
