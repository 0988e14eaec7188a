/*
 * ListView adapter for picking a conversation from a MessageListBean list, showing a head image
 * and a name for each entry, with updateView to swap the list. It uses the same row layout as the
 * friend forwarding list, and the head image loader is chosen by the entry's type.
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
import com.renvovel.student.modules.im.beans.MessageListBean;
import com.renvovel.student.utils.ImageLoaderUtils;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class SearchMessageBeanInForwardAdapter extends BaseAdapter {
    Context context;
    LayoutInflater layoutInflater;
    List<MessageListBean> mMessageListBeanList;

    public SearchMessageBeanInForwardAdapter(Context context, List<MessageListBean> mMessageListBeanList) {
        this.context = context;
        this.mMessageListBeanList = mMessageListBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list reference and redraws.
     */
    public void updateView(List<MessageListBean> mMessageListBeanList) {
        this.mMessageListBeanList = mMessageListBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMessageListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is supplied.
        if(convertView==null) {
            convertView = layoutInflater.inflate(R.layout.item_search_forward_friend, null);
        }
        CircleImageView sdv_head = ViewHodler.get(convertView, R.id.sdv_head);
        TextView tv_name = ViewHodler.get(convertView, R.id.tv_name);
        MessageListBean friendsBean = mMessageListBeanList.get(position);

        // Type 0 loads a friend head image using the gender, and type 1 loads a discussion head
        // image with no gender. Any other type leaves the head image unchanged.
        if(friendsBean.type==0) {
            ImageLoaderUtils.displayFriendHeaderByGlide(context, friendsBean.imagePath, friendsBean.getGender(),sdv_head);
        }else if(friendsBean.type==1) {
            ImageLoaderUtils.displayDisHeaderByGlide(context, friendsBean.imagePath,sdv_head);
        }
        // Shows the mark name when it is non-empty, and otherwise the entry's name.
        tv_name.setText(StringUtils.isEmpty(friendsBean.getMark_name()) ?
                friendsBean.getName() : friendsBean.getMark_name());
        return convertView;
    }
}
