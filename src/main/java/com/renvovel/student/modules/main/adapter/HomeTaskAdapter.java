/*
 * Flat list adapter over HomeTaskBean.TaskInfo rows, reusing the child-task row layout from the
 * expandable adapter. Each row shows the title with progress clamped to the condition. Tapping the
 * go button posts a HomeTaskEvent carrying that row's key on the BusProvider bus, for a subscriber
 * elsewhere to handle. The list is kept by reference and is not copied.
 */
package com.renvovel.student.modules.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.HomeTaskEvent;
import com.renvovel.student.modules.main.beans.HomeTaskBean;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class HomeTaskAdapter extends BaseAdapter {
    private List<HomeTaskBean.TaskInfo> list;
    private LayoutInflater layoutInflater;
    private Context mContext;

    public HomeTaskAdapter(List<HomeTaskBean.TaskInfo> list, Context mContext) {
        this.list = list;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_home_child_task_info, null);
        }
        TextView cantTv = ViewHodler.get(view, R.id.tv_item_task_title);
        TextView goTv = ViewHodler.get(view, R.id.tv_item_goto);
        final HomeTaskBean.TaskInfo bean = list.get(i);
        // Done is capped at condition for display: with done 4 and condition 2 the title reads
        // "(2/2)". A condition of 0 is not treated specially here, unlike the child rows of the
        // expandable adapter.
        if (bean.done > bean.condition) {
            cantTv.setText(bean.title + "(" + bean.condition + "/" + bean.condition + ")");
        } else {
            cantTv.setText(bean.title + "(" + bean.done + "/" + bean.condition + ")");
        }
        // A plain click listener, so each tap posts a new event, repeated taps included.
        goTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                BusProvider.getBusInstance().post(new HomeTaskEvent(bean.key));
            }
        });
        return view;
    }

}
