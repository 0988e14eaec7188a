/*
 * Toolbar that, when the backNavigationIcon attribute is set, adds a 50 dp touch area holding a
 * centred back icon. The area's touch listener dims the icon while it is pressed. On release it
 * calls the registered OnBackNavigationIconClickListener or, if none is set, finishes the current
 * activity through AppManager. A release within one second of the last accepted one is ignored.
 * Without the attribute no button is built, so setBackNavigationIconEnable and setBackGone need it
 * set.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.renvovel.student.AppManager;
import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;

/**
 * 自定义ToolBar，带返回按钮
 */

public class MyToolBar extends Toolbar {

    public static final String TAG = "MyToolBar";

    public final int DELAY = 1000;
    /**
     * Time of the last accepted release; starting at zero lets the first tap through.
     */
    private long lastClickTime = 0;
    Context mContext;
    ImageButton backImageButton;
    private int backNavigationIconRes;
    public OnBackNavigationIconClickListener onBackNavigationIconClickListener;

    public MyToolBar(Context context) {
        this(context, null);
    }

    public MyToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyToolBar(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor no attributes are read and no back button is built.
        if (isInEditMode()) {
            return;
        }
        //得到所有配置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyToolBar);
        //获取backNavigationIconRes
        backNavigationIconRes = typedArray.getResourceId(R.styleable.MyToolBar_backNavigationIcon, 0);
        if (backNavigationIconRes != 0) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            backImageButton = new ImageButton(context);
            backImageButton.setBackgroundResource(backNavigationIconRes);
            RelativeLayout.LayoutParams layoutParams_parent = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 50), DisplayUtil.dp2px(context, 50));
            relativeLayout.setLayoutParams(layoutParams_parent);
            RelativeLayout.LayoutParams layoutParams;
            // Screens at least 800 dp wide get a 15 by 28 dp icon, others 10 by 18 dp.
            if (DisplayUtil.getWidthInDp(context) >= 800) {
                layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 15), DisplayUtil.dp2px(context, 28));
            } else {
                layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dp2px(context, 10), DisplayUtil.dp2px(context, 18));
            }
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The icon neither takes clicks nor consumes touches, so every touch reaches the
            // container's listener below.
            backImageButton.setEnabled(false);
            backImageButton.setClickable(false);
            relativeLayout.addView(backImageButton, layoutParams);
            addView(relativeLayout, layoutParams_parent);
            relativeLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            backImageButton.setAlpha(0.5f);
                            break;
                        // The action runs wherever the finger is lifted; a release at 5000 ms is
                        // accepted and stored, and one at 5800 ms is dropped because 800 is not
                        // above 1000.
                        case MotionEvent.ACTION_UP:
                            backImageButton.setAlpha(1.0f);
                            long currentTime = System.currentTimeMillis();
                            if (currentTime - lastClickTime > 1000) {
                                lastClickTime = currentTime;
                                if (onBackNavigationIconClickListener == null) {
                                    AppManager.getAppManager().finishActivity();
                                } else {
                                    onBackNavigationIconClickListener.onBackNavigationIconClick();
                                }
                            }
                            break;
                        // These coordinates are relative to the container, as are the icon's
                        // bounds, so the icon returns to full opacity once the finger leaves it.
                        case MotionEvent.ACTION_MOVE:
                            if (event.getX() > backImageButton.getRight()
                                    || event.getX() < backImageButton.getLeft()
                                    || event.getY() > backImageButton.getBottom()
                                    || event.getY() < backImageButton.getTop())
                                backImageButton.setAlpha(1.0f);
                            break;
                    }
                    // Returning true keeps the container receiving the rest of the gesture.
                    return true;
                }
            });
        }
        typedArray.recycle();
    }

    public void setOnBackNavigationIconClickListener(OnBackNavigationIconClickListener listener) {
        onBackNavigationIconClickListener = listener;
    }

    public void setBackNavigationIconEnable(boolean isEnable) {
        backImageButton.setEnabled(isEnable);
    }

    public void setBackGone() {
        // The container is hidden too, so its 50 dp slot stops taking up space.
        backImageButton.setVisibility(GONE);
        ((View) backImageButton.getParent()).setVisibility(GONE);
    }

    public interface OnBackNavigationIconClickListener {
        void onBackNavigationIconClick();
    }

}
