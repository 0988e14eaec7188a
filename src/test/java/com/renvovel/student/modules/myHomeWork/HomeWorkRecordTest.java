/*
 * Covers the homework records screen reached from the study tab. open signs in, opens the records
 * and waits for the 开学复习 row. One test checks the 50% total, then opens the record's analysis to
 * find the teacher's remark and 总分: 10分. The other long-presses the row and confirms the
 * deleteItem dialog, then checks that the row disappears and that the server marks result 1 as
 * deleted.
 */
package com.renvovel.student.modules.myHomeWork;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myHomeWork.widget.HomeWorkRecordActivity;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class HomeWorkRecordTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private Activity open() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.tab_study));
        click(main.findViewById(R.id.rl_zuoye));
        Activity records = host.followTo(HomeWorkRecordActivity.class, 15000);
        await(records, "开学复习");
        return records;
    }

    /** The records show their totals; a record opens its result with the teacher's remark. */
    @Test
    public void recordShowsTotalsAndOpensTheAnalysis() {
        Activity records = open();
        // 50% is awaited separately, since it may show after the row's name is already listed.
        await(records, "50%");
        RoboHost.snap(records, "practice-homework-records");
        tap(records, "开学复习");
        Activity analysis = host.followTo(AnalysisActicity.class, 15000);
        await(analysis, "节奏还要多练习。");
        assertNotNull(find(analysis.getWindow().getDecorView(), "总分: 10分"));
    }

    @Test
    public void longPressDeletesTheRecord() {
        Activity records = open();
        View row = find(records.getWindow().getDecorView(), "开学复习");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        choose(records, "deleteItem", "确定");
        RoboHost.waitFor(() -> find(records.getWindow().getDecorView(), "开学复习") == null, 15000);
        // The server keeps result 1 and sets deleted to true, so find still returns the row; the
        // record is hidden, not removed.
        assertEquals(true, RoboHost.servers.store.find("results", "id", 1).get("deleted"));
    }
}
