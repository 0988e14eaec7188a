/*
 * Robolectric tests of the screen for posting a record to an activity. Each test reaches the
 * screen through the shared Archive and RoboHost helpers, taps views, and then checks both the
 * dialogs shown and the rows in the server store that RoboHost.servers exposes. Some tests rewrite
 * a store row before they open any screen, so the screen loads the changed data. The @After method
 * closes the host after every test.
 */
package com.renvovel.student.modules.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.renvovel.student.R;
import com.renvovel.student.RoboHost;
import com.renvovel.student.common.views.DialogFragmentWithConfirm;
import com.renvovel.student.common.views.Shown;
import com.renvovel.student.modules.archive.widget.ActionDetailActivity;
import com.renvovel.student.modules.archive.widget.GroupOrPersonalDialog;
import com.renvovel.student.modules.archive.widget.PublishGrawRecordActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Store;

/** Publishing a record to a school activity: text and a picture that was uploaded first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-w360dp-h640dp-xhdpi")
public class PublishGrawRecordTest {
    /**
     * Each test gets a fresh host, and close() releases it after that test.
     */
    private final RoboHost host = new RoboHost();

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aRecordWithAPictureWaitsForReview() {
        PublishGrawRecordActivity publish = Archive.openPublish(host, "校园合唱节");
        publish.findViewById(R.id.text_publish).performClick();
        // A tap on an empty form must not post anything: there is still no archive row for
        // activity_id 1.
        assertEquals(0, RoboHost.servers.store.where("archives", r -> Store.same(r.get("activity_id"), 1)).size());

        // prepareRecord fills in the text and the uploaded picture. The snapshot below captures
        // the filled form.
        Archive.prepareRecord(host, publish, "我们班的合唱排练");
        RoboHost.snap(publish, "imarch-publish");
        RoboHost.sleep(1000); // the button takes one tap a second
        // This second tap comes more than a second after the first, so it counts, and the form now
        // has content.
        publish.findViewById(R.id.text_publish).performClick();
        // The confirm dialog comes up only after posting, so the test polls for it instead of
        // asserting right after the tap.
        RoboHost.waitFor(() -> Shown.dialog(publish, DialogFragmentWithConfirm.class) != null, 10000);
        assertTrue(RoboHost.texts(Shown.dialog(publish, DialogFragmentWithConfirm.class).getView()).contains("您的档案已经提交，正在审核中"));
        // The post is checked at the store: there must be exactly one row for the activity,
        // holding the typed text.
        List<Map<String, Object>> posted = RoboHost.servers.store.where("archives", r -> Store.same(r.get("activity_id"), 1));
        assertEquals(1, posted.size());
        assertEquals("我们班的合唱排练", posted.get(0).get("contents"));
        // A new record is stored with state "1", which matches the dialog's 审核中 text. VideoTest
        // sets state "2" to mark a record as approved.
        assertEquals("1", posted.get(0).get("state"));
        // The img value must be a URL under the API base's /files/ path, which shows the picture
        // went up before the record did.
        assertTrue(Store.text(posted.get(0).get("img")).startsWith(RoboHost.servers.api.base + "/files/"));
    }

    @Test
    public void aPasteOverTheWholeTextReplacesIt() {
        // No server call is involved; the test works only on the content field.
        PublishGrawRecordActivity publish = Archive.openPublish(host, "校园合唱节");
        EditText content = (EditText) publish.findViewById(R.id.edit_content);
        content.setText("我们班的合唱排练");
        // The whole text is selected and then replaced over the same range, which is what a paste
        // over a selection does. The field must then hold only "排练", not the old and new text
        // joined together.
        content.setSelection(0, content.length());
        content.getText().replace(0, content.length(), "排练");
        assertEquals("排练", content.getText().toString());
    }

    /**
     * Builds one score-rule entry. Every field except level_name is fixed, so the entries in a
     * list differ only in their display name.
     */
    private static Map<String, Object> prize(String name) {
        return Map.of("type", "1", "level", "1", "prize", 1, "score", "10", "level_name", name);
    }

    @Test
    public void aLevelWithOnePrizeOffersOnlyThatPrize() {
        // The team rule gets three country-level prizes and a single prize at each of province,
        // city, area and school. This lets the dialog's rows be counted per level.
        RoboHost.servers.store.find("outside_activities", "title", "美术特长展示").put("score_rule", Map.of("team", Map.of(
                "country", List.of(prize("国家级一等奖"), prize("国家级二等奖"), prize("国家级三等奖")), "province", List.of(prize("省级一等奖")),
                "city", List.of(prize("市级一等奖")), "area", List.of(prize("区级一等奖")), "school", List.of(prize("校级一等奖")))));
        // Signs in, opens the activity list under ll_art, then opens the detail page of 美术特长展示.
        ActionDetailActivity detail = Archive.openDetail(host, Archive.openActivities(host, Archive.signIn(host), R.id.ll_art), "美术特长展示");
        detail.findViewById(R.id.tv_join).performClick();
        PublishGrawRecordActivity publish = host.followTo(PublishGrawRecordActivity.class, 15000);
        // ll_group opens GroupOrPersonalDialog, whose rows come from the score rule set above.
        publish.findViewById(R.id.ll_group).performClick();
        RoboHost.waitFor(() -> Shown.dialog(publish, GroupOrPersonalDialog.class) != null, 10000);
        View prizes = Shown.root(Shown.dialog(publish, GroupOrPersonalDialog.class));
        // The country level has three entries, so its third row is shown.
        assertEquals(View.VISIBLE, prizes.findViewById(R.id.ll_country_3).getVisibility());
        // A level with one entry hides its second row. The id spellings ll_provice_2 and
        // ll_school_2 are used as they appear in the layout.
        assertEquals(View.GONE, prizes.findViewById(R.id.ll_provice_2).getVisibility());
        assertEquals(View.GONE, prizes.findViewById(R.id.ll_school_2).getVisibility());
    }
}
