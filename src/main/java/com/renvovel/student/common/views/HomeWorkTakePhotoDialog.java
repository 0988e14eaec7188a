/*
 * Photo-choice dialog built by the nested Builder. The caller passes a context, an optional
 * showType and one OnClickListener, and create() inflates the layout into a CustomDialog sized to
 * the display width. All three option texts report to that single listener, with which set to 1, 2
 * or 3, so the caller tells them apart by the int argument. showType only changes the option
 * labels and leaves the codes unchanged.
 */
package com.renvovel.student.common.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

public class HomeWorkTakePhotoDialog extends Dialog {
    public HomeWorkTakePhotoDialog(@NonNull Context context) {
        super(context);
    }

    public HomeWorkTakePhotoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }



    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener takePhotoClickListener;
        private TextView takePhoto;
        private TextView choosePhoto;
        /**
         * Only "review" and "media" are acted on; null, empty or any other value keeps the
         * layout's own texts.
         */
        private String showType;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context,String showType) {
            this.context = context;
            this.showType = showType;
        }

        public Builder setTakePhotoClickListener(DialogInterface.OnClickListener listener) {
            this.takePhotoClickListener = listener;
            return this;
        }

        /**
         * Builds a new CustomDialog on each call, not an instance of this class, and replaces the
         * takePhoto and choosePhoto fields each time.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_layout_home_work_take_photo, null);
            takePhoto = layout.findViewById(R.id.text_take_photo);
            choosePhoto = layout.findViewById(R.id.text_choose_photo);
            //按显示类型替换选项文字
            if(!StringUtils.isEmpty(showType)){
                // "review" relabels both options, to saving to the phone and forwarding to a
                // friend, while "media" relabels only the first, to shooting.
                if(showType.equals("review")){
                    takePhoto.setText("保存到手机");
                    choosePhoto.setText("转发给好友");
                }else if(showType.equals("media")){
                    takePhoto.setText("拍摄");
                }
            }
            // Tapping rl_layout closes the dialog without calling the listener.
            layout.findViewById(R.id.rl_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // set the option click listeners
            if (takePhotoClickListener != null) {
                ((TextView) layout.findViewById(R.id.text_take_photo)).setOnClickListener(new View.OnClickListener() {
                    // Codes are 1 for text_take_photo, 2 for text_choose_photo and 3 for
                    // text_cancle. The listener gets the dialog so it can dismiss it, because
                    // these clicks do not dismiss it on their own. Without a listener, none of the
                    // three options responds.
                    public void onClick(View v) {
                        takePhotoClickListener.onClick(dialog, 1);
                    }
                });
                ((TextView) layout.findViewById(R.id.text_choose_photo)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        takePhotoClickListener.onClick(dialog, 2);
                    }
                });

                ((TextView) layout.findViewById(R.id.text_cancle)).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        takePhotoClickListener.onClick(dialog, 3);
                    }
                });
            }

            // The content is laid out at the pixel width from DisplayUtil and the full parent
            // height.
            int widthPx = DisplayUtil.getWidthInPx(context);
            dialog.setContentView(layout,
                    new ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.MATCH_PARENT));

            return dialog;
        }
    }
}
