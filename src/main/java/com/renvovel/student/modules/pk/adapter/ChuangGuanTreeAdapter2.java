/*
 * Draws a scrolling map of game levels: each list row is one screen holding up to nine level
 * nodes, placed along a path by scaling design coordinates from a 375×667 dp canvas to the real
 * screen width, with an optional header view at position 0. Binding runs through getView. initData
 * resets the nine slots of the recycled holder, then every shown slot is drawn as locked, the
 * first ones are lit, setLayout places them, the next playable slot gets the animated chicken,
 * unlock nodes get their own images, and friend heads are added last. Each slot's tag holds a
 * level number; touch listeners post it on the event bus. mine_unlock_level and though_yellow are
 * held by the adapter and read on every bind, so they should be set before rows are bound.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.GameHeadClickEvent;
import com.renvovel.student.event.GameLevelClickEvent;
import com.renvovel.student.modules.pk.bean.GuessTreeBean;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelListResponse;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Views are created by onCreateViewHolder, rows are filled by onBindViewHolder through getView,
 * and touches are turned into bus events.
 */
public class ChuangGuanTreeAdapter2 extends RecyclerView.Adapter<ChuangGuanTreeAdapter2.MyViewHolder> {

    /**
     * One entry per screen row. Header rows have no entry, so adapter positions are shifted by
     * getRealPosition.
     */
    List<GuessTreeBean> guessTreeBeanList;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Compared with each slot's level-number tag: a slot whose number is above this value is drawn
     * locked, and an unlock node below it is drawn as already unlocked.
     */
    private int mine_unlock_level;//用户目前已经点亮的最高关卡
    private int max_yelllow;//话题过关记录中，点亮最高的关卡
    /**
     * The level-number tag of an unlock node is compared with this value to decide whether the
     * glow animation is shown on that node.
     */
    private int though_yellow;//点亮中的，并且是当前最高关卡
    /**
     * Indexed by level number minus one when friend heads are drawn, so it must cover every
     * positive level number that appears on a slot.
     */
    private List<GetGameLevelListResponse.DataBean.LevelListBean> levelListBeanList;//关卡信息

    /******************************************************************************/
    private int screenW;
    /**
     * Design canvas width (375 dp) in pixels. Each x coordinate from the design is scaled by
     * screenW divided by this value.
     */
    private int rl_guan1_w;
    private int rl_guan1_h;
    private int fl_path_w;
    private int fl_path_h;
    private int margin_10;
    /**
     * Row height that keeps the design aspect ratio at the real screen width. Design y coordinates
     * are scaled by this divided by rl_guan1_h.
     */
    private int abH;//本界面要适配的高度
    private int imageW;
    private int imageH;
    private int chicken_imageW;
    private int chicken_imageH;
    private int chicken_margin_L;
    private int chicken_margin_T;
    /**
     * Set in the constructor from activity_id. When true, the level numbers under each node are
     * drawn in white.
     */
    private boolean showWhite = false;//是否是话题过关，如果是就要白色字
    /******************************************************************************/

    public ChuangGuanTreeAdapter2(Context context, List<GuessTreeBean> guessTreeBeanList,
                                  int screenW, String activity_id, int mine_unlock_level, List<GetGameLevelListResponse.DataBean.LevelListBean> levelListBeanList) {
        // activity_id is compared by calling equals on it, so a null value throws here.
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.guessTreeBeanList = guessTreeBeanList;
        this.mine_unlock_level = mine_unlock_level;
        this.levelListBeanList = levelListBeanList;
        this.screenW = screenW;
        rl_guan1_w = DisplayUtil.dp2px(context, 375);
        rl_guan1_h = DisplayUtil.dp2px(context, 667);
        fl_path_w = DisplayUtil.dp2px(context, 220);
        fl_path_h = DisplayUtil.dp2px(context, 630);
        margin_10 = DisplayUtil.dp2px(context, 10);
        // The int product screenW * rl_guan1_h is divided as a float and truncated. Example at
        // density 2 with screenW 1080: 1080 * 1334 / 750 = 1920.96, giving 1920 px.
        abH =  (int) (screenW * rl_guan1_h / (float) rl_guan1_w);
        imageW = DisplayUtil.dp2px(context, 80);
        imageH = DisplayUtil.dp2px(context, 50);
        chicken_imageW = DisplayUtil.dp2px(context, 140);
        chicken_imageH = DisplayUtil.dp2px(context, 60);
        chicken_margin_L = DisplayUtil.dp2px(context, 25);
        chicken_margin_T = DisplayUtil.dp2px(context, 30);
        if (activity_id.equals("yishenhanggame_through_yanchang")) {
            showWhite = true;
        }
    }

    /**
     * Refreshes every bound row, because the lock state of the next level and of the unlock nodes
     * in each row depends on this value.
     */
    public void setMine_unlock_level(int new_unlock_level) {
        mine_unlock_level = new_unlock_level;
        notifyDataSetChanged();
    }

    private View mHeaderView;

    /**
     * Adds one to getItemCount and makes position 0 the header type. Positions of the level rows
     * move down by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    public static final int TYPE_HEADER = 0;  //说明是带有Header的
    public static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的

    /**
     * Stores the value only. No refresh is triggered.
     */
    public void setMax_yelllow(int max_yelllow) {
        this.max_yelllow = max_yelllow;
    }

    /**
     * Replaces the list reference instead of copying it, then rebinds all rows.
     */
    public void updateList(List<GuessTreeBean> guessTreeBeanList) {
        this.guessTreeBeanList = guessTreeBeanList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // For the header view type, the header view supplied earlier is reused as is. The
        // MyViewHolder constructor sees that view and returns early, so the header holder's slot
        // fields stay null.
        if (mHeaderView != null && viewType == TYPE_HEADER) {//头布局
            return new MyViewHolder(mHeaderView);
        }
        // Each level row inflates a fresh item layout, using the parent's context, with
        // attachToRoot false as RecyclerView requires.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chuangguan_game_item, parent, false);
        MyViewHolder vh = new MyViewHolder(itemView);
        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row. With one, only position 0 is the
        // header.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The header holder has no slot views, so it is skipped here. This keeps getView from
        // touching its null fields.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        getView(position, holder);
    }

    @Override
    public int getItemCount() {
        // guessTreeBeanList must not be null. One extra position is reserved when a header is set.
        return mHeaderView == null ? guessTreeBeanList.size() : guessTreeBeanList.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the adapter position, so it follows the position and not the data.
        return position;
    }

    /**
     * The row index comes from the holder's layout position, not from the position argument, and
     * is shifted down by one when a header occupies position 0.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    /**
     * Fields shared by all holders. Each bind that starts an animation overwrites them, so they
     * refer only to the most recently started drawables.
     */
    AnimationDrawable animationDrawable;
    AnimationDrawable animationUnlockDrawable;

    /**
     * The steps must run in this order. Later steps overwrite the image and tag set by earlier
     * ones, and the chicken and glow placement read layout params that only exist after setLayout.
     */
    public void getView(int position, final MyViewHolder holder) {
        int curPosition = getRealPosition(holder);
        // Must be at most nine, the number of slots collected by initData. A larger value would
        // run past the end of the slot lists.
        int itemCount = guessTreeBeanList.get(curPosition).itemCount;//记录当前网格实际显示元素的数量
        int yellow_star_count = guessTreeBeanList.get(curPosition).yellow_star_count;//当地一个点亮的关卡，需要填充的是已经点亮的元素个数
        int firstItemIndex = guessTreeBeanList.get(curPosition).firstItemIndex;//当前网格第一个元素在当前所有游戏所有关卡数序
        int next_level = guessTreeBeanList.get(curPosition).next_level;//当前网格中下一个可挑战关卡的位置
        int lock_level = guessTreeBeanList.get(curPosition).lock_level;//需要解锁的关卡
        int lock_level_num = guessTreeBeanList.get(curPosition).lock_level_num;//当前屏幕需要解锁关卡的个数
        //话题过关显示的关卡数
        int question_number = AppContext.getInstance().getGoldPowerConfBean().data.conf.through_conf.question_number;

        List<ImageView> guan_image_list = new ArrayList<>();
        List<ImageView> friend_image_list = new ArrayList<>();
        List<FrameLayout> fl_friend_list = new ArrayList<>();
        List<LinearLayout> guan_layout_list = new ArrayList<>();
        List<TextView> guan_text_list = new ArrayList<>();

        // Fills the five lists in slot order 1 to 9, so index i always refers to slot i+1 of this
        // holder.
        initData(holder, guan_image_list, guan_layout_list, guan_text_list, fl_friend_list, friend_image_list);

        //首先填充那些关卡是未点亮的，图片为灰色，字体灰色
        for (int i = 0; i < itemCount; i++) {
            ImageView imageView = guan_image_list.get(i);
            imageView.setVisibility(View.VISIBLE);
            guan_text_list.get(i).setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.image_chuangguan_lock);
            //显示关卡序号，关卡序号格式为，正常点击：1，4，解锁：-1，-2
            int tempVal = (i + firstItemIndex);
            // One number is dropped for every question_number+1 positions. With question_number 4:
            // tempVal 3→3, 4→4, 5→4, 6→5, 9→8, 10→8. Each sixth position repeats the previous
            // number; the unlock pass below can then turn that slot into an unlock node.
            int item = tempVal - tempVal / (question_number + 1);///假设当前是话题过关，那么排除掉合辑挑战关卡后的关卡就是对应的关卡
            // The level number is kept as an Integer tag. Click handlers, the next-level check and
            // the friend-head lookup all parse this tag back into a number.
            imageView.setTag(item);//关卡正常点击的时候tag上的数字，打开话题过关看到的关卡数字
            if (showWhite) {
                guan_text_list.get(i).setTextColor(Color.WHITE);
            }
            guan_text_list.get(i).setText((item + ""));//显示关卡序号
            setOnclickListener(imageView);
        }

        //再填充已经点亮的，之前的关卡
        //当前从满足条件的第一关开始，将其前面的已经点亮的关卡全部给点亮
        if (yellow_star_count > 0) {
            // Marks the first yellow_star_count slots as lit. This count must not exceed nine, the
            // size of guan_image_list.
            for (int i = 0; i < yellow_star_count; i++) {
                guan_image_list.get(i).setImageResource(R.mipmap.image_chuangguan_unlock);
            }
        }

        // Called before the next-level block because that block copies margins from the slot
        // layout params, which are assigned here.
        setLayout(holder);

        //设置当前可以点击的关卡
        if (next_level > -1) {
            // next_level is a slot index from 0 to 8 within this row, not a level number.
            setOnclickListener(guan_image_list.get(next_level));
            // If the level in the next slot is above the user's unlocked level, the slot stays
            // locked and the chicken stays hidden. Otherwise it is drawn as the current level with
            // the chicken beside it.
            if (StringUtils.parseInt(guan_image_list.get(next_level).getTag().toString()) > mine_unlock_level) {
                holder.image_gif_chicken.setVisibility(View.GONE);
                guan_image_list.get(next_level).setImageResource(R.mipmap.image_chuangguan_lock);
            } else {
                holder.image_gif_chicken.setVisibility(View.VISIBLE);
                guan_image_list.get(next_level).setImageResource(R.mipmap.image_chuangguan_cur);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chicken_imageW, chicken_imageH);
            LinearLayout view = guan_layout_list.get(next_level);
            RelativeLayout.LayoutParams param_guan = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // The chicken is 140×60 dp. With the -30 dp and +20 dp terms, it sits 10 dp above and
            // 25 dp left of the slot's top-left corner.
            params.topMargin = param_guan.topMargin - chicken_margin_T + DisplayUtil.dp2px(context, 20);
            params.leftMargin = param_guan.leftMargin - chicken_margin_L;
            holder.image_gif_chicken.setLayoutParams(params);

            // The chicken drawable of every holder bound with a visible chicken is started here.
            if (holder.image_gif_chicken.getVisibility() == View.VISIBLE) {
                animationDrawable = (AnimationDrawable) holder.image_gif_chicken.getDrawable();
                animationDrawable.start();
            }
        }

        // Hidden first on every bind, because a recycled holder may still show the glow from an
        // earlier row.
        holder.image_unlock_guang.setVisibility(View.GONE);
        if (lock_level > -1) {
            for (int i = 0; i < lock_level_num; i++) {
                // Steps back question_number+1 slots for each extra unlock node. With lock_level 8
                // and question_number 4, i=0 gives slot 8, i=1 gives slot 3, and i=2 gives -2,
                // which the range check below skips.
                int unlock_level = lock_level - i * question_number - i;
                if (unlock_level >= 0 && unlock_level < guan_image_list.size()) {
                    // Below the unlocked level, the node is drawn as unlocked and its tag becomes
                    // the marker string. The touch listener then posts nothing for that slot, and
                    // the friend-head pass skips it.
                    if (StringUtils.parseInt(guan_image_list.get(unlock_level).getTag().toString()) < mine_unlock_level) {
                        guan_image_list.get(unlock_level).setImageResource(R.mipmap.image_chaunguan_unlock_new);
                        guan_image_list.get(unlock_level).setTag("已解锁");
                    } else {
                        // The glow is shown only on the locked unlock node whose number matches
                        // though_yellow. It is aligned with that node's top and shifted 10 dp to
                        // the left.
                        if (StringUtils.parseInt(guan_image_list.get(unlock_level).getTag().toString()) == though_yellow) {
                            holder.image_unlock_guang.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params_guang = (RelativeLayout.LayoutParams) holder.image_unlock_guang.getLayoutParams();
                            RelativeLayout.LayoutParams params_unlock = (RelativeLayout.LayoutParams) guan_layout_list.get(unlock_level).getLayoutParams();
                            params_guang.topMargin = params_unlock.topMargin;
                            params_guang.leftMargin = params_unlock.leftMargin - margin_10;
                            holder.image_unlock_guang.setLayoutParams(params_guang);
                            if (holder.image_unlock_guang.getVisibility() == View.VISIBLE) {
                                animationUnlockDrawable = (AnimationDrawable) holder.image_unlock_guang.getDrawable();
                                animationUnlockDrawable.start();
                            }
                        }
                        guan_image_list.get(unlock_level).setImageResource(R.mipmap.image_chuang_lock_new);
                        // A minus sign is put before the number, so a tap on a locked unlock node
                        // posts the negative level number, for example -8 for level 8.
                        guan_image_list.get(unlock_level).setTag("-" + guan_image_list.get(unlock_level).getTag().toString());
                    }
                    // Unlock nodes show no number text under the image.
                    guan_text_list.get(unlock_level).setVisibility(View.INVISIBLE);
                    setOnclickListener(guan_image_list.get(unlock_level));
                }
            }
        }


        // Runs over all nine slots, but friend heads are shown only for the first itemCount
        // slots. Slots never bound have a null tag, hence the null check.
        for (int i = 0; i < guan_image_list.size(); i++) {
            if (i < itemCount && guan_image_list.get(i).getTag() != null)
                if (!guan_image_list.get(i).getTag().toString().equals("已解锁"))
                    if (StringUtils.parseInt(guan_image_list.get(i).getTag().toString()) > 0) {
                        // The tag is a level number starting at 1, so level 5 reads entry 4. Only
                        // the first friend in that level's data is drawn.
                        GetGameLevelListResponse.DataBean.LevelListBean levelListBean = levelListBeanList.get(StringUtils.parseInt(guan_image_list.get(i).getTag().toString()) - 1);
                        if (levelListBean.getFriend_data().size() > 0) {
                            fl_friend_list.get(i).setVisibility(View.VISIBLE);
                            ImageLoaderUtils.displayFriendHeaderByGlide(context,
                                    levelListBean.getFriend_data().get(0).getHead_img(),
                                    levelListBean.getFriend_data().get(0).getSex(),
                                    friend_image_list.get(i));
                        }
                    }
            // The frame takes the slot's final tag, so a head tap posts the same number that a tap
            // on the level image would post.
            fl_friend_list.get(i).setTag(guan_image_list.get(i).getTag());
            setHeadFLTouchListener(fl_friend_list.get(i));
        }
    }


    /**
     * Consumes every touch event on the friend frame and posts a head-click event with the parsed
     * tag on ACTION_UP only.
     */
    private void setHeadFLTouchListener(final FrameLayout iv) {
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        BusProvider.getBusInstance().post(new GameHeadClickEvent(StringUtils.parseInt(v.getTag().toString())));
                        break;
                }
                return true;
            }
        });
    }


    /**
     * A recycled holder keeps the visibility of its previous row. So every text, friend frame,
     * level image and the chicken is hidden here before the lists are filled, and getView then
     * shows only what this row needs.
     */
    private void initData(MyViewHolder holder, List<ImageView> guan_image_list, List<LinearLayout> guan_layout_list, List<TextView> guan_text_list, List<FrameLayout> fl_friend_list, List<ImageView> friend_image_list) {

        holder.text_guan_1.setVisibility(View.GONE);
        holder.text_guan_2.setVisibility(View.GONE);
        holder.text_guan_3.setVisibility(View.GONE);
        holder.text_guan_4.setVisibility(View.GONE);
        holder.text_guan_5.setVisibility(View.GONE);
        holder.text_guan_6.setVisibility(View.GONE);
        holder.text_guan_7.setVisibility(View.GONE);
        holder.text_guan_8.setVisibility(View.GONE);
        holder.text_guan_9.setVisibility(View.GONE);

        holder.fl_friend_1.setVisibility(View.GONE);
        holder.fl_friend_2.setVisibility(View.GONE);
        holder.fl_friend_3.setVisibility(View.GONE);
        holder.fl_friend_4.setVisibility(View.GONE);
        holder.fl_friend_5.setVisibility(View.GONE);
        holder.fl_friend_6.setVisibility(View.GONE);
        holder.fl_friend_7.setVisibility(View.GONE);
        holder.fl_friend_8.setVisibility(View.GONE);
        holder.fl_friend_9.setVisibility(View.GONE);

        guan_text_list.add(holder.text_guan_1);
        guan_text_list.add(holder.text_guan_2);
        guan_text_list.add(holder.text_guan_3);
        guan_text_list.add(holder.text_guan_4);
        guan_text_list.add(holder.text_guan_5);
        guan_text_list.add(holder.text_guan_6);
        guan_text_list.add(holder.text_guan_7);
        guan_text_list.add(holder.text_guan_8);
        guan_text_list.add(holder.text_guan_9);

        fl_friend_list.add(holder.fl_friend_1);
        fl_friend_list.add(holder.fl_friend_2);
        fl_friend_list.add(holder.fl_friend_3);
        fl_friend_list.add(holder.fl_friend_4);
        fl_friend_list.add(holder.fl_friend_5);
        fl_friend_list.add(holder.fl_friend_6);
        fl_friend_list.add(holder.fl_friend_7);
        fl_friend_list.add(holder.fl_friend_8);
        fl_friend_list.add(holder.fl_friend_9);

        friend_image_list.add(holder.image_friend_1);
        friend_image_list.add(holder.image_friend_2);
        friend_image_list.add(holder.image_friend_3);
        friend_image_list.add(holder.image_friend_4);
        friend_image_list.add(holder.image_friend_5);
        friend_image_list.add(holder.image_friend_6);
        friend_image_list.add(holder.image_friend_7);
        friend_image_list.add(holder.image_friend_8);
        friend_image_list.add(holder.image_friend_9);


        holder.imageView1.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView1);
        guan_layout_list.add(holder.ll_guan_1);

        holder.imageView2.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView2);
        guan_layout_list.add(holder.ll_guan_2);

        holder.imageView3.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView3);
        guan_layout_list.add(holder.ll_guan_3);

        holder.imageView4.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView4);
        guan_layout_list.add(holder.ll_guan_4);

        holder.imageView5.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView5);
        guan_layout_list.add(holder.ll_guan_5);

        holder.imageView6.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView6);
        guan_layout_list.add(holder.ll_guan_6);

        holder.imageView7.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView7);
        guan_layout_list.add(holder.ll_guan_7);

        holder.imageView8.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView8);
        guan_layout_list.add(holder.ll_guan_8);

        holder.imageView9.setVisibility(View.GONE);
        guan_image_list.add(holder.imageView9);
        guan_layout_list.add(holder.ll_guan_9);

        // The chicken is hidden here, and the next-level block of getView shows it again only when
        // that level is already reachable.
        holder.image_gif_chicken.setVisibility(View.GONE);
    }

    /**
     * Consumes every touch on the level image. On ACTION_UP, slots tagged with the unlocked marker
     * post nothing; every other slot posts its tag parsed as a level number, which is negative for
     * locked unlock nodes.
     */
    private void setOnclickListener(final ImageView iv) {
        iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (!StringUtils.isEmpty(v.getTag().toString()) && v.getTag().toString().equals("已解锁")) {

                        } else {
                            BusProvider.getBusInstance().post(new GameLevelClickEvent(StringUtils.parseInt(v.getTag().toString())));
                        }
                        break;
                }
                return true;
            }
        });
    }

    //设置布局
    private void setLayout(MyViewHolder holder) {

        // The row is sized to the full screen width and to abH, so each row matches the design
        // canvas at the screen's aspect ratio.
        AbsListView.LayoutParams rllayout_param = new AbsListView.LayoutParams(screenW, abH);
        holder.rl_layout.setLayoutParams(rllayout_param);

        // The path frame keeps its design proportions: 220 of 375 dp across the width and 630 of
        // 667 dp down the row height. It is centred horizontally.
        int path_w = (int) (fl_path_w / (float) rl_guan1_w * screenW);
        int path_h = (int) (fl_path_h / (float) rl_guan1_h * abH);
        RelativeLayout.LayoutParams fl_param = new RelativeLayout.LayoutParams(path_w, path_h);
        fl_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
        fl_param.topMargin = (int) (margin_10 / (float) rl_guan1_w * screenW);
        holder.fl_path.setLayoutParams(fl_param);

        RelativeLayout.LayoutParams param_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Slot positions come from design coordinates in dp on the 375×667 canvas and are
        // converted by getX and getY. Slot 1 sits lowest (y 570) and slot 9 highest (y 20), so
        // levels climb up the screen.
        param_1.topMargin = getY(570);
        param_1.leftMargin = getX(240);
        holder.ll_guan_1.setLayoutParams(param_1);

        RelativeLayout.LayoutParams param_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_2.topMargin = getY(540);
        param_2.leftMargin = getX(80);
        holder.ll_guan_2.setLayoutParams(param_2);

        RelativeLayout.LayoutParams param_3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_3.topMargin = getY(470);
        param_3.leftMargin = getX(220);
        holder.ll_guan_3.setLayoutParams(param_3);

        RelativeLayout.LayoutParams param_4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_4.topMargin = getY(400);
        param_4.leftMargin = getX(140);
        holder.ll_guan_4.setLayoutParams(param_4);

        RelativeLayout.LayoutParams param_5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_5.topMargin = getY(300);
        param_5.leftMargin = getX(30);
        holder.ll_guan_5.setLayoutParams(param_5);

        RelativeLayout.LayoutParams param_6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_6.topMargin = getY(230);
        param_6.leftMargin = getX(190);
        holder.ll_guan_6.setLayoutParams(param_6);

        RelativeLayout.LayoutParams param_7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_7.topMargin = getY(140);
        param_7.leftMargin = getX(90);
        holder.ll_guan_7.setLayoutParams(param_7);

        RelativeLayout.LayoutParams param_8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_8.topMargin = getY(100);
        param_8.leftMargin = getX(280);
        holder.ll_guan_8.setLayoutParams(param_8);

        RelativeLayout.LayoutParams param_9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param_9.topMargin = getY(20);
        param_9.leftMargin = getX(120);
        holder.ll_guan_9.setLayoutParams(param_9);
    }

    /**
     * 根据ui标准获取元素的绝对位置,该位置是在适配过的界面上的位置
     *
     * @param left ui标注中距离左侧的位置
     * @return 在适配过的界面上的位置
     */
    public int getX(int left) {
        // Scales the slot's centre, not its left edge, so nodes stay centred on their design
        // points at any width. Example at density 2, screenW 1080: left 240 gives (480 + 80) *
        // 1080 / 750 = 806.4, which truncates to 806, and subtracting 80 gives 726.
        return (int) ((int) ((DisplayUtil.dp2px(context, left) + imageW / 2f) * screenW / rl_guan1_w) - imageW / 2f);
    }

    /**
     * 根据ui标准获取元素的绝对位置,该位置是在适配过的界面上的位置
     *
     * @param top ui标准中距离顶部的位置
     * @return 在适配过的界面上的位置
     */
    public int getY(int top) {
        // Works the same way as getX, but uses the node's half height and the ratio abH /
        // rl_guan1_h, so vertical positions follow the scaled row height.
        return (int) ((int) ((DisplayUtil.dp2px(context, top) + imageH / 2f) * abH / rl_guan1_h) - imageH / 2f);
    }

    /**
     * Stores the value without a refresh, so only rows bound afterwards use it for the glow check.
     */
    public void setThough_yellow(int though_yellow) {
        this.though_yellow = though_yellow;
    }

    /**
     * The same holder class serves both the header and the level rows. Only level-row holders look
     * up their child views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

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

        public LinearLayout ll_guan_1;
        public LinearLayout ll_guan_2;
        public LinearLayout ll_guan_3;
        public LinearLayout ll_guan_4;
        public LinearLayout ll_guan_5;
        public LinearLayout ll_guan_6;
        public LinearLayout ll_guan_7;
        public LinearLayout ll_guan_8;
        public LinearLayout ll_guan_9;

        public TextView text_guan_1;
        public TextView text_guan_2;
        public TextView text_guan_3;
        public TextView text_guan_4;
        public TextView text_guan_5;
        public TextView text_guan_6;
        public TextView text_guan_7;
        public TextView text_guan_8;
        public TextView text_guan_9;

        public ImageView image_friend_1;
        public ImageView image_friend_2;
        public ImageView image_friend_3;
        public ImageView image_friend_4;
        public ImageView image_friend_5;
        public ImageView image_friend_6;
        public ImageView image_friend_7;
        public ImageView image_friend_8;
        public ImageView image_friend_9;

        public FrameLayout fl_friend_1;
        public FrameLayout fl_friend_2;
        public FrameLayout fl_friend_3;
        public FrameLayout fl_friend_4;
        public FrameLayout fl_friend_5;
        public FrameLayout fl_friend_6;
        public FrameLayout fl_friend_7;
        public FrameLayout fl_friend_8;
        public FrameLayout fl_friend_9;

        public ImageView image_gif_chicken;
        public ImageView image_unlock_guang;


        public MyViewHolder(View mHeaderView) {
            super(mHeaderView);

            // Compared by reference with the adapter's header. For the header, no lookups are
            // made, because its layout is not the level-row layout.
            if (mHeaderView == ChuangGuanTreeAdapter2.this.mHeaderView) {
                return;
            }
            rl_layout = (RelativeLayout) mHeaderView.findViewById(R.id.rl_layout);
            fl_path = (FrameLayout) mHeaderView.findViewById(R.id.fl_path);
            imageView1 = (ImageView) mHeaderView.findViewById(R.id.image_guan_1);
            imageView2 = (ImageView) mHeaderView.findViewById(R.id.image_guan_2);
            imageView3 = (ImageView) mHeaderView.findViewById(R.id.image_guan_3);
            imageView4 = (ImageView) mHeaderView.findViewById(R.id.image_guan_4);
            imageView5 = (ImageView) mHeaderView.findViewById(R.id.image_guan_5);
            imageView6 = (ImageView) mHeaderView.findViewById(R.id.image_guan_6);
            imageView7 = (ImageView) mHeaderView.findViewById(R.id.image_guan_7);
            imageView8 = (ImageView) mHeaderView.findViewById(R.id.image_guan_8);
            imageView9 = (ImageView) mHeaderView.findViewById(R.id.image_guan_9);

            ll_guan_1 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_1);
            ll_guan_2 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_2);
            ll_guan_3 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_3);
            ll_guan_4 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_4);
            ll_guan_5 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_5);
            ll_guan_6 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_6);
            ll_guan_7 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_7);
            ll_guan_8 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_8);
            ll_guan_9 = (LinearLayout) mHeaderView.findViewById(R.id.ll_guan_9);

            text_guan_1 = (TextView) mHeaderView.findViewById(R.id.text_guan_1);
            text_guan_2 = (TextView) mHeaderView.findViewById(R.id.text_guan_2);
            text_guan_3 = (TextView) mHeaderView.findViewById(R.id.text_guan_3);
            text_guan_4 = (TextView) mHeaderView.findViewById(R.id.text_guan_4);
            text_guan_5 = (TextView) mHeaderView.findViewById(R.id.text_guan_5);
            text_guan_6 = (TextView) mHeaderView.findViewById(R.id.text_guan_6);
            text_guan_7 = (TextView) mHeaderView.findViewById(R.id.text_guan_7);
            text_guan_8 = (TextView) mHeaderView.findViewById(R.id.text_guan_8);
            text_guan_9 = (TextView) mHeaderView.findViewById(R.id.text_guan_9);

            image_friend_1 = (ImageView) mHeaderView.findViewById(R.id.image_friend_1);
            image_friend_2 = (ImageView) mHeaderView.findViewById(R.id.image_friend_2);
            image_friend_3 = (ImageView) mHeaderView.findViewById(R.id.image_friend_3);
            image_friend_4 = (ImageView) mHeaderView.findViewById(R.id.image_friend_4);
            image_friend_5 = (ImageView) mHeaderView.findViewById(R.id.image_friend_5);
            image_friend_6 = (ImageView) mHeaderView.findViewById(R.id.image_friend_6);
            image_friend_7 = (ImageView) mHeaderView.findViewById(R.id.image_friend_7);
            image_friend_8 = (ImageView) mHeaderView.findViewById(R.id.image_friend_8);
            image_friend_9 = (ImageView) mHeaderView.findViewById(R.id.image_friend_9);

            fl_friend_1 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_1);
            fl_friend_2 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_2);
            fl_friend_3 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_3);
            fl_friend_4 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_4);
            fl_friend_5 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_5);
            fl_friend_6 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_6);
            fl_friend_7 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_7);
            fl_friend_8 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_8);
            fl_friend_9 = (FrameLayout) mHeaderView.findViewById(R.id.fl_friend_9);

            // Both drawables are cast to AnimationDrawable in getView before being started, so the
            // layout must give these two views animation-list drawables.
            image_gif_chicken = (ImageView) mHeaderView.findViewById(R.id.image_gif_chicken);
            image_unlock_guang = (ImageView) mHeaderView.findViewById(R.id.image_unlock_guang);
        }
    }


}
