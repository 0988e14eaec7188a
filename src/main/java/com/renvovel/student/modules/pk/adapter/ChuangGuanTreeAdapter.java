/*
 * Lays out a scrolling level map in which each row is a screen-wide tile holding up to nine level
 * images and an animated marker on the current level. Positions are given in a 375 × 667 dp design
 * frame. The constructor converts that frame and the image sizes with DisplayUtil.dp2px and
 * derives the row height abH from the screen width. setLayout, getX and getY then scale every
 * position by those ratios. getView reads each GuessTreeBean's itemCount, yellow_star_count and
 * next_level to decide which images show and which picture each one uses.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.GuessTreeBean;
import com.renvovel.student.utils.DisplayUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ChuangGuanTreeAdapter extends BaseAdapter {

    List<GuessTreeBean> guessTreeBeanList;
    Context context;
    LayoutInflater layoutInflater;
    private int screenW;
    private int rl_guan1_h;
    private int fl_path_h;
    private int rl_guan1_w;
    private int fl_path_w;
    private int margin_10;
    private int abH;
    private int imageW;
    private int imageH;
    private int chicken_imageW;
    private int chicken_imageH;
    private int chicken_margin_L;
    private int chicken_margin_T;
    private int max_yelllow;
    /**
     * Created once in the constructor and shared by every row that shows the marker.
     */
    GifDrawable gifDrawable;

    public ChuangGuanTreeAdapter(Context context, List<GuessTreeBean> guessTreeBeanList, int screenW) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.guessTreeBeanList = guessTreeBeanList;
        this.screenW = screenW;
        this.rl_guan1_w = DisplayUtil.dp2px(context, 375);
        this.rl_guan1_h = DisplayUtil.dp2px(context, 667);
        this.fl_path_w = DisplayUtil.dp2px(context, 220);
        this.fl_path_h = DisplayUtil.dp2px(context, 630);
        this.margin_10 = DisplayUtil.dp2px(context, 10);
        // Row height that keeps the design frame's ratio at the real width. For example, if dp2px
        // gives 750 and 1334 and screenW is 1080, 1080 × 1334 / 750 = 1920.96, which is cast to
        // 1920.
        this.abH = (int) ((float) (screenW * rl_guan1_h) / rl_guan1_w);

        this.imageW = DisplayUtil.dp2px(context, 80);
        this.imageH = DisplayUtil.dp2px(context, 50);
        this.chicken_imageW = DisplayUtil.dp2px(context, 140);
        this.chicken_imageH = DisplayUtil.dp2px(context, 60);
        this.chicken_margin_L = DisplayUtil.dp2px(context, 30);
        this.chicken_margin_T = DisplayUtil.dp2px(context, 30);
        // If loading throws IOException, the stack trace is printed and gifDrawable stays null.
        try {
            gifDrawable = new GifDrawable(context.getResources(), R.drawable.chicken_gif);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setMax_yelllow(int max_yelllow) {
        this.max_yelllow = max_yelllow;
    }


    public void updateList(List<GuessTreeBean> guessTreeBeanList) {
        this.guessTreeBeanList = guessTreeBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return guessTreeBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return guessTreeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the row's size comes only from setLayout.
            convertView = View.inflate(context, R.layout.chuangguan_game_item, null);
            holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            holder.fl_path = (FrameLayout) convertView.findViewById(R.id.fl_path);
            holder.imageView1 = (ImageView) convertView.findViewById(R.id.image_guan_1);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.image_guan_2);
            holder.imageView3 = (ImageView) convertView.findViewById(R.id.image_guan_3);
            holder.imageView4 = (ImageView) convertView.findViewById(R.id.image_guan_4);
            holder.imageView5 = (ImageView) convertView.findViewById(R.id.image_guan_5);
            holder.imageView6 = (ImageView) convertView.findViewById(R.id.image_guan_6);
            holder.imageView7 = (ImageView) convertView.findViewById(R.id.image_guan_7);
            holder.imageView8 = (ImageView) convertView.findViewById(R.id.image_guan_8);
            holder.imageView9 = (ImageView) convertView.findViewById(R.id.image_guan_9);
            holder.image_gif_chicken = (GifImageView) convertView.findViewById(R.id.image_gif_chicken);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        int itemCount = guessTreeBeanList.get(position).itemCount;
        int yellow_star_count = guessTreeBeanList.get(position).yellow_star_count;
        int next_level = guessTreeBeanList.get(position).next_level;
        // Index i in this list is image_guan_(i+1), so the bean's counts and next_level index into
        // it from 0.
        List<ImageView> list = new ArrayList<ImageView>();
        // Every image and the marker are hidden first because a recycled row may still show the
        // previous position's levels.
        holder.imageView1.setVisibility(View.GONE);
        list.add(holder.imageView1);
        holder.imageView2.setVisibility(View.GONE);
        list.add(holder.imageView2);
        holder.imageView3.setVisibility(View.GONE);
        list.add(holder.imageView3);
        holder.imageView4.setVisibility(View.GONE);
        list.add(holder.imageView4);
        holder.imageView5.setVisibility(View.GONE);
        list.add(holder.imageView5);
        holder.imageView6.setVisibility(View.GONE);
        list.add(holder.imageView6);
        holder.imageView7.setVisibility(View.GONE);
        list.add(holder.imageView7);
        holder.imageView8.setVisibility(View.GONE);
        list.add(holder.imageView8);
        holder.imageView9.setVisibility(View.GONE);
        holder.image_gif_chicken.setVisibility(View.GONE);
        list.add(holder.imageView9);
        // The first itemCount images are shown with the locked picture; an itemCount above 9 makes
        // list.get throw IndexOutOfBoundsException.
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = list.get(i);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.image_chuangguan_lock);
            setOnclickListener(imageView);

        }

        // The first yellow_star_count images switch to the unlocked picture. For example,
        // itemCount 6 with yellow_star_count 3 gives images 1–3 unlocked and 4–6 locked. An image
        // past itemCount gets the picture but stays GONE.
        if (yellow_star_count > 0) {
            for (int i = 0; i < yellow_star_count; i++) {
                ImageView imageView = list.get(i);
                imageView.setImageResource(R.mipmap.image_chuangguan_unlock);
            }
        }

        // Must run before the marker block, which reads the current image's params back and casts
        // them to RelativeLayout.LayoutParams.
        setLayout(holder);
        // next_level is a 0-based index into list; -1 or lower means there is no current level and
        // the marker stays hidden.
        if (next_level > -1) {
            list.get(next_level).setImageResource(R.mipmap.image_chuangguan_cur);
            setOnclickListener(list.get(next_level));
            holder.image_gif_chicken.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(chicken_imageW, chicken_imageH);
            RelativeLayout.LayoutParams curLayout = (RelativeLayout.LayoutParams) list.get(next_level).getLayoutParams();
            // Places the marker up and to the left of the current image. For example, image
            // margins of 726 left and 1777 top with 60 px offsets give 666 and 1717.
            layoutParams.topMargin = curLayout.topMargin - chicken_margin_T;
            layoutParams.leftMargin = curLayout.leftMargin - chicken_margin_L;
            holder.image_gif_chicken.setLayoutParams(layoutParams);
            // setBackground needs API 16. On older devices the marker is made visible, but no
            // drawable is assigned to it here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.image_gif_chicken.setBackground(gifDrawable);
                gifDrawable.start();
            }
        }
        return convertView;
    }

    // Consumes all touches on the level images.
    private void setOnclickListener(ImageView imageView) {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                event.getAction();
                return true;
            }
        });
    }


    /**
     * Sizes the row to screenW × abH, then sizes and centres the path frame and places the nine
     * images. The images keep the fixed size imageW × imageH; only their margins scale.
     */
    private void setLayout(ViewHolder holder) {
        AbsListView.LayoutParams abParams = new AbsListView.LayoutParams(screenW, abH);
        holder.rl_layout.setLayoutParams(abParams);
        // Divides in float before multiplying so the fraction survives. For example, 440 / 750 ×
        // 1080 = 633.6, which becomes 633.
        int pathW = (int) ((float) fl_path_w / rl_guan1_w * screenW);
        // Scales the path height by the row-height ratio abH / rl_guan1_h rather than by the width
        // ratio.
        int pathH = (int) ((float) fl_path_h / rl_guan1_h * abH);
        RelativeLayout.LayoutParams pathLayoutParams = new RelativeLayout.LayoutParams(pathW, pathH);
        pathLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Scales the 10 dp design gap by the width ratio, not the height ratio.
        pathLayoutParams.topMargin = (int) ((float) margin_10 / rl_guan1_w * screenW);
        holder.fl_path.setLayoutParams(pathLayoutParams);

        RelativeLayout.LayoutParams imageView1Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        // Design y runs from 610 for image 1 down to 40 for image 9, so the first level sits
        // lowest in the tile.
        imageView1Param.topMargin = getY(610);
        imageView1Param.leftMargin = getX(240);
        holder.imageView1.setLayoutParams(imageView1Param);

        RelativeLayout.LayoutParams imageView2Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        imageView2Param.topMargin = getY(560);
        imageView2Param.leftMargin = getX(80);
        holder.imageView2.setLayoutParams(imageView2Param);

        RelativeLayout.LayoutParams imageView3Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        imageView3Param.topMargin = getY(490);
        imageView3Param.leftMargin = getX(220);
        holder.imageView3.setLayoutParams(imageView3Param);

        RelativeLayout.LayoutParams imageView4Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        imageView4Param.topMargin = getY(420);
        imageView4Param.leftMargin = getX(140);
        holder.imageView4.setLayoutParams(imageView4Param);

        RelativeLayout.LayoutParams imageView5Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        imageView5Param.topMargin = getY(320);
        imageView5Param.leftMargin = getX(30);
        holder.imageView5.setLayoutParams(imageView5Param);

        RelativeLayout.LayoutParams imageView6Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        imageView6Param.topMargin = getY(250);
        imageView6Param.leftMargin = getX(190);
        holder.imageView6.setLayoutParams(imageView6Param);

        RelativeLayout.LayoutParams imageView7Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        imageView7Param.topMargin = getY(160);
        imageView7Param.leftMargin = getX(90);
        holder.imageView7.setLayoutParams(imageView7Param);

        RelativeLayout.LayoutParams imageView8Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        imageView8Param.topMargin = getY(120);
        imageView8Param.leftMargin = getX(280);
        holder.imageView8.setLayoutParams(imageView8Param);

        RelativeLayout.LayoutParams imageView9Param = new
                RelativeLayout.LayoutParams(imageW, imageH);
        imageView9Param.topMargin = getY(40);
        imageView9Param.leftMargin = getX(120);
        holder.imageView9.setLayoutParams(imageView9Param);
    }

    // Scales a design-space x (dp, 375dp wide) to screen pixels, keeping the image centred.
    public int getX(int designX) {
        // With dp2px(240) = 480, imageW 160, screenW 1080 and rl_guan1_w 750: value = 560,
        // lastValue = (int)(560 × 1080 / 750) = 806, and the result is 806 − 80 = 726.
        float value = DisplayUtil.dp2px(context, designX) + imageW / 2.0f;
        int lastValue = (int) (value * screenW / rl_guan1_w);
        return (int) (lastValue - imageW / 2.0f);
    }

    // Scales a design-space y (dp, 667dp tall) to screen pixels, keeping the image centred.
    public int getY(int designY) {
        // With dp2px(610) = 1220, imageH 100, abH 1920 and rl_guan1_h 1334: value = 1270, valueDp2
        // = (int)(1270 × 1920 / 1334) = 1827, and the result is 1777.
        float value = DisplayUtil.dp2px(context, designY) + imageH / 2.0f;
        int valueDp2 = (int) (value * abH / rl_guan1_h);
        return (int) (valueDp2 - imageH / 2.0f);
    }

    /**
     * Stored as the row's tag so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        public RelativeLayout rl_layout;
        public FrameLayout fl_path;
        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;
        public ImageView imageView4;
        public ImageView imageView5;
        public ImageView imageView6;
        public ImageView imageView7;
        public ImageView imageView8;
        public ImageView imageView9;
        public GifImageView image_gif_chicken;
    }
}
