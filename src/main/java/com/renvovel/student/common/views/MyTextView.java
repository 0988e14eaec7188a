/*
 * Renders chat text with square-bracket emoji tokens as inline images, choosing a style by how
 * many recognized tokens the text holds. setSpanText stores the ChatBean and runs parseText. Text
 * with no tokens known to either BaseApplication map is shown as plain text. One to nine tokens
 * become GifDrawable spans shared through BitmapMemoCache. Ten or more become scaled static
 * bitmaps, built by parseImageText and dealExpression and cached on the ChatBean. In GIF mode,
 * start, run and stop drive a Handler loop that keeps redrawing so the frames animate, and in the
 * other two modes start returns at once.
 */
package com.renvovel.student.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.TextView;

import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.utils.BitmapMemoCache;
import com.renvovel.student.utils.FaceManager;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public class MyTextView extends TextView implements Runnable {
    /**
     * Matches the shortest bracketed run of non-whitespace characters, so "[a][b]" yields two
     * tokens rather than one.
     */
    public static String zhengze = "\\[(\\S+?)\\]";
    private Handler handler;
    private ArrayList<SpanInfo> spanInfoList = null;
    /**
     * Delay in milliseconds between redraws in run.
     */
    private final int SPEED = 100;
    private String myText;
    ChatBean chatBean;
    /**
     * isText marks text with no recognized token and isFaceMax marks ten or more; either one makes
     * start and run do nothing.
     */
    private boolean isText = false;
    private boolean isFaceMax = false;
    /**
     * Per-view cache of decoded and scaled emoji bitmaps, with sizes counted in kilobytes; see
     * initCache.
     */
    private LruCache<String, Bitmap> bitmapMemoryCache;

    public MyTextView(Context context) {
        super(context);
        this.spanInfoList = new ArrayList();
        initCache();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.spanInfoList = new ArrayList();
        initCache();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.spanInfoList = new ArrayList();
        initCache();
    }

    /***
     * 解析获取表情、获取有效表情个数
     */
    private void parseText(String text) {
        SpannableString spanableInfo = new SpannableString(text);
        this.myText = text;
        Pattern p = Pattern.compile("\\[(\\S+?)\\]");
        Matcher m = p.matcher(text);
        int count = 0;
        String activityTemp;
        // First pass only counts tokens that are keys of fileName2ZhMap, or of zh2FileNameMap,
        // which maps them to the emoji name; unknown tokens are not counted, so "hi[x][y]" with
        // only [x] known gives a count of 1.
        while (m.find()) {
            activityTemp = m.group();
            if (BaseApplication.fileName2ZhMap.get(activityTemp) == null) {
                if (BaseApplication.zh2FileNameMap.get(activityTemp) != null) {
                    activityTemp = BaseApplication.zh2FileNameMap.get(activityTemp);
                } else {
                    activityTemp = "";
                }
            }
            if (StringUtils.isEmpty(activityTemp)) continue;
            count++;
        }
        //小于一个表情执行文本逻辑
        if (count <= 0) {
            // With no recognized token the text is shown unchanged and marked so start skips
            // animation.
            isText = true;
            setText(myText);
            return;
        }
        // The counting loop used up the first matcher, so a new one scans again from the
        // beginning.
        p = Pattern.compile("\\[(\\S+?)\\]");
        m = p.matcher(text);
        if (count < 10) {
            isText = false;
            isFaceMax = false;
            while (m.find()) {
                activityTemp = m.group();
                String emotionStr = "";
                if (BaseApplication.fileName2ZhMap.get(activityTemp) != null) {
                    emotionStr = activityTemp;
                } else if (BaseApplication.zh2FileNameMap.get(activityTemp) != null) {
                    emotionStr = BaseApplication.zh2FileNameMap.get(activityTemp);
                }
                if (StringUtils.isEmpty(emotionStr)) continue;
                 // A token whose name has no entry in FaceManager.mFaceMap stays as plain text.
                 Integer drawResource = FaceManager.mFaceMap.get(emotionStr);
                if (drawResource != null) {
                    try {
                        // Each GIF is decoded once per emoji name and shared through
                        // BitmapMemoCache, so all views showing that emoji use one drawable, sized
                        // at first decode to the text size plus 30 px square, e.g. 40 px text
                        // gives 70 by 70.
                        if (!BitmapMemoCache.getInstance().giflist.containsKey(emotionStr)) {
                            float w = getTextSize() + 30;
                            GifDrawable gifFromResource = new GifDrawable(getContext().getResources(), drawResource);
                            gifFromResource.setBounds(0, 0, (int) w, (int) w);
                            BitmapMemoCache.getInstance().setGifDrawable(emotionStr, gifFromResource);
                        }
                        // The span covers the matched token, e.g. "[x]" at index 2 spans 2 to 5;
                        // an IOException while decoding leaves that token as text.
                        ImageSpan imageSpan = new ImageSpan(BitmapMemoCache.getInstance().getGifDrawable(emotionStr), ImageSpan.ALIGN_BOTTOM);
                        int s = m.start();
                        int e = s + activityTemp.length();
                        spanableInfo.setSpan(imageSpan, m.start(), e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            setText(spanableInfo);
        } else {
            // The spannable built once by parseImageText is kept on chatBean, so showing the same
            // message again reuses it.
            isFaceMax= true;
            SpannableString spannableString ;
            if (chatBean.getSpannableString() != null){
                spannableString = chatBean.getSpannableString();
            }else{
                spannableString = parseImageText(myText, false);
                chatBean.setSpannableString(spannableString);
                spannableString = chatBean.getSpannableString();
            }
            setText(spannableString);
        }
    }

    /**
     * Capacity is one eighth of the heap limit in kilobytes, the same unit sizeOf returns; a 256
     * MB limit gives 32768 KB of bitmaps. Each view builds its own cache, which is why every
     * constructor calls this.
     */
    public void initCache() {
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 8;
        bitmapMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // A key already present keeps its existing bitmap.
        if (getBitmapFromMemCache(key) == null) {
            bitmapMemoryCache.put(key, bitmap);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return bitmapMemoryCache.get(key);
    }

    /**
     * 处理带正则表情的文本
     */
    private SpannableString parseImageText(String text, boolean onlyFace) {
        // The spans are set on ss in place by dealExpression; onlyFace only chooses the bitmap
        // size there.
        SpannableString ss = new SpannableString(text);
        Pattern facePatten = Pattern.compile(zhengze);
        dealExpression(ss, facePatten, 0, onlyFace);
        return ss;
    }

    private void dealExpression(SpannableString ss, Pattern patten, int start, boolean onlyFace) {
        Matcher matcher = patten.matcher(ss);
        // Same token rules as parseText. Source bitmaps are cached under the bracketed token and
        // scaled copies under the token plus "new".
        while (matcher.find()) {
            String key = matcher.group();
            String emotionStr = "";
            if (BaseApplication.fileName2ZhMap.get(key) != null) {
                emotionStr = key;
            } else if (BaseApplication.zh2FileNameMap.get(key) != null) {
                emotionStr = BaseApplication.zh2FileNameMap.get(key);
            }
            if (StringUtils.isEmpty(emotionStr)) continue;
            Bitmap bitmap = null;
            if (getBitmapFromMemCache(key) != null) {
                bitmap = getBitmapFromMemCache(key);
            } else {
                // The resource is found by the emoji name without its brackets among the app's
                // mipmap resources.
                int resource = getResources().getIdentifier(emotionStr.replace("[", "").replace("]", ""), "mipmap", getContext().getPackageName());
                bitmap = BitmapFactory.decodeResource(getContext().getResources(), resource);
                addBitmapToMemoryCache(key, bitmap);
            }
            int bitmap_w = bitmap.getWidth();
            int bitmap_h = bitmap.getHeight();
            Bitmap bitmapNew;
            // A cached scaled copy is reused as it is, whatever the current text size or onlyFace
            // value.
            if(getBitmapFromMemCache(key+"new")!=null) {
                bitmapNew = getBitmapFromMemCache(key+"new");
            }else{
                // Without onlyFace the image is scaled to the text size plus 30 px square, e.g. 40
                // px text and a 60 by 60 source give scale 70/60 and a 70 by 70 bitmap; with
                // onlyFace it is scaled to exactly the text size.
                if (!onlyFace) {
                    int w = (int) getTextSize() + 30;
                    int h = (int) getTextSize() + 30;
                    Matrix matrix = new Matrix();
                    matrix.postScale(w / (float) bitmap_w, h / (float) bitmap_h);//长宽放大比例
                    bitmapNew = Bitmap.createBitmap(bitmap, 0, 0, bitmap_w, bitmap_h, matrix, true);
                } else {
                    bitmapNew = Bitmap.createScaledBitmap(bitmap, (int) getTextSize(), (int) getTextSize(), true);
                }
                addBitmapToMemoryCache(key+"new", bitmapNew);
            }
            ImageSpan span = new ImageSpan(getContext(), bitmapNew);
            int end = matcher.start() + key.length();
            ss.setSpan(span, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    /**
     * chatBean is assigned first because parseText reads and updates its cached spannable when the
     * text has ten or more tokens.
     */
    public void setSpanText(String spanText, ChatBean chatBean) {
        this.chatBean = chatBean;
        parseText(spanText);
    }


    /**
     * Removing pending callbacks and dropping the handler ends the redraw loop; a later start
     * creates a new handler.
     */
    public void stop() {
        if (handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
    }

    /**
     * Only the GIF mode animates; the no-argument Handler binds to the calling thread's looper, so
     * run executes on that thread.
     */
    public void start() {
        if (isText||isFaceMax) return;
        if (handler == null) {
            handler = new Handler();
        }
        handler.post(this);
    }

    @Override
    public void run() {
        // Each tick invalidates so the GIF spans redraw their current frame, then reschedules
        // itself after 100 ms; losing window focus ends the loop without rescheduling until start
        // is called again.
        if (isText||isFaceMax) return;
        if (!super.hasWindowFocus()) {
            return;
        }
        postInvalidate();
        if (this.handler != null) {
            this.handler.postDelayed(this, SPEED);
        }
    }
}
