/*
 * Signs in, opens the profile tab tagged "tab3" and checks its texts, then follows the settings
 * icon to the settings screen.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.personal.widget.SettingsActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile tab: the student's phone, account, school, class and teachers, and its entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PersonalFragmentTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void profileTabShowsTheStudentAndOpensTheSettings() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_personal).performClick();
        RoboHost.idle();
        View personal = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        List<String> texts = RoboHost.texts(personal);
        // Texts are compared whole, so label prefixes and the space between grade and class are
        // part of what is checked.
        assertTrue(texts.toString(), texts.containsAll(List.of("李明", "学号：20230101", "13800000001", "10001001", "实验小学", "三年级 三年级一班")));
        // The teacher line is a single text with a leading space and two spaces between teachers,
        // so any change in that spacing fails the test.
        assertTrue(texts.toString(), texts.contains(" 赵老师(音乐)  钱老师(美术)"));

        personal.findViewById(R.id.iv_set).performClick();
        host.followTo(SettingsActivity.class, 15000);
    }
}
