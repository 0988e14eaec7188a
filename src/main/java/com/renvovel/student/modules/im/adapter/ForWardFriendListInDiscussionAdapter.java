/*
 * Lists friends as selectable rows, each with a name, an avatar, a letter header and a check box,
 * for picking whom to forward to from a discussion. The selection count is read from the caller's
 * forwardList, here a list of FriendsBean. Every check change is written into the row's bean and
 * announced with a ForwardToAllCheckEvent on the bus. When fDisMmebers is given, friends whose ids
 * appear there are shown unchecked and locked. Headers rely on getSectionForPosition and
 * getPositionForSection agreeing on each row's first sort letter.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ForwardToAllCheckEvent;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class ForWardFriendListInDiscussionAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Display rows, held by reference; updateListView swaps in a new list.
     */
    private List<FriendsBean> friendsBeanList = new ArrayList<>();
    /**
     * Read only for its size; 10 or more entries block any further unchecked row from being
     * checked.
     */
    private List<FriendsBean> forwardList = new ArrayList<>();
    /**
     * Ids to lock; stays null with the three-argument constructor, so no row is locked then.
     */
    private List<FriendsBean> fDisMmebers;

    Context context;

    public ForWardFriendListInDiscussionAdapter(Context context, List<FriendsBean> friendsBeanList, List<FriendsBean> forwardList) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        this.forwardList = forwardList;
    }

    public ForWardFriendListInDiscussionAdapter(Context context, List<FriendsBean> friendsBeanList, List<FriendsBean> forwardList, List<FriendsBean> fDisMmebers) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        this.forwardList = forwardList;
        this.fDisMmebers = fDisMmebers;
    }

    @Override
    public int getCount() {
        return this.friendsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.friendsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Redraws with the new list; headers are worked out again from it per row.
     */
    public void updateListView(List<FriendsBean> friendsBeanList) {
        this.friendsBeanList = friendsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final for capture by the listeners; because views are recycled, the listeners are
        // rebound on each call so they point at this position's bean.
        final FriendsBean friendsBean = friendsBeanList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.forward_all_list_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.name_text);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.sdv_head = (CircleImageView) convertView.findViewById(R.id.sdv_head);
            viewHolder.checbox = (CheckBox) convertView.findViewById(R.id.checbox);
            viewHolder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CheckBox checkBox = viewHolder.checbox;
        // Re-enable before branching, since this view may last have shown a locked member.
        viewHolder.checbox.setEnabled(true);
        viewHolder.ll_item.setEnabled(true);
        if (fDisMmebers == null) {
            if (friendsBean.isChecked()) {
                viewHolder.checbox.setChecked(true);
            } else {
                viewHolder.checbox.setChecked(false);
            }

            // Consuming the touch with true stops the toggle when the cap is reached and this row
            // is unchecked; unchecking a chosen row is still allowed.
            viewHolder.checbox.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                        Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    return false;
                }

            });

            // Guards clicks that skip the touch path, such as the row's performClick. The box has
            // already flipped when this runs, so isChecked gives the state to store and post.
            viewHolder.checbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                        Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    boolean checked = checkBox.isChecked();
                    friendsBean.setChecked(checked);
                    BusProvider.getBusInstance().post(new ForwardToAllCheckEvent(friendsBean, checked));
                }
            });
        } else {
            // Forced unchecked and disabled; disabled views do not deliver touch or click events,
            // so the listeners left from an earlier row never fire here.
            if (isFDisMember(friendsBean)) {
                viewHolder.checbox.setChecked(false);
                viewHolder.checbox.setEnabled(false);
                viewHolder.ll_item.setEnabled(false);
            } else {
                if (friendsBean.isChecked()) {
                    viewHolder.checbox.setChecked(true);
                } else {
                    viewHolder.checbox.setChecked(false);
                }

                viewHolder.checbox.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                            Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return false;
                    }

                });

                viewHolder.checbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                            Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        boolean checked = checkBox.isChecked();
                        friendsBean.setChecked(checked);
                        BusProvider.getBusInstance().post(new ForwardToAllCheckEvent(friendsBean, checked));
                    }
                });
            }
        }

        // The mark name, when non-empty, replaces the friend name.
        if (StringUtils.isEmpty(friendsBean.getMark_name())) {
            viewHolder.tv_name.setText(friendsBean.getFriend_name());
        } else {
            viewHolder.tv_name.setText(friendsBean.getMark_name());
        }

        ImageLoaderUtils.displayFriendHeaderByGlide(context, friendsBean.getUrl(), friendsBean.getGender(), viewHolder.sdv_head);

        // For sort letters C, C, D: position 1 has section 67, first matched at 0, so no header;
        // position 2 has 68, first matched at 2, so D is shown.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(friendsBean.getSortLetters());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // A row tap runs the same cap test, then performClick on the box, which toggles it and
        // calls its click listener.
        viewHolder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forwardList.size() > 9 && !friendsBean.isChecked()) {
                    Toast.makeText(context, "最多选择10位好友", Toast.LENGTH_SHORT).show();
                    return;
                }
                finalViewHolder.checbox.performClick();
            }
        });

        return convertView;
    }


    /**
     * Child views stored in the row's tag so recycled rows avoid repeated lookups.
     */
    static final class ViewHolder {
        TextView tv_name;
        TextView catalog;
        CircleImageView sdv_head;
        CheckBox checbox;
        LinearLayout ll_item;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Returns the first index whose upper-cased leading sort letter equals section, or -1, which
     * matches no row. It is a linear scan, so each header check costs up to one pass over the
     * list.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = friendsBeanList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return friendsBeanList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Gives the upper-cased first non-space character when it is a letter A to Z, otherwise #. For
     * example " wang" gives W and "_a" gives #. It needs a non-blank string.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();

        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    /**
     * Matches by id with equals; it is only reached when fDisMmebers is not null.
     */
    private boolean isFDisMember(FriendsBean friendsBean) {
        for (FriendsBean forwardBeans : fDisMmebers) {
            if (forwardBeans.getId().equals(friendsBean.getId())) {
                return true;
            }
        }
        return false;
    }
}
