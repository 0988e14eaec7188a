/*
 * Tests that touching a line question's picture or text opens a preview dialog. Both open the
 * question through PrimaryPracticeTest.practise, then poll shown() until the newest dialog is up
 * and holds the expected view. The picture test reads the pager's counter text; the text test
 * reads the enlarged text.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.tap;
import static com.renvovel.student.modules.practice.Screens.touch;
import static com.renvovel.student.modules.practice.Screens.until;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A line question's pictures and texts open large over the page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DialogPreviewTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Returns the view only while the newest dialog is showing; otherwise it returns null, which
     * lets until keep polling.
     */
    private static TextView shown(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? (TextView) d.findViewById(id) : null;
    }

    /** A picture opens in the picture pager, counted among the pictures of its side. */
    @Test
    public void pictureOpensInThePager() {
        TestingActivity testing = PrimaryPracticeTest.practise(host, "美术", "连线题");
        // Dismisses the question's opening notice so that the pictures underneath can be touched.
        tap(testing, "我知道了");
        until(() -> picture(testing.findViewById(R.id.viewpager)) != null, 15000);
        touch(picture(testing.findViewById(R.id.viewpager)));
        until(() -> shown(R.id.tv_number) != null, 15000);
        RoboHost.snap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "practice-preview-picture");
        // Either "1/2" or "2/2" passes, because picture() takes whichever picture it meets first,
        // and the counter counts among the two pictures of that side.
        assertEquals(true, shown(R.id.tv_number).getText().toString().matches("[12]/2"));
    }

    /** A text opens large. */
    @Test
    public void textOpensLarge() {
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "连线题");
        tap(testing, "小提琴");
        until(() -> shown(R.id.tv_preview) != null, 15000);
        assertEquals("小提琴", shown(R.id.tv_preview).getText().toString());
    }

    /** The first picture of a line question's rows that is on screen. */
    private static View picture(View v) {
        // Skips pictures that are hidden or not yet measured, such as those on pager pages other
        // than the one on screen.
        if (v.getId() == R.id.iv && v.isShown() && v.getWidth() > 0) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = picture(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        return null;
    }
}
