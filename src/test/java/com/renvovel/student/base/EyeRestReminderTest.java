/*
 * Checks the eye-rest reminder on the main screen by moving the main looper's clock forward in
 * whole minutes instead of waiting in real time. After each jump, the single-confirm dialog on the
 * main screen is read. The first reminder is due after 60 minutes of study, and the next one 30
 * minutes after it is dismissed.
 */
package com.renvovel.student.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class EyeRestReminderTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Runs the main looper's due tasks for the given span, then returns the first text of the
     * single-confirm dialog, or null if none is showing; a span of 0 only runs what is already
     * due.
     */
    private static String shownAfter(RevisionMainActivity main, int minutes) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        DialogFragmentWithSingleConfirm d = Shown.dialog(main, DialogFragmentWithSingleConfirm.class);
        return d == null ? null : Shown.texts(d).get(0);
    }

    @Test
    public void afterAnHourOfStudyTheStudentIsToldToRestTheEyesAndAgainEachHalfHour() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // 59 minutes is one short of the hour, so no dialog may show yet.
        assertNull(shownAfter(main, 59));
        // The extra minute makes 60 in all, and the reminder must name one hour.
        assertEquals("你已连续学习1小时，真是太棒了\n快让眼睛休息会吧~", shownAfter(main, 1));
        DialogFragmentWithSingleConfirm d = Shown.dialog(main, DialogFragmentWithSingleConfirm.class);
        Shown.snap(d, "common-eye-rest");
        Shown.root(d).findViewById(R.id.tv_confirm).performClick();
        // Once confirmed, the dialog must be gone at once.
        assertNull(shownAfter(main, 0));
        // 60 + 30 = 90 minutes gives the 1.5-hour text, so the reminder repeats every half hour.
        assertEquals("你已连续学习1.5小时，真是太棒了\n快让眼睛休息会吧~", shownAfter(main, 30));
    }
}
