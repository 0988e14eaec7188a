/*
 * Shows text in which bracketed tokens such as "[name]" are drawn as inline bitmaps instead of
 * characters. setTextString passes the caller's SpannableString to parseImageText, which runs
 * dealExpression with the bracket pattern and then sets that same spannable as the view's text.
 * Each token is looked up in two application-wide maps, resolved to a mipmap resource by name,
 * scaled against the current text size and attached as an ImageSpan over the token's characters.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class QAFaceTextView extends TextView {

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private float mScaleFactor = 1.f;
    /**
     * Matches "[" then one or more non-whitespace characters, taken lazily, then "]"; "[a][b]"
     * gives two matches, while "[a b]" gives none because of the space.
     */
    public static String zhengze = "\\[(\\S+?)\\]";

    private static final int ZOOM_IN = 0x4;
    private static final int ZOOM_OUT = 0x5;
    private int mZoomMsg = -1;

    /**
     * Field initializers run after the super constructor returns, so this holds the text size
     * already applied from any XML attributes.
     */
    private float firstSize = getTextSize();

    public QAFaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public QAFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QAFaceTextView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                }
        );
        mGestureDetector.setOnDoubleTapListener(null);
    }


    /**
     * The passed string is changed in place, since spans are added to it, and then becomes the
     * view's text.
     */
    public void setTextString(SpannableString spannableString, boolean isBigPic){
        parseImageText(spannableString, isBigPic);
    }

    private void parseImageText(SpannableString spannableString, boolean isBigPic) {
        dealExpression(spannableString, Pattern.compile(zhengze), 0, isBigPic);
        setText(spannableString);
    }

    // Replaces every recognised "[name]" emoticon token with an image span of the matching mipmap
    private void dealExpression(SpannableString spannableString, Pattern patten, int start, boolean isBigPic) {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            String tempText = "";
            // A key found in fileName2ZhMap is used as the resource name itself; otherwise
            // zh2FileNameMap translates it, and a token in neither map leaves tempText empty and
            // is skipped below.
            if (null != BaseApplication.fileName2ZhMap.get(key)) {
                tempText = key;
            } else if(BaseApplication.zh2FileNameMap.get(key)!=null){
                tempText = BaseApplication.zh2FileNameMap.get(key);
            }
            if(StringUtils.isEmpty(tempText)){
                continue;
            }
            // Brackets are stripped before lookup, so a resolved name "[smile]" looks up the
            // mipmap named "smile" in this app's package.
            int imgRes = getResources().getIdentifier(tempText.replace("[", "").replace("]", ""), "mipmap",
                    getContext().getPackageName());

            Bitmap bitmap = BitmapFactory.decodeResource(this.getContext().getResources(), imgRes);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            Bitmap bmp = bitmap;
            Bitmap resizeBmp;

            if(!isBigPic){
                // The target is a square 30 pixels larger than the text size; with 42px text and a
                // 144px-wide source, newWidth is 72 and scaleWidth is 0.5.
                int newWidth = (int)getTextSize() + 30;
                int newHeight = (int)getTextSize() + 30;

                // 计算缩放率，新尺寸除原始尺寸
                float scaleWidth = ((float) newWidth) / width;
                float scaleHeight = ((float) newHeight) / height;

                // 缩放图片动作
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);

                resizeBmp = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix,
                        true);
            }else{
                // Big-picture mode scales straight to a square exactly the text size.
                resizeBmp = Bitmap.createScaledBitmap(bitmap, (int)getTextSize(), (int)getTextSize(), true);
            }

            ImageSpan imageSpan = new ImageSpan(getContext(), resizeBmp);
            // The span covers the whole matched token, brackets included, so the image is drawn in
            // place of those characters; EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out
            // of the span.
            int strlenth = matcher.start() + key.length();
            spannableString.setSpan(imageSpan, matcher.start(), strlenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }



}
