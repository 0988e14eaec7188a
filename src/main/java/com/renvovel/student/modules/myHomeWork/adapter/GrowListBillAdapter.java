/*
 * Supplies one row per entry of a name/content list set in the constructor, each row built from
 * the list-bill layout. No method here replaces the list after construction.
 */
package com.renvovel.student.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.bean.GrowBillGridBean;

import java.util.List;

public class GrowListBillAdapter extends BaseAdapter {
    Context context;
    List<GrowBillGridBean> growBillGridBeans;
    LayoutInflater layoutInflater;

    public GrowListBillAdapter(Context context, List<GrowBillGridBean> growBillGridBeans) {
        this.context = context;
        this.growBillGridBeans = growBillGridBeans;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Row count follows the list size, so a null list fails here.
        return growBillGridBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return growBillGridBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row comes straight from the layout; neither the position nor the bean at it is read.
        View view1 = layoutInflater.inflate(R.layout.item_list_grow_bill, null);

        return view1;
    }
}
