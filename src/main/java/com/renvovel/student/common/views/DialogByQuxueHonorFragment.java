/*
 * A dialog fragment announcing a new honor. It shows the honor name highlighted after a fixed
 * prefix, plus a hint, a confirm label and the honor image, which Glide loads from honor_url.
 * newInstance stores no arguments, so the caller must assign message, hint, confirm, honor_url and
 * honor_sub_id on the instance before it is shown. load_bitmap_success gates sharing. If the image
 * has not loaded, tapping share retries the load instead. Sharing posts a ShareNeedInfoEvent and
 * shows progress. After 100 ms it builds an offscreen share card on a background thread, saves it
 * as a PNG, and the handler hides the progress and opens native sharing for that file.
 */
package com.renvovel.student.common.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseFragment;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ShareNeedInfoEvent;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageUtils;
import com.renvovel.student.utils.ShareUtil;
import com.renvovel.student.utils.StringUtils;

import java.io.IOException;

public class DialogByQuxueHonorFragment extends BaseFragment {

    @Bind(R.id.tv_confirm)
    TextView tv_confirm;

    @Bind(R.id.tv_message)
    TextView tv_message;

    @Bind(R.id.tv_hint)
    TextView tv_hint;

    @Bind(R.id.tv_share)
    TextView tv_share;


    @Bind(R.id.image_honor)
    ImageView image_honor;


    /**
     * 标题
     */
    public String message;

    public String hint;

    /**
     * 确认
     */
    public String confirm;

    private OnSingleConfirmClickListener onSingleConfirmClickListener;
    public String honor_url;
    public Bitmap honor_bitmap;
    public String honor_sub_id;


    /**
     * The msg parameters are ignored and the arguments bundle is empty, so all content comes from
     * the public fields.
     */
    public static DialogByQuxueHonorFragment newInstance(String... msg) {
        Bundle args = new Bundle();

        DialogByQuxueHonorFragment fragment = new DialogByQuxueHonorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //背景透明
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;

        Window window = getDialog().getWindow();

        //设置边距
        View decorView = window.getDecorView();
        // The decor view is padded by space_30 on the left and right.
        decorView.setPadding(
                (int) getResources().getDimension(R.dimen.space_30),
                0,
                (int) getResources().getDimension(R.dimen.space_30),
                0
        );

        WindowManager.LayoutParams params = window.getAttributes();
        //加边距以后尺寸
        int widthPixels;
        DisplayUtil displayUtil = new DisplayUtil(getContext());
        int widthInDp = DisplayUtil.getWidthInDp(getContext());
        // For example, a screen 900 dp wide gets a fixed width of 540 (params.width is in pixels),
        // while a 400 dp screen gets MATCH_PARENT.
        if (widthInDp >= 800) {
            widthPixels = 540;
        } else {
            widthPixels = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        params.width = widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        window.setAttributes(params);


        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_by_quxue_honor;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (!TextUtils.isEmpty(message)) {
            // The prefix "获得新荣誉：" is 6 characters long, so the span from 6 to 6 + message.length()
            // colors exactly the message. For a 4-character message, that is characters 6 to 10.
            SpannableString messageSpannable = new SpannableString("获得新荣誉：" + message);
            //字体颜色
            messageSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cyan)), 6, (6 + message.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_message.setText(messageSpannable);
        }
        if (!TextUtils.isEmpty(hint)) {
            tv_hint.setText(hint);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        // The image is requested on every initView. Sharing stays disabled until that load
        // succeeds.
        loadBitmap();
    }


    private void loadBitmap() {
        // asBitmap delivers a decoded Bitmap to the SimpleTarget, and DiskCacheStrategy.ALL lets a
        // retry on the share tap reuse the cached image.
        Glide.with(getContext())
                .load(honor_url)
                .asBitmap()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        // The flag is set before the image is shown. The share handler relies on
                        // the flag and on honor_bitmap being set together.
                        load_bitmap_success = true;
                        honor_bitmap = resource;
                        image_honor.setImageBitmap(honor_bitmap);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // A failed load leaves the flag false, so the next share tap starts
                        // loadBitmap again rather than sharing.
                        load_bitmap_success = false;

                    }
                });


    }


    @Override
    public void initEvent() {
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only dismisses the dialog.
                dismiss();

            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs honor_bitmap, because generateShareBitmap draws it into the share
                // card.
                if (load_bitmap_success) {
                    //发送分享统计事件
                    BusProvider.getBusInstance().post(new ShareNeedInfoEvent(StringUtils.parseInt(honor_sub_id),
                            AppContext.getLoginUserId(), 10));
                    showProgress("正在生成图片，请稍后...");
                    // The Handler is created in the click, so the delayed runnable runs on the
                    // main thread 100 ms after showProgress was called.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //生成图片的保存路径
                            fileName = G.STORAGEPATH + System.currentTimeMillis() + ".png";


                            //在子线程中生成图片
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    //生成图片
                                    generateShareBitmap();

                                }
                            }).start();
                        }
                    }, 100);

                } else {
                    loadBitmap();
                }

            }
        });
    }

    public void setOnSingleConfirmClickListener(OnSingleConfirmClickListener onSingleConfirmClickListener) {
        this.onSingleConfirmClickListener = onSingleConfirmClickListener;
    }

    public interface OnSingleConfirmClickListener {
        void onConfirmClick(String honor_cate);
    }

    /**
     * This field is written when share is tapped and read by both the save and the handler.
     */
    private String fileName;
    boolean load_bitmap_success = false;

    private void generateShareBitmap() {
        // The share card is inflated with no parent and is never attached to a window, so it has
        // to be measured and laid out by hand below.
        View view = getLayoutInflater().inflate(R.layout.layout_share_single_honor, null);
        //顶部文字
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        //荣誉图片
        ImageView image_honor = (ImageView) view.findViewById(R.id.image_honor);

        // The message starts at index 15 of tip, which is 2 + 13. The first span colors characters
        // 2 to 8, and the second colors exactly the message. For a 3-character message, the second
        // span covers 15 to 18.
        String tip = "我在云帆智教学生端中，趣学获得" + message + "，快来和我一起学习吧！！";
        SpannableString spanableInfo = new SpannableString(tip);
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.yellow)), 2 + 13, 2 + 13 + message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_title.setText(spanableInfo);
        image_honor.setImageBitmap(honor_bitmap);

        view.setDrawingCacheEnabled(true);
        // The card is measured at exactly 667 × 375 dp, converted to pixels. measure and layout
        // must both run before buildDrawingCache, or the cache has no size to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(getContext(), 667), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(DisplayUtil.dp2px(getContext(), 375), View.MeasureSpec.EXACTLY));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        try {
            // The handler passed in is the one whose handleMessage hides the progress and shares
            // fileName.
            ImageUtils.saveImageToSD(getContext(), fileName, bitmap, 100, handler);
        } catch (IOException e) {
            e.printStackTrace();
            // On IOException, the progress is hidden on the handler's thread and no share is
            // opened.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                }
            });
        }
        // The drawing-cache bitmap is recycled only below API 21.
        if (Build.VERSION.SDK_INT < 21) {
            bitmap.recycle();
        }
    }


    /**
     * Every message, whatever it contains, hides the progress and shares the file at fileName. The
     * handler is bound to the thread that constructs the fragment.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideProgress();
            ShareUtil.shareNativeImageWithFriend(getContext(), fileName);
        }
    };


}
