/*
 * Tests an e-book piece's track and question against what the fake server stores. The book is
 * opened from the "my books" shelf, a track is picked and replayed, and a textbook_study row for
 * item 301 is awaited. The book's ll_finish then opens the piece's question in a second
 * TestingActivity, which is answered and handed in. The stored single-choice result shows one
 * right answer.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.eBook.EBookTest;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class EBookMusicTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** A piece's track is picked and played (the server keeps that it was studied), and its question is answered. */
    @Test
    public void playATrackAndAnswerThePiecesQuestion() {
        Activity home = EBookTest.open(host);
        click(home.findViewById(R.id.tv_ebook_mine_more));
        Activity shelf = host.followTo(com.renvovel.student.modules.eBook.widget.MineBookActivity.class, 15000);
        tap(shelf, "音乐 九年级上册");
        TestingActivity book = host.followTo(TestingActivity.class, 15000);
        await(book, "跟着范唱学唱《小星星》。");
        tap(book, "伴奏");
        click(book.findViewById(R.id.ib_replay));
        // Study records arrive asynchronously, so the test waits for the row before reading it.
        RoboHost.waitFor(() -> RoboHost.servers.store.find("textbook_study", "item_id", "301") != null, 15000);
        Map<String, Object> studied = RoboHost.servers.store.find("textbook_study", "item_id", "301");
        // After "伴奏" is picked, the study row holds index 1.
        assertEquals(1, studied.get("index"));

        // In the book, ll_finish opens the piece's question page rather than handing anything in.
        click(book.findViewById(R.id.ll_finish));
        TestingActivity test = host.followTo(TestingActivity.class, 15000);
        tap(test, "四二拍");
        click(test.findViewById(R.id.ll_finish));
        await(test, "答案解析");
        assertNotNull(RoboHost.servers.store.find("results", "kind", "single"));
        // The stored single-choice result counts one right answer for "四二拍".
        assertEquals(1, RoboHost.servers.store.find("results", "kind", "single").get("right"));
    }
}
