/*
 * Recycler adapter for a chat thread that picks one of three row kinds per ChatBean: type 0 items
 * become a MessageViewHolder row, and other items a left or right bubble depending on isMine.
 * getViewType decides the code, OnCreateViewHolder builds the matching holder, and
 * OnBindViewHolder binds it. It also finds items by id and updates sender head images and names in
 * place.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.ChatBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.holder.ChatViewHolder;
import com.renvovel.student.modules.im.holder.MessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerArrayAdapter<ChatBean> {
    Context context;

    public ChatAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Bubble rows use the base class's pre-data bind variant, while 2003 rows use the plain
        // bind.
        switch (getViewType(position)) {
            case 2001:
                super.OnBindViewHolderWithPreData(holder, position);
                break;
            case 2002:
                super.OnBindViewHolderWithPreData(holder, position);
                break;
            case 2003:
                super.OnBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 2001:
                return new ChatViewHolder(viewGroup, R.layout.chatting_item_msg_text_left, context);
            case 2002:
                return new ChatViewHolder(viewGroup, R.layout.chatting_item_msg_text_right, context);
            case 2003:
                return new MessageViewHolder(viewGroup, R.layout.chatting_item_msg);
        }
        // Reached only for codes other than the three that getViewType returns.
        return null;
    }


    @Override
    public int getViewType(int position) {
        // For example, type 1 with isMine true gives 2002, the right-hand bubble layout.
        ChatBean bean = getItem(position);
        if (bean.type == 0)
            return 2003;
        else {
            if (bean.isMine) {
                return 2002;
            } else {
                return 2001;
            }
        }
    }

    @Override
    public int getPosition(ChatBean bean) {
        int count = getCount();
        // Scans from the end, so the latest item with a matching id wins; bean.id must not be null
        // because equals is called on it.
        for (int i = count - 1; i >= 0; i--) {
            if (bean.id.equals(getItem(i).id)) {
                return i;
            }
        }
        return -1;
    }

    public List<ChatBean> setNeedHeadUpdate(DiscussionMemberBean bean) {
        List<ChatBean> list = new ArrayList<>();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            ChatBean item = getItem(i);
            // Only items whose uid is the logged-in user and whose fromId is the member's uid are
            // changed, and they are returned so the caller can refresh or store them.
            if (item.uid == AppContext.getLoginUserId() && item.fromId == bean.uid) {
                item.headerUrl = bean.head_img;
                item.disMarkName = bean.disMakeName;
                list.add(item);
            }
        }
        return list;
    }

    public List<ChatBean> getChatBeans() {
        // Returns the adapter's backing list itself, not a copy.
        return mObjects;
    }
}
