/*
 * Loads images into views with two libraries: Glide for plain ImageView targets and Fresco for
 * Drawee views. It also resizes views to fit the bitmap that was loaded. Most Glide entry points
 * set placeholder, error and disk cache options and then hand the view to Glide. Those that use a
 * SimpleTarget get the Bitmap back and pass it to setItemImage, setImageViewSizeMatchScreen or
 * setImageViewSize, which set layout params from the bitmap's aspect ratio and
 * BaseApplication.screenWidth. Fresco entry points style the view's hierarchy, then either set a
 * URI directly or build a controller around an ImageRequest that carries resize options or a
 * postprocessor. The decode helpers and getBitmap work on bitmaps without any view.
 */
package com.renvovel.student.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.cache.common.CacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.GenericDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.common.MyCacheKey;
import com.renvovel.student.modules.login.beans.LoginInfo;
import com.fenbevel.utils.MyLogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static helpers, so it shares no state between calls apart from the view tags that
 * some methods write and read back in their callbacks.
 */
public final class ImageLoaderUtils {

    private static final String TAG = "ImageLoaderUtils";
    /**
     * Side margins are in dp and are converted to pixels on each call through DisplayUtil.dp2px,
     * so the pixel margin follows the screen density of the given context.
     */
    private static final int MARGIN_RIGHT = 10;
    private static final int MARGIN_LEFT = 10;

    /**
     * Throwing here blocks instantiation even through reflection, which a private constructor
     * alone would not.
     */
    private ImageLoaderUtils() {
        throw new UnsupportedOperationException("unsupported operation");
    }


    /**
     * The view is checked for null before Glide sees it, so a missing view fails here with
     * IllegalArgumentException rather than inside the request chain. crossFade animates from the
     * placeholder to the loaded image.
     */
    public static void display(Context context, ImageView view, String uri, int placeHolder, int error) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }

        Glide.with(context) //配置上下文
                .load(uri) //设置图片路径
                .placeholder(placeHolder)
                .error(error)
                .crossFade()
                .into(view);
    }

    /**
     * A null path loads nothing and leaves the view as it is.
     */
    public static void display(Context context, ImageView view, String imgPath) {
        if (view == null) {
            throw new IllegalArgumentException("argument error");
        }
        if (imgPath != null) {
            // Any path starting with "http" (so "https" too) is loaded as a URL string; anything
            // else is treated as a local file path and wrapped in a File.
            if (imgPath.startsWith("http")) {
                Glide.with(context)
                        .load(imgPath).asBitmap()
                        .into(view);
            } else {
                Glide.with(context)
                        .load(new File(imgPath)).asBitmap()
                        .into(view);
            }
        }
    }

    /**
     * Makes a circular, center-cropped avatar with no fade-in and the discussion default icon as
     * placeholder. The placeholder is scaled CENTER_INSIDE so it is never cropped by the circle's
     * bounds the way the real image is.
     */
    public static void displayDisHeader(Context context, SimpleDraweeView simpleDraweeView, String url) {
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFadeDuration(0);
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.icon_discussion_default),
                ScalingUtils.ScaleType.CENTER_INSIDE);
        // With an empty url only the hierarchy is styled, so the placeholder stays visible.
        if (!StringUtils.isEmpty(url)) {
            display(url, simpleDraweeView);
        }
    }

    /**
     * An empty url leaves whatever the view already shows; it does not clear the image.
     */
    public static void display(String url, GenericDraweeView simpleDraweeView) {
        if (!StringUtils.isEmpty(url)) {
            simpleDraweeView.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Computes a power-free downsampling factor from the bounds that a previous inJustDecodeBounds
     * pass stored in options. Example: a 4000x3000 image with a 1000x1000 request gives
     * heightRatio 3 and widthRatio 4, and the smaller one, 3, is returned. That keeps both decoded
     * sides at or above the requested size. If the image already fits in both directions, 1 is
     * returned, so no downsampling happens.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原图的高和宽
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // 分别计算出高和宽的缩放比例
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // 选择较小的比率值
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Decodes a resource in two passes: the first only reads its dimensions into options, and the
     * second decodes pixels at the chosen inSampleSize. The same options object must go through
     * both passes, because the second pass relies on the sample size computed from the first
     * pass's outWidth and outHeight.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
                                                         int reqWidth, int reqHeight) {

        // 先读取图片大小但并不载入图片
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // 计算缩放大小
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // 再载入图片
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static void dealPhoto(Context context, LoginInfo data, GenericDraweeView draweeView) {
        switch (data.sex) {
            case "1":
                display("res://" + context.getPackageName() + "/" + R.mipmap.head_default, draweeView);
                break;

            case "0"://女
                display("res://" + context.getPackageName() + "/" + R.mipmap.head_default, draweeView);
                break;
        }
        if (!StringUtils.isEmpty(data.head_img)) {
            display(data.head_img, draweeView);
        }
    }

    /**
     * Styles the view as a circular, center-cropped avatar with no fade. Every branch on sex,
     * including empty or unknown values, sets the same head_default placeholder. The empty check
     * runs before the switch, so a null sex is handled there and never reaches the switch.
     */
    public static void dealPhoto(Context context, String sex, String headImg, GenericDraweeView draweeView) {
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        hierarchy.setRoundingParams(roundingParams);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFadeDuration(0);
        if (StringUtils.isEmpty(sex)) {
            hierarchy.setPlaceholderImage(R.mipmap.head_default);
        } else {
            switch (sex) {
                case "1":
                    hierarchy.setPlaceholderImage(R.mipmap.head_default);
                    break;

                case "0"://女
                    hierarchy.setPlaceholderImage(R.mipmap.head_default);
                    break;

                default:
                    hierarchy.setPlaceholderImage(R.mipmap.head_default);
                    break;
            }
        }
        // With no headImg the placeholder stays, because no URI is set.
        if (!StringUtils.isEmpty(headImg)) {
            display(headImg, draweeView);
        }
    }

    /**
     * 动态设置宽度高度，适应屏幕宽度
     *
     * @param context
     * @param imageView
     * @param bitmap
     */
    public static void setImageViewSizeMatchScreen(Context context, ImageView imageView,
                                                   Bitmap bitmap) {
        // The context must be an Activity, since the cast is needed to reach its WindowManager.
        // Any other Context type throws ClassCastException here.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        int marginRight = DisplayUtil.dp2px(context, MARGIN_RIGHT);
        int marginLeft = DisplayUtil.dp2px(context, MARGIN_LEFT);
        int width = defaultDisplay.getWidth() - marginLeft - marginRight;
        // Height keeps the bitmap's aspect ratio at the new width. Example: if the margins come to
        // 30 px each on a 1080 px display, width is 1020. A 500x250 bitmap has ratio 2, so height
        // becomes 510.
        int height = (int) (width / ((float) bitmap.getWidth() / bitmap.getHeight()));
        // LinearLayout.LayoutParams ties this helper to views whose parent is a LinearLayout. The
        // extra 15 dp top margin separates stacked images.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.setMargins(marginLeft, DisplayUtil.dp2px(context, 15), marginRight, 0);
        imageView.setLayoutParams(params);
        // The bitmap is rescaled to exactly the view's pixel size without filtering, so the view
        // draws it 1:1 instead of scaling it itself.
        imageView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, false));
    }

    public static void setImageBg(Context context, String sex, String url, ImageView view) {
        // An empty url still goes through Glide with the same centerCrop, half-size thumbnail and
        // head_default placeholder and error drawables, so the view is reset by Glide in both
        // branches. dontAnimate stops any cross-fade from the placeholder.
        if (StringUtils.isEmpty(url)) {
            Glide.with(context).load("").centerCrop().thumbnail(0.5f)
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .dontAnimate().into(view);
        } else {
            Glide.with(context).load(Uri.parse(url)).centerCrop().thumbnail(0.5f)
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .dontAnimate().into(view);
        }

    }

    /**
     * Loads url through a new Fresco controller whose request is downsampled to w x h.
     * ResizeOptions is attached only when both sides are positive, so a call with one zero side
     * still loads, just at full size. Passing the old controller lets Fresco reuse it instead of
     * allocating a fresh one.
     */
    private static void setRightSize(DraweeView draweeView, String url, int w, int h) {
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(
                        Uri.parse(url))
                        .setResizeOptions(w > 0 && h > 0 ? new ResizeOptions(w, h) : null)
                        .build();
        AbstractDraweeController controller = Fresco.
                newDraweeControllerBuilder().
                setOldController(draweeView.getController()).
                setImageRequest(request).
                build();
        draweeView.setController(controller);
    }

    /**
     * Delegates with width and height of 0, which always takes the plain setImageURI path below
     * rather than the resized controller.
     */
    public static void displayBySex(Context context, SimpleDraweeView draweeView, String url, String sex) {
        displayBySex(context, draweeView, url, sex, 0, 0);
    }

    /**
     * Picks what to show from which of sex and url are set. If sex is set but url is empty, the
     * head_default resource URI is shown. If url is set but sex is empty, head_default becomes the
     * placeholder and url is loaded. If both are empty, head_default is again shown as the image.
     * If both are set, the placeholder is set and url is loaded. A null context returns before the
     * view is touched.
     */
    public static void displayBySex(Context context, SimpleDraweeView draweeView, String url, String sex, int width, int height) {
        if (context == null)
            return;
        Uri uri = null;
        GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
        if (StringUtils.isEmpty(sex) || StringUtils.isEmpty(url)) {
            if (!StringUtils.isEmpty(sex) && StringUtils.isEmpty(url)) {
                switch (sex) {
                    case "1":
                        uri = Uri.parse(
                                "res://" + context.getPackageName() + "/" + R.mipmap.head_default);
                        break;

                    case "0"://女
                        uri = Uri.parse(
                                "res://" + context.getPackageName() + "/" + R.mipmap.head_default);
                        break;

                    default:
                        uri = Uri.parse(
                                "res://" + context.getPackageName() + "/" + R.mipmap.head_default);
                        break;
                }
            } else if (StringUtils.isEmpty(sex) && !StringUtils.isEmpty(url)) {
                hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.head_default),
                        ScalingUtils.ScaleType.CENTER_INSIDE);
                // Any nonzero side sends the load through setRightSize, which replaces the
                // controller and returns at once, so setImageURI at the end is skipped for that
                // case.
                if (width != 0 || height != 0) {
                    setRightSize(draweeView, url, width, height);
                    return;
                } else {
                    uri = Uri.parse(url);
                }
            } else if (StringUtils.isEmpty(sex) && StringUtils.isEmpty(url)) {
                uri = Uri.parse(
                        "res://" + context.getPackageName() + "/" + R.mipmap.head_default);
            }
            if (uri == null)
                return;
        } else {
            // Every sex value, known or not, sets the same head_default placeholder, scaled
            // CENTER_INSIDE so it is not cropped.
            switch (sex) {
                case "1":
                    hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.head_default),
                            ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;

                case "0"://女
                    hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.head_default),
                            ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;

                default:
                    hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.mipmap.head_default),
                            ScalingUtils.ScaleType.CENTER_INSIDE);
                    break;
            }
            if (width != 0 || height != 0) {
                setRightSize(draweeView, url, width, height);
                return;
            } else {
                uri = Uri.parse(url);
            }
        }
        draweeView.setImageURI(uri);
    }

    /**
     * Fresco
     *
     * @param context
     * @param uri
     * @param simpleDraweeView
     */
    public static void displayItemByFresco(Context context, String uri,
                                           final SimpleDraweeView simpleDraweeView) {
        MyLogUtil.e(TAG, "displayItem: " + "\n" + uri);
        final String url = uri;
        BasePostprocessor imageRequest = new BasePostprocessor() {
            // The name and cache key identify this postprocessor to Fresco's cache. The key comes
            // from MyCacheKey built from the url, so processed results are cached per url.
            @Override
            public String getName() {
                return "redMeshPostprocessor";
            }

            @Override
            public CacheKey getPostprocessorCacheKey() {
                return new MyCacheKey(url);
            }

            @Override
            public void process(Bitmap bitmap) {
                // The base call runs first, so the bitmap is handed on unchanged. The override
                // only reads its size.
                super.process(bitmap);
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                final Map<String, Integer> sizes = caleWAndH(context, w, h);
                // Fresco runs postprocessors off the main thread, and layout params may only be
                // changed on the UI thread, so the resize is posted to the Activity. With a
                // non-Activity context the image still loads, but the view is never resized.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
                            params.width = sizes.get("width");
                            params.height = sizes.get("height");
                            simpleDraweeView.setLayoutParams(params);
                            Log.d(TAG, "process: " + params.width + ":" + params.height);
                        }
                    });
                }
            }
        };
        ImageRequest request =
                ImageRequestBuilder.newBuilderWithSource(
                        Uri.parse(url))
                        .setPostprocessor(imageRequest)
                        .build();
        Object tag_iamge = simpleDraweeView.getTag(R.id.tag_iamge);
        // The tag holds the url of the shown image once it has finished loading, and is cleared
        // when another url starts loading, so asking for the same url again builds no new controller.
        if (tag_iamge != null && String.valueOf(tag_iamge).equals(url)) {

        } else {
            // Clearing the tag before the new controller starts means that, while a different url
            // is loading, the old url no longer matches and a repeat call for it is not skipped.
            simpleDraweeView.setTag(R.id.tag_iamge, null);
            AbstractDraweeController controller = Fresco.
                    newDraweeControllerBuilder().
                    setImageRequest(request)
                    .setOldController(simpleDraweeView.getController()).
                            setControllerListener(new BaseControllerListener<ImageInfo>() {
                                @Override
                                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                    super.onFinalImageSet(id, imageInfo, animatable);
                                    simpleDraweeView.setTag(R.id.tag_iamge, url);
                                }
                            }).
                            build();
            simpleDraweeView.setController(controller);
        }
    }

    /**
     * Fits an image width into the screen and keeps its aspect ratio. Widths up to half the screen
     * are raised to half the screen. Widths wider than the screen drop to the screen width minus
     * 60 dp. Anything in between is kept. Example with screenWidth 1080: a 300x200 image (rate
     * 1.5) becomes 540x360. A 2000 px wide image becomes 1080 minus dp2px(60) wide. h must not be
     * 0, or rate is infinite and the height becomes 0.
     */
    private static Map<String, Integer> caleWAndH(Context context, int w, int h) {
        float rate = w / (float) h;
        int width = BaseApplication.screenWidth / 2;
        if (w <= width) {
            w = width;
        } else if (w > BaseApplication.screenWidth) {
            w = BaseApplication.screenWidth - DisplayUtil.dp2px(context, 60);
        }
        h = (int) (w / rate);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("height", h);
        map.put("width", w);
        return map;
    }


    /**
     * Only "1" and "0" change the background; any other value leaves the current one. A null sex
     * throws NullPointerException from the String switch.
     */
    public static void dealSexLogo(String sex, ImageView iv) {
        switch (sex) {
            case "1":
                iv.setBackgroundResource(R.mipmap.male);
                break;
            case "0":
                iv.setBackgroundResource(R.mipmap.female);
                break;
        }
    }


    /**
     * The bitmap comes back through a SimpleTarget instead of going straight into the view, so
     * setItemImage can size the view first. thumbnail(0.2f) also requests a copy at a fifth of the
     * size alongside the full image. DiskCacheStrategy.ALL caches both the source and the
     * transformed result.
     */
    public static void displayItemByGlide(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setItemImage(context, imageView, resource);
                    }
                });
    }

    /**
     * Same as the overload above, but with caller-chosen placeholder and error drawables, which
     * Glide applies to the target.
     */
    public static void displayItemByGlide(final Context context, String url, final ImageView imageView, int placeholder, int error) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setItemImage(context, imageView, resource);
                    }
                });
    }

    /**
     * Uses the same width rules as caleWAndH, except that the lower bound uses < rather than <=.
     * At exactly half the screen both give the same width. The view's existing layout params are
     * reused, so the view must already have been laid out with params, or getLayoutParams returns
     * null. The bitmap is then rescaled to the computed size before it is set.
     */
    private static void setItemImage(Context context, ImageView imageView, Bitmap resource) {
        int h = resource.getHeight();
        int w = resource.getWidth();
        float rate = w / (float) h;
        int width = BaseApplication.screenWidth / 2;
        if (w < width) {
            w = width;
        } else if (w > BaseApplication.screenWidth) {
            w = BaseApplication.screenWidth - DisplayUtil.dp2px(context, 60);
        }
        h = (int) (w / rate);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = h;
        params.width = w;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(Bitmap.createScaledBitmap(resource,
                w, h, false));
    }

    /**
     * Loads without a thumbnail and, once the bitmap arrives, fits the view to the screen width
     * minus side margins through setImageViewSizeMatchScreen. That means the context must be an
     * Activity.
     */
    public static void displayWxJpByGlide(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        setImageViewSizeMatchScreen(context, imageView, resource);
                    }
                });
    }

    public static void displayWxJpByGlide(final Context context, String url, final ImageView imageView, int placeholder, final int error) {
        // The plain view tag records load state: "0" while loading or after a failure, and "1"
        // once the bitmap has been shown. Glide.clear cancels a request Glide had tied to this
        // view before the new load starts.
        imageView.setTag(null);
        Glide.clear(imageView);
        imageView.setTag("0");
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(error)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setTag("1");
                        setImageViewSizeMatchScreen(context, imageView, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        imageView.setTag("0");
                        imageView.setImageResource(error);
                    }
                });
    }

    /**
     * Uses fixed loading and reload drawables and a half-size thumbnail. The view tag is set to
     * "1" when a bitmap arrives and to "0" on failure. On failure the reload image is set
     * directly, because the SimpleTarget has no view of its own.
     */
    public static void displayPHeaderByGlide(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .thumbnail(0.5f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_loading_new)
                .error(R.mipmap.image_practice_reload)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageView.setTag("1");
                        setImageViewSize(imageView, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        imageView.setTag("0");
                        imageView.setImageResource(R.mipmap.image_practice_reload);
                    }
                });
    }

    /**
     * Only a bitmap no wider than half the screen changes the view's layout params: the view
     * becomes half the screen wide, with height from the aspect ratio. Example with screenWidth
     * 1080: a 200x100 bitmap gives 540x270. Wider bitmaps keep the view's current params. In every
     * case the bitmap itself is set unscaled.
     */
    private static void setImageViewSize(ImageView imageView, Bitmap resource) {
        int h = resource.getHeight();
        int w = resource.getWidth();
        float rate = w / (float) h;
        int width = BaseApplication.screenWidth / 2;
        if (w <= width) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            h = (int) (width / rate);
            params.height = h;
            params.width = width;
            imageView.setLayoutParams(params);
        } else if (w > width && w < BaseApplication.screenWidth) {

        } else if (w > BaseApplication.screenWidth) {
            w = BaseApplication.screenWidth;
        }
        imageView.setImageBitmap(resource);
    }

    /**
     * An empty url returns without starting a request, so the view keeps whatever it showed
     * before.
     */
    public static void displayDisHeaderByGlide(final Context context, String url, final ImageView imageView) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_discussion_default)
                .into(imageView);
    }

    /**
     * gender is not read; every call gets the head_default placeholder. No error drawable is set.
     */
    public static void displayFriendHeaderByGlide(final Context context, String url, String gender, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.head_default)
                .into(imageView);
    }

    public static void displayPhotoByGlide(final Context context, String url, String gender, final ImageView imageView) {
        displayFriendHeaderByGlide(context, url, gender, imageView);
    }

    public static void displayImageByGlide(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_loading_new)
                .error(R.mipmap.image_load_failure_new)
                .into(imageView);
    }

    /**
     * Does the same as displayImageByGlide; only the order of builder calls differs, and that does
     * not change the request.
     */
    public static void displayImageByGlide2(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .dontAnimate()
                .placeholder(R.mipmap.image_loading_new)
                .error(R.mipmap.image_load_failure_new)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }


    /**
     * Unlike displayImageByGlide there is no asBitmap, so Glide may load animated images such as
     * GIFs here.
     */
    public static void displayPreviewImageByGlide(final Context context, String url, final ImageView imageView) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_loading_new)
                .error(R.mipmap.image_load_failure_new)
                .into(imageView);
    }

    public static void displayPlaceholderImageByGlide(final Context context, String url, final ImageView imageView, int placeHolderId) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderId)
                .into(imageView);
    }

    public static void displayPlaceholderImageByGlide(Context context, String url, ImageView imageView, int placeHolderId, int errorId) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeHolderId)
                .error(errorId)
                .into(imageView);
    }

    /**
     * Despite the Glide in its name, this loads through Fresco. The request is downsampled to
     * 200x180 dp, and tap-to-retry lets a failed load be restarted by tapping the view.
     * placeHolderId and errorId are not applied to the hierarchy.
     */
    public static void displayPlaceholderImageByGlideHaveReLoad(Context context, String url, SimpleDraweeView draweeView, int placeHolderId, int errorId) {
        ResizeOptions resizeOptions = new ResizeOptions(DisplayUtil.dp2px(context, 200), DisplayUtil.dp2px(context, 180));
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(resizeOptions)
                .build();

        final PipelineDraweeController controller = (PipelineDraweeController)
                Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setTapToRetryEnabled(true)
                        .setOldController(draweeView.getController())
                        .build();

        draweeView.setController(controller);
    }

    /**
     * Scales the bitmap to exactly newWidth x newHeight, with separate x and y factors, so the
     * aspect ratio can change. Example: a 400x200 bitmap asked for 200x200 gets scale 0.5 by 1.0.
     * Passing true enables bilinear filtering for a smoother result. A source with zero width or
     * height gives infinite scale factors.
     */
    public static Bitmap getBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbitmap;
    }
}
