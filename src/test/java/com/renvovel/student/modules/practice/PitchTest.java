package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.tap;
import static com.renvovel.student.modules.practice.Screens.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.SeekBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.pitch.DrawAnserBean;
import com.renvovel.student.common.views.pitch.MusicPitchUserBean;
import com.renvovel.student.common.views.pitch.MusicSystemJBean;
import com.renvovel.student.common.views.pitch.PitchView;
import com.renvovel.student.modules.performance.widget.AnalysisActicity;
import com.renvovel.student.modules.practice.widget.PitchActivity;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PitchTest {
    private final RoboHost host = new RoboHost();
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void close() {
        TimeZone.setDefault(zone);
        ShadowAudioRecord.clearSource();
        host.close();
    }

    /** The analysis of a sung answer opens the pitch view: every measure of the score, and the sung notes that fall on it; playing the recording moves the view on. */
    @Test
    @SuppressWarnings("unchecked")
    public void sungAnswerShowsEveryMeasureAndTheSungNotes() {
        PitchActivity pitch = openPitch();
        PitchView view = pitch.findViewById(R.id.pv_view);
        Screens.until(() -> field(view, "datas") != null, 15000);
        assertEquals(2, ((List<MusicSystemJBean>) field(view, "datas")).size());
        Screens.until(() -> !((List<MusicPitchUserBean>) field(view, "rightDatas")).isEmpty(), 15000);
        // the score's notes stand on their rows, below the beat header; the notes sung in the 2 s
        // that the recording lasts (an A throughout) stand on the A row, in both measures
        List<DrawAnserBean> score = (List<DrawAnserBean>) field(view, "mSystemAnList");
        List<DrawAnserBean> sung = (List<DrawAnserBean>) field(view, "mRightAnsList");
        float aRow = score.get(0).getTop(), gRow = score.get(1).getTop(), header = (int) field(view, "mDrawLineStartY");
        assertTrue(aRow > header && gRow > header && aRow != gRow);
        assertTrue(sung.stream().allMatch(b -> b.getTop() == aRow));
        assertTrue(sung.stream().anyMatch(b -> b.getLeft() >= score.get(2).getLeft()));
        // the sung notes are drawn in a colour of their own, not the score bars' (here the G bar's)
        Bitmap shot = BitmapFactory.decodeFile(RoboHost.snap(pitch, "practice-pitch").getPath());
        DrawAnserBean note = sung.get(0), bar = score.get(1);
        assertNotEquals(shot.getPixel((int) bar.getLeft() + 10, (int) (gRow + bar.getBottom()) / 2),
                shot.getPixel((int) (note.getLeft() + note.getRight()) / 2, (int) (aRow + note.getBottom()) / 2));
        touch(pitch.findViewById(R.id.iv_music_state));
        Screens.until(() -> view.getScrollX() > 0, 15000);
    }

    /** On a phone set to a time zone half an hour off the hour, dragging the recording's bar shows the time it reaches in the track. */
    @Test
    public void draggedTrackTimeIsTheSameInAnyTimeZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        PitchActivity pitch = openPitch();
        SeekBar bar = pitch.findViewById(R.id.sb_proess);
        Screens.until(() -> bar.getMax() > 0, 15000);
        Screens.drag(bar, 0, bar.getHeight() / 2f, bar.getWidth() / 2f, bar.getHeight() / 2f);
        TextSwitcher time = pitch.findViewById(R.id.tv_music_duration);
        assertTrue(((TextView) time.getCurrentView()).getText().toString().startsWith("00:0"));
    }

    /** A sung answer, submitted, opened from its analysis in the pitch view. */
    private PitchActivity openPitch() {
        SingTest.singing();
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "演唱题");
        tap(testing, "我知道了");
        choose(testing, "headset", "确定");
        Screens.until(() -> testing.getPracticeBeanArrayList().get(0).select.startsWith("http"), 20000);
        PrimaryPracticeTest.submit(host, testing);
        AnalysisActicity analysis = (AnalysisActicity) host.current();
        tap(analysis, "全部解析");
        TestingActivity review = host.followTo(TestingActivity.class, 15000);
        Screens.await(review, "我的录音");
        touch(review.findViewById(R.id.rl_record));
        return host.followTo(PitchActivity.class, 15000);
    }

    /** What the pitch view was given to draw. */
    private static Object field(Object view, String name) {
        try {
            java.lang.reflect.Field f = PitchView.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
