/*
 * Binds one GIF face cell. It uses the same cell height rule as the collected-expression panel.
 * The label is the file name, and the image is the first frame of the GifDrawable the bean already
 * holds.
 */
package com.renvovel.student.modules.im.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.GifFaceBean;
import com.renvovel.student.utils.DisplayUtil;

import pl.droidsonroids.gif.GifDrawable;

public class GifFaceViewHolder extends BaseViewHolder<GifFaceBean> {

    ImageView iv_face;
    TextView text_face_name;
    RelativeLayout rl_item;

    public GifFaceViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        iv_face = $(R.id.iv_face);
        text_face_name = $(R.id.text_face_name);
        rl_item = $(R.id.rl_item);
    }

    @Override
    public void setData(GifFaceBean item) {
        super.setData(item);
        SharedPreferences preferences = getContext().getSharedPreferences("soft_input_height", Context.MODE_PRIVATE);
        int softInputHeight = preferences.getInt("soft_input_height", DisplayUtil.dp2px(getContext(), 250));
        // For example, a stored 800px with 50dp being 100px on a density-2 screen gives (800 -
        // 100) / 2 = 350px.
        rl_item.getLayoutParams().height = (softInputHeight - DisplayUtil.dp2px(getContext(), 50)) / 2;
        text_face_name.setText(item.getFileName());
        // This must be non-null; the holder calls it without checking.
        GifDrawable gifDrawable = item.getGifDrawable();
        // Seeking moves the bean's own drawable to frame 0, so any other user of that drawable
        // sees the new position.
        Bitmap bitmap = gifDrawable.seekToFrameAndGet(0);
        iv_face.setImageBitmap(bitmap);
    }
}
