/*
 * Opens the shoot screen from a school activity's publish screen, checks its hint and taps the
 * shutter. The screen must then be finishing with the picture result code and a result intent
 * whose path extra names an existing file. The result is not handed back to the publish screen
 * here; Archive.returnResult does that in the publishing tests.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.MediaShootActivity;
import com.renvovel.student.modules.archive.widget.PublishGrawRecordActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Shooting for a record: a tap on the shutter takes a picture that goes back to the publish screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class MediaShootTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aTapTakesAPictureForTheRecord() {
        PublishGrawRecordActivity publish = Archive.openPublish(host, "校园合唱节");
        MediaShootActivity shoot = Archive.openShoot(host, publish);
        RoboHost.snap(shoot, "imarch-media-shoot");
        assertTrue(RoboHost.texts(shoot).contains("轻触拍照，长按摄像"));
        Archive.tap(shoot.findViewById(R.id.iv_media_shoot));
        // Archive.tap sends a short down-up touch pair and idles, so the finish has already been
        // requested when this check runs.
        assertTrue(shoot.isFinishing());
        assertEquals(MediaShootActivity.RESULT_PICTURE, shadowOf(shoot).getResultCode());
        Intent result = shadowOf(shoot).getResultIntent();
        assertTrue(new File(result.getStringExtra("path")).isFile());
    }
}
