/*
 * Shows a multi-select grid of shop tags built from the parallel arrays G.shop_tag_des (labels)
 * and G.shop_tag (codes). Taps only toggle flags; the reset button clears them, and confirm joins
 * the selected codes into one comma-separated string and posts it with fromType as a FilterEvent
 * before dismissing. Every dismissal posts PopDismissEvent, and upDatePop lets the caller clear
 * the choices from outside.
 */
package com.renvovel.student.modules.musicMap.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.FilterEvent;
import com.renvovel.student.event.PopDismissEvent;
import com.renvovel.student.modules.musicMap.adapter.FilterAdapter;
import com.renvovel.student.modules.musicMap.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

public class FilterPopWindow {

    private Context context;
    public PopupWindow popupWindow;
    private View view;
    private FilterAdapter sortAdapter;
    private GridView gridview_filter;
    private List<SortBean> sortBeanList = new ArrayList<>();
    /**
     * Copied into each FilterEvent; public so the caller sets it directly.
     */
    public int fromType;
    private TextView text_re;
    private TextView text_confirm;
    private LinearLayout ll_parent;

    public FilterPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Builds the window on the first call only; show does nothing before this runs. initData must
     * fill sortBeanList before the adapter is created with it.
     */
    public void initPopWindow() {
        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.pop_filter_layout, null);
            text_re = (TextView) view.findViewById(R.id.text_re);
            text_confirm = (TextView) view.findViewById(R.id.text_confirm);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            gridview_filter = (GridView) view.findViewById(R.id.gridview_filter);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);
            initData();
            sortAdapter = new FilterAdapter(sortBeanList, context);
            gridview_filter.setAdapter(sortAdapter);
            gridview_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Toggle rather than single choice: any number of tags may be on, and nothing
                    // is posted until confirm.
                    if (sortBeanList.get(position).isSelete()) {
                        sortBeanList.get(position).setSelete(false);
                    } else {
                        sortBeanList.get(position).setSelete(true);
                    }
                    sortAdapter.notifyDataSetChanged();
                }
            });

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    BusProvider.getBusInstance().post(new PopDismissEvent());
                }
            });
            ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
            text_re.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset clears every tag but neither posts nor closes the window.
                    for (SortBean bean:sortBeanList) {
                            bean.setSelete(false);
                    }
                    sortAdapter.notifyDataSetChanged();
                }
            });
            text_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each selected code is followed by a comma; with codes a and c selected the
                    // builder holds "a,c,".
                    StringBuilder stringBuilder = new StringBuilder();
                    int count = 0;
                    for (SortBean bean:sortBeanList) {
                        if (bean.isSelete()) {
                            count += 1;
                            stringBuilder.append(bean.getSortCode());
                            stringBuilder.append(",");
                        }
                    }
                    // With nothing selected a toast is shown and the window stays open, which also
                    // means the trim below always has a trailing comma to remove.
                    if (count==0) {
                        Toast.makeText(context,"请选择条件",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Dropping the last character removes the final comma, turning "a,c," into
                    // "a,c".
                    BusProvider.getBusInstance().post(new FilterEvent(stringBuilder.toString().substring(0,stringBuilder.length()-1),fromType));
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * One row per label; the loop runs over shop_tag_des, so shop_tag needs at least as many
     * entries, with equal indexes pairing label and code.
     */
    private void initData() {
        String[] shop_tag = G.shop_tag;
        String[] shop_tag_des = G.shop_tag_des;
        for (int i=0; i<shop_tag_des.length; i++) {
            SortBean bean = new SortBean();
            bean.setSortType(shop_tag_des[i]);
            bean.setSortCode(shop_tag[i]);
            sortBeanList.add(bean);
        }
    }

    /**
     * Clears all selections without posting; it also works before initPopWindow, when the adapter
     * is still null.
     */
    public void  upDatePop(){
        for (SortBean bean:sortBeanList) {
                bean.setSelete(false);
        }
        if (sortAdapter!=null) {
            sortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Anchors below the given view; ignored until initPopWindow has run.
     */
    public void show(View view) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
        }

    }
}
