/*
 * Plain PopupWindow for a tips view. The constructor fixes a 150 dp width, a content-wrapping
 * height, focus, outside-touch dismissal and a left-side animation. Callers supply the content
 * with setPopView and may override the size with setParam. The measure helpers let a caller size
 * or place the popup from its content before showing it.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;

public class HaveTipsPop extends PopupWindow {
    private Context context;


    public HaveTipsPop(Context context) {
        this.context = context;
        setWidth(DisplayUtil.dp2px(context,150));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // With clipping off, the popup may extend past the screen edges when it is positioned.
        setClippingEnabled(false);
        setAnimationStyle(R.style.AnimLeft);
        // The background is fully transparent, so only the content view is seen.
        setBackgroundDrawable(new ColorDrawable(0x00000000));

    }

    /**
     * 设置popwindow的内容视图
     *
     * @param popView
     */
    public void setPopView(View popView) {
        setContentView(popView);
    }

    /**
     * 设置popwindow的宽高
     *
     * @param width  像素
     * @param height 像素
     */
    public void setParam(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    /**
     * 计算viewgroup的高
     *
     * @return
     */
    public int getMeasureHeight() {
        // Measuring with spec 0, which is UNSPECIFIED, gives the content's natural size.
        // setPopView must be called first, otherwise getContentView has nothing to measure.
        getContentView().measure(0, 0);
        return getContentView().getMeasuredHeight();
    }

    /**
     * 计算viewgroup的宽
     *
     * @return
     */
    public int getMeasuredWidth() {
        getContentView().measure(0, 0);
        return getContentView().getMeasuredWidth();
    }
}
