/*
 * Drives a chat photo send from start to finish under Robolectric. The test opens a chat through
 * ChatDemoTest helpers, taps the camera button and grants permissions through the host. It then
 * plays the camera app by writing a JPEG to the output Uri that the chat put in its capture
 * intent. After the result is delivered, it polls the fake server's store until one message row
 * appears, then checks the row's recipient and that its content names an uploaded file under the
 * API's files path. Each test gets its own RoboHost, which is closed after the test.
 */
package com.renvovel.student.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.ChatDemoTest;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;

import java.io.FileOutputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ChatServiceTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aPhotoTakenInAChatIsUploadedAndSentToTheFriend() throws Exception {
        ChatDemoActivity chat = ChatDemoTest.openChatWith(host, ChatDemoTest.openChatHome(host, "13800000001"), "王芳");
        chat.findViewById(R.id.rl_camera).performClick();
        host.allowPermissions();
        // The capture intent is read only after the permission grant, so the camera request is
        // looked for at the point the test expects it to have been made.
        ShadowActivity.IntentForResult camera = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app takes the photo
        Bitmap photo = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(70, 130, 200));
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture must land at the exact path the chat supplied in EXTRA_OUTPUT: the result
        // delivered below carries null data, so that file is the only picture handed back.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);

        // The upload and send run asynchronously, so the test polls for up to 15 seconds until
        // exactly one stored message exists instead of reading at once.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 15000);
        Map<String, Object> sent = RoboHost.servers.store.rows("messages").get(0);
        assertEquals("1002", Store.text(sent.get("fid")));
        // The content is checked as text for a JSON filepath that starts with the API base
        // followed by /files/, which shows the photo was uploaded before being sent; the content
        // itself serves as the failure message.
        assertTrue(Store.text(sent.get("content")), Store.text(sent.get("content")).contains("\"filepath\":\"" + RoboHost.servers.api.base + "/files/"));
    }
}
