/*
 * Lays out the guess-word level tree in a RecyclerView. Each GuessTreeBean is bound to up to 20
 * TextView slots placed from SLOT_XY, while the header and footer views are shown as given.
 * Binding turns each slot's tree-wide index into a lock or a level number and picks its image from
 * the progress fields. It also tags the view, so a click can post a GuessGameLevelClickEvent on
 * the bus. setYellow_star and setMax_yelllow only store their values, so call them before
 * setMine_unlock_level or updateList, which redraw the list.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.GuessGameLevelClickEvent;
import com.renvovel.student.modules.pk.bean.GuessTreeBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The guess-word level tree: a header view on top, one row per page of up to 20 level slots
 * (highest page first), and the footer view holding slots 1 to 14 at the bottom. Slots are
 * numbered from 1 across footer and pages; every (lockNum + 1)-th slot is a lock. Rows are one
 * screen wide and as tall as the 360x640 dp design scaled to that width.
 */
public class GuessWordRecyclerviewAdapter extends RecyclerView.Adapter<GuessWordRecyclerviewAdapter.MyViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Design positions (dp, 360x640) of the 20 slots of a page, from the bottom to the top.
     */
    private static final int[][] SLOT_XY = {
            {40, 600}, {130, 590}, {220, 575}, {290, 540}, {230, 500},
            {140, 480}, {50, 455}, {20, 400}, {100, 370}, {190, 355},
            {280, 330}, {300, 270}, {220, 240}, {130, 225}, {40, 195},
            {60, 135}, {150, 110}, {240, 95}, {300, 50}, {210, 15}};

    private Context context;
    private List<GuessTreeBean> guessTreeBeanList;
    private int imageW_H;
    private int screenW;
    private int abH;
    private int student_max_level;
    private int yellow_star;
    private int max_yelllow;
    private View mHeaderView;
    private View mFooterView;

    public GuessWordRecyclerviewAdapter(Context context, List<GuessTreeBean> guessTreeBeanList, int imageW_H, int screenW, int student_max_level) {
        this.context = context;
        this.guessTreeBeanList = guessTreeBeanList;
        this.imageW_H = imageW_H;
        this.screenW = screenW;
        this.student_max_level = student_max_level;
        // Row height in px is the screen width scaled by 640/360. With 2 px per dp, dp2px gives
        // 1280 and 720, so a screenW of 1080 yields an abH of 1920.
        abH = (int) ((float) (DisplayUtil.dp2px(context, 640) * screenW) / DisplayUtil.dp2px(context, 360));
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Levels passed so far.
     */
    public void setYellow_star(int yellow_star) {
        this.yellow_star = yellow_star;
    }

    /**
     * Slots passed beyond the 14 footer slots, locks included.
     */
    public void setMax_yelllow(int max_yelllow) {
        this.max_yelllow = max_yelllow;
    }

    /**
     * Highest level unlocked; locks before it show as opened.
     */
    public void setMine_unlock_level(int mine_unlock_level) {
        this.student_max_level = mine_unlock_level;
        notifyDataSetChanged();
    }

    public void updateList(List<GuessTreeBean> guessTreeBeanList) {
        this.guessTreeBeanList = guessTreeBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The header takes position 0 and the footer takes the last position. With 3 beans and
        // both views set, that gives the header at 0, beans at 1 to 3 and the footer at 4.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return guessTreeBeanList.size() + (mHeaderView == null ? 0 : 1) + (mFooterView == null ? 0 : 1);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new MyViewHolder(detach(mHeaderView));
        }
        if (viewType == TYPE_FOOTER) {
            return new MyViewHolder(detach(mFooterView));
        }
        // The item layout root must be a RelativeLayout; the cast picks the holder constructor
        // that builds the slot views.
        View itemView = LayoutInflater.from(context).inflate(R.layout.pk_item_guess_word_tree, parent, false);
        return new MyViewHolder((RelativeLayout) itemView);
    }

    /**
     * A view can have only one parent, and RecyclerView throws when it adds a view that already
     * has one. So the header or footer is removed from its old parent before it is wrapped in a
     * new holder.
     */
    private View detach(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Header and footer keep their own content and their holders have no slots, so only page
        // rows are bound.
        if (getItemViewType(position) != TYPE_NORMAL) {
            return;
        }
        GuessTreeBean bean = guessTreeBeanList.get(mHeaderView == null ? position : position - 1);
        // Levels per lock, read from the app's game config on every bind; a value of 0 or less
        // turns locks off.
        int lockNum = StringUtils.parseInt(AppContext.getInstance().getGoldPowerConfBean().data.conf.game_conf.yishenhanggame_tianzi.question_number);
        holder.rl_layout.setLayoutParams(new RecyclerView.LayoutParams(screenW, abH));
        for (int i = 0; i < holder.slots.size(); i++) {
            TextView slot = holder.slots.get(i);
            // Slots past itemCount are hidden, so a short page uses only its first itemCount
            // design points.
            if (i >= bean.itemCount) {
                slot.setVisibility(View.GONE);
                continue;
            }
            slot.setVisibility(View.VISIBLE);
            // Each slot is a square twice imageW_H wide. Its margins map the design point onto
            // screenW by abH: with 2 px per dp, a screenW of 1080 and an abH of 1920, the point
            // {40, 600} lands at left 120 and top 1800.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageW_H * 2, imageW_H * 2);
            params.leftMargin = (int) (DisplayUtil.dp2px(context, SLOT_XY[i][0]) * (float) screenW / DisplayUtil.dp2px(context, 360));
            params.topMargin = (int) (DisplayUtil.dp2px(context, SLOT_XY[i][1]) * (float) abH / DisplayUtil.dp2px(context, 640));
            slot.setLayoutParams(params);
            // 0-based slot index over the whole tree, as the footer's lock tags use it.
            int slotIndex = bean.firstItemIndex + i - 1;
            // With lockNum 4 the locks fall on indexes 4, 9 and 14. Index 0 is never a lock, so a
            // lock's tag is never "-0".
            if (lockNum > 0 && (slotIndex + 1) % (lockNum + 1) == 0) {
                slot.setText("");
                // Counts the levels before this lock. For index 9 with lockNum 4 that is 9 - 2 + 1
                // = 8, so the lock shows as opened once student_max_level exceeds 8. A closed lock
                // is tagged with its index negated.
                if (slotIndex - (slotIndex + 1) / (lockNum + 1) + 1 < student_max_level) {
                    slot.setBackgroundResource(R.mipmap.guess_word_unlock);
                    slot.setTag("已解锁");
                } else {
                    slot.setBackgroundResource(R.mipmap.guess_word_lock);
                    slot.setTag("-" + slotIndex);
                }
            } else {
                // Level numbers skip the locks: with lockNum 4, index 5 gives 5 - 1 + 1 = 5 and
                // index 10 gives 10 - 2 + 1 = 9.
                int level = slotIndex - (lockNum > 0 ? slotIndex / (lockNum + 1) : 0) + 1;
                slot.setText(String.valueOf(level));
                slot.setTag(String.valueOf(level));
                // firstItemIndex + i - 14 counts the slot's position beyond the 14 footer slots. A
                // level is starred only when that count is within max_yelllow and the level is
                // within yellow_star.
                if (bean.firstItemIndex + i - 14 <= max_yelllow && level <= yellow_star) {
                    slot.setBackgroundResource(R.mipmap.image_star_yellow);
                    slot.setTextColor(Color.parseColor("#d33a3a"));
                } else if (level == yellow_star + 1 && level <= student_max_level) {
                    slot.setBackgroundResource(R.mipmap.iamge_next_star);
                    slot.setTextColor(Color.WHITE);
                } else {
                    slot.setBackgroundResource(R.mipmap.image_chuangguan_lock);
                    slot.setTextColor(Color.WHITE);
                }
            }
            // Each bind sets a new listener that reads the tag at click time. An opened lock does
            // nothing. Any other slot posts the parsed tag: a level number, or a closed lock's
            // negated index.
            slot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("已解锁".equals(v.getTag().toString())) {
                        return;
                    }
                    BusProvider.getBusInstance().post(new GuessGameLevelClickEvent(StringUtils.parseInt(v.getTag().toString())));
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_layout;
        List<TextView> slots = new ArrayList<>();

        MyViewHolder(View view) {
            super(view);
        }

        /**
         * Builds one TextView per SLOT_XY entry, once per holder; binding only moves, restyles,
         * shows or hides them.
         */
        MyViewHolder(RelativeLayout view) {
            super(view);
            rl_layout = view;
            for (int i = 0; i < SLOT_XY.length; i++) {
                TextView slot = new TextView(context);
                slot.setGravity(Gravity.CENTER);
                slot.setTextSize(16);
                rl_layout.addView(slot);
                slots.add(slot);
            }
        }
    }
}
