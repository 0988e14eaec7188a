/*
 * Binds one answer-sheet section: a title chosen from the bean's question type and a grid of cells
 * built from the values in the bean's hash map. The grid's adapter is created on every bind and
 * reads from a list filled from the map. The list keeps the order in which the map's key set
 * iterates, not the keys' numeric order. Each cell is colored by whether its value is -1.
 */
package com.renvovel.student.modules.practice.holder;

import android.support.annotation.LayoutRes;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlelix.adapter.BaseViewHolder;
import com.renvovel.student.R;
import com.renvovel.student.modules.practice.beans.ScantronBean;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.UIHelper;
import com.fenbevel.utils.MyLogUtil;

import java.util.LinkedList;

public class ScantronViewHolder extends BaseViewHolder<ScantronBean> {

    TextView tv_scanstron_title;
    GridView gv_scantron;

    public ScantronViewHolder(ViewGroup itemView, @LayoutRes int id) {
        super(itemView, id);
        tv_scanstron_title = $(R.id.tv_scanstron_title);
        gv_scantron = $(R.id.gv_scantron);
    }

    @Override
    public void setData(ScantronBean data) {
        super.setData(data);

        MyLogUtil.e(data.toString());
        String title = "";
        // Type 1 gets the single-choice title, types 3 to 7 share one title and types 8 and 9
        // share another. Any other type, such as 2, leaves the title empty.
        switch (data.question_type) {
            case 1:
                title = "单项选择题";
                break;
            case 3:
                title = "演唱题";
                break;
            case 4:
                title = "演唱题";
                break;
            case 5:
                title = "演唱题";
                break;
            case 6:
                title = "演唱题";
                break;
            case 7:
                title = "演唱题";
                break;
            case 8:
                title = "节奏题";
                break;
            case 9:
                title = "节奏题";
                break;
        }
        tv_scanstron_title.setText(title);

        // The list is a snapshot of the map's values at bind time, so later changes to the map are
        // not shown until setData runs again.
        final LinkedList linkedList = new LinkedList();

        for (Integer index : data.hashMap.keySet()) {
            linkedList.add(data.hashMap.get(index));
        }
        gv_scantron.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return linkedList.size();
            }

            @Override
            public Object getItem(int position) {
                return linkedList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A new TextView is inflated for every cell and passed a null parent, so any
                // layout params from the item layout's root are not applied.
                TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_scantron_title, null);
                // The stored value is unboxed by the cast. A value of -1 gets the gray text and
                // the select background, and any other value gets the green text and the selected
                // background.
                if ((int) linkedList.get(position) == -1) {
                    textView.setTextColor(getContext().getResources()
                            .getColor(R.color.gray_shallow));
                    textView.setBackgroundResource(R.drawable.scantron_item_select);
                } else {
                    textView.setTextColor(getContext().getResources()
                            .getColor(R.color.green));
                    textView.setBackgroundResource(R.drawable.scantron_item_selected);
                }
                // Converts 15 dp to pixels and sets the size in pixel units, so the text keeps the
                // same density-scaled size on every screen.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.dip2px(getContext(), 15
                ));

                // The cell shows the stored value itself, so an entry of -1 is displayed as "-1".
                textView.setText(linkedList.get(position) + "");
                textView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The toast reports the zero-based grid position, so the first cell
                        // reports 0.
                        UIHelper.showToast(getContext(), "第" + position + "被点击了");
                    }
                });
                return textView;
            }

        });
    }
}
