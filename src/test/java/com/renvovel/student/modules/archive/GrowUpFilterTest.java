/*
 * Opens the filter from the growth circle, picks labels level by level, and checks the records on
 * the result screen. Picking a first-level and then a second-level label makes the third level
 * visible, and the piano labels narrow the result to include the piano record. The test then
 * returns to the same filter screen, switches to the paint subject and picks a craft label. That
 * result must contain neither earlier record.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.FilteredMineGrowUpActivity;
import com.renvovel.student.modules.archive.widget.GrowUpFilterActivity;
import com.renvovel.student.modules.archive.widget.GrowUpViewPagerActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Filtering my records by subject and up to three label levels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class GrowUpFilterTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Taps the label with the text in a level of the filter. */
    private static void pick(GrowUpFilterActivity filter, int level, String label) {
        ViewGroup tags = (ViewGroup) filter.findViewById(level);
        for (int i = 0; i < tags.getChildCount(); i++)
            if (RoboHost.texts(tags.getChildAt(i)).contains(label)) tags.getChildAt(i).performClick();
        RoboHost.idle();
    }

    private FilteredMineGrowUpActivity result(GrowUpFilterActivity filter) {
        filter.findViewById(R.id.tv_grow_up_filter).performClick();
        FilteredMineGrowUpActivity result = host.followTo(FilteredMineGrowUpActivity.class, 15000);
        // Stops waiting when the list shows its no-more footer or holds more than one text, so an
        // empty result ends the wait as well as a filled one.
        RoboHost.waitFor(() -> RoboHost.texts(result).contains("没有更多了") || RoboHost.texts(result).size() > 1, 10000);
        return result;
    }

    @Test
    public void labelsNarrowMyRecords() {
        GrowUpViewPagerActivity zone = GrowUpViewPagerTest.open(host);
        zone.findViewById(R.id.iv_grow_up_filter).performClick();
        GrowUpFilterActivity filter = host.followTo(GrowUpFilterActivity.class, 15000);
        assertTrue(RoboHost.texts(filter).containsAll(Arrays.asList("全部", "演奏", "声乐")));
        pick(filter, R.id.tf_archive_type1, "演奏");
        pick(filter, R.id.tf_archive_type2, "钢琴");
        assertEquals(View.VISIBLE, filter.findViewById(R.id.tf_archive_type3).getVisibility());
        RoboHost.snap(filter, "imarch-grow-up-filter");
        List<String> piano = RoboHost.texts(result(filter));
        assertTrue(piano.toString(), piano.contains("钢琴考级通过了"));
        // Finishing the result screen and following returns to the filter screen, which is reused
        // with its earlier picks.
        host.current().finish();
        host.follow();

        // The subject is switched before the craft label is picked, so the first level is picked
        // again under the paint subject.
        filter.findViewById(R.id.text_paint).performClick();
        RoboHost.idle();
        pick(filter, R.id.tf_archive_type1, "手工");
        List<String> craft = RoboHost.texts(result(filter));
        assertTrue(craft.toString(), !craft.contains("美术课上表现优秀") && !craft.contains("钢琴考级通过了"));
    }
}
