/*
 * Shows three grids of music categories (instrumental, vocal and theory) and opens
 * CategoryShopActivity for the category that is tapped. initData builds one SortBean list per grid
 * from paired code and description arrays in G, wraps each list in a MoreCategoryAdapter, and
 * copies the location values from the launching intent. initView then attaches the adapters, and
 * initEvent registers one click listener per grid. Each listener finds the tapped item by position
 * in the list behind its grid and forwards the location values together with that item's
 * description and code.
 */
package com.renvovel.student.modules.musicMap.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.renvovel.student.R;
import com.renvovel.student.base.StudentBaseActivity;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.common.views.MyGridView;
import com.renvovel.student.modules.musicMap.adapter.MoreCategoryAdapter;
import com.renvovel.student.modules.musicMap.bean.CityBean;
import com.renvovel.student.modules.musicMap.bean.SortBean;

import java.util.ArrayList;
import java.util.List;

public class MoreCategoryActivity extends StudentBaseActivity {

    @Bind(R.id.instrumental_music_gv)
    MyGridView instrumental_music_gv;

    @Bind(R.id.vocal_music_gv)
    MyGridView vocal_music_gv;

    @Bind(R.id.theory_music_gv)
    MyGridView theory_music_gv;

    MoreCategoryAdapter instrumentalAdapter;
    MoreCategoryAdapter vocalAdapter;
    MoreCategoryAdapter theoryAdapter;

    /**
     * Each list is given to one adapter and is read by position in that grid's click listener, so
     * the list order has to match the order the grid shows.
     */
    List<SortBean> instrumentalSortBeenList = new ArrayList<>();
    List<SortBean> vocalortBeenList = new ArrayList<>();
    List<SortBean> theorySortBeenList = new ArrayList<>();
    /**
     * These values are copied from the launching bundle in initData and are passed on unchanged to
     * CategoryShopActivity on every click.
     */
    private int country;
    private String geo;
    private CityBean current_cityBean;
    private String locationCity;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        super.initView();
        // The adapters are created only in initData, so that method must already have run;
        // otherwise each grid gets a null adapter.
        instrumental_music_gv.setAdapter(instrumentalAdapter);
        vocal_music_gv.setAdapter(vocalAdapter);
        theory_music_gv.setAdapter(theoryAdapter);
    }

    @Override
    protected void initEvent() {
        instrumental_music_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("country", country);
                bundle.putString("geo", geo);
                // The click position is used directly as an index into instrumentalSortBeenList;
                // the item's description goes out as "categoryText" and its code as "category".
                bundle.putString("categoryText", instrumentalSortBeenList.get(position).getSortType());
                bundle.putString("category", instrumentalSortBeenList.get(position).getSortCode());
                bundle.putSerializable("cityBean", current_cityBean);
                bundle.putString("locationCity", locationCity);
                toActivity(CategoryShopActivity.class, bundle);
            }
        });

        vocal_music_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("country", country);
                bundle.putString("geo", geo);
                // This handler builds the same bundle as the instrumental grid but reads from the
                // vocal list.
                bundle.putString("categoryText", vocalortBeenList.get(position).getSortType());
                bundle.putString("category", vocalortBeenList.get(position).getSortCode());
                bundle.putSerializable("cityBean", current_cityBean);
                bundle.putString("locationCity", locationCity);
                toActivity(CategoryShopActivity.class, bundle);
            }
        });

        theory_music_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("country", country);
                bundle.putString("geo", geo);
                // This handler builds the same bundle again but reads from the theory list.
                bundle.putString("categoryText", theorySortBeenList.get(position).getSortType());
                bundle.putString("category", theorySortBeenList.get(position).getSortCode());
                bundle.putSerializable("cityBean", current_cityBean);
                bundle.putString("locationCity", locationCity);
                toActivity(CategoryShopActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        instrumentalAdapter = new MoreCategoryAdapter(instrumentalSortBeenList, this);

        // Starting at 1 skips the first entry of each G array, so n codes yield n - 1 grid cells;
        // for example, 5 codes give 4 cells. Each description array is read at the same index, so
        // it must be at least as long as its code array.
        for (int i = 1; i < G.instrumental_music.length; i++) {
            SortBean sortBean = new SortBean();
            sortBean.setSortType(G.instrumental_music_des[i]);
            sortBean.setSortCode(G.instrumental_music[i]);
            instrumentalSortBeenList.add(sortBean);
        }

        for (int i = 1; i < G.vocal_music.length; i++) {
            SortBean sortBean = new SortBean();
            sortBean.setSortType(G.vocal_music_des[i]);
            sortBean.setSortCode(G.vocal_music[i]);
            vocalortBeenList.add(sortBean);
        }

        for (int i = 1; i < G.theory.length; i++) {
            SortBean sortBean = new SortBean();
            sortBean.setSortType(G.theory_des[i]);
            sortBean.setSortCode(G.theory[i]);
            theorySortBeenList.add(sortBean);
        }

        instrumentalAdapter = new MoreCategoryAdapter(instrumentalSortBeenList, this);
        vocalAdapter = new MoreCategoryAdapter(vocalortBeenList, this);
        theoryAdapter = new MoreCategoryAdapter(theorySortBeenList, this);

        // The launching intent must carry a Bundle under the extra "bundle"; without it
        // getBundleExtra returns null and the getInt call below fails. cityBean is read back as a
        // Serializable and cast to CityBean.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        country = bundle.getInt("country");
        geo = bundle.getString("geo");
        current_cityBean = (CityBean) bundle.getSerializable("cityBean");
        locationCity = bundle.getString("locationCity");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_more_category);

    }
}
