/*
 * Drives a drop-down with two lists: the areas of one city and, under the nearby entry, four
 * distance choices. The caller sets cityBean, locationCity and fromType, then calls initPopwindow
 * once, which builds the window, fills both lists through initData and wires the clicks; show then
 * anchors it below a view. A pick posts KMEvent, SeleteCityInPopEvent or AroundEvent on the bus,
 * tagged with fromType, and dismisses the window, and every dismissal posts PopDismissEvent.
 * updateCity later rebuilds the area list in place for another city.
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
import com.renvovel.student.event.AroundEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.PopDismissEvent;
import com.renvovel.student.event.SeleteCityInPopEvent;
import com.renvovel.student.event.functionEvent.KMEvent;
import com.renvovel.student.modules.musicMap.adapter.AroundAdapter;
import com.renvovel.student.modules.musicMap.adapter.AroundKMAdapter;
import com.renvovel.student.modules.musicMap.bean.AroundBean;
import com.renvovel.student.modules.musicMap.bean.AroundKMBean;
import com.renvovel.student.modules.musicMap.bean.CityBean;
import com.renvovel.student.modules.musicMap.bean.Region;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AroundPopWindow {

    private Context context;
    /**
     * Public and null until initPopwindow runs; that null check is what makes initPopwindow build
     * the view only once.
     */
    public PopupWindow popupWindow;
    private View view;
    private ListView listview_city;
    private AroundAdapter aroundAdapter;
    private ListView listview_aroud_km;
    private AroundKMAdapter aroundKMAdapter;
    /**
     * Area rows shown in listview_city; this same instance is handed to AroundAdapter, so it is
     * only cleared and refilled, never reassigned.
     */
    private List<AroundBean> aroundBeanList = new ArrayList<>();
    /**
     * Distance rows, four fixed entries added by initData; after that only their selection flags
     * change.
     */
    private List<AroundKMBean> aroundKMBeanList = new ArrayList<>();
    /**
     * Last region row picked; assigned only in the region branch of the area click handler.
     */
    private AroundBean seleteBean;
    private LinearLayout ll_parent;
    // 附近和全部区分
    private String locationCity;
    // 记录点击来自哪个界面
    private int fromType;

    /**
     * City whose regions fill the area list; it must be set before initPopwindow or the area list
     * starts empty, and the whole-city click reads its name.
     */
    private CityBean cityBean;

    public AroundPopWindow(Context context) {
        this.context = context;

    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public CityBean getCityBean() {
        return cityBean;
    }

    public void setCityBean(CityBean cityBean) {
        this.cityBean = cityBean;
    }

    /**
     * Builds everything on the first call only; later calls do nothing, so city data arriving
     * afterwards must go through updateCity. initData runs before the adapters are created so both
     * lists are already filled when bound.
     */
    public void initPopwindow() {

        if (popupWindow == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.fragment_around_ll, null);
            ll_parent = (LinearLayout) view.findViewById(R.id.ll_parent);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            // Not focusable, so the window does not take key focus from the screen below it.
            popupWindow.setFocusable(false);
            popupWindow.setContentView(view);
            initData();
            aroundAdapter = new AroundAdapter(aroundBeanList, context);
            aroundKMAdapter = new AroundKMAdapter(aroundKMBeanList, context);
            listview_city = (ListView) view.findViewById(R.id.listview_city);
            listview_aroud_km = (ListView) view
                    .findViewById(R.id.listview_aroud_km);
            listview_aroud_km.setAdapter(aroundKMAdapter);
            listview_city.setAdapter(aroundAdapter);
            listview_aroud_km.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Single selection: every distance flag is cleared, the tapped one is marked,
                    // then its code is posted; tapping the 1000 entry sends "1".
                    for (AroundKMBean bean2 : aroundKMBeanList) {
                        bean2.setSelete(false);
                    }
                    aroundKMBeanList.get(position).setSelete(true);
                    aroundKMAdapter.notifyDataSetChanged();
                    String km_code = aroundKMBeanList.get(position).getKm_code();
                    BusProvider.getBusInstance().post(new KMEvent(km_code, fromType));
                    popupWindow.dismiss();
                }
            });
            listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Nearby only reveals the distance list and marks itself selected; nothing is
                    // posted and the window stays open until a distance is picked.
                    if ("附近".equals(aroundBeanList.get(position).getArea())) {
                        // 列表正常显示，不改变子列表状态
                        for (AroundBean bean : aroundBeanList) {
                            bean.setSelete(false);
                        }
                        aroundBeanList.get(position).setSelete(true);
                        aroundAdapter.notifyDataSetChanged();
                        listview_aroud_km.setVisibility(View.VISIBLE);
                    } else if ("全市".equals(aroundBeanList.get(position).getArea())) {
                        // Whole city hides the distances and posts the name of cityBean, the city
                        // whose regions built this list.
                        listview_aroud_km.setVisibility(View.GONE);
                        for (AroundBean bean3 : aroundBeanList) {
                            bean3.setSelete(false);
                        }
                        aroundBeanList.get(position).setSelete(true);
                        aroundAdapter.notifyDataSetChanged();
                        BusProvider.getBusInstance().post(new SeleteCityInPopEvent(cityBean.getCity_name(), fromType));
                        popupWindow.dismiss();
                    } else {
                        // Any other row is a region: distance flags are cleared so none shows as
                        // chosen next time, and AroundEvent carries the region number, a fixed "0"
                        // and the area name.
                        listview_aroud_km.setVisibility(View.GONE);
                        for (AroundKMBean bean2 : aroundKMBeanList) {
                            bean2.setSelete(false);
                        }

                        aroundKMAdapter.notifyDataSetChanged();

                        for (AroundBean bean : aroundBeanList) {
                            bean.setSelete(false);
                        }
                        aroundBeanList.get(position).setSelete(true);
                        seleteBean = aroundBeanList.get(position);
                        aroundAdapter.notifyDataSetChanged();
                        BusProvider.getBusInstance().post(new AroundEvent(seleteBean.getNumber(), "0", seleteBean.getArea(), fromType));
                        popupWindow.dismiss();
                    }
                }
            });
            clickEvent();
        }
    }

    /**
     * Rebuilds the area list for a new city: nearby first only when locationCity matches the city
     * name, then whole city, then one row per region. With two regions that gives four rows in the
     * located city and three elsewhere. A null cityBean just empties the list and keeps the
     * previous cityBean.
     */
    public void updateCity(CityBean cityBean, int fromType) {
        aroundBeanList.clear();
        if (cityBean != null) {
            this.cityBean = cityBean;
            List<Region> citys = cityBean.getCitys();
            if (!StringUtils.isEmpty(locationCity) && locationCity.equals(cityBean.getCity_name())) {
                AroundBean bean1 = new AroundBean();
                bean1.setArea("附近");
                bean1.setNumber("0");
                aroundBeanList.add(bean1);
            } else {
                // Hidden because no nearby row exists to reveal it; the view is null until
                // initPopwindow has run.
                if (listview_aroud_km != null) {
                    listview_aroud_km.setVisibility(View.GONE);
                }
            }
            AroundBean bean2 = new AroundBean();
            bean2.setArea("全市");
            bean2.setNumber("0");
            bean2.setSelete(false);
            aroundBeanList.add(bean2);
            for (Region region : citys) {
                AroundBean bean = new AroundBean();
                bean.setArea(region.region);
                bean.setNumber(region.number);
                aroundBeanList.add(bean);
            }
            // Adapters are null until initPopwindow has run, hence the checks here and below.
            if (aroundAdapter != null) {
                aroundAdapter.notifyDataSetChanged();
            }
            // Distance choices are reset so the new city starts with none highlighted.
            for (AroundKMBean bean : aroundKMBeanList) {
                bean.setSelete(false);
            }
            if (aroundKMAdapter != null) {
                aroundKMAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the area rows the same way as updateCity, but only when cityBean is set, then appends
     * the four distance rows. It adds without clearing first, so each call extends both lists.
     */
    public void initData() {
        if (cityBean!=null) {
            List<Region> citys = cityBean.getCitys();
            if (!StringUtils.isEmpty(locationCity) && locationCity.equals(cityBean.getCity_name())) {
                AroundBean bean1 = new AroundBean();
                bean1.setArea("附近");
                bean1.setNumber("0");
                aroundBeanList.add(bean1);
            }
            AroundBean bean2 = new AroundBean();
            bean2.setArea("全市");
            bean2.setNumber("0");
            aroundBeanList.add(bean2);
            for (Region region : citys) {
                AroundBean bean = new AroundBean();
                bean.setArea(region.region);
                bean.setNumber(region.number);
                aroundBeanList.add(bean);
            }
        }

        // Each km_code is the km label divided by 1000: 500 gives "0.5", 5000 gives "5"; the code
        // is what KMEvent carries.
        AroundKMBean bean = new AroundKMBean();
        bean.setKm("500");
        bean.setKm_code("0.5");
        aroundKMBeanList.add(bean);
        AroundKMBean bean1 = new AroundKMBean();
        bean1.setKm("1000");
        bean1.setKm_code("1");
        aroundKMBeanList.add(bean1);
        AroundKMBean bean2 = new AroundKMBean();
        bean2.setKm("2000");
        bean2.setKm_code("2");
        aroundKMBeanList.add(bean2);
        AroundKMBean bean3 = new AroundKMBean();
        bean3.setKm("5000");
        bean3.setKm_code("5");
        aroundKMBeanList.add(bean3);
    }

    /**
     * Needs popupWindow and ll_parent, so it runs at the end of initPopwindow. The dismiss
     * listener fires on every dismissal, including those after a pick, so a PopDismissEvent
     * follows each selection event.
     */
    public void clickEvent() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BusProvider.getBusInstance().post(new PopDismissEvent());
            }
        });
        // Taps on the outer container close the window.
        ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Does nothing until initPopwindow has created the window.
     */
    public void show(View view) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
        }

    }
}
