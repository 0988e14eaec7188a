/*
 * Binds one answer option of a choice question: a lettered radio badge plus one kind of content.
 * The content is picked from the item's first non-null field in the order text, image, audio,
 * video. Selection and grading styles come from adapter state read on every bind. getCheckedItems
 * gives the green chosen look and the 1.2 scale. canScale and scalePosition trigger a one-time pop
 * animation. getMultiPrevSelected, or else getmPrevSelected, marks earlier choices, painted red
 * unless collection is 1. Image taps and audio-row taps go to the two listeners, which must be set
 * before the row can be tapped; video taps open VideoActivity.
 */
package com.renvovel.student.modules.practice.holder;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.renvovel.student.R;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.modules.archive.widget.VideoActivity;
import com.renvovel.student.modules.practice.adapter.PracticeOptionAdapter;
import com.renvovel.student.modules.practice.beans.ItemWrapper;
import com.renvovel.student.modules.practice.beans.SingleAnswer;
import com.renvovel.student.utils.ImageLoaderUtils;

public class PracticeOptionViewHolder extends BaseViewHolder<ItemWrapper<SingleAnswer.Item>> {

    public LinearLayout ll_option;
    public LinearLayout rl_item;
    public LinearLayout fl_item;
    public FrameLayout video_item;
    public TextView tv_item;
    public SimpleDraweeView iv_item;
    public RadioButton rb_option;
    public RadioButton rb_music_item;
    public TextView text_down;
    public ImageView image_reload;
    public ProgressBar progress_music;
    private PracticeOptionAdapter adapter;
    public OnPlayClickListener onPlayClickListener;
    public OnImagePreivewListener mOnImagePreivewListener;
    /**
     * When 1, earlier selections are painted green instead of red.
     */
    public int collection;

    /**
     * Leaves adapter null and collection 0. setData reads adapter throughout, so only holders
     * built with the four-argument constructor can be bound.
     */
    public PracticeOptionViewHolder(ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
        init();
    }

    public PracticeOptionViewHolder(ViewGroup parent, @LayoutRes int layout, PracticeOptionAdapter adapter, int collection) {
        super(parent, layout);
        this.adapter = adapter;
        this.collection = collection;
        init();
    }

    private void init() {
        rb_option = $(R.id.rb_option);
        ll_option = $(R.id.ll_option);
        tv_item = $(R.id.tv_item);
        iv_item = $(R.id.iv_item);
        rl_item = $(R.id.rl_item);
        rb_music_item = $(R.id.rb_music_item);
        fl_item = $(R.id.fl_item);
        image_reload = $(R.id.image_reload);
        text_down = $(R.id.text_down);
        progress_music = $(R.id.progress_music);
        video_item = $(R.id.video_item);
    }

    @Override
    public void setData(final ItemWrapper<SingleAnswer.Item> data) {
        super.setData(data);
        // Adds 65 to the position to get an uppercase letter: position 0 shows "A." and position 2
        // shows "C.".
        rb_option.setText(String.valueOf((char) (getAdapterPosition() + 65)) + ".");
        // The play indicator is checked only on the row the adapter records as currently playing.
        rb_music_item.setChecked(getAdapterPosition() == adapter.getmPlayCheckPosition());
        final SingleAnswer.Item item = data.item;
        // Text wins over every other field, so an item with both text and image shows only the
        // text. Each branch hides the other three content views, because recycled rows may have
        // shown a different kind.
        if (item.text != null) {
            rl_item.setVisibility(View.GONE);
            fl_item.setVisibility(View.GONE);
            video_item.setVisibility(View.GONE);
            tv_item.setVisibility(View.VISIBLE);
            tv_item.setText(item.text);
        } else if (item.image != null) {
            tv_item.setVisibility(View.GONE);
            rl_item.setVisibility(View.GONE);
            video_item.setVisibility(View.GONE);
            fl_item.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rb_option.getLayoutParams();
            // Aligns the badge to the top of the row when a tall image sits beside it.
            layoutParams.gravity = Gravity.TOP;
            iv_item.setTag("0");
            ImageLoaderUtils.displayPlaceholderImageByGlideHaveReLoad(getContext(), item.image, iv_item, R.mipmap.image_loading_new, R.mipmap.image_practice_reload_nokuang);
            // A per-position transition name keeps each image distinct for the preview transition.
            ViewCompat.setTransitionName(iv_item, "image" + getAdapterPosition());
            //点击预览图片
            iv_item.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Re-reads the adapter position at tap time rather than using the one from
                    // bind.
                    mOnImagePreivewListener.onImageClick(getAdapterPosition(), iv_item, item.image);
                }
            });
        } else if (item.audio != null) {
            tv_item.setVisibility(View.GONE);
            fl_item.setVisibility(View.GONE);
            video_item.setVisibility(View.GONE);
            // The play button starts disabled and hidden, and only status 1 reveals and enables
            // it. Any status other than 0, 1 or 2 leaves just the empty row.
            rb_music_item.setEnabled(false);
            rl_item.setVisibility(View.VISIBLE);
            image_reload.setVisibility(View.GONE);
            rb_music_item.setVisibility(View.GONE);
            if (data.status == 0) {
                progress_music.setVisibility(View.GONE);
                // Status 0 shows the loading text with item.progress as a percent, plus the reload
                // icon.
                text_down.setText("音频加载中...   " + data.item.progress + "%");
                text_down.setVisibility(View.VISIBLE);
                image_reload.setVisibility(View.VISIBLE);
            } else if (data.status == 1) {
                progress_music.setVisibility(View.VISIBLE);
                progress_music.setProgress(data.item.progress);
                text_down.setVisibility(View.GONE);
                image_reload.setVisibility(View.GONE);
                rb_music_item.setVisibility(View.VISIBLE);
                rb_music_item.setEnabled(true);
            } else if (data.status == 2) {
                progress_music.setVisibility(View.GONE);
                text_down.setText("音频加载失败，重新加载");
                text_down.setVisibility(View.VISIBLE);
                image_reload.setVisibility(View.VISIBLE);
            }
            // data.enalbe alone decides whether the audio row responds to taps.
            if (data.enalbe) {
                rl_item.setEnabled(true);
            } else {
                rl_item.setEnabled(false);
            }
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    // A negative position means the holder is no longer bound to an adapter row,
                    // so the tap is ignored.
                    if (position < 0) return;
                    // When loaded, a tap flips the button and reports the new checked state. An
                    // unchecked row becomes checked and calls onPlayClick(position, true). When
                    // not loaded, a tap always unchecks and reports false.
                    if (data.status == 1) {
                        if (!rb_music_item.isChecked()) {
                            rb_music_item.setChecked(true);
                            onPlayClickListener.onPlayClick(position, true);
                        } else {
                            rb_music_item.setChecked(false);
                            onPlayClickListener.onPlayClick(position, false);
                        }
                    } else {
                        rb_music_item.setChecked(false);
                        onPlayClickListener.onPlayClick(position, false);
                    }
                }
            });
            // The button ignores its own clicks, so the row listener is the only path that toggles
            // it.
            rb_music_item.setClickable(false);
        } else if (item.video != null) {
            //视频
            tv_item.setVisibility(View.GONE);
            rl_item.setVisibility(View.GONE);
            fl_item.setVisibility(View.GONE);
            video_item.setVisibility(View.VISIBLE);
            //点击进入视频播放页面
            video_item.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("image_url", "");
                    intent.putExtra("video_url", item.video);
                    getContext().startActivity(intent);
                }
            });
        }
        // Resets the scale first, because a recycled badge may keep 1.2 from an earlier checked
        // row.
        rb_option.setScaleY(1.0f);
        rb_option.setScaleX(1.0f);
        if (adapter.getCheckedItems().contains(getAdapterPosition())) {
            // The pop runs only once. It grows from 0.9 to 1.2 around the center over 500 ms, with
            // overshoot tension 5, and fillAfter holds the 1.2 end. The adapter flags are then
            // cleared, so later binds use the static 1.2 scale.
            if (adapter.canScale && adapter.scalePosition == getAdapterPosition()) {
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setFillAfter(true);
                OvershootInterpolator overshootInterpolator = new OvershootInterpolator(5);
                scaleAnimation.setInterpolator(overshootInterpolator);
                rb_option.startAnimation(scaleAnimation);
                adapter.canScale = false;
                adapter.scalePosition = -1;
            } else {
                rb_option.setScaleY(1.2f);
                rb_option.setScaleX(1.2f);
            }
        }

        // A checked option turns green. An unchecked one goes back to dark text and loses its
        // outline, which clears recycled styling.
        if (adapter.getCheckedItems().contains(getAdapterPosition())) {
            rb_option.setChecked(true);
            rb_option.setTextColor(Color.parseColor("#30AD25"));
            tv_item.setTextColor(Color.parseColor("#30AD25"));
            ll_option.setBackgroundResource(R.drawable.shap_rect_stroke_green);
        } else {//不选中的时候！！
            rb_option.setChecked(false);
            rb_option.setTextColor(Color.parseColor("#323232"));
            tv_item.setTextColor(Color.parseColor("#323232"));
            ll_option.setBackground(null);
        }

        // Runs after the checked styling, so an earlier choice overrides it. The multi list is
        // used when non-null. Otherwise the single mPrevSelected is used, where -1 means no
        // earlier choice.
        if (adapter.getMultiPrevSelected() != null) {
            if (adapter.getMultiPrevSelected().contains(getAdapterPosition())) {
                if (collection != 1) {
                    ll_option.setBackgroundResource(R.drawable.shap_rect_stroke_red);
                    rb_option.setTextColor(Color.parseColor("#DD1E1F"));
                    tv_item.setTextColor(Color.parseColor("#DD1E1F"));
                } else {
                    ll_option.setBackgroundResource(R.drawable.shap_rect_stroke_green);
                    rb_option.setTextColor(Color.parseColor("#30AD25"));
                    tv_item.setTextColor(Color.parseColor("#30AD25"));
                }
            }
        } else {
            if (adapter.getmPrevSelected() != -1 && getAdapterPosition() == adapter.getmPrevSelected()) {
                if (collection != 1) {
                    ll_option.setBackgroundResource(R.drawable.shap_rect_stroke_red);
                    rb_option.setTextColor(Color.parseColor("#DD1E1F"));
                    tv_item.setTextColor(Color.parseColor("#DD1E1F"));
                } else {
                    ll_option.setBackgroundResource(R.drawable.shap_rect_stroke_green);
                    rb_option.setTextColor(Color.parseColor("#30AD25"));
                    tv_item.setTextColor(Color.parseColor("#30AD25"));
                }
            }

        }


    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    public interface OnPlayClickListener {
        void onPlayClick(int position, boolean pause);
    }

    //设置图片预览监听
    public void setOnImagePreivewListener(OnImagePreivewListener onImagePreivewListener) {
        mOnImagePreivewListener = onImagePreivewListener;
    }

    public interface OnImagePreivewListener {
        void onImageClick(int position, ImageView view, String url);
    }

}
