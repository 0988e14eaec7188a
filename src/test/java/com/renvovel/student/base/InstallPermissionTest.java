/*
 * Checks that installing an update first asks for the right to install unknown apps. The test
 * uploads a small file to the HTTP server and points the first version row at it. It then grants
 * storage and mounts external storage at the path the app already fixed. On the login screen it
 * confirms the first dialog and takes the right button of the second. It expects the
 * unknown-sources settings screen for this package, and after an OK result it expects an install
 * view intent.
 */
package com.renvovel.student.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

import com.renvovel.student.R;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.login.widget.LoginActivity;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class InstallPermissionTest {
    private final RoboHost host = new RoboHost();
    /**
     * Holds the settings intent found inside the polling lambda below, since a lambda cannot
     * assign a local variable.
     */
    private Intent settings;

    @After
    public void close() {
        host.close();
    }

    /** The server offers a newer client: an APK file it serves. */
    @SuppressWarnings("unchecked")
    private static void offerNewVersion() throws Exception {
        // The upload is a multipart form with one part named "userfile" holding a four-byte body,
        // filed as "student.apk".
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("userfile", "student.apk",
                RequestBody.create(MediaType.parse("application/octet-stream"), new byte[]{'P', 'K', 3, 4})).build();
        String answer = new OkHttpClient().newCall(new Request.Builder().url(RoboHost.servers.api.base + "/upload").post(body).build())
                .execute().body().string();
        // Only the first row of "versions" is changed: its number becomes 1.3.3 and its url
        // becomes the img_path that the upload answer returns.
        Map<String, Object> version = RoboHost.servers.store.rows("versions").get(0);
        version.put("number", "1.3.3");
        version.put("url", Store.GSON.fromJson(answer, Map.class).get("img_path"));
    }

    @Test
    public void anUpdateAsksForTheRightToInstallUnknownAppsBeforeInstalling() throws Exception {
        offerNewVersion();
        // the splash screen asked for storage, and the student allowed it
        shadowOf(RoboHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // one storage for the process: the app fixed its paths (G) when it first started in this JVM
        ShadowEnvironment.setExternalStorageDirectory(new File(G.STORAGEPATH).getParentFile().toPath());
        // The login screen starts the version check on its own; nothing else here triggers it.
        LoginActivity login = host.start(LoginActivity.class);
        RoboHost.waitFor(() -> Shown.dialog(login, DialogFragmentWithSingleConfirm.class) != null, 10000);
        Shown.root(Shown.dialog(login, DialogFragmentWithSingleConfirm.class)).findViewById(R.id.tv_confirm).performClick();
        RoboHost.waitFor(() -> Shown.dialog(login, DialogFragmentWithConfirm.class) != null, 15000);
        Shown.root(Shown.dialog(login, DialogFragmentWithConfirm.class)).findViewById(R.id.tv_right).performClick();
        // Each poll takes the next started-for-result intent off the queue, so intents of other
        // actions are passed over, and the loop stops once the settings action is seen.
        RoboHost.waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(login).getNextStartedActivityForResult();
            if (next != null && Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(next.intent.getAction())) settings = next.intent;
            return settings != null;
        }, 10000);
        // The request must name this app's own package as a package URI.
        assertEquals("package:com.renvovel.student", settings.getDataString());

        // Once the right is granted and the settings screen answers OK, the screen must go on to
        // start the install without being asked again.
        shadowOf(login.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(login).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
