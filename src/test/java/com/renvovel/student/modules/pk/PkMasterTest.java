/*
 * Plays the PK master match screens: random matching against the robot, the match screen opened
 * while signed out, inviting a friend, and leaving the wait. The private next advances the main
 * looper's clock while also giving real time to server replies, unlike PkGames.next, which only
 * polls. The robot match answers each question by clicking whichever of the RIGHT texts is on
 * screen, then checks the clearing screen and the four stored answers. The invitation and leave
 * tests check the rows written in pk_rooms and messages.
 */
package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Reach;
import com.renvovel.student.modules.pk.widget.PKInviteFriendActivity;
import com.renvovel.student.modules.pk.widget.PKMasterActivity;
import com.renvovel.student.modules.pk.widget.PKMasterClearingActivity;
import com.renvovel.student.modules.pk.widget.PKMasterGameActivity;
import com.renvovel.student.modules.pk.widget.PKMasterWaitingActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PkMasterTest {
    /** The right options of the match's questions (the practice part's music questions 101, 103, 108, 150). */
    private static final List<String> RIGHT = List.of("法国", "正确", "五条", "四二拍");
    /**
     * A new host per test instance, closed after each test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The next screen, while the clock runs on and the server answers (in real time). */
    private Activity next() {
        // Each round steps the clock by 20 ms and sleeps 5 ms of real time before asking for a new
        // screen, for up to 20 s of real time.
        Activity a = null;
        long end = System.currentTimeMillis() + 20000;
        while (a == null && System.currentTimeMillis() < end) {
            PkGames.step(20);
            RoboHost.sleep(5);
            a = host.follow();
        }
        return a;
    }

    /** Nobody else is matching: after the waiting time a robot plays; the questions answered right are scored and summed up. */
    @Test
    public void matchWithoutOpponentIsPlayedAgainstTheRobot() {
        Activity master = PkGames.open(host, PkGames.PK);
        assertTrue(master instanceof PKMasterActivity);
        // Paused before starting, so the matching count-down and the question timers run only on
        // the stepped clock.
        ShadowChoreographer.setPaused(true);
        master.findViewById(R.id.image_start_pk).performClick();
        RoboHost.waitFor(() -> PkGames.dialog(master) != null, 10000);
        PkGames.dialog(master).findViewById(R.id.image_match_friend).performClick();
        Activity waiting = PkGames.next(host, 15000);
        assertTrue(waiting instanceof PKMasterWaitingActivity);
        // The waiting screen starts counting down from 10 s.
        assertTrue(RoboHost.texts(waiting).contains("正在匹配对手...10s"));
        // The clock runs until the waiting time is over and the match screen opens against the
        // mystery opponent.
        Activity game = next();
        assertTrue(game instanceof PKMasterGameActivity);
        assertTrue(RoboHost.texts(game).contains("神秘对手"));

        // At most 5000 steps of 20 ms (100 s of clock). Every tenth step, which is every 200 ms,
        // any right answer on screen is clicked, so each question is answered soon after it
        // appears.
        for (int n = 0; n < 5000 && !game.isFinishing(); n++) {
            PkGames.step(20);
            for (String right : RIGHT)
                if (n % 10 == 0 && Reach.text(game.findViewById(R.id.content), right) != null) Reach.click(game.findViewById(R.id.content), right);
            // The screenshot is taken at step 300, six seconds into the match.
            if (n == 300) RoboHost.snap(game, "pk-master-game");
        }
        Activity clearing = next();
        assertTrue(clearing instanceof PKMasterClearingActivity);
        // The clearing screen settles and is given 500 ms of clock before its texts are read.
        RoboHost.settle();
        PkGames.step(500);
        RoboHost.snap(clearing, "pk-master-clearing");
        assertTrue(RoboHost.texts(clearing).containsAll(List.of("对战结果", "第1题", "第4题")));
        List<Map<String, Object>> answers = RoboHost.servers.store.rows("pk_answers");
        // Exactly four answers are stored, each with a positive val, so every question scored.
        assertEquals(4, answers.size());
        for (Map<String, Object> answer : answers) assertTrue(((Number) answer.get("val")).intValue() > 0);
        assertTrue(RoboHost.texts(clearing).contains("李明"));
    }

    /** The match screen opened while nobody is signed in closes at once. */
    @Test
    public void matchWithoutSignInCloses() {
        // Started without signIn, the screen is already finishing when start returns.
        Activity game = host.start(new Intent(RoboHost.app(), PKMasterGameActivity.class));
        assertTrue(game.isFinishing());
    }

    /** A room is created and a friend chosen: the invitation goes to the friend's chat and the match waits with the friend's name. */
    @Test
    public void friendInvitedToARoomIsAwaited() {
        Activity master = PkGames.open(host, PkGames.PK);
        master.findViewById(R.id.image_start_pk).performClick();
        RoboHost.waitFor(() -> PkGames.dialog(master) != null, 10000);
        PkGames.dialog(master).findViewById(R.id.image_invite_friend).performClick();
        Activity invite = PkGames.next(host, 15000);
        assertTrue(invite instanceof PKInviteFriendActivity);
        ListView friends = invite.findViewById(R.id.friendListView);
        RoboHost.waitFor(() -> Reach.text(friends, "王芳") != null, 15000);
        // The position passed to performItemClick is the adapter position: the first visible
        // position plus the child's index, so the friend's row is clicked even when the list is
        // scrolled.
        for (int i = 0; i < friends.getChildCount(); i++) {
            View row = friends.getChildAt(i);
            if (Reach.text(row, "王芳") != null) friends.performItemClick(row, friends.getFirstVisiblePosition() + i, 0);
        }
        Activity waiting = PkGames.next(host, 15000);
        assertTrue(waiting instanceof PKMasterWaitingActivity);
        assertTrue(RoboHost.texts(waiting).containsAll(List.of("王芳", "匹配成功，即将开始")));
        // The first room row names the invitee as uid 1002, and a chat message naming the PK game
        // is stored.
        Map<String, Object> room = RoboHost.servers.store.rows("pk_rooms").get(0);
        assertEquals(1002, ((Number) room.get("invitee")).intValue());
        assertTrue(RoboHost.servers.store.rows("messages").stream().anyMatch(m -> String.valueOf(m.get("content")).contains("PK大师")));
    }

    /** Back on the wait for an opponent quits the room that the match opened. */
    @Test
    public void leavingTheWaitQuitsTheMatchRoom() {
        Activity master = PkGames.open(host, PkGames.PK);
        master.findViewById(R.id.image_start_pk).performClick();
        RoboHost.waitFor(() -> PkGames.dialog(master) != null, 10000);
        PkGames.dialog(master).findViewById(R.id.image_match_friend).performClick();
        Activity waiting = PkGames.next(host, 15000);
        assertTrue(waiting instanceof PKMasterWaitingActivity);
        // Back is pressed while the wait is still matching; after the host settles, the first
        // room's state must be "quit".
        waiting.onBackPressed();
        RoboHost.settle();
        assertEquals("quit", RoboHost.servers.store.rows("pk_rooms").get(0).get("state"));
    }
}
