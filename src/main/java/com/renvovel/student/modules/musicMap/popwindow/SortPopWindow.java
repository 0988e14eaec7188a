/*
 * Shows a single-choice list of four fixed sort orders and reports a pick on the bus.
 * initPopWindow builds the window once; tapping a row marks only that row, posts a SortEvent with
 * its code, fromType and label, and dismisses. Each dismissal posts PopDismissEvent, a tap on the
 * outer container dismisses it, and upDatePop clears the highlight without posting.
 */
package com.renvovel.student.modules.musicMap.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.renvovel.student.R;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PopDismissEvent;
import com.renvovel.student.event.SortEvent;
import com.renvovel.student.modules.musicMap.adapter.SortAdapter;
import com.renvovel.student.modules.musicMap.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

public class SortPopWindow {

    private Context context;
    public PopupWindow popupWindow;
    private View view;
    private ListView listview_sort;
    private SortAdapter sortAdapter;
    private List<SortBean> sortBeanList = new ArrayList<>();
    /**
     * Copied into each SortEvent; public so the caller can set it directly.
     */
    public int fromType;
    private LinearLayout ll_parent;

    public SortPopWindow(Context context) {
        this.context = context;
    }

    /**
     * Builds the window on the first call only; later calls leave it and its rows unchanged, so
     * initData runs once through here.
     */
    public void initPopWindow() {
        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.popwindow_sort, null);
            listview_sort = (ListView) view.findViewById(R.id.listview_sort);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);
            initData();
            sortAdapter = new SortAdapter(sortBeanList, context);
            listview_sort.setAdapter(sortAdapter);
            listview_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // All flags are cleared first so exactly one row stays highlighted, then the
                    // row's code and its label are posted together.
                    for (SortBean bean:sortBeanList) {
                            bean.setSelete(false);
                    }
                    sortBeanList.get(position).setSelete(true);
                    sortAdapter.notifyDataSetChanged();
                    BusProvider.getBusInstance().post(new SortEvent(sortBeanList.get(position).getSortCode(),fromType,sortBeanList.get(position).getSortType()));
                    popupWindow.dismiss();
                }
            });

            // Fires after item picks too, so a PopDismissEvent follows every SortEvent.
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
        }
    }

    /**
     * Rows appear in the order added; each pairs a display label with the code that SortEvent
     * carries.
     */
    private void initData() {
        SortBean bean = new SortBean();
        bean.setSortType("智能排序");
        bean.setSortCode("");
        sortBeanList.add(bean);

        SortBean bean1= new SortBean();
        bean1.setSortType("离我最近");
        bean1.setSortCode("geo");
        sortBeanList.add(bean1);

        SortBean bean2= new SortBean();
        bean2.setSortType("人气最高");
        bean2.setSortCode("hot");
        sortBeanList.add(bean2);

        SortBean bean3= new SortBean();
        bean3.setSortType("评价最好");
        bean3.setSortCode("comment");
        sortBeanList.add(bean3);
    }

    /**
     * Clears the highlight without posting anything; the adapter check lets it run before
     * initPopWindow.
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
     * No-op until initPopWindow has created the window.
     */
    public void show(View view) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
        }

    }
}
