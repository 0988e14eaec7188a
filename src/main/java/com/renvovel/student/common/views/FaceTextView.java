/*
 * A TextView that turns bracketed tokens in a string into inline bitmap images. setTextString cuts
 * the text to at most 299 characters and finds each bracketed token with the zhengze pattern.
 * dealExpression resolves each token to a mipmap resource through BaseApplication's two lookup
 * maps, scales the bitmap to the current text size and lays an ImageSpan over the token. When type
 * is 1, the first four characters are also painted red.
 */
package com.renvovel.student.common.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("NewApi")
public class FaceTextView extends TextView {

	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;
	private float mScaleFactor = 1.0f;
	private final static int ZOOM_IN = 4;
	private final static int ZOOM_OUT = 5;
	private int mZoomMsg = -1;
	/**
	 * Matches the shortest run of non-whitespace characters between square brackets; for
	 * "hi[face_3]!" the match is "[face_3]", and matcher.group() keeps the brackets.
	 */
	public static String zhengze = "\\[(\\S+?)\\]";

	/**
	 * Text size read right after the super constructor, so it reflects the XML attributes or the
	 * default.
	 */
	private float firstSize;

	public FaceTextView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			firstSize = this.getTextSize();
			initView(context);
	}

	public FaceTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		firstSize = this.getTextSize();
		initView(context);
	}

	public FaceTextView(Context context) {
		super(context);
		firstSize = this.getTextSize();
		initView(context);
	}

	private void initView(Context context) {
		mGestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
				});
		mGestureDetector.setOnDoubleTapListener(null);
	}


	public void setTextString(String str, boolean isSmallTextSize, int type){
		parseImageText(str, isSmallTextSize, type);
	}


    private void parseImageText(String str, boolean isSmallTextSize, int type){
		// Strings of 300 or more characters keep only their first 299 characters; a 350-character
		// string keeps indices 0 to 298.
		if(!StringUtils.isEmpty(str) && str.length() >=300){
			str = str.substring(0, 299);
    	}
		// Only this exact literal is set as plain text, with no token lookup.
		if("[\u56fe\u7247]".equals(str)){
			this.setText(str);
		} else {
			SpannableString spannableString = new SpannableString(str);
			Pattern pattern = Pattern.compile(zhengze);
			dealExpression(spannableString,pattern, 0, isSmallTextSize);
			// The red span covers indices 0 to 3, so the text must have at least four characters
			// here.
			if(type == 1){
				// 前四个字符标红
				spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.progress_red)), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
			}    
			this.setText(spannableString);
		}
    }
	
    /**
     * Scans every match; a token counts as a file name if it is a key of fileName2ZhMap, otherwise
     * its value in zh2FileNameMap is used; tokens found in neither map stay as plain text.
     */
    private void dealExpression(SpannableString spannableString, Pattern patten, int start, boolean isSmallTextSize) {   
        
        Matcher matcher = patten.matcher(spannableString);   
        while (matcher.find()) {   
            String key = matcher.group();   
            
           String fileName = "";
           if(BaseApplication.fileName2ZhMap.get(key) != null){
        	   fileName = key;
           } else if(BaseApplication.zh2FileNameMap.get(key) != null){
        	   fileName = BaseApplication.zh2FileNameMap.get(key);
           }
        	
            if (StringUtils.isEmpty(fileName)){
            	continue;
            }
            
            // The brackets are stripped to form the mipmap name in the app's own package, so
            // "[face_3]" looks up "face_3".
            int resId = getResources().getIdentifier(fileName.replace("[", "").replace("]", ""), "mipmap", this.getContext().getPackageName());
            
            Bitmap originBitmap= BitmapFactory.decodeResource(this.getContext().getResources(), resId);
            int width = originBitmap.getWidth();
            int height = originBitmap.getHeight();
        	Bitmap bitmap;
        	
        	// Large mode scales to a square of text size plus 30 px, so 40 px text gives a 70x70
        	// image whatever the source's aspect ratio; small mode uses a square exactly the text
        	// size.
        	if(!isSmallTextSize){
        		int newWidth = (int) getTextSize() +30;
        		int newHeight = (int) getTextSize() +30;
                Matrix matrix = new Matrix();
                matrix.postScale((float) newWidth/width,  (float)newHeight/height);
                bitmap= Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
        	} else {
        		bitmap= Bitmap.createScaledBitmap(originBitmap, (int) getTextSize(), (int) getTextSize(), true);
        	}

            ImageSpan span = new ImageSpan(this.getContext(), bitmap);   
              
            int startIndex = matcher.start();   
            // The span covers exactly the token's characters, so the image replaces them on screen
            // while the string still holds the token.
            int endIndex = startIndex + key.length();
            spannableString.setSpan(span, matcher.start(), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }   
    } 
     
    
	
}
