package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.press;
import static com.renvovel.student.modules.practice.Screens.run;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class RhythmTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /** The beats are tapped on the rhythm board while the music plays, then on the imitation page after the teacher's; their times go to the server, which marks them against the rhythms. */
    @Test
    public void tappedBeatsAreSentAndMarked() {
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "节奏题");
        tap(testing, "我知道了");
        choose(testing, "headset", "确定");
        beats(testing, 500, 1000, 1500);
        testing.<ViewPager>findViewById(R.id.viewpager).setCurrentItem(1);
        beats(testing, 500, 1500);
        Map<String, Object> result = PrimaryPracticeTest.submit(host, testing);
        assertEquals("[106:3=1, 107:2=1]", taps(result));
    }

    /** Taps the board that the page opens at the times (ms) after its music began, and waits until it closes. */
    private static void beats(TestingActivity testing, long... times) {
        RoboHost.waitFor(() -> Screens.dialog(testing, "bit") != null && testing.mTestingService.getmMediaPlayer().isPlaying(), 30000);
        long start = System.currentTimeMillis();
        View board = Screens.dialog(testing, "bit").getDialog().findViewById(R.id.recording_click);
        for (long beat : times) {
            run(start + beat - System.currentTimeMillis());
            press(board);
        }
        RoboHost.waitFor(() -> Screens.dialog(testing, "bit") == null, 15000);
    }

    /** Each answer as qid:number of taps=mark. */
    @SuppressWarnings("unchecked")
    private static String taps(Map<String, Object> result) {
        List<String> out = new java.util.ArrayList<>();
        for (Map<String, Object> a : (List<Map<String, Object>>) result.get("answers"))
            out.add(a.get("qid") + ":" + String.valueOf(a.get("select")).split(",").length + "=" + a.get("answer"));
        return out.toString();
    }
}
