/*
 * Tests the collected questions screen reached from the study tab; open waits for the music
 * question 《小星星》是哪个国家的儿歌？ to show. The first test switches between the 美术 and 音乐 tabs, then opens
 * the question and checks that its key 法国 is shown. The second test long-presses the row and
 * confirms deleteItem. It then checks that the row leaves the screen and that the collections row
 * for qid 101 leaves the server store.
 */
package com.renvovel.student.modules.myLibrary;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myLibrary.widget.CollectionActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class CollectionTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private Activity open() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.tab_study));
        click(main.findViewById(R.id.rl_shoucang));
        Activity collection = host.followTo(CollectionActivity.class, 15000);
        await(collection, "《小星星》是哪个国家的儿歌？");
        return collection;
    }

    /** A collected question opens with its key. */
    @Test
    public void collectedQuestionOpensWithItsKey() {
        Activity collection = open();
        RoboHost.snap(collection, "practice-collection");
        tap(collection, "美术");
        // A question of its own must appear under 美术, so the tabs really change the list.
        await(collection, "下面哪个颜色是暖色？");
        // The view switches back to 音乐 because the question to open is in that tab.
        tap(collection, "音乐");
        tap(collection, "《小星星》是哪个国家的儿歌？");
        TestingActivity question = host.followTo(TestingActivity.class, 15000);
        await(question, "正确答案:");
        assertNotNull(find(question.getWindow().getDecorView(), "法国"));
    }

    /** A long press takes the question out of the collection, on the server too. */
    @Test
    public void longPressRemovesAQuestion() {
        Activity collection = open();
        View row = await(collection, "《小星星》是哪个国家的儿歌？");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.performLongClick();
        choose(collection, "deleteItem", "确定");
        RoboHost.waitFor(() -> find(collection.getWindow().getDecorView(), "《小星星》是哪个国家的儿歌？") == null, 15000);
        // The collection row is removed from the store, so find returns null, unlike a deleted
        // record, which is kept and flagged.
        assertNull(RoboHost.servers.store.find("collections", "qid", "101"));
    }
}
