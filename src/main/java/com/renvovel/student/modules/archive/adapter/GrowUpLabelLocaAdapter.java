/*
 * Shows LabelBean labels as tappable items in an AdapterView. Each item is styled by its
 * isSelected flag, and a tap posts a LocaLabelChangeEvent with the item's position on the shared
 * event bus. The adapter never changes the selection itself. It reads isSelected from the list on
 * each getView, so whoever handles the event must update the list and refresh the adapter before
 * the new look appears.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.renvovel.student.R;
import com.renvovel.student.common.views.FitTextView;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.LocaLabelChangeEvent;
import com.renvovel.student.modules.archive.beans.LabelBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

/**
 * @describe 标签
 */
public class GrowUpLabelLocaAdapter extends BaseAdapter {

    /**
     * Backing data, exposed both as a field and through getList; getCount, getItem and getView all
     * read it live, so edits show once the adapter is notified.
     */
    public List<LabelBean> list;
    public Context mContext;
    private LayoutInflater layoutInflater;

    public List<LabelBean> getList() {
        return list;
    }

    public GrowUpLabelLocaAdapter(Context context, List<LabelBean> list) {
        this.mContext = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids do not follow an item when the list is
        // reordered.
        return i;
    }

    /**
     * View.setBackground exists only from API 16, hence this level requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, final View view, ViewGroup viewGroup) {
        View convertView = view;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label_local, null);
        }
        final LinearLayout background = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        final FitTextView name = ViewHodler.get(convertView, R.id.item_tv_label);
        // Both branches set the background and the text colour, because a recycled convertView
        // still carries the styling of the label it showed before.
        LabelBean labelBean = list.get(position);
        if (labelBean.isSelected) {
            // 已选择
            background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        } else {
            // 未选择
            background.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_323232));
        }
        name.setText(labelBean.name);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's final position, so rebinding a recycled view
                // replaces it with one for the view's current position.
                BusProvider.getBusInstance().post(new LocaLabelChangeEvent(position));
            }
        });
        return convertView;
    }

}
