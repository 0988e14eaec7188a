/*
 * Shows friends in a plain list sorted by sort letters, each row with a name, an avatar, a school
 * and grade line, and a letter header. Rows are read from friendsBeanList, which updateListView
 * replaces before redrawing. Headers come from the SectionIndexer methods: a row shows its sort
 * letter only when it is the first row with that letter.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友列表
 */
public class FriendListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Holds the caller's list reference, not a copy.
     */
    private List<FriendsBean> friendsBeanList = new ArrayList<>();

    Context context;

    public FriendListAdapter(Context context, List<FriendsBean> friendsBeanList) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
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
     * Swapping the list and notifying makes every visible row rebind, headers included.
     */
    public void updateListView(List<FriendsBean> friendsBeanList) {
        this.friendsBeanList = friendsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FriendsBean friendsBean = friendsBeanList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.friend_list_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.iv_head = (CircleImageView) convertView.findViewById(R.id.iv_head);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The mark name is preferred, and the friend name is used when it is empty.
        if (StringUtils.isEmpty(friendsBean.getMark_name())) {
            viewHolder.tv_name.setText(friendsBean.getFriend_name());
        } else {
            viewHolder.tv_name.setText(friendsBean.getMark_name());
        }
        // The grade string is parsed to a number and turned into grade text, which follows the
        // school name after a space.
        String gradeStr1 = StringUtils.getGradeStr(StringUtils.parseInt(friendsBean.getGrade()));
        viewHolder.tv_content.setText(friendsBean.getSchool() + " " + gradeStr1);

        ImageLoaderUtils.displayFriendHeaderByGlide(context, friendsBean.getUrl(), friendsBean.getGender(), viewHolder.iv_head);

        // With sort letters A, A, B, row 1 has section 65, first found at 0, so its header is
        // hidden; row 2 is the first with 66 and shows B.
        int section = getSectionForPosition(position);

        if (position == getPositionForSection(section)) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(friendsBean.getSortLetters());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Row views cached in the tag, so recycled rows skip findViewById.
     */
    static final class ViewHolder {

        TextView tv_name;
        TextView catalog;
        TextView tv_content;
        CircleImageView iv_head;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * A linear search for the first row whose upper-cased leading sort letter has code section, or
     * -1, which no row position equals. Each row's sort letters must be non-empty.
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
     * The char code of the stored first sort letter, for example 'B' gives 66.
     */
    @Override
    public int getSectionForPosition(int position) {
        return friendsBeanList.get(position).getSortLetters().charAt(0);
    }

    /**
     * Returns the trimmed string's upper-cased first character if it is A to Z, else #. For
     * example "chen" gives C and "9z" gives #. It needs at least one non-space character.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();

        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

}
