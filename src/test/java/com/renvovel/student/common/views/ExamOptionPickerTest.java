/*
 * Checks that opening a paper with instrument types set asks which instrument to use before the
 * test starts. Paper 1 is given two types before sign-in. The picker must list two instruments,
 * record the second as selection 1, and go on to TestingActivity when confirmed.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;


import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;
import com.renvovel.student.modules.simulation.widget.RevisionExamActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ExamOptionPickerTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aPaperPlayedOnAnInstrumentAsksWhichOne() {
        // Set before sign-in so the exam list loads the paper with two types, matching the two
        // instruments the picker shows below.
        RoboHost.servers.store.find("papers", "id", 1).put("instrument_type", "1,2");
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.iv_home_exam).performClick();
        RevisionExamActivity exams = host.followTo(RevisionExamActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(exams).contains("九年级上学期音乐模考（一）"), 15000);
        Reach.click(exams.getWindow().getDecorView(), "九年级上学期音乐模考（一）");
        DialogFragmentChoseCelestaForExam pick = Reach.dialog(exams, DialogFragmentChoseCelestaForExam.class);
        Shown.snap(pick, "common-exam-option");
        assertEquals("[选择乐器, 钢琴, 竖笛, 取消, 确定]", Shown.texts(pick).toString());
        Reach.click(Shown.root(pick), "竖笛");
        // The second option shown gives celestaSelected 1, which matches its zero-based position
        // among the options.
        assertEquals(1, pick.celestaSelected);
        Reach.click(Shown.root(pick), "确定");
        // The test ends once TestingActivity is reached after confirming.
        host.followTo(TestingActivity.class, 15000);
    }
}
