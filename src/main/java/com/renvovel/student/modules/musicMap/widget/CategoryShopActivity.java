/*
 * Lists music shops of one category and lets the user narrow the list by area, sort order and
 * attribute filters. The starting city, location and category come from the launching intent's
 * "bundle" extra and the user's stored region or city; initData builds the presenter, adapter and
 * three popup windows, then sends the first request. Every request is assembled by getData from
 * the public filter fields, and the presenter answers through getShopCallBack or
 * getShopCallBackError. Otto events from the popups change one filter, clear the list and paging
 * cursor, and fetch again. The three tabs above the list open the popups, and hasPopShow lets back
 * close an open popup before leaving.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.squareup.otto.Subscribe;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.event.AroundEvent;
import com.renvovel.student.event.FilterEvent;
import com.renvovel.student.event.PopDismissEvent;
import com.renvovel.student.event.SeleteCityInPopEvent;
import com.renvovel.student.event.SortEvent;
import com.renvovel.student.event.functionEvent.KMEvent;
import com.renvovel.student.modules.musicMap.adapter.CategoryAdapter;
import com.renvovel.student.modules.musicMap.bean.CityBean;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.modules.musicMap.popwindow.AroundPopWindow;
import com.renvovel.student.modules.musicMap.popwindow.FilterPopWindow;
import com.renvovel.student.modules.musicMap.popwindow.SortPopWindow;
import com.renvovel.student.modules.musicMap.presenter.GetShopPresentImp;
import com.renvovel.student.modules.musicMap.view.GetShopView;
import com.renvovel.student.modules.musicMap.vo.GetMusicResponse;
import com.renvovel.student.modules.musicMap.vo.GetMusicShopRequest;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryShopActivity extends StudentBaseActivity implements GetShopView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @Bind(R.id.recyclerView_shop)
    EasyRecyclerView recyclerView_shop;
    CategoryAdapter adapter;
    private GetShopPresentImp getShopPresentImp;

    @Bind(R.id.text_city)
    TextView text_city;

    public String seleteCity;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    public String categoryText;
    @Bind(R.id.ll_around_up)
    LinearLayout ll_around_up;
    @Bind(R.id.ll_sort_up)
    LinearLayout ll_sort_up;
    @Bind(R.id.ll_filter_child_up)
    LinearLayout ll_filter_child_up;
    @Bind(R.id.ll_filter_up)
    LinearLayout ll_filter_up;
    @Bind(R.id.text_around)
    TextView text_around;
    @Bind(R.id.image_around)
    ImageView image_around;
    @Bind(R.id.text_sort)
    TextView text_sort;
    @Bind(R.id.image_sort)
    ImageView image_sort;
    @Bind(R.id.text_filter)
    TextView text_filter;

    @Bind(R.id.clear_editText)
    TextView clear_editText;
    @Bind(R.id.image_filter)
    ImageView image_filter;

    /**
     * True while one of the three popups is open; onBackPressed reads it to decide whether back
     * only closes the popup.
     */
    boolean hasPopShow = false;
    private AroundPopWindow aroundPopWindow;
    private SortPopWindow sortPopWindow;
    private FilterPopWindow filterPopWindow;

    public String category = "";

    /**
     * Every shop loaded since the last reset, in request order. The adapter is refilled from this
     * list, so a position in the adapter is also a position here for item clicks and load-more.
     */
    private List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList = new ArrayList<>();
    public String locationCity;
    public int country;
    public String geo;
    public CityBean cityBean;

    public String key = "";
    public String sort = "";
    /**
     * "0" is the range value sent until a distance is picked, and the value changeCity restores.
     */
    public String range = "0";
    public String attr = "";
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the id of the last shop
     * already shown.
     */
    public String id = "";

    /**
     * Copies the current filter fields into a request, so any field changed before this call is
     * what the server sees.
     */
    public void getData() {
        GetMusicShopRequest request = new GetMusicShopRequest();
        request.key = key;
        request.sort = sort;
        request.country = country;
        request.geo = geo;
        request.range = range;
        request.attr = attr;
        request.id = id;
        request.category = category;
        getShopPresentImp.getShopList(request);
    }

    /**
     * Uses adapter, which is created in initData, so it relies on initData having already run.
     * setAdapterWithProgress shows a progress view until data arrives. setMore registers this
     * activity as the load-more listener, and setNoMore supplies the footer shown after stopMore.
     */
    @Override
    protected void initView() {
        super.initView();

        recyclerView_shop.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_shop.setItemAnimator(new DefaultItemAnimator());

        recyclerView_shop.setAdapterWithProgress(adapter);
        recyclerView_shop.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        recyclerView_shop.setRefreshListener(this);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);

        text_city.setText(seleteCity);
        toolbar_title.setText(categoryText);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_category_shop);
    }

    /**
     * Item clicks read the shop id from musicShopBeanList at the clicked position, which works
     * because getShopCallBack keeps the adapter and that list in the same order.
     */
    @Override
    protected void initEvent() {
        clear_editText.setOnClickListener(this);
        ll_around_up.setOnClickListener(this);
        ll_sort_up.setOnClickListener(this);
        ll_filter_child_up.setOnClickListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", musicShopBeanList.get(position).getObj().get_id().get$id());
                toActivity(ShopDetailActivity.class, bundle);
            }
        });

    }

    /**
     * The stored region is shown if present, otherwise the stored city. Then the adapter and
     * presenter are built, the intent bundle (which must be present) fills the location and
     * category fields, the popups are created with fromType 1 so their events reach this screen,
     * and the first page is requested.
     */
    @Override
    protected void initData() {
        super.initData();
        //获取当前的地址展示
        seleteCity = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_REGION, "");

        if (StringUtils.isEmpty(seleteCity)) {
            seleteCity = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_CITY, "");
        }

        adapter = new CategoryAdapter(this);
        getShopPresentImp = new GetShopPresentImp(this);
        //请求数据
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        country = bundle.getInt("country");
        geo = bundle.getString("geo");
        cityBean = (CityBean) bundle.getSerializable("cityBean");
        category = bundle.getString("category");
        categoryText = bundle.getString("categoryText");
        locationCity = bundle.getString("locationCity");

        aroundPopWindow = new AroundPopWindow(this);
        sortPopWindow = new SortPopWindow(this);
        sortPopWindow.fromType=1;


        filterPopWindow = new FilterPopWindow(this);
        filterPopWindow.fromType=1;


        //设置弹框
        aroundPopWindow.setFromType(1);
        aroundPopWindow.setCityBean(cityBean);
        aroundPopWindow.setLocationCity(locationCity);
        aroundPopWindow.initPopwindow();

        getData();
    }

    @Override
    public void getShopCallBack(GetMusicResponse response) {
        // Appends the page to the running list, then clears the adapter and adds the whole list
        // back. For example, 10 shops shown and 10 more arriving gives a list of 20, and the
        // adapter is refilled with all 20. A null list means no more pages and shows the no-more
        // footer. A non-null empty list adds nothing and shows the empty view only if nothing was
        // loaded before.
        List<MusicShopFromServer.ListBean.ResultsBean> list = response.data.getList().getResults();
        if (list != null) {
            musicShopBeanList.addAll(list);
            adapter.clear();
            adapter.addAll(musicShopBeanList);
            if (adapter.getCount() == 0) {
                recyclerView_shop.showEmpty();
            }
        } else {
            adapter.stopMore();
        }
        hideProgress();
    }

    @Override
    public void getShopCallBackError() {
        hideProgress();
        recyclerView_shop.showEmpty();
    }

    /**
     * Starts again from the first page but keeps key, sort, range, attr and country as they are.
     */
    @Override
    public void onRefresh() {
        adapter.clear();
        musicShopBeanList.clear();
        id = "";
        getData();
    }

    /**
     * Uses the last loaded shop's id as the cursor, so the next response continues after it.
     */
    @Override
    public void onLoadMore() {
        id = musicShopBeanList.get(musicShopBeanList.size() - 1).getObj().get_id().get$id();
        getData();
    }


    /**
     * Only events tagged fromType 1 are handled, which is the tag the popups built here carry.
     */
    @Subscribe
    public void seleteCityEvent(SeleteCityInPopEvent event) {
        if (event.fromType == 1) {
            changeCity(event.city_name);
        }
    }

    /**
     * The new country number is taken from cityBean, not from city_name; only the label uses the
     * name. The keyword and range are reset and the list starts over.
     */
    private void changeCity(String city_name) {
        text_city.setText(city_name);
        key = "";
        range = "0";
        adapter.clear();
        musicShopBeanList.clear();
        id = "";//把上次请求的id清空
        country = Integer.valueOf(cityBean.getCity_number());
        getData();
    }

    @Subscribe
    public void seleteKM(KMEvent event) {
        if (event.fromType == 1) {
            range = event.range;
            showProgress("正在筛选");
            adapter.clear();
            musicShopBeanList.clear();
            id = "";//把上次请求的id清空
            getData();
        }

    }

    @Subscribe
    public void seleteAroundKM(AroundEvent event) {
        if (event.fromType == 1) {
            String number = event.number;
            // This local variable shadows the field, so the field is assigned below through
            // this.range.
            String range = event.range;
            //请求后台,展示本页面
            seleteCity = event.name;
            text_city.setText(seleteCity);
            country = Integer.valueOf(number);
            this.range = range;
            showProgress("正在筛选");
            adapter.clear();
            musicShopBeanList.clear();
            id = "";//把上次请求的id清空
            getData();
        }
    }

    @Subscribe
    public void seleteSort(SortEvent event) {
        if (event.fromType == 1) {
            sort = event.sort;
            text_sort.setText(event.sortname);
            showProgress("正在筛选");
            adapter.clear();
            musicShopBeanList.clear();
            id = "";//把上次请求的id清空
            getData();
        }

    }

    @Subscribe
    public void seleteFilter(FilterEvent event) {
        if (event.fromType == 1) {
            attr = event.attr;
            showProgress("正在筛选");
            adapter.clear();
            musicShopBeanList.clear();
            id = "";//把上次请求的id清空
            getData();
        }

    }

    /**
     * Each tab follows the same order: close any open popup, reset all tabs to the dark style,
     * highlight the chosen tab, then show its popup. Doing setBlack after the highlight would undo
     * it, and showing before hidePop would close the new popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_editText: {
                Bundle bundle = new Bundle();
                bundle.putString("geo", geo);
                bundle.putInt("country", country);
                toActivity(SearchShopActivity.class, bundle);
                break;
            }
            case R.id.ll_around_up: {
                hidePop();
                setBlack();
                setOrange(text_around, image_around);
                showAroudPop();

                break;
            }
            case R.id.ll_filter_child_up: {
                hidePop();
                setBlack();
                setOrange(text_filter, image_filter);
                showFilterPop();
                break;
            }
            case R.id.ll_sort_up: {
                hidePop();
                setBlack();
                setOrange(text_sort, image_sort);
                showSortPop();
                break;
            }

        }
    }

    /**
     * Each popupWindow is checked for null first because a popup may not have been built yet.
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
     * The popup is rebuilt before each showing and anchored to the filter bar.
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

    public void setOrange(TextView text, ImageView image) {
        text.setTextColor(Color.parseColor("#FF8128"));
        image.setBackgroundResource(R.mipmap.orange_down);
    }

    /**
     * Subscribed to PopDismissEvent so that a popup closed by other means also resets the tab
     * colours and hasPopShow.
     */
    @Subscribe
    public void setBlack(PopDismissEvent event) {
        text_around.setTextColor(Color.parseColor("#4a4a4a"));
        text_filter.setTextColor(Color.parseColor("#4a4a4a"));
        text_sort.setTextColor(Color.parseColor("#4a4a4a"));

        image_around.setBackgroundResource(R.mipmap.black_down);
        image_sort.setBackgroundResource(R.mipmap.black_down);
        image_filter.setBackgroundResource(R.mipmap.black_down);
        hasPopShow = false;
    }

    public void setBlack() {
        text_around.setTextColor(Color.parseColor("#4a4a4a"));
        text_filter.setTextColor(Color.parseColor("#4a4a4a"));
        text_sort.setTextColor(Color.parseColor("#4a4a4a"));

        image_around.setBackgroundResource(R.mipmap.black_down);
        image_sort.setBackgroundResource(R.mipmap.black_down);
        image_filter.setBackgroundResource(R.mipmap.black_down);
        hasPopShow = false;
    }

    /**
     * An open popup takes the back press; only when none is open does the activity close.
     */
    @Override
    public void onBackPressed() {
        if (hasPopShow) {
            hidePop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initPresenter() {
    }

}
