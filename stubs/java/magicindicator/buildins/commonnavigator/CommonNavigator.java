// Replacement for the app's MagicIndicator module: the tab strip, titles in a row with the adapter's
// indicator drawn over them; the title of the page nearer to the pager's position is selected.
package magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends FrameLayout {
    /**
     * A plain row, so titles wider than the navigator are cut off; the library scrolls them in a
     * HorizontalScrollView unless adjust mode is on.
     */
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private int position;
    private float positionOffset;
    private int selected = -1;

    public CommonNavigator(Context context) {
        super(context);
        titles = new LinearLayout(context);
        addView(titles, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** In adjust mode the titles share the width equally; otherwise each is as wide as its content. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        if (indicator instanceof View) removeView((View) indicator);
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titles.addView(title, adjustMode ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        selected = -1;
        onPageScrolled(position, positionOffset);
    }

    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        // Selects at the half-way point of a swipe; the library selects in onPageSelected and
        // tells titles the swipe's progress through enter and leave calls.
        select(positionOffset > 0.5f ? position + 1 : position);
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, titles);
    }

    public void onPageSelected(int position) {
        if (positionOffset == 0) onPageScrolled(position, 0);
        else select(position);
    }

    private void select(int index) {
        if (index == selected) return;
        selected = index;
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == index) title.onSelected(i, count);
            else title.onDeselected(i, count);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, titles);
    }
}
