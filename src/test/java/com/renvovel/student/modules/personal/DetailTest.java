/*
 * Edits the profile screen opened by the photo in the profile fragment, signing in as whichever
 * student each test needs. pickSchool is shared with PersonalActivityTest. It opens the school
 * list, taps the named school, confirms the dialog tagged with the list screen's class name, and
 * waits for the list to finish. Tests that need a particular starting state edit the student row
 * in the store before signing in. Each test then checks the stored row, the login info cached in
 * the app, or the profile's texts. The photo test answers the album request with a file and hands
 * the crop result back through deliver.
 */
package com.renvovel.student.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.personal.widget.DetailActivity;
import com.renvovel.student.modules.personal.widget.ModifyNameActivity;
import com.renvovel.student.modules.personal.widget.ModifySchoolActivity;
import com.yongchun.library.view.ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;
import widget.WheelView;

/** Editing the profile opened from the profile tab's photo: school, teacher, name and a cropped photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class DetailTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    /**
     * Takes the phone so a test can sign in as a student whose stored row it changed beforehand.
     */
    private DetailActivity openProfile(String phone) {
        RevisionMainActivity main = host.signIn(phone, "123456");
        main.findViewById(R.id.tab_personal).performClick();
        RoboHost.idle();
        main.getSupportFragmentManager().findFragmentByTag("tab3").getView().findViewById(R.id.photo).performClick();
        return host.followTo(DetailActivity.class, 15000);
    }

    /** From the profile, picks a school in the list and confirms the change. */
    static void pickSchool(RoboHost host, DetailActivity detail, String name) {
        detail.findViewById(R.id.rl_school).performClick();
        ModifySchoolActivity schools = host.followTo(ModifySchoolActivity.class, 15000);
        RoboHost.waitFor(() -> RoboHost.texts(schools).contains(name), 10000);
        ArrayList<View> found = new ArrayList<>();
        schools.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        View item = found.get(0);
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        RoboHost.idle();
        // The confirmation is a DialogFragment found by the tag "ModifySchoolActivity". tv_right
        // on its dialog confirms the change.
        DialogFragment ask = (DialogFragment) schools.getSupportFragmentManager().findFragmentByTag("ModifySchoolActivity");
        ask.getDialog().findViewById(R.id.tv_right).performClick();
        // Returns once the school screen is finishing, and callers assert right after without
        // waiting further.
        RoboHost.waitFor(schools::isFinishing, 10000);
    }

    /** Hands an activity's result back to the screen that started it, as the system does. */
    private static void deliver(Activity from, Activity to) {
        // Reads the intent that `to` started for a result and feeds it back with `from`'s result
        // code and data, then idles. It must run after `from` has set its result. In Robolectric,
        // that result is not handed to `to` on its own.
        Intent started = shadowOf(to).getNextStartedActivityForResult().intent;
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        RoboHost.idle();
    }

    @Test
    public void changingTheSchoolAsksFirstAndClearsTheClass() {
        DetailActivity detail = openProfile("13800000001");
        pickSchool(host, detail, "育才小学");

        Map<String, Object> s = RoboHost.servers.store.find("students", "uid", "1001");
        // Ids are compared as text. The school must become id 2, the class id 0, and the cached
        // login info must carry the new school name as well.
        assertEquals("2", Store.text(s.get("school_id")));
        assertEquals("0", Store.text(s.get("room_id")));
        assertEquals("育才小学", AppContext.getInstance().getLoginInfoFromDb().school_name);
        assertTrue(RoboHost.texts(detail).contains("育才小学"));
    }

    @Test
    public void theTeacherRowBindsAnotherTeacherOfTheSchool() {
        DetailActivity detail = openProfile("13800000001");
        detail.findViewById(R.id.rl_teacher).performClick();
        // The teacher picker is a popup window rather than an activity, so the test waits for
        // Robolectric to report the latest popup and reads the wheel from it.
        RoboHost.waitFor(() -> shadowOf(RoboHost.app()).getLatestPopupWindow() != null, 10000);
        View picker = shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.id_wheel_view)).setCurrentItem(1);
        picker.findViewById(R.id.tv_ensure).performClick();
        RoboHost.waitFor(() -> "钱老师".equals(AppContext.getInstance().getLoginInfoFromDb().teacher_name), 10000);
        assertEquals("2", Store.text(RoboHost.servers.store.find("students", "uid", "1001").get("admin_id")));
        assertTrue(RoboHost.texts(detail).contains("钱老师"));
    }

    @Test
    public void aStudentWithoutSchoolIsAskedForOneBeforeATeacher() {
        // school_id "0" leaves student 1003 without a school, so the teacher row must show the
        // toast instead of a picker.
        RoboHost.servers.store.find("students", "uid", "1003").put("school_id", "0");
        DetailActivity detail = openProfile("13800000003");
        detail.findViewById(R.id.rl_teacher).performClick();
        RoboHost.idle();
        assertEquals("必须先绑定学校才能绑定老师", Shown.toast());
    }

    @Test
    public void aStudentWithoutNumberRenamesThemself() {
        // student_no "0" puts student 1003 in the case this test covers, where the name row opens
        // the rename screen.
        RoboHost.servers.store.find("students", "uid", "1003").put("student_no", "0");
        DetailActivity detail = openProfile("13800000003");
        detail.findViewById(R.id.rl_name).performClick();
        ModifyNameActivity name = host.followTo(ModifyNameActivity.class, 15000);
        ((EditText) name.findViewById(R.id.et_modify)).setText("张小伟");
        name.findViewById(R.id.tv_ensure).performClick();
        RoboHost.waitFor(name::isFinishing, 10000);
        assertEquals("张小伟", RoboHost.servers.store.find("students", "uid", "1003").get("name"));
        assertTrue(RoboHost.texts(detail).contains("张小伟"));
    }

    @Test
    public void aPhotoFromTheAlbumIsCroppedAndUploaded() throws Exception {
        // A 200 × 120 PNG written to the app cache is the picture handed back as the album result.
        File picture = new File(RoboHost.app().getCacheDir(), "album.png");
        try (FileOutputStream os = new FileOutputStream(picture)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        DetailActivity detail = openProfile("13800000001");
        detail.findViewById(R.id.rl_photo).performClick();
        host.allowPermissions();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first entry of the chooser is tapped. The intent it starts for a result is answered
        // with RESULT_OK and the picture's file URI.
        choose.getListView().performItemClick(null, 0, 0);
        RoboHost.idle();
        Intent album = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ImageCropActivity crop = host.followTo(ImageCropActivity.class, 15000);
        crop.findViewById(R.id.tv_crop_done).performClick();
        deliver(crop, detail);
        // The test waits until head_img is non-empty, then requires it to point under the test
        // API's files path.
        RoboHost.waitFor(() -> !Store.text(RoboHost.servers.store.find("students", "uid", "1001").get("head_img")).isEmpty(), 10000);
        String head = Store.text(RoboHost.servers.store.find("students", "uid", "1001").get("head_img"));
        assertTrue(head, head.startsWith(RoboHost.servers.api.base + "/files/"));
    }
}
