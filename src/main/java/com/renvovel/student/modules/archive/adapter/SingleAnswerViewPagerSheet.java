/*
 * Feeds a ViewPager with one full-screen page per image address in the list. Each page is
 * inflated, added to the pager and filled by Glide, which loads the image as a Bitmap. A separate
 * placeholder view covers the image until the bitmap arrives. On success the placeholder is hidden
 * and a PhotoViewAttacher adds pinch zoom. A tap on the image or the page closes the host
 * Activity, and a long press posts a ReviewImageLongClickEvent with the address and the bitmap's
 * size. The Context must be an Activity, because both close handlers cast it.
 */
package com.renvovel.student.modules.archive.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ReviewImageLongClickEvent;

import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * @describe 放大图片查看的Adapter
 */

public class SingleAnswerViewPagerSheet extends PagerAdapter {

    List<String> answerSheetModels;
    Context mContext;

    public SingleAnswerViewPagerSheet(List<String> answerSheetModels, Context context) {
        this.answerSheetModels = answerSheetModels;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return answerSheetModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final String answerSheetModel = answerSheetModels.get(position);
        // Inflated without a parent; the pager adds it further down, before it is returned.
        RelativeLayout ll = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.ll_single_answer_sheet, null);
        final ImageView img = (ImageView) ll.findViewById(R.id.imageview_zoom);
        //加载失败或者加载中的占位图
        final ImageView imageview_placeholder = (ImageView) ll.findViewById(R.id.imageview_placeholder);
        //加载图片
        Glide.with(mContext).load(answerSheetModel).asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_loading_new)//图片占位
                .fallback(R.mipmap.image_loading_new)//字符串为空时的图片
                .error(R.mipmap.image_load_failure_new)
                .listener(new RequestListener<String, Bitmap>() {
                    // On failure the overlay shows the failure image; returning false still lets
                    // Glide run its own error handling.
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        imageview_placeholder.setVisibility(View.VISIBLE);
                        imageview_placeholder.setImageResource(R.mipmap.image_load_failure_new);

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets the bitmap go on to the SimpleTarget below.
                        return false;
                    }

                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageview_placeholder.setVisibility(View.GONE);
                        img.setImageBitmap(resource);
                        // The attacher is created only after the bitmap is set, so zoom is offered
                        // only for loaded images; update() then recomputes its scaling for the new
                        // drawable.
                        PhotoViewAttacher pa = new PhotoViewAttacher(img);
                        pa.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                            @Override
                            public void onViewTap(View view, float xCoordinate, float yCoordinate) {
                                ((Activity) mContext).finish();
                            }
                        });
                        pa.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Sends the address together with the bitmap's height, width and
                                // byte count, so a subscriber gets the image size without
                                // reloading it.
                                BusProvider.getBusInstance().post(
                                        new ReviewImageLongClickEvent(answerSheetModel,resource.getHeight(),resource.getWidth(),resource.getByteCount())
                                );
                                // Returning true consumes the long press, so it does not also
                                // count as a click.
                                return true;
                            }
                        });
                        pa.update();
                    }
                });
        //点击关闭页面
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });
        ((ViewPager) container).addView(ll);
        return ll;
    }

    /**
     * Removes the same view that instantiateItem returned, so pages the pager drops leave the
     * container.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {// 销毁一个页卡(即ViewPager的一个item)
        ((ViewPager) container).removeView((View) object);
    }

}
