/*
 * Robolectric tests of a category's shop list, all in 北京 as picked through MapTest.mapIn. Grid
 * position 5 opens the 声乐 group directly. Position 7 opens the page of all categories, where 古筝 is
 * picked by its sort type. The tests check which shops show, that paging stops after a short list,
 * and that each new sort or district choice replaces the list rather than adding to it.
 */
package com.renvovel.student.modules.musicMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.musicMap.bean.SortBean;
import com.renvovel.student.modules.musicMap.widget.CategoryShopActivity;
import com.renvovel.student.modules.musicMap.widget.MoreCategoryActivity;
import com.renvovel.student.modules.practice.Screens;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A category's shops in the chosen city, from the map's grid and from the page of all categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class CategoryShopTest {
    /**
     * A new host for each test instance, closed in close() after the test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The 声乐 shops of the map's grid, in 北京. */
    private CategoryShopActivity vocal() {
        View map = MapTest.mapIn(host, "北京");
        ((AdapterView<?>) map.findViewById(R.id.gridview_music_type)).performItemClick(null, 5, 5);
        return host.followTo(CategoryShopActivity.class, 15000);
    }

    @Test
    public void theVocalGroupListsEveryShopTeachingSomeVocalCategory() {
        // 海淀音乐学校 appearing means the list has loaded. The title 声乐 is the first text, and 朝阳琴行
        // must not be in a vocal list.
        CategoryShopActivity vocal = vocal();
        RoboHost.waitFor(() -> RoboHost.texts(vocal).contains("海淀音乐学校"), 10000);
        assertEquals("声乐", RoboHost.texts(vocal).get(0));
        assertTrue(RoboHost.texts(vocal).contains("民乐坊"));
        assertFalse(RoboHost.texts(vocal).contains("朝阳琴行"));
    }

    /** Two shops are less than a page: the next page asked for has none, and the list ends there. */
    @Test
    public void aShortShopListStopsAskingForPages() {
        CategoryShopActivity vocal = vocal();
        // The list shows 没有更多了 once the next page asked for comes back empty. After settling, the
        // loading text must be gone, so no further page request is left pending.
        RoboHost.waitFor(() -> RoboHost.texts(vocal).contains("没有更多了"), 10000);
        RoboHost.settle();
        assertFalse(RoboHost.texts(vocal).contains("正在加载…"));
    }

    @Test
    public void aCategoryOfTheAllCategoriesPageListsItsShops() {
        // Grid position 7 opens the page of all categories instead of a shop list.
        View map = MapTest.mapIn(host, "北京");
        ((AdapterView<?>) map.findViewById(R.id.gridview_music_type)).performItemClick(null, 7, 7);
        MoreCategoryActivity more = host.followTo(MoreCategoryActivity.class, 15000);
        AdapterView<?> instruments = more.findViewById(R.id.instrumental_music_gv);
        // Clicks the instrument whose sort type is 古筝. If none matches, nothing is clicked and the
        // wait for the shop screen fails.
        for (int i = 0; i < instruments.getCount(); i++) {
            if ("古筝".equals(((SortBean) instruments.getItemAtPosition(i)).getSortType())) instruments.performItemClick(null, i, i);
        }
        CategoryShopActivity zheng = host.followTo(CategoryShopActivity.class, 15000);
        // Only 民乐坊 teaches 古筝 among the three 北京 shops.
        RoboHost.waitFor(() -> RoboHost.texts(zheng).contains("民乐坊"), 10000);
        assertFalse(RoboHost.texts(zheng).contains("朝阳琴行"));
        assertFalse(RoboHost.texts(zheng).contains("海淀音乐学校"));
    }

    /** A sort and then a district are chosen: the list shows each answer's shops once, in place of the last. */
    @Test
    public void eachChoiceReplacesTheShopsShown() {
        CategoryShopActivity vocal = vocal();
        RoboHost.waitFor(() -> RoboHost.texts(vocal).contains("海淀音乐学校"), 10000);
        // Picks 人气最高 from the sort menu and lets its answer arrive, then picks 朝阳区 from the
        // district menu.
        vocal.findViewById(R.id.ll_sort_up).performClick();
        Screens.tap(vocal, "人气最高");
        RoboHost.settle();
        vocal.findViewById(R.id.ll_around_up).performClick();
        Screens.tap(vocal, "朝阳区");
        RoboHost.settle();
        // Extra time for late answers to arrive. If any of them appended instead of replacing, 民乐坊
        // would show twice.
        Screens.run(300);
        assertEquals(1, Collections.frequency(RoboHost.texts(vocal), "民乐坊"));
        assertFalse(RoboHost.texts(vocal).contains("海淀音乐学校"));
    }
}
