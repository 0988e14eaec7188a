/*
 * Tests of the e-book home, plus two helpers that EBookBaseTest and MineBookTest reuse. open()
 * signs in and returns the home once it has loaded. openFromShelf() goes on from the home to the
 * shelf and the first piece of a book. The tests check their results against the textbook_collect
 * and textbook_study rows in the server store.
 */
package com.renvovel.student.modules.eBook;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.reveal;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.eBook.widget.EBookActivity;
import com.renvovel.student.modules.eBook.widget.MineBookActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class EBookTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Signs in with the fixture account and opens the e-book home from the main screen. It returns
     * only after the home shows 音乐 九年级上册, so callers always get a loaded home.
     */
    public static Activity open(RoboHost host) {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.iv_e_book));
        Activity home = host.followTo(EBookActivity.class, 15000);
        await(home, "音乐 九年级上册");
        return home;
    }

    /** Opens 音乐 九年级上册 from the shelf, at its first piece. */
    public static TestingActivity openFromShelf(RoboHost host) {
        Activity home = open(host);
        // tv_ebook_mine_more opens the shelf, MineBookActivity.
        click(home.findViewById(R.id.tv_ebook_mine_more));
        Activity shelf = host.followTo(MineBookActivity.class, 15000);
        tap(shelf, "音乐 九年级上册");
        TestingActivity book = host.followTo(TestingActivity.class, 15000);
        // The book opens at its first piece, and the method returns once that piece's text shows.
        await(book, "跟着范唱学唱《小星星》。");
        return book;
    }

    /** The home shows the last book and the other books; a book read is offered for the shelf on leaving, and reading goes on from there. */
    @Test
    public void readABookCollectItAndGoOnReading() {
        Activity home = open(host);
        RoboHost.snap(home, "practice-ebook");
        reveal(home, "音乐 九年级下册");
        tap(home, "音乐 九年级下册");
        TestingActivity book = host.followTo(TestingActivity.class, 15000);
        await(book, "学唱江苏民歌《茉莉花》。");
        // Pressing back on an uncollected book brings up the dialog tagged "QUIT". Choosing 收藏
        // collects the book.
        book.onBackPressed();
        choose(book, "QUIT", "收藏");
        // The collected book is stored with textbook_id "2", kept as a string.
        RoboHost.waitFor(() -> RoboHost.servers.store.find("textbook_collect", "textbook_id", "2") != null, 15000);
        book.onBackPressed();
        // The second back leaves the book, and follow moves the host back to the home.
        host.follow();
        // tv_go_on_read reopens the book that was read last, so the piece from 九年级下册 must show
        // again.
        click(home.findViewById(R.id.tv_go_on_read));
        TestingActivity again = host.followTo(TestingActivity.class, 15000);
        assertNotNull(await(again, "学唱江苏民歌《茉莉花》。"));
    }

    /** A piece played today shows on the home's chart, back from the book, as today's count: the last of its seven days, on screen. */
    @Test
    public void aPiecePlayedTodayIsCountedOnTheChart() {
        Activity home = open(host);
        reveal(home, "音乐 九年级下册");
        tap(home, "音乐 九年级下册");
        TestingActivity book = host.followTo(TestingActivity.class, 15000);
        await(book, "学唱江苏民歌《茉莉花》。");
        // Playing a piece with ib_replay records one textbook_study row.
        click(book.findViewById(R.id.ib_replay));
        RoboHost.waitFor(() -> RoboHost.servers.store.rows("textbook_study").size() == 1, 15000);
        book.onBackPressed();
        // 并不想 turns down collecting, so leaving does not add a textbook_collect row.
        choose(book, "QUIT", "并不想");
        host.follow();
        assertNotNull(await(home, "1次"));
        java.time.LocalDate today = java.time.LocalDate.now();
        // The chart labels days as month.day without padding. For example, March 5 shows as "3.5".
        assertNotNull(await(home, today.getMonthValue() + "." + today.getDayOfMonth()));
        RoboHost.snap(home, "practice-ebook-chart");
    }
}
