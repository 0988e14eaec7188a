/*
 * Binds a friend list, sorted by sort letters, into rows that each show a name, an avatar, an
 * optional letter header and a check box for choosing forward targets. getView reads three lists:
 * friendsBeanList for the rows, the caller's forwardList only for its size as the current
 * selection count, and the optional fDisMmebers, whose ids lock rows. Checking a box copies the
 * new state into the bean and posts a ForwardToAllCheckEvent on the shared bus; the adapter never
 * adds to or removes from forwardList itself. Letter headers come from the SectionIndexer pair: a
 * row shows its letter only when it is the first row with that letter.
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
import com.renvovel.student.modules.im.beans.ForwardBean;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class ForWardFriendListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Rows in display order; the field holds the caller's list reference, and updateListView
     * replaces it wholesale.
     */
    private List<FriendsBean> friendsBeanList = new ArrayList<>();
    /**
     * Only its size is read. Once it holds 10 or more items, an unchecked row refuses to become
     * checked, while checked rows can still be cleared.
     */
    private List<ForwardBean> forwardList = new ArrayList<>();
    /**
     * Friends whose rows are drawn disabled, matched by id; null means no row is locked.
     */
    private List<FriendsBean> fDisMmebers;

    Context context;

    /**
     * Leaves fDisMmebers null, so every row takes the branch in getView where it can be checked.
     */
    public ForWardFriendListAdapter(Context context, List<FriendsBean> friendsBeanList, List<ForwardBean> forwardList) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        this.forwardList = forwardList;
    }

    public ForWardFriendListAdapter(Context context, List<FriendsBean> friendsBeanList, List<ForwardBean> forwardList, List<FriendsBean> fDisMmebers) {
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
     * The section headers are recomputed from the new list as rows are redrawn.
     */
    public void updateListView(List<FriendsBean> friendsBeanList) {
        this.friendsBeanList = friendsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the listeners built below act on this row's bean; they are set again on every
        // call because convertView may have served another row.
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
        // Reset first, because a recycled view may have been disabled for a locked member.
        viewHolder.checbox.setEnabled(true);
        viewHolder.ll_item.setEnabled(true);
        if (fDisMmebers == null) {
            if (friendsBean.isChecked()) {
                viewHolder.checbox.setChecked(true);
            } else {
                viewHolder.checbox.setChecked(false);
            }

            // Returning true consumes the touch, so the box is not toggled when 10 or more are
            // chosen and this row is still unchecked; false lets the normal toggle run.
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

            // Repeats the limit test for clicks that do not start as a touch, such as performClick
            // from the row. CompoundButton toggles before calling this listener, so isChecked
            // already gives the new state, which goes to the bean and then onto the bus.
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
            // Locked members get no new listeners; a disabled view passes neither touch nor click
            // to its listeners, so neither the box nor the row can toggle.
            if (isFDisMember(friendsBean)) {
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

        // A non-empty mark name is shown in place of the friend's own name.
        if (StringUtils.isEmpty(friendsBean.getMark_name())) {
            viewHolder.tv_name.setText(friendsBean.getFriend_name());
        } else {
            viewHolder.tv_name.setText(friendsBean.getMark_name());
        }

        ImageLoaderUtils.displayFriendHeaderByGlide(context, friendsBean.getUrl(), friendsBean.getGender(), viewHolder.sdv_head);

        // Example: sort letters A, B, B at positions 0 to 2. Position 2 has section 66 ('B'),
        // whose first row is 1, so its header is hidden; position 1 matches and shows B.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(friendsBean.getSortLetters());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        final ViewHolder finalViewHolder = viewHolder;
        // A tap anywhere on the row checks the limit, then calls the box's performClick, which
        // toggles it and runs the box's click listener above.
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
     * Caches the row's child views in the view tag, so recycled rows skip the findViewById
     * lookups.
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
     * Scans linearly for the first row whose upper-cased first sort letter has the char code
     * section. It returns -1 when there is none, which never matches a row position. Every row's
     * sort letters must be non-empty.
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

    /**
     * The section is the char code of the first sort letter as stored, for example 'A' gives 65.
     */
    @Override
    public int getSectionForPosition(int position) {
        return friendsBeanList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Trims, then upper-cases the first character and returns it if it is A to Z, else #. For
     * example "li" gives L and "3x" gives #. The trimmed string needs at least one character.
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
     * Compares ids one by one against fDisMmebers; getView calls it only when that list is
     * non-null.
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
