/*
 * Signs in and switches to the communication tab. It checks that the fragment tagged "tab1" is the
 * communication fragment and that the coming-soon text is on screen.
 */
package com.renvovel.student.modules.main;

import static org.junit.Assert.assertTrue;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.CommunicationFragment;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The communication tab, which only shows that the feature is coming. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class CommunicationTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void communicationTabShowsItsPlaceholder() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        main.findViewById(R.id.tab_communication).performClick();
        // Fragment transactions commit asynchronously, so idle runs them before the tag lookup.
        RoboHost.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("tab1") instanceof CommunicationFragment);
        assertTrue(RoboHost.texts(main).contains("与老师、同学交流的功能即将开放"));
    }
}
