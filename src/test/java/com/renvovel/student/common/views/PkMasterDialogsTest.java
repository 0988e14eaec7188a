/*
 * Checks the rules dialog and the opponent chooser of the game that Reach.game opens for 5. The
 * rules text is pinned in full, then dismissed with its button. The chooser's texts are also
 * pinned, and inviting a friend from it must open PKInviteFriendActivity.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.pk.widget.PKInviteFriendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PkMasterDialogsTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void pkMasterTellsItsRulesAndInvitesAFriendToANewRoom() {
        FragmentActivity pk = (FragmentActivity) Reach.game(host, 5);
        pk.findViewById(R.id.image_tip).performClick();
        DialogPKMasterTipFragment rules = Reach.dialog(pk, DialogPKMasterTipFragment.class);
        Shown.snap(rules, "common-pk-rules");
        // The whole rules text is compared in view order, so any change of wording or order of the
        // views fails it.
        assertEquals("[比赛规则, 每次挑战需消耗 2 , 10攻击值=5, 答题用时与攻击值：, 0-3秒  10攻击值, 3-10秒  20攻击值, 所有题目都答对，获得额外20, 知道了]",
                Shown.texts(rules).toString());
        // The rules dialog is closed with its own button before the start button is pressed.
        Reach.click(Shown.root(rules), "知道了");

        pk.findViewById(R.id.image_start_pk).performClick();
        DialogPKMasterChooseFriendFragment choose = Reach.dialog(pk, DialogPKMasterChooseFriendFragment.class);
        Shown.snap(choose, "common-pk-choose");
        // The chooser's texts include the power label and its -2 as separate entries.
        assertEquals("[选择对手, 邀请好友, 随机匹配, 体力, -2, 取消]", Shown.texts(choose).toString());
        Reach.click(Shown.root(choose), "邀请好友");
        host.followTo(PKInviteFriendActivity.class, 15000);
    }
}
