/*
 * Shows a list of image URLs as a full-screen, swipeable image browser inside a dialog.
 * newInstance packs the URLs and start page into arguments, and initData unpacks them. initView
 * builds a ViewPagerAdapter and opens the start page, and initEvent wires page changes to the
 * "n/total" counter and the gesture view's swipe-to-dismiss. Each page loads its bitmap through
 * Glide and, once it has loaded, gets a PhotoViewAttacher for pinch zoom, stored as a view tag
 * that canSwipe reads. Tapping a page, tapping the image and swiping down all end in the listener
 * given to setOnDismissListener.
 */
package com.renvovel.student.common.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.maning.imagebrowserlibrary.view.MNGestureView;
import com.maning.imagebrowserlibrary.view.MNViewPager;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片预览，直接用viewpager
 */

public class DialogPreviewFragment extends BaseFragment {
    @Bind(R.id.mnGestureView)
    MNGestureView mnGestureView;
    @Bind(R.id.tv_number)
    TextView tv_number;
    @Bind(R.id.viewPagerBrowser)
    MNViewPager viewPagerBrowser;

    /**
     * URLs from the arguments, one pager page per entry; getCount and setNumber both read its
     * size.
     */
    private List<String> imageUlrs;
    private int mStartPosition;
    private boolean mIsReturning;
    /**
     * Tracks the selected page so it can be saved in onSaveInstanceState and compared with the
     * start page in mCallback.
     */
    private int mCurrentPosition;
    /**
     * Root view of the current page, set by setPrimaryItem; canSwipe and mCallback read it.
     */
    private View mCurrentView;
    private PreviewFragmentAdapter mPreviewFragmentAdapter;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Page to open on: the start position from the arguments, or the saved page after recreation.
     */
    private int curr;

    public static DialogPreviewFragment newInstance(ArrayList<String> imageUrls, int startPosition) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imageUrls", imageUrls);
        bundle.putInt("extra_start_position", startPosition);
        DialogPreviewFragment dialogFragment = new DialogPreviewFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_dialog_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Transparent background, zero decor padding and MATCH_PARENT width and height make the
        // dialog fill the whole screen with no frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 去除标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置无边框填充
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // 设置dialog大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // The callback can remap the shared element when the dialog returns on a different page.
        setEnterSharedElementCallback(mCallback);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These flags hide the status and navigation bars; IMMERSIVE_STICKY lets an edge swipe
        // show them briefly without leaving full screen.
        int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        viewPagerBrowser.setSystemUiVisibility(uiOptions);
        if (savedInstanceState != null) {
            // After recreation the saved page replaces the start position; if the key is absent
            // the current value is kept.
            curr = savedInstanceState.getInt("extra_current_position", curr);
        }
    }

    @Override
    public void initEvent() {
        viewPagerBrowser.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the saved position and the counter in step with the page the user lands
                // on.
                mCurrentPosition = position;
                setNumber(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Swipe-to-dismiss is allowed only while the current page's image is not zoomed in. The
        // current page comes from setPrimaryItem, so at least one page must have been laid out.
        mnGestureView.setOnGestureListener(new MNGestureView.OnCanSwipeListener() {
            @Override
            public boolean canSwipe() {
                ImageView imageView = (ImageView) mViewPagerAdapter.getPrimaryItem().findViewById(R.id.imageview_zoom);
                PhotoViewAttacher attacher = (PhotoViewAttacher) imageView.getTag(R.id.imageview_zoom);

                // Before the bitmap loads there is no attacher, so the plain view scale decides;
                // afterwards swiping is allowed only at zoom 1 or below.
                return attacher == null ? imageView.getScaleX() == 1.0 : attacher.getScale() <= 1.0f;
            }
        });
        mnGestureView.setOnSwipeListener(new MNGestureView.OnSwipeListener() {
            @Override
            public void downSwipe() {
                // There is no null check, so setOnDismissListener must have been called before the
                // user can swipe or tap.
                mOnDismissListener.onDismiss();
            }

            @Override
            public void onSwiping(float v) {
                // The counter hides while dragging and reappears in overSwipe.
                tv_number.setVisibility(View.GONE);
                // Fades with drag distance and is clamped at 0.3: v = 250 gives 0.5, while v = 400
                // gives 0.2, which is raised to 0.3.
                float alpha = 1 - v / 500;
                alpha = (float) (alpha < 0.3 ? 0.3 : alpha);
            }

            @Override
            public void overSwipe() {
                tv_number.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        imageUlrs = bundle.getStringArrayList("imageUrls");
        curr = bundle.getInt("extra_start_position");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("extra_current_position", mCurrentPosition);
    }

    @Override
    public void initView() {
        mViewPagerAdapter = new ViewPagerAdapter();
        // Opens on curr without animation; mCurrentPosition and the counter are set here directly
        // so they are right before any page change.
        viewPagerBrowser.setAdapter(mViewPagerAdapter);
        viewPagerBrowser.setCurrentItem(curr, false);
        mCurrentPosition = curr;
        setNumber(curr);
    }

    private void setNumber(int position) {
        // One-based counter, e.g. position 0 of 4 images shows "1/4".
        tv_number.setText((position + 1) + "/" + imageUlrs.size());
    }

    /**
     * Fragment-based pager adapter whose pages are the fragments passed to addFragment, in
     * insertion order; getItem indexes that list directly.
     */
    class PreviewFragmentAdapter extends FragmentPagerAdapter {
        private final List<BaseFragment> mFragments = new ArrayList<BaseFragment>();

        public PreviewFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(BaseFragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // Acts only on the return transition; on entry the default mapping is kept.
            if (mIsReturning) {
                ImageView sharedElement = (ImageView) mCurrentView;
                Rect rect = new Rect();
                getDialog().getWindow().getDecorView().getHitRect(rect);
                // getLocalVisibleRect fills rect with the view's visible part and returns false
                // when none of it is on screen; in that case the mapping is left as it is.
                if (!sharedElement.getLocalVisibleRect(rect)) {

                } else {
                    if (sharedElement == null) {
                        names.clear();
                        sharedElements.clear();
                    } else if (mStartPosition != mCurrentPosition) {
                        // Reached when the user paged away from the start page: the mapping is
                        // replaced by the current view under its own transition name, which exists
                        // only from Lollipop on.
                        names.clear();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            names.add(sharedElement.getTransitionName());
                        }
                        sharedElements.clear();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            sharedElements.put(sharedElement.getTransitionName(), sharedElement);
                        }
                    }
                }
            }
        }
    };

    /**
     * Called from the swipe, image-tap and page-click handlers without a null check.
     */
    private OnDismissListener mOnDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    /**
     * Creates one page per URL, inflated fresh in instantiateItem and removed in destroyItem. The
     * page view itself is the key object, hence the identity test in isViewFromObject.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUlrs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with a null parent because container.addView below attaches it.
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.ll_single_answer_sheet, null);
            final ImageView img = (ImageView) view.findViewById(R.id.imageview_zoom);
            final ImageView imageview_placeholder = (ImageView) view.findViewById(R.id.imageview_placeholder);
            // Loads the full-size image with all caching. The loading image shows while waiting,
            // the fallback covers a null URL and the failure image covers an error.
            Glide.with(getContext()).load(imageUlrs.get(position)).asBitmap()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存全尺寸
                    .placeholder(R.mipmap.image_loading_new)
                    .fallback(R.mipmap.image_loading_new)
                    .error(R.mipmap.image_load_failure_new)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            // Shows the failure image in the overlay; returning false lets Glide
                            // go on with its own error handling.
                            imageview_placeholder.setVisibility(View.VISIBLE);
                            imageview_placeholder.setImageResource(R.mipmap.image_load_failure_new);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false lets Glide deliver the bitmap to the SimpleTarget
                            // below.
                            return false;
                        }
                    }).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    imageview_placeholder.setVisibility(View.GONE);
                    img.setImageBitmap(resource);
                    // Zoom is attached only after the bitmap is set, so the attacher works on the
                    // real image; update then refreshes its matrix.
                    PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(img);
                    // Stored under this tag so canSwipe can read the zoom level of the current
                    // page.
                    img.setTag(R.id.imageview_zoom, photoViewAttacher);
                    photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float v, float v1) {
                            mOnDismissListener.onDismiss();
                        }
                    });
                    photoViewAttacher.update();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {//点击关闭Dialog
                @Override
                public void onClick(View v) {
                    mOnDismissListener.onDismiss();
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // Called as the pager settles on a page; this view is what canSwipe and mCallback
            // treat as current.
            mCurrentView = (View) object;
        }

        public View getPrimaryItem() {
            return mCurrentView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
