/*
 * An EditText for chat input that converts face tokens in both directions. Copy, cut and
 * select-all take text, replace each StringUtils.face match found in
 * BaseApplication.fileName2ZhMap with its mapped text, and put the result on the clipboard. Paste
 * and setFaceText go through parseImageText, which wraps each known bracketed token in an
 * ImageSpan and inserts the result at the cursor. Both directions read the static maps in
 * BaseApplication, so those maps must be filled before any of these paths run.
 */
package com.renvovel.student.common.views;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.utils.StringUtils;
import com.fenbevel.utils.MyLogUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatEditText extends EditText {
    private final String TAG = this.getClass().getSimpleName();
    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ChatEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Each handled id returns true, so the framework's own handling is skipped. Select-all and cut
     * do not change the selection or remove text here; they only copy converted text.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case ID_SELECT_ALL:
                dealSelectAll();
                return true;

            case ID_CUT:
                deal();
                return true;

            case ID_COPY:
                deal();
                return true;

            case ID_PASTE:
                ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence text = clip.getText();
                // With missing or empty clipboard text, the switch breaks to the copy step below,
                // which copies the current selection and still consumes the event.
                if (text == null || text.length() <= 0) {
                    break;
                }
                //替换图片
                MyLogUtil.e(TAG, "onTextContextMenuItem: " + "\n" + text);
                // Pasted text is parsed for face tokens and inserted at the selection start, and
                // the selected text stays in place.
                parseImageText(text.toString(), false);
                return true;

            default:
                return super.onTextContextMenuItem(id);
        }
        deal();
        return true;
    }

    private static final int ID_COPY = android.R.id.copy;
    private static final int ID_PASTE = android.R.id.paste;
    private static final int ID_CUT = android.R.id.cut;
    private static final int ID_SELECT_ALL = android.R.id.selectAll;
    private static final int ID_START_SELECT = android.R.id.startSelectingText;
    private static final int ID_STOP_SELECT = android.R.id.stopSelectingText;

    /**
     * 复制选中的文本，表情文件名通过fileName2ZhMap换回中文
     */
    private void deal() {
        // The selection ends can come in either order, so the smaller one is taken as the start.
        // For a selection anchored at 5 and dragged back to 2, subSequence(2, 5) is copied.
        int start = Math.min(getSelectionStart(), getSelectionEnd());
        int end = Math.max(getSelectionStart(), getSelectionEnd());
        CharSequence text = this.getText().subSequence(start, end);
        // Above API level 11, ClipData and setPrimaryClip are used; otherwise the older text
        // ClipboardManager is used. The token conversion is the same in both branches.
        if (Build.VERSION.SDK_INT > 11) {
            //实例化剪切板
            String _text = text.toString();
            Matcher matcher = StringUtils.face.matcher(_text);
            while (matcher.find()) {
                String _showText = matcher.group();
                if (BaseApplication.fileName2ZhMap.get(_showText) == null) {
                    continue;
                }
                // replace swaps every occurrence at once, so a token that appears three times is
                // fully converted on its first match. Later matches of it find nothing left to
                // replace, while the matcher keeps scanning the original string.
                _text = _text.toString().replace(_showText, BaseApplication.fileName2ZhMap.get(_showText));
            }
            ClipboardManager c = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy", _text);
            //放进去
            c.setPrimaryClip(clip);
        } else {
            String _text = text.toString();
            Matcher matcher = StringUtils.face.matcher(_text);
            while (matcher.find()) {
                String _showText = matcher.group();
                if (BaseApplication.fileName2ZhMap.get(_showText) == null) {
                    continue;
                }
                _text = _text.toString().replace(_showText, BaseApplication.fileName2ZhMap.get(_showText));
            }
            android.text.ClipboardManager c = (android.text.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            c.setText(_text);
        }
        try {
            // stopTextActionMode is looked up by name and invoked to close the selection toolbar.
            // Any failure is only printed, and the clipboard already holds the text.
            TextView.class.getMethod("stopTextActionMode").invoke(this);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same conversion and clipboard steps as deal, but on the whole field instead of the
     * selection.
     */
    private void dealSelectAll() {
        String _text = getText().toString();
        Matcher matcher = StringUtils.face.matcher(_text);
        while (matcher.find()) {
            String _showText = matcher.group();
            if (BaseApplication.fileName2ZhMap.get(_showText) == null) {
                continue;
            }
            _text = _text.toString().replace(_showText, BaseApplication.fileName2ZhMap.get(_showText));
        }
        if (Build.VERSION.SDK_INT > 11) {
            //实例化剪切板
            ClipboardManager c = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy", _text);
            //放进去
            c.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager c = (android.text.ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            c.setText(_text);
        }
        try {
            TextView.class.getMethod("stopTextActionMode").invoke(this);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void setFaceText(String text) {
        parseImageText(text, false);
    }

    /**
     * 把文本解析成图文混合
     *
     * @param text 需要解析的文本
     */
    private void parseImageText(String text, boolean noCache) {
        // Spans are set on this copy before insertion, so the inserted characters stay the
        // bracketed tokens while they draw as images.
        SpannableString spannableString = new SpannableString(text);
        // zhengze matches '[', then one or more non-space characters taken lazily, then ']'. So
        // "[a][b]" yields two tokens and "[a b]" yields none.
        dealExpression(spannableString, Pattern.compile(zhengze), 0, noCache);

        int start = getSelectionStart(); // 获取光标所在位置
        getText().insert(start, spannableString);
    }


    /**
     * 正则表达式，提取字符串中的表情
     */
    public static String zhengze = "\\[(\\S+?)\\]";

    /**
     * 解析表情
     *
     * @param spannableString
     * @param patten
     * @param start
     * @param noCache
     */
    private void dealExpression(SpannableString spannableString, Pattern patten,
                                int start, boolean noCache) {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            String fileName;
            // Tokens [face_1] through [face_71] are used directly as file names; for example,
            // [face_12] matches through the [1-6]\d branch and [face_70] through the last group.
            // [face_0] and [face_72] fall through to the map lookup.
            Matcher m = Pattern.compile("\\[face_(([1-9]|[1-6]\\d)|(70|71))\\]").matcher(key);
            if (m.find()) {
                fileName = key;
            } else {
                // Other tokens are looked up in zh2FileNameMap, and unknown ones are left as plain
                // text.
                fileName = BaseApplication.zh2FileNameMap.get(key);
                if (fileName == null) {
                    continue;
                }
            }
            // Brackets are stripped to get the mipmap resource name in this package, so [face_12]
            // resolves to face_12.
            int imgRes = getResources().getIdentifier(fileName.replace("[", "").replace("]", ""), "mipmap", getContext().getPackageName());
            Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), imgRes);
            int min = bitmap.getHeight();
            Bitmap bitmap1;
            // 设置图片高度
            if (!noCache) {
                // The source is cropped to a square whose side is its height, then scaled to the
                // text size plus 30 px. With 42 px text and a 60 px tall image, the factor is
                // 72/60 = 1.2, giving 72 × 72. The crop needs the image to be at least as wide as
                // it is tall. When noCache is set, the image is instead scaled to a text-size
                // square.
                int dstWidth = (int) getTextSize() + 30;
                int dstHeight = (int) getTextSize() + 30;

                // 产生缩放后的Bitmap对象
                Matrix matrix = new Matrix();
                matrix.postScale((float) dstWidth / min, (float) dstHeight / min);//长和宽放大缩小的比例
                bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, min, min, matrix, true);
            } else {
                // 产生缩放后的Bitmap对象
                bitmap1 = Bitmap.createScaledBitmap(bitmap, (int) getTextSize(), (int) getTextSize(), true);
            }
            // 产生一个 ImageSpan对象
            ImageSpan imageSpan = new ImageSpan(getContext(), bitmap1);

            // end equals matcher.end(), because key is the whole match. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps text typed at either edge outside the image.
            int end = matcher.start() + key.length();
            spannableString.setSpan(imageSpan, matcher.start(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Of the ImageSpans returned for the whole text, only the text under the last one in the array
     * is deleted. Nothing happens when there are none.
     */
    public void deleteTail() {
        Spanned spanned = getEditableText();
        ImageSpan[] mImages = spanned.getSpans(0, spanned.length(), ImageSpan.class);
        for (int i = mImages.length - 1; i >= 0; i--) {
            if (i == mImages.length - 1) {
                int start = spanned.getSpanStart(mImages[i]);
                int end = spanned.getSpanEnd(mImages[i]);
                getText().delete(start, end);
            }
        }
        invalidate();
    }
}
