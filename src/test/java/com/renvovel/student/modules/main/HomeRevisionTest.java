/*
 * Signs in as a seeded student and checks the home tab's header texts. It then runs the daily
 * sign-in through its dialog. Finally it checks that the home button changes and that exactly one
 * sign row is stored for that student.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** The home tab: the student's header, power and gold, the daily sign-in and the entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class HomeRevisionTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void homeShowsTheStudentAndSignsInForTheDay() {
        RevisionMainActivity main = host.signIn("13800000004", "123456");
        List<String> texts = RoboHost.texts(main);
        // The whole text list is the failure message, so a missing entry can be seen at a glance.
        assertTrue(texts.toString(), texts.containsAll(List.of("陈静", "四年级(四年级二班)", "20/30", "200")));

        main.findViewById(R.id.tv_sign_in).performClick();
        RoboHost.idle();
        // The sign-in dialog is a fragment tagged "sign", and idle lets it be added first.
        DialogFragment sign = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("sign");
        // The dialog's own sign-in button is not enabled at once, so the test waits until it is
        // before pressing.
        RoboHost.waitFor(() -> sign.getView().findViewById(R.id.tv_sign_in).isEnabled(), 15000);
        sign.getView().findViewById(R.id.tv_sign_in).performClick();
        RoboHost.waitFor(() -> "已签到".equals(((TextView) main.findViewById(R.id.tv_sign_in)).getText().toString()), 10000);
        // A single row for student 1004 shows that the sign-in was stored once.
        assertEquals(1, RoboHost.servers.store.where("signs", s -> Store.same(s.get("m_student_id"), 1004)).size());
    }
}
