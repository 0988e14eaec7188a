/*
 * Lists music shops for a city, filtered by location, category, range, attributes and sort order,
 * with pull-to-refresh and load-more paging. initData creates the presenter, city table, adapters
 * and popups and starts location; initView reads those adapters, so it must run after initData,
 * and initEvent wires listeners on the views both create. The first location fix and each popup or
 * city event set the public query fields, clear the cursor id and call getData. The presenter
 * answers through getShopCallBack or getShopCallBackError, which fill musicShopBeanList and reset
 * the paging flags.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseFragment;
import com.renvovel.student.common.views.CompatibleSwipeRefreshLayout;
import com.renvovel.student.common.views.LongClickImageView;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.event.AroundEvent;
import com.renvovel.student.event.BackEvent;
import com.renvovel.student.event.FilterEvent;
import com.renvovel.student.event.PopDismissEvent;
import com.renvovel.student.event.SeleteCityEvent;
import com.renvovel.student.event.SeleteCityInPopEvent;
import com.renvovel.student.event.SortEvent;
import com.renvovel.student.event.functionEvent.KMEvent;
import com.renvovel.student.modules.musicMap.adapter.MusicShopAdapter;
import com.renvovel.student.modules.musicMap.adapter.MusicTypeAdapter;
import com.renvovel.student.modules.musicMap.bean.CityBean;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.modules.musicMap.bean.MusicTypeBean;
import com.renvovel.student.modules.musicMap.bean.Region;
import com.renvovel.student.modules.musicMap.popwindow.AroundPopWindow;
import com.renvovel.student.modules.musicMap.popwindow.FilterPopWindow;
import com.renvovel.student.modules.musicMap.popwindow.SortPopWindow;
import com.renvovel.student.modules.musicMap.presenter.GetShopPresentImp;
import com.renvovel.student.modules.musicMap.view.GetShopView;
import com.renvovel.student.modules.musicMap.vo.GetMusicResponse;
import com.renvovel.student.modules.musicMap.vo.GetMusicShopRequest;
import com.renvovel.student.utils.AMapLocationUtil;
import com.renvovel.student.utils.DisplayUtil;
import com.renvovel.student.utils.ParseCityUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MapFragment extends StudentBaseFragment implements GetShopView {
    /**
     * Resolves the same R.id.swipe_layout view as swipe_layout; this reference carries the refresh
     * listener and the spinner state.
     */
    private SwipeRefreshLayout refreshLayout;
    private ListView list_music_shop;
    private LinearLayout listview_headview;
    private MyGridView gridview_music_type;
    private List<MusicTypeBean> musicTypeBeanList = new ArrayList<>();
    private MusicTypeAdapter musicTypeAdapter;
    private MusicShopAdapter musicShopAdapter;
    private SortPopWindow sortPopWindow;
    private FilterPopWindow filterPopWindow;
    private AroundPopWindow aroundPopWindow;
    /**
     * Backing list shared with musicShopAdapter: it is cleared on refresh and appended to for each
     * page, and its last shop's id is the cursor for the next page.
     */
    private List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList = new ArrayList<>();
    private RelativeLayout rl_empty;
    private View view_foot;
    private TextView text_load;
    private List<CityBean> cityBeenList = new ArrayList<>();
    private TextView clear_editText;
    private int lastItem;
    private String current_city;
    private String current_latitude;
    private String current_longitude;
    private TextView text_city;
    private LinearLayout ll_city;
    private LinearLayout ll_around;
    private LinearLayout ll_filter;
    private LinearLayout ll_filter_child;
    private LinearLayout ll_sort;
    private int startIndex = 0;
    private int requestSize = 10;
    private ImageView image_around;
    private ImageView image_filter;
    private ImageView image_sort;
    private TextView text_around;
    private TextView text_filter;
    private TextView text_sort;
    /**
     * Pixel height of a 45dp bar plus the status bar, set in initData; it is subtracted from the
     * header row's screen y so that a tab tap scrolls the header up under that bar.
     */
    private int toolbar_hight;
    private CityBean current_cityBean;
    /**
     * Scratch buffer for getLocationOnScreen, with x in [0] and y in [1]; point2 is filled once
     * after the first layout.
     */
    private int[] point = new int[2];
    private int[] point2 = new int[2];
    private LinearLayout ll_filter_up;
    private boolean startSmooth = false;
    private boolean showAround = false;
    private boolean showSort = false;
    private boolean showFilter = false;
    private TextView textView4;
    /**
     * Static, so every instance sees the same flag: it is set when any popup is shown and cleared
     * by setBlack and hidePop.
     */
    public static boolean hasPopShow = false;
    /**
     * The query fields from here to category are copied into each request by getData; id is the
     * paging cursor, empty for a first page and the last shop's id for the page after it.
     */
    public String key = "";
    public String sort = "";
    public String geo;
    public int country;
    public String range = "0";
    public String attr = "";
    public String id = "";
    public String category = "";
    private GetShopPresentImp getShopPresentImp;
    /**
     * isLoadMore is true while a next-page request is in flight; refreshPending records a
     * first-page request held back during that time; isCanLoad allows scrolling to the end to
     * fetch another page.
     */
    private boolean isLoadMore = false;
    private boolean refreshPending = false;
    private boolean isCanLoad = false;
    int time = 0;
    private boolean loadStatus = true;
    /**
     * Any message to this handler sets loadStatus back to true.
     */
    private Handler timeH = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadStatus = true;
        }
    };
    @Bind(R.id.iv_no_data)
    LongClickImageView iv_no_data;
    @Bind(R.id.swipe_layout)
    CompatibleSwipeRefreshLayout swipe_layout;

    /**
     * When true, the next response clears musicShopBeanList before adding rows, so a new query
     * replaces the list instead of extending it.
     */
    private boolean isRefreshing = false;
    @Bind(R.id.ll_search)
    LinearLayout ll_search;
    /**
     * Region name chosen in the around popup; null or empty means the whole city, and initRegion
     * keeps it only when the located city equals the saved one.
     */
    private String selete_Region;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_map;
    }


    /**
     * Needs both the views from initView and the ButterKnife-bound fields, since every listener
     * below touches them.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void initEvent() {

        swipe_layout.setViewGroup(list_music_shop);


        // Each header tab resets all three tabs, marks itself, shows ll_filter_up (whose _up tabs
        // are handled by click), scrolls the header up to the bar and opens its own popup.
        ll_around.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBlack();
                ll_search.setVisibility(View.GONE);
                setOrange(text_around, image_around);
                ll_filter_up.setVisibility(View.VISIBLE);
                // Example: header row at screen y 600 with toolbar_hight 210 gives a scroll
                // distance of 390 pixels.
                ll_filter.getLocationOnScreen(point);
                // With more than six rows the list scrolls smoothly over 500 ms; otherwise
                // scrollTo shifts the list view's own content offset by the same amount.
                if (musicShopAdapter.getCount()>6){
                    list_music_shop.smoothScrollBy(point[1] - toolbar_hight ,500);
                }else {
                    list_music_shop.scrollTo(0 , point[1] - toolbar_hight);
                }
                showAroudPop();
            }
        });
        ll_filter_child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_search.setVisibility(View.GONE);
                setBlack();
                setOrange(text_filter, image_filter);
                ll_filter_up.setVisibility(View.VISIBLE);
                ll_filter.getLocationOnScreen(point);
                if (musicShopAdapter.getCount()>6){
                    list_music_shop.smoothScrollBy(point[1] - toolbar_hight ,500);
                }else {
                    list_music_shop.scrollTo(0 , point[1] - toolbar_hight);
                }
                showFilterPop();
            }
        });
        ll_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_search.setVisibility(View.GONE);
                setBlack();
                setOrange(text_sort, image_sort);
                ll_filter_up.setVisibility(View.VISIBLE);

                ll_filter.getLocationOnScreen(point);

                if (musicShopAdapter.getCount()>6){
                    list_music_shop.smoothScrollBy(point[1] - toolbar_hight ,500);
                }else {
                    list_music_shop.scrollTo(0 , point[1] - toolbar_hight);
                }
                showSortPop();
            }
        });
        list_music_shop.setOnScrollListener(new AbsListView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Triggers only when scrolling stops with the last position visible; getCount
                // includes the header and footer, so the footer coming into view is what asks for
                // more.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // A page request is already in flight, so a second one is not sent.
                    if (isLoadMore) {
                        return;
                    } else {
                        if (isCanLoad) {
                            isLoadMore = true;
                            if (musicShopBeanList.size() > 0) {
                                // The last loaded shop's id becomes the cursor, and getData sends
                                // it with the current filters to get the page after it.
                                id = musicShopBeanList.get(musicShopBeanList.size() - 1).getObj().get_id().get$id();
                                // Counts load-more requests for the log line only.
                                i++;
                                Log.d("加载", i + "次" + "  id = " + id);
                                getData();
                            }
                        }
                    }
                }


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                lastItem = firstVisibleItem + visibleItemCount - 1;
            }
        });

        // A long press hides the no-data image and shows the list container again.
        iv_no_data.setLongClickListener(new LongClickImageView.LongClickListener() {
            @Override
            public void longClick() {
                iv_no_data.setVisibility(View.GONE);
                swipe_layout.setVisibility(View.VISIBLE);
            }
        });

        // Runs once after the first layout: the listener removes itself, then records the header
        // row's screen position in point2.
        ll_filter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_filter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ll_filter.getLocationOnScreen(point2);
            }
        });
        // Any touch on the list, or on rl_empty below, brings back the search bar and city label
        // and hides ll_filter_up; returning false lets the view handle the touch as usual, so
        // scrolling still works.
        list_music_shop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_search.setVisibility(View.VISIBLE);
                text_city.setVisibility(View.VISIBLE);
                ll_filter_up.setVisibility(View.GONE);
                return false;
            }
        });
        rl_empty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_search.setVisibility(View.VISIBLE);
                text_city.setVisibility(View.VISIBLE);
                ll_filter_up.setVisibility(View.GONE);

                return false;
            }
        });
        list_music_shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Example: with 5 shops, positions 1 to 5 map to list indexes 0 to 4, and position
                // 6 (the footer) is ignored.
                if (musicShopBeanList.size() > 0) {
                    // position 0 是列表头，最后一项是加载栏
                    if (position < 1 || position > musicShopBeanList.size()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("shop_id", musicShopBeanList.get(position - 1).getObj().get_id().get$id());
                    toActivity(ShopDetailActivity.class, bundle);
                }

            }
        });

        gridview_music_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Code "000" is the grid's last entry and opens the full category list; any other
                // code opens the shop list for that one category, with its label and code.
                if ("000".equals(musicTypeBeanList.get(position).music_type)) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("country", country);
                    bundle.putString("geo", geo);
                    bundle.putSerializable("cityBean", current_cityBean);
                    bundle.putString("locationCity", current_city);
                    toActivity(MoreCategoryActivity.class, bundle);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("country", country);
                    bundle.putString("geo", geo);
                    bundle.putString("categoryText", musicTypeBeanList.get(position).music_name);
                    bundle.putString("category", musicTypeBeanList.get(position).music_type);
                    bundle.putSerializable("cityBean", current_cityBean);
                    bundle.putString("locationCity", current_city);
                    toActivity(CategoryShopActivity.class, bundle);
                }
            }
        });

        // Opens the search screen with the current geo and country, so a search uses the same
        // location as this list.
        clear_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("geo", geo);
                bundle.putInt("country", country);
                toActivity(SearchShopActivity.class, bundle);
            }
        });
        // Pull-to-refresh clears the cursor and the load-more permission so the answer replaces
        // the list with a new first page; filters stay as they are.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                id = "";
                isCanLoad = false;
                getData();
            }
        });
    }

    int i = 0;


    /**
     * Builds one request from the current query fields and hands it to the presenter; an empty id
     * asks for the first page, and the answer arrives in getShopCallBack or getShopCallBackError.
     */
    public void getData() {
        // A first-page request waits until a pending load-more has answered, so its rows are not mixed in.
        if (isLoadMore && StringUtils.isEmpty(id)) {
            refreshPending = true;
            return;
        }

        GetMusicShopRequest getMusicShopRequest = new GetMusicShopRequest();
        getMusicShopRequest.key = key;
        getMusicShopRequest.sort = sort;
        getMusicShopRequest.country = country;
        getMusicShopRequest.geo = geo;
        getMusicShopRequest.range = range;
        getMusicShopRequest.attr = attr;
        getMusicShopRequest.id = id;
        getMusicShopRequest.category = category;
        getShopPresentImp.getShopList(getMusicShopRequest);

    }

    /**
     * Takes the located city, sets current_cityBean and country from its entry in cityBeenList,
     * saves it as the selected city, and restores a saved region only when the city has not
     * changed; if no entry matches, the earlier current_cityBean and country remain.
     */
    private void initRegion(String cityName) {
        for (CityBean cityBean : cityBeenList) {
            if (cityBean.getCity_name().equals(cityName)) {
                current_cityBean = cityBean;
                country = Integer.valueOf(current_cityBean.getCity_number());
                break;
            }
        }
        // The previous city is read before being overwritten so that the check below compares
        // against the old value.
        String lastCity = (String) SharedPreferencesUtils.getParam(mActivity, SharedPreferencesUtils.SELETE_CITY, "");
        SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_CITY, cityName);
        // The saved region is cleared first and written back only in the same-city branch.
        SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_REGION, "");
        if (!StringUtils.isEmpty(selete_Region) && lastCity.equals(cityName)) {
            // 同一城市下保留已选区域
            for (Region region : current_cityBean.getCitys()) {
                if (region.region.equals(selete_Region)) {
                    // The matching region's number replaces the city number as country; with no
                    // match, country keeps the city number.
                    country = Integer.valueOf(region.number);
                }
            }
            text_city.setText(selete_Region);
            SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_REGION, selete_Region);
        } else {
            text_city.setText(cityName);
        }
        // Saves whichever code was chosen, city or region, as the city code.
        SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_CITY_CODE, country);
        // The popup is given this city before initPopwindow rebuilds it.
        aroundPopWindow.setCityBean(current_cityBean);
        aroundPopWindow.initPopwindow();
    }

    /**
     * fromType 0 is the value initData gives all three popups; events with any other value are
     * ignored here and in the handlers below.
     */
    @Subscribe
    public void seleteCityEvent2(SeleteCityInPopEvent seleteCityInPopEvent) {
        if (seleteCityInPopEvent.fromType == 0) {
            changeCity2(seleteCityInPopEvent.city_name);
        }
    }

    /**
     * Resets every filter and the cursor and reloads the first page; country comes from
     * current_cityBean as it already stands, while cityName changes only the label.
     */
    private void changeCity2(String cityName) {
        text_city.setText(cityName);
        isRefreshing = true;
        key = "";
        sort = "";
        range = "0";
        attr = "";
        id = "";
        category = "";
        isCanLoad = false;
        country = Integer.valueOf(current_cityBean.getCity_number());
        getData();
    }

    /**
     * Reloads only when something changed: no saved city yet, a different city, or the same city
     * with a region chosen (the region is then dropped); the same city with no region leaves the
     * list alone. The city is saved in every case.
     */
    @Subscribe
    public void seleteCityEvent(SeleteCityEvent seleteCityEvent) {
        if (seleteCityEvent.fromType == 0) {
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            String city_name = seleteCityEvent.city_name;
            String lastCity = (String) SharedPreferencesUtils.getParam(mActivity, SharedPreferencesUtils.SELETE_CITY, "");
            SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_REGION, "");
            if (StringUtils.isEmpty(lastCity)) {
                selete_Region = "";
                changeCity(city_name);
            } else if (!lastCity.equals(city_name)) {
                changeCity(city_name);
            } else if (!StringUtils.isEmpty(selete_Region)) {
                selete_Region = "";
                changeCity(city_name);
            }
            SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_CITY, city_name);
        }
    }

    /**
     * Shows progress, switches current_cityBean and country to cityName's entry, rebuilds the
     * three popups, then clears all filters and loads page one; hideProgress is left to the
     * response callbacks.
     */
    private void changeCity(String cityName) {
        showProgress("正在切换城市");
        text_city.setText(cityName);
        for (CityBean cityBean : cityBeenList) {
            if (cityBean.getCity_name().equals(cityName)) {
                current_cityBean = cityBean;
                country = Integer.valueOf(current_cityBean.getCity_number());
                break;
            }
        }
        SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_CITY_CODE, country);
        aroundPopWindow.initPopwindow();
        aroundPopWindow.updateCity(current_cityBean, 1);
        filterPopWindow.upDatePop();
        sortPopWindow.upDatePop();
        // 只有定位所在城市才带上经纬度
        geo = cityName.equals(current_city) ? current_longitude + "," + current_latitude : "";
        isRefreshing = true;
        key = "";
        sort = "";
        range = "0";
        attr = "";
        id = "";
        category = "";
        isCanLoad = false;
        getData();
    }

    /**
     * A choice in the around popup sets the region label, the region's code and the distance
     * range, then reloads page one with the other filters kept.
     */
    @Subscribe
    public void seleteAroundKM(AroundEvent aroundEvent) {
        if (aroundEvent.fromType == 0) {
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            String number = aroundEvent.number;
            selete_Region = aroundEvent.name;
            text_city.setText(selete_Region);
            text_city.setVisibility(View.VISIBLE);
            SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_REGION, selete_Region);
            // The region number replaces country and is saved as the city code.
            // Integer.valueOf throws NumberFormatException if the event's number is not numeric.
            country = Integer.valueOf(number);
            SharedPreferencesUtils.setParam(mActivity, SharedPreferencesUtils.SELETE_CITY_CODE, country);
            range = aroundEvent.range;
            showProgress("正在筛选");
            isRefreshing = true;
            id = "";
            isCanLoad = false;
            getData();
        }
    }

    /**
     * The sort name goes to both the header tab and textView4, and the sort key is sent with the
     * other filters kept.
     */
    @Subscribe
    public void seleteSort(SortEvent sortEvent) {
        if (sortEvent.fromType == 0) {
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            text_sort.setText(sortEvent.sortname);
            textView4.setText(sortEvent.sortname);
            sort = sortEvent.sort;
            showProgress("正在筛选");
            isRefreshing = true;
            id = "";
            isCanLoad = false;
            getData();
        }
    }

    /**
     * Changes only the distance range, then reloads page one.
     */
    @Subscribe
    public void seleteKM(KMEvent kmEvent) {
        if (kmEvent.fromType == 0) {
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            range = kmEvent.range;
            showProgress("正在筛选");
            isRefreshing = true;
            id = "";
            isCanLoad = false;
            getData();
        }
    }

    /**
     * Changes only the attribute filter, then reloads page one.
     */
    @Subscribe
    public void seleteFilter(FilterEvent filterEvent) {
        if (filterEvent.fromType == 0) {
            ll_filter_up.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            attr = filterEvent.attr;
            showProgress("正在筛选");
            isRefreshing = true;
            id = "";
            isCanLoad = false;
            getData();
        }
    }

    /**
     * Handles the _up tabs and the city selector bound by MapFragment$$ViewBinder; tapping a tab
     * whose popup is open closes it, otherwise all popups close, the tabs reset and that tab's
     * popup opens.
     */
    @OnClick({R.id.ll_around_up, R.id.ll_sort_up, R.id.ll_filter_child_up, R.id.ll_city})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_around_up:
                if (aroundPopWindow.popupWindow!=null&&aroundPopWindow.popupWindow.isShowing()){
                    aroundPopWindow.popupWindow.dismiss();
                }else {
                    hidePop();
                    setBlack();
                    setOrange(text_around, image_around);
                    showAroudPop();
                }
                break;
            case R.id.ll_filter_child_up:
                if (filterPopWindow.popupWindow!=null&&filterPopWindow.popupWindow.isShowing()){
                    filterPopWindow.popupWindow.dismiss();
                }else {
                    hidePop();
                    setBlack();
                    setOrange(text_filter, image_filter);
                    showFilterPop();
                }
                break;
            case R.id.ll_sort_up:
                if (sortPopWindow.popupWindow!=null&&sortPopWindow.popupWindow.isShowing()){
                    sortPopWindow.popupWindow.dismiss();
                }else {
                    hidePop();
                    setBlack();
                    setOrange(text_sort, image_sort);
                    showSortPop();
                }
                break;
            case R.id.ll_city:
                Bundle bundle = new Bundle();
                // Passes the located city, the current CityBean and fromType 0, the value
                // seleteCityEvent accepts.
                Intent intent = new Intent(mActivity, LocationActivity.class);
                bundle.putString("location", current_city);
                bundle.putInt("fromType", 0);
                intent.putExtra("bundle", bundle);
                intent.putExtra("locationBean", current_cityBean);
                mActivity.startActivity(intent);
                break;
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Hands permission results to PermissionsManager so the pending onGranted or onDenied action
     * in startLocation runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    /**
     * Asks for coarse location; once it is granted, registers a listener and starts the location
     * client, and the first fix sets the city, coordinates, geo and region, then loads page one.
     */
    private void startLocation() {
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(mActivity, new String[]
                        {Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        if (isPause) {
                            return;
                        }
                        AMapLocationUtil.getInstance().setAmapListener(new AMapLocationUtil.AmapListener() {
                            @Override
                            public void getLocation(String city) {
                                // Coordinates come from the util's last known location, not from
                                // the callback argument.
                                Location location = AMapLocationUtil.getInstance().getLastKnownLocation();
                                // The suffix is stripped so the name matches the names in
                                // cityBeenList and the selected-city check.
                                current_city = city.replace("市", "");
                                current_latitude = String.valueOf(location.getLatitude());
                                current_longitude = String.valueOf(location.getLongitude());
                                geo = current_longitude + "," + current_latitude;
                                aroundPopWindow.setLocationCity(current_city);
                                initRegion(current_city);
                                isRefreshing = true;
                                getData();
                            }

                            @Override
                            public void getLocationError(String msg) {
                                // No request is made on failure; the toast and hiding the progress
                                // are the only effects.
                                showToast("定位失败," + msg);
                                hideProgress();
                            }
                        });
                        AMapLocationUtil.getInstance().initClient(mActivity);
                        AMapLocationUtil.getInstance().start();
                    }

                    @Override
                    public void onDenied(String permission) {
                        // hideProgress runs before the pause check, so the dialog closes even when
                        // no toast is shown.
                        hideProgress();
                        if (isPause) {
                            return;
                        }
                        Toast.makeText(mActivity,
                                "没有读取位置权限,请到设置->应用管理 添加本应用的相关权限",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }


    /**
     * Everything initView and the listeners use is created here, so it has to run before initView.
     */
    @Override
    public void initData() {


        getShopPresentImp = new GetShopPresentImp(this);


        cityBeenList = ParseCityUtil.parse(mActivity);

        showProgress("正在定位");
        startLocation();

        // Example: 45dp at density 3 is 135 pixels, and with a 75-pixel status bar toolbar_hight
        // is 210.
        toolbar_hight = DisplayUtil.dp2px(mActivity, 45) + DisplayUtil.getStatusHeight(mActivity);

        // Eight fixed grid entries, each with a label, a category code passed on to
        // CategoryShopActivity, and a drawable; the last one carries "000".
        MusicTypeBean musicTypeBean = new MusicTypeBean("钢琴", "101", R.drawable.selector_gridview_item_piano);
        musicTypeBeanList.add(musicTypeBean);
        musicTypeBean = new MusicTypeBean("吉他", "102", R.drawable.selector_gridview_item_jita);
        musicTypeBeanList.add(musicTypeBean);
        musicTypeBean = new MusicTypeBean("古筝", "103", R.drawable.selector_gridview_item_zheng);
        musicTypeBeanList.add(musicTypeBean);
        musicTypeBean = new MusicTypeBean("小提琴", "104", R.drawable.selector_gridview_item_violin);
        musicTypeBeanList.add(musicTypeBean);
        musicTypeBean = new MusicTypeBean("舞蹈", "303", R.drawable.selector_gridview_item_dance);
        musicTypeBeanList.add(musicTypeBean);
        musicTypeBean = new MusicTypeBean("声乐", "200", R.drawable.selector_gridview_item_song_theory);
        musicTypeBeanList.add(musicTypeBean);
        musicTypeBean = new MusicTypeBean("理论", "300", R.drawable.selector_gridview_item_theory);
        musicTypeBeanList.add(musicTypeBean);
        musicTypeBean = new MusicTypeBean("更多", "000", R.drawable.selector_gridview_item_more);
        musicTypeBeanList.add(musicTypeBean);

        musicShopAdapter = new MusicShopAdapter(musicShopBeanList, mActivity);


        musicTypeAdapter = new MusicTypeAdapter(musicTypeBeanList, mActivity);

        aroundPopWindow = new AroundPopWindow(mActivity);
        // fromType 0 on each popup matches the checks in the subscriber methods of this class.
        aroundPopWindow.setFromType(0);

        sortPopWindow = new SortPopWindow(mActivity);
        sortPopWindow.fromType = 0;

        filterPopWindow = new FilterPopWindow(mActivity);
        filterPopWindow.fromType = 0;
    }


    @Override
    public void initView() {
        rl_empty = (RelativeLayout) rootView.findViewById(R.id.rl_empty);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        refreshLayout.setColorSchemeResources(R.color.progress_blue);
        list_music_shop = (ListView) rootView.findViewById(R.id.list_music_shop);
        ll_filter_up = (LinearLayout) rootView.findViewById(R.id.ll_filter_up);
        text_around = (TextView) rootView.findViewById(R.id.text_around);
        text_filter = (TextView) rootView.findViewById(R.id.text_filter);
        text_sort = (TextView) rootView.findViewById(R.id.text_sort);
        text_city = (TextView) rootView.findViewById(R.id.text_city);
        image_around = (ImageView) rootView.findViewById(R.id.image_around);
        image_filter = (ImageView) rootView.findViewById(R.id.image_filter);
        image_sort = (ImageView) rootView.findViewById(R.id.image_sort);
        clear_editText = (TextView) rootView.findViewById(R.id.clear_editText);

        LayoutInflater inflater = LayoutInflater.from(mActivity);

        // The header holds the tabs and the category grid and scrolls with the list, which is why
        // tab taps scroll it up before a popup opens.
        listview_headview = (LinearLayout) inflater.inflate(R.layout.listview_head_map_music, null);

        ll_around = (LinearLayout) listview_headview.findViewById(R.id.ll_around);
        ll_filter = (LinearLayout) listview_headview.findViewById(R.id.ll_filter);
        ll_sort = (LinearLayout) listview_headview.findViewById(R.id.ll_sort);
        textView4 = (TextView) listview_headview.findViewById(R.id.textView4);
        ll_filter_child = (LinearLayout) listview_headview.findViewById(R.id.ll_filter_child);

        gridview_music_type = (MyGridView) listview_headview.findViewById(R.id.gridview_music_type);
        gridview_music_type.setAdapter(musicTypeAdapter);

        view_foot = inflater.inflate(R.layout.listview_foot_view, null);
        text_load = (TextView) view_foot.findViewById(R.id.text_load);

        // With the header at position 0, list positions are one higher than musicShopBeanList
        // indexes, which the item click handler accounts for.
        list_music_shop.addHeaderView(listview_headview);
        list_music_shop.addFooterView(view_foot);
        list_music_shop.setAdapter(musicShopAdapter);
    }

    private int itemH = 0;
    private int footH = 0;

    /**
     * Applies one fixed text color and icon to the given tab; setBlack resets all three tabs to
     * another color and icon.
     */
    public void setOrange(TextView textView, ImageView imageView) {
        textView.setTextColor(Color.parseColor("#FF8128"));
        imageView.setBackgroundResource(R.mipmap.image_up_orange);
    }

    /**
     * Event-driven copy of setBlack(): it runs when a popup posts its dismissal, so the tabs and
     * hasPopShow reset however the popup closed.
     */
    @Subscribe
    public void setBlack(PopDismissEvent popDismissEvent) {
        text_around.setTextColor(Color.parseColor("#4a4a4a"));
        text_filter.setTextColor(Color.parseColor("#4a4a4a"));
        text_sort.setTextColor(Color.parseColor("#4a4a4a"));
        image_around.setBackgroundResource(R.mipmap.image_down_gray);
        image_sort.setBackgroundResource(R.mipmap.image_down_gray);
        image_filter.setBackgroundResource(R.mipmap.image_down_gray);
        hasPopShow = false;
    }


    public void setBlack() {
        text_around.setTextColor(Color.parseColor("#4a4a4a"));
        text_filter.setTextColor(Color.parseColor("#4a4a4a"));
        text_sort.setTextColor(Color.parseColor("#4a4a4a"));
        image_around.setBackgroundResource(R.mipmap.image_down_gray);
        image_sort.setBackgroundResource(R.mipmap.image_down_gray);
        image_filter.setBackgroundResource(R.mipmap.image_down_gray);
        hasPopShow = false;
    }

    /**
     * Each show method rebuilds its popup before showing it anchored to ll_filter_up, then sets
     * hasPopShow.
     */
    public void showAroudPop() {
        aroundPopWindow.initPopwindow();
        aroundPopWindow.show(ll_filter_up);
        hasPopShow = true;
    }

    public void showSortPop() {
        sortPopWindow.initPopWindow();
        sortPopWindow.show(ll_filter_up);
        hasPopShow = true;
    }

    public void showFilterPop() {
        filterPopWindow.initPopWindow();
        filterPopWindow.show(ll_filter_up);
        hasPopShow = true;

    }

    /**
     * Dismisses whichever popups are open; popups never shown have a null popupWindow and are
     * skipped.
     */
    public void hidePop() {
        if (aroundPopWindow.popupWindow != null && aroundPopWindow.popupWindow.isShowing()) {
            aroundPopWindow.popupWindow.dismiss();
        }
        if (filterPopWindow.popupWindow != null && filterPopWindow.popupWindow.isShowing()) {
            filterPopWindow.popupWindow.dismiss();
        }
        if (sortPopWindow.popupWindow != null && sortPopWindow.popupWindow.isShowing()) {
            sortPopWindow.popupWindow.dismiss();
        }
        hasPopShow = false;
    }

    /**
     * A back event resets the tabs and closes any open popup.
     */
    @Subscribe
    public void backEvent(BackEvent backEvent) {
        setBlack();
        hidePop();
    }

    @Override
    public void getShopCallBack(GetMusicResponse getMusicResponse) {
        // A held-back first-page request is sent now and this response is dropped, so rows from
        // the earlier load-more never mix into the new list.
        if (refreshPending) {
            refreshPending = false;
            isLoadMore = false;
            getData();
            return;
        }
        List<MusicShopFromServer.ListBean.ResultsBean> results = getMusicResponse.data.getList().getResults();
        if (results != null) {
            // The list is cleared only when an answer arrives, so the old rows stay visible until
            // then.
            if (isRefreshing) {
                musicShopBeanList.clear();
                isRefreshing = false;
            }
            musicShopBeanList.addAll(results);
            int count = results.size();
            // More pages are allowed only when this page holds a positive multiple of 20 rows: 20
            // rows enable load-more, while 15 or 0 show the no-more footer.
            if (count > 0 && count % 20 == 0) {
                isCanLoad = true;
                text_load.setText("正在加载...");
            } else {
                isCanLoad = false;
                text_load.setText("没有更多");
            }
        } else {
            if (isRefreshing) {
                musicShopBeanList.clear();
                isRefreshing = false;
            }
            isCanLoad = false;
            text_load.setText("没有更多");
        }

        musicShopAdapter.notifyDataSetChanged();
        // An empty list overrides the footer text set above.
        if (musicShopBeanList.size() <= 0) {
            text_load.setText("没有相关店铺");
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Clearing isLoadMore here lets the next scroll to the end request another page.
        if (isLoadMore) {
            isLoadMore = false;
        }
        hideProgress();
    }

    @Override
    public void getShopCallBackError() {
        // Handles a held-back first-page request the same way as on success.
        if (refreshPending) {
            refreshPending = false;
            isLoadMore = false;
            getData();
            return;
        }
        showToast("加载异常");
        musicShopAdapter.notifyDataSetChanged();
        if (isLoadMore) {
            isLoadMore = false;
        }
        // After an error load-more stays off until a new first-page query; the rows already shown
        // are kept, and an empty list leaves the footer blank.
        isCanLoad = false;
        text_load.setText("没有更多");
        if (musicShopBeanList.size() <= 0) {
            text_load.setText("");
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        hideProgress();
    }

    /**
     * 按item和底部栏的高度设置ListView的高度
     */
    private void setListView3Height(MusicShopAdapter adapter, ListView listView) {
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        if (adapter.getCount() > 0) {
            // Heights are measured only while either cached value is unset and at least one row
            // exists; later calls reuse itemH and footH.
            if (itemH <= 0 || footH <= 0) {
                View view = adapter.getView(0, null, listView);
                itemH = getViewHeight(view);
                footH = getViewHeight(view_foot);
            }
        }

        // Example: 5 rows of 100 pixels, 2-pixel dividers and a 60-pixel footer give 500 + 10 + 60
        // = 570.
        totalHeight = itemH * adapter.getCount();

        // 加上item之间分隔线的高度
        int divHeight = listView.getDividerHeight();
        totalHeight += adapter.getCount() * divHeight;
        totalHeight += footH;

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    //计算view的高度
    public static int getViewHeight(View view) {
        // Both specs are UNSPECIFIED, so measure reports the view's natural height with no limit
        // on width or height.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        return view.getMeasuredHeight();
    }

}
