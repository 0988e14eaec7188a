/*
 * Exercises one-to-one and discussion chat end to end. The static helpers sign a student in, open
 * the chat home and a conversation, and type or tap as a user would, while asStudent and upload
 * act as another student's app by calling the servers over HTTP. Each test sends from one account
 * and checks the row the server stores under "messages". Many then leave the app and sign in as
 * the receiver on the same device to see the message arrive. Other test classes reuse these
 * helpers, and they depend on this order: sign in, wait for the chat login, then navigate.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanlelix.EasyRecyclerView;
import com.lidroid.xutils.exception.DbException;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithSingleConfirm;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.im.beans.FriendsBean;
import com.renvovel.student.modules.im.fragment.GifFaceFragment;
import com.renvovel.student.modules.im.fragment.StaticFaceFragment;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.main.widget.StudentChatActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Chat with a friend: a text, a face or a GIF sticker sent from one student's chat screen reaches the friend's app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class ChatDemoTest {
    /**
     * Each test instance builds its own host, and close runs after every test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** Signs in, waits for the chat login, and opens the chat home from the study tab as a user does. */
    public static StudentChatActivity openChatHome(RoboHost host, String mobile) {
        // Every account here uses the password 123456; asStudent hashes the same value for its
        // login.
        RevisionMainActivity main = host.signIn(mobile, "123456");
        // The uid is read from the server's student row for this mobile, so the wait below asks
        // the chat server about the right user.
        int uid = Store.num(RoboHost.servers.store.find("students", "mobile", mobile).get("uid"));
        // Navigation starts only once the chat server reports this uid online, within 10000 ms.
        RoboHost.waitFor(() -> RoboHost.servers.chat.isOnline(uid), 10000);
        main.findViewById(R.id.tab_study).performClick();
        // idle lets the tab switch settle before the chat entry on the study tab is tapped.
        RoboHost.idle();
        main.findViewById(R.id.rl_chat).performClick();
        return host.followTo(StudentChatActivity.class, 15000);
    }

    /**
     * Whether the app keeps every friend that the server holds for the student in its chat
     * database, as it fetches them after the chat login: a friend's message takes its name from there.
     */
    public static boolean friendsStored(android.content.Context c, int uid) {
        try {
            // Returns false at the first server friend with no local row. The local key is the
            // student's uid, an underscore and the friend's fid, so uid 1001 and fid 1002 look up
            // 1001_1002. A student with no friends on the server yields true.
            for (Map<String, Object> f : RoboHost.servers.store.where("friends", f -> Store.same(f.get("uid"), uid)))
                if (DBUtil.initIM_DB(c).findById(FriendsBean.class, uid + "_" + Store.text(f.get("fid"))) == null) return false;
            return true;
        } catch (DbException e) {
            // A database error is rethrown unchecked, so callers inside wait lambdas need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    /** What another student's app asks of the server: a form post with that student's login. */
    public static String asStudent(String account, String endpoint, String... keysAndValues) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(RoboHost.servers.api.base + "/api2/" + endpoint).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Basic authentication of the account and the MD5 of the shared password,
            // Base64-encoded as the header value.
            String login = account + ":" + Store.md5("123456");
            http.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(login.getBytes("UTF-8")));
            StringBuilder form = new StringBuilder();
            // keysAndValues is read in pairs, key then value, and an odd count makes the last key
            // read past the array. Values are URL-encoded and keys are not, so fid 1001 and
            // content 你好 become fid=1001&content= followed by the encoded text.
            for (int i = 0; i < keysAndValues.length; i += 2)
                form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=').append(java.net.URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
            http.getOutputStream().write(form.toString().getBytes("UTF-8"));
            // Reading the input stream sends the request and returns the answer body; an IO
            // failure, including an error status, becomes an IllegalStateException.
            return new String(http.getInputStream().readAllBytes(), "UTF-8");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A file that another student's app uploads; returns the address the server keeps it under. */
    public static String upload(String name, byte[] content) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(RoboHost.servers.api.base + "/upload").openConnection();
            http.setDoOutput(true);
            // A single part named userfile, framed by the boundary b0, carries the whole file.
            http.setRequestProperty("Content-Type", "multipart/form-data; boundary=b0");
            java.io.OutputStream out = http.getOutputStream();
            out.write(("--b0\r\nContent-Disposition: form-data; name=\"userfile\"; filename=\"" + name + "\"\r\n\r\n").getBytes("UTF-8"));
            out.write(content);
            out.write("\r\n--b0--\r\n".getBytes("UTF-8"));
            String answer = new String(http.getInputStream().readAllBytes(), "UTF-8");
            // Keeps only the img_path value of the JSON answer; if the answer has no such field,
            // the regex does not match and the whole answer comes back unchanged.
            return answer.replaceAll(".*\"img_path\":\"([^\"]*)\".*", "$1");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The student leaves the app: every screen is closed, as the back key does; the services go on. */
    public static void leaveApp(RoboHost host) {
        // Finishes whatever screen the host reports as current until it reports none, then calls
        // follow once more, so the next sign-in starts with no screen open.
        for (android.app.Activity a = host.current(); a != null; a = host.current()) a.finish();
        host.follow();
    }

    /** Opens the chat with a friend from the friend tab of the chat home. */
    public static ChatDemoActivity openChatWith(RoboHost host, StudentChatActivity home, String name) {
        // Switches to the friend tab and waits for the name before scanning rows; only rows the
        // list has laid out as children are searched.
        home.findViewById(R.id.rb_chat_friend).performClick();
        RoboHost.idle();
        ListView friends = (ListView) home.findViewById(R.id.friendListView);
        RoboHost.waitFor(() -> RoboHost.texts(friends).contains(name), 10000);
        for (int i = 0; i < friends.getChildCount(); i++)
            if (RoboHost.texts(friends.getChildAt(i)).contains(name)) friends.performItemClick(friends.getChildAt(i), i, 0);
        return host.followTo(ChatDemoActivity.class, 15000);
    }

    /**
     * Fills the input and taps send; setText replaces any draft rather than appending to it.
     */
    public static void send(ChatDemoActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_content)).setText(text);
        chat.findViewById(R.id.ib_send).performClick();
    }

    @Test
    public void aTextSentToAFriendShowsInTheFriendsConversationList() {
        ChatDemoActivity chat = openChatWith(host, openChatHome(host, "13800000001"), "王芳");
        send(chat, "明天一起练琴吧");
        // Waiting for exactly one stored row shows the single send reached the server.
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 10000);
        Map<String, Object> sent = RoboHost.servers.store.rows("messages").get(0);
        // fid is the receiver's uid, 1002 for the friend opened above.
        assertEquals("1002", Store.text(sent.get("fid")));
        assertTrue(Store.text(sent.get("content")).contains("明天一起练琴吧"));
        // The sender's own chat also shows the text.
        assertTrue(RoboHost.texts(chat).contains("明天一起练琴吧"));

        // The friend signs in on the same device and gets the message kept for her while she was away.
        leaveApp(host);
        // Signed in as the receiver, whose chat home must show the sender's name beside the text.
        StudentChatActivity other = openChatHome(host, "13800000002");
        RoboHost.waitFor(() -> RoboHost.texts(other).containsAll(Arrays.asList("李明", "明天一起练琴吧")), 10000);
        RoboHost.snap(other, "imarch-chat-received");
    }

    @Test
    public void textPastedOverTheWholeDraftIsSent() {
        ChatDemoActivity chat = openChatWith(host, openChatHome(host, "13800000001"), "王芳");
        EditText input = (EditText) chat.findViewById(R.id.et_content);
        input.setText("明天一起练琴吧");
        // The whole draft is selected and then replaced through the Editable, as a paste over a
        // selection edits it, so only the new text should be sent.
        input.setSelection(0, input.length());
        input.getText().replace(0, input.length(), "好的");
        chat.findViewById(R.id.ib_send).performClick();
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 10000);
        assertTrue(Store.text(RoboHost.servers.store.rows("messages").get(0).get("content")).contains("好的"));
    }

    @Test
    public void aDiscussionMessageReachesTheOtherMembers() {
        ChatDemoActivity chat = DiscussionFragmentTest.openDiscussion(host, openChatHome(host, "13800000001"), "音乐兴趣小组");
        send(chat, "周五排练");
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 10000);
        // The stored message carries the discussion's id, 1, under disc_id.
        assertEquals("1", Store.text(RoboHost.servers.store.rows("messages").get(0).get("disc_id")));

        leaveApp(host);
        // A third member of the group must see the group title together with the text.
        StudentChatActivity other = openChatHome(host, "13800000003");
        RoboHost.waitFor(() -> RoboHost.texts(other).containsAll(Arrays.asList("音乐兴趣小组", "周五排练")), 10000);
    }

    /** 王芳 ends the friendship while her chat is open; a text to her then waits for the service's refusal. */
    private ChatDemoActivity textAfterTheFriendshipEnded(StudentChatActivity home) {
        ChatDemoActivity chat = openChatWith(host, home, "王芳");
        // The removal goes straight to the server as the friend's own request, with this chat
        // still open.
        asStudent("13800000002", "removeFirend", "fid", "1001");
        send(chat, "还在吗");
        // A single-button dialog marks the refusal; callers read its text.
        RoboHost.waitFor(() -> Shown.dialog(chat, DialogFragmentWithSingleConfirm.class) != null, 10000);
        return chat;
    }

    @Test
    public void aTextToSomeoneWhoEndedTheFriendshipIsRefused() {
        ChatDemoActivity chat = textAfterTheFriendshipEnded(openChatHome(host, "13800000001"));
        assertTrue(RoboHost.texts(Shown.dialog(chat, DialogFragmentWithSingleConfirm.class).getView())
                .contains("对方已经不是你的好友，需要添加对方为好友，才能给对方发送对话消息"));
        // The server stores nothing, and the bubble stays in the list with its failure mark shown.
        assertTrue(RoboHost.servers.store.rows("messages").isEmpty());
        android.support.v7.widget.RecyclerView messages = ((com.lanlelix.EasyRecyclerView) chat.findViewById(R.id.recyclerView_chat)).getmRecycler();
        assertEquals(android.view.View.VISIBLE, DiscussionFragmentTest.row(messages, "还在吗").findViewById(R.id.sd_send_fail).getVisibility());
    }

    /** On a phone that makes each receiver say whether other apps may reach it, the chat opens and still hears the chat service. */
    @Test
    public void aChatOpensAndHearsTheServiceWhereReceiversMustBePrivate() {
        StudentChatActivity home = openChatHome(host, "13800000001");
        // The property is set only after sign-in, so only the screens opened afterwards, the chat
        // and its receivers, run under the check; finally clears it so later tests run without it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            textAfterTheFriendshipEnded(home);
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
    }

    /** A selection made backwards copies its text, and a bracketed word that is no face pastes as plain text. */
    @Test
    public void aBackwardSelectionCopiesAndABracketedWordPastes() {
        ChatDemoActivity chat = openChatWith(host, openChatHome(host, "13800000001"), "王芳");
        EditText box = (EditText) chat.findViewById(R.id.et_content);
        box.setText("明天[你好]练琴");
        // In 明天[你好]练琴 index 2 is the opening bracket and 6 is the first character after the
        // closing one, so anchor 6 and focus 2 select [你好] backwards.
        android.text.Selection.setSelection(box.getText(), 6, 2);
        box.onTextContextMenuItem(android.R.id.copy);
        android.content.ClipboardManager clip = (android.content.ClipboardManager) chat.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("[你好]", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The caret moves to the end so the paste appends the copied text, giving 明天[你好]练琴[你好]
        // with the bracketed word kept as plain characters.
        box.setSelection(box.length());
        box.onTextContextMenuItem(android.R.id.paste);
        assertEquals("明天[你好]练琴[你好]", box.getText().toString());
    }

    /** The face keyboard's page of the given kind (static faces or a GIF package). */
    private static View facePage(ChatDemoActivity chat, Class<?> kind) {
        // Returns the view of the first fragment of the kind that has one; a fragment with no view
        // yet is skipped, and null means none is ready.
        for (android.support.v4.app.Fragment f : chat.getSupportFragmentManager().getFragments())
            if (kind.isInstance(f) && f.getView() != null) return f.getView();
        return null;
    }

    /** The tiles that a face keyboard's page shows, once it has them. */
    private static RecyclerView tiles(View facePage) {
        ViewPager pages = (ViewPager) facePage.findViewById(R.id.view_pager_static_face);
        // The page whose left edge equals the pager's scroll offset is the one on screen; its
        // recycler is returned, or null while no page sits there.
        for (int i = 0; i < pages.getChildCount(); i++)
            if (pages.getChildAt(i).getLeft() == pages.getScrollX())
                return ((EasyRecyclerView) pages.getChildAt(i).findViewById(R.id.recyclerView_face)).getmRecycler();
        return null;
    }

    @Test
    public void aFaceFromTheKeyboardReachesTheFriend() {
        ChatDemoActivity chat = openChatWith(host, openChatHome(host, "13800000001"), "王芳");
        chat.findViewById(R.id.ib_face).performClick();
        // Both the static page and its tiles must exist before the first tile is read.
        RoboHost.waitFor(() -> facePage(chat, StaticFaceFragment.class) != null && tiles(facePage(chat, StaticFaceFragment.class)) != null, 10000);
        RecyclerView faces = tiles(facePage(chat, StaticFaceFragment.class));
        RoboHost.snap(chat, "imarch-chat-faces");
        assertNotNull(((ImageView) faces.getChildAt(0).findViewById(R.id.iv_face)).getDrawable());
        // The first face goes into the draft and only goes out with the send button; the stored
        // content then names it as sysfaceindex 1.
        faces.getChildAt(0).performClick();
        chat.findViewById(R.id.ib_send).performClick();
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 10000);
        assertTrue(Store.text(RoboHost.servers.store.rows("messages").get(0).get("content")).contains("\"sysfaceindex\":1"));

        leaveApp(host);
        StudentChatActivity other = openChatHome(host, "13800000002");
        // The receiver's conversation list shows a face as its bracketed placeholder, face_1 for
        // the first face.
        RoboHost.waitFor(() -> RoboHost.texts(other).containsAll(Arrays.asList("李明", "[face_1]")), 10000);
        RoboHost.snap(other, "imarch-chat-face-received");
    }

    @Test
    public void aGifStickerIsDownloadedSentAndShownToTheFriend() {
        ChatDemoActivity chat = openChatWith(host, openChatHome(host, "13800000001"), "王芳");
        chat.findViewById(R.id.ib_face).performClick();
        RecyclerView packages = ((EasyRecyclerView) chat.findViewById(R.id.recyclerView)).getmRecycler();
        // Three package icons must be laid out before the third, the GIF package used here, is
        // tapped.
        RoboHost.waitFor(() -> packages.getChildCount() == 3, 10000);
        packages.getChildAt(2).performClick();
        RoboHost.waitFor(() -> facePage(chat, GifFaceFragment.class) != null, 10000);
        // The package has to be downloaded before its tiles exist, and three tiles appear once it
        // is.
        facePage(chat, GifFaceFragment.class).findViewById(R.id.text_download).performClick();
        RoboHost.waitFor(() -> tiles(facePage(chat, GifFaceFragment.class)) != null && tiles(facePage(chat, GifFaceFragment.class)).getChildCount() == 3, 15000);
        RoboHost.snap(chat, "imarch-chat-gif-stickers");
        // Tapping a GIF tile sends it at once without the send button, and the stored content
        // holds the sticker's file path on the server.
        tiles(facePage(chat, GifFaceFragment.class)).getChildAt(0).performClick();
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("messages").size() == 1, 10000);
        assertTrue(Store.text(RoboHost.servers.store.rows("messages").get(0).get("content")).contains("/files/star_1.gif"));

        leaveApp(host);
        // the friend's phone has not got the sticker: ChatService downloads it for the message
        java.io.File gif = new java.io.File(com.renvovel.student.common.constants.G.STORAGEPATH + "star_1.gif");
        // Both local copies are removed, so the receiver's device starts without the sticker.
        gif.delete();
        new java.io.File(com.renvovel.student.common.constants.G.APP_Gif + "star_1.gif").delete();
        StudentChatActivity other = openChatHome(host, "13800000002");
        // The receiver opens the conversation from the sender's row in the list of recent chats.
        RoboHost.waitFor(() -> com.renvovel.student.modules.main.PracticeFragmentTest.row(other, "李明") != null, 10000);
        com.renvovel.student.modules.main.PracticeFragmentTest.row(other, "李明").findViewById(R.id.content).performClick();
        ChatDemoActivity received = host.followTo(ChatDemoActivity.class, 15000);
        RecyclerView messages = ((EasyRecyclerView) received.findViewById(R.id.recyclerView_chat)).getmRecycler();
        // The last message row must show its GIF view, and the deleted file must exist again under
        // STORAGEPATH.
        RoboHost.waitFor(() -> messages.getChildCount() > 0 && messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.gif_imageview).isShown(), 15000);
        assertTrue(gif.exists());
    }
}
