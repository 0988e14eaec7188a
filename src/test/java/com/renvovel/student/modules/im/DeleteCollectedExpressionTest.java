/*
 * Runs the sticker round trip. Another student's app uploads a small PNG and sends it as an image
 * message. The signed-in student collects it from the chat's long-press menu, and the collected
 * page of the face keyboard then opens the manager where it is deleted. The server's "expressions"
 * rows are checked at each end: one row with the uploaded address after collecting, and none after
 * deleting.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.DeleteCollectedExpressionActivity;
import com.renvovel.student.modules.main.PracticeFragmentTest;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A picture from a chat kept as a sticker, then removed in the sticker manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DeleteCollectedExpressionTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aCollectedPictureIsDeletedFromTheStickers() {
        StudentChatActivity home = ChatDemoTest.openChatHome(host, "13800000001");
        // Waits for the friend list to be stored locally before any message is sent to this
        // student.
        RoboHost.waitFor(() -> ChatDemoTest.friendsStored(home, 1001), 15000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 48 by 48 ARGB bitmap, encoded as PNG at quality 100, is the picture, and its
        // byte count goes into the message as image_size.
        Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = ChatDemoTest.upload("smile.png", png.toByteArray());
        // The content is the app's message JSON, with one data item of type 1 that points at the
        // uploaded address and gives its size and dimensions.
        ChatDemoTest.asStudent("13800000002", "sendMessage", "fid", "1001", "content",
                "{\"color\":0,\"size\":0,\"bold\":false,\"italic\":false,\"type\":0,\"datas\":[{\"type\":1,\"filepath\":\"" + url
                        + "\",\"image_width\":48,\"image_height\":48,\"image_size\":" + png.size() + "}]}");
        RoboHost.waitFor(() -> PracticeFragmentTest.row(home, "王芳") != null, 10000);
        PracticeFragmentTest.row(home, "王芳").findViewById(R.id.content).performClick();
        ChatDemoActivity chat = host.followTo(ChatDemoActivity.class, 15000);
        RecyclerView messages = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        RoboHost.waitFor(() -> messages.getChildCount() > 0, 15000);
        // The newest row is the image, and a long press on it opens the popup menu read below.
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.iv_chat_item).performLongClick();
        RoboHost.idle();
        shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_collect_expression).performClick();
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("expressions").size() == 1, 10000);
        assertEquals(url, RoboHost.servers.store.rows("expressions").get(0).get("url"));
        // the chat keeps its sticker list from the server's answer to the collect
        RoboHost.settle();

        chat.findViewById(R.id.ib_face).performClick();
        ((ViewPager) chat.findViewById(R.id.viewpage_face)).setCurrentItem(1);
        RoboHost.idle();
        RoboHost.waitFor(() -> firstTile(chat) != null, 10000);
        firstTile(chat).performClick();
        DeleteCollectedExpressionActivity manager = host.followTo(DeleteCollectedExpressionActivity.class, 15000);
        RecyclerView stickers = ((EasyRecyclerView) manager.findViewById(R.id.recyclerView_collected_expression)).getmRecycler();
        RoboHost.waitFor(() -> stickers.getChildCount() == 1, 15000);
        RoboHost.snap(manager, "imarch-delete-collected");
        // The sticker is selected first, and delete then removes the selection.
        stickers.getChildAt(0).findViewById(R.id.image_collected_expression).performClick();
        manager.findViewById(R.id.text_delete).performClick();
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("expressions").isEmpty(), 10000);
    }

    /** The first tile of the collected-sticker page: the one that opens the manager. */
    private static View firstTile(ChatDemoActivity chat) {
        ViewPager faces = (ViewPager) chat.findViewById(R.id.viewpage_face);
        for (int i = 0; i < faces.getChildCount(); i++) {
            View page = faces.getChildAt(i).findViewById(R.id.view_pager_static_face);
            // Only a pager child holding both an inner face pager and the no-collection text
            // counts as the collected page; all other children are skipped.
            if (page == null || faces.getChildAt(i).findViewById(R.id.text_no_collection) == null) continue;
            ViewPager inner = (ViewPager) page;
            if (inner.getChildCount() == 0) continue;
            // The first inner page's first tile is taken, and null is returned while no such tile
            // is laid out.
            RecyclerView tiles = ((EasyRecyclerView) inner.getChildAt(0).findViewById(R.id.recyclerView_face)).getmRecycler();
            if (tiles.getChildCount() > 0) return tiles.getChildAt(0);
        }
        return null;
    }
}
