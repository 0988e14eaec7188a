/*
 * Signs in and switches to the profile tab. Taps the teacher row in the fragment tagged "tab3",
 * then checks the teacher dialog's texts as one joined string: title, music teacher, art teacher
 * and button.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class TeacherInfoDialogTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theProfileTabNamesTheMusicAndArtTeachers() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_personal).performClick();
        // Idling runs the tab's fragment transaction, so findFragmentByTag can return the fragment
        // with its view built.
        RoboHost.idle();
        View personal = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        personal.findViewById(R.id.rl_teacher).performClick();
        DialogFragmentWithTipForTeacher teachers = Reach.dialog(main, DialogFragmentWithTipForTeacher.class);
        Shown.snap(teachers, "common-teachers");
        // Comparing the list's string form checks the count and order of the texts as well as
        // their values.
        assertEquals("[我的老师, 音乐老师: 赵老师, 美术老师: 钱老师, 确定]", Shown.texts(teachers).toString());
    }
}
