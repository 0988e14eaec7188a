/*
 * Checks the wrong-question book reached from the study tab. It checks the counts shown, 3 in all
 * and 2 for music, and that the 美术 and 音乐 tabs each list their questions. It then practises a
 * listed question again: answering 四分音符唱一拍。 with 正确 and finishing shows 答案解析, and the server
 * stores a result of kind single with one right.
 */
package com.renvovel.student.modules.myLibrary;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myLibrary.widget.LibraryActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class LibraryTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The book counts the wrong questions by subject, lists them by tab, and a listed one is practised again and marked. */
    @Test
    public void wrongQuestionsAreCountedListedAndPractised() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.tab_study));
        click(main.findViewById(R.id.rl_cuoti));
        Activity book = host.followTo(LibraryActivity.class, 15000);
        await(book, "四分音符唱一拍。");
        RoboHost.snap(book, "practice-library");
        // Of 3 in all, 2 are music, leaving 1 for the other subjects, such as 蓝色是暖色。 under 美术.
        assertEquals("3", ((TextView) book.findViewById(R.id.tv_cuoti)).getText().toString());
        assertEquals("2", ((TextView) book.findViewById(R.id.tv_music)).getText().toString());
        tap(book, "美术");
        await(book, "蓝色是暖色。");
        tap(book, "音乐");
        tap(book, "四分音符唱一拍。");
        TestingActivity practice = host.followTo(TestingActivity.class, 15000);
        tap(practice, "正确");
        click(practice.findViewById(R.id.ll_finish));
        await(practice, "答案解析");
        // Practising a question from the book stores a result of kind single; its right of 1
        // counts the 正确 given.
        assertEquals(1, RoboHost.servers.store.find("results", "kind", "single").get("right"));
    }
}
