/*
 * Covers a discussion's settings screen, reached from the group chat: renaming the group, setting
 * the student's own card name, muting, and leaving. Each test changes something through the
 * screens, then checks the server's discussion row with id 1 and, where it matters, the local chat
 * database and the shown text. openDetail is also the entry point for the member list test.
 */
package com.renvovel.student.modules.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.db.DBUtil;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.im.beans.DiscussionBean;
import com.renvovel.student.modules.im.beans.DiscussionMemberBean;
import com.renvovel.student.modules.im.widget.ChatDemoActivity;
import com.renvovel.student.modules.im.widget.DiscussionDetailActivity;
import com.renvovel.student.modules.im.widget.ModifyDisMarkNameActivity;
import com.renvovel.student.modules.im.widget.ModifyDisNameActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A discussion's settings: its members, renaming it, and leaving it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DiscussionDetailTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Opens the group chat as student 1001, taps its settings entry, and returns once all three
     * member names are shown.
     */
    public static DiscussionDetailActivity openDetail(RoboHost host) {
        ChatDemoActivity chat = DiscussionFragmentTest.openDiscussion(host, ChatDemoTest.openChatHome(host, "13800000001"), "音乐兴趣小组");
        chat.findViewById(R.id.rl_to_friend_setting).performClick();
        DiscussionDetailActivity detail = host.followTo(DiscussionDetailActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(detail).containsAll(Arrays.asList("李明", "王芳", "张伟")), 10000);
        return detail;
    }

    private static Map<String, Object> discussion() {
        // The server's row for discussion 1; tests read topic, users and marknames from it and may
        // edit it in place.
        return RoboHost.servers.store.find("discussions", "id", 1);
    }

    @Test
    public void renamingIsKeptAndLeavingRemovesTheStudent() {
        DiscussionDetailActivity detail = openDetail(host);
        RoboHost.snap(detail, "imarch-discussion-detail");
        detail.findViewById(R.id.rl_dis_name).performClick();
        ModifyDisNameActivity rename = host.followTo(ModifyDisNameActivity.class, 15000);
        ((EditText) rename.findViewById(R.id.et_modify)).setText("合唱团");
        rename.findViewById(R.id.rl_ensure).performClick();
        // The rename counts as done once the server topic has changed and the rename screen is
        // finishing.
        RoboHost.waitFor(() -> "合唱团".equals(discussion().get("topic")) && rename.isFinishing(), 10000);
        host.follow();
        // Back on the settings screen, the new name must appear there.
        RoboHost.waitFor(() -> RoboHost.texts(detail).contains("合唱团"), 15000);

        detail.findViewById(R.id.tv_delete_dis).performClick();
        RoboHost.idle();
        // The right-hand button of the confirm dialog accepts leaving, and the app then returns to
        // the main screen.
        Shown.dialog(detail, DialogFragmentWithConfirm.class).getView().findViewById(R.id.tv_right).performClick();
        host.followTo(RevisionMainActivity.class, 10000);
        // After leaving, only the two other members remain in the server's user list.
        assertEquals("[1002, 1003]", discussion().get("users").toString());
    }

    @Test
    public void mutingAfterAnotherMemberRenamedKeepsTheNewName() throws Exception {
        ChatDemoActivity chat = DiscussionFragmentTest.openDiscussion(host, ChatDemoTest.openChatHome(host, "13800000001"), "音乐兴趣小组");
        // The topic is changed on the server directly, as another member's rename would change it,
        // before the settings screen loads.
        discussion().put("topic", "合唱团");
        chat.findViewById(R.id.rl_to_friend_setting).performClick();
        DiscussionDetailActivity detail = host.followTo(DiscussionDetailActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(detail).contains("合唱团"), 10000);
        detail.findViewById(R.id.rl_shield).performClick();
        RoboHost.idle();
        // The local discussion row, keyed by uid then discussion id as 1001_1, must keep the new
        // name after muting.
        assertEquals("合唱团", DBUtil.initIM_DB(detail).findById(DiscussionBean.class, "1001_1").dis_name);
    }

    @Test
    public void myCardNameIsKeptAndShown() {
        DiscussionDetailActivity detail = openDetail(host);
        detail.findViewById(R.id.rl_my_card).performClick();
        com.renvovel.student.modules.im.widget.ModifyDisMarkNameActivity card = host.followTo(com.renvovel.student.modules.im.widget.ModifyDisMarkNameActivity.class, 15000);
        ((EditText) card.findViewById(R.id.et_modify)).setText("小明");
        card.findViewById(R.id.rl_ensure).performClick();
        RoboHost.waitFor(() -> card.isFinishing(), 10000);
        host.follow();
        // Card names are kept per member in marknames, under the uid as text.
        assertEquals("小明", ((Map<?, ?>) discussion().get("marknames")).get("1001"));
        RoboHost.waitFor(() -> RoboHost.texts(detail).contains("小明"), 15000);
    }

    @Test
    public void myCardIsSavedWhenMyMemberRowIsNotCached() throws Exception {
        DiscussionDetailActivity detail = openDetail(host);
        detail.findViewById(R.id.rl_my_card).performClick();
        ModifyDisMarkNameActivity card = host.followTo(ModifyDisMarkNameActivity.class, 15000);
        // The local member row, keyed by discussion id then uid as 1_1001, is removed while the
        // card screen is open, so saving has no cached row to update.
        DBUtil.initIM_DB(card).deleteById(DiscussionMemberBean.class, "1_1001");
        ((EditText) card.findViewById(R.id.et_modify)).setText("小明");
        card.findViewById(R.id.rl_ensure).performClick();
        RoboHost.waitFor(() -> card.isFinishing(), 10000);
        assertEquals("小明", ((Map<?, ?>) discussion().get("marknames")).get("1001"));
    }
}
