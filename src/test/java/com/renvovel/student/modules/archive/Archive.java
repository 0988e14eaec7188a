package com.renvovel.student.modules.archive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanlelix.EasyRecyclerView;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.modules.archive.widget.ActionDetailActivity;
import com.renvovel.student.modules.archive.widget.ActivityRecordActivity;
import com.renvovel.student.modules.archive.widget.MediaShootActivity;
import com.renvovel.student.modules.archive.widget.PublishGrawRecordActivity;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** What the growth-archive tests do as a student: open the activities from the home tab, shoot and publish. */
final class Archive {
    private Archive() {
    }

    /** Signs in on a device with an SD card, where storage was allowed before. */
    static RevisionMainActivity signIn(RoboHost host) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RoboHost.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return host.signIn("13800000001", "123456");
    }

    /** Taps a home-tab tile (school, outside or art activities) and returns the activity list. */
    static ActivityRecordActivity openActivities(RoboHost host, RevisionMainActivity main, int tile) {
        RoboHost.sleep(1000); // the tiles ignore a tap within a second of the last one
        main.findViewById(tile).performClick();
        ActivityRecordActivity list = host.followTo(ActivityRecordActivity.class, 10000);
        RoboHost.waitFor(() -> RoboHost.texts(list).contains("没有更多了"), 10000);
        return list;
    }

    /** Opens the daily tasks from the home tab and taps "go" on the main-line task with the title. */
    static void goToTask(RoboHost host, RevisionMainActivity main, String title) {
        main.findViewById(R.id.ll_task).performClick();
        android.app.Activity tasks = host.followTo(com.renvovel.student.modules.main.widget.HomeTaskActivity.class, 15000);
        android.widget.ExpandableListView groups = (android.widget.ExpandableListView) tasks.findViewById(R.id.selv_home_task);
        RoboHost.waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 1, 10000);
        groups.expandGroup(1);
        RoboHost.idle();
        for (int i = 0; i < groups.getChildCount(); i++)
            if (RoboHost.texts(groups.getChildAt(i)).toString().contains(title)) groups.getChildAt(i).findViewById(R.id.tv_item_goto).performClick();
    }

    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (RoboHost.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    static RecyclerView list(View root, int id) {
        return ((EasyRecyclerView) root.findViewById(id)).getmRecycler();
    }

    static ActionDetailActivity openDetail(RoboHost host, ActivityRecordActivity list, String title) {
        row(list(list.getWindow().getDecorView(), R.id.recyclerView), title).performClick();
        return host.followTo(ActionDetailActivity.class, 15000);
    }

    /** Opens the school activity's detail and its publish screen. */
    static PublishGrawRecordActivity openPublish(RoboHost host, String title) {
        ActionDetailActivity detail = openDetail(host, openActivities(host, signIn(host), R.id.ll_xiaonei), title);
        detail.findViewById(R.id.tv_join).performClick();
        return host.followTo(PublishGrawRecordActivity.class, 15000);
    }

    /** Taps the add tile of the publish screen and picks "shoot" in the sheet that opens. */
    static MediaShootActivity openShoot(RoboHost host, PublishGrawRecordActivity publish) {
        shadowOf(RoboHost.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ((RecyclerView) publish.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.image).performClick();
        RoboHost.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_take_photo).performClick();
        return host.followTo(MediaShootActivity.class, 15000);
    }

    /** Publishes a record with one picture to the school activity, and leaves the publish screen. */
    static void publishRecord(RoboHost host, PublishGrawRecordActivity publish, String text) {
        prepareRecord(host, publish, text);
        publish.findViewById(R.id.text_publish).performClick();
        RoboHost.waitFor(() -> com.renvovel.student.common.views.Shown.dialog(publish, com.renvovel.student.common.views.DialogFragmentWithConfirm.class) != null, 10000);
        com.renvovel.student.common.views.Shown.dialog(publish, com.renvovel.student.common.views.DialogFragmentWithConfirm.class)
                .getView().findViewById(R.id.tv_left).performClick();
        host.follow();
    }

    /** What the system does when a screen started for a result finishes: the caller gets the result. */
    static void returnResult(android.app.Activity caller, android.app.Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        RoboHost.idle();
    }

    /** A tap on the shutter takes a picture. */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        RoboHost.idle();
    }

    /** Shoots one picture for the record and writes its text; the picture is uploaded meanwhile. */
    static void prepareRecord(RoboHost host, PublishGrawRecordActivity publish, String text) {
        MediaShootActivity shoot = openShoot(host, publish);
        tap(shoot.findViewById(R.id.iv_media_shoot));
        returnResult(publish, shoot);
        // The picture uploads at once; the shoot screen is destroyed after that, as on a device.
        RoboHost.waitFor(() -> ((RecyclerView) publish.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2, 10000);
        host.follow();
        ((EditText) publish.findViewById(R.id.edit_content)).setText(text);
    }
}
