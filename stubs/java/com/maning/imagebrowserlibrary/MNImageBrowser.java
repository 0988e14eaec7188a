// Replacement for the app's fork of the MNImageBrowser library (not served): shows a list of images full
// screen in a dialog, one page each loaded by the ImageEngine, with a "n/total" counter; a tap or a
// downward swipe closes it.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class MNImageBrowser {
    private final Context context;
    private final List<String> imageList = new ArrayList<String>();
    private int currentPosition;
    private boolean indicatorHide;
    private View customShadeView;
    private ImageEngine imageEngine;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    /**
     * This stub ignores the transform type, unlike the library, which stores it and applies the
     * matching page transformer when paging.
     */
    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) {
        return this;
    }

    /**
     * This stub ignores the indicator type and always shows the number counter, unlike the
     * library, which picks its counter or dot indicator from this setting.
     */
    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        return this;
    }

    /**
     * This stub ignores the orientation, unlike the library, which locks its browser screen to the
     * chosen orientation.
     */
    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType screenOrientationType) {
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        this.indicatorHide = indicatorHide;
        return this;
    }

    /** A view laid over the pages, or null. */
    public MNImageBrowser setCustomShadeView(View customShadeView) {
        this.customShadeView = customShadeView;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setImageList(List<String> imageList) {
        this.imageList.clear();
        this.imageList.addAll(imageList);
        return this;
    }

    /** Opens the browser; view is the image that was tapped. */
    public void show(View view) {
        // This stub shows the pages in a full-screen dialog, unlike the library, which starts its
        // own browser activity.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        MNGestureView gestureView = new MNGestureView(context);
        MNViewPager pager = new MNViewPager(context);
        gestureView.addView(pager, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(gestureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (customShadeView != null) root.addView(customShadeView);
        final TextView number = new TextView(context);
        number.setTextColor(Color.WHITE);
        number.setTextSize(16);
        number.setPadding(0, 40, 0, 0);
        number.setVisibility(indicatorHide ? View.GONE : View.VISIBLE);
        root.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        gestureView.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void downSwipe() {
                dialog.dismiss();
            }

            @Override
            public void onSwiping(float deltaY) {
            }

            @Override
            public void overSwipe() {
            }
        });
        pager.setAdapter(new Pages(dialog));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                number.setText((position + 1) + "/" + imageList.size());
            }
        });
        pager.setCurrentItem(currentPosition, false);
        number.setText((pager.getCurrentItem() + 1) + "/" + imageList.size());
        dialog.setContentView(root);
        dialog.show();
    }

    private class Pages extends PagerAdapter {
        private final Dialog dialog;

        Pages(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout page = new RelativeLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams centred = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            centred.addRule(RelativeLayout.CENTER_IN_PARENT);
            ImageView fail = new ImageView(context);
            fail.setVisibility(View.GONE);
            page.addView(fail, centred);
            RelativeLayout.LayoutParams gifCentred = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            gifCentred.addRule(RelativeLayout.CENTER_IN_PARENT);
            GifImageView gif = new GifImageView(context);
            gif.setVisibility(View.GONE);
            page.addView(gif, gifCentred);
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            if (imageEngine != null) imageEngine.loadImage(context, imageList.get(position), image, fail, gif);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
