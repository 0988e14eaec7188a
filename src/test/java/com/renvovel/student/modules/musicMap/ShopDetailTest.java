/*
 * Walks from the map for 北京 to a shop's detail screen, then one of its courses, then the
 * appointment form, and finally checks the booking row the server stored. Each screen is reached
 * through host.followTo, and its expected texts are awaited before the next tap acts on it. The
 * check reads the server store only after the form has finished.
 */
package com.renvovel.student.modules.musicMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.musicMap.widget.AppointmentActivity;
import com.renvovel.student.modules.musicMap.widget.CourseDetailActivity;
import com.renvovel.student.modules.musicMap.widget.ShopDetailActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A shop from the map, one of its courses, and an appointment booked for it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ShopDetailTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aCourseOfAShopIsBooked() {
        View map = MapTest.mapIn(host, "北京");
        ListView list = map.findViewById(R.id.list_music_shop);
        // Position 1, passed as both position and id, is the row the wait below expects to be
        // 朝阳琴行, with its address, phone and two courses.
        list.performItemClick(null, 1, 1);
        ShopDetailActivity shop = host.followTo(ShopDetailActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(shop).containsAll(List.of("朝阳琴行", "北京市朝阳区建国路88号", "010-65000001",
                "少儿钢琴启蒙", "小提琴入门")), 10000);

        // The snapshot is taken only after every awaited text is on screen, so it shows the loaded
        // detail.
        RoboHost.snap(shop, "main-shop-detail");
        ((AdapterView<?>) shop.findViewById(R.id.listview_course)).performItemClick(null, 0, 0);
        CourseDetailActivity course = host.followTo(CourseDetailActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(course).contains("24课时"), 10000);
        course.findViewById(R.id.text_yue).performClick();
        AppointmentActivity book = host.followTo(AppointmentActivity.class, 15000);
        ((EditText) book.findViewById(R.id.edit_content)).setText("周末下午想试听");
        book.findViewById(R.id.text_yue).performClick();
        // The form finishing itself is the sign that the booking was sent, so the server row is
        // read only after it.
        RoboHost.waitFor(book::isFinishing, 10000);

        // The first applies row is the booking just made. Only content was typed on the form, so
        // subject_id, name and tel must come from the course and the account.
        Map<String, Object> apply = RoboHost.servers.store.rows("applies").get(0);
        assertEquals("c1", apply.get("subject_id"));
        assertEquals("李明", apply.get("name"));
        assertEquals("13800000001", apply.get("tel"));
        assertEquals("周末下午想试听", apply.get("content"));
    }
}
