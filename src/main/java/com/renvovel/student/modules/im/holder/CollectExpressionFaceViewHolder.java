/*
 * Binds one collected-expression entry into a cell of the expression panel. The cell height is
 * derived from a stored soft-input height. An item with an empty URL shows the image_collect_set
 * resource at a fixed 30dp size. A URL containing "gif" is drawn as the first frame of a local GIF
 * file, or posts a download event when neither local copy exists. Any other URL is loaded through
 * Glide with a size suffix. The constructor records the face view's inflated size so setData can
 * restore it on recycled views.
 */
package com.renvovel.student.modules.im.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.DownCollectionEvent;
import com.renvovel.student.modules.im.beans.CollectExpressionBean;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class CollectExpressionFaceViewHolder extends BaseViewHolder<CollectExpressionBean.IdsBean> {

    ImageView iv_face;
    RelativeLayout rl_item;
    /**
     * Width, height and top margin of iv_face as inflated from the layout, kept so the URL branch
     * can undo the 30dp override applied to empty-URL items.
     */
    private final int faceWidth;
    private final int faceHeight;
    private final int faceTopMargin;

    public CollectExpressionFaceViewHolder(ViewGroup viewGroup, @LayoutRes int resId) {
        super(viewGroup, resId);
        iv_face = $(R.id.iv_face);
        rl_item = $(R.id.rl_item);
        // Read once here, before any setData call has changed this shared LayoutParams object.
        RelativeLayout.LayoutParams faceParams = (RelativeLayout.LayoutParams) iv_face.getLayoutParams();
        faceWidth = faceParams.width;
        faceHeight = faceParams.height;
        faceTopMargin = faceParams.topMargin;
    }

    @Override
    public void setData(CollectExpressionBean.IdsBean item) {
        super.setData(item);
        SharedPreferences preferences = getContext().getSharedPreferences("soft_input_height", Context.MODE_PRIVATE);
        // With no stored value the default is 250dp, so the cell becomes (250dp - 50dp) / 2, that
        // is 100dp in pixels.
        int softInputHeight = preferences.getInt("soft_input_height", DisplayUtil.dp2px(getContext(), 250));
        rl_item.getLayoutParams().height = (softInputHeight - DisplayUtil.dp2px(getContext(), 50)) / 2;
        if (StringUtils.isEmpty(item.getUrl())) {
            iv_face.setImageResource(R.mipmap.image_collect_set);
            // The LayoutParams object is changed in place and stays changed, which is why the else
            // branch below restores the saved values on every bind.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_face.getLayoutParams();
            layoutParams.height = DisplayUtil.dp2px(getContext(), 30);
            layoutParams.width = DisplayUtil.dp2px(getContext(), 30);
            layoutParams.topMargin = DisplayUtil.dp2px(getContext(), 15);
        } else {
            RelativeLayout.LayoutParams faceParams = (RelativeLayout.LayoutParams) iv_face.getLayoutParams();
            faceParams.width = faceWidth;
            faceParams.height = faceHeight;
            faceParams.topMargin = faceTopMargin;
            // The match is case-insensitive and anywhere in the URL, not only at its end.
            if (item.getUrl().toLowerCase().contains("gif")) {
               // The same file name is looked up in two folders; the G.STORAGEPATH copy wins when
               // both exist.
               String fileName = CommonUtils.getHttpFileName(item.getUrl());
                File file = new File(G.STORAGEPATH+fileName);
                File fileGif = new File(G.APP_Gif+ fileName);
                try {
                    if (file.exists()) {
                        GifDrawable gifDrawable = new GifDrawable(file);
                        // Only frame 0 is shown, as a still bitmap; the GIF does not animate in
                        // this cell.
                        Bitmap bitmap = gifDrawable.seekToFrameAndGet(0);
                        iv_face.setImageBitmap(bitmap);
                    } else {
                        if (!fileGif.exists()) {
                            // Neither local copy exists, so a download is requested over the bus.
                            // The default picture is shown in this case.
                            iv_face.setImageResource(R.mipmap.icon_chat_picture_default);
                            BusProvider.getBusInstance().post(new DownCollectionEvent(item.getUrl()));
                        }else{
                            GifDrawable gifDrawable = new GifDrawable(fileGif);
                            Bitmap bitmap = gifDrawable.seekToFrameAndGet(0);
                            iv_face.setImageBitmap(bitmap);
                        }
                    }
                } catch (IOException e) {
                    // An IOException from GifDrawable is only printed, and iv_face keeps whatever
                    // image it showed before.
                    e.printStackTrace();
                }
            } else {
                // For example, URL u with w 120 and h 80 loads "u_120x80.jpg"; asBitmap gives a
                // still image and dontAnimate skips the fade-in.
                Glide.with(getContext()).load(item.getUrl() +"_"+item.getW()+"x"+item.getH()+".jpg")
                        .asBitmap()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.icon_chat_picture_default)
                        .into(iv_face);
            }
        }
    }
}
