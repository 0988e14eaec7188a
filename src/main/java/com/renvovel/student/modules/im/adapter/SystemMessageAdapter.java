/*
 * Recycler adapter for SystemMessageBean entries shown through SystemViewHolder. Binding goes
 * through the base class's OnBindViewHolderWithPreData, and positions are found by item id.
 */
package com.renvovel.student.modules.im.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lanlelix.adapter.BaseViewHolder;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.renvovel.student.R;
import com.renvovel.student.modules.im.beans.SystemMessageBean;
import com.renvovel.student.modules.im.holder.SystemViewHolder;

public class SystemMessageAdapter extends RecyclerArrayAdapter<SystemMessageBean> {
    Context context;

    public SystemMessageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        super.OnBindViewHolderWithPreData(holder, position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike most holders here, this one also receives the context.
        return new SystemViewHolder(parent, R.layout.system_message_item_msg_text_left, context);
    }

    @Override
    public int getPosition(SystemMessageBean item) {
        for (int i = getCount() - 1; i >= 0; i--) {
            if (item.id.equals(getItem(i).id)) {
                return i;
            }
        }
        return -1;
    }
}
