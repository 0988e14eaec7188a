/*
 * Runnable that builds a share image from the current activity. It renders the share layout
 * off-screen as a footer strip and draws the full content of the ScrollView with id contentId. It
 * then stacks the footer under that content on a light grey background. The result is saved under
 * fileName through ImageUtils, which is also given the handler.
 */
package com.renvovel.student.common.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.fenbevel.utils.MyLogUtil;

import java.io.IOException;

public class SaveBitmap implements Runnable {

    private static final String TAG = "SaveBitmap";

    private int contentId;
    private String fileName;
    private Handler handler;
    private Activity activity;

    public SaveBitmap(Activity context, Handler handler, String imageUrl, int contentId) {
        this.handler = handler;
        this.fileName = imageUrl;
        this.activity = context;
        this.contentId = contentId;
    }

    @Override
    public void run() {
        View view = activity.getLayoutInflater().inflate(R.layout.layout_share, null);
        view.setDrawingCacheEnabled(true);
        // The footer is measured to exactly the screen width and 80 dp high, then laid out at the
        // origin, so its drawing cache has exactly those dimensions.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(activity, 80.0F), View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap shareBitmap = view.getDrawingCache();

        ScrollView scrollView = (ScrollView) activity.getWindow().getDecorView().findViewById(contentId);

        Bitmap screenBitmap = getBitmapByScrollView(scrollView);

        try {
            // The canvas takes the width and config of the content bitmap, and its height is the
            // content height plus the footer height. For example, 2000 px of content and a 240 px
            // footer give a 2240 px tall image, with the footer starting at y 2000.
            Bitmap mBitmap = Bitmap.createBitmap(screenBitmap.getWidth(), screenBitmap.getHeight() + shareBitmap.getHeight(), screenBitmap.getConfig()); // 背景图

            Canvas canvas = new Canvas(mBitmap);
            // The fill comes first so that any area the two bitmaps leave uncovered, such as where
            // the footer is narrower than the content, shows this colour.
            canvas.drawColor(Color.parseColor("#f8f8f8"));
            canvas.drawBitmap(screenBitmap, new Matrix(), null); // 画入背景图
            canvas.drawBitmap(shareBitmap, 0, screenBitmap.getHeight(), null); // 画入View

            ImageUtils.saveImageToSD(activity, fileName, mBitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the drawing cache of the whole decor view when nId is 0, and otherwise of the view
     * with that id.
     */
    private Bitmap captureScreen(int nId) {
        View cv;
        if (nId == 0) {
            activity.getWindow().getDecorView().setDrawingCacheEnabled(true);
            cv = activity.getWindow().getDecorView();
        } else {
            activity.getWindow().getDecorView().findViewById(nId).setDrawingCacheEnabled(true);
            cv = activity.getWindow().getDecorView().findViewById(nId);
        }
        return cv.getDrawingCache();
    }

    public static Bitmap getBitmapByScrollView(ScrollView view) {
        int h = 0;
        // The height is the sum of the children's heights rather than the ScrollView's own height,
        // so content scrolled out of view is counted as well.
        for (int i = 0; i < view.getChildCount(); i++) {
            h += view.getChildAt(i).getHeight();
        }
        MyLogUtil.e(TAG, "getBitmapByView: \n实际高度:" + h);
        MyLogUtil.e(TAG, "getBitmapByView: \n 高度:" + view.getHeight());
        // 创建对应大小的bitmap
        Bitmap bitmap =  Bitmap.createBitmap(view.getWidth(), h, Bitmap.Config.ARGB_8888);
        // Draws the ScrollView into a bitmap of the full content height instead of just the
        // visible window.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

}
