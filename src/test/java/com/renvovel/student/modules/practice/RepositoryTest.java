/*
 * Checks that the home screen's library entry opens RepositoryActivity, whose WebView ends up on a
 * URL ending "/zhishi", both when the permission it asks for is granted and when it is denied. The
 * first test leaves the request to Screens, whose wait loop grants any request it sees. The second
 * test answers the request itself with a denial and waits in a way that grants nothing.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.until;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.practice.widget.RepositoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class RepositoryTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The home entry asks for the location and then opens the knowledge library page. */
    @Test
    public void libraryPageOpensAfterTheLocationIsAsked() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.iv_home_library));
        Activity library = host.followTo(RepositoryActivity.class, 15000);
        WebView page = library.findViewById(R.id.wv_repository);
        // Screens.until runs the app and, on each pass, grants any permission request it has not
        // answered yet, so the page loads after a grant.
        until(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null, 15000);
        RoboHost.snap(library, "practice-repository");
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/zhishi"));
    }

    /** A student who refuses the location still gets the knowledge library page. */
    @Test
    public void libraryPageOpensWhenTheLocationIsRefused() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // performClick is called directly because Screens.click runs the app through Screens.run,
        // which would grant the request before it can be denied.
        main.findViewById(R.id.iv_home_library).performClick();
        Activity library = host.followTo(RepositoryActivity.class, 15000);
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(library).getLastRequestedPermission();
        // Delivers the last recorded request with a single PERMISSION_DENIED result, the way the
        // system returns a refusal.
        library.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        WebView page = library.findViewById(R.id.wv_repository);
        // RoboHost.waitFor is used instead of Screens.until, whose allow step would grant this
        // request, since it was not answered by that step itself.
        RoboHost.waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null, 15000);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/zhishi"));
    }
}
