/*
 * Expandable list adapter that shows HomeNewTaskBean groups, each with its detail list of
 * HomeChildTaskBean children. Group rows show a progress count and a gold-reward badge whose state
 * comes from the single isGoldGet flag. Child rows show per-task progress and a go button. The
 * adapter reacts to nothing itself: it posts events on the BusProvider bus. It posts
 * GetTaskGoldRewardEvent on a reward tap, HomeTaskEvent with the child key on a go tap, and
 * OpenOrColseParentTaskEvent every time a group row is bound. The caller owns the task list, and
 * changes to it show only after notifyDataSetChanged.
 */
package com.renvovel.student.modules.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.NoDoubleClickListener;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.GetTaskGoldRewardEvent;
import com.renvovel.student.event.HomeTaskEvent;
import com.renvovel.student.event.OpenOrColseParentTaskEvent;
import com.renvovel.student.modules.main.beans.HomeChildTaskBean;
import com.renvovel.student.modules.main.beans.HomeNewTaskBean;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class HomeExandTaskAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<HomeNewTaskBean> taskList;
    /**
     * Reloaded on every bind of a completed rewarded group, so the field only holds the most
     * recently started animation.
     */
    private Animation mAnimation;
    /**
     * One flag for the whole adapter: once true, every group with add_reward > 0 shows the claimed
     * state at the same time.
     */
    private boolean isGoldGet;

    public HomeExandTaskAdapter(Context _context, List<HomeNewTaskBean> taskEvaluationList) {
        context = _context;
        this.layoutInflater = LayoutInflater.from(_context);
        // The list is kept by reference, not copied, so later edits by the caller show after the
        // next notifyDataSetChanged.
        this.taskList = taskEvaluationList;
    }

    public void setGoldGet(boolean isGoldGet){
        this.isGoldGet=isGoldGet;
        // Rebinds all visible rows so the badge switches between claimable and claimed at once.
        notifyDataSetChanged();
    }
    @Override
    public int getGroupCount() {
        return taskList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every group's detail list must be non-null, or this count throws.
        return taskList.get(i).detail.size();
    }

    @Override
    public Object getGroup(int i) {
        return taskList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return taskList.get(i).detail.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions, which is why hasStableIds reports false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int i, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        // Row views are recycled, so each branch below sets every visibility, enabled state and
        // text it relies on, rather than trusting the inflated defaults.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_home_parent_task_info, null);
        }
        final RelativeLayout taskLayout = ViewHodler.get(convertView, R.id.rel_item_task);
        final TextView taskTitle = ViewHodler.get(convertView, R.id.tv_item_task_title);
        LinearLayout goldRewardLayout = ViewHodler.get(convertView, R.id.ll_task_gold_reward);
        final TextView taskReward = ViewHodler.get(convertView, R.id.tv_item_task_reward);
        final ImageView taskCompleted = ViewHodler.get(convertView, R.id.iv_task_completed);
        final ImageView taskGold=ViewHodler.get(convertView,R.id.iv_task_gold);
        ImageView openStateIv = ViewHodler.get(convertView, R.id.iv_item_open_state);
        final HomeNewTaskBean taskBean = taskList.get(i);
        if (taskBean.add_reward > 0) {//有奖励
            goldRewardLayout.setVisibility(View.VISIBLE);
            if(isGoldGet){
                taskReward.setText("已领取");
                goldRewardLayout.setEnabled(false);
                taskCompleted.setVisibility(View.INVISIBLE);
                taskCompleted.clearAnimation();
                taskGold.setBackground(ContextCompat.getDrawable(context, R.mipmap.home_task_gold_gray));
            }else {
                taskReward.setText("+" + taskBean.add_reward);
                // The badge only becomes tappable and spins when done_num equals num exactly, for
                // example 3/3. At 2/3 it stays disabled and still.
                if (taskBean.done_num == taskBean.num) {
                    mAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_pk_reward_animation);
                    taskCompleted.setVisibility(View.VISIBLE);
                    taskGold.setBackground(ContextCompat.getDrawable(context, R.mipmap.image_gold));
                    taskCompleted.startAnimation(mAnimation);
                    goldRewardLayout.setEnabled(true);
                } else {
                    taskCompleted.clearAnimation();
                    taskCompleted.setVisibility(View.INVISIBLE);
                    goldRewardLayout.setEnabled(false);
                }
            }
        } else {//没有奖励
            goldRewardLayout.setVisibility(View.GONE);
        }
        // The task name must be non-null, since equals is called on it. The special background
        // applies only to the one exact name tested here.
        if (!taskBean.name.equals("每日金币任务")) {
            taskLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_item_home_task));
        } else {
            taskLayout.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_home_task));
        }
        // Progress is clamped for display: with done_num 5 and num 3 the title reads "(3/3)".
        if (taskBean.done_num > taskBean.num) {
            taskTitle.setText(taskBean.name + "(" + taskBean.num + "/" + taskBean.num + ")");
        } else {
            // The task with this exact name is shown without any count.
            if (taskBean.name.equals("主线任务")) {
                taskTitle.setText(taskBean.name);
            } else {
                taskTitle.setText(taskBean.name + "(" + taskBean.done_num + "/" + taskBean.num + ")");
            }
        }
        // The event is posted during binding, so it fires again whenever the list redraws the
        // group, not only when the user toggles it. Code 1 means expanded and 2 means collapsed.
        if (isExpanded) {
            openStateIv.setImageResource(R.mipmap.task_up);
            BusProvider.getBusInstance().post(new OpenOrColseParentTaskEvent(i, 1));
        } else {
            openStateIv.setImageResource(R.mipmap.task_down);
            BusProvider.getBusInstance().post(new OpenOrColseParentTaskEvent(i, 2));
        }
        // A new listener replaces the old one on each bind. The listener is attached even when the
        // layout is disabled or hidden.
        goldRewardLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BusProvider.getBusInstance().post(new GetTaskGoldRewardEvent());
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_home_child_task_info, null);
        }
        TextView taskTitle = ViewHodler.get(view, R.id.tv_item_task_title);
        TextView taskDescrip = ViewHodler.get(view, R.id.tv_item_task_des);
        TextView titleTv = ViewHodler.get(view, R.id.tv_item_growth);
        TextView goTv = ViewHodler.get(view, R.id.tv_item_goto);
        View lineView = ViewHodler.get(view, R.id.v_item_line);
        final HomeChildTaskBean taskBean = taskList.get(i).detail.get(i1);
        // The boolean is the last-child flag of getChildView, so the divider is hidden under the
        // final child of each group.
        if (b) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        // A child with key "2" shows a fixed label in place of its score. Any other non-zero score
        // shows as "+score", so a score of 10 reads "+10".
        if (taskBean.score != 0) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(taskBean.key.equals("2")?"连签天数":"+"+taskBean.score);
        } else {
            titleTv.setVisibility(View.GONE);
        }

        // Only is_finish == 1 counts as finished. Any other value leaves the button enabled.
        if (taskBean.is_finish == 1) {
            goTv.setEnabled(false);
            goTv.setText("已完成");
            goTv.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_grey_angle_25));
        } else {
            goTv.setEnabled(true);
            goTv.setText("前往");
            goTv.setBackground(ContextCompat.getDrawable(context, R.drawable.selector_btn_test_miss_answer));
        }

        // Same clamp as the groups: with done 7 and condition 5 the title reads "(5/5)".
        if (taskBean.done > taskBean.condition) {
            taskTitle.setText(taskBean.title + "(" + taskBean.condition + "/" + taskBean.condition + ")");
            taskDescrip.setVisibility(View.GONE);
        } else {
            // A condition of 0 means the task has no count. The title then shows alone, and any
            // non-empty description follows in full-width parentheses.
            if (taskBean.condition != 0) {
                taskTitle.setText(taskBean.title + "(" + taskBean.done + "/" + taskBean.condition + ")");
                taskDescrip.setVisibility(View.GONE);
            } else {
                taskTitle.setText(taskBean.title);
                if (!StringUtils.isEmpty(taskBean.description)) {
                    taskDescrip.setVisibility(View.VISIBLE);
                    taskDescrip.setText("（" + taskBean.description + "）");
                } else {
                    taskDescrip.setVisibility(View.GONE);
                }
            }
        }
        goTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Only the child's key travels with the event. The bus subscriber decides where to
                // navigate.
                BusProvider.getBusInstance().post(new HomeTaskEvent(taskBean.key));
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows are not selectable, so taps reach the go button's own listener.
        return false;
    }
}
