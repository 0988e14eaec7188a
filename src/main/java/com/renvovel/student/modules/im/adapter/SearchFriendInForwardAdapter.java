/*
 * ListView adapter that shows friends as a head image and a name, reading from a list the caller
 * can swap through updateView. getView recycles rows, loads each head image from the friend's URL
 * and gender, and prefers the mark name over the friend name.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class SearchFriendInForwardAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<FriendsBean> friendsBeanList;

    public SearchFriendInForwardAdapter(Context context, List<FriendsBean> friendsBeanList) {
        this.context = context;
        this.friendsBeanList = friendsBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and redraws, so later getCount and getView calls read the new
     * list.
     */
    public void updateView(List<FriendsBean> friendsBeanList) {
        this.friendsBeanList = friendsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friendsBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendsBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse.
        if(convertView==null) {
            convertView = layoutInflater.inflate(R.layout.item_search_forward_friend, null);
        }
        CircleImageView sdv_head = ViewHodler.get(convertView, R.id.sdv_head);
        TextView tv_name = ViewHodler.get(convertView, R.id.tv_name);
        FriendsBean friendsBean = friendsBeanList.get(position);
        // The image and the name are set on every call, so a reused row shows the current friend.
        ImageLoaderUtils.displayFriendHeaderByGlide(context, friendsBean.getUrl(),
                friendsBean.getGender(), sdv_head);
        // When the mark name is empty the friend name is shown; when it is set, the mark name is
        // shown instead.
        tv_name.setText(StringUtils.isEmpty(friendsBean.getMark_name()) ?
                friendsBean.getFriend_name() : friendsBean.getMark_name());
        return convertView;
    }
}
