/*
 * Drives two legacy PK screens under Robolectric through a RoboHost that signs in, starts
 * activities and exposes the server's store. The small helpers build the nested extras bundle,
 * reach a pager's fragment views, tap answer letters and read a ranking tab's names in row order.
 * The quiz test starts GameActivity with a PkBean and answers both pages, then checks
 * PKBillboardActivity, the stored result and both ranking tabs. The ranking test seeds practice
 * results for question "101" before opening BillboardActivity with that id, then checks the
 * on-screen layout, the row texts and the order on each tab.
 */
package com.renvovel.student.modules.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Reach;
import com.renvovel.student.modules.main.beans.PkBean;
import com.renvovel.student.modules.pk.widget.BillboardActivity;
import com.renvovel.student.modules.pk.widget.GameActivity;
import com.renvovel.student.modules.pk.widget.PKBillboardActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The legacy PK quiz (guess the word of a picture or a song) with its rankings, and one question's ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class LegacyQuizTest {
    /**
     * JUnit makes a new instance for every test method, so each test drives its own host.
     */
    private final RoboHost host = new RoboHost();

    /**
     * Runs after every test, including one whose assertion threw, so the host is always closed.
     */
    @After
    public void close() {
        host.close();
    }

    /**
     * Strings go in with putString and every other value is cast to PkBean, so a value of any
     * other type throws ClassCastException here. For example, Map.of("id", "101") yields a bundle
     * whose "id" is the string "101".
     */
    private static Bundle bundle(Map<String, Object> extras) {
        Bundle b = new Bundle();
        extras.forEach((k, v) -> {
            if (v instanceof String) b.putString(k, (String) v);
            else b.putParcelable(k, (PkBean) v);
        });
        return b;
    }

    /**
     * Takes the fragment the adapter's getItem returns for page i and reads its view, which is
     * null until that fragment has been laid out; callers therefore wait on the page's content
     * before using it.
     */
    private static View question(ViewPager pager, int i) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Taps the letters of the word on the question showing and lets the letters fly to their boxes. */
    private static void type(Activity game, String word) {
        ViewPager pager = game.findViewById(R.id.game_view_pager);
        // Only the options of the page showing at this moment are searched, so type must be called
        // again after the pager has moved on.
        RecyclerView options = question(pager, pager.getCurrentItem()).findViewById(R.id.recyclerView);
        for (char c : word.toCharArray()) {
            // Clicks the first shown option whose text is exactly this character, then breaks, so
            // each character costs one tap even when the same letter appears on several options; a
            // character with no shown option is skipped without a tap.
            for (int i = 0; i < options.getChildCount(); i++) {
                TextView option = options.getChildAt(i).findViewById(R.id.option_text);
                if (option.isShown() && option.getText().toString().equals(String.valueOf(c))) {
                    option.performClick();
                    break;
                }
            }
            // Waits 700 ms of frames after every character, so the previous tap has taken effect
            // on screen before the next letter is matched.
            Reach.frames(game, 700);
        }
    }

    /** A ranking tab's page. */
    private static View page(Activity a, int tab) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Waits up to 10 s until both the adapter and that tab's fragment view exist, then asks
        // for the view again because the lambda cannot hand it back.
        RoboHost.waitFor(() -> pager.getAdapter() != null && ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView() != null, 10000);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The students' names of a ranking page, in their order. */
    private static List<String> names(View page) {
        // EasyRecyclerView holds an inner RecyclerView, which getmRecycler returns; only rows laid
        // out as its children are read, so the list holds just the rows on screen.
        RecyclerView rows = ((com.lanlelix.EasyRecyclerView) page.findViewById(R.id.recyclerView_pk)).getmRecycler();
        // Waits up to 10 s for a first row, so the names are not read from a list that has not yet
        // filled.
        RoboHost.waitFor(() -> rows.getChildCount() > 0, 10000);
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) names.add(((TextView) rows.getChildAt(i).findViewById(R.id.billboard_name)).getText().toString());
        return names;
    }

    /** The quiz as its replay starts it: the picture named right, the song named wrong, then the result with both rankings. */
    @Test
    public void quizIsAnsweredToItsRanking() {
        host.signIn("13800000001", "123456");
        // The activity receives its PkBean inside a nested Bundle under "bundle", stored there
        // under the key "pkBean".
        GameActivity game = host.start(new Intent(RoboHost.app(), GameActivity.class)
                .putExtra("bundle", bundle(Map.of("pkBean", new PkBean("3", "", "", "")))));
        ViewPager pager = game.findViewById(R.id.game_view_pager);
        // Waits up to 15 s for an adapter reporting exactly three pages before any page is read.
        RoboHost.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3, 15000);
        // The screenshot is taken only once the first question's picture has a drawable.
        RoboHost.waitFor(() -> ((ImageView) question(pager, 0).findViewById(R.id.guess_image)).getDrawable() != null, 10000);
        RoboHost.snap(game, "pk-quiz-picture");
        // The on-screen texts are passed as the assertion message, so a failure prints what the
        // screen actually showed.
        assertTrue(RoboHost.texts(game).toString(), RoboHost.texts(game).contains("第1题"));
        type(game, "钢琴");
        // Typing the first word must move the pager to page 1 within 10 s; the second word is
        // typed only after that.
        RoboHost.waitFor(() -> pager.getCurrentItem() == 1, 10000);
        // The second page must show its music layout, not the picture.
        assertTrue(question(pager, 1).findViewById(R.id.rl_music).isShown());
        type(game, "月亮光");
        // Waits up to 15 s for the quiz to open the result screen.
        PKBillboardActivity result = host.followTo(PKBillboardActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(result).contains("完成答题：1题"), 15000);
        RoboHost.snap(result, "pk-quiz-result");
        assertTrue(RoboHost.texts(result).toString(), RoboHost.texts(result).containsAll(List.of("最好成绩：1题", "全校排名", "全国排名")));
        // Counts result rows with uid 1001 and num 1; Integer.equals only matches Integer values,
        // so a row whose uid or num is stored as a Long or a String would not be counted.
        assertEquals(1, RoboHost.servers.store.where("quiz_results", r -> Integer.valueOf(1001).equals(r.get("uid"))
                && Integer.valueOf(1).equals(r.get("num"))).size());
        // Names are compared as a list, so both the members and their order on the first tab are
        // checked.
        assertEquals(List.of("王芳", "李明"), names(page(result, 0)));
        ((TabLayout) result.findViewById(R.id.tabs)).getTabAt(1).select();
        // Selecting the second tab shows a separate page whose list is one row longer, again
        // checked in order.
        assertEquals(List.of("陈静", "王芳", "李明"), names(page(result, 1)));
    }

    /** One question's ranking, as its screen is started with the question's id: the school's students, and the nation's. */
    @Test
    public void questionRankingShowsSchoolAndNation() {
        // Each seeded row is copied into a HashMap because Map.of gives an immutable map. Both
        // rows answer question "101": the first once wrong in 12 s, the second once right in 8 s.
        RoboHost.servers.store.insert("results", new HashMap<>(Map.of("uid", "1002", "kind", "practice", "right", 0, "total", 1,
                "answers", List.of(Map.of("qid", "101", "time", 12, "select", "2", "answer", "2")))));
        RoboHost.servers.store.insert("results", new HashMap<>(Map.of("uid", "1004", "kind", "practice", "right", 1, "total", 1,
                "answers", List.of(Map.of("qid", "101", "time", 8, "select", "1", "answer", "1")))));
        host.signIn("13800000001", "123456");
        // The question's id "101" is passed as a string extra inside the nested bundle.
        BillboardActivity bill = host.start(new Intent(RoboHost.app(), BillboardActivity.class).putExtra("bundle", bundle(Map.of("id", "101"))));
        RoboHost.waitFor(() -> RoboHost.texts(bill).contains("李明"), 15000);
        RoboHost.snap(bill, "pk-question-ranking");
        // the pager is as high as its rows: the first student's name shows on the screen
        View first = page(bill, 0).findViewById(R.id.billboard_name);
        // Both the pager and the first name must have a non-zero height, and getGlobalVisibleRect
        // must report that at least part of the name lies within the visible screen.
        assertTrue(bill.findViewById(R.id.viewPager).getHeight() > 0 && first.getHeight() > 0 && first.getGlobalVisibleRect(new Rect()));
        // 李明 answered it right three times, in 21 seconds on average; 王芳 wrong once
        List<String> texts = RoboHost.texts(page(bill, 0));
        assertTrue(texts.toString(), texts.containsAll(List.of("李明", "100", "00:21", "王芳", "0", "00:12")));
        // The student who answered right is listed before the one who answered wrong.
        assertEquals(List.of("李明", "王芳"), names(page(bill, 0)));
        ((TabLayout) bill.findViewById(R.id.tabs)).getTabAt(1).select();
        // The second tab adds a third student ahead of both, so the order changes between the
        // tabs.
        assertEquals(List.of("陈静", "李明", "王芳"), names(page(bill, 1)));
    }
}
