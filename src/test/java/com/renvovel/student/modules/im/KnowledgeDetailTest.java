/*
 * Robolectric test that a shared-material message sent by another account opens its page in a web
 * view. It first mounts storage and opens a game card so the game file downloads, then goes from
 * the study tab to the chat home. From there it sends the share through asStudent, opens that
 * friend's chat from the conversation list and clicks the newest message. Last, it checks the URL
 * that the detail page's WebView loaded.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.KnowledgeDetailActivity;
import com.renvovel.student.modules.main.PracticeFragmentTest;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** Selected material a friend shares in the chat opens in its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class KnowledgeDetailTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aSharedMaterialOpensItsPage() {
        // Mounted external storage and the granted read and write permissions let the app write
        // the downloaded file under G.APP_ZIP.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RoboHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        // Shared items open only once the games' resources were loaded, from a game card of the games tab.
        main.findViewById(R.id.tab_pk).performClick();
        // The games list fills asynchronously and needs more than three children for getChildAt(3)
        // below.
        RoboHost.waitFor(() -> main.findViewById(R.id.recyclerView_pk) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView_pk)).getChildCount() > 3, 10000);
        View card = ((RecyclerView) main.findViewById(R.id.recyclerView_pk)).getChildAt(3).findViewById(R.id.sdv_pk);
        // Sends a down event at time 0 and an up event at time 10, both at point (1, 1), as raw
        // touch events to the card image.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // The && runs follow only after app-skin-release.apk exists as a file, so the wait ends
        // once the download is done and a new screen is followed.
        RoboHost.waitFor(() -> new File(G.APP_ZIP + "app-skin-release.apk").isFile() && host.follow() != null, 15000);
        // Closes the screen that the card opened and returns to the main screen.
        host.current().finish();
        host.follow();

        main.findViewById(R.id.tab_study).performClick();
        RoboHost.idle();
        main.findViewById(R.id.rl_chat).performClick();
        StudentChatActivity home = host.followTo(StudentChatActivity.class, 15000);
        // Waits until ChatDemoTest.friendsStored reports friend 1001 for the chat home, before the
        // share arrives.
        RoboHost.waitFor(() -> ChatDemoTest.friendsStored(home, 1001), 15000);
        // The URL is built on the test API server's base, so the detail page can be checked
        // against it exactly.
        String page = RoboHost.servers.api.base + "/files/baroque.html";
        // The content is a JSON message body whose datas entry has type 3, a name, a content, an
        // empty image_url and the page url.
        ChatDemoTest.asStudent("13800000002", "sendMessage", "fid", "1001", "content",
                "{\"color\":0,\"size\":0,\"bold\":false,\"italic\":false,\"type\":0,\"datas\":[{\"type\":3,\"name\":\"巴洛克音乐\",\"id\":\"0\","
                        + "\"content\":\"精选素材\",\"image_url\":\"\",\"url\":\"" + page + "\"}]}");
        RoboHost.waitFor(() -> PracticeFragmentTest.row(home, "王芳") != null, 10000);
        PracticeFragmentTest.row(home, "王芳").findViewById(R.id.content).performClick();
        ChatDemoActivity chat = host.followTo(ChatDemoActivity.class, 15000);
        RecyclerView messages = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        RoboHost.waitFor(() -> messages.getChildCount() > 0, 15000);
        // The share is the newest message, so it is the last child, and its ll_share_game view
        // opens the detail page.
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.ll_share_game).performClick();
        KnowledgeDetailActivity detail = host.followTo(KnowledgeDetailActivity.class, 15000);
        // shadowOf gives the last URL handed to the WebView, which must equal the shared page.
        assertEquals(page, shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
