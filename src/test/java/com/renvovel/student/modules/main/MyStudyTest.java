/*
 * Signs in and opens the study tab tagged "tab4". It waits for the chat red dot that a new system
 * message turns on and checks the class label. It then follows the wrong-question entry to the
 * library screen.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myLibrary.widget.LibraryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The "my study" tab: the student's class, the chat red dot for a new system message, and its entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class MyStudyTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void studyTabMarksTheNewSystemMessageAndOpensTheWrongQuestionBook() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_study).performClick();
        RoboHost.idle();
        View study = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        View red = study.findViewById(R.id.text_red_im);
        // The dot need not be visible when the tab first shows, so the test polls for up to ten
        // seconds.
        RoboHost.waitFor(() -> red.getVisibility() == View.VISIBLE, 10000);
        assertEquals("三年级(三年级一班)", ((TextView) study.findViewById(R.id.tv_grade)).getText().toString());

        study.findViewById(R.id.rl_cuoti).performClick();
        host.followTo(LibraryActivity.class, 15000);
    }
}
