/*
 * Signs in, opens a homework from the practice list, answers it and checks what the server's store
 * receives. openHomework is the shared way in, and TestingTest uses it too. answers flattens a
 * stored result into one string, so a single assertEquals covers every answer. JUnit makes a new
 * instance for each test, so each test gets its own RoboHost, which is closed after the test.
 */
package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.click;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myHomeWork.widget.GeneralHomeWorkActivity;
import com.renvovel.student.modules.practice.widget.ScantronActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class SingleTestingTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Signs in with the fixed account and taps the practice icon. It waits up to 15 s for the
     * homework list, taps the entry showing name, and returns the answering screen it then
     * reaches.
     */
    static TestingActivity openHomework(RoboHost host, String name) {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        click(main.findViewById(R.id.iv_home_practice));
        Activity list = host.followTo(GeneralHomeWorkActivity.class, 15000);
        tap(list, name);
        return host.followTo(TestingActivity.class, 15000);
    }

    static String answers(Map<String, Object> result) {
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> answers = (List<Map<String, Object>>) result.get("answers");
        // Each answer becomes qid:select=answer, joined by spaces in stored order. For example,
        // question 102 with options 0 and 2 marked right reads "102:0,2=1". A missing key prints
        // as "null".
        return answers.stream().map(a -> a.get("qid") + ":" + a.get("select") + "=" + a.get("answer")).collect(Collectors.joining(" "));
    }

    /** Single, multiple and true/false choices are sent as the options' indexes and marked by the server. */
    @Test
    public void choicesReachTheServerAsOptionIndexes() {
        TestingActivity testing = openHomework(host, "第一单元练习");
        ViewPager pager = testing.findViewById(R.id.viewpager);
        tap(testing, "法国");
        RoboHost.snap(testing, "practice-single");
        // Pages are switched directly, without a swipe.
        pager.setCurrentItem(1);
        tap(testing, "小提琴");
        tap(testing, "长笛");
        // The second tap on 长笛 unselects it, so the multiple choice ends as 小提琴 and 大提琴, sent as
        // "0,2".
        tap(testing, "长笛");
        tap(testing, "大提琴");
        pager.setCurrentItem(2);
        tap(testing, "错误");
        // No further tap is made, so answering the last question must open the answer sheet by
        // itself.
        Activity sheet = host.followTo(ScantronActivity.class, 15000);
        click(sheet.findViewById(R.id.tv_finish_for_result));
        choose(sheet, "yes", "确定");
        // Submission runs asynchronously, so the store is polled for up to 15 s for the result of
        // homework 1 before it is read.
        RoboHost.waitFor(() -> RoboHost.servers.store.find("results", "homework_id", "1") != null, 15000);
        assertEquals("101:1=1 102:0,2=1 103:1=2", answers(RoboHost.servers.store.find("results", "homework_id", "1")));
    }

    /** Options with a sound of their own that the phone lacks are all fetched once storage is allowed, not only the last one. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyMissingOptionSoundIsFetchedOnceStorageIsAllowed() {
        // Points the first three options of question 101 at sound files and deletes any local
        // copies, so each one has to be downloaded.
        Map<String, Object> answer = (Map<String, Object>) RoboHost.servers.store.find("questions", "id", 101).get("answer");
        List<Map<String, Object>> options = (List<Map<String, Object>>) answer.get("options");
        String[] sounds = {"tone_c4.wav", "tone_d4.wav", "tone_e4.wav"};
        for (int i = 0; i < sounds.length; i++) {
            options.get(i).put("audio", "{media}/" + sounds[i]);
            new File(G.APP_MUSIC, sounds[i]).delete();
        }
        openHomework(host, "第一单元练习");
        // Passes only if all three files exist within 15 s; one fetched file alone keeps it
        // waiting until it fails.
        Screens.until(() -> Arrays.stream(sounds).allMatch(s -> new File(G.APP_MUSIC, s).exists()), 15000);
    }
}
