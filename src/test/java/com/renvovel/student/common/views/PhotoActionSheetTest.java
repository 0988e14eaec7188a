/*
 * Walks from home to publishing a growth record for a school activity, then checks the photo
 * action sheet offered by the image slot. The record screens hold their lists in RecyclerViews
 * that the helper finds by searching the view tree rather than by id. The sheet is a plain Dialog,
 * taken as Robolectric's latest dialog. Choosing the album must close the sheet and open
 * ImageSelectorActivity.
 */
package com.renvovel.student.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.ActionDetailActivity;
import com.renvovel.student.modules.archive.widget.ActivityRecordActivity;
import com.renvovel.student.modules.archive.widget.PublishGrawRecordActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PhotoActionSheetTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private static RecyclerView recycler(View v) {
        // Returns the first shown RecyclerView found in a depth-first walk from v, or null. Lists
        // in hidden branches are skipped, so a list that is not on screen is never returned.
        if (v instanceof RecyclerView && v.isShown()) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    @Test
    public void addingAPictureToARecordOffersCameraOrAlbum() {
        RevisionMainActivity main = host.signIn("13800000001", "123456");
        Reach.storage();
        main.findViewById(R.id.ll_xiaonei).performClick();
        Activity activities = host.followTo(ActivityRecordActivity.class, 15000);
        // The list is searched again on every poll, because it may be absent or not yet shown
        // until the data arrives.
        RoboHost.waitFor(() -> recycler(activities.getWindow().getDecorView()) != null
                && recycler(activities.getWindow().getDecorView()).getChildCount() > 0, 15000);
        recycler(activities.getWindow().getDecorView()).getChildAt(0).performClick();
        host.followTo(ActionDetailActivity.class, 15000).findViewById(R.id.tv_join).performClick();
        PublishGrawRecordActivity publish = host.followTo(PublishGrawRecordActivity.class, 15000);
        RecyclerView images = recycler(publish.getWindow().getDecorView());
        // The publish screen starts with a single image slot, and that slot is the one tapped.
        RoboHost.waitFor(() -> images.getChildCount() == 1, 15000);
        images.getChildAt(0).findViewById(R.id.image).performClick();
        // idle runs the main looper so the sheet exists before ShadowDialog is read.
        RoboHost.idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        Shown.snap(sheet.getWindow().getDecorView(), "common-photo-sheet");
        // The sheet's texts are compared as a whole, in view order.
        assertEquals("[拍摄, 从相册选择, 取消]", RoboHost.texts(sheet.getWindow().getDecorView()).toString());
        Reach.click(sheet.getWindow().getDecorView(), "从相册选择");
        // The sheet must close on the choice, before the album screen is awaited.
        assertFalse(sheet.isShowing());
        host.followTo(ImageSelectorActivity.class, 15000);
    }
}
