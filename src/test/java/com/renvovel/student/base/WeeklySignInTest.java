/*
 * Signs in, opens the weekly sign-in dialog from the home tab, lets its opening request settle,
 * and taps its button. Then checks three things: the button is disabled, the server holds exactly
 * one sign row, and the home tab's button shows the signed-in text.
 */
package com.renvovel.student.base;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.DialogDhSignInFragment;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class WeeklySignInTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void signingInFromTheHomeTabMarksTodayAndIsKeptByTheServer() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // The dialog opens only after a request, so it is waited for rather than read at once.
        main.findViewById(R.id.tv_sign_in).performClick();
        RoboHost.waitFor(() -> Shown.dialog(main, DialogDhSignInFragment.class) != null, 15000);
        DialogDhSignInFragment dialog = Shown.dialog(main, DialogDhSignInFragment.class);
        // the dialog asks for the week's signs as it opens; their answer sets the button
        RoboHost.settle();
        TextView button = (TextView) Shown.root(dialog).findViewById(R.id.tv_sign_in);
        button.performClick();
        // A disabled button marks that the sign-in answer came back and was applied.
        RoboHost.waitFor(() -> !button.isEnabled(), 15000);
        Shown.snap(dialog, "common-sign-in-done");
        // Exactly one row: the single tap must store one sign, not one per request.
        assertEquals(1, RoboHost.servers.store.rows("signs").size());
        // The home tab's own button is updated too, not only the dialog.
        assertEquals("已签到", ((TextView) main.findViewById(R.id.tv_sign_in)).getText().toString());
    }
}
