/*
 * Grid adapter for match-color groups, drawn in one of two modes chosen by the PERFORMANCE flag.
 * When the flag is off, each cell shows the group name as a tappable tag styled by isChoose, plus
 * its color name. Tapping the tag posts a ShowMatchColorOptionEvent on the shared bus. When the
 * flag is on, name and color name share one label and a swatch is painted from color_index.
 * updateList swaps the backing list and redraws.
 */
package com.renvovel.student.modules.practice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.ShowMatchColorOptionEvent;
import com.renvovel.student.modules.practice.beans.MatchColorGroupOptionBean;
import com.renvovel.student.utils.StringUtils;
import com.renvovel.student.utils.ViewHodler;

import java.util.List;

public class PaintMatchColorGridAdapter extends BaseAdapter {
    private List<MatchColorGroupOptionBean> colorsBeanList;
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * test_index and size are not read here except to pass them unchanged into the posted event.
     */
    private int test_index;
    private int size;
    /**
     * Fixed at construction; it picks the cell layout in getView and decides whether a tap posts
     * anything.
     */
    private boolean PERFORMANCE=false;

    public PaintMatchColorGridAdapter(List<MatchColorGroupOptionBean> colorsBeanList, Context context, int test_index, int size, boolean PERFORMANCE) {
        this.colorsBeanList = colorsBeanList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.test_index = test_index;
        this.size = size;
        this.PERFORMANCE=PERFORMANCE;
    }

    @Override
    public int getCount() {
        return colorsBeanList.size();
    }

    @Override
    public Object getItem(int i) {
        return colorsBeanList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void updateList(List<MatchColorGroupOptionBean> colorsBeanList) {
        this.colorsBeanList = colorsBeanList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the recycled view is not reused, so each cell
        // is built from the bean alone and carries nothing over from another position.
        View layout = layoutInflater.inflate(R.layout.item_paint_match_color_grid, null);

        TextView tv_color = ViewHodler.get(layout, R.id.tv_color);
        TextView tv_module = ViewHodler.get(layout, R.id.tv_module);
        View v_color = ViewHodler.get(layout, R.id.v_color);

        final MatchColorGroupOptionBean colorsBean = colorsBeanList.get(i);
        if (!PERFORMANCE){
            v_color.setVisibility(View.GONE);
            tv_module.setVisibility(View.VISIBLE);
            tv_color.setVisibility(View.VISIBLE);
            tv_module.setText(colorsBean.name);
            tv_color.setText(colorsBean.color_name);
            // Chosen groups get white text on the pressed green background; others get the option
            // text color on a green border.
            if (colorsBean.isChoose) {
                tv_module.setTextColor(Color.parseColor("#FFFFFF"));
                tv_module.setBackgroundResource(R.drawable.border_green_solid_bg_press);
            } else {
                tv_module.setTextColor(ContextCompat.getColor(context, R.color.test_item_option_bg));
                tv_module.setBackgroundResource(R.drawable.border_test_green);
            }
        }else{
            tv_module.setVisibility(View.GONE);
            tv_color.setVisibility(View.VISIBLE);
            // The full-width parentheses are literal, so name "A" with color_name "red" renders as
            // "A（red）".
            tv_color.setText(colorsBean.name+"（"+colorsBean.color_name+"）");
            // Indexes -1 and 0 get no swatch; INVISIBLE rather than GONE keeps the swatch's space
            // so labels stay aligned across cells.
            if (colorsBean.color_index==-1||colorsBean.color_index==0){
                v_color.setVisibility(View.INVISIBLE);
            }else {
                v_color.setVisibility(View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException unless getMatchColorByIndex
                // returns a color string it accepts.
                v_color.setBackgroundColor(Color.parseColor(StringUtils.getMatchColorByIndex(colorsBean.color_index)));
            }
        }

        // The listener is attached in both modes but posts only when PERFORMANCE is off; in the
        // other mode tv_module is GONE and cannot be tapped. The trailing 1 is passed through as
        // is.
        tv_module.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PERFORMANCE){
                    BusProvider.getBusInstance().post(new ShowMatchColorOptionEvent(test_index, colorsBean.image_index, colorsBean.color_index, size,1));
                }
            }
        });
        return layout;
    }
}
