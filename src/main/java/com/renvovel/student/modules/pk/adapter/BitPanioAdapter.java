/*
 * Supplies one fixed item_ll_bit row per BitPanioBean. The beans only set how many rows there are,
 * and updateData swaps in a new list and triggers a redraw.
 */
package com.renvovel.student.modules.pk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renvovel.student.R;
import com.renvovel.student.modules.pk.bean.BitPanioBean;

import java.util.List;

public class BitPanioAdapter extends BaseAdapter {

    Context context;
    List<BitPanioBean> bitPanioBeanList;
    LayoutInflater layoutInflater;

    public BitPanioAdapter(Context context, List<BitPanioBean> bitPanioBeanList) {
        this.context = context;
        this.bitPanioBeanList = bitPanioBeanList;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the held list outright rather than merging, then notifies the view so getCount is
     * read again.
     */
    public void updateData(List<BitPanioBean> bitPanioBeanList) {
        this.bitPanioBeanList = bitPanioBeanList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bitPanioBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return bitPanioBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Ignores position and convertView, so every row is a new, identical inflation. With a
        // null root, the layout's top-level layout_ attributes are not applied.
        View ll_item = layoutInflater.inflate(R.layout.item_ll_bit, null);
        return ll_item;
    }

}
