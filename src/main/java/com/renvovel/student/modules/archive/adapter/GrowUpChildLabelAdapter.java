/*
 * Adapter for selectable child labels: each row shows the tag name, styled as checked or unchecked
 * from the bean's isSelected flag. Tapping an unchecked label changes no state here; it posts a
 * GrowUpChildChangeEvent carrying the row position on the shared bus. The flags change only
 * through updateList or direct edits of the list, followed by a redraw.
 */
package com.renvovel.student.modules.archive.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.GrowUpChildChangeEvent;
import com.renvovel.student.modules.archive.beans.LabelBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class GrowUpChildLabelAdapter extends BaseAdapter {
    public List<LabelBean.ChildLabelBean> list;
    public Context mContext;
    private LayoutInflater layoutInflater;

    public GrowUpChildLabelAdapter(Context context, List<LabelBean.ChildLabelBean> title) {
        super();
        mContext = context;
        list = title;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list by reference, without copying, and redraws; this is how new selection
     * state reaches the rows.
     */
    public void updateList(List<LabelBean.ChildLabelBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<LabelBean.ChildLabelBean> getList(){
        return  list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_grow_up_label, null);
        }
        LinearLayout linearLayout = ViewHodler.get(convertView, R.id.item_ll_grow_up_bg);
        TextView title = ViewHodler.get(convertView, R.id.item_tv_label);
        final LabelBean.ChildLabelBean bean=list.get(position);
        title.setText(bean.tag_name);

        // Both branches set the background and the text colour, because a recycled row still
        // carries the previous item's styling.
        if (bean.isSelected) {
            linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_checked));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        } else {
            linearLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.border_item_no_checked));
            title.setTextColor(ContextCompat.getColor(mContext, R.color.cyan));
        }
        // A new listener is set on each bind so a recycled row posts its current position, not the
        // one it was first created for. Taps on an already selected label post nothing.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isSelected) {
                        BusProvider.getBusInstance().post(new GrowUpChildChangeEvent(position));

                }
            }
        });
        return convertView;
    }
}
