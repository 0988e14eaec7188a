package com.renvovel.student.modules.eBook;

import static com.renvovel.student.modules.practice.Screens.await;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.find;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.eBook.widget.OtherBookActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class OtherBookTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The e-book home's 其他教材 list, loaded. */
    private Activity others() {
        Activity home = EBookTest.open(host);
        click(home.findViewById(R.id.tv_ebook_other_more));
        Activity others = host.followTo(OtherBookActivity.class, 15000);
        await(others, "音乐 九年级下册");
        return others;
    }

    /** The list that 筛选 with these choices and 确定 opens. */
    private Activity filter(Activity others, String... choices) {
        click(others.findViewById(R.id.tv_other_book_filter));
        for (String choice : choices) tap(others, choice);
        tap(others, "确定");
        return host.followTo(OtherBookActivity.class, 15000);
    }

    /** Other books are collected from the list, and the filter panel narrows them by grade. */
    @Test
    public void collectABookAndFilterByGrade() {
        Activity others = others();
        RoboHost.snap(others, "practice-other-books");
        tap(others, "收藏");
        RoboHost.waitFor(() -> RoboHost.servers.store.where("textbook_collect", r -> true).size() == 2, 15000);
        Activity filtered = filter(others, "八年级");
        await(filtered, "音乐 八年级上册");
        assertNull(find(filtered.getWindow().getDecorView(), "音乐 九年级下册"));
    }

    /** Choosing 美术 while the edition stays at 不限 lists the art books of every edition. */
    @Test
    public void filterByArtKeepsEveryEdition() {
        RoboHost.servers.store.insert("textbooks", new java.util.HashMap<>(java.util.Map.of("name", "美术 七年级上册",
                "image", "{media}/picture_red.png", "paper_range", 2, "stype", 2, "grade", 7, "semester", 1, "units", java.util.List.of())));
        Activity filtered = filter(others(), "美术");
        await(filtered, "美术 七年级上册");
        assertNull(find(filtered.getWindow().getDecorView(), "音乐 九年级下册"));
    }

    /** 美术 with an edition no art book has lists nothing: the list says so and stops refreshing. */
    @Test
    public void filterMatchingNothingShowsEmpty() {
        Activity filtered = filter(others(), "美术", "人教版");
        await(filtered, "暂无数据");
        EasyRecyclerView list = filtered.findViewById(R.id.erv_other_book);
        assertFalse(((SwipeRefreshLayout) list.getChildAt(0)).isRefreshing());
    }
}
