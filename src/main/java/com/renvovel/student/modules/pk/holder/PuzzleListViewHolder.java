/*
 * Binds one puzzle game card: thumbnail, name, author, difficulty, subject and a closed overlay.
 * Taps on its detail and start buttons go to the listener with the bound item and its adapter
 * position.
 */
package com.renvovel.student.modules.pk.holder;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.common.views.RatingView;
import com.renvovel.student.modules.pk.bean.PuzzleBean;
import com.renvovel.student.utils.ImageLoaderUtils;

public class PuzzleListViewHolder extends BaseViewHolder<PuzzleBean.PuzzleGameInfo> {
    Context context;

    ImageView puzzleImage;
    ImageView puzzleImageClosed;
    TextView draw_name;
    TextView draw_auther;
    RatingView puzzleLevel;
    TextView puzzle_rate;
    TextView draw_cate;
    TextView draw_detail;
    TextView startGame;

    /**
     * Public and also settable through setOnButtonClickListener; the click handlers read it when
     * tapped, so a replacement also reaches rows already bound.
     */
    public OnButtonClickListener onButtonClickListener;

    public PuzzleListViewHolder(Context context, OnButtonClickListener onButtonClickListener, ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        this.context = context;
        this.onButtonClickListener = onButtonClickListener;

        puzzleImage = $(R.id.img_item_puzzle);
        puzzleImageClosed = $(R.id.img_item_puzzle_closed);
        draw_name = $(R.id.tv_item_puzzle_name);
        draw_auther = $(R.id.tv_item_puzzle_auther);
        puzzleLevel = $(R.id.rat_item_puzzle_level);
        puzzle_rate = $(R.id.tv_item_puzzle_rate);
        draw_cate = $(R.id.tv_item_puzzle_cate);
        draw_detail = $(R.id.tv_item_puzzle_detail);
        startGame = $(R.id.tv_item_puzzle_start);
    }

    @Override
    public void setData(final PuzzleBean.PuzzleGameInfo data) {
        super.setData(data);

        // Glide shows the loading placeholder while fetching and the failure image if the
        // thumbnail cannot load.
        ImageLoaderUtils.displayPlaceholderImageByGlide(getContext(), data.getThumb_img(), puzzleImage, R.mipmap.image_loading_new, R.mipmap.image_load_failure_new);
        draw_name.setText(data.getName());
        draw_auther.setText("作者: " + data.getAuthor());
        puzzleLevel.setRating(data.getDifficult());

        // stype "2" shows the art subject; any other non-null value falls back to music.
        if (data.getStype().equals("2")) {
            draw_cate.setText("科目: 美术");
        } else {
            draw_cate.setText("科目: 音乐");
        }

        // is_pass "2" shows the closed overlay over the thumbnail; any other value hides it, which
        // also clears it on recycled rows.
        if (data.getIs_pass().equals("2")) {
            puzzleImageClosed.setVisibility(View.VISIBLE);
        } else {
            puzzleImageClosed.setVisibility(View.GONE);
        }


        // Both handlers capture this bind's data, while the position is read when the button is
        // tapped.
        draw_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onDetailItemClick(data, getAdapterPosition());
            }
        });

        startGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClickListener.onStartItemClick(data, getAdapterPosition());
            }
        });
    }

    public interface OnButtonClickListener {
        void onDetailItemClick(PuzzleBean.PuzzleGameInfo data, int position);

        void onStartItemClick(PuzzleBean.PuzzleGameInfo data, int position);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
