package com.renvovel.student.modules.practice;

import static com.renvovel.student.modules.practice.Screens.choose;
import static com.renvovel.student.modules.practice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.practice.widget.TestingActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class SingTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        ShadowAudioRecord.clearSource();
        host.close();
    }

    /** A microphone (allowed by the student earlier) that hears a steady sung A (440 Hz), delivering sound in real time as a device does. */
    static void singing() {
        singing(() -> { });
    }

    /** The same microphone; what else happens once the student has begun to sing. */
    static void singing(Runnable meanwhile) {
        org.robolectric.Shadows.shadowOf(RoboHost.app()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                if (sample == 0) meanwhile.run();
                RoboHost.sleep(size * 1000L / 32000);
                for (int i = offset; i + 1 < offset + size; i += 2, sample++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * sample / 16000));
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                return size;
            }
        });
    }

    /** The student sings to the accompaniment; the recording is uploaded, checked for loudness, sent as the answer and marked. */
    @Test
    public void recordingIsUploadedAndSubmitted() {
        singing();
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "演唱题");
        tap(testing, "我知道了");
        choose(testing, "headset", "确定");
        Screens.until(() -> testing.getPracticeBeanArrayList().get(0).select.startsWith("http"), 20000);
        RoboHost.snap(testing, "practice-sing");
        Map<String, Object> result = PrimaryPracticeTest.submit(host, testing);
        @SuppressWarnings("unchecked")
        Map<String, Object> sung = ((List<Map<String, Object>>) result.get("answers")).get(0);
        assertTrue(String.valueOf(sung.get("select")).endsWith(".wav"));
        assertEquals("1", sung.get("answer"));
    }

    /** The sing question offered as a list of songs (here one); the song's fields set on it. */
    @SuppressWarnings("unchecked")
    private static void offeredAsAList(Map<String, Object> song) {
        Map<String, Object> question = RoboHost.servers.store.find("questions", "id", 105);
        question.put("custom_select", "1");
        ((Map<String, Object>) question.get("answer")).putAll(song);
    }

    /** A list that offers one song only: its recording is uploaded and submitted like any other. */
    @Test
    public void recordingOfTheOnlySongOfAListIsUploadedAndSubmitted() {
        offeredAsAList(Map.of("sub_id", "1"));
        singing();
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "演唱题");
        tap(testing, "我知道了");
        choose(testing, "headset", "确定");
        Screens.until(() -> testing.getPracticeBeanArrayList().get(0).select.startsWith("http"), 20000);
        Map<String, Object> result = PrimaryPracticeTest.submit(host, testing);
        @SuppressWarnings("unchecked")
        Map<String, Object> sung = ((List<Map<String, Object>>) result.get("answers")).get(0);
        assertTrue(String.valueOf(sung.get("select")).endsWith(".wav"));
    }

    /** The description of the chosen song shows whole, the one character after its picture too. */
    @Test
    public void lastCharacterAfterAPictureInTheSongsDescriptionIsShown() {
        offeredAsAList(Map.of("sub_id", "1", "sub_content", "<img>{media}/picture_red.png</img>唱"));
        TestingActivity testing = PrimaryPracticeTest.practise(host, "音乐", "演唱题");
        Screens.await(testing, "唱");
    }
}
