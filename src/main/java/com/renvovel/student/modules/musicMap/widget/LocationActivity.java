/*
 * A city picker screen that reports the chosen city or region on the event bus and then closes.
 * initData reads the caller's fromType, the selected city and region, the located city and an
 * optional CityBean with regions. It builds every adapter and starts LoadCityAsy, which parses the
 * full city list off the main thread and then adds pinyin and a sort letter to each city before
 * sorting. initView attaches those adapters, so initData must run first. initEvent wires the taps,
 * a search box that filters into a second list, and a scroll listener that keeps a pinned letter
 * header over the main list.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.views.ClearEditText;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.event.AroundEvent;
import com.renvovel.student.event.BusProvider;
import com.renvovel.student.event.SeleteCityEvent;
import com.renvovel.student.modules.musicMap.adapter.CityListAdapter;
import com.renvovel.student.modules.musicMap.adapter.FilterAdapter;
import com.renvovel.student.modules.musicMap.bean.CityBean;
import com.renvovel.student.modules.musicMap.bean.Region;
import com.renvovel.student.modules.musicMap.bean.SortBean;
import com.renvovel.student.utils.CharacterParser;
import com.renvovel.student.utils.CommonUtils;
import com.renvovel.student.utils.ParseCityUtil;
import com.renvovel.student.utils.SharedPreferencesUtils;
import com.renvovel.student.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Sections are the char codes of the cities' sort letters, such as 'A' or '#'; they come from
 * getSectionForPosition and getPositionForSection, and only the scroll listener uses them.
 */
public class LocationActivity extends StudentBaseActivity implements SectionIndexer {
    private PinyinComparator comparator;
    @Bind(R.id.listview_city)
    public ListView listview_city;
    @Bind(R.id.listview_seach_city)
    public ListView listview_seach_city;
    private CityListAdapter adapter;

    private String currentcity;
    /**
     * -1 means no city row has been on top yet, so the first scroll past the header always sets
     * the title text.
     */
    private int lastFirstVisibleItem = -1;
    /**
     * Sorted full city list; row i of listview_city shows element i - 1 because the header view
     * takes row 0.
     */
    private List<CityBean> cityBeenList = new ArrayList<>();
    /**
     * The same instance is handed to search_adapter; filterData clears and refills it for each
     * non-empty query.
     */
    private List<CityBean> search_cityBeenList = new ArrayList<>();
    @Bind(R.id.title_layout_catalog)
    public TextView title;
    @Bind(R.id.title_layout)
    public LinearLayout titleLayout;
    @Bind(R.id.search_city_ed)
    ClearEditText search_city_ed;
    @Bind(R.id.text_empty)
    TextView text_empty;
    CharacterParser characterParser = CharacterParser.getInstance();
    private CityListAdapter search_adapter;

    private View headView;
    private MyGridView hot_city_gridview;
    /**
     * The nine fixed hot cities added in initData, each with a selection flag that the grid shows.
     */
    List<SortBean> sortBeanList = new ArrayList<>();
    /**
     * One entry per Region of locationBean; it stays empty when no locationBean extra is passed.
     */
    List<SortBean> regoin_BeanList = new ArrayList<>();
    private FilterAdapter filterAdapter;

    MyGridView current_city_gridview;
    private FilterAdapter reange_Adapter;
    ImageView image;
    private RelativeLayout rl_grid;
    LinearLayout ll_location;
    TextView text_location;
    private String seleteCity;
    private CityBean locationBean;
    private String seleteRegion;

    TextView text_current;
    private RelativeLayout rl_regoin;
    /**
     * 0 when the intent has no bundle; it picks where seleteCity comes from and is sent in every
     * event this screen posts.
     */
    private int fromType = 0;


    @Override
    protected void initView() {
        super.initView();
        // The header holds the region grid, the hot-city grid and the located city, and it scrolls
        // with the city list.
        headView = LayoutInflater.from(this).inflate(R.layout.city_listview_head, null);
        hot_city_gridview = (MyGridView) headView.findViewById(R.id.hot_city_gridview);
        current_city_gridview = (MyGridView) headView.findViewById(R.id.current_city_gridview);
        image = (ImageView) headView.findViewById(R.id.image);

        rl_regoin = (RelativeLayout) headView.findViewById(R.id.rl_regoin);

        rl_grid = (RelativeLayout) headView.findViewById(R.id.rl_grid);
        ll_location = (LinearLayout) headView.findViewById(R.id.ll_location);
        text_location = (TextView) headView.findViewById(R.id.text_location);


        text_current = (TextView) headView.findViewById(R.id.text_current);
        text_current.setText("当前:" + seleteCity + seleteRegion);


        current_city_gridview.setAdapter(reange_Adapter);
        text_location.setText(currentcity);

        hot_city_gridview.setAdapter(filterAdapter);

        // The header is added before setAdapter, and it shifts every city to one row past its
        // index in cityBeenList.
        listview_city.addHeaderView(headView);
        listview_city.setAdapter(adapter);
        listview_seach_city.setAdapter(search_adapter);


    }

    @Override
    protected void initEvent() {


        rl_regoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the region grid; a grid in any other visibility state, such as
                // INVISIBLE, is left unchanged.
                if (rl_grid.getVisibility() == View.GONE) {
                    image.setBackgroundResource(R.mipmap.orange_down);
                    CommonUtils.animateExpanding(rl_grid);
                } else if (rl_grid.getVisibility() == View.VISIBLE) {

                    image.setBackgroundResource(R.mipmap.black_down);
                    CommonUtils.animateNoExpanding(rl_grid);
                }
            }
        });
        ll_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no located city, the tap is ignored and the screen stays open.
                if (StringUtils.isEmpty(currentcity)) {
                    return;
                }
                BusProvider.getBusInstance().post(new SeleteCityEvent(currentcity,fromType));
                finish();
            }
        });
        search_city_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        hot_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clears every flag before setting the tapped one, so only one hot city is marked
                // selected.
                for (SortBean sortBean : sortBeanList) {
                    sortBean.setSelete(false);
                }
                sortBeanList.get(position).setSelete(true);
                filterAdapter.notifyDataSetChanged();
                // The hot city's name, held in its sort type, is posted as the chosen city.
                BusProvider.getBusInstance().post(new SeleteCityEvent(sortBeanList.get(position).getSortType(), fromType));
                finish();

            }
        });
        current_city_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                for (SortBean sortBean : regoin_BeanList) {
                    sortBean.setSelete(false);
                }
                regoin_BeanList.get(position).setSelete(true);
                reange_Adapter.notifyDataSetChanged();
                // The region's code and name go into an AroundEvent whose last argument is 0 for
                // fromType 0 and 2 for fromType 1. Any other fromType posts nothing but still
                // closes the screen.
                if (fromType==0){
                    BusProvider.getBusInstance().post(new AroundEvent(regoin_BeanList.get(position).getSortCode(), "0",regoin_BeanList.get(position).getSortType(),0));
                } else if (fromType==1){
                    BusProvider.getBusInstance().post(new AroundEvent(regoin_BeanList.get(position).getSortCode(), "0",regoin_BeanList.get(position).getSortType(),2));
                }
                finish();

            }
        });

        listview_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i - 1 undoes the header offset, so row 1 maps to the first sorted city.
                BusProvider.getBusInstance().post(new SeleteCityEvent(cityBeenList.get(i - 1).getCity_name(),fromType));
                finish();
            }
        });
        listview_seach_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The search list has no header, so the row index is used directly.
                BusProvider.getBusInstance().post(new SeleteCityEvent(search_cityBeenList.get(i).getCity_name(),fromType));
                finish();
            }
        });


        listview_city.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The pinned header is managed only when more than two cities are loaded.
                if (cityBeenList.size() > 2) {
                    // Row 0 is the header view, so while it is on top the pinned title is hidden.
                    if (firstVisibleItem > 0) {
                        titleLayout.setVisibility(View.VISIBLE);
                        // section is the char code of the top city's letter; nextSecPosition is
                        // the index where the letter of the next city's group starts.
                        int section = getSectionForPosition(firstVisibleItem - 1);
                        int nextSecPosition = getPositionForSection(getSectionForPosition(firstVisibleItem - 1 + 1));
                        // 先把list前面的headerView去掉
                        int position = firstVisibleItem - 1;
                        // Margin and text are reset only when the top city changes, not on every
                        // scroll callback.
                        if (position != lastFirstVisibleItem) {
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                            params.topMargin = 0;
                            titleLayout.setLayoutParams(params);
                            title.setText(cityBeenList.get(getPositionForSection(section)).getSortLetters());
                        }

                        // When the next row begins a new letter, the pinned title is pushed up
                        // with the top row. Example: title height 60 and top row bottom 20 give
                        // topMargin 20 - 60 = -40.
                        if (nextSecPosition == position + 1) {
                            View childView = view.getChildAt(0);
                            if (childView != null) {
                                int titleHeight = titleLayout.getHeight();
                                int bottom = childView.getBottom();
                                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
                                if (bottom < titleHeight) {
                                    float pushedDistance = bottom - titleHeight;
                                    layoutParams.topMargin = (int) pushedDistance;
                                    titleLayout.setLayoutParams(layoutParams);
                                } else {
                                    // The margin is written back only when it is not already 0,
                                    // which avoids a needless layout pass.
                                    if (layoutParams.topMargin != 0) {
                                        layoutParams.topMargin = 0;
                                        titleLayout.setLayoutParams(layoutParams);
                                    }
                                }
                            }
                        }
                        lastFirstVisibleItem = position;
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新listView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // An empty query hides the search list and the empty text, which shows the full list
        // again; search_cityBeenList keeps its old contents.
        if (TextUtils.isEmpty(filterStr)) {
            text_empty.setVisibility(View.GONE);
            listview_seach_city.setVisibility(View.GONE);
        } else {
            search_cityBeenList.clear();
            for (CityBean sortModel : cityBeenList) {
                String name = sortModel.getCity_name();
                // A city with a null name ends the method at once: the adapter and the visibility
                // are not updated for this query.
                if (name == null) {
                    return;
                }
                String lastPinyin = sortModel.getAllPinyin();
                String firstPinyin = sortModel.getFirstPinyin();
                // A city matches if its name contains the query, if its full pinyin starts with or
                // contains the query as typed or lowercased, or if its initials start with the
                // query as typed or lowercased.
                if (name.indexOf(filterStr.toString()) != -1 || lastPinyin.startsWith(filterStr.toString())
                        || lastPinyin.startsWith(filterStr.toString().toLowerCase())
                        || lastPinyin.contains(filterStr.toLowerCase())
                        || lastPinyin.contains(filterStr)
                        || firstPinyin.startsWith(filterStr.toString())
                        || firstPinyin.startsWith(filterStr.toString().toLowerCase())) {
                    search_cityBeenList.add(sortModel);
                }
            }
            search_adapter.updateListView(search_cityBeenList);
            // Shown for every non-empty query, whether or not anything matched.
            text_empty.setVisibility(View.VISIBLE);
            listview_seach_city.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // fromType and location both come from the "bundle" extra; without it fromType stays 0 and
        // currentcity stays null.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        if(bundle!=null){
            fromType = bundle.getInt("fromType");
        }

        // fromType 0 reads the saved city from preferences and 1 reads the "seleteCity" intent
        // extra; any other value leaves seleteCity null.
        if (fromType==0){
            seleteCity = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_CITY, "");
        } else if (fromType==1) {
        seleteCity = getIntent().getStringExtra("seleteCity");
        }


        seleteRegion = (String) SharedPreferencesUtils.getParam(this, SharedPreferencesUtils.SELETE_REGION, "");
        if (bundle != null) {
            currentcity = (String) bundle.get("location");
        }
        locationBean = (CityBean) getIntent().getSerializableExtra("locationBean");

        // Each Region becomes a SortBean with its name as sort type and its number as code; these
        // are the values that AroundEvent carries.
        if (locationBean != null) {
            for (Region region : locationBean.getCitys()) {
                SortBean sortBean = new SortBean();
                sortBean.setSortType(region.region);
                sortBean.setSortCode(region.number);
                regoin_BeanList.add(sortBean);
            }
        }
        // The adapters are created here because initView hands them to the views.
        reange_Adapter = new FilterAdapter(regoin_BeanList, this);
        comparator = new PinyinComparator();

        SortBean sortBean = new SortBean();
        sortBean.setSortType("上海");
        sortBeanList.add(sortBean);
        SortBean sortBean1 = new SortBean();
        sortBean1.setSortType("广州");
        sortBeanList.add(sortBean1);
        SortBean sortBean2 = new SortBean();
        sortBean2.setSortType("北京");
        sortBeanList.add(sortBean2);
        SortBean sortBean3 = new SortBean();
        sortBean3.setSortType("深圳");
        sortBeanList.add(sortBean3);
        SortBean sortBean4 = new SortBean();
        sortBean4.setSortType("武汉");
        sortBeanList.add(sortBean4);
        SortBean sortBean5 = new SortBean();
        sortBean5.setSortType("天津");
        sortBeanList.add(sortBean5);
        SortBean sortBean6 = new SortBean();
        sortBean6.setSortType("南京");
        sortBeanList.add(sortBean6);
        SortBean sortBean7 = new SortBean();
        sortBean7.setSortType("重庆");
        sortBeanList.add(sortBean7);
        SortBean sortBean8 = new SortBean();
        sortBean8.setSortType("西安");
        sortBeanList.add(sortBean8);
        filterAdapter = new FilterAdapter(sortBeanList, this);
        adapter = new CityListAdapter(this, cityBeenList);
        search_adapter = new CityListAdapter(this, search_cityBeenList, false);
        // The lists stay empty until LoadCityAsy's onPostExecute fills cityBeenList on the main
        // thread.
        new LoadCityAsy().execute();
    }

    /**
     * Parses the cities on a worker thread into its own field. onPostExecute then adds pinyin,
     * appends to cityBeenList, sorts and refreshes the adapter. The shared list changes only on
     * the main thread, in step with the adapter.
     */
    private class LoadCityAsy extends AsyncTask<String, String, String> {
        List<CityBean> cityBeanListFromDB;

        @Override
        protected String doInBackground(String... strings) {
            cityBeanListFromDB = ParseCityUtil.parse(LocationActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The progress indicator is hidden even when parsing returns null, in which case the
            // list stays empty.
            hideProgress();
            if (cityBeanListFromDB != null) {
                for (CityBean bean : cityBeanListFromDB) {
                    String cityName = bean.getCity_name();
                    String allLetters = characterParser.getSelling(cityName);
                    String firstLetter = characterParser.getFistSpelling(cityName);
                    bean.setAllPinyin(allLetters);
                    bean.setFirstPinyin(firstLetter);
                    // Sort letter is the first char of the full spelling, uppercased; for example,
                    // a spelling starting with "b" gives "B", and anything outside A to Z becomes
                    // "#".
                    String sortLetters = characterParser.getSelling(cityName).substring(0, 1).toUpperCase();
                    // 正则表达式，判断首字母是否是英文字母
                    if (sortLetters.matches("[A-Z]")) {
                        bean.setSortLetters(sortLetters.toUpperCase());
                    } else {
                        bean.setSortLetters("#");
                    }
                    cityBeenList.add(bean);
                }
            }

            // 根据a-z进行排序
            Collections.sort(cityBeenList, comparator);
            adapter.updateListView(cityBeenList);
        }
    }

    /**
     * Linear scan that returns the index of the first city whose sort letter has the given char
     * code, or -1. For example, section 66 ('B') returns the first "B" city.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < cityBeenList.size(); i++) {
            String sortStr = cityBeenList.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // position is an index into cityBeenList, not a list row; the result is the char code of
        // that city's sort letter.
        return cityBeenList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_location);

    }

    @Override
    public Object[] getSections() {
        // No section labels are supplied; sections exist only as char codes for the scroll
        // listener.
        return null;
    }

    /**
     * Orders cities by sort letter with "@" first, "#" last and the rest in String order, so "A"
     * sorts before "Z". Equal letters compare as 0, which leaves their order to the stable sort.
     */
    public class PinyinComparator implements Comparator<CityBean> {

        @Override
        public int compare(CityBean lhs, CityBean rhs) {
            // 根据拼音首字母进行排序，"@"排在最前，"#"排在最后
            if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
                return 0;
            } else if (lhs.getSortLetters().equals("@")
                    || rhs.getSortLetters().equals("#")) {
                return -1;
            } else if (lhs.getSortLetters().equals("#")) {
                return 1;
            } else if (rhs.getSortLetters().equals("@")) {
                return 1;
            } else {
                return lhs.getSortLetters().compareTo(rhs.getSortLetters());
            }
        }

    }

}
