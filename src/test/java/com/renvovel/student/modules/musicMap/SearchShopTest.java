/*
 * Drives the music map in a Robolectric host. It opens the map for 北京 and taps its search field to
 * reach the shop search screen, then searches the keyword 古筝 and checks which shop names appear.
 * It then starts the search screen again from its own intent, to see that the keyword is still
 * shown.
 */
package com.renvovel.student.modules.musicMap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.musicMap.widget.SearchShopActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Searching shops by keyword from the map, with the search kept in the history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class SearchShopTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aKeywordFindsTheShopsThatTeachIt() {
        View map = MapTest.mapIn(host, "北京");
        map.findViewById(R.id.clear_editText).performClick();
        SearchShopActivity search = host.followTo(SearchShopActivity.class, 15000);
        ((EditText) search.findViewById(R.id.clear_editText)).setText("古筝");
        search.findViewById(R.id.ll_search).performClick();
        RoboHost.waitFor(() -> RoboHost.texts(search).contains("民乐坊"), 10000);
        // 朝阳琴行 is a shop on the same map, so its absence shows the results are filtered by the
        // keyword.
        assertFalse(RoboHost.texts(search).contains("朝阳琴行"));

        // A new instance started from the same intent has no typed text of its own, so finding 古筝
        // in it means the search was kept in the history.
        SearchShopActivity again = host.start(search.getIntent());
        assertTrue(RoboHost.texts(again).toString(), RoboHost.texts(again).contains("古筝"));
    }
}
