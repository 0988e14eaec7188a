package com.renvovel.student.modules.musicMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.musicMap.bean.SortBean;
import com.renvovel.student.modules.musicMap.widget.LocationActivity;
import com.renvovel.student.modules.practice.Screens;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The music map tab: the located city or one picked from the city list, its shops, and their sorting and filtering. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class MapTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Signs in, opens the map tab, allows the location and waits for the located city's shops; returns the map's view. */
    static View located(RoboHost host) {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_music_map).performClick();
        host.follow();
        RoboHost.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab5") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab5").getView() != null, 10000);
        View map = main.getSupportFragmentManager().findFragmentByTag("tab5").getView();
        RoboHost.waitFor(() -> !shops(map).isEmpty(), 20000);
        return map;
    }

    /** Signs in, opens the located map tab and picks the hot city; returns the map's view. */
    static View mapIn(RoboHost host, String city) {
        View map = located(host);
        map.findViewById(R.id.ll_city).performClick();
        LocationActivity location = host.followTo(LocationActivity.class, 15000);
        AdapterView<?> hot = location.findViewById(R.id.hot_city_gridview);
        for (int i = 0; i < hot.getCount(); i++) {
            if (city.equals(((SortBean) hot.getItemAtPosition(i)).getSortType())) hot.performItemClick(null, i, i);
        }
        // the map asks for the city's shops (unless it is the located one) while the city list is still
        // on top: their answer comes before that screen is gone (its requests end with it)
        RoboHost.settle();
        host.follow();
        return map;
    }

    static List<String> shops(View map) {
        ListView list = map.findViewById(R.id.list_music_shop);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof com.renvovel.student.modules.musicMap.bean.MusicShopFromServer.ListBean.ResultsBean)
                names.add(((com.renvovel.student.modules.musicMap.bean.MusicShopFromServer.ListBean.ResultsBean) item).getObj().getShop_name());
        }
        return names;
    }

    @Test
    public void theLocatedCityListsItsShopsAndANearDistanceListsTheNearShop() {
        View map = located(host);
        assertEquals("北京", ((TextView) map.findViewById(R.id.text_city)).getText().toString());
        assertEquals(List.of("朝阳琴行", "海淀音乐学校", "民乐坊"), shops(map));
        RoboHost.snap((android.app.Activity) map.getContext(), "main-music-map");
        map.findViewById(R.id.ll_around_up).performClick();
        Screens.tap((android.app.Activity) map.getContext(), "附近");
        Screens.tap((android.app.Activity) map.getContext(), "1000米");
        RoboHost.waitFor(() -> shops(map).size() == 1, 10000);
        assertEquals(List.of("民乐坊"), shops(map));
    }

    /** Where the phone's language writes decimals with a comma, a near shop still shows its distance in metres. */
    @Test
    @Config(qualifiers = "fr-w360dp-h640dp-xhdpi")
    public void aNearShopShowsItsMetresInALanguageWithADecimalComma() {
        View map = located(host);
        assertTrue(RoboHost.texts(map).toString(), RoboHost.texts(map).contains("450m"));
    }

    @Test
    public void aLocationAllowedBeforeTheTabOpensListsTheCitysShops() {
        shadowOf(RoboHost.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        View map = located(host);
        assertEquals("北京", ((TextView) map.findViewById(R.id.text_city)).getText().toString());
        assertEquals(List.of("朝阳琴行", "海淀音乐学校", "民乐坊"), shops(map));
    }

    @Test
    public void aPickedCityListsItsShops() {
        View map = mapIn(host, "上海");
        assertEquals(List.of("浦江舞蹈艺术中心"), shops(map));
        assertTrue(RoboHost.texts(map).contains("上海"));
    }

    @Test
    public void shopsAreSortedAndFilteredAsChosen() {
        View map = mapIn(host, "北京");
        map.findViewById(R.id.ll_sort_up).performClick();
        ListView sorts = shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.listview_sort);
        sorts.performItemClick(null, 2, 2);
        RoboHost.waitFor(() -> shops(map).get(0).equals("海淀音乐学校"), 10000);
        assertEquals(List.of("海淀音乐学校", "朝阳琴行", "民乐坊"), shops(map));

        map.findViewById(R.id.ll_filter_child_up).performClick();
        View filter = shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        AdapterView<?> tags = filter.findViewById(R.id.gridview_filter);
        tags.performItemClick(null, 2, 2);
        filter.findViewById(R.id.text_confirm).performClick();
        RoboHost.waitFor(() -> shops(map).size() == 2, 10000);
        assertEquals(List.of("朝阳琴行", "民乐坊"), shops(map));
    }
}
