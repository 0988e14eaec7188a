/*
 * Exercises the answering screen's own controls on a homework opened through
 * SingleTestingTest.openHomework: collecting a question, pausing, and holding the screen on. Each
 * test checks what the screen shows against rows in the server's store or against Robolectric's
 * shadow state.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.deliver;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.PowerManager;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.practice.widget.ScantronActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class TestingTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** A collected question can be taken out of the student's collection on the server and put back. */
    @Test
    public void uncollectAndCollectAQuestion() {
        TestingActivity testing = SingleTestingTest.openHomework(host, "第一单元练习");
        // Question 101 starts out collected, so the label reads 取消收藏 and the first click removes
        // it.
        await(testing, "取消收藏");
        click(testing.findViewById(R.id.ll_collect));
        await(testing, "收藏");
        // The new label is awaited before the store is read, so the assertion runs only after the
        // screen has reacted to the click.
        assertNull(RoboHost.servers.store.find("collections", "qid", "101"));
        click(testing.findViewById(R.id.ll_collect));
        await(testing, "取消收藏");
        assertNotNull(RoboHost.servers.store.find("collections", "qid", "101"));
    }

    /** Pausing offers to go on or leave; leaving closes the answering screen, going on keeps the answers. */
    @Test
    public void pauseThenGoOnKeepsTheAnswer() {
        TestingActivity testing = SingleTestingTest.openHomework(host, "第一单元练习");
        tap(testing, "法国");
        click(testing.findViewById(R.id.tv_pause));
        // The dialog tagged "PAUSE" is answered by the text of its button.
        choose(testing, "PAUSE", "继续");
        assertTrue(!testing.isFinishing());
        // "1" is the index of 法国, the option tapped before pausing.
        assertEquals("1", testing.getPracticeBeanArrayList().get(0).select);
        click(testing.findViewById(R.id.tv_pause));
        choose(testing, "PAUSE", "退出");
        assertTrue(testing.isFinishing());
    }

    /** The screen is kept on only while the questions show: the answer sheet lets it go, and coming back holds it again. */
    @Test
    public void screenIsKeptOnOnlyWhileAnswering() {
        TestingActivity testing = SingleTestingTest.openHomework(host, "第一单元练习");
        // The latest wake lock is taken to be the one the answering screen created when it opened.
        PowerManager.WakeLock screenOn = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screenOn.isHeld());
        click(testing.findViewById(R.id.ll_finish));
        Activity sheet = host.followTo(ScantronActivity.class, 15000);
        assertFalse(screenOn.isHeld());
        // Tapping "1" on the sheet picks question 1. deliver passes the sheet's result back to the
        // answering screen, and follow runs the return, after which the lock must be held again.
        tap(sheet, "1");
        deliver(sheet, testing);
        host.follow();
        assertTrue(screenOn.isHeld());
    }
}
