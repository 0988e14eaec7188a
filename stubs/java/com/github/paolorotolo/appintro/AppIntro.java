// Replacement for the app's AppIntro fork (not served; the fork extends the app's BaseActivity): slides in a
// ViewPager above a bar with skip, page dots and next/done; swiping left on the last slide calls the callback.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its layout in code, runs the subclass's init, which adds slides through addSlide, and
 * only then sets the pager's adapter, so addSlide called during init only fills the list. The next
 * button advances the pager or, on the last slide, calls onDonePressed. The last-page swipe
 * callback fires when a drag begins on the last slide and the pager settles idle still there,
 * provided no scroll event during that drag reported a position before the last one, which a drag
 * back to an earlier slide produces.
 */
public abstract class AppIntro extends BaseActivity {
    private final List<Fragment> slides = new ArrayList<Fragment>();
    private ViewPager pager;
    private LinearLayout dots;
    private TextView next;
    private LastPageSwipeLeftCallback lastPageSwipeLeftCallback;
    private boolean draggingOnLast;
    private boolean movedBack;

    public abstract void init(Bundle savedInstanceState);

    public abstract void onSlideChanged();

    public abstract void onNextPressed();

    public abstract void onSkipPressed();

    public abstract void onDonePressed();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x33000000);
        TextView skip = button("跳过");
        dots = new LinearLayout(this);
        dots.setGravity(Gravity.CENTER);
        next = button("下一步");
        bar.addView(skip);
        bar.addView(dots, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(56), Gravity.BOTTOM));
        setContentView(root);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipPressed();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLast()) {
                    onDonePressed();
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    onNextPressed();
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position < slides.size() - 1) movedBack = true;
            }

            @Override
            public void onPageSelected(int position) {
                showPosition();
                onSlideChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    draggingOnLast = isLast();
                    movedBack = false;
                } else if (state == ViewPager.SCROLL_STATE_IDLE && draggingOnLast && !movedBack && isLast()
                        && lastPageSwipeLeftCallback != null) {
                    draggingOnLast = false;
                    lastPageSwipeLeftCallback.swipeLeftCallback();
                }
            }
        });
        init(savedInstanceState);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        });
        showPosition();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private TextView button(String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    private boolean isLast() {
        return pager.getCurrentItem() == slides.size() - 1;
    }

    private void showPosition() {
        next.setText(isLast() ? "完成" : "下一步");
        dots.removeAllViews();
        for (int i = 0; i < slides.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == pager.getCurrentItem() ? Color.WHITE : 0x80FFFFFF);
            View view = new View(this);
            view.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.setMargins(dp(4), 0, dp(4), 0);
            dots.addView(view, lp);
        }
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
        if (pager.getAdapter() != null) {
            pager.getAdapter().notifyDataSetChanged();
            showPosition();
        }
    }

    public void setLastPageSwipeLeftCallback(LastPageSwipeLeftCallback callback) {
        this.lastPageSwipeLeftCallback = callback;
    }
}
