/*
 * Opens a book from the shelf through EBookTest.openFromShelf and jumps through the catalogue
 * (tv_e_book_mulu) to a piece of the second unit. The Screens helpers find views by their text and
 * wait for them.
 */
package com.renvovel.student.modules.eBook;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertNotNull;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class EBookBaseTest {
    /**
     * Each test gets a fresh host, and close() releases it after that test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** A book opens its units' pieces in the testing screen; the catalogue leads to a piece of another unit. */
    @Test
    public void bookOpensItsUnitsAndTheCatalogueLeadsToAPiece() {
        TestingActivity book = EBookTest.openFromShelf(host);
        // The catalogue is opened only once the counter shows 1/3, that is, once the first piece
        // has loaded.
        await(book, "1/3");
        click(book.findViewById(R.id.tv_e_book_mulu));
        tap(book, "第二单元");
        tap(book, "雪绒花");
        // 前往 confirms the jump to the chosen piece.
        tap(book, "前往");
        await(book, "用竖笛演奏《雪绒花》。");
        RoboHost.snap(book, "practice-ebook-unit2");
        // After the jump, the screen shows the name of the piece's unit.
        assertNotNull(await(book, "第二单元"));
    }
}
