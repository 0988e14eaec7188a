/*
 * A shop search screen that keeps past queries in a local table through xUtils DbUtils. Submitting
 * the text field saves a timestamped history row, hides the keyboard and sends a
 * GetMusicShopRequest through GetShopPresentImp. The reply arrives in getShopCallBack, which swaps
 * the visible list from history to results. Emptying the field swaps back and reloads history from
 * the table, sorted newest first. initData must run before initView and initEvent, because it
 * creates the DbUtils, presenter, keyboard manager and both adapters that those methods use.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlelix.EasyRecyclerView;
import com.lanlelix.adapter.RecyclerArrayAdapter;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.ClearEditText;
import com.renvovel.student.modules.musicMap.adapter.SearchAdapter;
import com.renvovel.student.modules.musicMap.adapter.SearchHisAdapter;
import com.renvovel.student.modules.musicMap.bean.MusicShopFromServer;
import com.renvovel.student.modules.musicMap.bean.SearchShopHisBean;
import com.renvovel.student.modules.musicMap.presenter.GetShopPresentImp;
import com.renvovel.student.modules.musicMap.view.GetShopView;
import com.renvovel.student.modules.musicMap.vo.GetMusicResponse;
import com.renvovel.student.modules.musicMap.vo.GetMusicShopRequest;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchShopActivity extends StudentBaseActivity implements GetShopView {


    @Bind(R.id.clear_editText)
    ClearEditText clear_editText;

    @Bind(R.id.recyclerView_shop)
    EasyRecyclerView recyclerView_shop;

    @Bind(R.id.recyclerView_shop_his)
    EasyRecyclerView recyclerView_shop_his;

    @Bind(R.id.ll_city)
    LinearLayout ll_city;

    @Bind(R.id.ll_search)
    LinearLayout ll_search;

    @Bind(R.id.ll_search_his)
    LinearLayout ll_search_his;


    @Bind(R.id.text_city)
    TextView text_city;

    @Bind(R.id.text_clear_his)
    TextView text_clear_his;


    private SearchAdapter adapter;
    private SearchHisAdapter searchHisAdapter;

    private GetShopPresentImp getShopPresentImp;

    private InputMethodManager inputMethodManager;

    private List<MusicShopFromServer.ListBean.ResultsBean> musicShopBeanList = new ArrayList<>();
    private List<SearchShopHisBean> hisBeanList = new ArrayList<>();
    /**
     * getData copies these query parameters into every request. In this class only key, geo and
     * country are assigned; the others keep these initial values here.
     */
    public String key = "";
    public String sort = "";
    public int country;
    public String geo;
    public String range = "0";
    public String attr = "";
    public String id = "";
    public String category = "";

    /**
     * Shown in text_city. initData fills it from the saved region preference, or from the city
     * preference when the region is empty.
     */
    String seleteCity;


    private DbUtils dbUtils;

    @Override
    public void initPresenter() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops the toolbar from adding padding for system bars such as the status bar.
        mToolbar.setFitsSystemWindows(false);
    }


    /**
     * Closes the keyboard for the window that holds the search field. It needs inputMethodManager,
     * which is set in initData.
     */
    private void hideSoftInput() {
        inputMethodManager.hideSoftInputFromWindow(clear_editText.getWindowToken(), 0);
    }


    /**
     * Builds a request from the current field values. The presenter was given this activity as its
     * GetShopView, so replies come back through getShopCallBack or getShopCallBackError.
     */
    public void getData() {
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

    @Override
    protected void initView() {
        super.initView();
        recyclerView_shop.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_shop.setItemAnimator(new DefaultItemAnimator());
        recyclerView_shop.setAdapterWithProgress(adapter);

        recyclerView_shop_his.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_shop_his.setItemAnimator(new DefaultItemAnimator());
        recyclerView_shop_his.setAdapterWithProgress(searchHisAdapter);

        // Shows the history loaded in initData newest first before the user types anything.
        Collections.sort(hisBeanList, new CFVOComparator());
        searchHisAdapter.addAll(hisBeanList);

        recyclerView_shop.setRefreshingColorResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorPrimaryLight, R.color.colorAccent);
        text_city.setText(seleteCity);
    }

    @Override
    protected void initEvent() {
        text_clear_his.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the in-memory history and deletes every stored row. The adapter is
                // cleared outside the try block, so the on-screen list empties even if the delete
                // throws.
                try {
                    hisBeanList.clear();
                    dbUtils.deleteAll(SearchShopHisBean.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                searchHisAdapter.clear();
            }
        });


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes musicShopBeanList, which getShopCallBack sets to the same
                // list it gives the adapter, so positions line up with the rows shown.
                bundle.putString("shop_id", musicShopBeanList.get(position).getObj().get_id().get$id());
                toActivity(ShopDetailActivity.class, bundle);
            }
        });

        searchHisAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (null != musicShopBeanList) {
                    musicShopBeanList.clear();
                }
                // The text of the tapped entry becomes the new key. Setting "" first fires
                // onTextChanged with empty text, which clears old results and reloads history; the
                // key is set after that. This search does not save a new history row, unlike a
                // search from ll_search.
                key = hisBeanList.get(position).getSearch_content();
                clear_editText.setText("");
                clear_editText.setText(key);
                hideSoftInput();
                getData();
            }
        });

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != musicShopBeanList) {
                    musicShopBeanList.clear();
                }
                adapter.clear();
                // An empty key shows a prompt toast and returns before anything is saved or
                // requested. The old results have already been cleared above.
                key = clear_editText.getText().toString();
                if (StringUtils.isEmpty(key)) {
                    showToast("请输入查询条件");
                    return;
                }
                SearchShopHisBean searchShopHisBean = new SearchShopHisBean();
                // The timestamp is stored as the string of the current epoch milliseconds, and
                // CFVOComparator orders history by it.
                searchShopHisBean.setTimeLog(System.currentTimeMillis() + "");
                searchShopHisBean.setSearch_content(key);
                try {
                    dbUtils.saveOrUpdate(searchShopHisBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                hideSoftInput();
                getData();
            }
        });

        clear_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptying the field acts here: it hides the results, shows the history views
                // and replaces the history from the table.
                if (StringUtils.isEmpty(s.toString())) {
                    adapter.clear();
                    recyclerView_shop.setVisibility(View.GONE);
                    recyclerView_shop_his.setVisibility(View.VISIBLE);
                    ll_search_his.setVisibility(View.VISIBLE);
                    hisBeanList.clear();

                    try {
                        // hisBeanList is reassigned to the list read from the table. The history
                        // click handler reads this field, so its positions match the adapter once
                        // the list is sorted and added below.
                        hisBeanList = dbUtils.findAll(SearchShopHisBean.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    searchHisAdapter.clear();
                    Collections.sort(hisBeanList, new CFVOComparator());
                    searchHisAdapter.addAll(hisBeanList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Opens the DbUtils instance that backs the history table and sets the database name and
        // version on its DaoConfig.
        dbUtils = DbUtils.create(this);
        DbUtils.DaoConfig daoConfig = dbUtils.getDaoConfig();
        daoConfig.setDbVersion(1);
        daoConfig.setDbName("searchShopHis");

        try {
            // createTableIfNotExist lets the first launch work before any history exists; findAll
            // then loads the stored rows for initView to show.
            dbUtils.createTableIfNotExist(SearchShopHisBean.class);
            hisBeanList = dbUtils.findAll(SearchShopHisBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getShopPresentImp = new GetShopPresentImp(this);

        // The region preference wins; when it is empty, the city preference is used instead.
        seleteCity = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_REGION, "");
        if (StringUtils.isEmpty(seleteCity)) {
            seleteCity = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_CITY, "");
        }

        // The launching intent must carry a Bundle under the extra "bundle", from which geo and
        // country are taken for every request.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        geo = bundle.getString("geo");
        country = bundle.getInt("country");

        // The adapters are created last, but initView and initEvent both use them, so this method
        // has to run before those two.
        adapter = new SearchAdapter(this);
        searchHisAdapter = new SearchHisAdapter(this);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_search_shop);
    }

    @Override
    public void getShopCallBack(GetMusicResponse response) {
        // A reply always switches to the results view. A null or empty result list shows a
        // "nothing found" toast, and the adapter is then cleared and refilled either way.
        recyclerView_shop_his.setVisibility(View.GONE);
        ll_search_his.setVisibility(View.GONE);
        recyclerView_shop.setVisibility(View.VISIBLE);
        // Replacing musicShopBeanList here keeps the result click handler indexing the same list
        // the adapter is filled from.
        musicShopBeanList = response.data.getList().getResults();
        if (null != musicShopBeanList && musicShopBeanList.size() > 0) {
        } else {
            showToast("没有搜到相关店铺");
        }
        adapter.clear();
        adapter.addAll(musicShopBeanList);

    }

    @Override
    public void getShopCallBackError() {

    }


    /**
     * 排序
     */
    class CFVOComparator implements Comparator<SearchShopHisBean> {
        /**
         * Compares timeLog strings in reverse, so larger stamps sort first and newer entries come
         * out on top. String order matches time order only while all stamps have the same number
         * of digits, as 13-digit millisecond values do.
         */
        @Override
        public int compare(SearchShopHisBean o1, SearchShopHisBean o2) {
            if (o1 == null) {
                return -1;
            } else if (o2 == null) {
                return -1;
            } else {
                return o2.getTimeLog().compareTo(o1.getTimeLog());
            }
        }
    }

}
