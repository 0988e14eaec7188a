/*
 * Opens the shelf from the e-book home and deletes the only shelved book. The test checks that the
 * book leaves the screen and that its textbook_collect row leaves the store.
 */
package com.renvovel.student.modules.eBook;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.eBook.widget.MineBookActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class MineBookTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Opens the shelf through EBookTest.open, then waits for 音乐 九年级上册, the book the fixture
     * account has shelved.
     */
    private Activity open() {
        Activity home = EBookTest.open(host);
        click(home.findViewById(R.id.tv_ebook_mine_more));
        Activity shelf = host.followTo(MineBookActivity.class, 15000);
        await(shelf, "音乐 九年级上册");
        return shelf;
    }

    /** Deleting a shelved book takes it off the shelf, on the server too. */
    @Test
    public void removeAShelvedBook() {
        Activity shelf = open();
        RoboHost.snap(shelf, "practice-mine-books");
        // 删除 opens a dialog tagged "Confirm", and 确定 confirms it.
        tap(shelf, "删除");
        choose(shelf, "Confirm", "确定");
        // The test waits until no view with the book's title is left on the screen.
        RoboHost.waitFor(() -> find(shelf.getWindow().getDecorView(), "音乐 九年级上册") == null, 15000);
        // textbook_id "1" is the shelved book's id, and its row must be gone.
        assertNull(RoboHost.servers.store.find("textbook_collect", "textbook_id", "1"));
    }
}
