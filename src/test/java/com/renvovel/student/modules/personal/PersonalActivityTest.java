/*
 * Opens the personal centre as student 1004, going from the study tab's homework records through
 * their bound button. One test picks a grade and term on two wheels found by tag. It then checks
 * the cached login info, the stored student row and the shown term. The other test reuses
 * DetailTest.pickSchool from the detail screen. It checks that the centre then shows the new
 * school and an unbound student number.
 */
package com.renvovel.student.modules.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.renvovel.student.AppContext;
import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import widget.WheelView;
import com.renvovel.student.modules.main.widget.RevisionMainActivity;
import com.renvovel.student.modules.myHomeWork.widget.HomeWorkRecordActivity;
import com.renvovel.student.modules.personal.widget.DetailActivity;
import com.renvovel.student.modules.personal.widget.PersonalActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** The personal centre that a student without homework opens from the homework records, and its grade and term. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PersonalActivityTest {
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    private PersonalActivity openPersonalCentre() {
        RevisionMainActivity main = host.signIn("13800000004", "123456");
        main.findViewById(R.id.tab_study).performClick();
        RoboHost.idle();
        // The study tab's fragment is found by the tag tab4, and its homework row opens the
        // records screen.
        main.getSupportFragmentManager().findFragmentByTag("tab4").getView().findViewById(R.id.rl_zuoye).performClick();
        HomeWorkRecordActivity records = host.followTo(HomeWorkRecordActivity.class, 15000);
        records.findViewById(R.id.tv_bound).performClick();
        return host.followTo(PersonalActivity.class, 15000);
    }

    @Test
    public void personalCentreShowsTheStudentAndChangesTheGradeAndTerm() {
        PersonalActivity personal = openPersonalCentre();
        assertTrue(RoboHost.texts(personal).containsAll(List.of("陈静", "育才小学", "四年级 四年级二班", "四年级上学期")));

        personal.findViewById(R.id.rl_grade_term).performClick();
        // The popup is read right after the click, without waiting.
        View picker = shadowOf(RoboHost.app()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewWithTag("年级")).setCurrentItem(4);
        ((WheelView) picker.findViewWithTag("学期")).setCurrentItem(1);
        picker.findViewById(R.id.tv_ensure).performClick();
        // The wait is on the cached login info. The stored row is read only after the cache shows
        // grade 8.
        RoboHost.waitFor(() -> AppContext.getInstance().getLoginInfoFromDb().grade == 8, 10000);
        Map<String, Object> s = RoboHost.servers.store.find("students", "uid", "1004");
        assertEquals(8, Store.num(s.get("grade")));
        assertEquals(2, Store.num(s.get("semester")));
        assertTrue(RoboHost.texts(personal).contains("五年级下学期"));
    }

    @Test
    public void changingTheSchoolShowsTheStudentNumberAsUnbound() {
        PersonalActivity personal = openPersonalCentre();
        assertTrue(RoboHost.texts(personal).contains("学号：20230201"));
        personal.findViewById(R.id.rl_user_detail).performClick();
        DetailActivity detail = host.followTo(DetailActivity.class, 15000);
        // pickSchool returns once the school screen finishes. The personal centre, still beneath
        // the detail screen, must then show the new school and an unbound student number.
        DetailTest.pickSchool(host, detail, "实验小学");

        assertTrue(RoboHost.texts(personal).contains("实验小学"));
        assertTrue(RoboHost.texts(personal).contains("学号：未绑定"));
    }
}
