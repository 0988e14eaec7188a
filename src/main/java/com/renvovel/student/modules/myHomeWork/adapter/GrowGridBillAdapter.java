/*
 * Binds a list of name/content pairs to grid cells, each cell showing the pair's name and content,
 * with blank text where a value is empty by StringUtils.isEmpty. The constructor sets the first
 * list, and updateList swaps in another and tells the grid to redraw from it.
 */
package com.renvovel.student.modules.myHomeWork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.modules.myHomeWork.bean.GrowBillGridBean;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class GrowGridBillAdapter extends BaseAdapter {
    Context context;
    List<GrowBillGridBean> growBillGridBeans;
    LayoutInflater layoutInflater;

    public GrowGridBillAdapter(Context context, List<GrowBillGridBean> growBillGridBeans) {
        this.context = context;
        this.growBillGridBeans = growBillGridBeans;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list reference itself, then asks the grid to requery getCount and getView
     * against it.
     */
    public void updateList(List<GrowBillGridBean> growBillGridBeans) {
        this.growBillGridBeans = growBillGridBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null here; an empty list gives a grid with no cells.
        return growBillGridBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return growBillGridBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every position reports id 0, so no row is told apart by its id.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated for each position; the recycled view passed in is not read.
        View view1 = layoutInflater.inflate(R.layout.item_grid_grow_bill, null);
        TextView tv_name = ViewHodler.get(view1,R.id.tv_name);
        TextView tv_content = ViewHodler.get(view1,R.id.tv_content);
        GrowBillGridBean growBillGridBean = growBillGridBeans.get(i);
        // Whatever StringUtils.isEmpty treats as empty shows as "" rather than the raw value.
        tv_content.setText(StringUtils.isEmpty(growBillGridBean.content) ? "" : growBillGridBean.content);
        tv_name.setText(StringUtils.isEmpty(growBillGridBean.name) ? "" : growBillGridBean.name);
        return view1;
    }
}
