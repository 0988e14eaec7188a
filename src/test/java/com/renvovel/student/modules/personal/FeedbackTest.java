/*
 * Sends feedback from two screens and checks the row the server stored. The first test starts the
 * help centre directly and shows that an empty submit keeps the feedback screen open. It then
 * sends text and checks the content, student id 1001 and client "2". The second test starts the
 * personal screen as student 1002, goes to the help page, switches to its feedback tab and sends
 * from that tab's fragment.
 */
package com.renvovel.student.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.personal.widget.CallCenterActivity;
import com.renvovel.student.modules.personal.widget.FeedbackActivity;
import com.renvovel.student.modules.personal.widget.HelpWebActivity;
import com.renvovel.student.modules.personal.widget.PersonalActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Feedback sent from the help centre's screen and from the help page's feedback tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class FeedbackTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void feedbackFromTheHelpCentreReachesTheServer() {
        host.signIn("13800000001", "123456");
        CallCenterActivity help = host.start(CallCenterActivity.class);
        RoboHost.sleep(600);
        help.findViewById(R.id.tv_feed_back).performClick();
        FeedbackActivity feedback = host.followTo(FeedbackActivity.class, 15000);
        feedback.findViewById(R.id.tv_done).performClick();
        // Checked right after the tap, since an empty content must leave the screen open.
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("复习题目能再多一些吗");
        feedback.findViewById(R.id.tv_done).performClick();
        RoboHost.waitFor(feedback::isFinishing, 10000);
        // Reads row 0, so the feedback table must hold no other rows before this test sends its
        // own.
        Map<String, Object> row = RoboHost.servers.store.rows("feedback").get(0);
        assertEquals("复习题目能再多一些吗", row.get("content"));
        assertEquals(1001, Store.num(row.get("student_id")));
        assertEquals("2", Store.text(row.get("client")));
    }

    @Test
    public void theHelpPagesFeedbackTabSendsToo() {
        host.signIn("13800000002", "123456");
        PersonalActivity personal = host.start(PersonalActivity.class);
        personal.findViewById(R.id.rl_feedback).performClick();
        HelpWebActivity help = host.followTo(HelpWebActivity.class, 15000);
        help.findViewById(R.id.ll_feed).performClick();
        RoboHost.idle();
        // Index 1 in the fragment list is taken as the feedback tab, so this depends on the order
        // in which the help page adds its fragments.
        View tab = help.getSupportFragmentManager().getFragments().get(1).getView();
        ((EditText) tab.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        tab.findViewById(R.id.tv_done).performClick();
        RoboHost.waitFor(() -> !RoboHost.servers.store.rows("feedback").isEmpty(), 10000);
        Map<String, Object> row = RoboHost.servers.store.rows("feedback").get(0);
        assertEquals("希望增加夜间模式", row.get("content"));
        // Store.same is used for the id instead of an exact equals.
        assertTrue(Store.same(row.get("student_id"), 1002));
    }
}
