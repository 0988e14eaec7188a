/*
 * Tests of the e-book catalogue dialog, reached from the catalogue button of a book opened through
 * EBookTest.openFromShelf. "前往" with no piece picked raises a toast and leaves the pager where it
 * is. A piece picked in another unit moves the pager to that piece's page. Picking a piece and
 * then opening another unit drops the pick.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static com.renvovel.student.modules.practice.Screens.until;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.eBook.EBookTest;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DialogEBookTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The book's catalogue asks for a piece before it goes; a piece of another unit opens that piece's page. */
    @Test
    public void catalogueGoesToThePiecePicked() {
        TestingActivity book = EBookTest.openFromShelf(host);
        click(book.findViewById(R.id.tv_e_book_mulu));
        tap(book, "前往");
        assertEquals("请选择歌曲", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        tap(book, "第二单元");
        tap(book, "雪绒花");
        // Snapshots the catalogue dialog, found by its "ebookMulu" tag, while a piece is picked.
        RoboHost.snap(Screens.dialog(book, "ebookMulu").getDialog().getWindow().getDecorView(), "practice-ebook-catalogue");
        tap(book, "前往");
        // The picked piece lives on pager index 2, so the wait ends only once the page has moved
        // there.
        until(() -> book.<ViewPager>findViewById(R.id.viewpager).getCurrentItem() == 2, 15000);
        await(book, "用竖笛演奏《雪绒花》。");
    }

    /** A piece picked in one unit is let go when another unit is opened: going then asks for a piece again. */
    @Test
    public void anotherUnitLetsGoOfThePiecePicked() {
        TestingActivity book = EBookTest.openFromShelf(host);
        click(book.findViewById(R.id.tv_e_book_mulu));
        tap(book, "欢乐颂");
        tap(book, "第二单元");
        tap(book, "前往");
        // The pager still on index 0 shows that "前往" went nowhere once the pick was dropped.
        assertEquals(0, book.<ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        assertEquals("请选择歌曲", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
