/*
 * setList rebuilds the children: one centre-cropped image per URL, up to nine, each loaded by
 * Glide and reporting its index when tapped. Measuring picks one square cell size for all
 * children, and layout places them in rows of three. During layout, each picture whose index is in
 * the unapproved list is asked to show its badge, sized to the cell.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Up to nine pictures of a record: one alone is shown large, more in rows of three. Pictures
 * whose index is listed as unapproved are greyed with the unapproved badge. A tap on a picture
 * goes to the OnItemClickListener with its index.
 */
public class MultiImageView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int MAX = 9;
    private static final int COLUMNS = 3;
    private final int gap;
    /**
     * Indexes are compared as text, for example "0" for the first picture; null means none are
     * marked.
     */
    private List<String> unapproved;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setList(List<String> urls) {
        setList(urls, null);
    }

    /** unapprovedIndexes: the indexes (as text) of the pictures not yet approved, or null. */
    public void setList(List<String> urls, List<String> unapprovedIndexes) {
        unapproved = unapprovedIndexes;
        removeAllViews();
        if (urls == null) return;
        // URLs beyond the ninth are ignored.
        for (int i = 0; i < urls.size() && i < MAX; i++) {
            ColorFilterImageView image = new ColorFilterImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A copy of the index for the click listener to capture, since the loop variable keeps
            // changing.
            final int position = i;
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position);
                }
            });
            // These params do not decide the size, because onMeasure always gives each child exact
            // cell-sized specs.
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(getContext()).load(urls.get(i)).centerCrop().into(image);
        }
    }

    private int cellSize(int width) {
        // A lone picture takes two thirds of the width; otherwise three cells and two gaps fill
        // the width. With 300 px and a 12 px gap, each cell is (300 - 24) / 3 = 92.
        if (getChildCount() == 1) return width * 2 / 3;
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int cell = cellSize(width);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Rounds up, so 4 pictures need 2 rows, giving 2 * 92 + 12 = 196 px of height in the
        // example above.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Applies the same cell rule as onMeasure, taken from the final width minus padding.
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            // The column comes from the remainder and the row from the quotient, so index 4 goes
            // to column 1, row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            ColorFilterImageView child = (ColorFilterImageView) getChildAt(i);
            child.layout(left, top, left + cell, top + cell);
            // The badge is applied on every layout pass, and the child is told whether it is the
            // only picture.
            if (unapproved != null && unapproved.contains(String.valueOf(i))) {
                child.showUnapproveImage(cell, cell, getChildCount() == 1);
            }
        }
    }
}
