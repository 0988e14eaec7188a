/*
 * A student's video record is posted and approved directly in the store. Another student then
 * opens it from the zone's second tab. The test checks that the player downloads the file under
 * G.APP_VIDEO and points the VideoView at that copy. It then fires the prepared callback and
 * checks the time label and the play state.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.constants.G;
import com.renvovel.student.modules.archive.widget.GrowUpViewPagerActivity;
import com.renvovel.student.modules.archive.widget.VideoActivity;
import com.renvovel.student.modules.im.ChatDemoTest;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import org.robolectric.shadows.ShadowVideoView;

/** A friend's video record: the player downloads the video once and plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class VideoTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void theVideoIsDownloadedAndPlayed() {
        // 王芳 posts a video to the outside piano contest; her teacher approves it.
        String video = ChatDemoTest.upload("piano.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String frame = ChatDemoTest.upload("piano.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8});
        // The arguments after the phone number and the request name are key/value pairs. video_url
        // and image_list carry the two URLs returned by the uploads.
        ChatDemoTest.asStudent("13800000002", "enterIntoOutsideActivity", "activity_id", "1", "remark", "我的钢琴比赛", "video_url", video, "image_list", frame);
        // Setting the state to "2" approves the record, so it appears in the zone feed.
        RoboHost.servers.store.find("archives", "contents", "我的钢琴比赛").put("state", "2");

        GrowUpViewPagerActivity zone = GrowUpViewPagerTest.open(host);
        // Tab 1 loads after the activity opens. The test waits until its text includes the record.
        RoboHost.waitFor(() -> GrowUpViewPagerTest.tab(zone, 1).contains("我的钢琴比赛"), 10000);
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.support.v4.app.FragmentPagerAdapter)
                ((android.support.v4.view.ViewPager) zone.findViewById(R.id.viewpager)).getAdapter()).getItem(1).getView();
        // The record's row is found in that page's list, and its image_video view opens the
        // player.
        RecyclerView list = Archive.list(page, R.id.recyclerView);
        Archive.row(list, "我的钢琴比赛").findViewById(R.id.image_video).performClick();
        VideoActivity player = host.followTo(VideoActivity.class, 15000);
        // The local name is the part of the URL after its last '/'. For example,
        // ".../files/v1.mp4" becomes G.APP_VIDEO + "v1.mp4".
        File local = new File(G.APP_VIDEO + video.substring(video.lastIndexOf('/') + 1));
        android.widget.VideoView view = (android.widget.VideoView) player.findViewById(R.id.video_view);
        ShadowVideoView screen = org.robolectric.Shadows.shadowOf(view);
        // The path matches only after the player has set the downloaded local file as its source
        // rather than the remote URL.
        RoboHost.waitFor(() -> local.getPath().equals(screen.getVideoPath()), 10000);
        // The device's player opens the file and reports it ready.
        android.media.MediaPlayer media = new android.media.MediaPlayer();
        // MediaPlayer's setDataSource and prepare declare IOException, and the test method
        // declares none. The exception is therefore rethrown unchecked.
        try {
            media.setDataSource(local.getPath());
            media.prepare();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The shadow only records the listener and never calls it. The test calls it so the
        // activity reacts as if the video were ready.
        screen.getOnPreparedListener().onPrepared(media);
        // Runs the tasks that onPrepared queued before the snapshot and the asserts.
        RoboHost.idle();
        RoboHost.snap(player, "imarch-video");
        // Eight bytes were uploaded, so a length of 8 means the whole file was downloaded.
        assertEquals(8, local.length());
        assertEquals("00:03", ((TextView) player.findViewById(R.id.tv_totle_time)).getText().toString());
        // START shows that the activity called start() on the view once it was prepared.
        assertEquals(ShadowVideoView.START, screen.getCurrentVideoState());
    }
}
