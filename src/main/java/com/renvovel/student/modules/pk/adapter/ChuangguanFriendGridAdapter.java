/*
 * Backs a grid of friends for a game level. Each FriendDataBean in the supplied list becomes a
 * cell showing the friend's name and a round head image. The list is kept by reference, so on each
 * redraw the grid shows whatever the caller's list holds at that moment.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.common.views.CircleImageView;
import com.renvovel.student.modules.pk.vo.response.GetGameLevelListResponse;
import com.renvovel.student.utils.ImageLoaderUtils;

import java.util.List;

public class ChuangguanFriendGridAdapter extends BaseAdapter {
    private Context                                 context;
    private List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> friendBeanList;
    private LayoutInflater inflater;

    public ChuangguanFriendGridAdapter(Context context, List<GetGameLevelListResponse.DataBean.LevelListBean.FriendDataBean> friendBeanList) {
        this.context = context;
        this.friendBeanList = friendBeanList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count comes straight from the list, so the list must not be null.
        return friendBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return friendBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot and not the friend if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is not reused. Passing false
        // leaves attaching the cell to the grid itself.
        View view = inflater.inflate(R.layout.layout_item_friend_head, parent, false);
        CircleImageView imageFriend = (CircleImageView) view.findViewById(R.id.image_friend);
        TextView textFriendName = (TextView) view.findViewById(R.id.text_name);
        textFriendName.setText(friendBeanList.get(position).getName());
        // Head image URL and sex are both handed to ImageLoaderUtils, which loads the picture into
        // the round image view.
        ImageLoaderUtils.displayFriendHeaderByGlide(context,friendBeanList.get(position).getHead_img(),friendBeanList.get(position).getSex(),imageFriend);

        return view;
    }
}
